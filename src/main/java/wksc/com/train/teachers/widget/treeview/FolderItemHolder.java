/*
 * Builds and wires the row view for one node of a cloud-disk tree from a Document. A negative size
 * marks a folder: the row shows a folder icon and hides download, tapping the name opens
 * CloudDiskActivity, and delete calls the folder endpoint. File rows get an icon from the name's
 * ending. Their download goes download() → load() → downLoadFile(), which pass the path, name and
 * target file through shared fields. The file is then opened with a MIME type looked up in
 * MIME_MapTable. A successful delete posts a CLOUD_DISK_UPDATE event.
 */
package wksc.com.train.teachers.widget.treeview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CloudDiskActivity;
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

public class FolderItemHolder extends BaseNodeViewHolder<Document> {

    private ImageView image;
    ImageView ivArrow;
    private TextView tvValue;
    private Context me;
    LinearLayout layout1;
    LinearLayout layout2;
    TextView download;
    TextView delete;
    /**
     * Account name read once from preferences; sent as "account" with downloads and deletes.
     */
    private String userName;


    public FolderItemHolder(Context context) {
        super(context);
        me=context;
        userName=CustomApplication.getApplication().getPreferenceConfig().getString("name","");
    }

    @Override
    public View createNodeView(final TreeNode node, final Document value) {
        // The fields below are reassigned on every call, so they always point at the most recently
        // created row.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_share, null, false);
        tvValue = (TextView) view.findViewById(R.id.name);
        image = (ImageView) view.findViewById(R.id.img);
        ivArrow = (ImageView) view.findViewById(R.id.right_in);
        layout1=(LinearLayout) view.findViewById(R.id.layout1);
        layout2= (LinearLayout) view.findViewById(R.id.layout2);
        download=(TextView)view.findViewById(R.id.download);
        delete=(TextView)view.findViewById(R.id.delete);
        tvValue.setText(value.docname);
        ivArrow.setImageResource(R.drawable.ic_arrow_down_gray);
        // The second layout holds the download/delete actions; it starts hidden and the arrow
        // toggles it.
        layout2.setVisibility(View.GONE);
        // A negative size is what marks a folder here; folders get no download action.
        if (value.size<0){
            image.setImageResource(R.drawable.img_file);
            download.setVisibility(View.GONE);
        } else {
            setImageByType(image,value.docname);
        }
        ivArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout2.isShown()){
                    ivArrow.setImageResource(R.drawable.ic_arrow_down_gray);
                    layout2.setVisibility(View.GONE);
                }else {
                    ivArrow.setImageResource(R.drawable.ic_arrow_up_gray);
                    layout2.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the icon expands or collapses the node. Tapping the name only acts on folders,
        // opening them in CloudDiskActivity with type 1.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTreeView().toggleNode(node);
            }
        });
        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value.size<0){
                    Intent newIntent = new Intent(me, CloudDiskActivity.class);
                    newIntent.putExtra("item", value);
                    newIntent.putExtra("type", 1);
                    me.startActivity(newIntent);
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.Builder builder = new CustomDialog.Builder(me);
                builder.setTitle("提示");
                builder.setMessage("删除文件之后请到web端回收站恢复文件");
                builder.setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Folders (size < 0) use type 1, the folder delete endpoint; files
                                // use type 0.
                                if (value.size<0){
                                    delete(value.docid,1);
                                }else {
                                    delete(value.docid,0);
                                }
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();


            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download(value.docid,value.docname);
            }
        });
        return view;
    }

    /**
     * Checks the ending arrays in a fixed order and the first match wins, so a name matching
     * several arrays gets the earliest array's icon. Matching uses endsWith and is case-sensitive.
     * Names that match nothing get the unknown icon.
     */
    private void setImageByType(ImageView image, String name) {
        if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(name,me.getResources().getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }




    /**
     * Shared download state: download() sets apkName and path, load() sets saveFile, and the
     * download callback later opens saveFile. These must be set in that order.
     */
    ProgressDialog mSaveDialog;
    String apkName;
    private File saveFile;
    /**
     * The local name is the URL-encoded apkName inside the download directory. Example: "my
     * report.doc" is saved as "my+report.doc". If that file already exists it is opened at once,
     * with no network request. Otherwise a spinner is shown, reusing an existing dialog if one is
     * kept, and the download starts.
     */
    private void load(String path){
        File videoSDPath = ImageUtils.getFullDownPathFile(Constants.videoSavePath);
        File fullPath = videoSDPath;
        String fileName = apkName;
        fileName=getFileName(fileName);
        saveFile = new File(fullPath,fileName);
        if (saveFile.exists()){
            openFile(saveFile);
        }else {
            if (mSaveDialog == null)
                mSaveDialog = new ProgressDialog(me);
            mSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//样式
            mSaveDialog.setCancelable(true);
            mSaveDialog.setMessage("正在下载……");
            mSaveDialog.show();
            downLoadFile(path,fullPath,fileName);
        }

    }
    /**
     * 下载文件到指定目录
     * @param url      下载地址url
     * @param destFileDir 保存目录
     * @param destFileName 保存文件名
     */
    private void downLoadFile(String url, File destFileDir, final String destFileName) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect and read timeouts are three minutes each.
        builder.connectTimeout(3, TimeUnit.MINUTES).readTimeout(3, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        Request request = new Request.Builder().tag(this).url(url).build();
        final Call call = client.newCall(request);
        // The callback is given the target directory and file name to write the stream to. It
        // reports progress through downloadProgress. Only the failure and finished cases act;
        // other updates are ignored.
        call.enqueue(new StreamProgressDialogCallback(destFileDir.getAbsolutePath(), destFileName){
            @Override
            public void downloadProgress(long currentPos, boolean done, boolean isException) {
                if (isException){
                    ToastUtil.showShortMessage(me,"下载失败...");
                    call.cancel();
                    dissmisProgress();
                }else if(done) {
                    call.cancel();
                    // Opens the field saveFile, which load() set to the same directory and name
                    // passed to the callback.
                    openFile(saveFile);
                    dissmisProgress();
                }
            }
        });
    }


    /**
     * Nulls the dialog after dismissing it, so the next load() creates a new one.
     */
    private void dissmisProgress(){
        if (null != mSaveDialog && mSaveDialog.isShowing()) {
            mSaveDialog.dismiss();
            mSaveDialog=null;
        }
    }


    /**
     * Asks another app to view the file through a file URI with the guessed MIME type. NEW_TASK
     * lets this start from a non-Activity context. A failed start, such as no app for the type, is
     * only printed.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            me.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String tmpName;
    String path;
    /**
     * The server URL carries the file name, document id and account, each URL-encoded by
     * getFileName(). apkName keeps the raw name, and load() encodes it again for the local file.
     */
    public void download(String docId,String address) {

        HashMap<String,String>param=new HashMap<>();
        param.put("account",userName);
        param.put("gns",docId);
        param.put("fileName",address);
          path=RetrofitClient.getServer() + "/appserver/api/v3/cloud/downloadFile?fileName="+getFileName(address)+"&gns="+getFileName(docId)+"&account="+getFileName(userName)+"";
        apkName =  address;
        tmpName = address;
        load(path);
    }

    /**
     * URL-encodes the text as UTF-8. If encoding throws, the input comes back unchanged.
     */
    public String getFileName(String fileName){

        try {
            fileName= URLEncoder.encode(fileName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }


    /**
     * Type 1 calls the folder endpoint and any other value the file endpoint. The call is
     * registered with RequestManager before it is queued.
     */
    private void delete(String docId,int type){
        HashMap<String,String>param=new HashMap<>();
        param.put("account",userName);
        param.put("gns",docId);
        retrofit2.Call<BaseModel> call;
        if (type==1){
            call=RetrofitClient.getApiInterface(me).deleteFolder(param);
        }else {
            call=RetrofitClient.getApiInterface(me).deleteFile(param);
        }
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel>(call,me,true,"") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // Any non-null body counts as success and triggers a CLOUD_DISK_UPDATE event with
                // extras type 1.
                if (response.body()!=null){
                    BaseEvent baseEvent=new BaseEvent(BaseEvent.CLOUD_DISK_UPDATE);
                    baseEvent.extras.put("type",1);
                    EventBus.getDefault().post(baseEvent);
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
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == "")
            return type;
        for (int i = 0; i < MIME_MapTable.length; i++) {
            if (end.equals(MIME_MapTable[i][0]))
                type = MIME_MapTable[i][1];
        }
        return type;
    }

    /**
     * Rows are {ending with dot, MIME type, category}; getMIMEType reads only the first two
     * columns.
     */
    private final String[][] MIME_MapTable = { { ".3gp", "video/3gpp", "video" }, { ".apk", "application/vnd.android.package-archive", "unknown" }, { ".asf", "video/x-ms-asf", "unknown" }, { ".avi", "video/x-msvideo", "video" },
            { ".bin", "application/octet-stream", "unknown" }, { ".bmp", "image/bmp", "image" }, { ".c", "text/plain", "doc" }, { ".class", "application/octet-stream", "unknown" }, { ".conf", "text/plain", "doc" },
            { ".cpp", "text/plain", "doc" }, { ".doc", "application/msword", "doc" }, { ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "doc" }, { ".xls", "application/vnd.ms-excel", "excel" },
            { ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "excel" }, { ".exe", "application/octet-stream", "unknown" }, { ".gif", "image/gif", "image" }, { ".gtar", "application/x-gtar", "unknown" },
            { ".gz", "application/x-gzip", "unknown" }, { ".h", "text/plain", "doc" }, { ".htm", "text/html", "doc" }, { ".html", "text/html", "doc" }, { ".jar", "application/java-archive", "unknown" }, { ".java", "text/plain", "doc" },
            { ".jpeg", "image/jpeg", "image" }, { ".jpg", "image/jpeg", "image" }, { ".js", "application/x-javascript", "unknown" }, { ".log", "text/plain", "doc" },  { ".m3u", "audio/x-mpegurl", "video" },
            { ".m4a", "audio/mp4a-latm", "video" }, { ".m4b", "audio/mp4a-latm", "video" }, { ".m4p", "audio/mp4a-latm", "video" }, { ".m4u", "video/vnd.mpegurl", "video" }, { ".m4v", "video/x-m4v", "video" },
            { ".mov", "video/quicktime", "video" }, { ".mp2", "audio/x-mpeg", "video" }, { ".mp3", "audio/x-mpeg", "video" }, { ".mp4", "video/mp4", "video" }, { ".mpc", "application/vnd.mpohun.certificate", "video" },
            { ".mpe", "video/mpeg", "video" }, { ".mpeg", "video/mpeg", "video" }, { ".mpg", "video/mpeg", "video" }, { ".mpg4", "video/mp4", "video" }, { ".mpga", "audio/mpeg", "video" }, { ".msg", "application/vnd.ms-outlook", "video" },
            { ".ogg", "audio/ogg", "video" }, { ".pdf", "application/pdf", "pdf" }, { ".png", "image/png", "image" }, { ".pps", "application/vnd.ms-powerpoint", "unknown" }, { ".ppt", "application/vnd.ms-powerpoint", "ppt" },
            { ".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "ppt" }, { ".prop", "text/plain", "doc" }, { ".rc", "text/plain", "doc" }, { ".rmvb", "audio/x-pn-realaudio", "video" },
            { ".rtf", "application/rtf", "unknown" }, { ".sh", "text/plain", "doc" }, { ".tar", "application/x-tar", "unknown" }, { ".tgz", "application/x-compressed", "unknown" }, { ".txt", "text/plain", "doc" },
            { ".wav", "audio/x-wav", "video" }, { ".wma", "audio/x-ms-wma", "video" }, { ".wmv", "audio/x-ms-wmv", "video" }, { ".wps", "application/vnd.ms-works", "unknown" }, { ".xml", "text/plain", "doc" },
            { ".z", "application/x-compress", "unknown" }, { ".zip", "application/x-zip-compressed", "unknown" }, { "", "*/*", "unknown" } };


    /**
     * Returns true at the first ending the name ends with, and false for an empty array.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }
}
