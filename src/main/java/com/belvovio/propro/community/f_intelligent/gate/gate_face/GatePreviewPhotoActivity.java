/*
 * Shows the cropped face photo and uploads it. onCreate decodes the image URI the screen was
 * started with; the retake button repeats the camera (request 1) and crop (request 2) steps and
 * replaces the shown bitmap. Submit sends a Base64 string through the presenter. On submitSuccess
 * the screen reloads the face list through the listener GateMemberFaceImgActivity registered in
 * AppConstants, sends the same bitmap as a file in a second request, then recycles it and closes.
 * The sub-door callbacks only report that second request with toasts.
 */
package com.belvovio.propro.community.f_intelligent.gate.gate_face;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.Bimp;
import com.belvovio.propro.util.BitToFileUtil;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class GatePreviewPhotoActivity extends Activity implements GatePreviewPhotoView,View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_preview_photo)
    ImageView mIvPreviewPhoto;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;
    /**
     * The image that is both shown and submitted; null after a failed decode, and recycled when
     * the screen closes by back or after a successful submit.
     */
    private Bitmap bitmap;
    private GatePreviewPhotoPresenter mGatePreviewPhotoPresenter;
    private RequestLoadingDialog dialog;
    /**
     * Set by CutForCamera and read when the crop result returns.
     */
    private Uri mCutUri;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_preview_photo);
        Eyes.translucentStatusBar(this,false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mGatePreviewPhotoPresenter = new GatePreviewPhotoPresenter(this,this);
        // Shown on submit and dismissed by submitSuccess, submitFailed or discern.
        dialog=new RequestLoadingDialog(this,this);
        try {
            // The start intent's data is the crop URI from the list screen; a file that can't be
            // opened leaves bitmap null, so submit then does nothing.
            bitmap = decodeUri(getIntent().getData());
            Thread.sleep(600);
            mIvPreviewPhoto.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            // Recycling on back frees the pixels before the screen closes; the null check covers a
            // failed decode.
            if (bitmap != null) {
                bitmap.recycle();
            }
            finish();
        } else if (view == mBtTakePhoto) {
            takePhoto();
        }
        else if (view == mBtSubmit){
            // Nothing is sent until an image has decoded.
            if (bitmap == null) {
                return;
            }
            dialog.show();
            Log.e("membergate111","mBtSubmit***");
            // The bitmap goes through Bimp.imageZoom and then bitmapToBase64, while the original
            // stays in the field for the later file upload.
            mGatePreviewPhotoPresenter.gateSubmitImg(AppConstants.gateMyGuid(this),Bimp.bitmapToBase64(Bimp.imageZoom(bitmap)));

        }

    }
    /**
     * Same capture step as the list screen: output.jpg in the external cache is deleted and
     * recreated, then passed to the camera by FileProvider URI on API 24 and up and by file URI
     * below that.
     */
    private void takePhoto() {
        //创建File对象，用于存储拍照后的图片
        File file = new File(getExternalCacheDir(), "output.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上使用内容提供器
            imageUri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", file);
        } else {
            //7.0一下直接使用本地真实路径
            imageUri = Uri.fromFile(file);
        }
        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled retake keeps the current image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = CutForCamera(getExternalCacheDir().getPath(), "output.jpg");
                    if (intent != null) {
                        startActivityForResult(intent, 2);// 剪切图片的请求
                    }
                    break;
                case 2:
                    try {
                        // If the cropped file can't be opened, both the field and the view are
                        // cleared, so submit does nothing until a new photo is taken.
                        bitmap = decodeUri(mCutUri);
                        Thread.sleep(600);
                        mIvPreviewPhoto.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        bitmap = null;
                        mIvPreviewPhoto.setImageBitmap(null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Opens the URI through the content resolver, so both file and content URIs work. It throws
     * FileNotFoundException when the URI can't be opened and returns null when the bytes aren't a
     * decodable image; the finally block closes the stream either way.
     */
    private Bitmap decodeUri(Uri uri) throws FileNotFoundException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Builds the crop intent the same way as the list screen and keeps the output URI in mCutUri;
     * it returns null when the output file can't be created, which the caller checks.
     */
    @Nullable
    private Intent CutForCamera(String filePath, String fileName) {
        try {
            //创建File对象，用于存储裁剪后的图片，避免更改原图
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.jpg");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            Intent intent = new Intent("com.android.camera.action.CROP");
            File file1 = new File(filePath, fileName);
            //拍照留下的图片
            Uri oldUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                oldUri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", file1);
            } else {
                oldUri = Uri.fromFile(file1);
            }
            Uri newUri = Uri.fromFile(file);
            mCutUri = newUri;
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            //设置宽高大小
            intent.putExtra("outputX", DensityUtil.dip2px(this,360));
            intent.putExtra("outputY", DensityUtil.dip2px(this,360));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (oldUri != null) {
                intent.setDataAndType(oldUri, "image/*");
            }
            if (newUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Order matters here: the list reload comes first, and BitToFileUtil.getFile reads the bitmap
     * for the second upload before it is recycled and the screen closes.
     */
    @Override
    public void submitSuccess() {
        dialog.dismiss();
        AppConstants.getNotifyListener("GateMemberFaceImgActivity").getDate("success",null);
        mGatePreviewPhotoPresenter.submitImg(AppConstants.ticket(this), BitToFileUtil.getFile(bitmap),
                AppConstants.companyId(this),AppConstants.serviceId(this));
        bitmap.recycle();
        finish();
    }

    @Override
    public void submitFailed(String error) {
        ToastUtil.showToast(this,error);
        dialog.dismiss();
    }

    /**
     * Handles the presenter's other error case exactly like submitFailed.
     */
    @Override
    public void discern(String error) {
        ToastUtil.showToast(this,error);
        dialog.dismiss();
    }

    /**
     * These three report the second upload with toasts only and leave the dialog alone.
     */
    @Override
    public void subDoorSuccess() {
        ToastUtil.showToast(this,"照片同步到门禁成功");
    }

    @Override
    public void subDoorFailed(String error) {
        ToastUtil.showToast(this,"照片同步到门禁失败");
    }

    @Override
    public void subDoorDiscern(String error) {
        ToastUtil.showToast(this,error);
    }
}
