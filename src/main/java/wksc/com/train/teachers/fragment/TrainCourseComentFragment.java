/*
 * Lists the comments on one training course and lets the user post a new one with a rating.
 * onCreate reads the course id from the arguments and the user id from the app preferences, then
 * starts the first fetch. loadData refills the list field in place, and the adapter displays that
 * same list. The radio group sets commentType to "1", "2" or "3". Posting needs a rating and some
 * non-blank text, and a reply with code "0" clears the input and reloads the list.
 */
package wksc.com.train.teachers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.TrainCourseCommentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.TrainCourseComment;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;

public class TrainCourseComentFragment extends BaseFragment {
    @Bind(R.id.rlv_comment)
    RecyclerView rlvContent;
    @Bind(R.id.post_comments)
    TextView postComments;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.group)
    RadioGroup group;

    private TrainCourseCommentAdapter adapter;
    private String courseId;
    /**
     * The adapter holds this exact list through setList. loadData clears and refills it rather
     * than replacing it, so the adapter keeps seeing the current data.
     */
    private ArrayList<TrainCourseComment> list = new ArrayList<>();
    private Context mContext;
    private IConfig config;
    private String userId;
    /**
     * Stays null until a radio button is checked, and the post button shows a prompt while it is
     * blank.
     */
    private String commentType;

    /**
     * The parameter is stored under the key "courseId", which onCreate reads back.
     */
    public static TrainCourseComentFragment newInstance(String cursorId) {
        Bundle args = new Bundle();
        args.putString("courseId", cursorId);
        TrainCourseComentFragment fragment = new TrainCourseComentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            // With no arguments courseId stays null. With arguments but no key it becomes "".
            courseId = bd.getString("courseId", "");
        }
        config = CustomApplication.getApplication().getPreferenceConfig();
        // Read from the stored preferences, or "" if absent, and sent with every post.
        userId = config.getString("userid", "");
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_course_comment, null);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    private void initView() {
        adapter = new TrainCourseCommentAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that changes to its items do not change its own size.
        rlvContent.setHasFixedSize(true);
        rlvContent.setLayoutManager(manager);
        rlvContent.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rlvContent.setAdapter(adapter);
        adapter.setList(list);

        postComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, so only the first problem is reported. With no rating
                // and an empty box, only the rating prompt appears.
                String content = etComments.getText().toString();
                //评论类型为空
                if (StringUtils.isBlank(commentType))
                    ToastUtil.showShortMessage(getActivity(), "请选择评论类型");
                else if (StringUtils.isBlank(content))
                    ToastUtil.showShortMessage(getActivity(), "请输入评论内容");
                else
                    postData(content);

            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a type code, for example bad_comment gives "3". Any other
                // id leaves commentType unchanged.
                switch (checkedId) {
                    case R.id.best_comment:
                        //最佳评论
                        commentType = "1";
                        break;
                    case R.id.not_bad_comment:
                        commentType = "2";
                        break;
                    case R.id.bad_comment:
                        commentType = "3";
                        break;
                }
            }
        });
    }

    private void postData(String content) {
        RetrofitClient retrofitClient = new RetrofitClient();
        // The server call takes the user id, the rating, the text and the course id, in that
        // order.
        Call<BaseModel> baseModelCall = retrofitClient.getApiInterface(mContext).postComment(userId, commentType, content, courseId);
        baseModelCall.enqueue(new ResponseCallBack<BaseModel>(baseModelCall, getActivity(), true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                BaseModel baseModel = response.body();
                // Only a body whose code is "0" counts as success. Any other result leaves the
                // typed text in place and does not reload.
                if (baseModel != null && baseModel.code.equals("0")) {
                    // The response can arrive after onDestroyView has unbound the views, which
                    // leaves etComments null.
                    if (etComments != null)
                        etComments.setText("");
                    // Refetches from the server, so the new comment appears as the server stores
                    // it instead of being added locally.
                    loadData();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", courseId);
        RetrofitClient retrofitClient = new RetrofitClient();
        Call<BaseListDataModel<TrainCourseComment>> baseListDataModelCall = retrofitClient.getApiInterface(mContext).getCourseComments(params);
        baseListDataModelCall.enqueue(new ResponseCallBack<BaseListDataModel<TrainCourseComment>>(baseListDataModelCall, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<TrainCourseComment>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().data != null) {
                        // Clearing before addAll replaces the old comments. If data is null the
                        // old list stays, but the adapter is still notified.
                        list.clear();
                        list.addAll(response.body().data);
                    }
                    adapter.notifyDataSetChanged();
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
        // Releases the bound views, because the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}
