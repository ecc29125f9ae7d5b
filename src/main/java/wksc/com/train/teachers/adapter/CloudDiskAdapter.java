/*
 * Drives an ExpandableListView of cloud-disk entries: each group row shows one DiskFile with an
 * icon and name, plus modification time and size for files, while its child rows offer download
 * and delete actions for that same group entry. Delete asks for confirmation, then calls the
 * folder or file delete endpoint and posts a CLOUD_DISK_UPDATE event on success. Download builds a
 * server URL and reuses the local copy if it exists. Otherwise it streams the file with OkHttp
 * under a spinner dialog and opens it with a viewer chosen by extension. load, the download
 * callback and dissmisProgress share the saveFile, apkName and mSaveDialog fields.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CloudItem;
import wksc.com.train.teachers.modul.DiskFile;
import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;

public class CloudDiskAdapter extends BaseExpandableListAdapter {


    /**
     * Maps a lower-case extension with its leading dot to a MIME type, e.g. ".pdf" gives
     * "application/pdf"; getMIMEType reads only the first two columns.
     */
    private final String[][] MIME_MapTable = {
            //{后缀名，MIME类型，类别}
            {".3gp", "video/3gpp", "video"},
            {".apk", "application/vnd.android.package-archive", "unknown"},
            {".asf", "video/x-ms-asf", "unknown"},
            {".avi", "video/x-msvideo", "video"},
            {".bin", "application/octet-stream", "unknown"},
            {".bmp", "image/bmp", "image"},
            {".c", "text/plain", "doc"},
            {".class", "application/octet-stream", "unknown"},
            {".conf", "text/plain", "doc"},
            {".cpp", "text/plain", "doc"},
            {".doc", "application/msword", "doc"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "doc"},
            {".xls", "application/vnd.ms-excel", "excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "excel"},
            {".exe", "application/octet-stream", "unknown"},
            {".gif", "image/gif", "image"},
            {".gtar", "application/x-gtar", "unknown"},
            {".gz", "application/x-gzip", "unknown"},
            {".h", "text/plain", "doc"},
            {".htm", "text/html", "doc"},
            {".html", "text/html", "doc"},
            {".jar", "application/java-archive", "unknown"},
            {".java", "text/plain", "doc"},
            {".jpeg", "image/jpeg", "image"},
            {".jpg", "image/jpeg", "image"},
            {".js", "application/x-javascript", "unknown"},
            {".log", "text/plain", "doc"},
            {".m3u", "audio/x-mpegurl", "video"},
            {".m4a", "audio/mp4a-latm", "video"},
            {".m4b", "audio/mp4a-latm", "video"},
            {".m4p", "audio/mp4a-latm", "video"},
            {".m4u", "video/vnd.mpegurl", "video"},
            {".m4v", "video/x-m4v", "video"},
            {".mov", "video/quicktime", "video"},
            {".mp2", "audio/x-mpeg", "video"},
            {".mp3", "audio/x-mpeg", "video"},
            {".mp4", "video/mp4", "video"},
            {".mpc", "application/vnd.mpohun.certificate", "video"},
            {".mpe", "video/mpeg", "video"},
            {".mpeg", "video/mpeg", "video"},
            {".mpg", "video/mpeg", "video"},
            {".mpg4", "video/mp4", "video"},
            {".mpga", "audio/mpeg", "video"},
            {".msg", "application/vnd.ms-outlook", "video"},
            {".ogg", "audio/ogg", "video"},
            {".pdf", "application/pdf", "pdf"},
            {".png", "image/png", "image"},
            {".pps", "application/vnd.ms-powerpoint", "unknown"},
            {".ppt", "application/vnd.ms-powerpoint", "ppt"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "ppt"},
            {".prop", "text/plain", "doc"},
            {".rc", "text/plain", "doc"},
            {".rmvb", "audio/x-pn-realaudio", "video"},
            {".rtf", "application/rtf", "unknown"},
            {".sh", "text/plain", "doc"},
            {".tar", "application/x-tar", "unknown"},
            {".tgz", "application/x-compressed", "unknown"},
            {".txt", "text/plain", "doc"},
            {".wav", "audio/x-wav", "video"},
            {".wma", "audio/x-ms-wma", "video"},
            {".wmv", "audio/x-ms-wmv", "video"},
            {".wps", "application/vnd.ms-works", "unknown"},
            {".xml", "text/plain", "doc"},
            {".z", "application/x-compress", "unknown"},
            {".zip", "application/x-zip-compressed", "unknown"},
            {"", "*/*", "unknown"}
    };
    /**
     * Activity used for inflation, resources, dialogs, toasts and starting the viewer activity.
     */
    private final Activity mContext;
    /**
     * Group data, held by reference and not copied; null until setList is called, and while null
     * the counts report zero.
     */
    private ArrayList<DiskFile> mList;

    private LayoutInflater inflater;
    /**
     * Sent as the account parameter in download URLs and delete requests.
     */
    private String userName;

    public CloudDiskAdapter(Activity context, String userName) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.userName = userName;
    }

    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's own sublist sizes its children; a null sublist gives zero child rows.
        return mList != null ? (mList.get(groupPosition).list != null ? mList.get(groupPosition).list.size() : 0) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList != null ? (mList.get(groupPosition).list != null ? mList.get(groupPosition).list.get(childPosition) : null) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup viewGroup) {

        // Inflates and binds once, then reuses the holder stored in the tag when the list recycles
        // a row.
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow toggles using the isExpanded value captured at this bind. viewGroup must be
        // the ExpandableListView itself, or the cast throws ClassCastException.
        groupHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExpandableListView expandableListView = (ExpandableListView) viewGroup;
                if (!isExpanded) {
                    expandableListView.expandGroup(groupPosition);
                } else {
                    expandableListView.collapseGroup(groupPosition);
                }
            }
        });
        DiskFile item = mList.get(groupPosition);

        groupHolder.tvName.setText(item.name);
        // Folders get the fixed folder icon and hide time and size; every other type picks an icon
        // from the name's suffix.
        if (item.type == CloudItem.FOLDER) {
            // folder
            groupHolder.image.setImageResource(R.drawable.img_file);
            groupHolder.tvNum.setVisibility(View.GONE);
            groupHolder.size.setVisibility(View.GONE);
        } else {
            setImageByType(groupHolder.image, item.name);
            groupHolder.tvNum.setVisibility(View.VISIBLE);
            groupHolder.size.setVisibility(View.VISIBLE);
            final String time = String.valueOf(item.modified / 1000);
            groupHolder.tvNum.setText(CloudDiskAdapter.stampToDate(time));
            groupHolder.size.setText(getFileSize(item.size));
        }
        // Selection mode shows the checkbox in place of the arrow; outside it the checkbox is
        // hidden but still gets a listener below.
        if (!item.isCheckBoxShow) {
            groupHolder.checkBox.setVisibility(View.GONE);
            groupHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            groupHolder.checkBox.setVisibility(View.VISIBLE);
            groupHolder.ivArrow.setVisibility(View.GONE);
            // 防止复用视图时旧监听器改写其他条目的选中状态
            groupHolder.checkBox.setOnCheckedChangeListener(null);
            // Restores this item's own state, since a recycled checkbox may still show another
            // item's.
            if (!item.isCheck) {
                groupHolder.checkBox.setChecked(false);
            } else {
                groupHolder.checkBox.setChecked(true);
            }
        }
        // Set after setChecked so that restoring the state above does not write into the list. The
        // listener captures this bind's groupPosition and writes user toggles straight into that
        // DiskFile's isCheck.
        groupHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mList.get(groupPosition).isCheck = isChecked;
            }
        });
        // The arrow image reflects the expansion state the list passes in for this bind.
        if(isExpanded) {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_up_gray);
        } else {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_down_gray);
        }
        return convertView;
    }
    /**
     * Picks the largest unit the length exceeds and truncates with integer division. For example,
     * 5,000,000 bytes is above M (1,048,576) but below G, so 5,000,000 / 1,048,576 = 4 gives "4M",
     * and 500 gives "500B". The constants fit in int arithmetic because 1024^3 = 1,073,741,824 is
     * below Integer.MAX_VALUE.
     */
    private String getFileSize(long length){
        String sizeStr = "";
        final long G = 1024*1024*1024;
        final long M = 1024*1024;
        final long KB = 1024;
        if(length > G){
            sizeStr = String.valueOf(length/G) + "G";
        }else if(length > M && length < G){
            sizeStr = String.valueOf(length/M) + "M";
        }else if(length > KB && length < M){
            sizeStr = String.valueOf(length/KB) + "KB";
        }else{
            sizeStr = String.valueOf(length) + "B";
        }
        return sizeStr;
    }
    /**
     * Parses s as a long, so a non-numeric string throws NumberFormatException. It then formats
     * the value as epoch milliseconds with the pattern yyyy-MM-dd HH:mm:ss in the device's default
     * time zone. Each call creates its own SimpleDateFormat, so no instance is shared across
     * threads.
     */
    public static  String stampToDate(String s){

       //用来解析字符串时间的日期格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //得到字符串对应的长整型时间值
        long lt = new Long(s);
        //根据时间值得到Date对像
        Date date= new Date(lt);
        //根据Date对象返回转换后的日期时间
        String res=simpleDateFormat.format(date);
        return res;
    }
    private void getFileLength(long length){
        long l = length / 1024;
        if(l > 1024){
            getFileLength(l);
        }
    }

    /**
     * Checks suffix arrays from resources in a fixed order, and the first match wins, so a suffix
     * listed in two arrays takes the earlier icon. Audio and video share one icon, and PPT matches
     * show the same icon as unmatched names. Matching is case-sensitive, and the arrays are
     * reloaded from resources on every call.
     */
    private void setImageByType(ImageView image, String name) {
        if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    /**
     * Child rows carry no data of their own: their buttons act on the parent group's DiskFile, so
     * childPosition is not read here.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // folders cannot be downloaded
        if (mList.get(groupPosition).type == CloudItem.FOLDER) {
            childViewHolder.download.setVisibility(View.GONE);

        } else {
            childViewHolder.download.setVisibility(View.VISIBLE);
        }
        // Delete runs only after the user confirms in the dialog; the confirm handler rereads
        // mList at that moment using the captured groupPosition.
        childViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("删除文件之后请到web端回收站恢复文件");
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Passes type so delete can pick the folder or file endpoint.
                        delete(mList.get(groupPosition).docid, mList.get(groupPosition).type);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        childViewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group's name serves as both the fileName query value and the local file
                // name.
                download(mList.get(groupPosition).docid, mList.get(groupPosition).name);
            }
        });
        return convertView;
    }
    /**
     * Saves into the download directory under the URL-encoded name, e.g. "a b.pdf" becomes
     * "a+b.pdf", so the extension after the last dot survives for getMIMEType. An existing file is
     * opened at once with no request. saveFile stays set either way, so the download callback can
     * open it when the stream completes.
     */
    private void load(final String url) {
        File videoSDFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        String fileName = apkName;
        fileName = getFileName(fileName);
        saveFile = new File(videoSDFile, fileName);
        if (saveFile.exists()) {
            openFile(saveFile);
            return;
        } else {
            // The dialog is created lazily and reused while the reference is held; dissmisProgress
            // drops it after a completed dismiss, so the next download builds a new one.
            if (mSaveDialog == null) {
                mSaveDialog = new ProgressDialog(mContext);
            }
            mSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置显示条类型
            mSaveDialog.setCancelable(true);
            mSaveDialog.setMessage("正在下载……");
            mSaveDialog.show();
            downLoadFile(url, videoSDFile, fileName);
        }

    }
    /**
     * Builds a fresh client for each download, with three-minute connect and read timeouts, and
     * enqueues the call asynchronously. StreamProgressDialogCallback receives the target directory
     * and the encoded name, and tag(this) marks the request with this adapter.
     */
    private void downLoadFile(final String urlStr, final File dir, String destFileName) {
        // 创建 OkHttpClient
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES);
        final OkHttpClient client = builder.build();
        final Request request = new Request.Builder()
                .tag(this)
                .url(urlStr)
                .build();
        final Call call = client.newCall(request);
        call.enqueue(new StreamProgressDialogCallback(dir.getAbsolutePath(), destFileName) {
            @Override
            public void downloadProgress(long currentSize, boolean isOver, boolean isException) {
                if (isException) {//异常
                    ToastUtil.showShortMessage(mContext, "下载失败...");
                    call.cancel();
                    dissmisProgress();
                } else {//成功
                    if (isOver) {
                        call.cancel();
                        openFile(saveFile);
                        dissmisProgress();
                    }
                }
            }
        });
    }

    /**
     * Dismisses and drops the reference only while the dialog is showing. If the user cancelled it
     * first (it is cancelable), the reference is kept and reused by load.
     */
    private void dissmisProgress() {
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            // 将进度条隐藏掉
            mSaveDialog.dismiss();
            mSaveDialog = null;
        }
    }

    /**
     * Set by download: path is the full request URL, and apkName is the raw name that load encodes
     * into the local file name.
     */
    String path, apkName, tmpName;
    /**
     * Spinner shared by load, the download callback and dissmisProgress.
     */
    ProgressDialog mSaveDialog;

    /**
     * Opens the file as a file URI in an app that handles its MIME type. Any exception from
     * startActivity, such as no matching app, is printed and ignored.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
// 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
// 执行的数据类型
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Filled by ButterKnife in the constructor and stored in the row's tag for reuse.
     */
    static class GroupViewHolder {

        @Bind(R.id.img)
        ImageView image;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.time)
        TextView tvNum;
        @Bind(R.id.size)
        TextView size;
        @Bind(R.id.right_in)
        ImageView ivArrow;
        @Bind(R.id.check_box)
        CheckBox checkBox;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Its four views are filled through the generated ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ChildViewHolder {
        @Bind(R.id.download)
        TextView download;
        @Bind(R.id.share)
        TextView share;
        @Bind(R.id.delete)
        TextView delete;
        @Bind(R.id.more)
        TextView more;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the data reference only and does not notify the list, so the caller decides when to
     * refresh.
     */
    public void setList(ArrayList<DiskFile> items) {
        this.mList = items;
    }

    /**
     * Builds the download URL from the server base, the encoded name, docId and userName, records
     * the raw name for load, then starts load. For example, address "a b.pdf" yields
     * fileName=a+b.pdf in the query.
     */
    public void download(String docId, String address) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docId);
        param.put("fileName", address);
        path = RetrofitClient.getServer() + "/appserver/api/v3/cloud/downloadFile?fileName=" + getFileName(address) +
               "&gns=" + docId + "&account=" + userName;
        apkName = address;
        tmpName = address;
        load(path);
    }
    /**
     * Target of the current download: set by load and opened by the download callback.
     */
    private File saveFile;

    /**
     * 对文件名进行编码处理，解决中文不能识别问题
     * @param fileName
     * @return
     */
    public String getFileName(String fileName) {
        // Encodes in form style with UTF-8, so spaces become + and dots are kept. UTF-8 is always
        // supported, so the name comes back encoded.
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Sends account and gns to deleteFolder or deleteFile depending on type, registers the call
     * with RequestManager, then enqueues it.
     */
    private void delete(String docId, int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docId);
        retrofit2.Call<BaseModel> call;
        if (type == CloudItem.FOLDER) {
            call = RetrofitClient.getApiInterface(mContext).deleteFolder(param);
        } else {
            call = RetrofitClient.getApiInterface(mContext).deleteFile(param);
        }
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Only a non-null body posts a CLOUD_DISK_UPDATE event, with extra type 0, for
                // subscribers; the list itself is not changed here.
                if (response.body() != null) {
                    BaseEvent event = new BaseEvent(BaseEvent.CLOUD_DISK_UPDATE);
                    event.extras.put("type", 0);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 根据文件后缀名判断是哪一种MIME类型
     *
     * @param file
     */
    private String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getName();
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0)
            return type;
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "")
            return type;
        // Scans every row, so a later match would overwrite an earlier one.
        for (int i = 0; i < MIME_MapTable.length; i++) {
            if (end.equals(MIME_MapTable[i][0]))
                type = MIME_MapTable[i][1];
        }
        return type;
    }

    /**
     * 判断文件是否以参数数组string[] fileEndings中某个字符串的结尾
     *
     * @return 以什么什么结尾 true
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        // Returns true on the first suffix that matches and false for an empty array; matching is
        // case-sensitive.
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }
}
