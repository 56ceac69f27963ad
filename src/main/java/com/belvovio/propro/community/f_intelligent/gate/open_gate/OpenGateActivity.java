/*
 * Turns the stored gate guid into a square QR bitmap. QRCodeWriter encodes the text into a
 * BitMatrix at the target pixel size, and each module bit is copied into an ARGB pixel array as
 * black or white. The bitmap is then shown together with a scan hint. When no guid is stored, or
 * encoding fails, only the hint text changes and the image view stays empty.
 */
package com.belvovio.propro.community.f_intelligent.gate.open_gate;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * "开闸机": shows the user's gate pass, a QR code of the gate person guid (prefs gate/guid, fetched
 * by the gate hub or the home page before this screen opens), for the turnstile's scanner.
 */
public class OpenGateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gate);
        ((TextView) findViewById(R.id.tv_title)).setText("开闸机");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        TextView tvHint = (TextView) findViewById(R.id.tv_hint);
        String guid = AppConstants.gateMyGuid(this);
        // An empty guid returns before any encoding, leaving the QR image view blank.
        if (guid.equals("")) {
            tvHint.setText("未获取到通行信息，请返回重试");
            return;
        }
        try {
            // Converts 230 dp to pixels; at density 3.0 this gives 690, so both the matrix and the
            // bitmap are 690 by 690.
            int size = (int) (230 * getResources().getDisplayMetrics().density);
            BitMatrix matrix = new QRCodeWriter().encode(guid, BarcodeFormat.QR_CODE, size, size);
            // createBitmap expects rows laid end to end: pixel (x, y) sits at y * size + x, so (5,
            // 2) at size 690 is index 1385.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // BitMatrix.get takes the column first, matching the inner loop over x.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            ivQrCode.setImageBitmap(bitmap);
            tvHint.setText("请将二维码对准闸机扫描口");
        } catch (WriterException e) {
            tvHint.setText("二维码生成失败");
        }
    }
}
