/* Stand-in for the com.rodolfonavalon.shaperipplelibrary library (not served by any registry): a
small working replacement written for this project from its callers. */
package com.rodolfonavalon.shaperipplelibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Draws rings that grow from a centre to the view's edge, one after another, while started.
 */
public class ShapeRipple extends View {
    private static final int RING_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final float[][] centres = new float[RING_COUNT][];
    private final int[] lastCycle = new int[RING_COUNT];
    private int rippleColor = Color.WHITE;
    private boolean colorTransition;
    private boolean randomPosition;
    private boolean strokeStyle;
    private int rippleDuration = 1500;
    private ValueAnimator animator;
    private float progress;

    public ShapeRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        invalidate();
    }

    /** When on, each ring fades out as it grows; when off, it keeps the ripple colour. */
    public void setEnableColorTransition(boolean enable) {
        colorTransition = enable;
    }

    /** When on, each ring starts at a random point of the view instead of its centre. */
    public void setEnableRandomPosition(boolean enable) {
        randomPosition = enable;
    }

    /** Time in milliseconds one ring takes to grow from nothing to the edge. */
    public void setRippleDuration(int millis) {
        rippleDuration = millis;
        if (animator != null) {
            startRipple();
        }
    }

    /** Rings are outlines when on, filled discs when off. */
    public void setEnableStrokeStyle(boolean enable) {
        strokeStyle = enable;
        invalidate();
    }

    public void startRipple() {
        stopRipple();
        final long start = SystemClock.uptimeMillis();
        // The animator only ticks the frames; the rings follow the time since the start.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(1, rippleDuration));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (SystemClock.uptimeMillis() - start) / (float) Math.max(1, rippleDuration);
            invalidate();
        });
        animator.start();
    }

    private void stopRipple() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view itself ends the ripple.
        if (changedView == this && visibility != VISIBLE) {
            stopRipple();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null || getVisibility() != VISIBLE) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(strokeStyle ? Paint.Style.STROKE : Paint.Style.FILL);
        for (int i = 0; i < RING_COUNT; i++) {
            // Ring i starts a 1/RING_COUNT of a duration after ring i-1; rings not started are skipped.
            float age = progress - i / (float) RING_COUNT;
            if (age < 0) {
                continue;
            }
            int cycle = (int) age;
            float fraction = age - cycle;
            if (centres[i] == null || lastCycle[i] != cycle) {
                lastCycle[i] = cycle;
                centres[i] = randomPosition
                        ? new float[]{random.nextFloat() * getWidth(), random.nextFloat() * getHeight()}
                        : new float[]{getWidth() / 2f, getHeight() / 2f};
            }
            int alpha = colorTransition ? (int) (Color.alpha(rippleColor) * (1f - fraction))
                    : Color.alpha(rippleColor);
            paint.setColor(rippleColor);
            paint.setAlpha(alpha);
            canvas.drawCircle(centres[i][0], centres[i][1], maxRadius * fraction, paint);
        }
    }
}
