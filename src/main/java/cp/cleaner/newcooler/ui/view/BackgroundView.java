/*
 * Paints a filled band across the top of the view, from the top edge down to the height of a
 * reference point scaled to the screen. All sizing happens once in the constructor, from display
 * metrics rather than the view's measured size. onDraw only replays the prepared rectangle and
 * gradient paint.
 */
package cp.cleaner.newcooler.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import cp.cleaner.newcooler.R;

public class BackgroundView extends View {

    private Paint mPaint;
    private PointF mPoint1;
    private PointF mPoint2;
    private PointF mPoint3;
    private PointF mPoint4;
    private PointF mPoint5;
    private float blobSize1;
    private float blobSize2;
    private float blobSize3;
    private float blobSize4;
    private float blobSize5;
    private RectF mRect;
    private Paint mPaint2;
    private RectF clipRect;

    public BackgroundView(Context context) {
        this(context,null);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every blob size reads attribute index 0, so when that attribute is set they all share
        // its value; otherwise each keeps its own default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        blobSize1 = array.getFloat(0, 158f);
        blobSize2 = array.getFloat(0, 79f);
        blobSize3 = array.getFloat(0, 139f);
        blobSize4 = array.getFloat(0, 98f);
        blobSize5 = array.getFloat(0, 223f);
        array.recycle();
        initDrawing();
    }


    private void initDrawing(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mPaint2 = new Paint();
        mPaint2.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);

        // Whole-screen pixel sizes are used, so the geometry ignores the view's own bounds and any
        // later size change.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        final int H = displayMetrics.heightPixels;
        final int W = displayMetrics.widthPixels;

        // scale relative to a 1080x1920 reference layout
        float wScale = 1f * W / 1080;
        float hScale = 1f * H / 1920;

        // Blob sizes follow the width ratio only, e.g. 158 on a 720-wide screen becomes 158 * 720
        // / 1080 ≈ 105.3.
        blobSize1 *= wScale;
        blobSize2 *= wScale;
        blobSize3 *= wScale;
        blobSize4 *= wScale;
        blobSize5 *= wScale;


        mPoint1 = new PointF(96, 1250);
        mPoint2 = new PointF(286, 1228);
        mPoint3 = new PointF(466, 1200);
        mPoint4 = new PointF(680, 1200);

        mPoint1.set(mPoint1.x * wScale, mPoint1.y * hScale);
        mPoint2.set(mPoint2.x * wScale, mPoint2.y * hScale);
        mPoint3.set(mPoint3.x * wScale, mPoint3.y * hScale);


        // The band spans the full screen width and ends at point 3's scaled y, e.g. 1200 on a
        // 1920-tall screen or 1200 * 2400 / 1920 = 1500 on a 2400-tall one.
        mRect = new RectF(0, 0, W, mPoint3.y);
        // The gradient runs down the centre line over exactly the band's height, and CLAMP holds
        // the end colour past it.
        mPaint2.setShader(new LinearGradient(W / 2, 0, W / 2,mPoint3.y,
                getResources().getColor(R.color.bg_start),
                getResources().getColor(R.color.bg_start),Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(mRect,mPaint2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
