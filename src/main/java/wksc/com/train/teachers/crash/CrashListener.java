/*
 * Callbacks a crash handler uses to close the app and to pass on a saved crash file.
 */
package wksc.com.train.teachers.crash;

import java.io.File;

public interface CrashListener {
    /**
     * 关闭程序
     */
    public void closeApp(Thread t, Throwable e);

    /**
     * 发送捕获的异常信息文件
     */
    public void sendFile(File file);
}
