/*
 * Contract receiving downloaded bytes, total size, an int progress and network speed.
 */
package wksc.com.train.teachers.okhttp;

/**
 * 自定义请求回调，用于显示下载进度
 */
public abstract class ProgressCallBack {

    public abstract void downloadProgress(long currentDownLoadLength, long totalSize, int progress, long networkSpeed);

}
