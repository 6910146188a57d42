/*
 * Shows running app processes in a RecyclerView, one row per AppProcessInfo with an icon, a name,
 * formatted memory and a checkbox. Rows are bound through a ButterKnife view holder, and each bind
 * ends by playing the scale animation from getAnimators. The checked flags on the shared list
 * drive getSelectedItemSize and getSelectedData, and addRunningITem prepends a new entry.
 */
package cp.cleaner.newcooler.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.AppProcessInfo;
import cp.cleaner.newcooler.tools.TextFormater;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProcessListAdapter extends BaseRecyclerViewAdapter<AppProcessInfo> {

    public ProcessListAdapter(List<AppProcessInfo> lst){
        super(lst);
    }

    public ProcessListAdapter(List<AppProcessInfo> lst, Context context){
        super(lst,context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class's context is replaced by the parent's, so the one-argument constructor
        // still gets a context before inflating.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_memory_process, parent, false);
        return new ProcessItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The base class binds first; a null entry then returns before any field is set, leaving
        // the holder's views as they were.
        super.onBindViewHolder(holder,position);

        ProcessItemViewHolder processItemViewHolder = (ProcessItemViewHolder) holder;
        AppProcessInfo appProcessInfo = list.get(position);

        if (appProcessInfo == null)
            return;

        processItemViewHolder.setIcon(appProcessInfo.icon);
        processItemViewHolder.setName(appProcessInfo.appName);
        processItemViewHolder.setMemory(TextFormater.dataSizeFormat(appProcessInfo.memory
                ));
        processItemViewHolder.setChecked(appProcessInfo.checked);

        animate(holder, position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each row starts 5% larger on both axes and shrinks to normal size. The first branch, taken
     * for a view not yet measured, returns the same pair typed as ObjectAnimator.
     */
    @Override
    protected Animator[] getAnimators(View view) {
        if (view.getMeasuredHeight() <= 0) {
            return new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1)
            };
        }
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1)
        };
    }

    class ProcessItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.check_box) CheckBox mCheckBox;

        @BindView(R.id.app_title) TextView mTextView;

        @BindView(R.id.app_size) TextView mTextView2;

        @BindView(R.id.app_icon) ImageView mImageView;

        public ProcessItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, so the setters below work only after
            // construction.
            ButterKnife.bind(this, itemView);
        }

        public void setIcon(Drawable drawableId){
            mImageView.setImageDrawable(drawableId);
        }

        public void setName(String name){
            mTextView.setText(name);
        }

        public void setMemory(String memory){
            mTextView2.setText(memory);
        }

        public void setChecked(boolean checked){
            mCheckBox.setChecked(checked);
        }

        public void setCheckBoxVisible(boolean visible){
            mCheckBox.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
        }

        public void setMemoryVisible(boolean visible){
            mTextView2.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
        }


    }

    /**
     * Scales a KB value up by a factor of 1024 per unit and truncates the result, so 1536 becomes
     * 1.5 MB and is printed as "1 MB". Locale.US fixes the digit format regardless of device
     * settings.
     */
    private String formatSize(float s){
        String format = "KB";

        if (s >= 1024){
            format = "MB";
           s /= 1024;
            if (s >= 1024){
                format = "GB";
                s /= 1024;
            }
        }

        return String.format(Locale.US, "%d %s", (int)s, format);
    }

    /**
     * Sums the memory field of checked entries only, in whatever unit that field uses; an empty
     * list gives 0.
     */
    public long getSelectedItemSize(){
        long size = 0;
        for(AppProcessInfo aList : list){
            if (aList.checked)
                size += aList.memory;
        }

        return size;
    }

    public List<AppProcessInfo> getSelectedData(){
        List<AppProcessInfo> appProcessInfos = new ArrayList<>();
        for (AppProcessInfo appProcessInfo: list){
            if (appProcessInfo.checked){
                appProcessInfos.add(appProcessInfo);
            }
        }

        return appProcessInfos;
    }

    /**
     * Inserting at index 0 and notifying only that position shifts every existing row down by one
     * without rebinding them all.
     */
    public void addRunningITem(AppProcessInfo appProcessInfo){
        list.add(0, appProcessInfo);
        notifyItemInserted(0);
    }
}
