/*
 * Reads a QR code or barcode from an image. Opening the screen starts the camera, which saves a
 * full-size photo to a file in the external cache; the album button picks a gallery image instead.
 * onActivityResult decodes the chosen image into a Bitmap, decode runs zxing's MultiFormatReader
 * over its pixels, and handleDecode opens an activity chosen by the text's prefix and finishes
 * this one. If camera permission is missing it is requested first, and scanning resumes once it is
 * granted.
 */
package com.belvovio.propro.propro.w_home_page.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.w_home_page.qr.MaintenanceRecordActivity;
import com.belvovio.propro.propro.w_home_page.qr.PCLoginActivity;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity;
import com.belvovio.propro.propro.w_home_page.zxing.android.scan_result.ScanResultActivity;
import com.belvovio.propro.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：用相机拍下（或从相册选取）二维码图片，用zxing识别后按内容打开对应界面：
 * "pc_login"开头 → 电脑端登录确认；"room_"开头 → 机房；"device_"开头 → 设备维修记录；其它 → 显示扫描内容
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result, and let
     * onRequestPermissionsResult recognise the camera permission request.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int CHOOSE_PICTURE = 1;
    private static final int RESULT_CODE_STARTCAMERA = 1000;

    private ImageView mIvBack;
    private TextView mTvScan;
    private TextView mTvAlbum;
    /**
     * The file for the current camera capture. scan sets it before starting the camera, and
     * onActivityResult reads the photo back from it.
     */
    private File photoFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_capture);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvScan = (TextView) findViewById(R.id.tv_scan);
        mTvAlbum = (TextView) findViewById(R.id.tv_album);
        mIvBack.setOnClickListener(this);
        mTvScan.setOnClickListener(this);
        mTvAlbum.setOnClickListener(this);
        // Scanning starts as soon as the screen opens, and the scan button repeats it.
        scan();
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvScan) {
            scan();
        } else if (v == mTvAlbum) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, CHOOSE_PICTURE);
        }
    }

    //打开相机拍摄二维码
    private void scan() {
        // Without camera permission, scan only asks for it and returns. onRequestPermissionsResult
        // calls scan again if the permission is granted, and otherwise shows a toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RESULT_CODE_STARTCAMERA);
            return;
        }
        // The timestamp in the name gives each capture its own file in the external cache
        // directory.
        photoFile = new File(getExternalCacheDir(), "qr_" + System.currentTimeMillis() + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera store the full image in photoFile. The URI comes from the
        // app's FileProvider, and the flag lets the camera app write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == RESULT_CODE_STARTCAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scan();
            } else {
                ToastUtil.showToast(this, "请开启应用拍照权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here without any message.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        // A camera result is read from photoFile, and a gallery result from the content URI in
        // data. A request code that matches neither branch leaves bitmap null.
        if (requestCode == TAKE_PICTURE && photoFile != null) {
            bitmap = BitmapFactory.decodeFile(photoFile.getPath());
        } else if (requestCode == CHOOSE_PICTURE && data != null && data.getData() != null) {
            // Try-with-resources closes the gallery stream. An IOException only logs and leaves
            // bitmap null.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An image that could not be decoded and an image without a readable code both end in the
        // same retry toast.
        String content = bitmap == null ? null : decode(bitmap);
        if (content == null) {
            ToastUtil.showToast(this, "未识别到二维码，请重新扫描");
        } else {
            handleDecode(content);
        }
    }

    /**
     * 识别图片中的二维码/条码，识别不到返回null
     */
    private String decode(Bitmap bitmap) {
        // The ARGB pixels are copied row by row into one int array with a stride of width, the
        // layout RGBLuminanceSource expects. For example, a 1000 by 800 image needs 800000 ints.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes zxing search more thoroughly at the cost of speed, and CHARACTER_SET
        // makes the decoded text be read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns the luminance into black and white, then MultiFormatReader
            // tries its supported formats. When no code is found it throws NotFoundException,
            // which becomes null.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    //根据扫描内容跳转
    private void handleDecode(String content) {
        Intent intent;
        // The prefixes are checked in this order and the first match wins. For example, "room_12"
        // opens the machine room with deviceKey "room_12", while text with none of the prefixes
        // goes to ScanResultActivity.
        if (content.startsWith("pc_login")) {
            intent = new Intent(this, PCLoginActivity.class);
            // Each branch passes the whole scanned text, prefix included.
            intent.putExtra("qrcode", content);
        } else if (content.startsWith("room_")) {
            intent = new Intent(this, MachineRoomActivity.class);
            intent.putExtra("deviceKey", content);
        } else if (content.startsWith("device_")) {
            intent = new Intent(this, MaintenanceRecordActivity.class);
            intent.putExtra("type", "qrActivity");
            intent.putExtra("deviceKey", content);
        } else {
            intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("codedContent", content);
        }
        startActivity(intent);
        // The scanner closes after routing, so going back from the opened screen skips it.
        finish();
    }
}
