/*
 * Shows one course's test for the signed-in user and opens it in a web page. onCreate reads the
 * course from the fragment arguments and the user id from preferences. loadData fetches the test
 * name, its URL id and the latest attempt; a tap on the test button then calls getUrl, which asks
 * the server for the test URL and launches TrainWebActivity with it. The fragment listens on the
 * default EventBus from onCreate to onDestroy, and a TestFinish event reloads the test and records
 * a learning track. getCourseWorkList fills a list adapter with the course's work items.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.TrainWebActivity;
import wksc.com.train.teachers.adapter.CourseWorkAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.TestFinish;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.modul.LearnTrack;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;
import wksc.com.train.teachers.modul.TrainStudyListInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;

/**
 * Acts as its own click listener, so the single test button is routed through onClick.
 */
public class TrainCourseTestFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.testName)
    TextView testName;
    @Bind(R.id.doneTime)
    TextView doneTime;
    @Bind(R.id.btn_test)
    Button btnTest;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.rl_top)
    LinearLayout rl_top;
    @Bind(R.id.rlv_train_work)
    RecyclerView rlv_train_work;

    Bundle bd;
    String testUrl;
    TrainCourseTestInfo item;
    private Context mContext;
    TrainStudyListInfo trainStudyListInfo;
    private IConfig config;
    private String courseId;
    private String userId;
    private CourseWorkAdapter trainClassWorkAdapter;
    private ArrayList<CourseWorkModel> classWorkModels = new ArrayList<>();

    /**
     * These ids are filled in by a successful loadData; before that, testUrlId is empty and uctId
     * is null when getUrl builds its parameters.
     */
    String testUrlId = "";
    String uctId;
    String testId = "";

    /**
     * Stores the study-list entry under the key "TrainStudyListInfo", the same key onCreate reads
     * back, so the two must change together.
     */
    public static TrainCourseTestFragment newInstance(TrainStudyListInfo trainStudyListInfo) {
        Bundle args = new Bundle();
        args.putParcelable("TrainStudyListInfo", trainStudyListInfo);
        TrainCourseTestFragment fragment = new TrainCourseTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the Retrofit calls in loadData and getUrl, which therefore need the fragment to
        // have been attached first.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so TestFinish events still arrive after
        // onDestroyView has unbound the views; that is why loadData null-checks them.
        EventBus.getDefault().register(this);
        Bundle bd = getArguments();
        if (bd != null) {
            trainStudyListInfo = bd.getParcelable("TrainStudyListInfo");
            // The class course id is sent as "courseId" in loadData and the intent, and as
            // "classCourseId" in getCourseWorkList.
            courseId = trainStudyListInfo.classCourseId;
        }
        config = CustomApplication.getApplication().getPreferenceConfig();
        // Falls back to an empty string when no user id has been stored.
        userId = config.getString("userid", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_train_course_test, null);
        ButterKnife.bind(this, view);
        // Lets a long test name scroll inside its TextView.
        testName.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnTest.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainClassWorkAdapter = new CourseWorkAdapter(getContext());
        rlv_train_work.setLayoutManager(linearLayoutManager);
        rlv_train_work.addItemDecoration(
                new DividerItemDecoration(getContext(), 1));
        rlv_train_work.setAdapter(trainClassWorkAdapter);
        // The adapter gets the same list instance that getCourseWorkList clears and refills, so
        // notifyDataSetChanged alone shows the new data.
        trainClassWorkAdapter.setList(classWorkModels);
        trainClassWorkAdapter.setCanLoadMore(true);
        trainClassWorkAdapter.setShowNotify(false);

        return view;
    }

    /**
     * Fetches the test for courseId and userId, fills the name and last-attempt text, and stores
     * testUrlId and uctId for getUrl. When the response holds no data, the empty view is shown
     * instead.
     */
    public void loadData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("courseId", courseId);
        param.put("userId", userId);
        RetrofitClient client = new RetrofitClient();

        Call<BaseModel<TrainCourseTestInfo>> call = client.getApiInterface(mContext).getTest(param);
        call.enqueue(new ResponseCallBack<BaseModel<TrainCourseTestInfo>>(call, mContext, true,"") {

            @Override
            public void onSuccess(Response<BaseModel<TrainCourseTestInfo>> response) {
                if (response != null) {
                    if (response.body().data != null) {
                        item = response.body().data;
                        // Views are checked for null because the response can arrive after
                        // onDestroyView has unbound them.
                        if (testName != null)
                            testName.setText(item.courseTest.testName);
                        testUrlId = item.courseTest.testUrlId;
                        if (doneTime != null)
                            doneTime.setText(item.courseTestDone!=null ? "最近考试时间:" + item.courseTestDone.createTime.substring(0, 16) + "," + "考试分数:" + item.courseTestDone.testScore : "");
                        // Becomes empty when there is no earlier attempt, and is then passed as
                        // such to getTestUrl and addLearnTrack.
                        uctId = item.courseTestDone!=null?item.courseTestDone.uctId:"";
                    } else {
                        if (empty != null)
                            empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                getUrl();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the test page URL using the ids stored by loadData. The activity starts only when
     * both this response's data and item are non-null, so a tap before loadData succeeds opens
     * nothing.
     */
    private void getUrl() {
        HashMap<String, String> param = new HashMap<>();
        param.put("testUrlId", testUrlId);
        param.put("uctId", uctId);
        param.put("userId", userId);
        RetrofitClient client = new RetrofitClient();
        Call<BaseModel<TrainCourseTestInfo>> call = client.getApiInterface(mContext).getTestUrl(param);
        call.enqueue(new ResponseCallBack<BaseModel<TrainCourseTestInfo>>(call, mContext, true,"请稍后...") {

            @Override
            public void onSuccess(Response<BaseModel<TrainCourseTestInfo>> response) {
                if (response != null) {
                    if (response.body().data != null && item != null) {
                        testUrl = response.body().data.url;
                        // The intent carries the test name as title, the test's activityId, its
                        // courseTestId as resourceId, and the class and study-list info.
                        Intent intent = new Intent(getContext(), TrainWebActivity.class);
                        intent.putExtra("url",testUrl);
                        intent.putExtra("title", item.courseTest.testName);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("activityId", item.courseTest.activityId);
                        intent.putExtra("resourceId", item.courseTest.courseTestId);
                        intent.putExtra("classId", trainStudyListInfo.classId);
                        intent.putExtra("trainStudyListInfo", trainStudyListInfo);
                        // Started for a result with request code 0x123.
                        startActivityForResult(intent,0x123);
                    }
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    /**
     * loadData runs asynchronously, so addLearnTrack receives the uctId held before the reload,
     * not the one from the new response.
     */
    @Subscribe
    public void onEvent(TestFinish testFinish) {
        loadData();
        addLearnTrack(uctId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void addLearnTrack(String recordId) {
        // The device's Android release string is sent with the prefix "Android " as the second
        // LearnTrack field.
        String phoneSDK = Build.VERSION.RELEASE;
        // Sends the test attempt id as the record id; the response body is not used.
        Call<BaseModel> call = RetrofitClient.getApiInterface(getContext()).addLearnTrack(new LearnTrack(recordId, "Android " + phoneSDK));
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "") {

            @Override
            public void onSuccess(Response<BaseModel> response) {
            }

            @Override
            public void onField() {
            }
        });
    }

    /**
     * 在线课堂任务列表
     */
    public void getCourseWorkList() {
        // Requests the work items for this user and class course.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("classCourseId", courseId);

        Call<BaseListDataModel<CourseWorkModel>> call = RetrofitClient.getApiInterface(getContext()).getCourseWorkList(params);
        call.enqueue(new ResponseCallBack<BaseListDataModel<CourseWorkModel>>(call, getContext(), true,"") {
            @Override
            public void onSuccess(Response<BaseListDataModel<CourseWorkModel>> response) {
                if (response != null) {
                    // Clearing and refilling keeps the list reference the adapter holds, and each
                    // successful response replaces the whole contents rather than appending.
                    classWorkModels.clear();
                    classWorkModels.addAll(response.body().data);
                    trainClassWorkAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onField() {
            }
        });
    }
}
