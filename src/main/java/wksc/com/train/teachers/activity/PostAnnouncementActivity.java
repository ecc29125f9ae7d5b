/*
 * Lets a user compose and publish an announcement with a title, body text, a scope and level taken
 * from two radio groups, an optional cover image and file attachments. onCreate wires the header
 * buttons and widgets. onActivityResult fills the atts list from AddAttsActivity and sets
 * coverPath from a picture picker. post turns all of this into one multipart map and sends it
 * asynchronously; on success it broadcasts a PublishAnnouncementEvent and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;
import com.dev.commonlib.widget.NestedListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AttListAdapter;
import wksc.com.train.teachers.event.PublishAnnouncementEvent;
import wksc.com.train.teachers.modul.Att;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.GetPictureUtil;
import wksc.com.train.teachers.utils.Uri2PathUtil;
import wksc.com.train.teachers.widget.ClearEditText;
import wksc.com.train.teachers.widget.ScrollEditext;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class PostAnnouncementActivity extends BaseActivity {

    @Bind(R.id.title_head_bar)
    TitleHeaderBar headerTitle;
    @Bind(R.id.tv_attachment)
    TextView attNum;
    @Bind(R.id.layout_addatt)
    LinearLayout addAtt;
    @Bind(R.id.lv_attachment)
    NestedListView nestedListView;
    @Bind(R.id.add_layout)
    RelativeLayout addLayout;
    @Bind(R.id.select_layout)
    RelativeLayout selectLayout;
    @Bind(R.id.imageView)
    ImageView cover;
    @Bind(R.id.btn_clear)
    ImageButton btnClear;
    @Bind(R.id.add_button)
    ImageView addImage;
    @Bind(R.id.et_theme)
    ClearEditText etTitle;
    @Bind(R.id.et_content)
    ScrollEditext etContent;
    @Bind(R.id.rg_range)
    RadioGroup rgRange;
    @Bind(R.id.rg_level)
    RadioGroup rgLevel;

    /**
     * Displays atts, which it receives through setList; after atts changes, notifyDataSetChanged
     * is what refreshes the list.
     */
    AttListAdapter attListAdapter;
    private String userId;
    private String content;

    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    public final int ATT_REQUESTCODE = 501;
    public final int COVER_REQUESTCODE = 502;
    GetPictureUtil getPictureUtil;
    /**
     * Absolute path of the chosen cover image; null or empty means no cover, and post then sends
     * no cover part.
     */
    String coverPath;

    /**
     * Both start at the defaults set in onCreate and are replaced by the tag of the checked radio
     * button; each is sent as a text part.
     */
    private String scope;
    private String level;
    /**
     * Attachments in the order they were added; post uses each position as the index in its part
     * name.
     */
    List<Att> atts = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_announcement);
        // Binding must follow setContentView and come before any use of the @Bind fields below,
        // which are null until then.
        ButterKnife.bind(this);

        headerTitle.setTitle("发布公告");
        headerTitle.setRightText("发布");

        addAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostAnnouncementActivity.this,AddAttsActivity.class);
                startActivityForResult(intent,ATT_REQUESTCODE);
            }
        });

        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post();
            }
        });

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // Falls back to an empty string when no user id is stored, and that value is still sent as
        // the userId part.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");

        attListAdapter = new AttListAdapter(this,true);
        attListAdapter.setList(atts);
        // The adapter reports the remaining total after a delete, and here that total only
        // refreshes the count label.
        attListAdapter.setOnAttDeleteLister(new AttListAdapter.OnAttDeleteListener() {
            @Override
            public void onAttDelete(int total) {
                setAttNumber(total);
            }
        });
        nestedListView.setAdapter(attListAdapter);

        setAttNumber(atts.size());

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Resetting coverPath makes post omit the cover part, and the layouts swap back so
              // the add button shows again.
              coverPath = null;
              addLayout.setVisibility(View.VISIBLE);
              selectLayout.setVisibility(View.GONE);
            }
        });

        getPictureUtil = new GetPictureUtil(this);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, whose cover branch handles
                // request code 0.
                getPictureUtil.getPhotoByPicture();
            }
        });

        scope = "all";
        level = "0";
        rgRange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag must be a String, since it is cast and stored as the
                // scope value.
                View view = group.findViewById(checkedId);
                scope = (String) view.getTag();
            }
        });
        rgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View view = group.findViewById(checkedId);
                level = (String) view.getTag();
            }
        });
        etTitle.setForbidEmoji(true);
        etContent.setForbidEmoji(true);
    }

    /**
     * Writes the count into the attachment label, e.g. 3 becomes 附件(3).
     */
    private void setAttNumber(int num) {
        attNum.setText("附件("+num+")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from either picker is ignored, so the cover and attachments
        // stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri selectedImage = null;
        switch (requestCode) {
            // Cover image: the preview is shown from the Uri, the select layout replaces the add
            // layout, and the Uri is resolved to a file path that post can upload.
            case 0:
                if (data != null) {
                    selectedImage = data.getData();
                    if (selectedImage != null) {
                        cover.setImageURI(selectedImage);
                        selectLayout.setVisibility(View.VISIBLE);
                        addLayout.setVisibility(View.GONE);
                        coverPath = Uri2PathUtil.getImageAbsolutePath(me,selectedImage);
                    }
                }
                break;
            case ATT_REQUESTCODE:
                String path = data.getStringExtra("file_chooser");
                if(path!=null){
                    // The display name is the text after the last '/', e.g. /sdcard/docs/plan.pdf
                    // gives plan.pdf; a path with no '/' is used whole.
                    int start = path.lastIndexOf('/');
                    String attName = new String(start == -1 ? path : path.substring(start + 1));
                    Att att = new Att();
                    att.name = attName;
                    att.url = path;
                    atts.add(att);

                    attListAdapter.notifyDataSetChanged();
                    setAttNumber(atts.size());
                }else{//未选择文件
                    // No path came back, so nothing is added and a short toast reports the
                    // failure.
                    ToastUtil.showShortMessage(me,"附件添加失败");
                }
                break;
        }
    }

    private void post(){
        String title = etTitle.getText().toString();
        content = etContent.getText().toString();


        SpannableString spanString = new SpannableString(content);

        // Each map key becomes a part name, so every text field and every file goes out as its own
        // part of one multipart request.
        HashMap<String, RequestBody> param = new HashMap<String, RequestBody>();
        param.put("userId",createPartFromString(userId));
        param.put("title",createPartFromString(title));
        param.put("content",createPartFromString(content));
        param.put("scope",createPartFromString(scope));
        param.put("level",createPartFromString(level));

        if(!StringUtils.isEmpty(coverPath)){
            File coverFile = new File(coverPath);

            RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA),
                    coverFile);

            // The key carries a closing quote and a filename attribute. Once it is placed in the
            // quoted part name, a cover file a.jpg yields the name videoFile with filename a.jpg.
            param.put("videoFile\";filename=\"" + coverFile.getName(), requestFile);
        }

        // Each attachment gets an indexed key such as pictureFiles[0] or pictureFiles[1]. Two
        // files with the same name therefore land under different keys, and none overwrites
        // another.
        for (int i = 0; i < atts.size(); i++) {
            File file = new File(atts.get(i).url);

            RequestBody requestFile = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA),
                    file);
            param.put("pictureFiles["+i+"]\";filename=\"" + file.getName(), requestFile);
        }

        // The request runs asynchronously, and the activity stays open until the callback below
        // reports success.
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).postAnnounce(param);
        call.enqueue(new ResponseCallBack<BaseModel>(call,me,true,""){
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // On success the server's message is shown, a PublishAnnouncementEvent carrying
                // true is posted on the default EventBus, and the screen closes.
                if (response!=null) {
                    showToast(response.body().message);
                    EventBus.getDefault().post(new PublishAnnouncementEvent(true));
                    finish();
                }
            }

            @Override
            public void onField() {

            }
        });

    }

    /**
     * Wraps a text value as a part with the multipart/form-data media type.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }
}
