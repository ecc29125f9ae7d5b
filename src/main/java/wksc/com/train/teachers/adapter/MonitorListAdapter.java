/*
 * Shows each MonitorModel in the grid as one cell holding only its name, inflating the cell layout
 * once and reusing recycled cells afterwards.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.MonitorModel;

/**
 * 视频监控点网格
 */
public class MonitorListAdapter extends BaseListAdapter<MonitorModel> {

    public MonitorListAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_monitor, parent, false);
        }
        // Looked up on every call, recycled or not, and always overwritten, so a reused cell never
        // keeps an earlier name.
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).name);
        return convertView;
    }
}
