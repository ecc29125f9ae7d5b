package wksc.com.train.teachers.retrofit;

public interface ProgressRequestListener {
    /**
     * 上传百分比更新回调
     *
     * @param bytesWrite  实际写入的字节数
     * @param contentLength   总字节数
     * @param done           是否上传完毕
     */
    void onRequestProgress(long bytesWrite, long contentLength, boolean done);
}
