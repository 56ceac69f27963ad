/*
 * Previews a captured face photo, lets the user retake it, and submits it with a name. On create
 * it reads the images extra sent by AFRActivity and decodes the first image's compressed file into
 * bitmap, which both the preview and the submit step use. Retaking runs capture again with the
 * same compression and crop settings and replaces bitmap in takeSuccess. Submit checks that the
 * name is not blank, shows the loading dialog and sends the bitmap as Base64 through
 * CheckPhotoPresenter. Both outcomes dismiss the dialog, and success also notifies the list screen
 * and closes this one.
 */
package com.belvovio.propro.propro.w_my.afr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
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
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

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

    private RequestLoadingDialog dialog;
    private CheckPhotoPresenter mCheckPhotoPresenter;
    private Uri mCutUri;
    /**
     * Holds the decoded photo that is shown and later encoded for upload; it is null until
     * onCreate decodes it and after the back arrow recycles it.
     */
    private Bitmap bitmap = null;
    private ArrayList<TImage> images = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_afr_preview);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mCheckPhotoPresenter = new CheckPhotoPresenter(this, this);
        // The extra must hold at least one image with a compressed path, since an empty list makes
        // get(0) throw; decodeFile returns null for an unreadable file, which leaves the preview
        // blank.
        images = (ArrayList<TImage>) getIntent().getSerializableExtra("images");
        bitmap = BitmapFactory.decodeFile(images.get(0).getCompressPath());
        mIvPreviewPhoto.setImageBitmap(bitmap);
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // The bitmap is recycled before finishing and then set to null, so nothing can use the
            // recycled pixels.
            if(bitmap != null){
                bitmap.recycle();
                bitmap = null;
            }
            if(!images.isEmpty()){
                images.clear();
            }
            finish();
        } else if (v == mBtTakePhoto) {
            // Compression is set again before each capture, and the old image list is cleared; the
            // capture file is named the same way as in AFRActivity.
            init(getTakePhoto());
            if (!images.isEmpty()) {
                images.clear();
            }
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        } else if (v == mBtSubmit) {
            // A name that is empty or only spaces is rejected with a toast, and nothing is sent.
            if (mEtFamilyName.getText().toString().trim().equals("")) {
                ToastUtil.showToast(CheckPhotoActivity.this, "请填写成员姓名");
            } else {
                // The dialog stays up until success or failed dismisses it.
                dialog.show();
                // The bitmap is encoded at submit time, so the photo sent is the one last shown,
                // and the name is sent trimmed.
                mCheckPhotoPresenter.addPhoto(AppConstants.userId(CheckPhotoActivity.this), Bimp.bitmapToBase64(bitmap), mEtFamilyName.getText().toString().trim());
            }
        }
    }

    /**
     * Same settings as in AFRActivity: two equal values of 400 give a max pixel value of 400, and
     * the raw image is not kept.
     */
    private void init(TakePhoto takePhoto) {
        int size = Integer.parseInt("400");
        int width = Integer.parseInt("400");
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(389120)
                .setMaxPixel(width >= size ? width : size)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Crop aspect 999 by 998 with the library's own cropper, matching AFRActivity.
     */
    private CropOptions getCropOptions() {
        int height = Integer.parseInt("999");
        int width = Integer.parseInt("998");
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(height).setAspectY(width);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Only the first image of the new result is decoded and shown; the parameter hides the images
     * field, which this method leaves unchanged.
     */
    private void showImg(ArrayList<TImage> images) {
        if (bitmap != null) {
            bitmap = null;
        }
        bitmap = BitmapFactory.decodeFile(images.get(0).getCompressPath());
        mIvPreviewPhoto.setImageBitmap(bitmap);
    }

    /**
     * The listener registered under the key AFRActivity receives the success key, so that screen
     * reloads its list and hides its tip panel before this one closes.
     */
    @Override
    public void success() {
        AppConstants.getNotifyListener("AFRActivity").getDate("success", null);
        dialog.dismiss();
        finish();
    }

    /**
     * Shows the server's or the fixed message in a toast and dismisses the dialog, but keeps this
     * screen open for another try.
     */
    @Override
    public void failed(String message) {
        ToastUtil.showToast(CheckPhotoActivity.this, message);
        AppConstants.getNotifyListener("AFRActivity").getDate("success", null);
        dialog.dismiss();
    }
}
