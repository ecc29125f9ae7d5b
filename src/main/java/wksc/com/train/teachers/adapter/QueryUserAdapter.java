/*
 * Lists users returned by a search and opens either their contact page or an add-friend page.
 * getView fills in the name and hides the add button for the current user or for rows whose ishy
 * is "1". It then attaches two click handlers. A row click reads the saved MyGroupMember list from
 * ListDataSave to decide canApplyMaster, then starts ContactInfoActivity. The add button starts
 * AddFriendsActivity. Both handlers build a MailTeacherInfo from the tapped row and share one
 * Bundle field.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.List;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AddFriendsActivity;
import wksc.com.train.teachers.activity.ContactInfoActivity;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.QueryUser;
import wksc.com.train.teachers.modul.myGroup.MyGroupMember;
import wksc.com.train.teachers.utils.ListDataSave;

public class QueryUserAdapter extends BaseListAdapter<QueryUser> {
	private int type = 0;
	private Bundle bd;
	private boolean canApplyMaster = true;
	/**
	 * Read once when the adapter is built, with an empty string when the preference is absent. The
	 * comparison in getView keeps using this value even if the stored id changes later.
	 */
	private final String userId = CustomApplication.getApplication()
			.getPreferenceConfig().getString("userid", "");
	private ListDataSave listDataSave;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public QueryUserAdapter(Activity context) {
		super(context);
		// Opens the stored data under the name shitu, which the row click reads for the
		// MyGroupMember list.
		listDataSave = new ListDataSave(context,"shitu");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_mail_teacher, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final QueryUser item = (QueryUser) mList.get(position);
		
		// An empty name leaves whatever text the recycled row already shows.
		if (!StringUtils.isEmpty(item.getName())) {
			holder.tvName.setText(item.getName());
		}
		
		// Both branches set visibility because a recycled row may come from either case.
		if(item.getUserId().equals(userId) || item.getIshy().equals("1")){
			holder.iv_add.setVisibility(View.GONE);
		}else {
			holder.iv_add.setVisibility(View.VISIBLE);
		}
		holder.layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				List<MyGroupMember> list = listDataSave
						.getDataList("MyGroupMember");
				MailTeacherInfo info = new MailTeacherInfo();
				// When tapped, the row is looked up again by the captured position rather than
				// taken from the item of this getView call.
				QueryUser item = (QueryUser) mList.get(position);
				info.setContactAddress("");
				info.setUserName(item.getName());
				info.id = item.getUserId();
				// members of the saved group cannot be asked again
				canApplyMaster = true;
				// Example: if the saved list holds a member whose yhid equals this row's user id,
				// the loop stops there and the contact page receives canApplyMaster false.
				for (MyGroupMember member : list) {
					if(member.yhid.equals(info.id)){
						canApplyMaster = false;
						break;
					};
				}
				// The Bundle is created once and reused. Keys put by an earlier tap, such as ishy
				// and canApplyMaster, are still present when the add button later sends it.
				if (bd == null) {
					bd = new Bundle();
				}
				bd.putString("type", "1");
				bd.putParcelable("item", info);
				bd.putString("ishy", item.getIshy());
				bd.putBoolean("canApplyMaster", canApplyMaster);
				Intent intent = new Intent(mContext,ContactInfoActivity.class);
				intent.putExtras(bd);
				mContext.startActivity(intent);
			}
		});
		
		holder.iv_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MailTeacherInfo info = new MailTeacherInfo();
				QueryUser item = (QueryUser) mList.get(position);
				info.setContactAddress("");
				info.setUserName(item.getName());
				info.id = item.getUserId();
				if (bd == null) {
					bd = new Bundle();
				}
				bd.putString("type", "1");
				bd.putParcelable("item", info);
				Intent intent = new Intent(mContext,AddFriendsActivity.class);
				bd.putInt("add_type", 0);
				intent.putExtras(bd);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.iv_photo)
		CircleImageView ivPhoto;
		@Bind(R.id.tv_name)
		TextView tvName;
		@Bind(R.id.iv_add)
		ImageView iv_add;
		@Bind(R.id.layout)
		LinearLayout layout;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
