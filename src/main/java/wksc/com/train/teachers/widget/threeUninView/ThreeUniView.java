/*
 * Runs a three-column cascading filter popup: stage, grade and subject lists, each shown by a
 * DataAdapter over one of the ArrayList fields. The constructor builds the popup, wires the
 * columns and requests the first column. Choosing a stage requests its grades, and choosing a
 * grade requests its subjects; each reply refills the next list with a leading "all" row and
 * selects it. Every accepted tap updates the id and name fields, clears what lies downstream and
 * calls the OnConditionSelect listener, so setOnConditionSelect has to be called before the user
 * can tap a row. getConditionString turns the chosen names into a breadcrumb.
 */
package wksc.com.train.teachers.widget.threeUninView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.GradClassModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;

/**
 * 三级联动选择视图
 */
public class ThreeUniView implements AdapterView.OnItemClickListener {
    private Context mContext;
    private View view;
    private LayoutInflater inflater;
    ListView firstView;
    ListView secendVeiw;
    ListView thirdView;

    private DataAdapter firstAdapter;
    private DataAdapter secendAdapter;
    private DataAdapter thirdAdapter;



    private String userId;//个人ID
    private IConfig config;//获取UID的方法

    /**
     * Lists handed to the adapters once in the constructor; afterwards they are only cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<GradClassModel> gradations = new ArrayList<>();
    private ArrayList<GradClassModel> grades = new ArrayList<>();
    private ArrayList<GradClassModel> classes = new ArrayList<>();

    /**
     * Current filter values; blank means no restriction at that level, which the isBlank checks in
     * onItemClick rely on.
     */
    private String gradationId = "";
    private String gradeId = "";
    private String courseCode = "";

    /**
     * Display names for getConditionString; they start empty, so the breadcrumb stays empty until
     * a stage is tapped.
     */
    private String gradationName = "";
    private String gradName = "";
    private String courseName = "";

    private View llFilter;
    private BasePopupWindow filterPop;

    public String getGradationId() {
        return gradationId;
    }

    public void setGradationId(String gradationId) {
        this.gradationId = gradationId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String course) {
        this.courseCode = course;
    }

    private OnConditionSelect onConditionSelect;

    public void setOnConditionSelect(OnConditionSelect onConditionSelect) {
        this.onConditionSelect = onConditionSelect;
    }

    public ThreeUniView(Context mContext, View llFilter, DisplayMetrics dm) {
        this.mContext = mContext;
        this.llFilter = llFilter;
        inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.three_uni_view, null);

        firstView = (ListView) view.findViewById(R.id.first);
        firstView.setVisibility(View.VISIBLE);
        secendVeiw = (ListView) view.findViewById(R.id.secend);
        secendVeiw.setVisibility(View.VISIBLE);
        thirdView = (ListView) view.findViewById(R.id.third);
        // mContext has to be an Activity, since each DataAdapter receives it through this cast.
        firstAdapter = new DataAdapter((Activity) mContext, 1);
        firstAdapter.setList(gradations);
        secendAdapter = new DataAdapter((Activity) mContext, 2);
        secendAdapter.setList(grades);
        thirdAdapter = new DataAdapter((Activity) mContext, 3);
        thirdAdapter.setList(classes);
        firstView.setAdapter(firstAdapter);
        secendVeiw.setAdapter(secendAdapter);
        thirdView.setAdapter(thirdAdapter);
        // The stored user id has to be read before getGradationList, which sends it as its only
        // request parameter.
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        getGradationList();

        firstView.setOnItemClickListener(this);
        secendVeiw.setOnItemClickListener(this);
        thirdView.setOnItemClickListener(this);

        // filterPop is still null here, so each instance builds its popup once, at full screen
        // width and half screen height.
        if (filterPop == null) {
            filterPop = new BasePopupWindow(view, dm.widthPixels, dm.heightPixels / 2, true);
            createPopupwindow();
        }
    }

    /**
     * Requests the grades for the current gradationId. A non-empty reply becomes an "all grades"
     * row followed by the returned rows, with row 0 selected. An empty reply leaves the list
     * empty. A null body or a failed call leaves the list unchanged.
     */
    private void getGradeList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("gradationId", gradationId);
        Call<BaseListDataModel<GradClassModel>> call = RetrofitClient.getApiInterface(mContext).getGradationList(param);
        call.enqueue(new ResponseCallBack<BaseListDataModel<GradClassModel>>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<GradClassModel>> response) {
                if (response.body() != null) {
                    grades.clear();
                    if (response.body().data.size() > 0) {
                        GradClassModel gradClassModel = new GradClassModel("", "全部年级", "");
                        grades.add(gradClassModel);
                        for (GradClassModel m : response.body().data) {
                            // Incoming rows are unchecked, so after setSelectItem(0) the "all" row
                            // is the only checked row in the new list.
                            m.setCheck(false);
                            grades.add(m);
                        }
                        // Because row 0 ends up checked, tapping "all grades" again is ignored by
                        // onItemClick. Three grades from the server give four rows, with row 0
                        // highlighted.
                        secendAdapter.setSelectItem(0);
                    }
                    secendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Loads the first column for userId with the same fill pattern: an "all stages" row first,
     * then the returned rows, with row 0 selected. The preselection leaves gradationId and the
     * names untouched, so the breadcrumb stays empty until a tap.
     */
    private void getGradationList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        Call<BaseListDataModel<GradClassModel>> call = RetrofitClient.getApiInterface(mContext).getGradationList(param);
        call.enqueue(new ResponseCallBack<BaseListDataModel<GradClassModel>>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<GradClassModel>> response) {
                if (response.body() != null) {
                    gradations.clear();
                    if (response.body().data.size() > 0) {
                        GradClassModel gradClassModel = new GradClassModel("", "全部学段", "");

                        gradations.add(gradClassModel);

                        for (GradClassModel m : response.body().data) {
                            m.setCheck(false);
                            gradations.add(m);
                        }
                        firstAdapter.setSelectItem(0);
                    }
                    firstAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Requests subjects for the chosen grade and stage, filling the third column with an "all
     * subjects" row first and selecting it.
     */
    private void getClassList() {
        HashMap<String, String> param = new HashMap<>();
        param.put("gradeId", gradeId);
        param.put("gradationId", gradationId);

        // Refreshes the stored userId; this request itself sends only the two ids.
        config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        Call<BaseListDataModel<GradClassModel>> call = RetrofitClient.getApiInterface(mContext).getGradationList(param);
        call.enqueue(new ResponseCallBack<BaseListDataModel<GradClassModel>>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<GradClassModel>> response) {
                if (response.body() != null) {
                    classes.clear();
                    if (response.body().data.size() > 0) {
                        GradClassModel gradClassModel = new GradClassModel("", "全部学科", "");
                        classes.add(gradClassModel);
                        for (GradClassModel m : response.body().data) {
                            m.setCheck(false);
                            classes.add(m);
                        }
                        thirdAdapter.setSelectItem(0);
                    }
                    thirdAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Dispatches on the tapped column. A tap on the already checked row is ignored, so repeated
     * taps neither refetch nor notify the listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.first:
                GradClassModel gradClassModel = gradations.get(position);
                if (!gradClassModel.getCheck()) {
                    gradationId = gradClassModel.getId();
                    gradationName = gradClassModel.getName();
                    // A new stage resets grade and subject to their "all" state, both id and
                    // display name, before the lower columns change.
                    gradeId = "";
                    courseCode = "";
                    gradName = "全部年级";
                    courseName = "全部学科";
                    firstAdapter.setSelectItem(position);
                    // The "all stages" row has a blank id, so both lower columns are emptied and
                    // nothing is fetched. A real stage empties only the subject column and fetches
                    // grades; the grade column keeps its old rows until the reply replaces them.
                    if (StringUtils.isBlank(gradationId)) {
                        grades.clear();
                        classes.clear();
                        secendAdapter.notifyDataSetChanged();
                        thirdAdapter.notifyDataSetChanged();
                    } else {
                        classes.clear();
                        thirdAdapter.notifyDataSetChanged();
                        getGradeList();
                    }
                    // Called right away, before any grade request completes, so the listener sees
                    // the new ids at once.
                    onConditionSelect.conditionSelect();
                }
                break;
            case R.id.secend:
                GradClassModel gradClassModel1 = grades.get(position);
                if (!gradClassModel1.getCheck()) {
                    gradeId = gradClassModel1.getId();
                    gradName = gradClassModel1.getName();;
                    courseCode = "";
                    courseName = "全部学科";
                    secendAdapter.setSelectItem(position);
                    // As with stages, the "all grades" row's blank id empties the subject column
                    // instead of fetching.
                    if (StringUtils.isBlank(gradeId)) {
                        classes.clear();
                        thirdAdapter.notifyDataSetChanged();
                    } else {
                        getClassList();
                    }
                    onConditionSelect.conditionSelect();
                }
                break;
            case R.id.third:
                // Subjects end the chain: only the code and name change, and no request is made.
                GradClassModel gradClassModel2 = classes.get(position);
                if (!gradClassModel2.getCheck()) {
                    courseName = gradClassModel2.getName();;
                    courseCode = gradClassModel2.getCode();
                    thirdAdapter.setSelectItem(position);
                    onConditionSelect.conditionSelect();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Joins the names with ">", stopping at the first blank level and dropping the trailing
     * separator. Stage "X" with grade "Y" and a blank subject gives "X>Y". Right after a stage tap
     * it reads "X>全部年级>全部学科", and a blank stage yields an empty builder.
     */
    public StringBuilder getConditionString() {
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isBlank(gradationName)) {
            sb.append(gradationName + ">");
            if (!StringUtils.isBlank(gradName)) {
                sb.append(gradName + ">");
                if (!StringUtils.isBlank(courseName)) {
                    sb.append(courseName);
                }else {
                    sb.deleteCharAt(sb.length()-1);
                }
            } else {
                sb.deleteCharAt(sb.length()-1);
            }
        }
        return sb;
    }

    /**
     * 条件选择popwindow
     */
    @SuppressWarnings("deprecation")
    private void createPopupwindow() {
        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup dismiss it; older Android releases need the background for that.
        filterPop.setFocusable(true);
        filterPop.setOutsideTouchable(true);
        filterPop.setBackgroundDrawable(new BitmapDrawable());
        filterPop.setAnimationStyle(R.anim.popup_anim_in);
        filterPop.setInputMethodMode(1);
        filterPop.setSoftInputMode(16);
        filterPop.init();
    }

    /**
     * 显示条件选择popwindow
     */
    public void showPopupwindow() {
        // Does nothing while the popup is showing, so repeated calls don't reopen it. Otherwise it
        // applies the dark styling anchored to llFilter and shows the popup directly below that
        // view with no offset.
        if (filterPop != null && !filterPop.isShowing()) {
            filterPop.setDarkStyle(-1);
            filterPop.setDarkColor(Color.parseColor("#a0000000"));
            filterPop.resetDarkPosition();
            filterPop.darkBelow(llFilter);
            filterPop.showAsDropDown(llFilter, 0, 0);
        }
    }

    /**
     * Notified after each accepted selection in any column; receivers then read the ids through
     * the getters or the text through getConditionString.
     */
    public interface OnConditionSelect {
        void conditionSelect();
    }

}
