/*
 * Shows each school's value field as one text row. A row is inflated only when no recycled view is
 * given and is reused otherwise.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.SchoolModel;

/**
 * 毕业学校列表
 */
public class AllSchoolListAdapter extends BaseListAdapter<SchoolModel> {

    public AllSchoolListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_school, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(mList.get(position).value);
        return convertView;
    }
}
