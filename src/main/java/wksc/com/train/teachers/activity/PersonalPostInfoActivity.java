/*
 * Shows one personal post in detail with its comment list, and lets the signed-in user comment or
 * reply, toggle a like and forward the post. onCreate binds the views, then initView reads the
 * user's saved profile values and the post passed in the launch extras, fills the header through
 * fillData, starts the comment fetch and records the values a forward needs; setListener then
 * wires sending and reply selection. Comments live in one shared list that the adapter renders,
 * and the nested list is re-measured after each fetch. After a comment, like or forward succeeds,
 * an EventBus event is posted so other screens can refresh. Forwarded posts take their type, media
 * and original text from the parent post rather than from the post itself.
 */
package wksc.com.train.teachers.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import wksc.com.train.teachers.adapter.PersonalPostCommitAdapter;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.event.PersonalCommentEvent;
import wksc.com.train.teachers.event.PersonalPostUpdateEvent;
import wksc.com.train.teachers.modul.Attachments;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClasspostImage;
import wksc.com.train.teachers.modul.DataModel;
import wksc.com.train.teachers.modul.PersonalComment;
import wksc.com.train.teachers.modul.PersonalPostInfo;
import wksc.com.train.teachers.okhttp.StreamPercentCallback;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.InputEmojiBuilder;
import wksc.com.train.teachers.utils.MeasureListHight;
import wksc.com.train.teachers.utils.TimeUtils;
import wksc.com.train.teachers.widget.EmojiInputEditText;
import wksc.com.train.teachers.widget.EmojiTextView;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.multiImageView.MultiImageView;

public class PersonalPostInfoActivity extends BaseActivity implements View.OnClickListener {

    public PersonalPostInfoActivity() {
    }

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
    @Bind(R.id.layout_video)
    FrameLayout layoutVideo;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.tv_comment_num)
    TextView commentNum;
    @Bind(R.id.tv_share_num)
    TextView tvShare;
    @Bind(R.id.tv_prase_num)
    TextView tvParase;
    @Bind(R.id.loadMore)
    NestedListView loadMore;
    @Bind(R.id.et_emoji)
    EmojiInputEditText etEmoji;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.tv_more)
    TextView tvMore;

    @Bind(R.id.prase_view)
    LinearLayout llPrase;
    @Bind(R.id.iv_prase)
    ImageView ivPrase;
    @Bind(R.id.ll_inside_title)
    LinearLayout ll_inside_title;
    @Bind(R.id.tv_inside_content)
    TextView tv_inside_content;
    @Bind(R.id.share_view)
    LinearLayout shareLayout;

    /**
     * Id of the shown post, copied from the passed item; it is the key both for fetching comments
     * and for sending a new one.
     */
    private String postId = "";
    PersonalPostCommitAdapter adapter;
    boolean isFirstLoad = true;
    private static final int pageSize = 20;

    private InputEmojiBuilder mDetector;
    private String userId;
    private String teacherName;
    private String avater;
    /**
     * Backing list handed to the adapter once in initView; fetches and local inserts change it in
     * place and then notify the adapter, so the same instance has to stay in use.
     */
    ArrayList<PersonalComment> list = new ArrayList<>();
    private PersonalPostInfo item;
    private File voideoFile;
    /**
     * Bundle for the image viewer, created on the first image tap and reused on later taps;
     * initView declares its own local of the same name, so that one never touches this field.
     */
    private Bundle bd;
    /**
     * Index supplied by the launching screen; it is sent back inside PersonalCommentEvent after a
     * comment is posted.
     */
    private int position;
    private ProgressDialog mSaveDialog;
    private boolean isUnfold = false;
    /**
     * Captured before any blue tint is applied, so unliking can restore the counter's original
     * colours.
     */
    private ColorStateList praseDefaultColor;
    /**
     * Values sent when the post is forwarded; initView fills them from the passed item, and they
     * stay empty strings when no item arrives.
     */
    String atPersonContent="";
    String atPersonId="";
    String atPersonName="";
    String parentId="";
    String parentName="";
    String publisherId="";
    String tranferName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_post_info);
        ButterKnife.bind(this);
        // initView runs first because it sets teacherName and userId, which the listeners
        // registered in setListener read later.
        initView();
        setListener();
    }

    private void initView() {
        headerTitle.setTitle("个人动态详情");
        IConfig config = CustomApplication.getApplication().getPreferenceConfig();
        userId = config.getString("userid", "");
        teacherName = config.getString("fullName", "");
        avater = config.getString("avater", "");
        // The adapter is given the list reference before any data exists; rows appear once
        // getCommentData fills the list.
        adapter = new PersonalPostCommitAdapter(me);
        loadMore.setAdapter(adapter);
        adapter.setList(list);
        // Sizes the nested list from its children so it shows every row inside the scrolling page;
        // it is repeated after each fetch because the height depends on the row count.
        MeasureListHight.setHeightBasedOnChildren(loadMore);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            position = bd.getInt("position");
            item = bd.getParcelable("item");
            if (item != null) {
                postId = item.getId();
                // The fetch is asynchronous, so the comments arrive after fillData has already
                // drawn the header.
                getCommentData();
                fillData(item);

                //转发动态所需的参数
                if(item.getParent().getId().equals("")){
                    parentId=item.getId();
                    parentName=item.getUserName();
                    tvContent.setText(item.getContent());
                }else {
                    parentId=item.getParent().getId();
                    atPersonContent=item.getContent();
                    atPersonId=item.getUserId();
                    atPersonName=item.getUserName();
                    parentName=item.getParent().getName();
                    tvContent.setText(item.getContent() + "//@" + item.getZfUser() + ": " + item.getParent().getContent());
                }

                tranferName=item.getUserName();
                // The forward is always published under the signed-in user's id, while tranferName
                // keeps the post author's name for the dialog title.
                publisherId=userId;
            }
        }

        commenter = teacherName;
        // The detector ties the emoji panel to the content layout, the edit text and the face
        // icon; onBackPressed and doCommit both call its interceptBackPress.
        mDetector = InputEmojiBuilder.with(me)
                .setContentView(layoutContent)
                .setEmotionView(etEmoji.layoutEmoji)
                .bindToEditText(etEmoji.etContent)
                .bindToEmojiIcon(etEmoji.ivFace)
                .build();

        // The shown like count is also the base parse uses later, since it parses this text back
        // to an int before adding or subtracting one.
        tvParase.setText(String.valueOf(item.getDzTotal()));
        praseDefaultColor = tvParase.getTextColors();
        // A zero flag shows the empty like icon; any other value shows the filled icon and turns
        // the count blue.
        if (item.getSfdz() == 0){
            ivPrase.setImageResource(R.drawable.ic_like);
        }else {
            ivPrase.setImageResource(R.drawable.ic_liked);
            tvParase.setTextColor(me.getResources().getColor(R.color.img_sport_blue));//点赞数字变蓝
        }
        llPrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The flag passed here is the value from when the screen opened; parse chooses the
               // new state from the server's reply message, not from this flag.
               parse(item.getId(),item.getSfdz());
            }
        });


        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the forward values recorded in initView, read at tap time.
                showTransferDialog(atPersonContent,atPersonId,atPersonName,
                parentId,parentName,
                        publisherId,tranferName,item);
            }
        });
    }

    private void fillData(final PersonalPostInfo item) {
        Glide.with(me).load(item.getAvatar()).centerCrop().placeholder(R.drawable.image_default_avatar).error(R.drawable.image_default_avatar).into(cirimgUser);
        tvName.setText(item.getUserName());
        tvTime.setText(item.getPublicTime());
        //动态类型(0-图片，1-视频，2-文字)
        String type;
        // A forwarded post shows the parent's media, so its type decides the layout: empty or "2"
        // hides both media views, "0" shows images, "1" shows a video thumbnail, and any other
        // value hides only the video frame.
        if(item.getParent().getId().equals("")){
            type=item.getType();
        }else{
            type=String.valueOf(item.getParent().getType());
        }
        if (type.equals("")||type.equals("2")){
            multiImagView.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
        } else if (type.equals("0")) {
            layoutVideo.setVisibility(View.GONE);
            multiImagView.setVisibility(View.VISIBLE);
            List<ClasspostImage> images = new ArrayList<>();

            // Forwarded images are built from attachment ids as server + "/filesystem/file/data/"
            // + id; a null or empty attachment list leaves the grid empty.
            if(!item.getParent().getId().equals("")){//父动态不为空  是中转动态
                List<Attachments> attachments=item.getParent().getAttachments();
                if(attachments!=null&&attachments.size()>0){
                    for (int i = 0; i <attachments.size(); i++) {
                        ClasspostImage image = new ClasspostImage();
                        image.imageUrl = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                        image.imageTitle = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                        images.add(image);
                    }
                }

            }else{//不是中转动态
                // Original posts already carry image URLs, used unchanged for both the image and
                // its title.
                for (int i = 0; i < item.getThumbnailImage().size(); i++) {
                    ClasspostImage image = new ClasspostImage();
                    image.imageUrl = item.getThumbnailImage().get(i);
                    image.imageTitle = item.getThumbnailImage().get(i);
                    images.add(image);
                }
            }


            multiImagView.setList(images);
        } else if (type.equals("1")) {
            multiImagView.setVisibility(View.GONE);
            if(!item.getParent().getId().equals("")){//父动态不为空  是中转动态
               // A forwarded video uses only the first parent attachment; its id builds the
               // thumbnail path server + "/filesystem/file/thumbnail/" + id.
               String attachmentId= item.getParent().getAttachments().get(0).getAttachmentId();
              String thumbnailImageVideo = RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + attachmentId;
              Glide.with(me).load(thumbnailImageVideo).placeholder(R.drawable.image_no_02).thumbnail(0.1f).centerCrop().error(R.drawable.image_no_02).into(ivVideo);
              layoutVideo.setVisibility(View.VISIBLE);
        }else{
                String thumbnailImageVideo = RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + item.getVideoUrl();
                Glide.with(me).load(thumbnailImageVideo).placeholder(R.drawable.image_no_02).thumbnail(0.1f).centerCrop().error(R.drawable.image_no_02).into(ivVideo);
                layoutVideo.setVisibility(View.VISIBLE);
            }
        }else {
            layoutVideo.setVisibility(View.GONE);
        }

        // The image list is rebuilt here by the same rules as above, so the viewer receives the
        // same images the grid shows.
        multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(me, ClassPostImageActivity.class);
                if (bd == null) {
                    bd = new Bundle();
                }
                ArrayList<ClasspostImage> images = new ArrayList<>();

                if(!item.getParent().getId().equals("")){//父动态不为空  是中转动态
                    List<Attachments> attachments=item.getParent().getAttachments();
                    if(attachments!=null&&attachments.size()>0){
                        for (int i = 0; i <attachments.size(); i++) {
                            ClasspostImage image = new ClasspostImage();
                            image.imageUrl = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                            image.imageTitle = RetrofitClient.getServer() + "/filesystem/file/data/" + attachments.get(i).getAttachmentId();
                            images.add(image);
                        }
                    }

                }else{//不是中转动态
                    for (int i = 0; i < item.getThumbnailImage().size(); i++) {
                        ClasspostImage image = new ClasspostImage();
                        image.imageUrl = item.getThumbnailImage().get(i);
                        image.imageTitle = item.getThumbnailImage().get(i);
                        images.add(image);
                    }
                }


                if (item != null) {
                    bd.putParcelableArrayList("picList", images);
                }
                // Inside this listener "position" is the tapped image's index, which shadows the
                // field, so the viewer opens at that image.
                bd.putInt("position", position);
                intent.putExtras(bd);
                startActivity(intent);
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String videoUrl="";
                // The stream id comes from the post's own video url for an original post, or from
                // the first parent attachment for a forward.
                if(item.getParent().getId().equals("")){
                    videoUrl=item.getVideoUrl();
                }else{
                    videoUrl=item.getParent().getAttachments().get(0).getAttachmentId();
                }

                if (item != null && !StringUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(me, PlayerActivity.class);
                    Bundle bundle = new Bundle();
                    // For an id "abc" the player gets server +
                    // "/filesystem/file/m3u8/abc/playlist.m3u8"; an empty id opens nothing.
                    String url = RetrofitClient.getServer() + "/filesystem/file/m3u8/" + videoUrl + "/playlist.m3u8";
                    bundle.putString("videoUrl", url);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // The share and like counters are written straight from the post's totals, overwriting the
        // like text set earlier in initView with the same value.
        commentNum.setText(String.valueOf(item.getPlTotal()));
        tvShare.setText(String.valueOf(item.getZfTotal()));
        tvParase.setText(String.valueOf(item.getDzTotal()));
    }

    private void getCommentData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("wbId", postId);
        // Requests the whole comment list for the post in one call; the call is registered with
        // RequestManager before it is queued.
        Call<BaseModel<DataModel<PersonalComment>>> call = RetrofitClient.getApiInterface(me).getWeiboCommitList(postId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<DataModel<PersonalComment>>>(call, me, isFirstLoad, "") {

            @Override
            public void onSuccess(Response<BaseModel<DataModel<PersonalComment>>> response) {
                BaseModel<DataModel<PersonalComment>> model = response.body();
                // A non-empty result replaces the list contents, so tapping "more" reloads rather
                // than appends; a null body or empty result hides the "more" link and leaves the
                // current rows in place.
                if (model != null && model.data != null && model.data.data.size() > 0) {
                    List<PersonalComment> items = model.data.data;
                    list.clear();
                    for (int i = 0; i < items.size(); i++) {
                        list.add(items.get(i));
                    }
                } else {
                    tvMore.setVisibility(View.GONE);
                }
                // Notifying and re-measuring run in both branches, so the list height is refreshed
                // after every reply.
                adapter.notifyDataSetChanged();
                MeasureListHight.setHeightBasedOnChildren(loadMore);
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
        // Tapping a comment chooses whom the next comment replies to; tapping one of the user's
        // own comments goes back to a plain comment with no reply target.
        loadMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PersonalComment item = (PersonalComment) parent.getItemAtPosition(position);
                if (!StringUtils.isEmpty(item.getUserId()) && item.getUserId().equals(userId)) {
                    etEmoji.etContent.setHint("评论");
                    replayer = "";
                    replyUserId = "";
                } else {
                    // When the tapped comment has a non-empty reply-user value, that value becomes
                    // the hint text and the reply label; otherwise the comment author's name is
                    // used. The reply id is always the tapped comment's user id.
                    if (!StringUtils.isEmpty(item.getReplyUserId())) {
                        etEmoji.etContent.setHint("回复" + item.getReplyUserId());
                        replayer = item.getReplyUserId();
                    } else {
                        etEmoji.etContent.setHint("回复" + item.getUserName());
                        replayer = item.getUserName();
                    }
                    replyUserId = item.getUserId();
                }

                commenter = teacherName;
            }
        });
        tvMore.setOnClickListener(this);
    }

    private void playVideo(String url) {
        Intent intent = new Intent(me, PlayVideoActivity.class);
        intent.putExtra("video_path", url);
        startActivity(intent);
    }
    /**
     * Reply state set by tapping a comment; doCommit reads it and does not clear it, so it carries
     * over to later comments until another comment is tapped.
     */
    private String replayer="";
    private String commenter="";
    private String replyUserId = "";
    private void doCommit() {
        String content = etEmoji.etContent.getText().toString();
        // Sends the box's current text with the chosen reply id, which is empty for a plain
        // comment.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).commitWeiboComment(postId, userId, content, replyUserId);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在提交...") {

            @Override
            public void onSuccess(Response<BaseModel> response) {

                // Instead of re-fetching, a local comment is built from the user's own profile
                // values and shown at once.
                if (response != null) {

                    PersonalComment item = new PersonalComment();
                    // Keeps only the part after the last slash: "a/b/c.png" becomes "c.png", and a
                    // value with no slash is kept whole because lastIndexOf gives -1 and +1 makes
                    // 0.
                    String ava = avater.substring(avater.lastIndexOf('/') + 1);
                    item.setId("");
                    item.setReplyUserId(replayer);
                    item.setUserName(commenter);
                    // The text is read again from the box here, so the box must not be cleared
                    // until after this line.
                    item.setContent("" + etEmoji.etContent.getEditableText());
                    item.setAvatar(ava);
                    item.setUserId(userId);
                    item.setPiTime(TimeUtils.getSystemDate("yyyy-MM-dd HH:mm:ss"));
                    // Inserting at index 0 puts the new comment at the top of the list.
                    list.add(0, item);
                    adapter.notifyDataSetChanged();
                    etEmoji.etContent.setText("");
                    commentNum.setText("评价(" + list.size() + ")");
                    // Carries the screen's position so the launching list can update that entry's
                    // comment count.
                    EventBus.getDefault().post(new PersonalCommentEvent(position));
                    // Runs the same back handling as onBackPressed, so an emoji panel left open
                    // after sending is handled without a real back press.
                    mDetector.interceptBackPress();
                }
            }

            @Override
            public void onField() {

            }
        });
    }


    @OnClick(R.id.iv_back)
    void backLeft() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back action runs only when the detector reports that it did not consume the
        // press.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_video:
                String url = item.getVideoUrl();
                Intent intent = new Intent(me, PlayerActivity.class);
                Bundle bundle = new Bundle();
                String url1 = RetrofitClient.getServer() + "/filesystem/file/m3u8/" + item.getVideoUrl() + "/playlist.m3u8";
                bundle.putString("videoUrl", url1);
                intent.putExtras(bundle);
                me.startActivity(intent);
                break;
            // Re-runs the full fetch, which replaces the list contents when comments come back.
            case R.id.tv_more:
                getCommentData();
                break;
            default:
                break;
        }
    }


    private void dealWithVideo() {
        File videoSDFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        String fileN = item.getImage().get(0);
        int p = fileN.lastIndexOf("/");
        String fileName = fileN.substring(p, fileN.length());
        playVideo(item.getImage().get(0));
    }

    private void startDownloadVideo(File file, String fileName) {
        if (mSaveDialog == null) {
            mSaveDialog = new ProgressDialog(me);
        }
        mSaveDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mSaveDialog.setIndeterminate(false);
        mSaveDialog.setTitle("下载视频");
        mSaveDialog.setMax(100);
        mSaveDialog.setCancelable(true);
        mSaveDialog.show();

        downLoadFile("1", item.getImage().get(0), file, fileName);
    }

    private void dissmisProgress() {
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
        }
    }

    private void downLoadFile(final String type, final String urlStr, final File dir, final String destFileName) {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .tag(this)
                .addHeader("RANGE", "bytes=" + dir.length() + "-")
                .url(urlStr)
                .build();
        final okhttp3.Call call = client.newCall(request);
        call.enqueue(new StreamPercentCallback(dir.getAbsolutePath(), destFileName, 0L) {

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                super.onFailure(call, e);
                ToastUtil.showShortMessage(me, "下载失败");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, int progress, long networkSpeed) {
                if (!StringUtils.isEmpty(type)) {
                    mSaveDialog.setProgress(progress * 100);
                    if (currentSize == totalSize) {
                        dissmisProgress();
                        playVideo("");
                        call.cancel();
                    }
                }
            }
        });
    }

    /**
     * Toggles the like for the post; the server reply message alone decides which way the UI
     * moves.
     */
    private void parse(String weiboId,int dz) {

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).parase(userId,weiboId);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Reads the current count from the view, so the result depends on the text set in
                // fillData or by an earlier toggle.
                int count = Integer.parseInt(tvParase.getText().toString());
                // A message equal to the success text adds one and shows the liked look, for
                // example "5" becomes "6"; any other message removes one and restores the default
                // colour, and Math.max keeps "0" at "0".
                if(response.body().message.equals("点赞成功")){
                    ivPrase.setImageResource(R.drawable.ic_liked);
                    tvParase.setTextColor(me.getResources().getColor(R.color.img_sport_blue));
                    tvParase.setText(String.valueOf(count + 1));
                }else{
                    ivPrase.setImageResource(R.drawable.ic_like);
                    tvParase.setTextColor(praseDefaultColor);
                    tvParase.setText(String.valueOf(Math.max(0, count - 1)));
                }
                // Posted after either outcome so other screens can re-read the post's like state.
                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }

            @Override
            public void onField() {

            }
        });
    }


    /**
     * Opens a dialog with a free-text box whose title names the author; nothing is sent until the
     * button inside it is tapped.
     */
    private void showTransferDialog(String atPersonContent,String atPersonId,String atPersonName,
               String parentId,String parentName,
                                    String publisherId,String tranferName,PersonalPostInfo item){
        AlertDialog.Builder builder = new AlertDialog.Builder(me);
        builder.setTitle("转发"+tranferName+"的动态");
        View view = View.inflate(me, R.layout.dialog_personal_dynamic_transfer, null);
        builder.setView(view);
        builder.setCancelable(true);

         EditText input_edt = (EditText ) view.findViewById(R.id.et_input_content);
         Button transfer = (Button ) view.findViewById(R.id.btn_transfer);
         // The dialog is created before the click handler so the handler can dismiss it after
         // starting the request.
         AlertDialog dialog = builder.create();
         dialog.show();
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever the user typed, possibly empty, becomes the forward's own content, sent
                // alongside the quoted values from initView.
                String content = input_edt.getText().toString();
                addContentNot(atPersonContent,atPersonId,atPersonName,
                        content,parentId,parentName,
                        publisherId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the forward as a map of seven named string values; the quoted fields stay empty
     * strings when the source post is an original post.
     */
    private void addContentNot(String atPersonContent,String atPersonId,String atPersonName,
                               String content,  String parentId,String parentName,
                               String publisherId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("atPersonContent", atPersonContent);
        params.put("atPersonId", atPersonId);
        params.put("atPersonName", atPersonName);
        params.put("content", content);
        params.put("parentId", parentId);
        params.put("parentName", parentName);
        params.put("publisherId", publisherId);

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).addContentNot(params);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // On success the user sees a toast and an update event is posted so post lists can
                // refresh to include the new forward.
                ToastUtil.showShortMessage(me,"转发成功");
                EventBus.getDefault().post(new PersonalPostUpdateEvent());
            }

            @Override
            public void onField() {

            }
        });
    }
}
