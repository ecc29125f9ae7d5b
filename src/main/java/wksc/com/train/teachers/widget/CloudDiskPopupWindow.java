/*
 * Provides the cloud-disk action menu, a focusable popup half the screen wide, anchored under a
 * view with the activity dimmed behind it. It offers four actions. New folder opens a name dialog
 * that filters input and creates the folder under the current docid through the API, then posts an
 * update event on success. Photo and video each start a picker activity for a result. Upload list
 * opens the transfer list. Select switches the host activity into batch mode. setActivity and
 * setDocId should be called before the menu is used, since select and folder creation read those
 * fields.
 */
package wksc.com.train.teachers.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CloudDiskActivity;
import wksc.com.train.teachers.activity.CloudsAddVideoActivity;
import wksc.com.train.teachers.activity.CloudsDownloadListActivity;
import wksc.com.train.teachers.activity.ImageGrideActivity;
import wksc.com.train.teachers.adapter.CloudDiskAdapter;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.BackgroundAlphaUtils;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.customdialog.EditDialog;

public class CloudDiskPopupWindow extends PopupWindow {

    private Activity context;
    /**
     * Each action view is looked up by id in the content view once, in the constructor.
     */
    private final View createNewFolder, takePhotoUpload, takeVideoUpload, uploadList;
    private final DisplayMetrics dm;
    CloudDiskActivity cloudDiskActivity;
    /**
     * The parent folder id is sent as "gns" when a folder is created, and it stays null until
     * setDocId.
     */
    private String docid;
    private ImageView tagView;
    private ImagePicker imagePicker;
    private TextView select;
    private CloudDiskAdapter adapter;
    private Boolean isBatch;
    /**
     * Read from the "name" preference and sent as the "account" parameter.
     */
    private String userName;

    public void setBatch(Boolean batch) {
        isBatch = batch;
    }

    public CloudDiskPopupWindow(Activity context, View conentView) {
        // Width and height start at zero and are set just below. The last argument makes the popup
        // focusable.
        super(conentView, 0, 0, true);
        this.context = context;
        dm = MeasureUtils.getScreenPix(context);
        // Half the screen width, for example 1080 px gives 540 px.
        setWidth(dm.widthPixels /2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        createNewFolder = conentView.findViewById(R.id.create_new_folder);
        takePhotoUpload = conentView.findViewById(R.id.take_photo_upload);
        tagView = (ImageView) conentView.findViewById(R.id.tagView);
        takeVideoUpload = conentView.findViewById(R.id.take_video_upload);
        uploadList = conentView.findViewById(R.id.upload_list);
        select = (TextView) conentView.findViewById(R.id.select);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup together with
        // setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.anim.popup_anim_in);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        userName = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        // This undoes the 0.5 alpha that show() applies, whichever way the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundAlphaUtils.setAlpha(context, 1f);
            }
        });
        createNewFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, which also restores full brightness, and then the
                // dialog is built over the bare screen.
                dismiss();
                final EditDialog.Builder builder = new EditDialog.Builder(context);
                builder.setTitle("新建文件夹");
                builder.setHint("输入文件夹名");

                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                String etFolder = builder.editText.getText().toString();
                                // Only a non-blank name dismisses the dialog and starts the
                                // request.
                                if (StringUtils.isBlank(etFolder)) {
                                    ToastUtil.showShortMessage(context, "请输入文件夹名称");
                                } else {
                                    dialog.dismiss();
                                    creatNewFile(docid, etFolder);
                                }

                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                final Dialog dialog = builder.create();

                // This strips disallowed characters as the user types, so "my/docs" becomes
                // "mydocs" with the cursor at the end. The setText call fires this watcher again,
                // but the filtered text then matches itself, so it stops after one pass.
                builder.editText.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        String editable = builder.editText.getText().toString();
                        String str = stringFilter(editable.toString());
                        if (!editable.equals(str)) {
                            builder.editText.setText(str);
                            builder.editText.setSelection(str.length());
                        }
                    }

                    public void afterTextChanged(Editable s) {
                    }
                });
                dialog.show();
            }
        });

        takeVideoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(context, CloudsAddVideoActivity.class);
                // Request code 6 identifies the video result in the host activity's
                // onActivityResult.
                context.startActivityForResult(intent, 6);
            }
        });

        takePhotoUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The shared picker is reset before the grid opens, so earlier settings and
                // selections don't carry over. The grid then returns with request code 1.
                initImg();
                Intent intent = new Intent(context, ImageGrideActivity.class);
                context.startActivityForResult(intent, 1);
            }
        });
        uploadList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent=new Intent(context,CloudsDownloadListActivity.class);
                context.startActivity(intent);
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This depends on setActivity having been called, since cloudDiskActivity is not
                // set anywhere else.
                cloudDiskActivity.showBatch();
                dismiss();
            }
        });

    }

    /**
     * In the character class, "\:" is an escaped colon, so the removed characters are / : * ? < >
     * | " newline and tab, and backslash is kept. The result is then trimmed, for example " a:b*c
     * " becomes "abc". Since trailing spaces are trimmed on every keystroke, a space can only be
     * kept inside the name.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 去掉文件夹名中不允许的字符
        String regEx = "[/\\:*?<>|\"\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * The picker shows a camera tile, allows multiple picks up to 8, uses compressed rather than
     * original images and skips cropping. It starts with an empty selection.
     */
    private void initImg() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        imagePicker.clear();
        imagePicker.setSelectLimit(8);
        imagePicker.setUseOriginalImg(false);
        imagePicker.setCrop(false);
        imagePicker.clearSelectedImages();
    }

    public void show(View view) {

        // The offset is nearly the full screen width, for example 1080 − 5 = 1075, so the popup is
        // pushed against the right edge of the screen.
        int xOffset = dm.widthPixels - 5;
        showAsDropDown(view, xOffset, 0);
        // Dimming happens after the popup is shown, and the dismiss listener restores it.
        BackgroundAlphaUtils.setAlpha(context, 0.5f);
    }

    public void setActivity(CloudDiskActivity context) {
        this.cloudDiskActivity = context;

    }

    public void setDocId(String docid) {
        this.docid = docid;
    }

    public String getDocId() {
        return docid;
    }

    public void setAdapter(CloudDiskAdapter adapter) {
        this.adapter = adapter;
    }

    private void creatNewFile(String docId, String folderName) {
        // The request body is a form map of account, gns (parent id) and folderName.
        HashMap<String, String> params = new HashMap();
        params.put("account", userName);
        params.put("gns", docId);
        params.put("folderName", folderName);
        Call<BaseModel> call = RetrofitClient.getApiInterface(context).createNewCloudeFolder(params);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, context, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // The update event, carrying type 0, is posted only when a body comes back.
                // Failures fall through to onField, which does nothing here.
                if (response.body() != null) {
                    BaseEvent event = new BaseEvent(BaseEvent.CLOUD_DISK_UPDATE);
                    event.extras.put("type", 0);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    private interface CreateNewFile {

    }
}
