/*
 * Resets a view to its neutral look: full opacity, unit scale, no translation or rotation, a pivot
 * at the center of its measured size, and no interpolator on its ViewCompat animator.
 */
package cp.cleaner.newcooler.tools;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewHelper {
    public static void clear(final View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        // Integer division places the pivot at the rounded-down midpoint; a measured height of 101
        // gives a pivot of 50, and a view not yet measured gets 0.
        v.setPivotY(v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        ViewCompat.animate(v).setInterpolator(null);
    }
}
