/*
 * Lets a user type an answer text, optionally pick one image, and submit both for the ClassWork
 * received in the launch extras. Submitting first compresses the selected images and uploads them
 * as a multipart request. From the upload response it attaches the returned file id and name to
 * the ClassWork, stores the typed answer, and fires two more calls: one updating the uploaded
 * resource and one saving the class work. The image picker is a shared singleton whose selection
 * is wiped when this screen starts and when it is destroyed. The picker and preview screens report
 * back through onActivityResult.
 */
package wksc.com.train.teachers.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ImagePickerAdapter;
import wksc.com.train.teachers.modul.Attachment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.modul.CustomGallery;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.modul.UploadModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.DialogUtil;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.utils.PermissionTool;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class UploadClassWorkActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.tweet_pub_content)
    EditText tweetPubContent;
    @Bind(R.id.submit)
    RelativeLayout submit;
    @Bind(R.id.rv_addPic)
    RecyclerView rvAddPic;
    /**
     * Set by the publish listener just before upload runs, then copied into the class work once
     * the upload succeeds.
     */
    String answer_content;
    private int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    /**
     * Shared by the submit layout and the header's right image. Blank text only shows a toast
     * asking for content, and no request is sent.
     */
    private View.OnClickListener publishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            answer_content = String.valueOf(tweetPubContent.getEditableText());
            if (!StringUtils.isEmpty(answer_content)) {
                upload();
            } else {
                showToast("请先输入内容");
            }

        }
    };
    private String userId;
    private IConfig config;
    private DisplayMetrics dm;
    private ArrayList<CustomGallery> commitPicList = new ArrayList<>();
    private ImagePicker imagePicker;
    private ImagePickerAdapter imgPickAdapter;
    /**
     * Position the adapter reports for the add-image tile rather than for an existing image;
     * onItemClick branches on it.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    ArrayList<ImageItem> list = new ArrayList<>();
    /**
     * Holds the launch extras when there are any and is reused, or created, to carry preview
     * arguments. A preview intent therefore also carries whatever extras started this screen.
     */
    private Bundle bd;
    private static final int IMAGE_PREVIEW = 101;// 图片预览
    /**
     * Directory the compressed upload copies are written to; it is emptied after both upload
     * success and upload failure.
     */
    private String imgPath = ImageUtils.compressImgDir;
    ClassWork classWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_class_work);
        ButterKnife.bind(this);
        initView();
        setListener();
        // Keeps the soft keyboard hidden when the screen first opens, even though it contains a
        // text field.
        me.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Asks for storage write access up front; the outcome is only logged in
        // onRequestPermissionsResult.
        PermissionTool.getPermission(me, WRITE_EXTERNAL_STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    private void initView() {
        headerTitle.setTitle("上传课堂作业");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(publishListener);
        CustomApplication global = (CustomApplication) getApplicationContext();
        config = global.getPreferenceConfig();
        userId = config.getString("userid", "");
        bd = getIntent().getExtras();
        if (bd != null) {
            // Without extras classWork stays null, yet the upload success callback writes the
            // attachment and answer into it.
            classWork = bd.getParcelable("ClassWork");
        }
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        initImg();
    }

    private void setListener() {
        headerTitle.setRightImageClickListener(publishListener);
    }

    @Override
    public void onItemClick(int position) {
        if (!PermissionTool.hasPermission(me, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        }
        // The add tile opens the picker under request code 1, and its result replaces the
        // adapter's list. Any other position opens the preview for that image.
        if (position == IMAGE_ITEM_ADD) {
            Intent intent = new Intent(this, ImageGrideActivity.class);
            startActivityForResult(intent, 1);
        } else {
            if (bd == null) {
                bd = new Bundle();
            }
            //打开预览
            bd.putParcelableArrayList("img_page_urls", imagePicker.getSelectedImages());
            // The preview gets the picker's current selection plus the tapped index and reports
            // removed images back under IMAGE_PREVIEW.
            bd.putInt("img_position", position);

            Intent intent = new Intent(me, ImagePagerActivity.class);
            intent.putExtras(bd);
            startActivityForResult(intent, IMAGE_PREVIEW);
        }
    }

    private void initImg() {
        // Sets up the shared picker for single-image mode with a limit of one, camera entry shown,
        // no crop, and compressed rather than original images. It then wipes any selection left
        // from an earlier screen. The adapter is sized from that same limit.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setSelectLimit(1);
        imagePicker.setUseOriginalImg(false);
        imagePicker.setCrop(false);
        imagePicker.clearSelectedImages();
        imagePicker.clear();
        imgPickAdapter = new ImagePickerAdapter(this, imagePicker.getSelectLimit());
        // Four columns per row for the selected-image grid.
        rvAddPic.setLayoutManager(new GridLayoutManager(this, 4));

        rvAddPic.setHasFixedSize(true);
        rvAddPic.setAdapter(imgPickAdapter);
        imgPickAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the picker. Result codes 3 and 5 are handled the same way, replacing the
        // adapter's list with the returned items. Any other result code, such as a cancel, leaves
        // the list as it was.
        if (requestCode == 1) {
            if (resultCode == 3) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");

                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
            } else if (resultCode == 5) {
                List<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                list.clear();
                list.addAll(tempList);
                imgPickAdapter.setImageData(list);
            }
        } else if (requestCode == IMAGE_PREVIEW && resultCode == RESULT_OK) {
            ArrayList<ImageItem> removePositions = data.getParcelableArrayListExtra("remove_images");
            // Defaults to -1 when the extra is absent, which matches neither branch, so nothing
            // changes. A value of 0 removes each returned image from the picker's selection by
            // List.remove equality and redraws; a value of 1 drops the whole selection and empties
            // the adapter.
            int isRemoveAll = data.getIntExtra("is_remove_all", -1);
            if (isRemoveAll == 0) {
                for (int i = 0; i < removePositions.size(); i++) {
                    imagePicker.getSelectedImages().remove(removePositions.get(i));
                }
                imgPickAdapter.setImageData(imagePicker.getSelectedImages());
            } else if (isRemoveAll == 1) {
                imagePicker.clear();
                imgPickAdapter.setImageData(null);
            }
        }
    }

    private void upload() {
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        HashMap<String, RequestBody> param = new HashMap<>();
        if (imagePicker.getSelectImageCount() > 0) {
            // Each selected image is compressed into imgPath under the name "file" plus its index,
            // and the compressed copy is what gets sent, not the original.
            for (int i = 0; i < imagePicker.getSelectImageCount(); i++) {
                String newCompressFile = ImageUtils.submitThumbnailImage(me, imagePicker.getSelectedImages()
                        .get(i).path, "file" + i, imgPath);
                File file = new File(newCompressFile);
                RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The map key splices a quoted filename attribute after the field name "file", so
                // the part header carries the file's name. Since this is a HashMap keyed by name,
                // two files with the same name would leave only the last one.
                param.put("file\";filename=\"" + file.getName(), photo);
            }
        }
        // The user id is read fresh from preferences at submit time rather than reusing the value
        // loaded in initView.
        Call<UploadModel> call = RetrofitClient.getFileSystemInerFace(me).uploadeImage(param, userId);
        call.enqueue(new ResponseCallBack<UploadModel>(call, me, true, "正在上传...") {
            @Override
            public void onSuccess(Response<UploadModel> response) {
                if (response != null) {
                    showToast("发送成功");
                    // Compressed copies are deleted as soon as any response arrives, before the
                    // result is inspected.
                    FileUtil.clearFileWithPath(imgPath);
                    // With no result body nothing is attached and neither follow-up call is made;
                    // only the success toast shows.
                    UploadModel.ResultBean uploadModel = response.body().getResult();
                    if (uploadModel != null) {
                        ArrayList<Attachment> attachments = new ArrayList<>();
                        Attachment attachment = new Attachment();
                        attachment.setBusinessId(classWork.getBusinessId());
                        attachment.setAttachmentName(uploadModel.getFilename());
                        attachment.setAttachmentId(uploadModel.getId());
                        attachments.add(attachment);
                        classWork.setAttachments(attachments);
                        classWork.setAnswer_content(answer_content);
                        // Both follow-up calls are enqueued back to back, so saving the class work
                        // does not wait for the resource update to finish.
                        update(uploadModel.getId());
                        updateClassWork();
                    }

                }
            }

            @Override
            public void onField() {
                FileUtil.clearFileWithPath(imgPath);
            }
        });
    }

    private void update(String id) {
        Call<String> call = RetrofitClient.getFileSystemInerFace(me).updateResource(id);
        call.enqueue(new ResponseCallBack<String>(call, me, true, "正在上传...") {
            @Override
            public void onSuccess(Response<String> response) {
            }

            @Override
            public void onField() {
                FileUtil.clearFileWithPath(imgPath);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker is a singleton, so clearing it here keeps this screen's images from showing
        // up in the next screen that uses it.
        imagePicker.clear();
    }

    private void updateClassWork() {
        new RetrofitClient();
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).updateClassWork(classWork);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "请稍后...") {

            @Override
            public void onSuccess(Response<BaseModel> response) {

                // Shown only after the class work save succeeds; the earlier upload toast does not
                // mean the answer was stored.
                DialogUtil.getInstance().setDialog(me, "作业提交成功", "", null, "确定", null);
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Counts as granted only when exactly one result came back and it equals
            // PERMISSION_GRANTED. Either way only a log line is written, and nothing else depends
            // on the outcome.
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("text", "CAMERA permission has now been granted. Showing preview.");
            } else {
                Log.e("text", "CAMERA permission was NOT granted.");
            }
        }
    }
}
