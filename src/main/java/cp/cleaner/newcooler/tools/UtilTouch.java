package cp.cleaner.newcooler.tools;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling for tiles and buttons: the view shrinks (or fades) while pressed and springs back
 * on release. The callback runs only when the finger is lifted over the view itself; a release
 * outside it, or a cancelled touch, only restores the view.
 */
public class UtilTouch {
    private static final long PRESS_DURATION = 100;
    private static final float PRESSED_SCALE = 0.9f;
    private static final float PRESSED_ALPHA = 0.5f;

    public interface OnCustomTouchListener {
        void onTouch(View view, MotionEvent event);
    }

    public static void setOnCustomTouchViewScaleNotOther(View view, OnCustomTouchListener listener) {
        setOnCustomTouch(view, listener, true);
    }

    public static void setOnCustomTouchViewAlphaNotOther(View view, OnCustomTouchListener listener) {
        setOnCustomTouch(view, listener, false);
    }

    private static void setOnCustomTouch(View view, OnCustomTouchListener listener, boolean scale) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    showPressed(v, scale, true);
                    return true;
                case MotionEvent.ACTION_UP:
                    showPressed(v, scale, false);
                    if (isInside(v, event)) {
                        listener.onTouch(v, event);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    showPressed(v, scale, false);
                    return true;
                default:
                    return true;
            }
        });
    }

    private static void showPressed(View v, boolean scale, boolean pressed) {
        if (scale) {
            float value = pressed ? PRESSED_SCALE : 1f;
            v.animate().scaleX(value).scaleY(value).setDuration(PRESS_DURATION).start();
        } else {
            v.animate().alpha(pressed ? PRESSED_ALPHA : 1f).setDuration(PRESS_DURATION).start();
        }
    }

    /** The event's x and y are relative to the view, so inside means within its own size. */
    private static boolean isInside(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        return x >= 0 && y >= 0 && x < v.getWidth() && y < v.getHeight();
    }
}
