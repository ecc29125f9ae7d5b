package wksc.com.train.teachers.download;

/**
 * 文件下载监听器
 */
public interface DownloadProgressListener {
    /**
     * 更新已下载的数据长度
     */
    public void onDownloadSize(int size, boolean isFinish);
}
