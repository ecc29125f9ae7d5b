/*
 * Shows ResourceType entries as single text rows in a list where one entry at a time is
 * highlighted. setSelectItem moves the check flag from the previous entry to the new one and
 * refreshes the list, and getView then colours each row's text from that flag.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ResourceType;

public class TeachResourceTypeAdapter extends BaseListAdapter<ResourceType> {
    private LayoutInflater inflater;
    /**
     * Holds the entry last chosen through setSelectItem and stays null until the first call.
     */
    private ResourceType currentSelectItem;
    public TeachResourceTypeAdapter(Activity context) {
        super(context);
        inflater=LayoutInflater.from(context);
    }

    @Override public View getView(int position, View view, ViewGroup viewGroup) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_three_view_first, viewGroup, false);
        ResourceType resourceType = mList.get(position);
        int background = mContext.getResources().getColor(R.color.white);
        int color;
        // Checked rows get the statusbar_bg colour and all other rows get text_black, while the
        // background is white either way.
        if(resourceType.isCheck()){
            color= mContext.getResources().getColor(R.color.statusbar_bg);
        }else {
            color= mContext.getResources().getColor(R.color.text_black);
        }
        tv.setBackgroundColor(background);
        tv.setText(resourceType.getName());
        tv.setTextColor(color);
        return tv;
    }


    public ResourceType getSelectItem(){
        return currentSelectItem;
    }

    public void setSelectItem(int selectItem){
        // The old flag is cleared first so only one entry stays checked. Picking the same index
        // twice ends with that entry still checked.
        if(currentSelectItem!=null){
            currentSelectItem.setCheck(false);
        }
        currentSelectItem=mList.get(selectItem);
        currentSelectItem.setCheck(true);
        this.notifyDataSetChanged();
    }


}
