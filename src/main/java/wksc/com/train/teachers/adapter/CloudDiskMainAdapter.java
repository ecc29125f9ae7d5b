/*
 * Lists the document categories on the cloud disk main screen, one text row per Document showing
 * its typename.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Document;

/**
 * 云盘首页：文档库分类
 */
public class CloudDiskMainAdapter extends BaseListAdapter<Document> {

    public CloudDiskMainAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a new row; recycled rows just get their text replaced.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_disk_main, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).typename);
        return convertView;
    }
}
