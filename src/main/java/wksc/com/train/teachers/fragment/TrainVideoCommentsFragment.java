/*
 * Shows a user's notes for one training video in a list and lets the user post a new note.
 * newInstance packs the identifiers into arguments, and onCreate reads them back and registers on
 * the default EventBus. onCreateView binds the views, and initView then wires the list, reads the
 * user from preferences and loads the notes. addMarks posts a note and reloads it through
 * getMarks. A TrainContentComment event also triggers that reload, and every reload refills
 * commentList in place.
 */
package wksc.com.train.teachers.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TraionVideoCommentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.DataBean;
import wksc.com.train.teachers.modul.TrainContentComment;
import wksc.com.train.teachers.modul.TrainContentVedio;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.EmptyRecyclerView;

public class TrainVideoCommentsFragment extends BaseFragment {
    public static String Tag = "NetCommentsFragment";
    @Bind(R.id.recycler)
    EmptyRecyclerView recyclerView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.id_empty_view)
    View empty;
    @Bind(R.id.send)
    TextView send;
    /**
     * Captured in onAttach and passed to getApiInterface by both network calls.
     */
    private Activity mActivity;
    private String videoId;
    private String courceId;
    private TrainContentVedio trainContentVedio;
    TraionVideoCommentAdapter adapter;
    private String userName;
    private String avater;
    private String userId;
    /**
     * The list handed to the adapter in initView. getMarks clears and refills this same instance
     * rather than assigning a new list.
     */
    ArrayList<TrainContentComment> commentList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /**
     * The bundle keys here must match those read in onCreate. getMarks and addMarks take the video
     * id from trainContentVedio.videoId, not from the separate videoId argument.
     */
    public static TrainVideoCommentsFragment newInstance(String videoId, String courceId, TrainContentVedio trainContentVedio) {
        TrainVideoCommentsFragment fragment = new TrainVideoCommentsFragment();
        Bundle bd = new Bundle();
        bd.putString("courceId", courceId);
        bd.putString("videoId", videoId);
        bd.putParcelable("TrainContentVedio", trainContentVedio);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onEvent can be delivered between those two
        // calls.
        EventBus.getDefault().register(this);
        Bundle bd = getArguments();
        // getMarks and addMarks read fields of trainContentVedio, so they depend on the arguments
        // supplied through newInstance.
        if (bd != null) {
            videoId = bd.getString("videoId");
            courceId = bd.getString("courceId");
            trainContentVedio = bd.getParcelable("TrainContentVedio");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_train_video_comment, null);
        // Must run before initView, which uses recyclerView, etComment, empty and send.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setEmptyView(empty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new TraionVideoCommentAdapter(getActivity());
        adapter.setList(commentList);
        recyclerView.setAdapter(adapter);

        // userId is read here, before getMarks at the end of initView, because the request filter
        // includes it.
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        userName = config.getString("name", "");
        avater = config.getString("avater", "");


        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only DONE and SEND submit the text. The method returns true for every action, so
                // each one is consumed, and unlike the send button this path does not clear the
                // field.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    String commentContent = String.valueOf(etComment.getText());
                    if (!StringUtils.isEmpty(commentContent)) {
                        addMarks(commentContent);
                    } else {
                        showToast("请先输入内容");
                    }
                }
                return true;
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String commentContent = String.valueOf(etComment.getText());
                if (!StringUtils.isEmpty(commentContent)) {
                    addMarks(commentContent);
                    // The field is cleared as soon as the request is queued, not when it succeeds.
                    etComment.setText("");
                } else {
                    showToast("请先输入内容");
                }
            }
        });
        getCommentData();
        getMarks();
    }

    private void commitData(String commentContent) {
    }

    private void getCommentData() {
    }

    /**
     * 获取笔记
     */
    private void getMarks() {
        HashMap<String, String> param = new HashMap<>();
        // Builds semicolon-separated key=value pairs. For example, class C1, course K2, video V3,
        // activity A4 and user U5 give
        // "classId=C1;coursed=K2;resourceId=V3;activityId=A4;userId=U5".
        String filter = "classId=" + trainContentVedio.getClassId()
                + ";coursed=" + trainContentVedio.getCourseId()
                + ";resourceId=" + trainContentVedio.videoId
                + ";activityId=" + trainContentVedio.getActivityId()
                + ";userId=" + userId;
        // Asks for a single page of records starting at 0, with at most 1000 entries.
        param.put("start", "0");
        param.put("length", "1000");
        param.put("filter", filter);
        RetrofitClient mClient = new RetrofitClient();
        Call<BaseModel<DataBean<TrainContentComment>>> call = mClient.getApiInterface(mActivity).getVideoMarks(param);
        call.enqueue(new ResponseCallBack<BaseModel<DataBean<TrainContentComment>>>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel<DataBean<TrainContentComment>>> response) {
                if (response != null) {
                    if (response.body().data != null) {

                        // The list is replaced only when data.list is present; otherwise it keeps
                        // its previous contents.
                        if (response.body().data.list != null) {
                            // Clearing before addAll makes repeated reloads replace entries
                            // instead of appending duplicates.
                            commentList.clear();
                            commentList.addAll(response.body().data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onField() {
            }
        });
    }


    /**
     * Sends the note with the same class, course, activity, video and user identifiers used in
     * getMarks' filter. Here the course is sent under the key "courseId".
     */
    private void addMarks(String commentContent) {
        HashMap<String, String> param = new HashMap<>();

        param.put("classId", trainContentVedio.getClassId());
        param.put("noteContent", commentContent);
        param.put("courseId", trainContentVedio.getCourseId());
        param.put("activityId", trainContentVedio.getActivityId());
        param.put("resourceId", trainContentVedio.videoId);
        param.put("userId", userId);

        RetrofitClient mClient = new RetrofitClient();
        Call<BaseModel> call = mClient.getApiInterface(mActivity).addVideoMarks(param);
        call.enqueue(new ResponseCallBack<BaseModel>(call, getContext(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // After a successful post with a body, the whole list is fetched again, so it
                // shows the server's state including the new note.
                if (response.body() != null) {
                    getMarks();
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    @Subscribe
    public void onEvent(TrainContentComment comment) {
        getMarks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
