/*
 * Shows a two-level resource-type filter as a popup of two side-by-side lists, and tells a
 * listener which entry was chosen. The constructor binds the lists to the adapters and starts an
 * asynchronous fetch of types for the stored user id. The fetch fills the top-level list and keeps
 * child types in a side list. A click on a top-level entry rebuilds the second list from that side
 * list. showPopupwindow() drops the popup below the filter bar, and getConditionString() reports
 * the current choice as text.
 */
package wksc.com.train.teachers.widget.threeUninView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.ResourceType;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;

public class TwoUniView implements AdapterView.OnItemClickListener {

	ListView firstView;
	ListView secendVeiw;
	private View view;
	private LayoutInflater inflater;
	private Context mContext;
	private TwoUniAdapter firstAdapter;
	private TwoUniAdapter secendAdapter;
	/**
	 * Every fetched type plus the leading placeholder, in server order.
	 */
	private ArrayList<ResourceType> resourceTypeList = new ArrayList<ResourceType>();
	private ArrayList<ResourceType> firstData = new ArrayList<ResourceType>();
	private ArrayList<ResourceType> scendData = new ArrayList<ResourceType>();
	public ArrayList<ResourceType> getScendData() {
		return scendData;
	}

	public ArrayList<ResourceType> getFirstData() {
		return firstData;
	}

	/**
	 * Child types (non-empty parent id) kept aside; scendData is rebuilt from it on each top-level
	 * click.
	 */
	private ArrayList<ResourceType> secondList = new ArrayList<ResourceType>();
	/**
	 * Both names start empty, so getConditionString() returns nothing until a first-list click.
	 */
	private String firstTypeName = "";
	private String secondTypeName = "";
	private String userId;
	private String innerCode = "";
	private String name = "";
	private IConfig config;
	private BasePopupWindow filterPop;
	private View llFilter;
	/**
	 * The adapters are given firstData and scendData themselves, so later in-place changes to
	 * those lists are what the lists display. The context is cast to Activity, so it must be one.
	 * The popup spans the full screen width and half the screen height.
	 */
	public TwoUniView(Context context, View llfilter,
			DisplayMetrics dm) {
		mContext = context;
		llFilter = llfilter;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.three_uni_view, null);
		firstView = (ListView) view.findViewById(R.id.first);
		firstView.setVisibility(View.VISIBLE);
		secendVeiw = (ListView) view.findViewById(R.id.secend);
		secendVeiw.setVisibility(View.VISIBLE);

		firstAdapter = new TwoUniAdapter((Activity) mContext, 1);
		firstAdapter.setList(firstData);
		secendAdapter = new TwoUniAdapter((Activity) mContext, 2);
		secendAdapter.setList(scendData);
		firstView.setAdapter(firstAdapter);
		secendVeiw.setAdapter(secendAdapter);
		config=CustomApplication.getApplication().getPreferenceConfig();
		userId=config.getString("userid", "");
		// Runs asynchronously, so both lists are still empty when the popup is built below.
		gettyps();

		firstView.setOnItemClickListener(this);
		secendVeiw.setOnItemClickListener(this);
		if (filterPop == null) {
			filterPop = new BasePopupWindow(view, dm.widthPixels,
					dm.heightPixels / 2, true);
			createPopupwindow();
		}
	}

	public interface OnConditionSelect {
		void conditionSelect(int index, int level);
	}

	private OnConditionSelect onConditionSelect;

	public void setOnConditionSelect(OnConditionSelect onConditionSelect) {
		this.onConditionSelect = onConditionSelect;
	}

	/**
	 * Splits the response by parent id: entries without one go to firstData, the rest to
	 * secondList, with every check flag reset. Example: A (no parent), B (parent A), C (no parent)
	 * gives firstData [placeholder, A, C], secondList [B], resourceTypeList [placeholder, A, B,
	 * C]. An empty response leaves every list untouched.
	 */
	private void gettyps() {
		Call<BaseListDataModel<ResourceType>> result = RetrofitClient
				.getApiInterface(mContext).getResourceTypeList(userId);
		result.enqueue(new ResponseCallBack<BaseListDataModel<ResourceType>>(
				result, mContext, true, "") {
			@Override
			public void onSuccess(
					Response<BaseListDataModel<ResourceType>> response) {
				if (response != null
						&& response.body().data.size() > 0) {
					ResourceType m = new ResourceType("", "全部类型");
					resourceTypeList.add(m);
					for (ResourceType key : response.body().data) {
						key.setCheck(false);
						if (StringUtils.isEmpty(key.getParentId())) {
							firstData.add(key);
						} else {
							secondList.add(key);
						}
						resourceTypeList.add(key);
					}
					// The placeholder goes in after the loop so it sits ahead of all top-level
					// entries, and is selected by default.
					firstData.add(0,m);
					firstAdapter.setSelectItem(0);
				}
			}

			@Override
			public void onField() {

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// The two lists share this listener, so the clicked list's view id picks the branch.
		switch (arg0.getId()) {
		case R.id.first:
			ResourceType resourceType = firstData.get(position);
			// A click on an entry whose check flag is already set is ignored, and the listener is
			// not called.
			if (!resourceType.isCheck()) {
				innerCode = resourceType.getInnerCode();
				name = resourceType.getName();
				firstAdapter.setSelectItem(position);
				firstTypeName = resourceType.getName();
				// Picking a new parent resets the second-level name to the all-entry label.
				secondTypeName = "全部";
					Iterator<ResourceType> itea = secondList.iterator();
					scendData.clear();
					while (itea.hasNext()) {
						ResourceType item = itea.next();
						if (item.getParentId().equals(resourceType.getId())) {
							scendData.add(item);
						}
					}
				// A parent with no children leaves the second list empty, with no leading entry.
				// Otherwise the first row is a synthetic entry named after the parent, so position
				// 0 of the second list always means the whole parent.
				if(scendData.size()>0)
				{
					scendData.add(0,new ResourceType("",resourceType.getName()));
					secendAdapter.setSelectItem(0);
				}
				onConditionSelect.conditionSelect(position, 1);
			}
			
			break;
		case R.id.secend:
			ResourceType item = scendData.get(position);
			if (!item.isCheck()) {
				innerCode = item.getInnerCode();
				name = item.getName();
				// Position 0 is the synthetic parent entry, so the all label is recorded instead
				// of its name.
				if (position == 0) {
					secondTypeName = "全部";
				} else {
					secondTypeName = item.getName();
				}
				secendAdapter.setSelectItem(position);
				onConditionSelect.conditionSelect(position, 2);
			}
			
			break;
		default:
			break;
		}
	}

	private void createPopupwindow() {
		filterPop.setFocusable(true);
		filterPop.setOutsideTouchable(true);
		// A background drawable is set so the outside-touchable setting can dismiss the popup on
		// an outside tap.
		filterPop.setBackgroundDrawable(new BitmapDrawable());
		filterPop.setAnimationStyle(R.anim.popup_anim_in);
		filterPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		filterPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		filterPop.init();
	}

	public void showPopupwindow() {
		// Does nothing if the popup is already showing, so repeated taps do not stack dim layers.
		if (filterPop != null && !filterPop.isShowing()) {
			filterPop.setDarkStyle(-1);// 设置阴影透明度
			filterPop.setDarkColor(Color.parseColor("#a0000000")); // 设置阴影颜色
			filterPop.resetDarkPosition();
			filterPop.darkBelow(llFilter);
			filterPop.showAsDropDown(llFilter, 0, 0);
		}
	}
	/**
	 * Builds "first>second". Example: first "Math" with nothing picked below gives "Math>全部". Any
	 * first-list click sets secondTypeName, so the ">" is always followed by a name.
	 */
	public StringBuilder getConditionString() {
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isBlank(firstTypeName)) {
			sb.append(firstTypeName + ">");
			if (!StringUtils.isBlank(secondTypeName)) {
				sb.append(secondTypeName);
			}
		}
		return sb;

	}

}
