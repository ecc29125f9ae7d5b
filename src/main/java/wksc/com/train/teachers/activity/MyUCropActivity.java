/*
 * Crops an image to a requested aspect ratio around its centre, shrinks it to fit optional maximum
 * sizes, and writes it as JPEG to the output URI. The input bitmap is decoded once in onCreate and
 * kept in source. The crop runs only when the header's 完成 button is tapped, using the launching
 * intent's MyUCrop extras. On success the output URI is returned with RESULT_OK.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.FileOutputStream;
import java.io.IOException;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.imgcrop.MyUCrop;

/**
 * 图片裁剪：按比例从中间裁剪，不超过最大尺寸，保存到输出路径后返回
 */
public class MyUCropActivity extends BaseActivity {

    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ucrop);
        final Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(MyUCrop.EXTRA_INPUT_URI);
        // decodeFile returns null for a file it cannot decode; crop checks for that before using
        // source.
        source = BitmapFactory.decodeFile(input.getPath());
        ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(source);

        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("裁剪");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightText("完成");
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop(intent);
            }
        });
    }

    private void crop(Intent intent) {
        if (source == null) {
            showToast("图片读取失败");
            return;
        }
        float ratioX = intent.getFloatExtra(MyUCrop.EXTRA_ASPECT_RATIO_X, 1);
        float ratioY = intent.getFloatExtra(MyUCrop.EXTRA_ASPECT_RATIO_Y, 1);
        int width = source.getWidth();
        // Start from the full width and derive the height from the ratio; if that is too tall, fit
        // the height and derive the width instead. For example, a 1000x600 image at 1:1 gives
        // height 1000, which is more than 600, so the crop becomes 600x600.
        int height = (int) (width * ratioY / ratioX);
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = (int) (height * ratioX / ratioY);
        }
        // The offsets centre the crop: for a 600x600 crop of a 1000x600 image, the left edge is
        // 200 and the top is 0.
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        int maxX = intent.getIntExtra(MyUCrop.EXTRA_MAX_SIZE_X, width);
        int maxY = intent.getIntExtra(MyUCrop.EXTRA_MAX_SIZE_Y, height);
        // Missing maximums default to the crop size, which gives a scale of 1. The scale is capped
        // at 1, so a small crop is never enlarged. For example, a maximum of 300x300 on a 600x600
        // crop gives 0.5 and a 300x300 result.
        float scale = Math.min(1f, Math.min((float) maxX / width, (float) maxY / height));
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, (int) (width * scale), (int) (height * scale), true);
        }
        Uri output = intent.getParcelableExtra(MyUCrop.EXTRA_OUTPUT_URI);
        try {
            FileOutputStream out = new FileOutputStream(output.getPath());
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            showToast("图片保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(MyUCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }
}
