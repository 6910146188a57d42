/*
 * Reads a run length from the runDuration attribute once at construction; each setContent parses
 * the text as a BigDecimal and runs a ValueAnimator with BigDecimalEvaluator from zero to that
 * value, writing every frame back as text cut to the target's decimal places.
 */
package cp.cleaner.newcooler.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cp.cleaner.newcooler.R;

import java.math.BigDecimal;

/**
 * A TextView whose number runs up from 0 to the value it is given.
 */
public class NumberRunningTextView extends AppCompatTextView {
    /**
     * Used when runDuration is absent; the attribute is read as a float and cast to long, so
     * 1500.7 becomes 1500 ms.
     */
    private static final float DEFAULT_DURATION = 1000f;
    private final long duration;
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        duration = (long) array.getFloat(R.styleable.NumberRunningTextView_runDuration, DEFAULT_DURATION);
        array.recycle();
    }

    /**
     * Runs the shown number from 0 up to the number in content, keeping its decimal places
     * ("66" counts 0, 1, ... 66). Content that is not a number, such as "##", is shown as it is.
     */
    public void setContent(String content) {
        // Cancelling a still-running animator first keeps its later frames from overwriting the
        // new content.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            // Surrounding spaces are trimmed before parsing; content must not be null.
            target = new BigDecimal(content.trim());
        } catch (NumberFormatException e) {
            setText(content);
            return;
        }
        // A negative scale, as for "1E+3", is clamped to 0 so frames show whole numbers; "12.50"
        // keeps scale 2.
        final int scale = Math.max(target.scale(), 0);
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), BigDecimal.ZERO, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                // ROUND_DOWN truncates each frame, so for "66" a value of 65.99 still shows 65
                // until the value reaches 66.
                setText(value.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
            }
        });
        // Shows zero with the target's decimals, "0.00" for "12.50", before the first frame
        // arrives.
        setText(BigDecimal.ZERO.setScale(scale).toPlainString());
        animator.start();
    }
}
