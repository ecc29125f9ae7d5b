/*
 * Shows the colleagues of an organization whose id comes in the launching intent, and reloads them
 * from the server every time the screen resumes. initView picks the adapter mode from the pageType
 * extra. For INVITETOTRIBE it is a selection mode whose header "添加" action posts an
 * InvitetribeEvent with the checked ids; otherwise it is a plain list. initView also hands the
 * shared list to the adapter. fillTeacherData refills that list in place and notifies the adapter.
 * searchClick switches the top bar between the filter row and the search box.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MailTeacherAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.InvitetribeEvent;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MailTeacherActivity extends BaseActivity {
	@Bind(R.id.headerTitle)
	TitleHeaderBar headerTitle;
	
	@Bind(R.id.tv_grade)
	TextView tvGrade;
	
	@Bind(R.id.tv_teach)
	TextView tvTeach;
	
	@Bind(R.id.tv_position)
	TextView tvPosition;
	
	@Bind(R.id.layout_filter)
	LinearLayout layoutFilter;
	
	@Bind(R.id.filter_teacher)
	ClearEditText filterTeacher;
	
	@Bind(R.id.layout_search)
	LinearLayout layoutSearch;

	@Bind(R.id.iv_search)
	ImageView ivSearch;
	
	@Bind(R.id.btn_cancel)
	Button btnCancel;
	
	@Bind(R.id.lmlv_teacher)
	ListView lmlvTeacher;
	
	@Bind(R.id.empty)
	TextView empty;
	
	/**
	 * The adapter receives this same instance through setList, so it is refilled with clear/addAll
	 * and never reassigned; a new list object would not reach the adapter.
	 */
	ArrayList<MailTeacherInfo> list = new ArrayList<MailTeacherInfo>();
	
	private MailTeacherAdapter adapter;
	
	private LayoutInflater inflater;
	
	private IConfig config;
	
	private String userId;
	
	private DisplayMetrics dm;
	
	private String id;
	
	private PopupWindow mPopWin;
	
	private Bundle bd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mail_teacher);
		
		// Binding has to come before initView, which already uses headerTitle and lmlvTeacher.
		ButterKnife.bind(me);
		initView();
	}
	
	private void initView()
	{
		// The launching intent must carry extras; "id" is later sent as orgId.
		Bundle bundle = this.getIntent().getExtras();
		id = bundle.getString("id");
		String type = bundle.getString("pageType");
		adapter = new MailTeacherAdapter(me);
		// A missing or empty pageType falls through to plain mode (type 0) rather than failing on
		// equals.
		if (!StringUtils.isEmpty(type) && type.equals("INVITETOTRIBE")) {
			adapter.setType(1);
			headerTitle.setRightText("添加");
			headerTitle.setRightImageClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// An empty checked-id value means nothing is selected, so a toast is shown and
					// no event is posted.
					if (adapter.getCheckedIds().length() == 0) {
						ToastUtil.showShortMessage(me, "请选择要添加的人");
					} else {
						EventBus.getDefault().post(new InvitetribeEvent(adapter.getCheckedIds(), 0));
					}
				}
			});
		} else {
			adapter.setType(0);
		}
		
		headerTitle.setTitle("同事");

		inflater = LayoutInflater.from(this);

		// Falls back to "" when no user id is stored, and that value is still sent as the userId
		// parameter.
		userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
		
		lmlvTeacher.setOnItemClickListener(itemListener);
		
		lmlvTeacher.setAdapter(adapter);
		
		// The list is still empty here and is only filled by the request started in onResume.
		adapter.setList(list);
		
		// 手机信息
				dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);	
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Running the request in onResume rather than onCreate refreshes the list each time the
		// user comes back to this screen.
		fillTeacherData(id);
	}

	@OnClick({R.id.btn_cancel, R.id.iv_search})
	void searchClick(View view) {
		// The two branches mirror each other. Cancel restores the filter row and hides the search
		// box, and the search icon does the opposite.
		switch (view.getId()) {
		case R.id.btn_cancel:
			btnCancel.setVisibility(View.GONE);
			layoutFilter.setVisibility(View.VISIBLE);
			layoutSearch.setVisibility(View.GONE);
			ivSearch.setVisibility(View.VISIBLE);

			// The typed text is cleared so the search box starts empty the next time it is opened.
			filterTeacher.setText("");

			break;
		case R.id.iv_search:
			btnCancel.setVisibility(View.VISIBLE);
			layoutFilter.setVisibility(View.GONE);
			layoutSearch.setVisibility(View.VISIBLE);
			ivSearch.setVisibility(View.GONE);
			break;

		}
	}
	
	private AdapterView.OnItemClickListener itemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}			
	};
	
	private void fillTeacherData(String id) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orgId", id);
		params.put("userId", userId);
		Call<BaseListDataModel<MailTeacherInfo>> call = RetrofitClient.getApiInterface(me).getTeachers(params);
		RequestManager.addCall(call);
		call.enqueue(new ResponseCallBack<BaseListDataModel<MailTeacherInfo>>(call,me,true,"") {
			@Override
			public void onSuccess(Response<BaseListDataModel<MailTeacherInfo>> response) {
				// The list is emptied before anything is added, so a response with a null body or
				// null data leaves it empty rather than showing the previous results.
				list.clear();
				if(response!=null && response.body()!=null && response.body().data!=null){
					list.addAll(response.body().data);
				}
				adapter.notifyDataSetChanged();
				// The empty view is attached only when the result has no rows; for example, a
				// response with 0 teachers shows the empty TextView.
				if(list.size()==0){
					lmlvTeacher.setEmptyView(empty);
				}
			}
			@Override
			public void onField() {
			}});
	}

	@OnClick(R.id.ly_title_bar_left)
	void backLeft() {
		finish();
	}

}
