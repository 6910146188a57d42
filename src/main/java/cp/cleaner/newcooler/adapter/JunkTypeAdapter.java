/*
 * Feeds an expandable list in which each group is a junk category and each child is one junk item
 * inside it. Both row kinds show an icon, a name and a size scaled from bytes to KB, MB or GB,
 * plus a checkbox. A checkbox change updates the model's clear flag, reports to the
 * CheckboxListener and redraws the whole list. startScan and stopScan flip every category's
 * scanning flag, which swaps the group checkbox for a progress bar on the next redraw;
 * setJunkInfoList replaces one category's children by index.
 */
package cp.cleaner.newcooler.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JunkInfo;
import cp.cleaner.newcooler.model.JunkType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class JunkTypeAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list is stored as given, so every count and lookup reads it live and changes to
     * it show after the next redraw.
     */
    List<JunkType> junkTypes;
    Context mContext;
    CheckboxListener listener;
    public JunkTypeAdapter(Context context, List<JunkType> data, CheckboxListener listener){
        this.mContext=context;
        this.junkTypes=data;
        this.listener=listener;
    }

    @Override
    public int getGroupCount() {
        return junkTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return junkTypes.get(groupPosition).getJunkInfoList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return junkTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return junkTypes.get(groupPosition).getJunkInfoList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so they stay stable only while the lists keep their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        final JunkType junkType = (JunkType) getGroup(groupPosition);
        if (convertView == null) {
            // Inflated only when no recycled view is given; a reused view keeps its old listener
            // and visibility until they are reset below.
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_junktype, viewGroup, false);
        }
        TextView nameTv=(TextView)convertView.findViewById(R.id.junk_name);
        TextView sizeTv=(TextView)convertView.findViewById(R.id.junk_size);
        ProgressBar progressBar=(ProgressBar)convertView.findViewById(R.id.junk_progress);
        final CheckBox checkBox=(CheckBox)convertView.findViewById(R.id.clear);
        ImageView imageView=(ImageView)convertView.findViewById(R.id.junk_icon);
        imageView.setImageResource(junkType.getIconId());
        nameTv.setText(junkType.getName());

        // A scanning category shows the progress bar in place of the checkbox, so no selection can
        // be made mid-scan.
        if(junkType.isScanning()){
            checkBox.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }else {
            progressBar.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        }
        // The "#.##" pattern prints at most two fraction digits and drops the point for whole
        // values, so 2.0 becomes "2" and 1.456 becomes "1.46".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(false);

        // The byte count is divided by 1024 once for KB, again for MB and again for GB, each later
        // step taken only when the value exceeds 1024. For example, 3,145,728 bytes gives 3072 KB
        // and then "3 MB", while exactly 1024 KB stays "1024 KB".
        float size=(float) (junkType.getSize()/1024);
        if(size>1024){
            size=size/1024;
            sizeTv.setText(decimalFormat.format(size)+" MB");
            if(size>1024){
                size=size/1024;
                sizeTv.setText(decimalFormat.format(size)+" GB");
            }
        }else{
            sizeTv.setText(decimalFormat.format(size)+" KB");
        }
        // Clearing the listener first keeps setChecked from firing the handler left on a recycled
        // view, which would write this state into another row's model.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(junkType.isClear);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs before setClear, so it sees the category's previous flag;
                // notifyDataSetChanged then rebinds all rows from the models.
                if(listener!=null){
                    listener.onGroupCheckbox(isChecked,junkType);
                }
                junkType.setClear(isChecked);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        final JunkInfo info=(JunkInfo)getChild(groupPosition,childPosition);
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_junkfile, viewGroup, false);
        }
        TextView nameTv=(TextView)convertView.findViewById(R.id.app_name);
        TextView sizeTv=(TextView)convertView.findViewById(R.id.app_size);
        AppCompatCheckBox checkBox=(AppCompatCheckBox)convertView.findViewById(R.id.clear);
        ImageView imageView=(ImageView)convertView.findViewById(R.id.app_icon);
        imageView.setImageDrawable(info.getIcon());
        nameTv.setText(info.getName());
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        decimalFormat.setDecimalSeparatorAlwaysShown(false);

        float size=(float) (info.getFileSize()/1024);
        if(size>1024){
            size=size/1024;
            sizeTv.setText(decimalFormat.format(size)+" MB");
            if(size>1024){
                size=size/1024;
                sizeTv.setText(decimalFormat.format(size)+" GB");
            }
        }else{
            sizeTv.setText(decimalFormat.format(size)+" KB");
        }
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(info.isClear);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the group row, the item's flag is updated before the listener is told, so
                // the listener sees the new value.
                info.setClear(isChecked);
                if(listener!=null){
                    listener.onChildCheckbox(isChecked,info);
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only the flags change here; nothing is redrawn until the list is notified.
     */
    public void startScan(){
        for(JunkType junkType:junkTypes){
            junkType.setScanning(true);
        }
    }
    public void stopScan(){
        for(JunkType junkType:junkTypes){
            junkType.setScanning(false);
        }
    }
    public void setJunkInfoList(int index, ArrayList<JunkInfo> junkInfoList){
        junkTypes.get(index).setJunkInfoList(junkInfoList);
    }

    /**
     * Callbacks receive the JunkType or JunkInfo as Object, together with the new checked state.
     */
    public interface CheckboxListener{
        void onGroupCheckbox(boolean isChecked, Object o);
        void onChildCheckbox(boolean isChecked,Object o);
    }

}
