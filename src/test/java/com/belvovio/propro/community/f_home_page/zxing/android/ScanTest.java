package com.belvovio.propro.community.f_home_page.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.zxing.android.scan_result.ScanResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: scan a QR code and see its content. The camera is Robolectric's; the frames are drawn here. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends HomeTestBase {

    @Test
    public void aFrameWithACodeShowsItsContent() throws Exception {
        CaptureActivity capture = open(new Intent(app, CaptureActivity.class));
        Camera camera = capture.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(size, null));
        assertNull("a frame without a code is skipped", shadowOf(capture).getNextStartedActivity());

        shadowOf(camera).invokePreviewCallback(frame(size, "http://web.example/door?id=7"));
        assertTrue(capture.isFinishing());
        ScanResultActivity result = open(shadowOf(capture).getNextStartedActivity());
        assertEquals("你扫描到的内容是：http://web.example/door?id=7",
                ((TextView) result.findViewById(R.id.tv_scan_result)).getText().toString());
    }

    /** A preview frame (NV21) showing the QR code of text, or a blank one. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        byte[] data = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            int side = Math.min(size.width, size.height);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (m.get(x, y)) data[y * size.width + x] = 0;
                }
            }
        }
        return data;
    }
}
