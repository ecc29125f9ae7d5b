/*
 * Downloads a remote file into a given directory while a spinner dialog is shown, and opens a
 * local file with whatever app handles its MIME type. load encodes the file name, skips the
 * download if that file already exists, and otherwise shows the dialog and queues an asynchronous
 * OkHttp request. The request's callback dismisses the dialog and tells the caller how it went by
 * sending one of the three message codes to the Handler given to the constructor. The dialog field
 * is shared between load and the callback.
 */
package wksc.com.train.teachers.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import wksc.com.train.teachers.okhttp.StreamProgressDialogCallback;

/**
 * 描述：文件下载工具类
 */
public class OkHttpDownloadUtil {
    /**
     * Message codes sent with sendEmptyMessage, so the caller's Handler reads them from
     * Message.what. FILE_EXSIT means nothing was downloaded because the target file is already on
     * disk.
     */
    public static final int FILE_EXSIT=0;
    public static final int FILE_DOWNLOAD_SUCCESS=1;
    public static final int FILE_DOWNLOAD_FAILD=2;
    private File saveFile;
    private Context mContext;
    private Handler mHandler;
    /**
     * Reused by load while non-null; dissmisProgress resets it to null so the next download builds
     * a new dialog.
     */
    ProgressDialog mSaveDialog = null;
    public OkHttpDownloadUtil(Context context,Handler handler){
        this.mContext=context;
        this.mHandler=handler;
    }
    /**
     * The name is encoded before anything else, so the existence check and the downloaded file use
     * the same name; for example "a b.pdf" becomes "a+b.pdf".
     */
    public void load(String url,String fileName,File dir){
        fileName=getFileName(fileName);
        saveFile = new File(dir, fileName);
        if (saveFile.exists()) {
            // No dialog is shown and no request is made in this case.
            mHandler.sendEmptyMessage(FILE_EXSIT);
        }else {
            if(mSaveDialog==null){
                mSaveDialog=new ProgressDialog(mContext);
            }
            mSaveDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelling the dialog only hides it; the request keeps running and still posts its
            // result to the Handler.
            mSaveDialog.setCancelable(true);
            mSaveDialog.setMessage("正在下载……");
            mSaveDialog.show();
            downLoadFile(url,dir,fileName);
        }
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        // Needed because mContext may not be an Activity, and starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = getMIMEType(file);
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), type);
        // 跳转
        try {
            // Any failure here, such as no installed app accepting the MIME type, is only logged
            // and the method returns normally.
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getFileName(String fileName){
        try {
            // UTF-8 is always supported, so in practice the encoded name is returned; only on the
            // exception is the original name kept.
            fileName= URLEncoder.encode(fileName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return fileName;
    }
    /**
     * 下载文件
     * @param urlStr
     * @param dir
     * @param destFileName
     */
    private void downLoadFile(String urlStr, File dir,String destFileName) {
        // A new client is built for every download, with three-minute connect and read timeouts to
        // allow slow or large transfers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(3, TimeUnit.MINUTES).readTimeout(3,TimeUnit.MINUTES);
        OkHttpClient client=builder.build();
        Request request = new Request.Builder().tag(this).url(urlStr).build();
        final Call call=client.newCall(request);
        // The callback is given the target directory path and the encoded file name; only the
        // exception and finished states are acted on, and intermediate progress reports are
        // ignored.
        call.enqueue(new StreamProgressDialogCallback(dir.getAbsolutePath(),destFileName) {
            @Override
            public void downloadProgress(long currentSize, boolean isOver, boolean isException) {
                if (isException){
                    ToastUtil.showShortMessage(mContext,"下载失败...");
                    call.cancel();
                    // The dialog is dismissed before the Handler is notified, so the caller
                    // receives the result after the spinner is gone.
                    dissmisProgress();;
                    mHandler.sendEmptyMessage(FILE_DOWNLOAD_FAILD);
                }else if (isOver){
                    call.cancel();
                    dissmisProgress();
                    mHandler.sendEmptyMessage(FILE_DOWNLOAD_SUCCESS);
                }
            }
        });
    }
    /**
     * If the dialog is no longer showing, for example because the user cancelled it, the reference
     * is kept and the next load reuses it.
     */
    private void dissmisProgress(){
        if(mSaveDialog!=null &&mSaveDialog.isShowing()){
            mSaveDialog.dismiss();
            mSaveDialog=null;
        }
    }
    /**
     * MIME类型与文件后缀名的匹配表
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
     * 获取文件MIME类型
     *
     * @param file
     * @return
     */
    private String getMIMEType(File file) {

        // Returned unchanged when the name has no dot or the extension is not in the table.
        String type = "*/*";
        String fName = file.getName();

        //获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }

        /* 获取文件的后缀名 */
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        // The extension includes the dot, so once a dot was found it has at least one character.
        if (end == "") return type;
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        for (int i = 0; i < MIME_MapTable.length; i++) {
            // The match is on the lowercased extension, so "Notes.PDF" gives ".pdf" and maps to
            // "application/pdf". The table's "" row can never match because the extension always
            // starts with a dot.
            if (end.equals(MIME_MapTable[i][0]))
                type = MIME_MapTable[i][1];
        }

        return type;
    }


}
