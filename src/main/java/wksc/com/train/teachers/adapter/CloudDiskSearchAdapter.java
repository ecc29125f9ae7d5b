/*
 * Backs an expandable list of cloud-disk search results, where each group row is one file or
 * folder from the list handed over by setList. A group row shows an icon picked from its type and
 * extension, plus either an expand arrow or a checkbox whose state is written back into the item.
 * Each child row offers download and delete for its group's item. Download looks for an existing
 * local copy under a URL-encoded name and opens it, or streams it with OkHttp behind a progress
 * dialog and then opens it with an ACTION_VIEW intent whose MIME type comes from the extension
 * table. Delete calls the folder or file endpoint, and on success posts two EventBus events so
 * listeners can refresh. setList must run before rows are built, because getGroupView reads the
 * list without a null check.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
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

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.config.Constants;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CloudDiskSearchMiodel;
import wksc.com.train.teachers.modul.CloudItem;
import wksc.com.train.teachers.modul.CloudSearchEvent;
import wksc.com.train.teachers.okhttp.PercentCallBack;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.ImageUtils;

public class CloudDiskSearchAdapter extends BaseExpandableListAdapter {


    /**
     * Each row holds an extension with its leading dot in lowercase, a MIME type and a coarse
     * category. Only the first two columns are read, by getMIMEType, which needs an exact match:
     * "Report.PDF" lowers to ".pdf" and gives "application/pdf".
     */
    private final String[][] MIME_MapTable = {
            //扩展名,                   MIME类型,                       文件静态类型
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
     * Used for inflating, reading resource arrays, showing the progress dialog, building Retrofit
     * calls and starting the viewer activity.
     */
    private final Activity mContext;
    private LayoutInflater inflater;
    /**
     * Held by reference from setList, so checkbox toggles change the caller's item objects
     * directly.
     */
    private ArrayList<CloudDiskSearchMiodel> mList;

    /**
     * userName is sent as the "account" value in both download and delete requests.
     */
    public CloudDiskSearchAdapter(Activity context, String userName) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.userName = userName;
    }

    @Override
    public int getGroupCount() {
        // Reports 0 until setList supplies a list, so no group views are asked for before then.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose inner list is null has no child rows, so expanding it shows nothing.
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
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_group, null);
            groupHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind because it captures this call's groupPosition
        // and isExpanded. The cast assumes the parent passed in is the ExpandableListView itself.
        groupHolder.ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandableListView expandableListView = (ExpandableListView) viewGroup;
                if (!isExpanded) {
                    expandableListView.expandGroup(groupPosition);
                } else {
                    expandableListView.collapseGroup(groupPosition);
                }
            }
        });
        // Not null-checked: this is reached only when getGroupCount is positive, which needs mList
        // to be set.
        CloudDiskSearchMiodel item = mList.get(groupPosition);
        groupHolder.tvName.setText(item.basename);
        if (item.type == CloudItem.FOLDER) {
            groupHolder.image.setImageResource(R.drawable.img_file);
        } else {
            setImageByType(groupHolder.image, item.ext);
        }
        // a recycled view still carries the listener of its previous group
        groupHolder.checkBox.setOnCheckedChangeListener(null);
        // The arrow and the checkbox are never both visible, so a row in selection mode cannot be
        // expanded from its arrow.
        if (!item.isCheckBoxShow) {
            groupHolder.checkBox.setVisibility(View.GONE);
            groupHolder.ivArrow.setVisibility(View.VISIBLE);
        } else {
            groupHolder.checkBox.setVisibility(View.VISIBLE);
            groupHolder.ivArrow.setVisibility(View.GONE);
            // This runs while the listener is cleared, so restoring the stored state does not
            // write back into the item.
            if (!item.isCheck) {
                groupHolder.checkBox.setChecked(false);
            } else {
                groupHolder.checkBox.setChecked(true);
            }
        }
        // Installed after the state is bound, so only user toggles update isCheck, and they update
        // the item at this groupPosition.
        groupHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mList.get(groupPosition).isCheck = isChecked;
            }
        });
        // The arrow image follows the expansion state passed in for this bind: up when expanded,
        // down when collapsed.
        if (isExpanded) {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_up_gray);
        } else {
            groupHolder.ivArrow.setImageResource(R.drawable.ic_arrow_down_gray);
        }
        return convertView;
    }

    /**
     * Tests the resource arrays in a fixed order and uses the first one holding a suffix of ext,
     * so an ending listed in two arrays gets the earlier icon. When nothing matches, the image is
     * left unchanged. ext must be non-null because it is passed to endsWith.
     */
    private void setImageByType(ImageView image, String ext) {
        if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(ext, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cloud_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupPosition goes along so that, on success, the CloudSearchEvent can tell
                // listeners which search row was removed.
                delete(mList.get(groupPosition).docid, mList.get(groupPosition).type, groupPosition);
            }
        });
        childViewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is basename followed by ext, e.g. "notes" + ".pdf" gives "notes.pdf".
                // It is used both in the request URL and as the local file name.
                download(mList.get(groupPosition).docid, mList.get(groupPosition).basename + mList.get(groupPosition).ext);
            }
        });
        return convertView;
    }

    private String userName;

    /**
     * Stores the request URL and name in fields and then calls load, so each tap overwrites the
     * state of the previous one.
     */
    private void download(String docid, String basename) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docid);
        param.put("fileName", basename);
        // The query string is built by concatenation, with basename, docid and userName inserted
        // as given.
        path = RetrofitClient.getServer() + "/appserver/api/v3/cloud/downloadFile?fileName=" + basename + "&gns=" + docid + "&account=" + userName;
        apkName = basename;
        tmpName = basename;
        load(path);
    }

    /**
     * These fields hold the URL and file name of the most recent download request.
     */
    String path, tmpName, apkName;
    /**
     * One dialog is created on first use and reused for every later download from this adapter.
     */
    ProgressDialog mSaveDialog;

    private void load(String path) {
        // The local name is the UTF-8 URL-encoded form of basename + ext, e.g. "my file.pdf"
        // becomes "my+file.pdf". An existing copy is recognised by that encoded name and opened
        // without any network call.
        File videoSDFile = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        String fileName = apkName;
        fileName = getFileName(fileName);
        saveFile = new File(videoSDFile, fileName);
        if (saveFile.exists()) {
            openFile(saveFile);
        } else {
            if (mSaveDialog == null) {
                mSaveDialog = new ProgressDialog(mContext);
            }
            // The dialog is set up again on each show with a determinate 0–100 scale.
            mSaveDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mSaveDialog.setIndeterminate(false);
            mSaveDialog.setTitle("下载文件");
            mSaveDialog.setMax(100);
            mSaveDialog.show();
            downLoadFile(path, videoSDFile, fileName);
        }
    }

    /**
     * Target of the current download, set in load and read by the progress callback to open the
     * finished file.
     */
    private File saveFile;

    /**
     * PercentCallBack gets the same directory and encoded name that load used to build saveFile,
     * so the file opened on completion is the one load checked for.
     */
    private void downLoadFile(String path, final File videoSDFile, String apkName) {
        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().tag(this).url(path).build();
        final Call call = client.newCall(request);
        call.enqueue(new PercentCallBack(videoSDFile.getAbsolutePath(), apkName) {
            @Override
            public void downloadProgress(long total, long current, int percent, long networkSpeed) {
                mSaveDialog.setProgress(percent * 100);
                // Completion is detected when current reaches total. Then the call is cancelled,
                // the dialog closed and saveFile handed to openFile.
                if (total == current) {
                    call.cancel();
                    mSaveDialog.dismiss();
                    openFile(saveFile);
                }
            }
        });
    }

    public void openFile(File f) {
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        String type = getMIMEType(f);
        //设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(f), type);
        //跳转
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
     * Only swaps the reference. The caller must notify the list view for the rows to change.
     */
    public void setList(ArrayList<CloudDiskSearchMiodel> arrayList) {
        this.mList = arrayList;
    }

    /**
     * Its fields are bound by ButterKnife from the group layout's ids. tvNum is never written by
     * this adapter.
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

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * share and more are bound here, but getChildView attaches listeners only to download and
     * delete.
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

    private interface DownloadFile {
        @GET("cloud/downloadFile")
        retrofit2.Call<BaseModel> getList(@QueryMap Map<String, String> param);
    }

    /**
     * Picks the deleteFolder or deleteFile endpoint from type and registers the call with
     * RequestManager. On a non-null body it posts CLOUD_DISK_UPDATE with type 1, then a
     * CloudSearchEvent carrying position p. A null body or a failure (onField is empty) posts
     * nothing.
     */
    private void delete(String docid, int type, final int p) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docid);
        retrofit2.Call<BaseModel> call;
        if (type == CloudItem.FOLDER) {
            call = RetrofitClient.getApiInterface(mContext).deleteFolder(param);
        } else {
            call = RetrofitClient.getApiInterface(mContext).deleteFile(param);
        }
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                if (response.body() != null) {
                    BaseEvent event = new BaseEvent(BaseEvent.CLOUD_DISK_UPDATE);
                    event.extras.put("type", 1);
                    EventBus.getDefault().post(event);
                    EventBus.getDefault().post(new CloudSearchEvent(p));
                }
            }

            @Override
            public void onField() {
            }
        });
    }

    private interface Delete {
    }

    /**
     * 获取文件MimeType
     **/
    private String getMIMEType(File f) {
        String type = "*/*";
        String fName = f.getName();
        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        /* 获取文件的后缀名*/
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
     * Scans the array in order and returns true at the first ending that is a suffix of the input,
     * or false for an empty array. Because endsWith is applied to the whole string, an ending
     * written without its dot, such as "png", also matches ".png".
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
        boolean result = false;
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * URLEncoder form-encodes the name: spaces become "+" and non-ASCII characters become %XX
     * escapes of their UTF-8 bytes. UTF-8 is always available, so the catch branch, which would
     * return the name unchanged, is not expected to run.
     */
    public String getFileName(String fileName){
        try {
            fileName= URLEncoder.encode(fileName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }
}
