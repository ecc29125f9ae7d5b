package wksc.com.train.teachers.retrofit;

public interface ProgressResponseListener {
    /**
     * 请求网络响应体回调
     * @param bytesRead 当前从 response body 读取的总字节数（当前 并非当次，是累计）
     * @param contentLength response body 总字节长度
     * @param done response body 是否下载完成
     */
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
