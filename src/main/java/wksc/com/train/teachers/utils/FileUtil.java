/*
 * Static helpers that delete, create, check and copy files and directories, and read the external
 * storage state. None of them throws: copyFile reports failure as false, and the boolean results
 * of delete and mkdirs are not passed back.
 */
package wksc.com.train.teachers.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件删除
 */
public class FileUtil {

    // 删除文件或整个目录
    public static void recursionDeleteFile(File file) {
        // Children are removed first because File.delete fails on a non-empty directory. listFiles
        // returns null on an I/O error, which is why the null check is needed.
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
        // A missing path or a plain file gives null here, so nothing is deleted and the directory
        // itself is always kept.
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                recursionDeleteFile(child);
            }
        }
    }

    public static void deleteFileWithPath(String filePath) {
        File file = new File(filePath);
        // Directories are skipped; only a regular file is removed.
        if (file.isFile()) {
            file.delete();
        }
    }

    public static boolean checkSaveLocationExists() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean checkFilePathExists(String filePath) {
        return new File(filePath).exists();
    }

    // 应用缓存目录下的子目录，没有就建
    public static String getExistsAppCache(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        // mkdirs returns false when the directory already exists, so its result is ignored and the
        // path is returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static void createDirectory(String dirPath) {
        new File(dirPath).mkdirs();
    }

    public static File createFile(String dirPath, String fileName) {
        // Only builds the File object; nothing is created on disk.
        return new File(dirPath, fileName);
    }

    public static boolean copyFile(String fromPath, File to) {
        // try-with-resources closes both streams on success and on failure. Opening the output
        // stream creates or truncates `to`, so a failed copy can leave a partial file behind.
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
