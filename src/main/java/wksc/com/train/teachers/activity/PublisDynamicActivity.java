/*
 * Composes and publishes a post to one chosen class. A post holds text with inline emoji, plus
 * picked images, a recorded video or a recorded voice clip, @-mentioned members and a comment
 * setting. Startup reads the user id from preferences, builds the paged emoji panel, the image
 * grid and the mention grid, and fetches the class list that the class-picker popup shows.
 * Choosing one kind of media hides the buttons for the others. Mentions come back through an
 * EventBus AtChildEvent. The publish button checks for a class and some text, then doCommit sends
 * every part as multipart form data; on success it deletes the local media files and closes the
 * screen.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.NestedGridView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ClassPostAtChildAdapter;
import wksc.com.train.teachers.adapter.ClassPostGroupAdapter;
import wksc.com.train.teachers.adapter.ImagePickerAdapter;
import wksc.com.train.teachers.event.AtChildEvent;
import wksc.com.train.teachers.event.PublisDynamicEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassGroupItemValue;
import wksc.com.train.teachers.modul.ClsOrGroupMenberInfo;
import wksc.com.train.teachers.modul.CustomGallery;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.AudioRecordUtils;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.BarLengthUtils;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.utils.PermissionTool;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.inputbar.BackIcon;
import wksc.com.train.teachers.widget.inputbar.EmojiFragmenAdapter;
import wksc.com.train.teachers.widget.inputbar.EmojiRuls;
import wksc.com.train.teachers.widget.inputbar.MEmojiAdapter;

/**
 * Serves as the click listener for the media, mention and class views and as the image grid's item
 * callback. Draft state lives in fields, and many of them are declared further down, next to the
 * code that uses them.
 */
public class PublisDynamicActivity extends BaseActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    private IConfig config;
    private String userId;
    @Bind(R.id.btn_record)
    Button btnRecord;//录音
    private String clsOrGroupId = "";// 发布的班级ID或部落ID，传递给服务器
    private String groupType = "";// 由跳转参数type传入，传递给服务器
    /**
     * AtList holds every member chosen on the mention screen and is what gets sent as atUserIds;
     * gvAtList holds only the first 12 of them, for the on-screen grid (see onEvent).
     */
    private ArrayList<ClsOrGroupMenberInfo> AtList = new ArrayList<>();
    private ArrayList<ClsOrGroupMenberInfo> gvAtList = new ArrayList<>();
    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.gvAtChild)
    NestedGridView gvAtChild;
    // 视频控制部分
    @Bind(R.id.iv_video)
    ImageView ivVideo;// 视频按钮
    @Bind(R.id.iv_voice)
    ImageView ivVoice;// 语音按钮
    @Bind(R.id.video_time)
    TextView videoTime;// 视频时间
    @Bind(R.id.video_controller)
    ImageView videoController;// 播放视频
    @Bind(R.id.video_delete)
    ImageView videoDelete;// 删除视频按钮
    @Bind(R.id.video_record_layout)
    RelativeLayout videoRecordLayout;// 视频布局
    // 音频部分
    @Bind(R.id.tweet_audio_time)
    TextView audioTime;// 音频时间
    @Bind(R.id.tweet_audio_controller)
    ImageView audio;// 播放音频
    @Bind(R.id.iv_delete)
    ImageView ivDelete;// 删除音频按钮
    @Bind(R.id.with_meoji_layout)
    LinearLayout withMeojiLayout;
    @Bind(R.id.tweet_audio_layout)
    LinearLayout audioLayout;//音频布局
    @Bind(R.id.tv_select_class)
    TextView tv_select_class;
    @Bind(R.id.tv_class)
    TextView tv_class;
    private PopupWindow popupWindow;//class选择弹窗
    // 选择class
    @Bind(R.id.ll_select_class)
    LinearLayout selectLayout;//底部选择按钮
    private ImagePicker imagePicker;
    private Bundle bd;
    private ImagePickerAdapter imgPickAdapter;
    private AudioRecordUtils recordUtils;//录音工具类
    private File saveVoiceFile; //声音文件
    private String savePath; //声音保存路径
    private String tempFileName; //保存声音的名称
    // 显示录音视频加载动画
    @Bind(R.id.tweet_pub_voice_rcd_hint_rcding)
    FrameLayout mvFrame;
    @Bind(R.id.tweet_pub_record_status_show)
    LinearLayout mRecardStatusShow;//录音时图片显示
    @Bind(R.id.tweet_pub_record_status_time_mes)
    TextView timeLeftMsg;
    private Handler mHandler;
    @Bind(R.id.tweet_pub_voice_rcd_hint_tooshort)
    LinearLayout mvTooShort;//过。。。。短
    @Bind(R.id.tweet_pub_voice_rcd_hint_anim_area)
    RelativeLayout mvAnimArea;//改变录音时间区域（正常录音）
    @Bind(R.id.tweet_pub_voice_rcd_hint_cancel_area)
    RelativeLayout mvCancelArea;
    @Bind(R.id.tweet_pub_voice_rcd_hint_anim)
    ImageView mvVolume;
    private CountDownTimer mTimer;
    /**
     * Reaching this length only shows a toast in afterTextChanged; the text itself is not cut.
     */
    private int maxLength = 150;
    @Bind(R.id.add_user_layout)
    LinearLayout add_user_layout;
    // 内容框
    @Bind(R.id.tweet_pub_content)
    EditText tweet_pub_content;
    // 图片选择
    @Bind(R.id.rv_addPic)
    RecyclerView rv_addPic;
    @Bind(R.id.iv_addUser)
    ImageView iv_addUser;//添加用户
    private ClassPostAtChildAdapter atAdapter;
    private RadioButton[] pointViews;
    /**
     * A single player created in initView and reused for every voice playback; placeVoice and
     * closeMediaPlayer reset it between clips.
     */
    public static MediaPlayer player;
    @Bind(R.id.layout_record)
    LinearLayout layoutRecord; // 录音按钮
    @Bind(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;//录音widget布局
    /**
     * Used as the content type for every part, including plain text fields such as userId and
     * content.
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    @Bind(R.id.layout_addUser)
    LinearLayout layoutAddUser;
    @Bind(R.id.tv_all_menber)
    TextView tvAllMenber;
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    ViewGroup viewGroup;
    // 声音PATH
    private String playTempPath;
    private DisplayMetrics dm;//屏幕参数对象
    /**
     * Assigned in placeVoice. closeMediaPlayer touches it only while the player is playing, which
     * can only happen after placeVoice has set it.
     */
    public static AnimationDrawable anima;
    /**
     * 28 emoji per page fill the 7-column grid in 4 rows, which is why initEmoji divides the spare
     * height by 4.
     */
    private static int ITEM_PAGE_COUNT = 28;
    @Bind(R.id.frag_point)
    RadioGroup fragPoint;
    @Bind(R.id.emoji_face)
    ViewPager vpEmoji;
    @Bind(R.id.layout_emoji)//底部emoji框
            View layoutEmoji;
    /**
     * The position the image adapter reports for its add tile; onItemClick opens the picker for it
     * instead of the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private static final int IMAGE_PREVIEW = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_dynamic);
        // Must run before initView, because initView and setListener use the @Bind fields that
        // this call fills in.
        ButterKnife.bind(this);

        initView();

        setListener();
        // Pan mode keeps the window size fixed when the keyboard opens, so the bottom bars are
        // pushed up rather than resized.
        me.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headerTitle.setTitle("发表动态");
        headerTitle.setRightText("发布");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CustomApplication global = (CustomApplication) getApplicationContext();
        config = global.getPreferenceConfig();
        // Defaults to "" if nothing is stored. It is sent by loadClassData and doCommit and is
        // also used as the prefix of each voice file name.
        userId = config.getString("userid", "");


        // The launch extras are kept in bd, and onItemClick and skipAt later add their own keys to
        // this same bundle. Those screens therefore also receive the original extras.
        bd = getIntent().getExtras();
        if (bd != null) {
            // 获取传过来的type
            groupType = bd.getString("type", "");
        }
        recordUtils = new AudioRecordUtils();
        dm = new DisplayMetrics();//定义屏幕对象
        // Only heightPixels is used later, to size the swipe-up distance that cancels a recording.
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕参数
        mHandler = new Handler();
        player = new MediaPlayer();
        // Registers for AtChildEvent from the mention screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // emoji
        initEmoji();
        initImg();
        initAtAdapter();
        // Fetches the classes in the background so they are ready when the class popup opens.
        loadClassData();
    }

    private void initAtAdapter() {
        atAdapter = new ClassPostAtChildAdapter(me);
        gvAtChild.setAdapter(atAdapter);
        atAdapter.setList(gvAtList);
    }

    /**
     * 初始化表情面板
     */
    private void initEmoji() {
        // Keyboard height saved by getSupportSoftInputHeight; 0 means it has never been measured.
        int h = config.getInt("soft_input_height", 0);
        int allCount = EmojiRuls.mImageIds.length;
        // Rounds the page count up. For example, with 100 emoji: 100 / 28 = 3 with remainder 16,
        // so 4 pages.
        int pageCount = allCount / ITEM_PAGE_COUNT + (allCount % ITEM_PAGE_COUNT == 0 ? 0 : 1);
        List<HashMap<String, Object>> glist = new ArrayList<HashMap<String, Object>>();
        String[] imgKeys = me.getResources().getStringArray(R.array.qq_emoji_vals);
        //组装表情
        for (int i = 0; i < imgKeys.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("describe", imgKeys[i]);
            map.put("imageId", EmojiRuls.mImageIds[i]);
            glist.add(map);
        }

        GridView[] gvSet = new GridView[pageCount];
        pointViews = new RadioButton[pageCount];
        //生成表情
        for (int i = 0; i < pageCount; i++) {
            // Page i covers indexes [i*28, min(i*28+28, allCount)). With 100 emoji, page 3 spans
            // 84 to 100. glist must hold at least allCount entries, or subList throws.
            int last = i * ITEM_PAGE_COUNT;
            int next = (ITEM_PAGE_COUNT + last) > allCount ? allCount : (last + ITEM_PAGE_COUNT);
            List<HashMap<String, Object>> tempMap = glist.subList(last, next);
            HashMap<String, Object> itemMap = new HashMap<>();
            itemMap.put("describe", BackIcon.emojiStr);//图片名称
            itemMap.put("imageId", BackIcon.value);//图片资源
            GridView gv = new GridView(me);
            final MEmojiAdapter faceAdapter = new MEmojiAdapter(me, tempMap);
            gv.setNumColumns(7);         //设置每页7列
            gv.setHorizontalSpacing(5);  //设置水平间距和垂直间距
            // Spare height is the saved keyboard height minus 440 px, split across the 4 row gaps.
            // For example, h = 840 gives (840 - 440) / 4 = 100 px.
            if (h != 0) {
                //每页高度减去表情高度
                gv.setVerticalSpacing((h - 340 - 30 - 30 - 40) / 4);       //设置垂直间距
            } else {
                gv.setVerticalSpacing(20);
            }
            gv.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gv.setCacheColorHint(0);
            gv.setPadding(5, 30, 5, 30);
            gv.setBackgroundResource(android.R.color.transparent);
            gv.setSelector(android.R.color.transparent);
            gv.setVerticalScrollBarEnabled(false);
            gv.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            ll.setMargins(0, 10, 0, 10);
            gv.setLayoutParams(ll);
            gv.setAdapter(faceAdapter);

            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The text inserted is the clicked cell's tag string, set by the adapter. The
                    // span draws the emoji image over that text, so the editable content keeps the
                    // text code.
                    SpannableString ss = new SpannableString(view.getTag().toString());
                    // The adapter's item id is used directly as the drawable resource id.
                    Drawable d = getResources().getDrawable((int) faceAdapter.getItemId(position));
                    if (d != null) {
                        d.setBounds(0, 0, 45, 45);//设置表情图片的显示大小
                    }
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                    ss.setSpan(span, 0, view.getTag().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inserts at the start of the current selection, so a selected range is not
                    // replaced.
                    tweet_pub_content.getText().insert(tweet_pub_content.getSelectionStart(), ss);
                }
            });

            gvSet[i] = gv;

            //小圆点指示器
            RadioButton radioButton = new RadioButton(me);
            radioButton.setBackgroundResource(R.drawable.selector_bg_tip);
            // 设置RadioButton的宽高
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(8, 8);
            layoutParams.leftMargin = 10;
            fragPoint.addView(radioButton, layoutParams);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            pointViews[i] = radioButton;
        }
        EmojiFragmenAdapter emojiFragmenAdapter = new EmojiFragmenAdapter(gvSet);
        vpEmoji.setAdapter(emojiFragmenAdapter);
        vpEmoji.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pointViews[position].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @OnClick({R.id.tweet_pub_content, R.id.iv_emoji})
    void inputContent(View view) {
        // Tapping the text box brings back the keyboard and collapses the emoji panel to zero
        // height; the emoji button toggles between the panel and the bottom bars.
        switch (view.getId()) {
            case R.id.tweet_pub_content:
                showKeyboard(tweet_pub_content);
                //隐藏emoji
                layoutEmoji.getLayoutParams().height = 0;
                layoutEmoji.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_emoji:
                if (layoutEmoji.isShown()) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    selectLayout.setVisibility(View.VISIBLE);
                    layoutEmoji.setVisibility(View.GONE);
                } else {
                    //显示emoji
                    int softHigh = config.getInt("soft_input_height", 0);
                    int l = 0;
                    if (softHigh == 0) {
                        l = getSupportSoftInputHeight();
                    } else {
                        l = softHigh;
                    }
                    layoutEmoji.getLayoutParams().height = l;
                    hideKeyboard(tweet_pub_content);
                    // The 200 ms delay lets the keyboard start closing before the panel appears
                    // and the bars hide.
                    layoutEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutEmoji.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                            selectLayout.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                break;
        }
    }

    private void setListener() {
        // Recording is driven by raw touch events (press, move, release), not by clicks.
        btnRecord.setOnTouchListener(recodeTouchListener);//录音功能
        ivDelete.setOnClickListener(this);
        audioLayout.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
        videoController.setOnClickListener(this);
        // The header's right-side control is the publish action.
        headerTitle.setRightImageClickListener(publishListener);
        iv_addUser.setOnClickListener(this);
        add_user_layout.setOnClickListener(this);
        tv_select_class.setOnClickListener(this);
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three radio choices to the commentStatus value sent by doCommit: "0"
                // closed, "1" open, "2" only myself.
                switch (checkedId) {
                    case R.id.rb_close_comment:
                        commentState = "0";
                        break;
                    case R.id.rb_open_comment:
                        commentState = "1";
                        break;
                    case R.id.rb_only_myself:
                        commentState = "2";
                        break;
                }
            }
        });

        tweet_pub_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String content = arg0.toString();
                int length = content.length();
                // Fires on every edit once the text reaches 150 characters, so the toast repeats
                // while typing beyond the limit.
                if (length >= maxLength) {
                    ToastUtil.showShortMessage(me, "最多只能输入150字符");
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // The add tile opens ImageGrideActivity with request code 1, and onActivityResult handles
        // the reply. Any other position opens the full-screen preview at that image.
        if (position == IMAGE_ITEM_ADD) {
            selectLayout.setVisibility(View.VISIBLE);
            layoutEmoji.setVisibility(View.GONE);
            Intent intent = new Intent(this, ImageGrideActivity.class);
            // 启动图片选择Activity
            startActivityForResult(intent, 1);
        } else {
            // 跳转到图片预览
            if (bd == null) {
                bd = new Bundle();
            }
            // The preview gets the picker's current selection and the tapped index. Removals come
            // back under IMAGE_PREVIEW.
            bd.putParcelableArrayList("img_page_urls", imagePicker.getSelectedImages());
            bd.putInt("img_position", position);
            selectLayout.setVisibility(View.VISIBLE);
            layoutEmoji.setVisibility(View.GONE);
            Intent intent = new Intent(me, ImagePagerActivity.class);
            intent.putExtras(bd);
            startActivityForResult(intent, IMAGE_PREVIEW);

        }
    }

    /**
     * Wraps a plain string as a multipart body so it can go in the same PartMap as the files.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Builds one multipart map from the draft and sends it. All keys share one HashMap, so writing
     * the same key twice keeps only the last value.
     */
    private void doCommit() {
        HashMap<String, RequestBody> param = new HashMap<>();
        /**
         * 图片组包
         */
        if (imagePicker.getSelectImageCount() > 0) {
            for (int i = 0; i < imagePicker.getSelectImageCount(); i++) {
                File file = new File(((ImageItem) imagePicker.getSelectedImages().get(i)).path);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                // The filename is carried in the key itself. Once the key is placed inside
                // name="…", the header reads name="pictureFiles[0]";filename="a.jpg" for a file
                // a.jpg at index 0.
                param.put("pictureFiles[" + i + "]\";filename=\"" + file.getName(), photo);
            }
            // The image, video and voice blocks all write fileType ("0", "1", "2"). If more than
            // one kind is present, the value written last is the one sent.
            param.put("fileType", createPartFromString("0"));
        }
        /**
         * 视频组包
         */
        if (!StringUtils.isEmpty(videoPath)) {
            File file = new File(videoPath);
            RequestBody video = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
            param.put("videoFile\";filename=\"" + file.getName(), video);
            param.put("fileType", createPartFromString("1"));
        }
        /**
         * 音频组包
         */
        if (!StringUtils.isEmpty(playTempPath)) {
            File file = new File(playTempPath);
            RequestBody voice = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
            param.put("voiceFile\";filename=\"" + file.getName(), voice);
            param.put("fileType", createPartFromString("2"));
        }
        param.put("userId", createPartFromString(userId));
        param.put("content", createPartFromString(tweet_pub_content.getEditableText().toString()));
        param.put("clsOrGroupId", createPartFromString(clsOrGroupId));

        param.put("type", createPartFromString(groupType));
        // voiceTime is "0" before any recording, a whole number of seconds after a kept one, and
        // "" after the clip is deleted.
        param.put("voiceTimeLength", createPartFromString(voiceTime));

        // 组装@成员id
        stringBuilder.setLength(0);
        if (AtList != null && AtList.size() > 0) {
            for (int i = 0; i < AtList.size(); i++) {
                stringBuilder = stringBuilder.append(",").append(AtList.get(i).id);
            }

        }
        // Every id was prefixed with a comma, so the first character is dropped. For example, ids
        // 7 and 9 give ",7,9", which becomes "7,9"; with no mentions the string stays "".
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(0); // 清除首位的 “，”
        }

        param.put("atUserIds", createPartFromString(String.valueOf(stringBuilder)));
        param.put("commentStatus", createPartFromString(commentState));
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).commitDynamic(param);
        // On success, it notifies listeners through PublisDynamicEvent, deletes the video, the
        // voice file and the compressed-image directory, and closes the screen. On failure, only
        // the compressed images are cleared, so the video and voice remain for another try.
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在上传...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    EventBus.getDefault().post(new PublisDynamicEvent(true));
                    showToast("发送成功");
                    deleteVideoFile();
                    deleteVoiceFile(playTempPath);
                    FileUtil.clearFileWithPath(imgPath);
                    finish();
                }
            }

            @Override
            public void onField() {
                FileUtil.clearFileWithPath(imgPath);
            }
        });

    }

    private View.OnClickListener publishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A class must be chosen first, and text is required even when media is attached.
            String pubContent = String.valueOf(tweet_pub_content.getEditableText());
            if (StringUtils.isEmpty(clsOrGroupId)) {
                showToast("请先选择班级");
            } else if (!StringUtils.isEmpty(pubContent)) {
                doCommit();
            } else {
                showToast("请先输入内容");
            }
        }
    };

    private void deleteVoiceFile(String fileName) {
        if (!StringUtils.isEmpty(fileName)) {
            File newPath = new File(fileName);
            // The delete result is only logged; a failed delete does not stop the caller.
            boolean res = newPath.delete();
            Logger.i("删除录音文件结果：" + res);
        }
    }

    /**
     * Opens a throwaway MediaPlayer on the recorded file just to read its length, then converts
     * milliseconds to whole seconds. A missing file or a read error gives "0". For example, 2,900
     * ms gives "2", and 59,400 ms gives 59, which is raised to "60".
     */
    private String getAmrDuration() {
        int duration = 0;
        if (!StringUtils.isEmpty(playTempPath) && FileUtil.checkFilePathExists(playTempPath)) {
            MediaPlayer md = new MediaPlayer();
            try {
                md.setDataSource(playTempPath);
                md.prepare();
                duration = md.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                md.release();
            }
        }
        int audio_time = duration / 1000;
        if (audio_time >= 59) {
            audio_time = 60;
        }
        return String.valueOf(audio_time);
    }

    /**
     * 显示当前录音状态
     *
     * @param state int
     */
    private void showRecarderStatus(byte state) {
        switch (state) {
            case RECORDER_STATE_RECARDING:
                mvAnimArea.setVisibility(View.VISIBLE);
                mvCancelArea.setVisibility(View.GONE);
                break;
            case RECORDER_STATE_SHORT:
                mvFrame.setVisibility(View.GONE);
                mRecardStatusShow.setVisibility(View.VISIBLE);
                mvTooShort.setVisibility(View.VISIBLE);
                // After 1 second the too-short hint is hidden and the normal recording frame is
                // restored for the next press.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecardStatusShow.setVisibility(View.GONE);
                        mvTooShort.setVisibility(View.GONE);
                        mvFrame.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;
            case RECORDER_STATE_CANALE:
                mvAnimArea.setVisibility(View.GONE);
                mvCancelArea.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 开始录制音频
     *
     * @param fileName String
     */
    private void startRecorder(String fileName) {
        recordUtils.start(savePath, fileName);
        recordingTiming();
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Polling is stopped before the recorder, so the poll task does not read amplitude from a
        // stopped recorder. Errors from stop are swallowed and the volume icon is reset.
        mHandler.removeCallbacks(mPollTask);
        mRecardStatusShow.setVisibility(View.GONE);
        try {
            recordUtils.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mvVolume.setImageResource(R.drawable.tweet_amp1);
    }

    /**
     * 录音计时
     * 录音onFinish()方法中调用停止录音的方法 ，该方法保存录音路径，语音时长
     */
    private void recordingTiming() {
        // The timer is created once and restarted for each recording; onDestroy cancels it and
        // clears the reference.
        if (mTimer == null) {
            //一分钟录音时间
            mTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onFinish() {
                    // Marks that the time limit stopped the recording, so the ACTION_UP that
                    // follows skips its own stop and save.
                    isOverTime = true;
                    stopRecord();
                    timeLeftMsg.setVisibility(View.GONE);
                    btnRecord.setText("按住 说话");
                    // Saves the clip as the draft's voice file and sizes the audio bar from its
                    // measured length, like a normal release does.
                    playTempPath = savePath + "/" + tempFileName; //录音完成时的文件路径
                    audioLayout.getLayoutParams().width = BarLengthUtils.getVoiceImgLength(me, getAmrDuration(), 80);
                    audioLayout.requestLayout();
                    audioTime.setText(getAmrDuration() + "s");
                    voiceTime = getAmrDuration();

                    mTimer.cancel();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the countdown only in the last ten seconds. For example, 7,400 ms left
                    // gives 7, shown as 7 seconds remaining.
                    long left = millisUntilFinished / 1000;
                    if (left < 10) {
                        if (left == 10) {
                            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(300);
                        }
                        timeLeftMsg.setText("录音时间还剩下" + left + "秒");
                        timeLeftMsg.setVisibility(View.VISIBLE);
                    }
                }
            };
        }
        mTimer.start();
    }

    /**
     * The volume indicator is refreshed every 300 ms while recording.
     */
    private static final int POLL_INTERVAL = 300;

    /**
     * Reschedules itself each run, so it keeps going until stopRecord or onDestroy removes it from
     * the handler.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = recordUtils.getAmplitude();
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * 更新语音显示动画
     *
     * @param signalEMA double
     */
    private void updateDisplay(double signalEMA) {
        // The amplitude is truncated to an int, and each pair of values maps to one of seven
        // images. For example, 5.8 becomes 5, which shows amp3; 12 or more, and any negative
        // value, fall to the default amp7.
        switch ((int) signalEMA) {
            case 0:
            case 1:
                mvVolume.setImageResource(R.drawable.tweet_amp1);
                break;
            case 2:
            case 3:
                mvVolume.setImageResource(R.drawable.tweet_amp2);
                break;
            case 4:
            case 5:
                mvVolume.setImageResource(R.drawable.tweet_amp3);
                break;
            case 6:
            case 7:
                mvVolume.setImageResource(R.drawable.tweet_amp4);
                break;
            case 8:
            case 9:
                mvVolume.setImageResource(R.drawable.tweet_amp5);
                break;
            case 10:
            case 11:
                mvVolume.setImageResource(R.drawable.tweet_amp6);
                break;
            default:
                mvVolume.setImageResource(R.drawable.tweet_amp7);
                break;
        }
    }

    @OnClick({R.id.iv_voice, R.id.iv_keyboard})
    void voiceClick(View view) {
        // Swaps the text-input bar and the hold-to-talk bar; hiding the keyboard keeps it from
        // covering the record button.
        switch (view.getId()) {
            case R.id.iv_voice:
                // 切换到录音
                layoutBottomBar.setVisibility(View.GONE);
                layoutRecord.setVisibility(View.VISIBLE);
                hideKeyboard(tweet_pub_content);
                break;
            case R.id.iv_keyboard:
                // 切换回输入栏
                layoutBottomBar.setVisibility(View.VISIBLE);
                layoutRecord.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化图片选择
     */
    private void initImg() {
        // ImagePicker is a shared instance, so selection state can outlive this screen; it is
        // cleared here and again in onDestroy.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        // The limit is computed before the selection is cleared below. For example, if 2 images
        // were still selected from an earlier use, the limit becomes 7 even though the selection
        // is then emptied.
        imagePicker.setSelectLimit(9 - imagePicker.getSelectImageCount());
        imagePicker.setUseOriginalImg(false);
        imagePicker.setCrop(false);
        imagePicker.clearSelectedImages();
        imagePicker.clear();
        imgPickAdapter = new ImagePickerAdapter(this, imagePicker.getSelectLimit());
        // Four thumbnails per row; the adapter is told the same limit that was given to the
        // picker.
        rv_addPic.setLayoutManager(new GridLayoutManager(this, 4));
        rv_addPic.setHasFixedSize(true);
        rv_addPic.setAdapter(imgPickAdapter);
        imgPickAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // 图片选择返回
            if (resultCode == 3) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
                ivVideo.setVisibility(View.GONE);
                ivVoice.setVisibility(View.GONE);
                // onResume is reused here to hide the emoji panel and the keyboard after
                // returning.
                onResume();
            } else if (resultCode == 5) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
                ivVideo.setVisibility(View.GONE);
                ivVoice.setVisibility(View.GONE);
                onResume();
            }
        } else if (requestCode == IMAGE_PREVIEW && resultCode == RESULT_OK) {
            // 图片预览返回，处理删除的图片
            ArrayList<ImageItem> removePositions = data.getParcelableArrayListExtra("remove_images");
            int isRemoveAll = data.getIntExtra("is_remove_all", -1);
            // 0 means some images were removed: they are dropped from the picker's selection
            // (matched by equals) and the grid is refreshed. 1 means all were removed, and the
            // grid plus the video button come back. Any other value changes nothing.
            if (isRemoveAll == 0) {
                for (int i = 0; i < removePositions.size(); i++) {
                    imagePicker.getSelectedImages().remove(removePositions.get(i));
                }
                imgPickAdapter.setImageData(imagePicker.getSelectedImages());
            } else if (isRemoveAll == 1) {
                imagePicker.clear();
                imgPickAdapter.setImageData(null);
                rv_addPic.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                ivVideo.setVisibility(View.VISIBLE);
            }
            onResume();
        } else if (requestCode == RECORD_VIDEO_REQUEST_CODE && resultCode == RECORD_VIDEO_RESULT_CODE) {
            // 视频录制返回
            videoPath = data.getStringExtra("result_data");
            if (!StringUtils.isEmpty(videoPath)) {
                // This call also sets videoSeconds as a side effect, so the length check below has
                // to come after it.
                Bitmap bm = getBitmapsFromVideo(videoPath);
                if (videoSeconds > 0) {
                    videoController.setImageBitmap(bm);
                    videoTime.setText(String.valueOf(videoSeconds) + " 秒");
                    videoRecordLayout.setVisibility(View.VISIBLE);
                } else {
                    showMessage("视频时间太短，请重新录制！");
                    videoPath = "";
                    videoSeconds = 0;
                }
            }
            // After any video result, the image grid and the voice button are hidden.
            rv_addPic.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            onResume();
        }
    }

    // 语音控制变量
    private static final int RECORDER_TIME_MINTIME = 1; // 设置录音最小时间
    private boolean isOverTime = false; // 防止计时完成时候，自动调用手指抬起函数
    /**
     * Values 0, 1 and 3 only need to be distinct for the switch in showRecarderStatus.
     */
    private static final byte RECORDER_STATE_RECARDING = 0;
    private static final byte RECORDER_STATE_SHORT = 1;
    private static final byte RECORDER_STATE_CANALE = 3;
    /**
     * Y position of the press, compared on each move to detect a swipe that cancels.
     */
    int startY = 0; // 判断手指上滑，作为取消录音的

    private String voiceTime = "0";
    /**
     * Set on every ACTION_MOVE and read on ACTION_UP to decide whether the clip is kept.
     */
    byte state = RECORDER_STATE_RECARDING;
    private View.OnTouchListener recodeTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without usable external storage, no recording is started.
            if (!ImageUtils.isCanUseSD()) {
                showToast("没有可用的存储卡");
                return false;
            }
            // The directory path ends with a separator, so the file name can be appended directly.
            savePath = ImageUtils.downPathRootDir + File.separator + "cache_sounds" + File.separator;
            if (saveVoiceFile == null) {
                saveVoiceFile = new File(savePath);
            }
            if (!saveVoiceFile.exists()) {
                saveVoiceFile.mkdirs();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isOverTime = false;
                    // The previous cue-sound player is released before a new one is created for
                    // this press.
                    if (md != null) {
                        md.release();
                    }
                    md = MediaPlayer.create(me, R.raw.notificationsound);

                    md.start();
                    md.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // tempFileName is read when the cue finishes, which is after it is
                            // assigned a few lines below, so the recorder gets this press's name.
                            startRecorder(tempFileName);
                        }
                    });
                    btnRecord.setText("松开  结束");
                    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                    // File names follow the pattern userId_yyyyMMddHHmmss.amr, taken from the
                    // current local time.
                    tempFileName = userId + "_" + timeStamp + ".amr";
                    startY = (int) event.getY();
                    mRecardStatusShow.setVisibility(View.VISIBLE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    // Moving more than a third of the screen height from the press point, either
                    // way, switches to cancel. For example, on a 1920 px tall screen that is more
                    // than 640 px.
                    if (Math.abs(startY - tempY) > dm.heightPixels / 3) {
                        state = RECORDER_STATE_CANALE;
                        showRecarderStatus(state);
                        timeLeftMsg.setVisibility(View.INVISIBLE);
                    } else {
                        state = RECORDER_STATE_RECARDING;
                        showRecarderStatus(state);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Skipped when the 60 s timer already ended the recording, because onFinish
                    // has already saved it.
                    if (!isOverTime) {
                        btnRecord.setText("按住  说话");
                        stopRecord(); // 录音停止
                        playTempPath = savePath + tempFileName; //录音完成时的文件路径
                        voiceTime = getAmrDuration();
                        // A clip is kept only if it lasted at least one second and the finger was
                        // not in the cancel zone. Keeping it hides the image grid and the video
                        // button.
                        if (Integer.parseInt(voiceTime) >= RECORDER_TIME_MINTIME && state != RECORDER_STATE_CANALE) {
                            timeLeftMsg.setVisibility(View.GONE);
                            audioLayout.getLayoutParams().width = BarLengthUtils.getVoiceImgLength(me, getAmrDuration(), 80);
                            audioLayout.requestLayout();
                            audioTime.setText(getAmrDuration() + "s");
                            mTimer.cancel();
                            rv_addPic.setVisibility(View.GONE);
                            ivVideo.setVisibility(View.GONE);
                        } else {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            // A rejected clip's file is deleted and its path cleared, so doCommit
                            // will not upload it.
                            deleteVoiceFile(playTempPath);
                            playTempPath = "";
                            if (Integer.parseInt(voiceTime) < RECORDER_TIME_MINTIME) {
                                showRecarderStatus(RECORDER_STATE_SHORT);
                            }
                            if (state == RECORDER_STATE_CANALE) {
                                timeLeftMsg.setVisibility(View.GONE);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the button's normal handling.
            return false;
        }
    };
    /**
     * Directory of compressed images; it is cleared after every publish attempt, whether it
     * succeeds or fails.
     */
    private String imgPath = ImageUtils.compressImgDir;
    private ArrayList<CustomGallery> commitPicList = new ArrayList<CustomGallery>();
    /**
     * Holds the images returned by the picker screen and is handed to the grid adapter.
     */
    ArrayList<ImageItem> list = new ArrayList<>();
    /**
     * Starts as mention-all; it is passed to the mention screen and updated from AtChildEvent.
     */
    private boolean isAtAll = true;
    private ArrayList<ClassGroupItemValue> groupList = new ArrayList<>();
    /**
     * Static, so a comment setting chosen here carries over to the next instance of this screen in
     * the same process.
     */
    private static String commentState = "1";
    private StringBuilder stringBuilder = new StringBuilder();
    private MediaPlayer md = null;

    @Override
    public void onClick(View v) {
        // Both the add-user icon and its surrounding layout open the mention screen.
        switch (v.getId()) {
            case R.id.iv_video:
                recordVideo();//录制视频
                break;
            case R.id.iv_delete:
                deleteVoice(); //删除语音
                break;
            case R.id.tweet_audio_layout:
                placeVoice(); //播放语音
                break;
            case R.id.video_controller:
                playVideo(); //播放视频
                break;
            case R.id.video_delete:
                deleteVideo();//删除视频
                break;
            case R.id.add_user_layout:
                skipAt();
                break;
            case R.id.tv_select_class:
                showPopWindow();
                break;
            case R.id.iv_addUser:
                skipAt();
                break;
        }
    }

    private void loadClassData() {
        Call<BaseListDataModel<ClassGroupItemValue>> call = RetrofitClient.getApiInterface(me).loadClassGroupList(userId);
        // The call is registered with RequestManager as well as enqueued.
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseListDataModel<ClassGroupItemValue>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseListDataModel<ClassGroupItemValue>> response) {
                // The list is replaced only when data arrives; on failure any earlier contents
                // stay.
                if (response != null && response.body() != null && response.body().data != null) {
                    groupList.clear();
                    groupList.addAll(response.body().data);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    // 选择班级弹窗
    public void showPopWindow() {
        // This local dm shadows the field of the same name.
        DisplayMetrics dm = MeasureUtils.getScreenPix(me);
        View view = LayoutInflater.from(me).inflate(R.layout.pop_class_post_publish, null);
        ImageView tagView = (ImageView) view.findViewById(R.id.tagView);
        final ListView elv_group = (ListView) view.findViewById(R.id.elv_group);
        final ClassPostGroupAdapter popAdapter = new ClassPostGroupAdapter(me, true);
        popAdapter.setList(groupList);
        elv_group.setAdapter(popAdapter);

        if (popupWindow == null) {
            //创建弹窗
            popupWindow = new PopupWindow(view, dm.widthPixels * 3 / 5, dm.heightPixels * 1 / 3, true);
            //获得焦点
            popupWindow.setFocusable(true);
            //其它区域可响应
            popupWindow.setOutsideTouchable(true);

            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.anim.popup_anim_in);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        } else {
            popupWindow.setContentView(view);
        }
        // The popup opens only when the class list is non-empty; otherwise a toast says no class
        // has been joined.
        if(groupList == null || groupList.size()==0){
            ToastUtil.showShortMessage(me,"您还没有加入班级");
        }else{
            if (popupWindow != null) {
                if (!popupWindow.isShowing()) {
                    tagView.getMeasuredHeight();
                    // The vertical offset is a third of the screen plus the label's height. For
                    // example, on a 1920 px screen with a 60 px label, it is 640 + 60 = 700 px.
                    popupWindow.showAtLocation(tv_select_class, Gravity.LEFT, tv_select_class.getPaddingLeft(), dm.heightPixels * 1 / 3 + tv_select_class.getHeight());
                    /**
                     * 使屏幕变暗
                     */
                    BackgroundAlphaUtils.setAlpha(me, 0.5f);
                }
            }
            popupWindow.update();
            /**
             * 监听器，弹窗消失时屏幕变亮
             */
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BackgroundAlphaUtils.setAlpha(me, 1f);
                }
            });
            /**
             * LIstView
             */
            elv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ClassGroupItemValue groupItem = (ClassGroupItemValue) popAdapter.getItem(i);
                    clsOrGroupId = groupItem.id;
                    tv_class.setVisibility(View.VISIBLE);
                    tv_class.setText("你选择的班级是：" + groupItem.getName());
                    popupWindow.dismiss();

                }
            });
        }


    }

    /**
     * Sends the mention screen the current all-or-some flag, the chosen class id ("" if none yet)
     * and the current selection. The answer arrives as an AtChildEvent, not as an activity result.
     */
    private void skipAt() {
        if (bd == null) {
            bd = new Bundle();
        }
        bd.putBoolean("isAtAll", isAtAll);
        bd.putString("clsOrGroupId", clsOrGroupId);
        bd.putParcelableArrayList("AtList", AtList);
        startActivity(AtChildActivity.class, bd);
    }

    private void playVideo() {
        if (!StringUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(me, PlayVideoActivity.class);
            intent.putExtra("video_path", videoPath);
            startActivity(intent);
        }
    }

    private void deleteVideo() {
        // On confirmation, the video is removed from the draft and the image grid and video button
        // come back; the voice button stays as it was.
        Dialog alertDialog = new CustomDialog.Builder(this).setTitle("确定删除吗？").setMessage("您确定删除该段视频吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDdeletVideo();
                        dialog.dismiss();
                        rv_addPic.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.VISIBLE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    private void doDdeletVideo() {
        // Deletes the file and clears videoPath before the layout is updated, so doCommit no
        // longer sees a video.
        deleteVideoFile();

        videoRecordLayout.setVisibility(View.GONE);
        rv_addPic.setVisibility(View.VISIBLE);

        onResume();
    }

    /**
     * All four permissions are needed before the video recorder opens.
     */
    private String[] permissionRequierd = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private ArrayList<String> premissingHad = new ArrayList<>();

    private void deleteVideoFile() {
        if (!StringUtils.isEmpty(videoPath)) {
            FileUtil.deleteFileWithPath(videoPath);
            videoPath = "";
        }
    }

    /**
     * If any permission is missing, it is requested with code 1 and this call stops there; a later
     * tap opens the recorder once all permissions are granted. An existing video first asks for
     * confirmation to re-record.
     */
    private void recordVideo() {
        hideKeyboard(tweet_pub_content);
        premissingHad.clear();
        for (String s : permissionRequierd) {
            if (!PermissionTool.hasPermission(me, s)) {
                premissingHad.add(s);
            }
        }
        if (premissingHad.size() > 0) {
            PermissionTool.getPermissions(me, 1, premissingHad.toArray(new String[premissingHad.size()]));
        } else {
            if (!StringUtils.isEmpty(videoPath)) {
                tipsDeleteVideo();
            } else {
                startActivityForResult(new Intent(this, RecorderActivity.class), RECORD_VIDEO_REQUEST_CODE);
            }
        }
    }

    private String videoPath;
    public static final int RECORD_VIDEO_REQUEST_CODE = 1011;
    public static final int RECORD_VIDEO_RESULT_CODE = 1022;
    /**
     * Whole seconds of the current video, set by getBitmapsFromVideo and capped at 30.
     */
    int videoSeconds = 0;

    /**
     * Reads the duration in milliseconds and converts it to seconds, with 29 or more raised to 30.
     * The thumbnail is the key frame nearest to 2 s, or to 4 s for clips longer than 4 s. For
     * example, 12,500 ms gives 12 s and a frame at 4 s, while 3,000 ms gives 3 s and a frame at 2
     * s.
     */
    public Bitmap getBitmapsFromVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath); // videoPath
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        videoSeconds = Integer.valueOf(time) / 1000;
        if (videoSeconds >= 29) {
            videoSeconds = 30;
        }

        int frameSeconds = 2;
        if (videoSeconds > 4) {
            frameSeconds = 4;
        }

        Bitmap bitmap = retriever.getFrameAtTime(frameSeconds * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String videoFrameImagePath = ImageUtils.downPathRootDir + "cache_video" + File.separator + "videoScreenShot.jpg";
        try {
            // The frame is saved as JPEG at quality 70 to a fixed file name, so each video
            // overwrites the previous thumbnail. A save error is only printed.
            ImageUtils.saveImageToSD(me, videoFrameImagePath, bitmap, 70);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    private void tipsDeleteVideo() {
        CustomDialog.Builder builder = new CustomDialog.Builder(me);
        builder.setTitle("录制视频");
        builder.setMessage(R.string.re_record_video_dialog);
        builder.setPositiveButton(R.string.sure_record_video, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The old video is deleted before the recorder opens, so a cancelled re-record
                // leaves the draft without a video.
                doDdeletVideo();
                dialog.dismiss();
                startActivityForResult(new Intent(me, RecorderActivity.class), RECORD_VIDEO_REQUEST_CODE);
            }
        });
        builder.setNegativeButton(R.string.cancel_record, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void doDeleteVoice() {
        deleteVoiceFile(playTempPath);
        playTempPath = "";
        // After deletion the voice length is sent as "" rather than "0".
        voiceTime = "";
    }

    /**
     * Plays the recorded clip only if its file still exists. Any current playback is stopped
     * first, so the shared player is back in its idle state before a new data source is set.
     */
    private void placeVoice() {
        if (!StringUtils.isEmpty(playTempPath) && FileUtil.checkFilePathExists(playTempPath)) {
            closeMediaPlayer();

            anima = (AnimationDrawable) me.getResources().getDrawable(R.drawable.audio_animation_asc);
            try {
                player.setDataSource(playTempPath);
                // prepare is synchronous, so the player is ready right after this call.
                player.prepare();
                audio.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                anima.setOneShot(false);
                anima.stop();
                anima.selectDrawable(0);
                if (player != null) {
                    if (player.isPlaying()) {
                        player.pause();
                        anima.stop();
                    } else {
                        // 播放
                        player.start();
                        anima.start();

                    }
                    // The record button is disabled during playback and enabled again in the
                    // completion callback.
                    btnRecord.setClickable(false);

                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            int time = mp.getDuration() / 1000;
                            audioTime.setText(time+"s");
                        }
                    });

                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                // 停止音乐播放器
                                mp.stop();
                                // reset returns the player to idle, so the next tap can set a data
                                // source again.
                                mp.reset();
                                anima.stop();
                                anima.selectDrawable(0);
                                btnRecord.setClickable(true);

                            } catch (Exception e) {
                                showMessage("读取语音文件失败");
                            }

                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
                anima.stop();
                // A failure to open or prepare the file shows a message and leaves the animation
                // stopped.
                showMessage("读取语音文件失败");
            }
        }

    }

    /**
     * Acts only while something is playing; stop followed by reset returns the shared player to
     * idle. It is called from onPause and before each new playback.
     */
    private void closeMediaPlayer() {
        // 关闭正在播放的音频
        if (player != null && player.isPlaying()) {
            player.stop();
            player.reset();
            anima.stop();
            anima.selectDrawable(0);

        }
    }

    private void deleteVoice() {
        // On confirmation, the voice file is deleted and the image grid and video button come
        // back.
        Dialog alertDialog = new CustomDialog.Builder(this).setTitle("确定删除吗？").setMessage("您确定删除该段录音吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doDeleteVoice();
                        dialog.dismiss();
                        rv_addPic.setVisibility(View.VISIBLE);
                        ivVideo.setVisibility(View.VISIBLE);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared picker so its selection does not carry into the next screen that uses
        // it.
        imagePicker.clear();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Stops the volume polling in case the screen is destroyed mid-recording.
        mHandler.removeCallbacks(mPollTask);
        DataUtils.clearList(AtList);
        DataUtils.clearList(gvAtList);
    }

    @Subscribe
    public void onEvent(AtChildEvent event) {
        isAtAll = event.isAtAll();
        if (isAtAll) {
            tvAllMenber.setVisibility(View.VISIBLE);
            gvAtChild.setVisibility(View.GONE);
        } else {
            tvAllMenber.setVisibility(View.GONE);
            gvAtChild.setVisibility(View.VISIBLE);
            if (event.getSelectList() != null) {
                AtList.clear();
                AtList.addAll(event.getSelectList());
                gvAtList.clear();
                if (event.getSelectList().size() > 12) {
                    gvAtList.addAll(event.getSelectList().subList(0, 12));
                } else {
                    gvAtList.addAll(event.getSelectList());
                }
                atAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground.
        closeMediaPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also called directly after activity results to hide the emoji panel, drop focus from the
        // text box and close the keyboard.
        layoutEmoji.setVisibility(View.GONE);
        tweet_pub_content.clearFocus();
        hideKeyboard(tweet_pub_content);
    }
    /**
     * Keyboard height is the root view's height minus the bottom of the visible area. For example,
     * 1920 - 1100 = 820 px; on API 20 and above, a 144 px navigation bar is subtracted, giving 676
     * px. Only positive results are saved under soft_input_height for initEmoji and the emoji
     * toggle. A zero or negative result is still returned to the caller.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //计算软键盘高度
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - BarLengthUtils.getSoftButtonsBarHeight(me);
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            config.setInt("soft_input_height", softInputHeight);
        }
        return softInputHeight;
    }
}
