/*
 * Shows one day's school entry and exit records in a list, with a date picker, two in/out check
 * boxes and a name search box that all re-query the server. Every filter change sets the date
 * string, the direction code and the page index in fields, then calls getRecord, which sends those
 * fields and either replaces or extends the shared list behind the adapter. searchRecord is a
 * separate query by student name that always replaces the list. A class-picker popup and a
 * class-list loader also write the selected class and header title, and both call getRecord
 * afterwards.
 */
package wksc.com.train.teachers.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.EnterClassAdapter;
import wksc.com.train.teachers.adapter.InOutRecordAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.EnterClass;
import wksc.com.train.teachers.modul.EnterModel;
import wksc.com.train.teachers.modul.InoutModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.pickview.TimePickerView;

/**
 * 出入校
 */
public class InOutRecordActivity extends BaseActivity {

    /**
     * Adapter for the record list; it is given the list field and is told again through setList
     * after each replacing query.
     */
    InOutRecordAdapter adapter;
    String headerTitleStr;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.rlv_schedule)
    RecyclerView rlvSchedule;
    @Bind(R.id.button)
    TextView button;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.search_label)
    TextView searchLabel;
    @Bind(R.id.in)
    CheckBox in;
    @Bind(R.id.out)
    CheckBox out;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * Date sent as nowDate, formatted with dateFormat as year-month-day, and also shown on the
     * date button.
     */
    private String currentTimeString;
    DateFormat dateFormat;
    TimePickerView timePickerView;
    /**
     * Records currently shown; getRecord and searchRecord clear and refill this same instance.
     */
    ArrayList<EnterModel> list = new ArrayList<>();
    private IConfig config;
    private String userId;
    /**
     * Classes shown in the popup; loadClassData adds to it without clearing, and the popup writes
     * each entry's checkState.
     */
    public ArrayList<EnterClass> groupList = new ArrayList<>();
    private EnterClass selectClass;
    View view;
    private LayoutInflater inflater;
    private PopupWindow popWindow;
    ListView elv_group = null;
    EnterClassAdapter popAdapter;
    /**
     * Page index sent as start; getRecord treats 1 as the first page and replaces the list, while
     * any other value appends the result to the adapter.
     */
    int start = 1;
    /**
     * Direction filter: empty means no filter, 10 goes with only the in box checked, and 20 with
     * only the out box checked.
     */
    private String enterType = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_out);
        // Binding must come before initView, because initView uses every bound view at once.
        ButterKnife.bind(this);
        config = CustomApplication.getApplication().getPreferenceConfig();
        // The user id falls back to an empty string when the preference is missing, and only
        // loadClassData sends it.
        userId = config.getString("userid", "");
        initView();
    }

    private void initView() {
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headerTitle.setRightImageResource(R.drawable.ic_chart);
        headerTitle.setRightText("统计");
        headerTitle.setTitle("出入校记录");
        headerTitle.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InOutAnalyseActivity.class);
            }
        });
        // Vertical linear layout for the record list; fixed size is declared because adding or
        // removing items does not change the list's own bounds.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvSchedule.setLayoutManager(manager);
        rlvSchedule.setHasFixedSize(true);
        adapter = new InOutRecordAdapter(this);
        rlvSchedule.setAdapter(adapter);
        adapter.setList(list);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // The first query uses today's date, so the button and the request agree from the start.
        currentTimeString = dateFormat.format(date);
        button.setText(currentTimeString);
        inflater = LayoutInflater.from(me);
        // Loads page 1 with no direction filter as soon as the screen opens.
        getRecord();
        hideKeyboard(editText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap only and then reused.
                if (timePickerView == null)
                    timePickerView = new TimePickerView(me,
                            TimePickerView.Type.YEAR_MONTH_DAY);
                // This passes the date captured when the screen was built, so the picker always
                // opens on that day, not on the last day chosen.
                timePickerView.setTime(date);
                timePickerView.show();
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // A new date starts again at page 1 so that the result replaces the list
                        // instead of appending to it.
                        currentTimeString = dateFormat.format(date);
                        button.setText(currentTimeString);
                        start = 1;
                        getRecord();
                    }
                });
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap hides the label and puts the search prompt in the hint instead.
                searchLabel.setVisibility(View.GONE);
                editText.setHint("请输入学生姓名查询");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text runs a name search; clearing the box returns to the
                // paged date query at page 1 with the current direction filter.
                if (s.length() > 0) {
                    searchRecord(s.toString());
                } else {
                    start = 1;
                    getRecord();
                }
            }
        });
        in.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both boxes checked or both unchecked gives the empty code, meaning all records.
                // For example, checking in while out is already checked sets 10 and then resets it
                // to empty.
                if (isChecked) {
                    enterType = "10";
                    if(out.isChecked()){
                        enterType = "";
                    }
                } else {
                    if(out.isChecked()){
                        enterType = "20";
                    }else{
                        enterType = "";
                    }
                }
                // Any change of filter starts again at page 1 so that the old rows are replaced.
                start = 1;
                getRecord();
            }
        });
        out.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This mirrors the in listener with the codes swapped: out alone gives 20, in
                // alone gives 10, and both or neither give empty.
                if (isChecked) {
                    enterType = "20";
                    if(in.isChecked()){
                        enterType = "";
                    }
                } else {
                    if(in.isChecked()){
                        enterType = "10";
                    }else{
                        enterType = "";
                    }
                }
                start = 1;
                getRecord();
            }
        });
    }

    /**
     * Sends date, page index and direction code as a parameter map and uses the fields as they are
     * when the call is made.
     */
    public void getRecord() {
        HashMap<String, String> param = new HashMap<>();
        param.put("nowDate", currentTimeString);
        param.put("start", String.valueOf(start));
        param.put("enterType", enterType);
        Call<BaseModel<InoutModel>> call = RetrofitClient.getApiInterface(me)
                .getRecord(param);
        call.enqueue(new ResponseCallBack<BaseModel<InoutModel>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<InoutModel>> response) {
                if (response != null) {
                    if (response.body().data!=null) {
                        // A page other than 1 is added after the rows already shown; the empty
                        // view is left as it is in this case.
                        if (start != 1) {
                            adapter.addData(response.body().data.getAaData());
                        } else {
                            // On page 1 a non-empty result replaces the list and hides the empty
                            // view, and an empty result clears the list and shows the empty view.
                            if (response.body().data.getAaData().size() > 0) {
                                list.clear();
                                list.addAll(response.body().data.getAaData());
                                adapter.setList(list);
                                empty.setVisibility(View.GONE);
                            } else {
                                list.clear();
                                adapter.setList(list);
                                empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onField() {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

        });
    }

    /**
     * Builds the class popup once and then only shows it again, with a list of classes from
     * groupList below the header's centre view.
     */
    private void showPopWindow() {
        DisplayMetrics dm = MeasureUtils.getScreenPix(this);
        if (popWindow == null) {
            view = inflater.inflate(R.layout.pop_class_post_list, null);
            // Full screen width and a third of the screen height in integer division, so for
            // example a 1920 pixel tall screen gives a 640 pixel tall popup.
            popWindow = new PopupWindow(view, dm.widthPixels, dm.heightPixels * 1 / 3, true);
            // The popup layout's all-classes row is hidden, so only real classes can be chosen.
            view.findViewById(R.id.layout_all).setVisibility(View.GONE);
            elv_group = (ListView) view.findViewById(R.id.elv_group);
            popAdapter = new EnterClassAdapter(me, false);
            popAdapter.setList(groupList);
            elv_group.setAdapter(popAdapter);
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            // Giving the window a background together with outside touchability lets a tap outside
            // it dismiss it.
            popWindow.setBackgroundDrawable(new BitmapDrawable());
            popWindow.setAnimationStyle(R.anim.popup_anim_in);
            popWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The background is dimmed to half alpha only when the popup is newly shown; the dismiss
        // listener below restores full alpha.
        if (popWindow != null && !popWindow.isShowing()) {
            popWindow.showAsDropDown(headerTitle.getCenterViewContainer(), 0, 0);
            popAdapter.notifyDataSetChanged();
            BackgroundAlphaUtils.setAlpha(me, 0.5f);
        }
        // The dismiss and item listeners are set again on each call, replacing the previous ones
        // on the same views.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(me, 1.0f);
            }
        });

        elv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only the entry whose class id equals the picked one is marked checked, and its
                // name becomes the header title; every other entry is unchecked.
                selectClass = (EnterClass) popAdapter.getItem(position);
                for (int i = 0; i < groupList.size(); i++) {
                    if (groupList.get(i).getClassId().equals(selectClass.getClassId())) {
                        groupList.get(i).checkState = true;
                        headerTitleStr = selectClass.getClassName();
                        headerTitle.setTitle(headerTitleStr);
                    } else {
                        groupList.get(i).checkState = false;
                    }
                }
                popAdapter.notifyDataSetChanged();
                popWindow.dismiss();
                // Sets start to 0 before reloading, so getRecord's start-not-1 branch adds the
                // result to the rows already shown.
                start = 0;
                getRecord();
            }
        });
    }

    /**
     * Fetches this user's classes, then selects the first one, puts its name in the header and
     * reloads the records.
     */
    private void loadClassData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        Call<BaseListDataModel<EnterClass>> call = RetrofitClient.getApiInterface(me).getClassList(param);
        // This call is registered with RequestManager, unlike the record queries.
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<EnterClass>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<EnterClass>> response) {
                if (response != null) {
                    groupList.addAll(response.body().data);
                    // An empty class list leaves the title, the selection and the records
                    // unchanged.
                    if (groupList.size() > 0) {
                        headerTitle.setTitle(groupList.get(0).getClassName());
                        selectClass = groupList.get(0);
                        getRecord();
                    }
                }
            }

            @Override
            public void onField() {

            }

        });
    }

    /**
     * Name search on the current date with start fixed at 0 and no direction code; it neither
     * reads nor changes the start field.
     */
    public void searchRecord(String username) {
        HashMap<String, String> param = new HashMap<>();
        param.put("username", username);
        param.put("nowDate", currentTimeString);
        param.put("start", "0");
        Call<BaseModel<InoutModel>> call = RetrofitClient.getApiInterface(me)
                .searchRecord(param);
        call.enqueue(new ResponseCallBack<BaseModel<InoutModel>>(call, me, false, "") {
            @Override
            public void onSuccess(Response<BaseModel<InoutModel>> response) {
                // A result with data always replaces the list, even when it is empty, but the
                // empty view is not updated here.
                if (response != null) {
                    if (response.body().data!=null) {
                        list.clear();
                        list.addAll(response.body().data.getAaData());
                        adapter.setList(list);
                    }
                }
            }

            @Override
            public void onField() {
            }

            @Override
            public void onStart() {
                super.onStart();
            }

        });
    }

    /**
     * Click handler that opens the class popup.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopWindow();
        }
    };
}
