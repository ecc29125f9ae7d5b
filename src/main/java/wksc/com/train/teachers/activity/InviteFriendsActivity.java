/*
 * Shows the current user's groups in an expandable list for inviting friends. onCreate inflates
 * and binds the views, then init reads the stored user id, wires the back button and hands the
 * adapter the list field, and only after that getData requests the groups for that id. The success
 * callback clears and refills that same list and notifies the adapter. If the list is still empty
 * afterwards, it shows the empty text view instead.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.InviteFriendsAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.NetUtil;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**邀请好友页面
 *
 */
public class InviteFriendsActivity extends BaseActivity {

	@Bind(R.id.title_bar)
	TitleHeaderBar titleHeaderBar;
	@Bind(R.id.groups)
	ExpandableListView elvGroups;
	@Bind(R.id.empty)
	TextView empty;

	/**
	 * Passed to the adapter in init; it is only cleared and refilled, never reassigned.
	 */
	private ArrayList<MyGroup> list = new ArrayList<MyGroup>();
	private InviteFriendsAdapter adapter;

	/**
	 * The value LoginActivity saves under "userid" in the same preference config, or an empty
	 * string if none is stored.
	 */
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_friends);
		ButterKnife.bind(this);
		init();
		// Must follow init, since getData sends userId and its callback uses the adapter that init
		// creates.
		getData();
	}

	private void init() {
		userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
		titleHeaderBar.setTitle("邀请好友");
		titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		adapter = new InviteFriendsAdapter(me);
		adapter.setList(list);
		elvGroups.setAdapter(adapter);
	}

	/**获取我的群组*/
	private void getData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);

		// The call is built before the connectivity check but is only enqueued when connected;
		// offline, NetUtil.setNetworkMethod runs and no request goes out.
		Call<BaseListDataModel<MyGroup>> call = RetrofitClient.getApiInterface(me).getMyGroup(params);
		if (!NetUtil.isConnected(me)) {
			NetUtil.setNetworkMethod(me);
		} else {
			ResponseCallBack<BaseListDataModel<MyGroup>> myGroupsCallBack = new ResponseCallBack<BaseListDataModel<MyGroup>>(call, me, true, "") {
				@Override
				public void onSuccess(Response<BaseListDataModel<MyGroup>> response) {
					// A null response, body or data leaves the previous list as it was, but the
					// empty check below still runs.
					if (response != null && response.body() != null && response.body().data != null) {
						list.clear();
						list.addAll(response.body().data);
						adapter.notifyDataSetChanged();
					}
					// For example, data with zero groups clears the list, size is 0, and the empty
					// text becomes the list's empty view.
					if (list.size() == 0 && elvGroups != null) {
						elvGroups.setEmptyView(empty);
					}
				}

				@Override
				public void onField() {

				}
			};
			call.enqueue(myGroupsCallBack);
		}
	}

}
