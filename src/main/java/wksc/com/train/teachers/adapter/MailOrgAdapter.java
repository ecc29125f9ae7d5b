/*
 * Lists organizations on the contacts screen by getOrgName, one text row each, and is the base
 * class of MailCategoryAdapter.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.Organization;

/**
 * 通讯录中当前机构的下级机构
 */
public class MailOrgAdapter extends BaseListAdapter<Organization> {

    public MailOrgAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; recycled rows just get the new
        // name.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mail_org, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mList.get(position).getOrgName());
        return convertView;
    }
}
