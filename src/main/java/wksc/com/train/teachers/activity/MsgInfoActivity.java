/*
 * Runs a one-to-one chat screen: a message list with pull-to-refresh, an input bar with emoji,
 * picture and voice panels, and sending of text messages to the server through Retrofit. onCreate
 * reads the partner's nickname and id from the intent and the sender's name, avatar and credential
 * number from stored preferences, then wires the title bar, input detector, recorder and list
 * scroll listener. Typed text flows sendText → sendTextMessage → sendMsg, and the input is cleared
 * on a successful reply. Gallery, camera and attachment picks come back through onActivityResult
 * by request code and are turned into a file path before sendImageMessage or sendFileMessage is
 * called. The MediaPlayer is created in onCreate, paused in onPause and released in onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.MsgDetailAdapter;
import wksc.com.train.teachers.modul.Att;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ChatModle;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.EmotionInputDetector;
import wksc.com.train.teachers.utils.GetJointUrlUtils;
import wksc.com.train.teachers.utils.GetPictureUtil;
import wksc.com.train.teachers.utils.SoundRecordUtil;
import wksc.com.train.teachers.widget.InputBar;
import wksc.com.train.teachers.widget.MsgPopupWindow;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class MsgInfoActivity extends BaseActivity {

    /**
     * Intent extra key under which the attachment chooser returns the chosen file path; read in
     * onActivityResult for ATT_REQUESTCODE.
     */
    public static final String EXTRA_FILE_CHOOSER = "file_chooser";

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.lmlv_msg_info)
    ListView lmlvMsgInfo;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @Bind(R.id.input_bar)
    InputBar inputBar;
    @Bind(R.id.layout_input)
    LinearLayout input;

    private MediaPlayer  mediaPlayer ;

    private String userName;
    private String toNickName;
    private int chatType;
    private String nickName;
    private EmotionInputDetector mDetector;
    private MsgPopupWindow mPopupWindow;
    private String avater;
    /**
     * Request code 501 for the attachment chooser, kept apart from the codes 0 (gallery) and 1
     * (camera) tested in onActivityResult.
     */
    public final int ATT_REQUESTCODE = 501;

    private boolean haveMoreData = true;
    private boolean isloading;
    private boolean isMessageListInited;
    MsgDetailAdapter msgInfoAdapter;
    /**
     * Sender id taken from the "credentialNumber" preference and written into every outgoing
     * ChatModle as its from field.
     */
    private String fromId;
    GetPictureUtil getPictureUtil;
    SoundRecordUtil soundRecordUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is inflated by hand so the same instance can also be handed to
        // SoundRecordUtil below.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_msg_info, null);
        setContentView(view);
        ButterKnife.bind(this);
        // toNickName becomes the screen title; userName is the single recipient placed in each
        // text message.
        toNickName = getIntent().getStringExtra("fromNickname");
        userName = getIntent().getStringExtra("userName");
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        // Missing preferences fall back to "" rather than null.
        nickName =config.getString("fullName","");
        avater = config.getString("avater","");
        fromId = config.getString("credentialNumber","");
        headerTitle.setTitle(toNickName);
        headerTitle.hideRightButton();
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after ButterKnife.bind, because every widget passed in here is reached through
        // the bound inputBar.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(inputBar.layoutEmoji)
                .setEmojiLayout(inputBar.emojiView)
                .setPictureLayout(inputBar.layoutPicture)
                .setRecord(inputBar.inputVoice)
                .bindToContent(findViewById(R.id.content))
                .bindToEditText(inputBar.inputText)
                .bindToEmotionButton(inputBar.inputFace)
                .bindToPictureButton(inputBar.inputPic)
                .bindToVoiceButton(inputBar.inputRecord)
                .build();

        // The send button gets an explicit click listener only on API level 19 and below; on newer
        // levels none is attached here.
        if (Build.VERSION.SDK_INT <= 19) {
            inputBar.send.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    sendText(inputBar.send);
                }
            });
        }
        getPictureUtil = new GetPictureUtil(this);
        soundRecordUtil = new SoundRecordUtil(this,view);
        soundRecordUtil.setView(inputBar.inputVoice);
        soundRecordUtil.setOnRecordListener(new SoundRecordUtil.OnRecordListener() {
            @Override
            public void onRecordFinished(String voiceRestorePath, int tick) {
            }
        });
        // Scroll gating and the refresh listener are set up before the media player is created and
        // initMessage runs.
        init();
        mediaPlayer = new MediaPlayer();
        initMessage();
        isMessageListInited = true;

    }

    private void initMessage(){

    }

    private void init() {
        lmlvMsgInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Top offset of the first visible row, 0 when the list has no children. For
                // example, row 0 scrolled up by 12px gives top = -12.
                int top = (lmlvMsgInfo == null || lmlvMsgInfo.getChildCount() == 0) ? 0 : lmlvMsgInfo.getChildAt(0).getTop();
                // Pull-to-refresh is allowed only when the list sits exactly at its top, so in the
                // -12 case a downward drag scrolls the list instead of refreshing.
                swipeContainer.setEnabled(firstVisibleItem == 0 && top >= 0);
            }
        });
        setRefreshLayoutListener();
    }

    private void doRefresh() {
        startRefresh();
    }

    private void doLoadData() {
        for (int i = 0; i < 10; i++) {
            BaseModel item = new BaseModel<>();
            item.code = "this-->" + i;
        }

        // Query for the chat detail endpoint: page 1 with 20 items per page, joined onto the URL
        // by GetJointUrlUtils.
        HashMap<String,String> params = new HashMap<>();
        params.put("userId","userid");
        params.put("fromUserId","");
        params.put("pageNumber",String.valueOf(1));
        params.put("pageSize",String.valueOf(20));
        String url = RetrofitClient.getServer() + "/appserver/api/v3/chat/detail";
       GetJointUrlUtils.getUrl(url,params);
    }

    /**
     * 开始刷新动画
     */
    private void startRefresh() {
        if (swipeContainer != null) {
            // Posted to the view's message queue so the change runs on the UI thread after any
            // pending layout pass.
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    // Disabling blocks a second pull while the indicator spins; stopRefresh turns
                    // it back on.
                    swipeContainer.setEnabled(false);
                }
            });
        }
    }

    /**
     * 停止刷新动画
     */
    private void stopRefresh() {
        if (swipeContainer != null) {
            swipeContainer.setRefreshing(false);
            swipeContainer.setEnabled(true);
        }
    }

    /**
     * 注册刷新Listener
     */
    protected void setRefreshLayoutListener() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The Handler is created on the main thread, so the runnable runs there after 600
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 600);
            }
        });
    }

    public void chosePictures(View view) {
       getPictureUtil.getPhotoByPicture();
    }

    public void openCamera(View view) {
        getPictureUtil.getPhotoByCamera();
    }

    public void openFile(View view) {
        Intent intent = new Intent(this, AddAttsActivity.class);
        // The result comes back in onActivityResult under ATT_REQUESTCODE.
        startActivityForResult(intent, ATT_REQUESTCODE);
    }

    public void sendText(View v) {
        sendTextMessage(inputBar.getEditText());
    }



    private void sendTextMessage(String contString) {
        // Builds a text message with a one-element recipient list, type "txt", and the sender's
        // display name carried in ext.
        ChatModle chatModle = new ChatModle();
        chatModle.from = fromId;
        List<String> to = new ArrayList<>();
        to.add(userName);
        chatModle.recevies = to;
        chatModle.msg = contString;
        chatModle.messageType = "txt";
        ChatModle.ExtBean extBean= new ChatModle.ExtBean();
        extBean.fromNickname = nickName;
        chatModle.ext = extBean;
        sendMsg(chatModle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode == RESULT_OK) {

            // A gallery pick returns a content Uri in data, which sendPicByUri turns into a file
            // path.
            if (requestCode == 0) { // 发送图片
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (requestCode == 1) { // 发送照片
                // A camera result carries no data; the photo is read from the file GetPictureUtil
                // set up before launching the camera.
                if (getPictureUtil.cameraFile != null && getPictureUtil.cameraFile.exists()) {
                    sendImageMessage(getPictureUtil.cameraFile.getAbsolutePath());
                }
            } else if (requestCode == ATT_REQUESTCODE) { // 文件添加
                String filePath = data.getStringExtra(EXTRA_FILE_CHOOSER);
                if (filePath != null ) {

                    // The attachment name is the last path segment: "/sdcard/docs/b.pdf" gives
                    // "b.pdf", and a path with no slash is used whole.
                    int lastPos = filePath.lastIndexOf('/');
                    String name = new String(lastPos == -1 ? filePath : filePath.substring(lastPos + 1));
                    Att attachment = new Att();
                    attachment.name = name;
                    attachment.url = filePath;
                    File file = new File(filePath);
                    if (file != null && file.exists()) {
                        // Size limit is 10 * 1024 * 1024 = 10,485,760 bytes; a larger file only
                        // shows a toast and is not sent.
                        if (file.length() > 10 * 1024 * 1024) {
                            Toast.makeText(this, R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
                        } else {
                            sendFileMessage(filePath);
                        }
                    } else {
                        Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shown when the chooser returned OK but no path under EXTRA_FILE_CHOOSER.
                    ToastUtil.showShortMessage(me,"附件添加失败");
                }
            }

        }
    }

    protected void sendFileMessage(String filePath) {

    }

    protected void sendImageMessage(String imagePath) {

    }

    private void sendPicByUri(Uri selectedImage) {
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Asks the content resolver for the MediaStore DATA column, which holds the image's
        // file-system path for that Uri.
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            // A path stored as the literal text "null" is treated the same as a real null.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            // With no cursor from the query, the Uri's own path is used directly as a file path.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath());

        }

    }

    @Override
    public void onBackPressed() {
        // The input detector gets the back press first; only when it reports it did not consume it
        // does the activity handle it normally.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops while the screen is not in the foreground.
        if(mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, then the player's native resources are freed.
        ButterKnife.unbind(this);
        if(mediaPlayer != null){
            mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 拼接获取聊天消息的地址
     */
   private void loadMsgs(){
        // Builds the same chat detail URL as doLoadData, but with every query value empty.
        String url = RetrofitClient.getServer() + "/appserver/api/v3/chat/detail";
        HashMap<String,String> params = new HashMap<>();
        params.put("userId","");
        params.put("fromUserId","");
        params.put("pageNumber","");
        params.put("pageSize","");
        GetJointUrlUtils.getUrl(url,params);

   }


    private void sendMsg(ChatModle chatModle) {
        // The request is enqueued asynchronously; ResponseCallBack is given the call, the activity
        // and a progress text to show while submitting.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).sendMsg(chatModle);
        call.enqueue(new ResponseCallBack<BaseModel>(call,me,true,"正在提交..."){
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The input text is cleared only when the server body reports a true status, so a
                // failed send keeps the typed text for another try.
                if (response!= null && response.body().status){
                    inputBar.inputText.setText("");
                }
            }

            @Override
            public void onField() {

            }
        });
    }
}
