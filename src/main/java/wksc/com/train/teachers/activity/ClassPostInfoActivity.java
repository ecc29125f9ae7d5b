/*
 * Shows one class post's details, received as a parcelable in the launching intent, and lets the
 * current teacher read and add comments on it. On creation the views are bound, the teacher's
 * identity is read from preferences, the first page of comments is requested and the post's fields
 * are filled into the header views; listeners for sending, expanding, media and paging are
 * attached afterwards. Comments live in a single list shared with the adapter: paged fetches
 * append to it, and a successful send inserts a locally built entry at its head. Other screens
 * learn of a new comment through an EventBus event carrying the position passed in the intent.
 */
package wksc.com.train.teachers.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.NestedListView;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ClassPostCommitAdapter;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.event.CommentEvent;
import wksc.com.train.teachers.event.MarkReadEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassPostCommentInfo;
import wksc.com.train.teachers.modul.ClassPostInfo;
import wksc.com.train.teachers.modul.CommentInfo;
import wksc.com.train.teachers.okhttp.StreamPercentCallback;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BarLengthUtils;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.InputEmojiBuilder;
import wksc.com.train.teachers.utils.MeasureListHight;
import wksc.com.train.teachers.utils.PlayVoiceUtils;
import wksc.com.train.teachers.utils.TimeUtils;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

public class ClassPostInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.cirimg_user)
    CircleImageView cirimgUser;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    EmojiTextView tvContent;
    @Bind(R.id.multiImagView)
    MultiImageView multiImagView;
    @Bind(R.id.iv_voice)
    ImageView ivVoice;
    @Bind(R.id.voice)
    LinearLayout voice;
    @Bind(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @Bind(R.id.layout_voice)
    LinearLayout layoutVoice;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.layout_video)
    FrameLayout layoutVideo;
    @Bind(R.id.a_child)
    TextView aChild;
    @Bind(R.id.view_all)
    TextView viewAll;
    @Bind(R.id.layout_a)
    RelativeLayout layoutA;
    @Bind(R.id.iv_comment)
    ImageView ivComment;
    @Bind(R.id.comment_num)
    TextView commentNum;
    @Bind(R.id.loadMore)
    NestedListView loadMore;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.et_emoji)
    EmojiInputEditText etEmoji;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    /**
     * Post id sent with every comment fetch and submit; it stays empty when the intent carries no
     * item.
     */
    private String postId = "";
    private String userId;
    private String teacherName;
    private String avater;
    ClassPostCommitAdapter adapter;
    /**
     * True until the first successful page arrives, whose handler clears the list before adding
     * rows; it is also handed to ResponseCallBack on each fetch.
     */
    boolean isFirstLoad = true;
    /**
     * 1-based index of the next page to fetch; it advances only when a page returns at least one
     * row.
     */
    int pageNum = 1;
    private static final int pageSize = 20;
    /**
     * Handed to the adapter in initView; every change here is followed by notifyDataSetChanged.
     */
    ArrayList<CommentInfo> list = new ArrayList<>();
    private boolean isUnfold = false;
    private String replayer = "";//回复人
    private String commenter = "";//评论人
    private ClassPostInfo item;
    /**
     * Seeded from the post's commentTotal in fillData and incremented after each successful
     * submit, while the header text is built from list.size() instead.
     */
    int totalNum;
    /**
     * Sent as the reply target with every submit; no code in this class assigns it, so it stays
     * empty.
     */
    private String replyUserId = "";//回复人的id
    /**
     * Index passed in by the caller and echoed back in CommentEvent and MarkReadEvent so listeners
     * can find the matching post.
     */
    private int position;
    private File voideoFile;
    private ProgressDialog mSaveDialog;
    /**
     * Reused on every image tap; its keys are overwritten each time before it is attached to the
     * intent.
     */
    private Bundle bd;
    /**
     * Created on the first voice tap and reused for later taps.
     */
    private PlayVoiceUtils utils;

    /**
     * Back presses are offered to this helper first, and doCommit calls the same method after a
     * successful send.
     */
    private InputEmojiBuilder mDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_post_info);
        // Binding must happen before initView and setListener, which both touch the bound views.
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    private void initView() {
        headerTitle.setTitle("班级动态详情");
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        teacherName = config.getString("fullName", "");
        avater = config.getString("avater", "");
        // The adapter receives the shared list here, so later additions to it show up without
        // setting a new list.
        adapter = new ClassPostCommitAdapter(me);
        loadMore.setAdapter(adapter);
        adapter.setList(list);
        MeasureListHight.setHeightBasedOnChildren(loadMore);
        // This local Bundle shadows the field of the same name used for the image viewer.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            position = bd.getInt("position");
            item = bd.getParcelable("item");
            if (item != null) {
                postId = item.dtId;
                String commentState = item.commentStatus;
                // The fetch is asynchronous, so its response lands after fillData below has
                // already filled the header views.
                getCommentData();
                if (!StringUtils.isEmpty(commentState) && !commentState.equals("1")) {
                    if (commentState.equals("2")) {

                    }

                }
                fillData(item);
            }
        }
        layoutComment.setVisibility(View.VISIBLE);
        etEmoji.setVisibility(View.VISIBLE);
        // Used as the display name of comments inserted locally after a send.
        commenter = teacherName;
        mDetector = InputEmojiBuilder.with(me)
                .setContentView(layoutContent)
                .setEmotionView(etEmoji.layoutEmoji)
                .bindToEditText(etEmoji.etContent)
                .bindToEmojiIcon(etEmoji.ivFace)
                .build();
    }

    private void fillData(ClassPostInfo item) {
        Glide.with(me).load(item.avatar).error(R.drawable.image_default_avatar).centerCrop().into(cirimgUser);
        tvName.setText(item.fullName);
        tvTime.setText(item.publishTime);
        tvContent.setText(item.content);
        if (item.images != null) {
            multiImagView.setList(item.images);
        }
        if (item.receivers != null && item.receivers.size() > 0) {
            layoutA.setVisibility(View.VISIBLE);
            // Each name is prefixed with a comma and the first character is then dropped, so
            // receivers A and B give ",A,B" and the label "@A,B".
            StringBuffer childsName = new StringBuffer();
            for (int i = 0; i < item.receivers.size(); i++) {
                childsName.append(",").append(item.receivers.get(i).fullName);
            }
            if (childsName.length() > 0) {
                aChild.setText("@" + childsName.substring(1, childsName.length()));
            }
            // Line count is only known after layout, so collapse on the next frame
            aChild.post(new Runnable() {
                @Override
                public void run() {
                    // Only text longer than two lines is clamped and gets the "view all" toggle;
                    // exactly two lines leaves the toggle hidden.
                    int lineCount = aChild.getLineCount();
                    if (lineCount > 2) {
                        aChild.setMaxLines(2);
                        viewAll.setVisibility(View.VISIBLE);
                    }
                    Log.v("LINE_NUMBERS", "" + lineCount);
                }
            });

        }
        if (!StringUtils.isEmpty(item.videoUrl)) {
            layoutVideo.setVisibility(View.VISIBLE);
            Glide.with(me).load(item.thumbnailImage).placeholder(R.drawable.image_no_02).error(R.drawable.image_no_02).thumbnail(0.1f).centerCrop().into(ivVideo);
        }
        if (!StringUtils.isEmpty(item.voiceUrl)) {
            layoutVoice.setVisibility(View.VISIBLE);
            // The bar width is scaled from the voice length through BarLengthUtils, then
            // requestLayout applies the changed LayoutParams.
            voice.getLayoutParams().width = BarLengthUtils.getVoiceImgLength(me, item.voiceTimeLength, 80);
            voice.requestLayout();
            tvVoiceTime.setText(item.voiceTimeLength + "''");
        }
        commentNum.setText("评价(" + item.commentTotal + ")");
        // Integer.valueOf throws if commentTotal is null or not numeric.
        totalNum = Integer.valueOf(item.commentTotal);
    }

    private void getCommentData() {
        // The server pages by pageNumber and pageSize; userId is sent along with the post id.
        HashMap<String, String> param = new HashMap<>();
        param.put("id", postId);
        param.put("pageNumber", String.valueOf(pageNum));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("userId", userId);

        Call<BaseModel<ClassPostCommentInfo>> call = RetrofitClient.getApiInterface(me).getCommitList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<ClassPostCommentInfo>>(call, me, isFirstLoad, "") {
            @Override
            public void onSuccess(Response<BaseModel<ClassPostCommentInfo>> response) {
                if (response != null) {
                    if (response.body().code.equals("0")) {
                        // Only the first successful response clears the list; later pages are
                        // appended.
                        if (isFirstLoad) {
                            list.clear();
                            isFirstLoad = false;
                        }
                        ClassPostCommentInfo datanBean = response.body().data;
                        if (datanBean == null) return;
                        // This local total shadows the field totalNum, which is left unchanged
                        // here.
                        int totalNum = Integer.valueOf(datanBean.total);
                        // The check uses the list size before this page's rows are appended: with
                        // total 45, the third fetch sees 40 loaded, 5 remaining, and keeps "more"
                        // visible; the button hides only when a fetch finds nothing left to load.
                        int canLoadCount = totalNum - list.size();
                        if (canLoadCount < pageSize) {
                            if (canLoadCount <= 0) {
                                tvMore.setVisibility(View.GONE);
                            } else {
                                tvMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvMore.setVisibility(View.VISIBLE);
                        }
                        List<CommentInfo> commentlist = datanBean.rows;
                        if (commentlist != null && commentlist.size() > 0) {
                            list.addAll(commentlist);
                            adapter.notifyDataSetChanged();
                            // An empty page does not advance pageNum, so the next tap asks for the
                            // same page again.
                            pageNum++;
                        }
                        // The header shows how many comments are loaded, not the server total.
                        commentNum.setText("评价(" + list.size() + ")");
                    }
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    private void setListener() {
        etEmoji.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommit();
            }
        });
        viewAll.setOnClickListener(this);
        layoutVideo.setOnClickListener(this);
        layoutVoice.setOnClickListener(this);
        voice.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        // The click's position parameter shadows the activity's position field, so the viewer
        // opens at the tapped image.
        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(me, ClassPostImageActivity.class);
                if (bd == null) {
                    bd = new Bundle();
                }
                bd.putParcelableArrayList("picList", item.images);
                bd.putInt("position", position);
                intent.putExtras(bd);
                startActivity(intent);
            }
        });
    }

    private void playVideo(String url) {
        Intent intent = new Intent(me, PlayVideoActivity.class);
        intent.putExtra("video_path", url);
        startActivity(intent);
    }

    private void doCommit() {
        // The text is read once for the request; the success handler reads the edit text again for
        // the local entry.
        String s = etEmoji.getEditText();
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).commitComment(postId, userId, s, replyUserId);
        RequestManager.addCall(call);
        // The request runs with the "submitting" message passed to ResponseCallBack.
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在提交...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    totalNum++;
                    CommentInfo item = new CommentInfo();
                    // Only the last path segment of the avatar is stored: "a/b/c.png" becomes
                    // "c.png", and a value with no slash is kept whole since lastIndexOf returns
                    // -1.
                    String ava = avater.substring(avater.lastIndexOf('/') + 1);
                    item.setId("");
                    item.setReplyUserId(replayer);
                    item.setUserName(commenter);
                    // This must run before the field is cleared below, or the local entry would
                    // get empty content.
                    item.setContent(String.valueOf(etEmoji.etContent.getEditableText()));
                    item.setAvatar(ava);
                    item.setUserId(userId);
                    item.setPiTime(TimeUtils.getSystemDate("yyyy-MM-dd HH:mm:ss"));
                    // New comments go to the top of the list, ahead of the server-ordered pages.
                    list.add(0, item);
                    adapter.notifyDataSetChanged();
                    etEmoji.etContent.setText("");
                    commentNum.setText("评价(" + list.size() + ")");
                    // Listeners receive the post's position so they can update their own copy of
                    // its comment count.
                    EventBus.getDefault().post(new CommentEvent(position));
                    mDetector.interceptBackPress();
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    @OnClick(R.id.ly_title_bar_left)
    void backLeft() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // When the emoji helper reports the back press as handled, the activity stays open.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_all:
                // Each tap flips between two lines and unlimited lines and swaps the button label
                // to match.
                isUnfold = !isUnfold;
                if (isUnfold) {
                    viewAll.setText("收起");
                    aChild.setMaxLines(Integer.MAX_VALUE);
                } else {
                    viewAll.setText("查看全部人员");
                    aChild.setMaxLines(2);
                }
                break;
            case R.id.layout_video:
                String videoUrl = item.videoUrl;
                Intent intent = new Intent(me, PlayerActivity.class);
                Bundle bundle = new Bundle();
                // The stream address is built from the server root and the stored video id, e.g.
                // id "abc" gives server + "/filesystem/file/m3u8/abc/playlist.m3u8".
                String url = RetrofitClient.getServer() + "/filesystem/file/m3u8/" + item.videoUrl + "/playlist.m3u8";
                bundle.putString("videoUrl", url);
                intent.putExtras(bundle);
                me.startActivity(intent);
                break;
            // The voice container and the bar inside it both start the same playback.
            case R.id.layout_voice:
                dealWithVoice();
                break;
            case R.id.voice:
                dealWithVoice();
                break;
            // Each tap fetches the next page using pageNum.
            case R.id.tv_more:
                getCommentData();
                break;
        }
    }

    /**
     * 标记已读
     */
    private void markRed(){
        // On a response with code "0", a MarkReadEvent with this post's position is posted on
        // EventBus.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).markRead(userId, postId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    if (response != null && response.body().code.equals("0")) {
                        EventBus.getDefault().post(new MarkReadEvent(position));
                    }
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Plays the stored video id directly through PlayVideoActivity under the "video_path" extra.
     */
    private void dealWithVideo() {
        File videoSDFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        String videoTitle = item.videoTitle;
        playVideo(item.videoUrl);
    }

    /**
     * The dialog is created once and reused; it runs from 0 to 100, cannot be dismissed by the
     * user, and is shown before the download begins with type "1".
     */
    private void startDownloadVideo(File videoSDFile, String fileName, long lenght) {
        if (mSaveDialog == null) {
            mSaveDialog = new ProgressDialog(me);
        }
        mSaveDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mSaveDialog.setIndeterminate(false);
        mSaveDialog.setTitle("下载视频");
        mSaveDialog.setMax(100);
        mSaveDialog.setCancelable(false);
        mSaveDialog.show();
        downLoadFile("1", item.videoUrl, videoSDFile, fileName, lenght);
    }

    private void dealWithVoice() {
        if (StringUtils.isEmpty(item.voiceUrl)) return;
        // The cast requires ivVoice's drawable to be an AnimationDrawable; resetting to frame 0
        // before playback makes each play start the animation from its first frame.
        AnimationDrawable anima = (AnimationDrawable) ivVoice.getDrawable();
        anima.stop();
        anima.selectDrawable(0);
        if (utils == null) {
            utils = new PlayVoiceUtils();
        }
        utils.playVoice(me, item.voiceUrl, anima);
    }


    private void dissmisProgress() {
        // Guarding on isShowing lets this be called when the dialog was never created or is
        // already closed.
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
        }
    }

    /**
     * The type selects the progress handling: "1" drives the download dialog, "2" shows a message;
     * other values are ignored.
     */
    private void downLoadFile(final String type, String urlStr, final File dir, final String destFileName, long totalLength) {
        OkHttpClient client = new OkHttpClient();
        // The request is tagged with this activity and asks for bytes starting at dir.length()
        // through the RANGE header.
        final okhttp3.Call call = client
                .newCall(new Request.Builder()
                        .tag(this)
                        .addHeader("RANGE", "bytes=" + dir.length() + "-")
                        .url(urlStr)
                        .build());
        // The path, file name and expected length are handed to StreamPercentCallback, which
        // reports progress through downloadProgress.
        call.enqueue(new StreamPercentCallback(dir.getAbsolutePath(), destFileName, totalLength) {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // The base handler runs first, then the user sees a short failure toast.
                super.onFailure(call, e);
                ToastUtil.showShortMessage(me, "下载失败");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, int progress, long networkSpeed) {
                if (StringUtils.isEmpty(type)) return;
                if (type.equals("1")) {//视频
                    mSaveDialog.setProgress(progress * 100);
                    // Reaching the expected size closes the dialog and cancels the call.
                    if (currentSize == totalSize) {//下载完成
                        dissmisProgress();
                        call.cancel();
                    }
                } else if (type.equals("2")) {//语音
                    showMessage("语音下载成功...");
                }
            }
        });
    }
}
