package cp.cleaner.newcooler.adapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import cp.cleaner.newcooler.tools.ViewHelper;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps: remove and update change that same list.
 * Click listeners registered per child view id are wired on every bind, and rows animate in
 * through the subclass's getAnimators.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> list;
    protected Context mContext;

    private final SparseArray<onInternalClickListenerImpl<T>> mClickListeners = new SparseArray<>();
    private int mDuration = 300;
    private int mLastPosition = -1;
    private boolean isFirstOnly = true;

    public BaseRecyclerViewAdapter(List<T> list) {
        this.list = list;
    }

    public BaseRecyclerViewAdapter(List<T> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final View parentV = holder.itemView;
        for (int i = 0; i < mClickListeners.size(); i++) {
            final onInternalClickListenerImpl<T> listener = mClickListeners.valueAt(i);
            View v = parentV.findViewById(mClickListeners.keyAt(i));
            if (v == null)
                continue;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time: rows above may have been removed since this bind.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION || current >= list.size())
                        return;
                    listener.OnClickListener(parentV, view, current, list.get(current));
                }
            });
        }
    }

    /**
     * Registers a click listener for the child view with this id in every row.
     */
    public void setOnInViewClickListener(Integer viewId, onInternalClickListenerImpl<T> listener) {
        mClickListeners.put(viewId, listener);
    }

    /**
     * false animates every bind; true only rows bound for the first time.
     */
    public void setFirstOnly(boolean firstOnly) {
        isFirstOnly = firstOnly;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    protected void animate(RecyclerView.ViewHolder holder, int position) {
        // A recycled row may still carry a swipe's alpha or offset: reset it before animating.
        ViewHelper.clear(holder.itemView);
        if (!isFirstOnly || position > mLastPosition) {
            for (Animator anim : getAnimators(holder.itemView)) {
                anim.setDuration(mDuration).start();
            }
            mLastPosition = position;
        }
    }

    protected abstract Animator[] getAnimators(View view);

    public void remove(T item) {
        int position = list.indexOf(item);
        if (position >= 0)
            remove(position);
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Redraws the row holding this item.
     */
    public void update(T item) {
        int position = list.indexOf(item);
        if (position >= 0)
            notifyItemChanged(position);
    }

    public static class onInternalClickListenerImpl<T> {
        public void OnClickListener(View parentV, View v, Integer position, T values) {
        }
    }
}
