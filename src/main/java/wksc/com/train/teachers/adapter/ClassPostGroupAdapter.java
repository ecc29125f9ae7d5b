/*
 * Lists class post groups as rows with a name and a check mark. In normal mode, a group whose
 * checkState is true shows the mark and a primary-colored name, and other groups hide the mark and
 * use the theme color. When isSendPop is true, every row hides the mark and uses the theme color
 * whatever checkState holds. Rows are recycled through a GroupViewHolder stored in the view tag.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClassGroupItemValue;

public class ClassPostGroupAdapter extends BaseListAdapter<ClassGroupItemValue> {
    /**
     * These private fields hide any same-named fields of the base class; getView uses these
     * copies, which the constructor sets.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    private boolean isSendPop = false;

    /**
     * isSendPop is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public ClassPostGroupAdapter(Activity context,Boolean isSendPop) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.isSendPop = isSendPop;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_classpast_list, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        ClassGroupItemValue postGroup = mList.get(position);
        groupHolder.groupName.setText(postGroup.getName());
        // Every branch sets both visibility and color, because a recycled row may still carry the
        // previous item's state.
        if(!isSendPop){
            if (postGroup.checkState) {
                groupHolder.ivMark.setVisibility(View.VISIBLE);
                groupHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                groupHolder.ivMark.setVisibility(View.GONE);
                groupHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.show_theme));
            }
        }else{
            groupHolder.ivMark.setVisibility(View.GONE);
            groupHolder.groupName.setTextColor(mContext.getResources().getColor(R.color.show_theme));
        }

        return convertView;


    }
    @Override
    public boolean hasStableIds() {
        return true;
    }
    static class GroupViewHolder {
        @Bind(R.id.group_name)
        TextView groupName;
        @Bind(R.id.iv_mark)
        ImageView ivMark;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
