/*
 * Lists assignment attachments by name; tapping a row hands LoadOpenFile a URL built from the
 * server address and the attachment id, together with the attachment's name.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Attachment;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.LoadOpenFile;

/**
 * 作业附件列表，点击下载并打开
 */
public class TrainStudyAttsAdapter extends BaseListAdapter<Attachment> {

    public TrainStudyAttsAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvName;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_train_att, parent, false);
        }
        tvName = (TextView) convertView.findViewById(R.id.tv_name);
        final Attachment item = mList.get(position);
        tvName.setText(item.getAttachmentName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the server address, then the fixed file path, then the id, so id 42
                // ends in "/originaldata/42"; the listener is replaced on every getView, so a
                // recycled row opens its current attachment.
                new LoadOpenFile(mContext).load(RetrofitClient.getServer() + "/filesystem/file/originaldata/"
                        + item.getAttachmentId(), item.getAttachmentName());
            }
        });
        return convertView;
    }
}
