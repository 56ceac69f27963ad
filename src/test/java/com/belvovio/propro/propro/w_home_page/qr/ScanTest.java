/*
 * Drives the QR scan flow from end to end under Robolectric. A test taps the home tab's scan icon,
 * reads the output address from the camera intent the capture screen starts, and writes a
 * generated QR picture to the file behind that address. It then returns the camera result, so the
 * capture screen decodes the picture and starts the screen that matches the code's text. The
 * checks cover a device code, which opens its maintenance record, and a PC login code, which opens
 * a confirmation that sends the code to the backend. Other text is shown as scanned, and a picture
 * without a code is refused with a toast.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.zxing.android.CaptureActivity;
import com.belvovio.propro.propro.w_home_page.zxing.android.scan_result.ScanResultActivity;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR code (PC login, a device label, anything else). */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends StaffHomeTestBase {

    @Before
    public void cameraAllowed() {
        // The capture screen must start the camera intent that scan and the last test read, with
        // no permission prompt in between.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        // the file provider keeps the folders of the first test it served; each test has new ones
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The file behind the picture's content address (the provider's external cache folder). */
    private java.io.File photo(Uri out) {
        // The path relies on the provider mapping the address's last segment to a file of that
        // name directly under the external cache folder. If that mapping changed, the picture
        // would be written where the capture screen never reads it.
        return new java.io.File(app.getExternalCacheDir(), out.getLastPathSegment());
    }

    /** Opens the scanner from the home tab and lets the camera photograph a QR code holding text. */
    private <T extends Activity> T scan(String text) throws Exception {
        FragmentActivity home = home();
        // Tapping iv_qr starts the capture screen, which open then builds from the recorded
        // intent.
        home.findViewById(R.id.iv_qr).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        CaptureActivity capture = open(open);
        Intent camera = shadowOf(capture).getNextStartedActivity();
        // Fails early if the capture screen did not at once ask the camera for a photo.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Each true cell of the 240 by 240 matrix is a dark module of the code.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        // A set bit becomes black (0) and a clear bit becomes white (0xFFFFFF), so pixel x,y
        // matches cell x,y. Swapped colours would give an inverted code.
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        // Writing the PNG to the file behind the output address does the camera's part.
        ImageIO.write(img, "png", photo(out));
        // The result carries no data intent, so the capture screen must read the picture from the
        // address it chose itself.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(capture.isFinishing());
        // The generic return type is set by the caller's variable. If the wrong screen is started,
        // the test fails with a ClassCastException at that assignment.
        return open(shadowOf(capture).getNextStartedActivity());
    }

    @Test
    public void aDeviceLabelShowsTheDeviceAndItsOpenRepair() throws Exception {
        MaintenanceRecordActivity device = scan("device_002");
        // Both the device's address and the bt_do2 button only appear after the device's data has
        // loaded, so the test waits for both.
        Net.until(() -> text(device, R.id.tv_address).equals("阳光社区配电房") && device.findViewById(R.id.bt_do2).getVisibility() == View.VISIBLE);
        assertTrue(text(device, R.id.tv_info).contains("SB-002"));
    }

    @Test
    public void aDeviceFinishedWithoutPhotosListsItsRecord() throws Exception {
        // Giving work order 4 an empty work_img array makes its record have no photos. The list
        // must still show exactly one row for it.
        b.find("staff_workorders", "id", "4").add("work_img", new JsonArray());
        MaintenanceRecordActivity device = scan("device_001");
        RecyclerView records = device.findViewById(R.id.xrclv);
        Net.until(() -> count(records) == 1);
    }

    @Test
    public void aPcLoginCodeIsConfirmed() throws Exception {
        PCLoginActivity login = scan("pc_login_7f3a");
        login.findViewById(R.id.bt_login).performClick();
        // Confirming finishes the login screen only after the backend has replied.
        Net.until(login::isFinishing);
        assertEquals("电脑端登录成功", ShadowToast.getTextOfLatestToast());
        // The last request the backend logged must carry the scanned text as its qrcode parameter.
        assertEquals("pc_login_7f3a", b.log.get(b.log.size() - 1).param("qrcode"));
    }

    @Test
    public void otherTextIsShownAndAPictureWithoutACodeIsRefused() throws Exception {
        // Text that is neither a device code nor a login code is shown on the result screen after
        // a fixed prefix.
        ScanResultActivity result = scan("WIFI:S:Sunshine;;");
        assertEquals("扫描到的内容是：WIFI:S:Sunshine;;", text(result, R.id.tv_scan_result));

        // The second part opens the capture screen directly, without going through home.
        CaptureActivity capture = open(new Intent(app, CaptureActivity.class));
        Intent camera = shadowOf(capture).getNextStartedActivity();
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A new TYPE_INT_RGB image is all black (every pixel 0), so it holds no code.
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", photo(out));
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("未识别到二维码，请重新扫描", ShadowToast.getTextOfLatestToast());
        // The capture screen stays open so the user can scan again.
        assertTrue(!capture.isFinishing());
    }
}
