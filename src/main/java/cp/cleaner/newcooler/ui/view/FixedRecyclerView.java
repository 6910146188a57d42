/*
 * Reports that the list can still scroll up when RecyclerView says it cannot, as long as the first
 * attached child starts above the top edge. Downward checks are left unchanged.
 */
package cp.cleaner.newcooler.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context) {
        super(context);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Negative and zero directions take this path, and positive ones defer to the parent.
        if (direction < 1){
            boolean origin = super.canScrollVertically(direction);
            boolean result = false;
            View child = getChildAt(0);
            // the first child may still be partly above the top edge
            if (!origin && child != null) {
                // A child at top -12 gives true, and one at top 0 gives false.
                result = child.getTop() < 0;
                return result;
            }
            // This is reached only when origin is true or there is no child, so it returns origin.
            return result | origin;
        }else {
            return super.canScrollVertically(direction);
        }
    }
}
