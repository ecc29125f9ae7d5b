/*
 * Contract receiving downloaded length plus finished and error flags.
 */
package wksc.com.train.teachers.okhttp;

/**
 * 自定义请求回调，用于显示下载进度
 */
public abstract class ProgressDialogCallBack {

    public abstract void downloadProgress(long currentDownLoadLength, boolean isFinished, boolean isError);

}
