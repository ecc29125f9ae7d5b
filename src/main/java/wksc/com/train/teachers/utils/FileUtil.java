package wksc.com.train.teachers.utils;

import java.io.File;

/**
 * 文件删除
 */
public class FileUtil {

    // 删除文件或整个目录
    public static void recursionDeleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    recursionDeleteFile(child);
                }
            }
        }
        file.delete();
    }

    // 清空目录里的文件，目录本身保留
    public static void clearFileWithPath(String dirPath) {
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                recursionDeleteFile(child);
            }
        }
    }

    public static void deleteFileWithPath(String filePath) {
        File file = new File(filePath);
        if (file.isFile()) {
            file.delete();
        }
    }

    public static boolean checkFilePathExists(String filePath) {
        return new File(filePath).exists();
    }
}
