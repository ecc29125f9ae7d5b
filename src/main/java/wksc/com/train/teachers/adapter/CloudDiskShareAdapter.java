/*
 * An expandable list adapter for cloud-disk documents. Each group row shows one Document: a folder
 * when its size is negative, otherwise a file with a type icon, modification time and size. The
 * child rows under it carry the download and delete buttons. Download builds a server URL from the
 * document id, encoded name and account, reuses a local copy already in the download folder, or
 * else streams the file with OkHttp behind a spinner, then opens it with an ACTION_VIEW intent
 * whose MIME type comes from the suffix table. Delete confirms in a dialog, calls the folder or
 * file endpoint through Retrofit, and on success posts a CLOUD_DISK_UPDATE event instead of
 * editing the list. The download URL, name, target file and dialog live in fields shared by
 * download, load and the network callback.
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
import java.util.List;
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
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.widget.customdialog.CustomDialog;

/**
 * 类 别：CloudDiskShareAdapter <br>
 * 描 述：网盘Adapter <br>
 */
public class CloudDiskShareAdapter extends BaseExpandableListAdapter {
    /**
     * Suffix table for getMIMEType, one row per {suffix with its leading dot, MIME type,
     * category}; the lookup compares column 0 only.
     */
    private final String[][] MIME_MapTable = {
            //{后缀名，MIME类型，文件类别}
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
     * The list is supplied by setList and read directly by every getter and click handler; while
     * it is null the adapter reports no groups.
     */
    private ArrayList<Document> mList;
    private final Activity mContext;
    private LayoutInflater inflater;
    /**
     * The local file of the latest load call; the download callback opens whatever this field
     * holds when the transfer ends.
     */
    private File saveFile;
    /**
     * Sent as the account value both in download URLs and in delete requests.
     */
    private String userName;

    public CloudDiskShareAdapter(Activity context, String userName) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.userName = userName;
    }

    @Override
    public int getGroupCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children come from the group document's own list, so a null outer list or a null inner
        // list both give zero children.
        return mList != null ? mList.get(groupPosition).list != null ? mList.get(groupPosition).list.size() : 0 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList == null ? null : mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList != null ? mList.get(groupPosition).list != null ? mList.get(groupPosition).list.get(childPosition) : null : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so an id names a row only while the list order stays
        // the same.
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
        GroupViewHolder groupHolder;
        // Reuses a recycled row when one is passed in, and keeps the holder in the view's tag so
        // later binds skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // A fresh listener is set on every bind so it captures this row's current position and
        // expanded state; the cast assumes the parent handed in is an ExpandableListView.
        groupHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandableListView expandableListView = (ExpandableListView) viewGroup;
                // Toggles from the state captured at bind time: a row bound collapsed expands its
                // group on tap, and one bound expanded collapses it.
                if (!isExpanded) {
                    expandableListView.expandGroup(groupPosition);
                } else {
                    expandableListView.collapseGroup(groupPosition);
                }
            }
        });
        // Reads mList without a null check, which relies on the list view asking for rows only
        // after getGroupCount returned more than zero.
        Document item = mList.get(groupPosition);
        groupHolder.tvName.setText(item.docname);
        // The negative-size folder test also hides the download button in child rows and picks the
        // folder endpoint in delete.
        if (item.size < 0) {//是文件夹
            groupHolder.image.setImageResource(R.drawable.img_file);
            groupHolder.tvNum.setVisibility(View.GONE);
            groupHolder.size.setVisibility(View.GONE);
        } else {//是文件
            setImageByType(groupHolder.image, item.docname);
            groupHolder.tvNum.setVisibility(View.VISIBLE);
            groupHolder.size.setVisibility(View.VISIBLE);
            String time = String.valueOf(item.modified / 1000);
            groupHolder.tvNum.setText(stampToDate(time));//时间戳
            groupHolder.size.setText(getFileSize(item.size));
        }
        // Every group shows the arrow, and its icon follows isExpanded: up when the group is open,
        // down when it is closed.
        groupHolder.ivArrow.setVisibility(View.VISIBLE);
        if (isExpanded) {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_up_gray);
        } else {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_down_gray);
        }
        return convertView;
    }


    /**
     * 根据数值来配置不同的显示内容
     */
    private String getFileSize(long fileByte) {
        // Picks the largest unit the size reaches and truncates by integer division: 1536 bytes is
        // at least 1024 but below 1048576, so 1536/1024 = 1 gives "1KB", and 3221225472 gives
        // "3G"; anything under 1024 stays in bytes.
        String fileSizeString = "";
        long    fileS     = 1024;
        long    fileM     = 1024*1024;
        // The product is computed in int and equals 1073741824, which is below Integer.MAX_VALUE,
        // so it widens to long unchanged.
        long    fileG     = 1024*1024*1024;
        if(fileByte>=fileG){
            fileSizeString=String.valueOf(fileByte/fileG)+"G";
        }else if(fileByte>=fileM&&fileByte<fileG){
            fileSizeString=String.valueOf(fileByte/fileM)+"M";
        }else if(fileByte>=fileS&&fileByte<fileM){
            fileSizeString=String.valueOf(fileByte/fileS)+"KB";
        }else{
            fileSizeString=String.valueOf(fileByte)+"B";
        }

        return fileSizeString;
    }

    /**
     * 13位的时间戳
     * yyyy-MM-dd HH:mm:ss格式
     */
    public static String stampToDate(String s) {
        String res;
        // A SimpleDateFormat built from a pattern alone uses the device's default time zone and
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws NumberFormatException when s is not a decimal integer; the number is read as
        // milliseconds since the epoch, so with a UTC default zone "0" formats as "1970-01-01
        // 00:00:00".
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    private void getFileLength(long length){
        long temp  = length/1024;
        if(temp>1024){
            getFileLength(temp);
        }
    }

    /**
     * Icons are chosen by the first suffix array that matches, in this order: picture, web text,
     * audio, video, text, PDF, Word, Excel, PPT. A name matching none of them gets the unknown
     * icon.
     */
    private void setImageByType(ImageView image, String name) {
        if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // Recycles rows the same way getGroupView does, keeping the holder in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The visibility is set both ways because a recycled row may come from a folder group and
        // still have its download button hidden.
        if(mList.get(groupPosition).size < 0){
            childViewHolder.download.setVisibility(View.GONE);
        }else{
            childViewHolder.download.setVisibility(View.VISIBLE);

        }
        // The child buttons act on the group's document, and childPosition is never read here;
        // listeners are replaced on each bind so they capture the current groupPosition.
        childViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("删除文件之后请到web端回收站恢复文件");
                // Deletion runs only from the positive button, and the group's size is passed as
                // the type so delete can choose the folder or file endpoint.
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(mList.get(groupPosition).docid, mList.get(groupPosition).size);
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
        // Passes the raw document name: download encodes it once for the URL, and load encodes it
        // once for the local file name.
        childViewHolder.download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                download(mList.get(groupPosition).docid, mList.get(groupPosition).docname);
            }
        });

        return convertView;
    }

    /**
     * Created lazily, reused across loads while it exists, and set back to null by dissmisProgress
     * so the next load builds a new one.
     */
    ProgressDialog mSaveDialog = null;
    private void load(String path){
        // The local name is the URL-encoded document name, so "a b.pdf" is stored as "a+b.pdf" in
        // the folder ImageUtils derives from Constants.videoSavePath.
        File videoSDFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        // apkName must already hold the document name, and download sets it right before calling
        // load.
        String fileName = apkName;
        fileName = getFileName(fileName);
        saveFile = new File(videoSDFile, fileName);
        // A file already on disk with the same name is opened at once without contacting the
        // server.
        if (saveFile.exists()) {
            openFile(saveFile);
        } else {
            if (mSaveDialog == null) {
                mSaveDialog = new ProgressDialog(mContext);
            }
            mSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mSaveDialog.setCancelable(true);
            mSaveDialog.setMessage("正在下载……");
            mSaveDialog.show();
            downLoadFile(path, videoSDFile, fileName);
        }
    }

    private void downLoadFile(String urlStr, final File dir, final String destFileName) {
        // Each download builds its own client with three-minute connect and read timeouts, and
        // tags the request with this adapter.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.MINUTES)
                .readTimeout(3, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        final Request request = new Request.Builder()
                .tag(this)
                .url(urlStr)
                .build();
        final Call call = client.newCall(request);
        // The callback gets the same folder and encoded name that load used to build saveFile, so
        // openFile(saveFile) refers to that folder and name.
        call.enqueue(new StreamProgressDialogCallback(dir.getAbsolutePath(), destFileName) {
            @Override
            public void downloadProgress(final long currentSize, boolean isOver, boolean isException) {
                // On failure the user sees a toast; on success the file is opened. In both cases
                // the call is cancelled and the spinner closed. Progress reports that are neither
                // finished nor failed change nothing here.
                if (isException) {
                    ToastUtil.showShortMessage(mContext, "下载失败...");
                    call.cancel();
                    dissmisProgress();
                } else if (isOver) {
                    call.cancel();
                    openFile(saveFile);
                    dissmisProgress();
                }
            }
        });
    }

    private void dissmisProgress() {
        // Does nothing when there is no dialog or it is already hidden.
        if (mSaveDialog != null && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
            mSaveDialog = null;
        }
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK lets the viewer start in its own task; a failure to start, such as
        // ActivityNotFoundException when no app handles the type, is only printed as a stack
        // trace.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file),type);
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
     * Keeps the caller's list object itself; the caller must still call notifyDataSetChanged for
     * the list view to redraw.
     */
    public void setList(ArrayList<Document> items) {
        mList = items;
    }

    public List<Document> getList() {
        return mList;
    }

    /**
     * 下载(分享)
     */
    public void download(String docId, String address) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docId);
        param.put("fileName", address);

        // The query string carries the encoded file name, the document id as gns and the account,
        // after the server base returned by RetrofitClient.
        path = RetrofitClient.getServer() + "/appserver/api/v3/cloud/downloadFile?fileName="+getFileName(address)+"&gns="+docId+"&account="+userName;
        // load derives the local file name from apkName, so it must be set before load runs.
        apkName = address;
        tmpName = address;
        load(path);
    }
    String path;
    String apkName;
    String tmpName;
    /**
     * Form-encodes with UTF-8, so "a b&c.pdf" becomes "a+b%26c.pdf"; Java must support UTF-8, so
     * the catch does not run in practice, and if it did the name would come back unchanged.
     */
    public String getFileName(String fileName) {
        try {
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * 删除
     *
     * @param type 小于0时为文件夹
     */
    private void delete(String docId, int type) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docId);
        retrofit2.Call<BaseModel> call;
        // A negative type means a folder and goes to deleteFolder; zero or a positive size goes to
        // deleteFile, and both get the same account and gns parameters.
        if (type < 0) {
            call = RetrofitClient.getApiInterface(mContext).deleteFolder(param);
        } else {
            call = RetrofitClient.getApiInterface(mContext).deleteFile(param);
        }
        RequestManager.addCall(call);
        // The adapter never removes the item itself; on a non-null body it posts CLOUD_DISK_UPDATE
        // with the extra type set to 0, and any refresh comes from subscribers to that event.
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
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

    private String getMIMEType(File file) {
        String type = "*/*";

        String fName = file.getName();
        //取出后缀名(.后面的字符)
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "") return type;
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < MIME_MapTable.length; i++) {
            if (end.equals(MIME_MapTable[i][0]))
                type = MIME_MapTable[i][1];
        }
        return type;
    }

    /**
     * Checks if a string ends with any string in an array of string endings
     *
     * @param checkItsEnd  the string to check the end of
     * @param fileEndings the different accepted endings for this file
     * @return true if it ends with it
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
        boolean isEndsWith = false;
        for (String aEnd : fileEndings) {
            // endsWith is case-sensitive, so an ending ".jpg" would not match "PHOTO.JPG"; the
            // first matching ending stops the scan.
            if (checkItsEnd.endsWith(aEnd)) {
                isEndsWith = true;
                break;
            }
        }
        return isEndsWith;
    }

    /**
     * Views of one group row, filled by ButterKnife in the constructor; tvNum shows the
     * modification time and size shows the formatted length.
     */
    static class GroupViewHolder {
        @Bind(R.id.img)
        ImageView image;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.time)
        TextView tvNum;
        @Bind(R.id.right_in)
        ImageView ivArrow;
        @Bind(R.id.check_box)
        CheckBox checkBox;
        @Bind(R.id.size)
        TextView size;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The action buttons of a child row; this adapter sets listeners only on download and delete.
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

}
