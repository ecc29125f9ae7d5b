/*
 * Screen for writing and posting a personal post: text with inline emoji images, plus either up to
 * nine picked images or one recorded video, shown to everyone or only to chosen groups. onCreate
 * binds the views, reads the user id and a cached keyboard height from the app's preference
 * config, builds the emoji pages, resets the shared image picker and loads the user's groups. The
 * picker, preview and recorder screens report back through onActivityResult, which switches the
 * page between the image grid and the video block. The publish control checks the text and scope,
 * then doCommit uploads everything as one multipart request and closes the screen on success.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ImagePickerAdapter;
import wksc.com.train.teachers.event.PersonalDynamicEvent;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CustomGallery;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BarLengthUtils;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.NetUtil;
import wksc.com.train.teachers.utils.PermissionTool;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;
import wksc.com.train.teachers.widget.flowlayout.FlowLayout;
import wksc.com.train.teachers.widget.flowlayout.TagAdapter;
import wksc.com.train.teachers.widget.flowlayout.TagFlowLayout;
import wksc.com.train.teachers.widget.inputbar.BackIcon;
import wksc.com.train.teachers.widget.inputbar.EmojiFragmenAdapter;
import wksc.com.train.teachers.widget.inputbar.EmojiRuls;
import wksc.com.train.teachers.widget.inputbar.MEmojiAdapter;

/**
 * Handles clicks on the three video controls itself, and receives item clicks from the image grid
 * adapter through onItemClick.
 */
public class PublisPersonalDynamicActivity extends BaseActivity implements View.OnClickListener,
         ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.tweet_pub_content)
    EditText tweetPubContent;
    @Bind(R.id.ll_send_scope)
    LinearLayout ll_send_scope;
    @Bind(R.id.tagFlow_scope)
    TagFlowLayout tagFlowScope;
    private String selectId = "";
    /**
     * Visibility sent as viewType: "0" means everyone may see the post, "1" means only the groups
     * in selects; the comment radio group switches it.
     */
    private String state = "0";//0：全部可看  1：部分可看
    /**
     * Groups loaded by initScopeData; the scope tag list is built from this list when the user
     * picks the restricted option.
     */
    private ArrayList<MyGroup> scopes = new ArrayList<>();
    /**
     * Ids of the groups currently ticked in the scope tag list, sent as the authority array when
     * state is "1".
     */
    private List<String> selects = new ArrayList<>();
    /**
     * Path of the recorded video; empty or null means no video is attached, which the upload, play
     * and record paths all check.
     */
    private String videoPath;

    @Bind(R.id.rv_addPic)
    RecyclerView rvAddPic;
    /**
     * Position value the image grid adapter reports for the add tile, as opposed to a real image
     * index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    private ImagePickerAdapter imgPickAdapter;
    private ImagePicker imagePicker;

    /**
     * Only used to decide when to show the length warning toast.
     */
    private int maxLength = 150;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    private DisplayMetrics dm;
    /**
     * Emoji cells per page; with seven columns per grid this gives four rows per page.
     */
    private static int ITEM_PAGE_COUNT = 28;


    @Bind(R.id.rg_comment)
    RadioGroup rgComment;
    @Bind(R.id.layout_bottom_bar)
    LinearLayout layoutBottomBar;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    //录制视频
    public static final int RECORD_VIDEO_REQUEST_CODE = 1011;
    public static final int RECORD_VIDEO_RESULT_CODE = 1022;
    @Bind(R.id.video_record_layout)
    RelativeLayout videoRecordLayout;
    @Bind(R.id.video_time)
    TextView videoTime;
    @Bind(R.id.video_delete)
    ImageView videoDelete;
    @Bind(R.id.video_controller)
    ImageView videoController;

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * Bundle reused across preview launches; its keys are overwritten on each open.
     */
    private Bundle bd;
    private static final int IMAGE_PREVIEW = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_personal_dynamic);
        ButterKnife.bind(this);
        initView();
        setListener();
        // ADJUST_PAN pans the window instead of resizing it, so the window's visible frame shrinks
        // when the keyboard opens, which getSupportSoftInputHeight relies on.
        me.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initView() {
        headerTitle.setTitle("发表动态");
        headerTitle.setRightText("发布");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // config and userId must be set before initEmoji, which reads the cached keyboard height,
        // and before initScopeData, which sends the user id.
        CustomApplication global = (CustomApplication) getApplicationContext();
        config = global.getPreferenceConfig();
        userId = config.getString("userid", "");
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        initEmoji();
        initImg();
        initScopeData();

        initInputListener();
    }

    private void initInputListener() {
        tweetPubContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit; once the text holds 150 or more characters, each further
            // change shows the limit toast again.
            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                if (len >= maxLength) {
                    ToastUtil.showShortMessage(me, "最多只能输入150字符");
                }
            }
        });
    }

    //    ===================表情
    @Bind(R.id.emoji_face)
    ViewPager vpEmoji;
    @Bind(R.id.layout_emoji)
    View layoutEmoji;
    @Bind(R.id.frag_point)
    RadioGroup fragPoint;
    @Bind(R.id.with_meoji_layout)
    LinearLayout withMeojiLayout;
    /**
     * One page indicator per emoji page, indexed by page number so the pager listener can check
     * the matching dot.
     */
    private RadioButton[] pointViews;
    private IConfig config;
    private String userId;

    /**
     * Splits the emoji list into pages of ITEM_PAGE_COUNT, builds a seven-column GridView per page
     * and a matching indicator dot, then hands all grids to the ViewPager.
     */
    private void initEmoji() {
        int h = config.getInt("soft_input_height", 0);
        int total = EmojiRuls.mImageIds.length;
        // Ceiling division: with 100 emoji, 100 / 28 = 3 full pages and a remainder of 16 adds a
        // fourth, so pages = 4.
        int pages = (total / ITEM_PAGE_COUNT) + (((total % ITEM_PAGE_COUNT) == 0) ? 0 : 1);
        List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        String[] describe = me.getResources().getStringArray(R.array.qq_emoji_vals);
        // Pairs each description string with the image id at the same index of
        // EmojiRuls.mImageIds, so both arrays are read in the same order.
        for (int i = 0; i < describe.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("describe", describe[i]);
            map.put("imageId", EmojiRuls.mImageIds[i]);
            list.add(map);
        }

        GridView view;
        GridView[] allPageViews = new GridView[pages];
        pointViews = new RadioButton[pages];
        for (int x = 0; x < pages; x++) {
            int start = x * ITEM_PAGE_COUNT;
            int end;
            // The last page is cut at total; for 100 emoji and page 3, start = 84 and end =
            // min(112, 100) = 100, so it holds 16 items.
            end = (start + ITEM_PAGE_COUNT) > total ? total : (start + ITEM_PAGE_COUNT);
            List<HashMap<String, Object>> itemDatas = list.subList(start, end);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("describe", BackIcon.emojiStr);
            map.put("imageId", BackIcon.value);
            view = new GridView(me);
            final MEmojiAdapter faceAdapter = new MEmojiAdapter(me, itemDatas);
            view.setNumColumns(7);
            view.setHorizontalSpacing(5);
            // Spacing scales with the cached keyboard height so the grid fills a panel of that
            // height; for h = 800 it is (800 - 440) / 4 = 90, and 20 is used when no height has
            // been cached yet.
            if (h != 0)
                view.setVerticalSpacing((h - 340 - 30 - 30 - 40) / 4);
            else
                view.setVerticalSpacing(20);
            view.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            view.setCacheColorHint(0);
            view.setPadding(5, 30, 5, 30);
            view.setBackgroundResource(android.R.color.transparent);
            view.setSelector(android.R.color.transparent);
            view.setVerticalScrollBarEnabled(false);
            view.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 10, 0, 10);
            view.setLayoutParams(params);
            view.setAdapter(faceAdapter);


            // Inserts the emoji at the cursor as its tag text covered by an ImageSpan, so the
            // field shows the picture while the underlying text, which is what gets uploaded,
            // keeps the tag.
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SpannableString ss = new SpannableString(view.getTag().toString());
                    Drawable d = getResources().getDrawable((int) faceAdapter.getItemId(position));
                    if (d != null)
                        d.setBounds(0, 0, 45, 45);// 设置表情图片的显示大小
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                    ss.setSpan(span, 0, view.getTag().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tweetPubContent.getText().insert(tweetPubContent.getSelectionStart(), ss);

                }
            });

            allPageViews[x] = view;

            RadioButton tip = new RadioButton(me);
            tip.setBackgroundResource(R.drawable.selector_bg_tip);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(8, 8);
            layoutParams.leftMargin = 10;
            fragPoint.addView(tip, layoutParams);
            if (x == 0)
                tip.setChecked(true);
            pointViews[x] = tip;
        }
        EmojiFragmenAdapter emojiFragmenAdapter = new EmojiFragmenAdapter(allPageViews);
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


    /**
     * Tapping the text field collapses the emoji panel to zero height and opens the keyboard;
     * tapping the emoji icon toggles the panel in place of the keyboard.
     */
    @OnClick({R.id.tweet_pub_content, R.id.iv_emoji})
    void inputContent(View view) {
        switch (view.getId()) {
            case R.id.tweet_pub_content:
                showKeyboard(tweetPubContent);
                layoutEmoji.getLayoutParams().height = 0;
                layoutEmoji.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_emoji:
                if (layoutEmoji.isShown()) {
                    layoutEmoji.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    // Uses the cached keyboard height if present, otherwise measures it now, which
                    // also caches it for later toggles and for the emoji page spacing.
                    int softHigh = config.getInt("soft_input_height", 0);
                    int emojiLayoutHeight;
                    if (softHigh == 0) {
                        emojiLayoutHeight = getSupportSoftInputHeight();
                    } else
                        emojiLayoutHeight = softHigh;
                    layoutEmoji.getLayoutParams().height = emojiLayoutHeight;
                    hideKeyboard(tweetPubContent);
                    // The panel is shown 200 ms after the keyboard is asked to hide, so it appears
                    // once the keyboard is going away instead of both taking space at once.
                    layoutEmoji.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutEmoji.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                break;
        }
    }


    /**
     * Folder holding the compressed copies of picked images; it is emptied after both a successful
     * and a failed upload.
     */
    private String imgPath = ImageUtils.compressImgDir;
    private ArrayList<CustomGallery> commitPicList = new ArrayList<>();


    private void setListener() {
        ivVideo.setOnClickListener(this);
        videoDelete.setOnClickListener(this);
        videoController.setOnClickListener(this);
        headerTitle.setRightImageClickListener(publishListener);
        // Switching to everyone hides the scope list; switching to restricted shows it and
        // rebuilds its adapter from whatever groups scopes holds at that moment.
        rgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rb_open_comment:
                        state = "0";
                        ll_send_scope.setVisibility(View.GONE);
                        break;
                    case R.id.rb_only_myself:
                        state = "1";
                        ll_send_scope.setVisibility(View.VISIBLE);
                        tagFlowScope.setAdapter(new TagAdapter<MyGroup>(scopes) {


                            @Override
                            public View getView(FlowLayout parent, int position, MyGroup o) {
                                TextView tv = (TextView) LayoutInflater.from(me).inflate(R.layout.pop_net_action_filter, tagFlowScope, false);
                                tv.setText(o.groupName);
                                return tv;
                            }

                            public boolean setSelected(int position, String s) {
                                return true;
                            }

                        });
                        // Rebuilds selects from scratch on every change, mapping each ticked
                        // position to its group id; an empty set leaves selects empty.
                        tagFlowScope.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                if (selects.size() > 0)
                                    selects.clear();
                                for (Integer pos : selectPosSet)
                                    selects.add(scopes.get(pos).id);
                                if (selectPosSet.size() == 0)
                                    selects.clear();
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Attached to the header's right control. Empty text is rejected first; a restricted post also
     * needs at least one group ticked before doCommit runs.
     */
    private View.OnClickListener publishListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String pubContent = String.valueOf(tweetPubContent.getEditableText());
            if (StringUtils.isEmpty(pubContent)) {
                showToast("请先输入内容");
            } else {
                if (state.equals("0")) {
                    doCommit();
                } else if (selects.size() <= 0) {
                    showToast("请指定发送范围");
                } else {
                    doCommit();
                }
            }
        }
    };

    ArrayList<ImageItem> list = new ArrayList<>();


    /**
     * The add tile opens the image picker with request code 1; any other position opens the pager
     * preview at that position with the picker's current selection.
     */
    @Override
    public void onItemClick(int position) {
        if (position == IMAGE_ITEM_ADD) {
            bottomLayout.setVisibility(View.VISIBLE);
            layoutEmoji.setVisibility(View.GONE);
            Intent intent = new Intent(this, ImageGrideActivity.class);
            // 请求码 1：选择图片
            startActivityForResult(intent, 1);
        } else {
            //打开预览
            if (bd == null) {
                bd = new Bundle();
            }
            bd.putParcelableArrayList("img_page_urls", imagePicker.getSelectedImages());
            bd.putInt("img_position", position);
            bottomLayout.setVisibility(View.VISIBLE);
            layoutEmoji.setVisibility(View.GONE);
            Intent intent = new Intent(me, ImagePagerActivity.class);
            intent.putExtras(bd);
            startActivityForResult(intent, IMAGE_PREVIEW);
        }
    }

    //==============================分割线有加入九宫格图片部分======================
    int videoSeconds = 0;

    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * Builds the multipart map: picked images take priority, so a video is only attached when no
     * images are selected, and fileType is "0" for images, "1" for video and absent when there is
     * neither.
     */
    private void doCommit() {
        HashMap<String, RequestBody> param = new HashMap<>();
        if (imagePicker.getSelectImageCount() > 0) {
            //图片
            for (int i = 0; i < imagePicker.getSelectImageCount(); i++) {
                File file = new File(imagePicker.getSelectedImages().get(i).path);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                // The key carries an extra filename attribute inside the form-data part header;
                // for i = 0 and a.jpg it becomes pictureFiles[0]";filename="a.jpg, so the server
                // receives each image as a named file part.
                param.put("pictureFiles[" + i + "]\";filename=\"" + file.getName(), photo);
            }
            param.put("fileType", createPartFromString("0"));
        } else if (!StringUtils.isEmpty(videoPath)) {
            //视频
            File file = new File(videoPath);
            RequestBody video = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
            param.put("videoFile\";filename=\"" + file.getName(), video);
            param.put("fileType", createPartFromString("1"));

        }
        param.put("yhId", createPartFromString(userId));
        param.put("content", createPartFromString(String.valueOf(tweetPubContent.getText()).trim()));
        param.put("viewType", createPartFromString(state));
        // Stays null for a public post, so no scope ids are sent; for a restricted one it holds
        // the ticked group ids.
        String[] authority = null;
        if (state.equals("1")) {
            int size = selects.size();

            authority = selects.toArray(new String[size]);
        }

        Call<BaseModel> call = RetrofitClient.getApiInterface(me).publishPersonalPost(param,authority);
        // On success the other screens are notified through EventBus, the recorded video and
        // compressed images are deleted, and the screen closes; on failure only the compressed
        // images are removed.
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在上传...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response != null) {
                    EventBus.getDefault().post(new PersonalDynamicEvent(true));
                    showToast("发送成功");
                    deleteVideoFile();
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


    /**
     * Tapping the keyboard icon shows the bottom input bar again.
     */
    @OnClick({R.id.iv_keyboard})
    void voiceClick(View view) {
        switch (view.getId()) {
            case R.id.iv_keyboard:
                layoutBottomBar.setVisibility(View.VISIBLE);
                break;

        }
    }


    /**
     * ImagePicker is a shared singleton, so its selection outlives this screen; it is configured
     * for multi-select with camera and no crop, then cleared here and again in onDestroy.
     */
    private void initImg() {

        imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setMultiMode(true);                      //多选
        imagePicker.setSelectLimit(9 - imagePicker.getSelectImageCount());    //最多选择9张
        imagePicker.setUseOriginalImg(false);
        imagePicker.setCrop(false);                          //不进行裁剪
        imagePicker.clearSelectedImages();
        imagePicker.clear();
        // The adapter gets the selection limit so it knows how many tiles the grid may hold.
        imgPickAdapter = new ImagePickerAdapter(this, imagePicker.getSelectLimit());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rvAddPic.setLayoutManager(gridLayoutManager);
        rvAddPic.setHasFixedSize(true);
        rvAddPic.setAdapter(imgPickAdapter);
        imgPickAdapter.setOnItemClickListener(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the image picker; result codes 3 and 5 both replace the grid contents
        // with the returned items and hide the video button, and only 3 also makes the grid
        // visible.
        if (requestCode == 1) {
            if (resultCode == 3) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
                ivVideo.setVisibility(View.GONE);
                rvAddPic.setVisibility(View.VISIBLE);
                // Calling onResume directly re-runs its reset: the emoji panel is hidden, the
                // field loses focus and the keyboard closes.
                onResume();
            } else if (resultCode == 5) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
                ivVideo.setVisibility(View.GONE);
                onResume();
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == ImagePagerActivity.RESULT_OK) {
                ArrayList<ImageItem> removePositions = data.getParcelableArrayListExtra("remove_images");
                // is_remove_all 0 removes just the listed images from the picker's selection; 1
                // clears it all and brings back the video button; any other value, including the
                // -1 default, changes nothing.
                int isRemoveAll = data.getIntExtra("is_remove_all", -1);
                if (isRemoveAll == 0) {
                    for (int i = 0; i < removePositions.size(); i++) {
                        imagePicker.getSelectedImages().remove(removePositions.get(i));
                    }
                    imgPickAdapter.setImageData(imagePicker.getSelectedImages());
                } else if (isRemoveAll == 1) {
                    imagePicker.clear();
                    imgPickAdapter.setImageData(null);
                    ivVideo.setVisibility(View.VISIBLE);
                }
                onResume();
            }
        } else if (requestCode == RECORD_VIDEO_REQUEST_CODE) {
            if (resultCode == RECORD_VIDEO_RESULT_CODE) {
                videoPath = data.getStringExtra("result_data");
                if (!StringUtils.isEmpty(videoPath)) {
                    // Must run before the length check, because it is what sets videoSeconds; a
                    // clip under one second gives 0 and is discarded with a retry message.
                    Bitmap bm = getBitmapsFromVideo(videoPath);
                    if (videoSeconds > 0) {
                        videoController.setImageBitmap(bm);
                        videoTime.setText(String.valueOf(videoSeconds) + " 秒");
                        videoRecordLayout.setVisibility(View.VISIBLE);
                        rvAddPic.setVisibility(View.GONE);
                    } else {
                        showMessage("视频时间太短，请重新录制！");
                        videoPath = "";
                        videoSeconds = 0;
                    }
                }
                onResume();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                recordVideo();
                break;
            case R.id.video_controller:
                playVideo();
                break;
            case R.id.video_delete:
                deleteVideo();
                break;
        }
    }

    private void playVideo() {
        if (!StringUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(me, PlayVideoActivity.class);
            intent.putExtra("video_path", videoPath);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation before deleting the recorded video and switching back to the image
     * grid.
     */
    private void deleteVideo() {
        Dialog alertDialog = new CustomDialog.Builder(this).
                setTitle("确定删除吗？").
                setMessage("您确定删除该段视频吗？").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doDdeletVideo();
                        dialog.dismiss();
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Deletes the file, swaps the video block for the image grid, then resets the panel and
     * keyboard through onResume.
     */
    private void doDdeletVideo() {
        deleteVideoFile();
        videoRecordLayout.setVisibility(View.GONE);
        rvAddPic.setVisibility(View.VISIBLE);
        onResume();
    }

    private void deleteVideoFile() {
        if (!StringUtils.isEmpty(videoPath)) {
            FileUtil.deleteFileWithPath(videoPath);
            videoPath = "";
        }
    }

    /**
     * Permissions checked before recording: storage read and write, camera and microphone.
     */
    private String[] permissionRequierd = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    private ArrayList<String> premissingHad = new ArrayList<>();

    /**
     * If any permission is missing, only the missing ones are requested with code 1 and recording
     * does not start on this tap; otherwise an existing video triggers the re-record prompt, and
     * no video starts the recorder.
     */
    private void recordVideo() {
        hideKeyboard(tweetPubContent);
        premissingHad.clear();
        for (String s : permissionRequierd) {
            if (!PermissionTool.hasPermission(me, s)) {
                premissingHad.add(s);
            }
        }
        if (premissingHad.size() > 0) {
            PermissionTool.getPermissions(me, 1,
                    premissingHad.toArray(new String[premissingHad.size()]));
        } else {
            if (!StringUtils.isEmpty(videoPath)) {
                tipsDeleteVideo();

            } else
                startActivityForResult(new Intent(this, RecorderActivity.class), RECORD_VIDEO_REQUEST_CODE);
        }
    }


    /**
     * Reads the duration in milliseconds and turns it into whole seconds, 29 or more counting as
     * 30, then grabs a preview frame and saves it as a JPEG at quality 70.
     */
    public Bitmap getBitmapsFromVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        //   根据文件路径获取缩略图
        retriever.setDataSource(videoPath);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Integer division drops the fraction: 3200 ms gives 3 seconds, 29500 ms gives 29 which
        // the next line turns into 30.
        videoSeconds = Integer.valueOf(time) / 1000;
        if (videoSeconds >= 29)
            videoSeconds = 30;
        // The frame is taken at 2 s for clips of up to 4 seconds and at 4 s for longer ones;
        // getFrameAtTime takes microseconds, so 4 s becomes 4,000,000, and CLOSEST_SYNC returns
        // the nearest key frame.
        int frameSeconds = 2;
        if (videoSeconds > 4)
            frameSeconds = 4;
        Bitmap bitmap = retriever.getFrameAtTime(frameSeconds * 1000 * 1000,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        String videoFrameImagePath = ImageUtils.downPathRootDir + "cache_video" + File.separator + "videoScreenShot.jpg";
        try {
            // A failed save is only logged; the bitmap is still returned for the preview.
            ImageUtils.saveImageToSD(me, videoFrameImagePath, bitmap, 70);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Re-record prompt: confirming deletes the current video first and then opens the recorder, so
     * at most one video is kept.
     */
    private void tipsDeleteVideo() {
        CustomDialog.Builder builder = new CustomDialog.Builder(me);
        builder.setTitle("录制视频");
        builder.setMessage(R.string.re_record_video_dialog);
        builder.setPositiveButton(R.string.sure_record_video, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared picker so its state does not carry into the next screen that uses it.
        imagePicker.clear();
    }


    @Override
    protected void onResume() {
        super.onResume();
        layoutEmoji.setVisibility(View.GONE);
        tweetPubContent.clearFocus();
        hideKeyboard(tweetPubContent);
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible window frame; for a
     * 1920 root and a frame bottom of 1100 that is 820, and on API 20 and above a 120 navigation
     * bar leaves 700.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - BarLengthUtils.getSoftButtonsBarHeight(me);
        }
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
        }
        // Only a positive height is cached under soft_input_height, so a failed measurement is not
        // reused by later toggles or emoji spacing.
        if (softInputHeight > 0) {
            config.setInt("soft_input_height", softInputHeight);
        }
        return softInputHeight;
    }

    private void initScopeData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        Call<BaseListDataModel<MyGroup>> call = RetrofitClient.getApiInterface(me).getMyGroup(params);
        // When offline no request is sent and NetUtil.setNetworkMethod is called instead, so
        // scopes stays empty and the restricted option lists no groups.
        if (!NetUtil.isConnected(me)) {
            NetUtil.setNetworkMethod(me);
        } else {
            call.enqueue(new ResponseCallBack<BaseListDataModel<MyGroup>>(call, me, true, "") {
                @Override
                public void onSuccess(Response<BaseListDataModel<MyGroup>> response) {
                    // Replaces the group list only when the body and its data are present; the tag
                    // list reads it the next time the restricted option is chosen.
                    if (response.body() != null && response.body().data != null) {
                        scopes.clear();
                        scopes.addAll(response.body().data);
                    }
                }

                @Override
                public void onField() {

                }
            });
        }
    }
}
