/*
 * Previews a captured photo and uploads it with a member name. The image list arrives from
 * AFRActivity in the "images" extra, and the first entry's compressed file is decoded into bitmap.
 * The retake button replaces that bitmap, and the submit button encodes it with
 * Bimp.bitmapToBase64 for CheckPhotoPresenter. The presenter's success or failed callback
 * dismisses the loading dialog and notifies AFRActivity through the listener stored under
 * "AFRActivity".
 */
package com.belvovio.propro.community.f_my.afr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class CheckPhotoActivity extends TakePhotoActivity implements CheckPhotoView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_preview_photo)
    ImageView mIvPreviewPhoto;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;

    @Bind(R.id.et_family_name)
    EditText mEtFamilyName;
    /**
     * Holds the image currently shown. Submit encodes this field, so a retake changes what is
     * uploaded.
     */
    private Bitmap bitmap = null;
    private ArrayList<TImage> images = new ArrayList<>();
    private Uri mCutUri;

    private CheckPhotoPresenter mCheckPhotoPresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afr_preview);
        Eyes.translucentStatusBar(this, false);//将状态栏设置为透明
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this, this);

        mCheckPhotoPresenter = new CheckPhotoPresenter(this, this);

        // Requires a non-empty list, since get(0) throws on an empty one. decodeFile returns null
        // when the compressed file can't be decoded.
        images = (ArrayList<TImage>) getIntent().getSerializableExtra("images");
        bitmap = BitmapFactory.decodeFile(images.get(0).getCompressPath());
        mIvPreviewPhoto.setImageBitmap(bitmap);

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            if (bitmap != null) {
                // The view's bitmap is cleared before recycle, so the ImageView never draws a
                // recycled bitmap.
                mIvPreviewPhoto.setImageBitmap(null);
                bitmap.recycle();
                bitmap = null;
            }
            if (!images.isEmpty()) {
                images.clear();
            }
            finish();
        } else if (v == mBtTakePhoto) {
            // Uses the same compression and crop settings as AFRActivity (400 px, 380 * 1024
            // bytes, aspect 999 by 998). The result arrives in takeSuccess and replaces the
            // preview.
            init(getTakePhoto());
            if (!images.isEmpty()) {
                images.clear();
            }
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            Uri imageUri = Uri.fromFile(file);

            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else if (v == mBtSubmit) {
            // A name that is empty after trimming only shows a toast asking for it, and nothing is
            // sent.
            if (mEtFamilyName.getText().toString().trim().equals("")) {
                ToastUtil.showToast(this, "请填写成员姓名");
            } else {
                // The dialog stays up until success or failed dismisses it.
                dialog.show();
                mCheckPhotoPresenter.addPhoto(AppConstants.userId_Community(this),
                        Bimp.bitmapToBase64(bitmap), mEtFamilyName.getText().toString().trim());
            }
        }
    }

    private void init(TakePhoto takePhoto) {
        String compress = "400";
        boolean enableRawFile = false;
        CompressConfig config;

        int maxSize = Integer.parseInt(compress);
        int width = maxSize;
        int height = maxSize;

        CompressConfig.Builder builder = new CompressConfig.Builder();

        config = builder.setMaxSize(380 * 1024)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        String croph = "999";
        String cropw = "998";
        int h = Integer.parseInt(croph);
        int w = Integer.parseInt(cropw);
        CropOptions.Builder builder = new CropOptions.Builder();

        builder.setAspectX(h).setAspectY(w);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    //传入图片
    private void showImg(ArrayList<TImage> list) {
        if (bitmap != null)
            bitmap = null;
        // Only the first image of the new capture is decoded and shown, replacing both the preview
        // and the bitmap that submit will send.
        bitmap = BitmapFactory.decodeFile(list.get(0).getCompressPath());
        mIvPreviewPhoto.setImageBitmap(bitmap);
    }

    @Override
    public void success() {
        // AFRActivity is notified before this screen finishes, so its list reloads and its tip
        // closes.
        AppConstants.getNotifyListener("AFRActivity").getDate("success", null);
        dialog.dismiss();
        finish();
    }

    @Override
    public void failed(String msg) {
        // The message is shown, and the list screen is still told "success", so it reloads and
        // closes its tip. This screen stays open so the user can submit again.
        ToastUtil.showToast(this, msg);
        AppConstants.getNotifyListener("AFRActivity").getDate("success", null);
        dialog.dismiss();
    }
}
