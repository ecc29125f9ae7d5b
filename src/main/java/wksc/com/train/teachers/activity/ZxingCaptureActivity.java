/*
 * Scans camera frames for QR codes while the activity is in the foreground and returns the first
 * decoded text to the caller. onResume posts scanTask on the handler. Each run takes a frame from
 * CameraFrames and decodes it; it then either sets the text under "ScanResult" and finishes, or
 * reposts itself after FRAME_INTERVAL. onPause removes the pending task, so polling stops whenever
 * the activity is not resumed.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.camera.CameraFrames;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 扫一扫：不断取相机帧解码二维码，解出后以 ScanResult 返回
 */
public class ZxingCaptureActivity extends BaseActivity {

    /**
     * Delay in milliseconds between decode attempts; 200 allows about five attempts per second
     * when decoding itself is quick.
     */
    private static final long FRAME_INTERVAL = 200;

    private final Handler handler = new Handler();
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraFrames.take();
            String text = frame == null ? null : decode(frame);
            if (text != null) {
                Intent data = new Intent();
                data.putExtra("ScanResult", text);
                setResult(RESULT_OK, data);
                finish();
            } else {
                // A missing frame and an undecodable frame both end up here, so scanning retries
                // until a code is found or the activity pauses.
                handler.postDelayed(this, FRAME_INTERVAL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing_capture);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("扫一扫");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(scanTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(scanTask);
    }

    /** 解码一帧中的二维码，没有时返回 null */
    private String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds one ARGB int per pixel; a 640×480 frame needs 307,200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new QRCodeReader().decode(bitmap, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
