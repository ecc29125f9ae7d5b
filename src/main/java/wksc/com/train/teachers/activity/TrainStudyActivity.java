/*
 * Shows one training class's courses, assignments and exams in three lists, all filled from a
 * single paged request. getData loads courses five at a time, keyed by pageNumber; only the first
 * page refills the assignment and exam lists. Tapping a course first asks the server whether it
 * may be opened in sequence, and tapping an exam starts it on the server before opening the review
 * screen. A scan result or a posted ClassExam event resets pageNumber to 1 and reloads. The
 * "StudyItem" extra must be read before the first getData call, because the request needs its
 * class id.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainClassTestAdapter;
import wksc.com.train.teachers.adapter.TrainClassWorkAdapter;
import wksc.com.train.teachers.adapter.TrainStudyAdapter;
import wksc.com.train.teachers.interfaces.ApiInterface;
import wksc.com.train.teachers.modul.BaseCodeIntModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassExam;
import wksc.com.train.teachers.modul.ClassLearnInfo;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.modul.LearnTrack;
import wksc.com.train.teachers.modul.TrainClassModel;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;
import wksc.com.train.teachers.modul.TrainStudyListInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;
import wksc.com.train.teachers.widget.recycleview.RecyclerOnScrollListener;

/**
 * Screen state is shared between the scroll listener, the click listeners and several network
 * callbacks, all of which run on the main thread.
 */
public class TrainStudyActivity extends BaseActivity {
    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeadBar;
    @Bind(R.id.rlv_train)
    RecyclerView rlvTrain;
    private TrainStudyAdapter adapter;
    @Bind(R.id.rlv_train_work)
    RecyclerView rlv_train_work;
    @Bind(R.id.rlv_train_test)
    RecyclerView rlv_train_test;
    @Bind(R.id.empty)
    View empty;
    @Bind(R.id.work_label)
    View work_label;
    @Bind(R.id.test_label)
    View test_label;
    /**
     * Read from preferences in initView. It is an empty string when no "userid" is stored, and it
     * is sent as-is with every request.
     */
    private String userId;
    /**
     * A 1-based page index sent as "start". Every successful response increments it, and each full
     * reload sets it back to 1.
     */
    private int pageNumber = 1;
    private TrainClassWorkAdapter trainClassWorkAdapter;
    private TrainClassTestAdapter trainClassTestAdapter;
    /**
     * One bundle reused for every navigation, so extras put by an earlier click stay in it
     * alongside the new ones.
     */
    Bundle  bd;

    private LinearLayoutManager manager;
    /**
     * Links the scanner launch in onRequestPermissionsResult to the result handled in
     * onActivityResult.
     */
    private static final int RC_SCAN = 3;

    /**
     * These three lists are handed to their adapters once and then changed in place, so a clear or
     * addAll shows on screen only after the matching notifyDataSetChanged.
     */
    private ArrayList<TrainStudyListInfo> list = new ArrayList<>();
    private ArrayList<ClassWork> classWorkModels =new ArrayList<>();
    private ArrayList<ClassExam> classExams =new ArrayList<>();
    /**
     * The class being viewed, taken from the launching intent. It supplies classId to getData and
     * to successively.
     */
    private TrainClassModel item;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so OnEvent can only fire while the
        // activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_train_study);
        ButterKnife.bind(this);

        initView();
        // Must be set before getData runs below, since getData calls item.getClassId().
        item = getIntent().getParcelableExtra("StudyItem");
        adapter = new TrainStudyAdapter(me);
        trainClassWorkAdapter =new TrainClassWorkAdapter(me);
        trainClassTestAdapter =new TrainClassTestAdapter(me);

        manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rlvTrain.setLayoutManager(manager);
        rlvTrain.addItemDecoration(new DividerItemDecoration(me, LinearLayoutManager.VERTICAL));
        rlvTrain.setAdapter(adapter);


        LinearLayoutManager manager1 = new LinearLayoutManager(me);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_train_work.setLayoutManager(manager1);
        rlv_train_work.addItemDecoration(new DividerItemDecoration(me, LinearLayoutManager.VERTICAL));
        rlv_train_work.setAdapter(trainClassWorkAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(me);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_train_test.setLayoutManager(layoutManager1);
        rlv_train_test.addItemDecoration(new DividerItemDecoration(me, LinearLayoutManager.VERTICAL));
        rlv_train_test.setAdapter(trainClassTestAdapter);

        // The course adapter starts in load-more mode. getData switches this off once a page comes
        // back with fewer than five courses.
        adapter.setList(list);
        adapter.setCanLoadMore(true);
        adapter.setShowNotify(false);

        trainClassWorkAdapter.setList(classWorkModels);
        trainClassWorkAdapter.setCanLoadMore (true);
        trainClassWorkAdapter.setShowNotify (false);


        trainClassTestAdapter.setList(classExams);
        trainClassTestAdapter.setCanLoadMore (true);
        trainClassTestAdapter.setShowNotify (false);

        // First load uses pageNumber 1, which also fills the assignment and exam lists.
        getData();

        rlv_train_test.addOnItemTouchListener(new OnRecyclerItemClickListener(rlv_train_test) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The layout position indexes classExams directly because the exam adapter
                // displays that same list.
                int position = vh.getLayoutPosition();
                if (bd == null) {
                    bd = new Bundle();
                }
                startClassTest(classExams.get(position));
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        rlvTrain.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvTrain) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                // Position maps straight into list. The course is opened only if the server's
                // order check in successively allows it.
                TrainStudyListInfo info = list.get(position);
                successively(info);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });

        rlvTrain.addOnScrollListener(new RecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Scrolling to the end requests the next page only while the adapter still allows
                // loading more.
                if (adapter.isCanLoadMore()) {
                    getData();
                }
            }
        });

    }

    private void initView() {
        titleHeadBar.setTitle("培训学习");
        titleHeadBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
    }

    int originSize;

    /**
     * Builds the paged request from userId, pageNumber, a fixed length of 5 and the class id. For
     * example, page 1 with 5 courses moves pageNumber to 2 and keeps loading enabled; if page 2
     * then returns 3 courses, loading is switched off and pageNumber becomes 3.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId"  , userId);
        params.put("start"   , String.valueOf(pageNumber));
        params.put("length"  , "5");
        params.put("classId" , item.getClassId());
        Call<BaseCodeIntModel<ClassLearnInfo>> call = RetrofitClient.getApiInterface(me).getClassLearningInfo(params);
        call.enqueue(new ResponseCallBack<BaseCodeIntModel<ClassLearnInfo>>(call, this, true, "") {
            @Override
            public void onSuccess(Response<BaseCodeIntModel<ClassLearnInfo>> response) {
                if (response != null) {
                    originSize = list.size();
                    // A missing body, missing data or empty course list skips all list changes. On
                    // a reload this leaves the old rows in place.
                    if (response.body().data!=null&&response.body().data.courseList!=null&&response.body().data.courseList.size()>0) {
                        // Page 1 replaces the contents of all three lists instead of appending to
                        // them.
                        if (pageNumber == 1) {
                            list.clear();
                            classWorkModels.clear();
                            classExams.clear();
                        }
                        list.addAll(response.body().data.courseList);
                        // Assignments and exams are not paged, so they are taken only from the
                        // first page's response.
                        if (pageNumber == 1) {
                            classWorkModels.addAll(response.body().data.workList);
                            classExams.addAll(response.body().data.examList);
                        }
                        adapter.notifyDataSetChanged();
                        trainClassWorkAdapter.notifyDataSetChanged();
                        trainClassTestAdapter.notifyDataSetChanged();
                        adapter.setShowNotify(true);

                        // A page shorter than the requested length of 5 is treated as the last
                        // one.
                        if (response.body().data.courseList.size() < Integer.valueOf("5")) {
                            adapter.setCanLoadMore(false);
                        }
                    }
                    // Incremented even when the response carried no courses.
                    pageNumber ++;
                    showNoData();
                }

            }


            @Override
            public void onField() {

            }
        });
    }

    /**
     * The empty view depends only on the course list, so it can show even when assignments or
     * exams exist.
     */
    private void showNoData() {
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scanner result is handled. The scanned text comes back in the
        // "ScanResult" extra.
        if (requestCode == RC_SCAN && resultCode == RESULT_OK) {
            String result = data.getStringExtra("ScanResult");
            doCommit(result);

        }
    }

    /*
    * 提交
    * */
    private void doCommit(String decode) {
        // Sends the scanned string with userId to the ScanSign endpoint. On success it shows the
        // server's message and reloads everything from page 1.
        Logger.i("Digital_Teacher",decode);
        ApiInterface apiConfig = RetrofitClient.getApiInterface(me);
        Call<BaseModel> call = apiConfig.ScanSign(userId,decode);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showShortMessage(me,response.body().message);
                // Resetting the page and re-enabling load-more makes getData clear and refill all
                // three lists.
                pageNumber = 1;
                adapter.setCanLoadMore(true);
                getData();

            }

            @Override
            public void onField() {

            }
        });

    }

    /**
     * Runs when a ClassExam is posted on the default EventBus. It reloads the screen from page 1
     * and records a learning track under that exam's businessId.
     */
    @Subscribe
    public void OnEvent(ClassExam info) {
        pageNumber = 1;
        adapter.setCanLoadMore(true);
        getData();
        addLearnTrack(info.getBusinessId());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /*
    * 开始考试
    * @param classExam
    * */
    private void startClassTest(final ClassExam classExam) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("businessId", classExam.getBusinessId());
        param.put("paperId", classExam.getPaperId());
        param.put("userId", userId);

        new RetrofitClient();
        // The exam is started on the server first. The returned test info and the tapped exam are
        // then passed to TrainTestReviewActivity under the "ClassTestInfo" and "ClassTestFragment"
        // keys.
        Call<BaseModel<TrainCourseTestInfo>> call = RetrofitClient.getApiInterface(me).startClassTest(param);
        call.enqueue(new ResponseCallBack<BaseModel<TrainCourseTestInfo>>(call, me, true, "请稍后...") {
            @Override
            public void onSuccess(Response<BaseModel<TrainCourseTestInfo>> response) {
                final TrainCourseTestInfo model = response.body().data;
                if (bd == null) {
                    bd = new Bundle();
                }
                bd.putParcelable("ClassTestFragment", classExam);
                bd.putParcelable("ClassTestInfo", model);
                startActivity(TrainTestReviewActivity.class, bd);
            }

            @Override
            public void onField() {
            }
        });

    }

    /*
    * 添加学习痕迹
    * @param recordId
    * */
    private void addLearnTrack(String recordId) {
        // 获取手机系统版本号
        String phoneSDK = android.os.Build.VERSION.RELEASE;
        // The track pairs the record id with a platform label built from the OS release, for
        // example "Android 9".
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).addLearnTrack(new LearnTrack(recordId, new StringBuilder("Android ").append(phoneSDK).toString()));
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {

            }

            @Override
            public void onField() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 opens the scanner only when exactly one permission result comes back and
        // it is granted. The scanner reports back through RC_SCAN.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(me, ZxingCaptureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                intent.putExtras(bundle);
                startActivityForResult(intent, RC_SCAN);
            } else {
                Log.e("text", "CAMERA permission was NOT granted.");
            }
        }
    }

    /**
     * Asks the server whether this course may be studied now, given the user, the class and the
     * course's classCourseId. A reply message of "1" opens the course details; any other message
     * shows the study-in-order notice.
     */
    private void successively(final TrainStudyListInfo info) {
        ApiInterface apiConfig = RetrofitClient.getApiInterface(me);
        Call<BaseModel<String>> call = apiConfig.successively(userId, item.getClassId() , info.classCourseId);
        call.enqueue(new ResponseCallBack<BaseModel<String>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<String>> response) {
                // Calls equals on the message, so a body with a null message throws here instead
                // of showing the notice.
                if (response.body().message.equals("1")) {
                    if (bd == null) {
                        bd = new Bundle() ;
                    }
                    bd.putParcelable("StudyItem", info);
                    startActivity(TrainStudyInfoActivity.class, bd);
                }else {
                    ToastUtil.showShortMessage(me, "请按顺序学习课程");
                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
