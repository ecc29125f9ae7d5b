/*
 * Runs a live discussion panel for one video room over a WebSocket connection. The room id comes
 * from the fragment arguments and also serves as the default recipient. initView starts a
 * WebSocketTool on its own thread, and its callbacks fill the message list, keep the online-user
 * list and switch the comment box on or off. Sending builds a type-1 NetComment from the box text.
 * EventBus links the fragment to the user picker: a picked user becomes the recipient, and changes
 * in the user count are posted out. Registration happens in onCreate and is undone, with the
 * socket closed, in onDestroy.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetOnlineAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.event.OnLineUserChangeEvent;
import wksc.com.train.teachers.event.OnUserSelectEvent;
import wksc.com.train.teachers.modul.NetComment;
import wksc.com.train.teachers.websocket.WebSocketTool;
import wksc.com.train.teachers.widget.OnlineSelectPopupWindow;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;

public class NetOnlineFragment extends BaseFragment {
    @Bind(R.id.recycler)
    RecyclerView recyclerView;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.at_online)
    ImageView tvAtOnline;
    NetOnlineAdapter adapter;
    /**
     * Messages shown by the adapter; the same list object is handed to the adapter, so appending
     * and calling notifyDataSetChanged is enough to show a new message.
     */
    private ArrayList<NetComment> list = new ArrayList<>();
    private String videoId;
    private View view;
    /**
     * Latest online users from the server; replaced only when the incoming count differs, and
     * passed to the popup picker.
     */
    private List<NetComment.UsersBean> usersBeanList = new ArrayList<>();

    WebSocketTool webSocketTool;
    /**
     * Recipient id for outgoing comments: starts as the room id and is replaced by the id of a
     * user picked in the popup; it stays until another pick.
     */
    private String to;
    /**
     * True between onPause and onResume, so a connection error while paused does not disable the
     * comment box.
     */
    private boolean isPause = false;
    public static NetOnlineFragment newInstance(String videoId) {
        NetOnlineFragment fragment = new NetOnlineFragment();
        Bundle bd = new Bundle();
        bd.putString("videoId", videoId);
        fragment.setArguments(bd);
        return fragment;

    }

    private String userId;
    private String userName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so picker events reach onEvent for the
        // whole fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
        Bundle bd = getArguments();
        if (bd!=null){
            videoId =bd.getString("videoId");
            to = videoId;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_net_discuss, null);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        IConfig iConfig = CustomApplication.getApplication().getPreferenceConfig();
        userId = iConfig.getString("userid","");
        userName = iConfig.getString("name","");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
        adapter = new NetOnlineAdapter(getActivity());
        // The box stays disabled until the first updateView callback shows that messages are
        // arriving.
        etComment.setHint("等待连接");
        etComment.setEnabled(false);
        // onCreateView can run again for the same fragment, so an earlier connection is closed
        // before a new one replaces it.
        if (webSocketTool != null) {
            webSocketTool.close();
        }
        webSocketTool = new WebSocketTool(getContext()) {
            @Override
            public void updateView(NetComment netComment) {
                etComment.setHint("发表评论吧!");
                etComment.setEnabled(true);
                // A size comparison decides the refresh: e.g. 3 known users and a message listing
                // 4 replaces the list and posts a count of 4; a change of members with an
                // unchanged count leaves the list as it was.
                if (netComment.getUsers()!=null&&netComment.getUsers().size()!=usersBeanList.size()){
                    usersBeanList.clear();
                    usersBeanList.addAll(netComment.getUsers());
                    EventBus.getDefault().post(new OnLineUserChangeEvent(usersBeanList.size()));
                }
                // Type 0 messages only carry the user list; any other type is appended as a
                // visible message.
                if (netComment.getType()!=0) {
                    list.add(netComment);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void forbidEdit() {
                if (!isPause) {
                    etComment.setHint("网络错误，禁止输入");
                    etComment.setEnabled(false);
                }
            }
        };
        // The room is set before the thread starts, since the tool begins running as soon as the
        // thread does.
        webSocketTool.setRoomId(videoId);
        Thread thread = new Thread(webSocketTool);
        thread.start();
        adapter.setList(list);
        recyclerView.setAdapter(adapter);
        tvAtOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlineSelectPopupWindow popupWindow = new OnlineSelectPopupWindow(getActivity());
                popupWindow.setUsers(usersBeanList);
                popupWindow.show(v);
            }
        });

        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The unspecified action is accepted too, so keyboards that report no specific action
            // still send; the method returns true in every case, consuming the event.
            if (actionId == EditorInfo.IME_ACTION_SEND ||actionId == EditorInfo.IME_ACTION_DONE ||actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                {
                    String commentContent = String.valueOf(etComment.getText());
                    if (!StringUtils.isEmpty(commentContent)) {
                        NetComment netComment = new NetComment();
                        netComment.setContent(commentContent);
                        netComment.setFrom(userId);
                        netComment.setRoomId(videoId);
                        ArrayList<String> strings = new ArrayList<>();
                        // Sent as a one-element recipient list holding either the room id or the
                        // selected user id.
                        strings.add(to);
                        netComment.setTo(strings);
                         netComment.setType(1);
                        webSocketTool.sendMessage(netComment);
                        // Cleared only after a send; empty text shows a toast and sends nothing.
                        etComment.setText("");
                    }else showToast("请先输入内容");
                }
                return true;
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSoftInput(etComment);
        isPause = false;
    }

    @Subscribe
    public void onEvent(OnUserSelectEvent event){
     // Switches replies to the chosen user and shows their name in the hint.
     etComment.setHint("回复" + event.usersBean.getName());
     to = event.usersBean.getId();
    }


    public void setView(View view ) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);webSocketTool.close();
    }

}
