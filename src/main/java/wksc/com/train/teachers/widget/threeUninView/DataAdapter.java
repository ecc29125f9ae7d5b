/*
 * List adapter for one column of a cascading selector, showing GradClassModel names. Each row's
 * colours depend on that item's check flag and on the column type. setSelectItem moves the check
 * flag from the previously remembered item to a new position and refreshes. getView reads that
 * flag to pick the text and background colours.
 */
package wksc.com.train.teachers.widget.threeUninView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.GradClassModel;

/**
 * 分级选择适配器
 */
public class DataAdapter extends BaseListAdapter<GradClassModel> {
    /**
     * The item this adapter last marked checked; its flag is cleared when another position is
     * selected.
     */
    private GradClassModel currentSelectItem;
    private LayoutInflater inflater;
    private int type;

    public DataAdapter(Activity context,int type) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.type=type;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call and ignores convertView, so no row carries colours or
        // text over from another position.
        TextView tv = (TextView)inflater.inflate(R.layout.item_three_view_first,parent,false);
            GradClassModel gradClassModel = mList.get(position);
            int background = mContext.getResources().getColor(R.color.white);
            int color;
            if(gradClassModel.getCheck()){
                color= mContext.getResources().getColor(R.color.statusbar_bg);
            }else{
                color= mContext.getResources().getColor(R.color.text_black);
            }
        // Types 1 and 2 swap which background marks the checked row. Any other type, such as 3,
        // leaves every row white and shows selection only through the text colour.
        switch (type){
            case 1:
                if(gradClassModel.getCheck()){
                    background = mContext.getResources().getColor(R.color.secend_color);
                }else{
                    background = mContext.getResources().getColor(R.color.pop_net_filter_bg);
                }
                break;
            case 2:
                if(gradClassModel.getCheck()){
                    background = mContext.getResources().getColor(R.color.white);
                }else{
                    background = mContext.getResources().getColor(R.color.secend_color);
                }
                break;
         }
        tv.setBackgroundColor(background);
        tv.setText(gradClassModel.getName());
        tv.setTextColor(color);
        return tv;
    }
    public GradClassModel getSelectItem () {
        return currentSelectItem;
    }

    public void setSelectItem(int selectItem) {
        // Unchecks the previous choice first, so it no longer renders as selected once the new
        // position is marked.
        if (currentSelectItem != null) {
            currentSelectItem.setCheck(false);
        }
        currentSelectItem = mList.get(selectItem);
        currentSelectItem.setCheck(true);
        notifyDataSetChanged();
    }
}
