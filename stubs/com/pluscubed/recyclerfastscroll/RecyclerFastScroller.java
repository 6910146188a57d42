/* Stand-in for the com.pluscubed.recyclerfastscroll library (not served by any registry): a small
   working replacement written for this project from its callers. */
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A thin scroll track beside a RecyclerView: the thumb follows the list's position, and dragging
 * or tapping the track scrolls the list to the same fraction. Hidden while the list fits.
 */
public class RecyclerFastScroller extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView mRecyclerView;

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These colours are fixed here, whereas the library takes its handle colour from the
        // theme's accent colour unless one is set.
        mTrackPaint.setColor(Color.argb(40, 0, 0, 0));
        mThumbPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
        recyclerView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                invalidate();
            }
        });
    }

    private int scrollable() {
        if (mRecyclerView == null)
            return 0;
        return mRecyclerView.computeVerticalScrollRange() - mRecyclerView.computeVerticalScrollExtent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int scrollable = scrollable();
        // While the list can scroll, this stub draws the track and thumb on every frame and never
        // hides them, unlike the library, which hides the scroller again after a delay once
        // scrolling stops.
        if (scrollable <= 0)
            return;
        int height = getHeight();
        float range = mRecyclerView.computeVerticalScrollRange();
        float thumb = Math.max(height / 10f, height * mRecyclerView.computeVerticalScrollExtent() / range);
        float top = (height - thumb) * mRecyclerView.computeVerticalScrollOffset() / (float) scrollable;
        canvas.drawRect(0, 0, getWidth(), height, mTrackPaint);
        canvas.drawRect(0, top, getWidth(), top + thumb, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int scrollable = scrollable();
        if (scrollable <= 0 || getHeight() == 0)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap jumps to that point
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0, Math.min(1, event.getY() / getHeight()));
                int target = Math.round(fraction * scrollable);
                mRecyclerView.scrollBy(0, target - mRecyclerView.computeVerticalScrollOffset());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return false;
    }
}
