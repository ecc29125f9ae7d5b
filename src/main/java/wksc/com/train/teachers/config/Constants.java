package wksc.com.train.teachers.config;

/**
 * 下载保存目录(相对于 ImageUtils.downPathRootDir)
 */
public class Constants {

    // 下载的视频、云盘文件
    public static final String videoSavePath = "download";

    // 下载的附件
    public static final String attFilePath = "attachment";
}
