/*
 * Shows the comments of one video in a list and lets the user post a new one. newInstance puts the
 * video id and the initial comments into the arguments, and onCreate copies them into list.
 * onCreateView binds the views and calls initView, which gives list to the adapter, reads the
 * user's profile from preferences and listens for Enter in the comment box. Enter passes the text
 * to commitData, which posts it through Retrofit and, on success, appends a locally built comment
 * to list and scrolls to it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetCommentAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.VideoCommentInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.TimeUtils;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.TDSeekBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.EmptyRecyclerView;

public class NetCommentsFragment extends BaseFragment {

    public static String Tag = "NetCommentsFragment";

    @Bind(R.id.td_seek_bar)
    TDSeekBar tdSeekBar;

    @Bind(R.id.recycler)
    EmptyRecyclerView recyclerView;

    @Bind(R.id.pop_danmu)
    TextView tvPopDanmu;

    @Bind(R.id.danmu_layout)
    LinearLayout llDanmu;

    @Bind(R.id.et_comment)
    ClearEditText etComment;
    @Bind(R.id.id_empty_view)
    View empty;

    NetCommentAdapter adapter;
    /**
     * Set in onAttach and used as the context for the Retrofit client and its callback in
     * commitData.
     */
    private Activity mActivity;
    /**
     * Read in initView from preferences, each defaulting to empty when absent; commitData sends
     * userId, and its success callback uses fullName and avater for the new comment.
     */
    private String userId;
    private String fullName,avater;
    private String videoId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }
    /**
     * Backing list for the adapter, filled from the arguments in onCreate and appended to after
     * each successful post.
     */
    ArrayList<VideoCommentInfo> list = new ArrayList<>();

    /**
     * The keys 'commentList' and 'videoId' must match the ones read in onCreate; the arguments
     * bundle is kept when the framework recreates the fragment.
     */
    public static NetCommentsFragment newInstance(String videoId, ArrayList<VideoCommentInfo> list) {
        NetCommentsFragment fragment = new NetCommentsFragment();
        Bundle bd = new Bundle();
        bd.putParcelableArrayList("commentList", list);
        bd.putString("videoId", videoId);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        if (bd != null) {
            ArrayList<VideoCommentInfo> itemList = bd.getParcelableArrayList("commentList");
            videoId = bd.getString("videoId");
            list.addAll(itemList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_net_comment, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tdSeekBar.setData(1510, new TDSeekBar.OnDragFinishedListener() {
            @Override
            public void dragFinished(int leftPostion, int rightPostion) {

            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setEmptyView(empty);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new NetCommentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setList(list);

        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        fullName = config.getString("fullName", "");
        avater = config.getString("avater", "");

        etComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the ACTION_DOWN of Enter, so one press posts once. Returning true
                // consumes the key so the box does not take the Enter, while other keys return
                // false and reach the field normally.
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String commentContent = String.valueOf(etComment.getText());
                    if (!StringUtils.isEmpty(commentContent)) {
                        commitData(commentContent);
                    }else{
                        showToast("请先输入内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput(etComment);
    }

    /**
     * content is final so the callback can put it into the new comment; the request carries the
     * commenter id, the text and the video id.
     */
    private void commitData(final String content) {
        HashMap<String, String> params = new HashMap<>();

        params.put("commentatorId", userId);
        params.put("content", content);
        params.put("videoLessonId", videoId);
        params.put("sTime", "");
        params.put("eTime", "");
        final Call<BaseModel> call = RetrofitClient.getApiInterface(mActivity).doCommit(params);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mActivity, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The new row is built from the stored profile and the device clock, not from the
                // response body. For the avatar, lastIndexOf returns -1 when there is no '/', so
                // the substring starts at 0 and keeps the whole value; 'img/u/a.png' gives
                // 'a.png'.
                VideoCommentInfo item = new VideoCommentInfo();
                item.commentatorName = fullName;
                String date = TimeUtils.getSystemDate("yyyy-MM-dd HH:mm:ss");
                item.createTime = date;
                // only the file name part of the avatar path is kept
                item.accountAvatar = avater.substring(avater.lastIndexOf('/')+1);
                item.content = content;
                // With three comments already in list, the new one lands at index 3, which equals
                // list.size()-1 after the add; that index drives both the insert notice and the
                // scroll.
                list.add(item);
                // The box is cleared only here in onSuccess, so a failed post leaves the text in
                // place.
                etComment.setText("");
                adapter.notifyItemInserted(list.size()-1);
                recyclerView.smoothScrollToPosition(list.size()-1);
            }

            @Override
            public void onField() {

            }
        });
    }
}
