/*
 * Shows one course's content as two lists: media items and documents. onCreate reads the course
 * id, title and activity id from the intent extras and the user id from preferences, then getData
 * fetches the course and splits the resources of the first record between the two adapters.
 * EventBus events drive later refreshes: a CheckWatchTime event reports watched time and then
 * refetches and records a learn track, and any posted TrainContent simply refetches. The activity
 * is registered with EventBus in onCreate and unregistered in onDestroy, so events are only
 * handled while it exists.
 */
package wksc.com.train.teachers.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ActivityDocumentAdapter;
import wksc.com.train.teachers.adapter.TrainContentAdapter;
import wksc.com.train.teachers.event.CheckWatchTime;
import wksc.com.train.teachers.modul.ActivityDocument;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.LearnTrack;
import wksc.com.train.teachers.modul.TrainContent;
import wksc.com.train.teachers.modul.TrainContentVedio;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class TrainContentActivity extends BaseActivity {
    @Bind(R.id.rv_content)
    RecyclerView rvContent;
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.id_empty_view)
    View empty;
    @Bind(R.id.recycler_document)
    RecyclerView rvDocument;

    ArrayList<TrainContentVedio> vedios = new ArrayList<>();

    ArrayList<ActivityDocument> activityDocuments = new ArrayList<>();

    private String courseId;
    private String title;
    TrainContentAdapter contentAdapter;
    private IConfig config;
    private String userId;
    private String activityId;

    ActivityDocumentAdapter activityDocumentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here means events can arrive as soon as creation begins, which is why the
        // handlers only make network calls and use fields set below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_train_content);
        ButterKnife.bind(this);
        Bundle bd = getIntent().getExtras();
        // Without extras, courseId, title and activityId stay null and are sent that way in
        // getData's parameters.
        if (bd != null) {
            courseId = bd.getString("courseId", "");
            title = bd.getString("title", "");
            activityId = bd.getString("activityId", "");

        }
        config = CustomApplication.getApplication().getPreferenceConfig();
        // Empty string is the fallback when no user id has been stored.
        userId = config.getString("userid", "");

        initView();
    }


    private void initView() {
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleHeaderBar.setTitle(title);
        contentAdapter = new TrainContentAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(manager);
        rvContent.setAdapter(contentAdapter);
        // The adapter starts with the empty vedios list; getData later hands it a new list rather
        // than filling this one.
        contentAdapter.setList(vedios);

        LinearLayoutManager rvManager = new LinearLayoutManager(me);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager dManager = new LinearLayoutManager(me);
        dManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDocument.setLayoutManager(dManager);
        activityDocumentAdapter = new ActivityDocumentAdapter(me);

        // The adapter and the click handler below share this same list object, so getData refills
        // it in place and adapter positions always index the same entries.
        activityDocumentAdapter.setList(activityDocuments);
        rvDocument.setAdapter(activityDocumentAdapter);

        contentAdapter.setCourseId(courseId);

        rvDocument.addOnItemTouchListener(new OnRecyclerItemClickListener(rvDocument) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

                Bundle bundle = new Bundle();

                // The tapped row's position is used directly as an index into activityDocuments,
                // which works because that list backs the adapter.
                bundle.putParcelable("ActivityDocument", activityDocuments.get(vh.getAdapterPosition()));
                startActivity(PreviewDocumentActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });


        getData();
    }

    /**
     * Fetches the course for this user, course and activity, and splits the resources of the first
     * returned record into documents and media items. It runs on first display and again after
     * every watch-time report or TrainContent event.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("classCourseId", courseId);
        params.put("activityId", activityId);

        Call<BaseModel<TrainContent>> call = RetrofitClient.getApiInterface(me).getCourse(params);
        call.enqueue(new ResponseCallBack<BaseModel<TrainContent>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<TrainContent>> response) {
                if (response != null) {
                    List<TrainContent> list = response.body().records;
                    // An empty result only shows the empty view; both lists keep their earlier
                    // contents.
                    if (list.size() > 0) {

                        ArrayList<TrainContentVedio> tmp = new ArrayList<>();
                        // Internal resources come first and external ones after, so the lists keep
                        // that order.
                        tmp.addAll(list.get(0).resources);
                        tmp.addAll(list.get(0).externalCourseResources);
                        // Clearing first keeps repeated refreshes from appending duplicate
                        // documents.
                        activityDocuments.clear();

                        for (TrainContentVedio vedio:tmp
                             ) {
                            // Only type "1" counts as a media item; every other type is wrapped as
                            // a document, e.g. types "1", "2", "3" give one media item and two
                            // documents.
                            if (!vedio.type.equals("1")){
                                activityDocuments.add(new ActivityDocument(vedio));
                            }
                        }
                        // Whether the wrapped documents actually leave tmp depends on how the
                        // resource class's equals treats an ActivityDocument, since tmp holds the
                        // unwrapped items.
                        tmp.removeAll(activityDocuments);
                        contentAdapter.setList(tmp);
                        contentAdapter.notifyDataSetChanged();
                        activityDocumentAdapter.setList(activityDocuments);
                        activityDocumentAdapter.notifyDataSetChanged();

                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @Subscribe
    public void OnEvent(CheckWatchTime watchTime) {
        checkWatchTime(watchTime.recordId, watchTime.time);
    }

    @Subscribe
    public void OnEvent(TrainContent content){
        getData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this finished activity, which would otherwise
        // still receive events and start network calls.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the watched time for a record. On success it refetches and then adds a learn track for
     * the same record; on failure it still refetches, so the list refreshes either way. recordId
     * is final because the callback uses it.
     */
    private void checkWatchTime(final String recordId, String time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recordId", recordId);
        params.put("watchTime", time);

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).checkWatchTime(params);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    getData();
                    addLearnTrack(recordId);

                }
            }

            @Override
            public void onField() {
                getData();
            }
        });

    }


    private void addLearnTrack(String recordId) {
        // The OS release string becomes the device label, e.g. release "7.1.1" is sent as "Android
        // 7.1.1".
        String phoneSDK = android.os.Build.VERSION.RELEASE;
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).addLearnTrack(new LearnTrack(recordId, "Android " + phoneSDK));
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            // The learn-track result is ignored on both success and failure, so nothing on screen
            // changes after this call.
            @Override
            public void onSuccess(Response<BaseModel> response) {
            }

            @Override
            public void onField() {

            }
        });
    }

}
