/*
 * Builds app folders on external storage and shrinks images before upload. submitThumbnailImage
 * reads only the image bounds, picks a power-of-two sample size so that neither side exceeds 1280
 * px, decodes at that size, and writes a JPEG at quality 80 through saveImageToSD. A decode or
 * write failure falls back to the source path, so callers always receive a path they can use.
 */
package wksc.com.train.teachers.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地图片：保存、压缩，以及应用在 SD 卡上的目录
 */
public class ImageUtils {

    // 应用在 SD 卡上的根目录
    public static final String downPathRootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "DigitalCampus_Teacher" + File.separator;

    // 上传前压缩图片的存放目录(上传完清空)
    public static final String compressImgDir = downPathRootDir + "compress_img" + File.separator;

    // 上传图片的最大边长
    private static final int MAX_SIZE = 1280;

    // SD 卡是否可用
    public static boolean isCanUseSD() {
        // True only when external storage is mounted for reading and writing.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    // 根目录下的子目录，不存在就创建
    public static File getFullDownPathFile(String path) {
        // Built on downPathRootDir, which was fixed when the class loaded; mkdirs also creates
        // missing parent folders.
        File dir = new File(downPathRootDir, path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void saveImageToSD(Context context, String filePath, Bitmap bitmap, int quality) throws IOException {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed in finally even if compress throws, and the exception still reaches
        // the caller.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 把图片缩小、压缩后存到 dirPath 下，返回新文件的路径；图片解不出来时返回原路径
     */
    public static String submitThumbnailImage(Context context, String srcPath, String fileName, String dirPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Example: a 4000x3000 image gives sample 1, then 2 (2000 is still above 1280), then 4,
        // giving 1000x750. If the bounds cannot be read, outWidth and outHeight are -1, the loop
        // never runs, and the decode below returns null.
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        String destPath = new File(dirPath, fileName).getAbsolutePath();
        try {
            saveImageToSD(context, destPath, bitmap, 80);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            // The bitmap is recycled whether or not the write succeeded; it is not used after this
            // point.
            bitmap.recycle();
        }
        return destPath;
    }
}
