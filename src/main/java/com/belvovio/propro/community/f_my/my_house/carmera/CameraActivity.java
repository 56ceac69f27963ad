/*
 * Opens the TakePhoto capture-with-crop flow as soon as it is created. The photo is written to a
 * timestamped PNG in the external cache directory, with a prefix chosen by the requested document
 * type. The original image path is then returned to the caller, which reads it back through
 * getResult.
 */
package com.belvovio.propro.community.f_my.my_house.carmera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TResult;

import java.io.File;

/**
 * 证件拍照：拍下身份证正反面或房产证明，返回图片路径（路径中带有所拍证件的标记）
 */
public class CameraActivity extends TakePhotoActivity {

    private static final int REQUEST_CODE = 19;
    private static final int RESULT_CODE = 20;
    /**
     * Indexed by type minus one, so type 3 picks "houseInfo1". A type outside 1 to 4 indexes past
     * the array and throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private static final String[] NAMES = {"idCardFrontCrop", "idCardBackCrop", "houseInfo1", "houseInfo2"};

    /** type 1-4: ID card front, ID card back, first and second house document */
    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static String getResult(Intent data) {
        // Gives "" when no result intent came back, such as after a cancelled capture.
        return data == null ? "" : data.getStringExtra("result");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent type extra defaults to 1, which selects the ID card front prefix.
        String name = NAMES[getIntent().getIntExtra("type", 1) - 1];
        // Produces names like houseInfo2_<millis>.png, so the path itself carries the document
        // type.
        File file = new File(getExternalCacheDir(), name + "_" + System.currentTimeMillis() + ".png");
        getTakePhoto().onPickFromCaptureWithCrop(Uri.fromFile(file), null);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Sends result code 20, not RESULT_OK, so callers must match on 20. Only the first image's
        // original path is returned.
        setResult(RESULT_CODE, new Intent().putExtra("result", result.getImages().get(0).getOriginalPath()));
        finish();
    }
}
