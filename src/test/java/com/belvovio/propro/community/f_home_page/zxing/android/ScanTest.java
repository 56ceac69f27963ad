/*
 * Checks scanning a QR code from the home tab with Robolectric's camera. The first test grants the
 * camera, opens the capture screen and feeds it drawn preview frames. A blank frame must start
 * nothing; a frame holding a code finishes the capture screen and opens the result screen with its
 * text. The second test answers the permission request both ways through answer, checking the
 * refusal toast and that granting starts the capture screen.
 */
package com.belvovio.propro.community.f_home_page.zxing.android;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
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
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR code from the home tab and see its content. The camera is Robolectric's; the frames are drawn here. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends HomeTestBase {

    @Test
    public void aFrameWithACodeShowsItsContent() throws Exception {
        // Granting first lets the scan tap open the capture screen directly instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = tap(home(), R.id.iv_scan);
        // The preview size of the capture screen's camera sets the dimensions every drawn frame
        // must have.
        Camera camera = capture.camera;
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame(size, null));
        // A blank frame decodes to nothing, so no result screen is started.
        assertNull("a frame without a code is skipped", shadowOf(capture).getNextStartedActivity());

        shadowOf(camera).invokePreviewCallback(frame(size, "http://web.example/door?id=7"));
        // A decoded code finishes the capture screen and starts the result screen, which is opened
        // from that intent.
        assertTrue(capture.isFinishing());
        ScanResultActivity result = open(shadowOf(capture).getNextStartedActivity());
        assertEquals("你扫描到的内容是：http://web.example/door?id=7",
                ((TextView) result.findViewById(R.id.tv_scan_result)).getText().toString());
    }

    @Test
    public void theScanButtonAsksForTheCameraFirst() {
        // A fresh home screen is used for each answer because only one permission request can be
        // pending at a time.
        FragmentActivity refused = home();
        answer(refused, PackageManager.PERMISSION_DENIED);
        assertEquals("你拒绝了权限申请，可能无法打开相机扫码", toast());
        assertNull(shadowOf(refused).getNextStartedActivity());
        FragmentActivity allowed = home();
        answer(allowed, PackageManager.PERMISSION_GRANTED);
        assertEquals(CaptureActivity.class.getName(), shadowOf(allowed).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps scan and answers the camera permission request it makes (once per screen: the system allows one at a time). */
    private static void answer(FragmentActivity home, int grant) {
        home.findViewById(R.id.iv_scan).performClick();
        // The scan tap is expected to request the camera permission as its first requested
        // permission.
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, ask.requestedPermissions[0]);
        shadowOf(home).getNextStartedActivity(); // the system's permission dialog
        // The result is delivered by hand, as the system would deliver it after the dialog, with
        // the requested permission and the given grant.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{grant});
    }

    /** A preview frame (NV21) showing the QR code of text, or a blank one. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        // An NV21 frame holds a full-size luminance plane followed by a half-height interleaved
        // chroma plane, so it needs width*height*3/2 bytes; for 640x480 that is 460800.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes the luminance plane white, which is a frame with no code.
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The code is drawn as a square as large as the shorter side, anchored at the top-left
            // corner.
            int side = Math.min(size.width, size.height);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    // Dark modules set luminance to 0; row y starts at y*width in the luminance
                    // plane, so only the first side bytes of each row are written.
                    if (m.get(x, y)) data[y * size.width + x] = 0;
                }
            }
        }
        return data;
    }
}
