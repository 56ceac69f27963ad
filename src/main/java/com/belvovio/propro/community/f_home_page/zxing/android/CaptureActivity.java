/*
 * Holds the camera only between onResume and onPause, and starts the preview once both the camera
 * and the drawing surface exist, whichever comes second. Each preview frame goes to one reused
 * MultiFormatReader. On the first successful decode, frame delivery stops, the text is sent on
 * under "codedContent", and the activity closes.
 */
package com.belvovio.propro.community.f_home_page.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belvovio.propro.community.f_home_page.zxing.android.scan_result.ScanResultActivity;
import com.belvovio.propro.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * 扫码：相机预览的每一帧交给 ZXing 解码，解出内容后交给 ScanResultActivity。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Intent extra key under which the decoded text is passed to ScanResultActivity.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    Camera camera;
    private SurfaceHolder mHolder;
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Opens the first back-facing camera; a RuntimeException, for example when the camera
            // is busy, shows a toast and closes the screen.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtil.showToast(this, "相机打开失败");
            finish();
            return;
        }
        // Rotates only the on-screen preview for portrait; the frame bytes passed to
        // onPreviewFrame keep the sensor orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // Covers the case where the surface was created before the camera opened.
        if (mHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so no frame reaches a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Set to null so surfaceCreated and the next onPause see that no camera is open.
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        // Covers the case where the camera opened before the surface was ready.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without this, a later onResume would try to preview onto a destroyed surface.
        mHolder = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(mHolder);
            camera.startPreview();
        } catch (IOException e) {
            // A failure here is only logged, so no preview runs and no frames arrive.
            e.printStackTrace();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // Uses the whole frame as the scan area; the leading luminance plane of the default
        // preview format is what ZXing reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;// 这一帧没有二维码，等下一帧
        } finally {
            // Runs after every frame, decoded or not, so state from one frame does not carry into
            // the next.
            mReader.reset();
        }
        // Stops further frames so a second decode cannot launch another result screen before
        // finish takes effect.
        cam.setPreviewCallback(null);
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra(DECODED_CONTENT_KEY, result.getText());
        startActivity(intent);
        finish();
    }
}
