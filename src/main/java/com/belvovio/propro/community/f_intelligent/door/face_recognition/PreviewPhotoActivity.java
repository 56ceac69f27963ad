/*
 * Shows a photo for face enrollment, lets the user retake it, and uploads it through
 * PreviewPhotoPresenter. The first image is decoded from the launching intent's data URI. A retake
 * runs a camera capture (request 1) and then a square crop (request 2), and the crop result
 * replaces the preview. Submitting shows a loading dialog and hands the bitmap to the presenter,
 * which reports back through the PreviewPhotoView callbacks. On success the activity notifies the
 * face list screen, starts a gate sync with a base64 copy of the bitmap, recycles the bitmap and
 * finishes.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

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

public class PreviewPhotoActivity extends Activity implements View.OnClickListener, PreviewPhotoView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_preview_photo)
    ImageView mIvPreviewPhoto;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;
    /**
     * Holds the image being previewed and submitted. It is replaced after each crop, recycled on
     * back and after a successful submit, and stays null if decoding failed, which turns submit
     * into a no-op.
     */
    private Bitmap bitmap;
    private PreviewPhotoPresenter mPreviewPhotoPresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_photo);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        //初始化控件
        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);

        // Shown when a submit starts and dismissed by submitSuccess, submitFailed or discern.
        dialog = new RequestLoadingDialog(this, this);
        //初始化presenter
        mPreviewPhotoPresenter = new PreviewPhotoPresenter(this, this);
        //展示上传照片
        try {
            //从数据源获取图片
            bitmap = decodeUri(getIntent().getData());
            // Pauses the calling thread for 600 ms before the decoded image is shown. An interrupt
            // lands in the catch block and skips setImageBitmap.
            Thread.sleep(600);
            mIvPreviewPhoto.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            // The null check covers a decode that failed or returned nothing.
            if (bitmap != null) bitmap.recycle(); //结束时记得把bitmap回收
            finish();
        } else if (v == mBtSubmit) {
            //提交图片到服务器判断
            if (bitmap == null) return;
            // The dialog stays up until the presenter calls back through one of the three submit
            // outcomes.
            dialog.show();
            // The fafIdType extra comes from the launching intent unchanged, and the presenter
            // uses it to decide whether to send a replacement face id.
            mPreviewPhotoPresenter.submitImg(AppConstants.ticket(this),
                    BitToFileUtil.getFile(bitmap),
                    getIntent().getStringExtra("fafIdType"),
                    AppConstants.companyId(this),
                    AppConstants.serviceId(this)
            );

        } else if (v == mBtTakePhoto) {
            //重新拍照
            takePhoto();
        }
    }

    /*
     * 提交图片成功
     * */
    @Override
    public void submitSuccess() {
        // The order matters here: the arguments to gateSubmitImg, including the base64 string, are
        // fully computed from bitmap before recycle runs. Recycling first would leave no pixels to
        // encode.
        dialog.dismiss();
        //重绘面板
        AppConstants.getNotifyListener("FaceRecognitionActivity").getDate("success", null);
        //同步图片到闸机
        //将bitmap转化base64
        mPreviewPhotoPresenter.gateSubmitImg(AppConstants.gateMyGuid(this),
                Bimp.bitmapToBase64(Bimp.imageZoom(bitmap)));

        bitmap.recycle(); //结束时记得把bitmap回收
        finish();
    }

    /*
     * 提交图片失败
     * */
    @Override
    public void submitFailed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    /*
     *识别异常，重新拍照
     * */
    @Override
    public void discern(String message) {
        ToastUtil.showToast(this, message);
        dialog.dismiss();
    }

    @Override
    public void gateSubmitSuccess() {
        ToastUtil.showToast(this, "照片同步到闸机成功");
    }

    @Override
    public void gateSubmitFailed(String message) {
        ToastUtil.showToast(this, "照片同步到闸机失败");
    }

    @Override
    public void gateSubmitDiscern(String message) {
        ToastUtil.showToast(this, message + "," + "照片同步到闸机失败");
    }

    /*
     * 重新拍照还是拍照模块
     * */
    private Uri mCutUri; //拍照并剪裁后的，照片文件位置

    /**
     * Recreates an empty output.png in the external cache directory for the camera to write into.
     * Request code 1 ties the result to the crop step in onActivityResult.
     */
    private void takePhoto() {
        File outputImage = new File(getExternalCacheDir(), "output.png");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri imageUri;
        // From Android N on, passing a file URI to another app throws FileUriExposedException, so
        // a FileProvider content URI with this authority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    "com.belvovio.community.fileprovider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }

        // 启动拍照,并保存到临时文件
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(mIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through, so the current preview stays as it was.
        if (resultCode == Activity.RESULT_OK) { // 如果返回码是可以用的
            switch (requestCode) {
                case 1:
                    //拍照成功后进入剪裁界面
                    Intent cutIntent = CutForCamera(getExternalCacheDir().getPath(), "output.png");
                    // A null intent means the crop output file could not be created, so no crop
                    // runs and the preview is unchanged.
                    if (cutIntent != null) startActivityForResult(cutIntent, 2);
                    break;
                case 2:
                    //剪裁结束后更换图片
                    try {
                        // mCutUri was set by CutForCamera before the crop started, so it points at
                        // the crop's output file.
                        bitmap = decodeUri(mCutUri);
                        Thread.sleep(600);
                        mIvPreviewPhoto.setImageBitmap(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @NonNull
    private Intent CutForCamera(String path, String fileAllName) {
        try {
            File f = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            // 启动裁剪程序
            Intent mIntent = new Intent("com.android.camera.action.CROP");
            File mFile = new File(path, fileAllName);
            Uri mUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the crop app read the content URI that this activity hands it.
                mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 7.0 解决intent传递uri权限问题
                mUri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", mFile);
            } else {
                mUri = Uri.fromFile(mFile);
            }
            mCutUri = Uri.fromFile(f);
            mIntent.putExtra("crop", true);
            // A 1:1 aspect ratio plus equal outputX and outputY values (both DensityUtil.dip2px of
            // 360) gives a square result.
            mIntent.putExtra("aspectX", 1); //四个参数需要主要一下,这XY代表是裁剪框的比例,outputXY表示输出图片的长宽
            mIntent.putExtra("aspectY", 1);
            mIntent.putExtra("outputX", DensityUtil.dip2px(this, 360));
            mIntent.putExtra("outputY", DensityUtil.dip2px(this, 360));
            mIntent.putExtra("scale", true);
            // With return-data false, the crop writes to EXTRA_OUTPUT instead of returning pixels
            // in the result intent, which is why case 2 decodes mCutUri rather than data.
            mIntent.putExtra("return-data", false);
            if (mUri != null)
                mIntent.setDataAndType(mUri, "image/*"); // set the Uri annd Type to the intent
            if (mCutUri != null)
                mIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri); //上面已经创建过啦,uri里面就是个地址而已
            mIntent.putExtra("noFaceDetection", true); //没有人脸识别
            mIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return mIntent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the URI through the content resolver, so both content and file URIs work. decodeStream
     * returns null for undecodable data. The stream is closed in finally even if decoding throws,
     * and FileNotFoundException goes up to the callers, which leave the preview unchanged.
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
}
