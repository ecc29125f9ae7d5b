/*
 * A teaching-resource browser screen that pages a list of resources from the server and shows it
 * in a RecyclerView. Its filters are a three-level condition picker, a two-level type picker, tag
 * conditions, and a search box. Every filter change goes through setInitalState, which resets the
 * page counter, clears the shared list and calls getList. setParam turns the current field values
 * into multipart parts for that request. Tapping an item either checks transcoding and plays a
 * video stream, or downloads and opens the file.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TeachResourceAdapter;
import wksc.com.train.teachers.adapter.TeachResourceTypeAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataBean;
import wksc.com.train.teachers.modul.ResourceConditionModel;
import wksc.com.train.teachers.modul.ResourceType;
import wksc.com.train.teachers.modul.TeachResourceModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.ImgTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.flowlayout.FlowLayout;
import wksc.com.train.teachers.widget.flowlayout.TagAdapter;
import wksc.com.train.teachers.widget.flowlayout.TagFlowLayout;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;
import wksc.com.train.teachers.widget.threeUninView.ThreeUniView;
import wksc.com.train.teachers.widget.threeUninView.TwoUniView;

public class TeachResourcesActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
	@Bind(R.id.headerTitle)
	TitleHeaderBar headerTitle;

	@Bind(R.id.empty)
	TextView empty;

	@Bind(R.id.itv_allAction)
	ImgTextView itvAllAction;
	@Bind(R.id.itv_filter)
	ImgTextView itvFilter;
	@Bind(R.id.rlv_action)
	RecyclerView rlvAction;
	/**
	 * Shares `list` with this activity: getList appends to it, resets clear it, and item clicks
	 * index into it by adapter position.
	 */
	TeachResourceAdapter adapter;
	ArrayList<TeachResourceModel> list = new ArrayList<TeachResourceModel>();
	/**
	 * Holds the type list popup; initTypePopWindow creates it once and also starts the first
	 * type-list request.
	 */
	private BasePopupWindow typePopWindow;
	TeachResourceTypeAdapter popAdapter;
	private LayoutInflater inflater;
	private DisplayMetrics dm;
	/**
	 * Stays null until showFilterPop first builds the condition popup; the filter_clear and
	 * filter_over click cases use it, and those buttons only exist inside that popup.
	 */
	private TagFlowLayout tagFlow_filters;
	private BasePopupWindow filterPop;
	private BasePopupWindow sortTypePopupwindow;

	@Bind(R.id.ll_fliter)
	View llFilter;
	@Bind(R.id.show_gradation)
	TextView show_gradation;
	@Bind(R.id.itv_grad_section)
	ImgTextView itv_grad_section;
	
	@Bind(R.id.view_divider)
	View viewDivider;
	@Bind(R.id.srl_action)
	SwipeRefreshLayout swipeContainer;

	private ThreeUniView threeUniView;
	private TwoUniView twoUniView;
	private Bundle bd;
	
	@Bind(R.id.search_icon)
	TextView search_icon;
	@Bind(R.id.search)
	RelativeLayout search;
	@Bind(R.id.search_edit)
	ClearEditText search_edit;
	
	private LoadOpenFile loadOpenFile;
	/**
	 * Guards against attaching a second TextWatcher each time the search bar is tapped, which
	 * would otherwise fire several reloads per keystroke.
	 */
	private boolean searchWatcherAdded = false;
	
	
	
	/**
	 * Gets a leading "全部类型" entry with an empty code once the server returns types, so index 0
	 * clears the type filter.
	 */
	private ArrayList<ResourceType> resourceTypeList = new ArrayList<ResourceType>();
	/**
	 * Tag positions in the filter popup map by index into this list, and filter_over reads `code`
	 * from it.
	 */
	private ArrayList<ResourceConditionModel> reSourceConditionList = new ArrayList<ResourceConditionModel>();
	int startPage = 1; // 开始页
	int length = 20; // 每页请求的条数
	private String keywords = ""; // 关键字
	private String filtrate = ""; // 筛选条件code，多个以逗号分隔
	private String sortType = ""; // 排序类型
	private String userId; // 登录用户Id
	/**
	 * An empty value sends no type restriction; both type pickers overwrite it with the chosen
	 * item's inner code.
	 */
	private String typeId = ""; // 教学资料类型Id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teach_resources);
		ButterKnife.bind(this); 
		initView();
		initListener();
		
	}
	private void initView() {
		// Returns "" when no user id is stored, and that empty string is then sent as the userId
		// part.
		userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
		headerTitle.setTitle("教学资源");

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		inflater = LayoutInflater.from(this);

		headerTitle.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		rlvAction.setHasFixedSize(true);
		// `me` comes from BaseActivity and is used here as the Context.
		LinearLayoutManager rvManager = new LinearLayoutManager(me);
		rvManager.setOrientation(LinearLayoutManager.VERTICAL);
		rlvAction.setLayoutManager(rvManager);
		rlvAction.addItemDecoration(new DividerItemDecoration(me,
				1));
		adapter = new TeachResourceAdapter(TeachResourcesActivity.this);
		adapter.setList(list);
		rlvAction.setAdapter(adapter);
		adapter.setShowNotify(false);
		adapter.setCanLoadMore(true);
		
		loadOpenFile=new LoadOpenFile(TeachResourcesActivity.this);
		//筛选条件
		reSourceConditionList.add(new ResourceConditionModel("全部", ""));
		reSourceConditionList.add(new ResourceConditionModel("免费", "1"));
		reSourceConditionList.add(new ResourceConditionModel("付费", "2"));
		reSourceConditionList.add(new ResourceConditionModel("系统推优", "3"));
		reSourceConditionList.add(new ResourceConditionModel("专家推优", "4"));

		// Load-more requests reuse the current startPage, which getList increments after each
		// response, so results are appended page by page.
		rlvAction.addOnScrollListener(new RecyclerOnScrollListener() {
			@Override
			public void onLoadMore() {
				if (adapter.isCanLoadMore()) {
					getList(true);
				}
			}
		});

		// initListener later sets another refresh listener. The anonymous one set there is the one
		// a pull triggers.
		swipeContainer.setOnRefreshListener(this);;
		
		initTypePopWindow();
		// threeUniView must exist before the getList call below, because setParam reads its
		// gradation, grade and course values.
		threeUniView = new ThreeUniView(me, llFilter, dm);
		threeUniView.setOnConditionSelect(new ThreeUniView.OnConditionSelect() {
			@Override
			public void conditionSelect() {
				show_gradation.setVisibility(View.VISIBLE);
				String s= threeUniView.getConditionString().toString();
				
				// The prefix "在“" is two characters, so a span from 2 to 2+s.length() colours
				// exactly the condition text. For example, s="高中" colours [2,4).
				SpannableStringBuilder sp = new SpannableStringBuilder("在“"+ s+ "”分类下,找到以下资源");
				sp.setSpan(new ForegroundColorSpan(me.getResources().getColor(R.color.statusbar_bg)),
						2, 2+s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				
				show_gradation.setText(sp);
				
				// A new condition invalidates the loaded pages, so the list restarts from page 1
				// with a loading indicator.
				setInitalState(true);
			}
		});
		twoUniView = new TwoUniView(me, llFilter, dm);
		twoUniView.setOnConditionSelect(new TwoUniView.OnConditionSelect() {
			@Override
			public void conditionSelect(int position, int type) {
				show_gradation.setVisibility(View.VISIBLE);
				String s= twoUniView.getConditionString().toString();
				
				SpannableStringBuilder sp = new SpannableStringBuilder("在“"+ s+ "”分类下,找到以下资源");
				sp.setSpan(new ForegroundColorSpan(me.getResources().getColor(R.color.statusbar_bg)),
						2, 2+s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				
				show_gradation.setText(sp);
				
				ArrayList<ResourceType> mTypeList = new ArrayList<ResourceType>();
				// `type` picks which level's data the position refers to: 1 means the first
				// column, and any other value means the second.
				if (type == 1) {
					mTypeList.addAll(twoUniView.getFirstData());
				} else {
					mTypeList.addAll(twoUniView.getScendData());
				}
				// If the chosen level's list is empty, neither typeId nor the list is changed.
				if (mTypeList != null && mTypeList.size() > 0) {
					ResourceType item = mTypeList.get(position);
					typeId = item.getInnerCode();
					itvAllAction.setText(item.getName());
					setInitalState(true);
				}
			}
		});
		getList(true);
		rlvAction.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvAction) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				//判断是否是可以直接用播播放器播放的视频
				TeachResourceModel item = list.get(vh.getAdapterPosition());
				// The item's suffix is compared against every ending in the fileEndingVideo
				// resource array. A match routes to the streaming player, and anything else is
				// downloaded.
				if(checkEndsWithInStringArray(item.getSuffix(), getResources().getStringArray(R.array.fileEndingVideo))){
					// Builds the HLS playlist URL from the server root and the item's imgId. It is
					// only opened after the transcoding check succeeds.
					String url=RetrofitClient.getServer() + "/filesystem/file/m3u8/"+item.getImgId()+"/playlist.m3u8";
					ConvertResult(item.getImgId(), url);
					
				}else{
					// Saves under the title plus suffix, so the opened file keeps its extension.
					loadOpenFile.load(RetrofitClient.getServer() + "/filesystem/file/download/"+
									item.getImgId() ,item.getTitle()+item.getSuffix());
					
				}
			}
			@Override
			public void onItemLongClick(RecyclerView.ViewHolder vh) {
				
			}
		});
	}
	 /**
	  * Asks the file service whether imgId has finished transcoding, with a loading message. A
	  * body of "-1" shows a toast, "1" opens PlayerActivity with the playlist URL under
	  * "videoUrl", and any other body does nothing.
	  */
	 public void ConvertResult(String imgId,final String url){
	        Call<String> actionList = RetrofitClient.getFileSystemInerFace(TeachResourcesActivity.this)
	                .ConvertResult(imgId);
	        RequestManager.addCall(actionList);
	        actionList.enqueue(new ResponseCallBack<String>(actionList, me, true, "正在查询视频转码结果") {
				@Override
				public void onSuccess(Response<String> response) {
					if (response != null) {
						if(response.body().equals("-1")){ 
							ToastUtil.showShortMessage(me, "视频正在转码");
						}else if(response.body().equals("1")){
							Bundle bundle=new Bundle();
							bundle.putString("videoUrl", url);
							startActivity(PlayerActivity.class,bundle);
						}
					}
				}
				@Override
				public void onField() {
				}
	        });
	 }
	/**
	 * Does a case-sensitive suffix test and returns true at the first ending that matches. An
	 * empty array gives false.
	 */
	private boolean checkEndsWithInStringArray(String checkItsEnd,
			String[] fileEndings) {
		for(String aEnd : fileEndings){
			if(checkItsEnd.endsWith(aEnd))
				return true;
		}
		return false;
	}
	private void playVideo(String url){
	    Intent intent = new Intent(me, PlayVideoActivity.class);
	    intent.putExtra("video_path", url);
	    startActivity(intent);
	}
	private void initListener() {
		itvAllAction.setOnClickListener(this);
		itvFilter.setOnClickListener(this);
		search.setOnClickListener(this);
		itv_grad_section.setOnClickListener(this);

		// This listener replaces the activity-level one set in initView. A pull therefore clears
		// the list first and then runs dorefresh.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				list.clear();
				dorefresh();
			}
		});
	}
	/**
	 * Sends the current filters and page and appends the returned page to list. Success and
	 * failure both end by updating the empty view, notifying the adapter and stopping the refresh
	 * spinner.
	 */
	private void getList( boolean showLoading){
		Log.i("", "" + list.size());
        Call<BaseModel<DataBean<TeachResourceModel>>> actionList = RetrofitClient.getApiInterface(TeachResourcesActivity.this).getTeachResourceList(setParam());
        RequestManager.addCall(actionList);
        actionList.enqueue(new ResponseCallBack<BaseModel<DataBean<TeachResourceModel>>>(actionList, this, showLoading, "") {
			@Override
			public void onSuccess(Response<BaseModel<DataBean<TeachResourceModel>>> response) {
				if (response != null ) {
					// Load-more stays on only when a full page came back. With length 20, a reply
					// of 20 items keeps it on, while 13 items or null turns it off.
					adapter.setCanLoadMore(response.body().data.listData == null || response.body().data.listData.size() < length ? false : true);
					// Increments on every non-null response, even an empty page, so the next
					// load-more asks for the following page.
					startPage += 1;
					if(response.body().data.listData!=null&&response.body().data.listData.size()>0){
						list.addAll(response.body().data.listData);
					}
				}
				showNoData();
				adapter.notifyDataSetChanged();
				stopRefresh();
			}
			@Override
			public void onField() {
				// After a failure, scrolling to the bottom will not retry until a reset turns
				// load-more back on.
				adapter.setCanLoadMore(false);
				showNoData();
				adapter.notifyDataSetChanged();
				stopRefresh();
			}
        });
	}
	// 获取请求参数
	private HashMap<String, RequestBody> setParam() {
		HashMap<String, RequestBody> param = new HashMap<String, RequestBody>();
		param.put("userId",createPartFromString(userId));
		param.put("filtrate",createPartFromString(filtrate));
		param.put("sort_type",createPartFromString(sortType));
		param.put("keywords",createPartFromString(keywords));
		param.put("gradationId",createPartFromString(threeUniView.getGradationId()));
		param.put("gradeId",createPartFromString(threeUniView.getGradeId()));
		param.put("courseCode",createPartFromString(threeUniView.getCourseCode()));
		param.put("typeId",createPartFromString(typeId));
		param.put("start",createPartFromString(String.valueOf(startPage)));
		param.put("length",createPartFromString(String.valueOf(length)));
		return param;
	}

	/**
	 * Resets paging and requests page 1. The list was already cleared by the caller.
	 */
	private void dorefresh() {
		startRefresh();
		startPage = 1;
		adapter.setCanLoadMore(true);
		getList(true);
		stopRefresh();
	}

	/**
	 * Posting defers the spinner change until the layout can process it. Disabling the container
	 * blocks another pull while this request runs.
	 */
	private void startRefresh() {
		if(swipeContainer!=null){
			swipeContainer.post(new Runnable() {
				@Override
				public void run() {
					swipeContainer.setRefreshing(true);
					swipeContainer.setEnabled(false);
				}
			});
		}
	}

	/**
	 * Runs synchronously, unlike startRefresh, and re-enables pull-to-refresh.
	 */
	private void stopRefresh() {
		if(swipeContainer!=null){
			swipeContainer.setRefreshing(false);
			swipeContainer.setEnabled(true);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			search_edit.setVisibility(View.VISIBLE);
			search_edit.setHint("请输入资料名称");
			search_edit.setGravity(Gravity.LEFT);
			search_icon.setVisibility(View.GONE);
			search_edit.requestFocus();
			// 手动弹出软键盘
			showKeyboard(search_edit);
			if (!searchWatcherAdded) {
			searchWatcherAdded = true;
			search_edit.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Each edit, including clearing the text, reloads page 1 without a loading
					// dialog, so typing triggers one request per change.
					keywords = s.toString();
					setInitalState(false);
				}
			});
			}
			break;
		case R.id.itv_allAction:
			twoUniView.showPopupwindow();
			break;
		case R.id.itv_filter:
			showFilterPop();
			break;
		case R.id.itv_grad_section:
			threeUniView.showPopupwindow();
			break;
		case R.id.filter_clear:
			filtrate = "";
			// Only clears the selection and the stored codes. No reload happens until the confirm
			// button is pressed.
			tagFlow_filters.reset();
			break;
		case R.id.filter_over:
			Set<Integer> set = tagFlow_filters.getSelectedList();
			Iterator<Integer> iterator = set.iterator();
			StringBuilder sb = new StringBuilder();
			while (iterator.hasNext()) {
				// Selected tag indices are looked up in reSourceConditionList. For example, a
				// selection of {1,3} yields "1,3", and {0,1} yields ",1" because the "全部" code is
				// empty.
				sb.append(reSourceConditionList.get(iterator.next()).code).append(",");
			}
			// Drops the trailing comma. With no selection the builder stays empty, and filtrate
			// becomes "".
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			filtrate = sb.toString();
			setInitalState(true);
			filterPop.dismiss();
			break;
		}
	}
	/**
	 * Resets to page 1, re-enables load-more and notifies the adapter before the request, so the
	 * old rows disappear at once. The flag is passed to ResponseCallBack to choose whether a
	 * loading dialog appears.
	 */
	private void setInitalState(Boolean showLoading){
		startPage = 1;
		list.clear();
		adapter.setCanLoadMore(true);
		adapter.notifyDataSetChanged();
		getList(showLoading);
	}
	private void showFilterPop() {
		
		// The popup and its tag views are built on first use only, so the tag selection survives
		// between openings.
		if (filterPop == null) {
			View view = inflater.inflate(R.layout.pop_resource_condition_select, null);
			tagFlow_filters = (TagFlowLayout) view.findViewById(R.id.tagFlow_filters);

			TextView filterClear = (TextView) view.findViewById(R.id.filter_clear);
			TextView filterOver = (TextView) view.findViewById(R.id.filter_over);

			tagFlow_filters.setAdapter(new TagAdapter<ResourceConditionModel>(reSourceConditionList) {
				@Override
				public View getView(FlowLayout parent, int position, ResourceConditionModel model) {
					TextView tv = (TextView) inflater.inflate(R.layout.pop_net_action_filter, tagFlow_filters, false);
					tv.setText(model.name);
					return tv;
				}
			});
			filterClear.setOnClickListener(this);
			filterOver.setOnClickListener(this);
			// The popup spans the full screen width measured in initView.
			filterPop = new BasePopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			createPopupwindow(filterPop);
		}
		showPopupwindow(filterPop );
	}

	private void showSortTypePopupwindow() {
		if (sortTypePopupwindow == null) {
			View view = inflater.inflate(R.layout.pop_resource_sort_type, null);
			RadioGroup radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
			radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
					sortType = (String) radioButton.getTag();
					sortTypePopupwindow.dismiss();
					setInitalState(false);
				}
			});
			sortTypePopupwindow = new BasePopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			createPopupwindow(sortTypePopupwindow);
		}
		showPopupwindow(sortTypePopupwindow);
	}

	/**
	 * Applies the shared popup setup. A background drawable is set so that touches outside the
	 * popup can dismiss it, and the input method mode lets a keyboard appear inside it.
	 */
	private void createPopupwindow(BasePopupWindow popWindow) {
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setAnimationStyle(R.anim.popup_anim_in);
		popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popWindow.init();
	}

	/**
	 * Does nothing for a null popup or one already showing. Otherwise it dims the area below
	 * llFilter and drops the popup down from that anchor.
	 */
	private void showPopupwindow(BasePopupWindow popWindow) {
		if (popWindow != null && !popWindow.isShowing()) {
			popWindow.setDarkStyle(-1);
			popWindow.setDarkColor(Color.parseColor("#a0000000"));
			popWindow.resetDarkPosition();
			popWindow.darkBelow(llFilter);
			popWindow.showAsDropDown(llFilter, 0, 0);
		}
	}

	private void initTypePopWindow( ) {
		if (typePopWindow == null) {
			View view = inflater.inflate(R.layout.three_uni_view, null);
			ListView recycleView = (ListView)view.findViewById(R.id.third);
			popAdapter=new TeachResourceTypeAdapter(this);
			recycleView.setAdapter(popAdapter);
			popAdapter.setList(resourceTypeList);
			recycleView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					// Choosing an item that is already checked leaves typeId unchanged. The list
					// still reloads and the popup still closes.
					if (resourceTypeList != null && resourceTypeList.size() >= position) {
						ResourceType item = resourceTypeList.get(position);
						if (!item.isCheck()) {
							popAdapter.setSelectItem(position);
							typeId = item.getInnerCode();
							itvAllAction.setText(item.getName());
						}
					}
					setInitalState(false);
					typePopWindow.dismiss();
				}
			});

			typePopWindow = new BasePopupWindow(view, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			createPopupwindow(typePopWindow);

			// Runs only once, because it sits inside the null check that builds the popup.
			initGetInitalizal();
		}
	}

	@Override
	public void onRefresh() {
		startRefresh();
		adapter.setCanLoadMore(true);
		startPage = 1;
		list.clear();
		getList(true);
	}
	/**
	 * When nothing is loaded, the whole swipe container is hidden and the empty label is shown in
	 * its place.
	 */
	final void showNoData() {
		if (list.size() == 0) {
			empty.setVisibility(View.VISIBLE);
			swipeContainer.setVisibility(View.GONE);
		} else {
			empty.setVisibility(View.GONE);
			swipeContainer.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Fills resourceTypeList, which was handed to popAdapter in initTypePopWindow. It runs only
	 * when the server returns at least one type.
	 */
	private void initGetInitalizal() {
		Call<BaseListDataModel<ResourceType>> result = RetrofitClient.getApiInterface(this).getResourceTypeList(userId);
		result.enqueue(new ResponseCallBack<BaseListDataModel<ResourceType>>(result, this, true, "") {
			@Override
			public void onSuccess(Response<BaseListDataModel<ResourceType>> response) {
				if (response != null) {
					if (response.body().data.size() > 0) {
						ResourceType allType=new ResourceType("", "全部类型");
						resourceTypeList.add(allType);
						for (ResourceType type : response.body().data) {
							// Clears every server-side check flag, so that only the prepended
							// "全部类型" entry becomes selected through setSelectItem(0).
							type.setCheck(false);
							resourceTypeList.add(type);
						}
						popAdapter.setSelectItem(0);
					}
				}
			}
			@Override
			public void onField() {
			}
		});
	}
	public static final String MULTIPART_FORM_DATA = "multipart/form-data";
	/**
	 * Wraps a plain string as a request body whose media type is multipart/form-data, for use as
	 * one part in setParam's map.
	 */
	private RequestBody createPartFromString(String descriptionString) {
		return RequestBody.create(
				MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
	}
}
