/* Stand-in for the com.john.waveview library (not served by any registry): a small working
   replacement written for this project from its callers. */
package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A still wave whose water line stands at the given percent of the view's height, filled below.
 */
public class WaveView extends View {
    private static final int WAVE_COLOR = Color.argb(110, 255, 255, 255);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(WAVE_COLOR);
    }

    /**
     * Raises the water to this percent (clamped to 0..100) and redraws.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0 || mProgress == 0)
            return;
        float level = height * (100 - mProgress) / 100f;
        float amplitude = height / 20f;
        mPath.reset();
        mPath.moveTo(0, height);
        mPath.lineTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width * 1.5;
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
