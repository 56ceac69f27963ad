/*
 * Lists face entries (an id and an image path each) fetched from the server, and lets the user add
 * one by taking a photo, cropping it to a square and opening a preview screen.
 * FaceRecognitionPresenter loads the list and reports back through the FaceRecognitionView
 * callbacks, which switch the LoadingLayout between loading, empty, content and error states. The
 * camera and crop steps are chained through startActivityForResult request codes, and mCutUri
 * carries the crop output location from CutForCamera to the result handler. The activity also
 * listens for a "success" notification that reloads the list, and fetches a guid when gateMyGuid
 * returns an empty string.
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
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import me.shihao.library.XRecyclerView;

/**
 * 人脸识别页面
 */
public class FaceRecognitionActivity extends Activity implements View.OnClickListener, FaceRecognitionView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;

    /**
     * Created in onCreate and used for every list reload; it also holds the adapter and the list
     * of loaded entries.
     */
    private FaceRecognitionPresenter mFaceRecognitionPresenter;

    /**
     * Location of the crop output. CutForCamera sets it, and it is read when request code 2 or 4
     * returns; it stays null until the first crop is prepared.
     */
    private Uri mCutUri = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);

        Eyes.translucentStatusBar(this, false);

        ButterKnife.bind(this);

        // Registers this activity under the key "FaceRecognitionActivity" so that a notifier can
        // call getDate, which reloads the list after a "success" notice.
        AppConstants.setNotifyListener("FaceRecognitionActivity" , this);

        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);

        // The activity is passed three times: as the Context, as the Activity given to the
        // adapter, and as the view that receives load callbacks.
        mFaceRecognitionPresenter = new FaceRecognitionPresenter(this,this,this);

        mFaceRecognitionPresenter.showFaceRecognitionList(mXrclv, AppConstants.ticket(this),AppConstants.companyId(this),AppConstants.serviceId(this));

        // Tapping the empty view or the error view retries the same request, reading ticket,
        // companyId and serviceId again each time.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFaceRecognitionPresenter.showFaceRecognitionList(mXrclv,AppConstants.ticket(FaceRecognitionActivity.this),AppConstants.companyId(FaceRecognitionActivity.this),AppConstants.serviceId(FaceRecognitionActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFaceRecognitionPresenter.showFaceRecognitionList(mXrclv,AppConstants.ticket(FaceRecognitionActivity.this),AppConstants.companyId(FaceRecognitionActivity.this),AppConstants.serviceId(FaceRecognitionActivity.this));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFaceRecognitionPresenter.showFaceRecognitionList(mXrclv,AppConstants.ticket(FaceRecognitionActivity.this),AppConstants.companyId(FaceRecognitionActivity.this),AppConstants.serviceId(FaceRecognitionActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole list arrives in one request, so loading more only shows the
                // end-of-list text.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

        // The guid is fetched only when the stored value is the empty string, and the presenter
        // saves the result rather than this activity.
        if (AppConstants.gateMyGuid(this).equals("")){
            mFaceRecognitionPresenter.getMyGuid(AppConstants.userId_Community(this));
        }

    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View view) {
        if (view==mIvBack){
            finish();
        }else if (view==mBtTakePhoto){
            takePhoto();
        }
    }

    /**
     * 启动相机
     */
    private void takePhoto() {
        // The camera writes its picture to output.png in the app's external cache directory, and
        // CutForCamera later reads the same path.
        File outPutImage = new File(getExternalCacheDir(), "output.png");
        try {
            // Deleting and recreating the file gives the camera a fresh empty file. A failure here
            // is only printed, and the capture still starts.
            if (outPutImage.exists()) {
                outPutImage.delete();
            }
            outPutImage.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", outPutImage);
        } else {
            imageUri = Uri.fromFile(outPutImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // Request code 1 leads to the crop step in onActivityResult.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or crop, is ignored, and the
        // flow simply stops.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Code 1 (photo taken) opens the cropper on output.png and asks for result code 2.
                // If CutForCamera returns null, the flow stops here.
                case 1:

                    Intent cropIntent = CutForCamera(getExternalCacheDir().getPath(), "output.png");
                    if (cropIntent != null) {
                        startActivityForResult(cropIntent, 2);
                    }
                    break;
                case 2:

                    // Code 2 (crop done) relies on mCutUri still holding the location set by
                    // CutForCamera. If that Uri cannot be opened, the FileNotFoundException is
                    // caught as an IOException and no preview starts; otherwise the Uri goes to
                    // PreviewPhotoActivity with fafIdType "-1".
                    try {
                        InputStream cutStream = getContentResolver().openInputStream(mCutUri);
                        BitmapFactory.decodeStream(cutStream);
                        cutStream.close();

                        Intent intent = new Intent(this, PreviewPhotoActivity.class);
                        intent.setData(mCutUri);
                        intent.putExtra("fafIdType" , "-1");
                        startActivity(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Codes 3 and 4 repeat the 1-then-2 chain on the same output.png. The only
                // difference is that the preview receives fafIdType "-2".
                case 3:

                    Intent cropIntentFour = CutForCamera(getExternalCacheDir().getPath(), "output.png");
                    if (cropIntentFour != null) {
                        startActivityForResult(cropIntentFour, 4);
                    }
                    break;
                case 4:

                    try {
                        InputStream cutStreamFour = getContentResolver().openInputStream(mCutUri);
                        BitmapFactory.decodeStream(cutStreamFour);
                        cutStreamFour.close();

                        Intent intent = new Intent(this, PreviewPhotoActivity.class);
                        intent.setData(mCutUri);
                        intent.putExtra("fafIdType" , "-2");
                        startActivity(intent);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Nullable
    private Intent CutForCamera(String path, String paths) {

        try {
            // The file is recreated on each call so the cropper writes into an empty file instead
            // of over an earlier crop.
            File file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");

            Uri uri = null;
            Uri uriCamera = null;

            File photoPhotoFile = new File(path, paths);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", photoPhotoFile);
            } else {
                uri = Uri.fromFile(photoPhotoFile);
            }

            uriCamera = Uri.fromFile(file);
            mCutUri = uriCamera;
            intent.putExtra("crop", true);

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            // The output is a square of 360 dp converted to this device's pixels, which matches
            // the 1:1 aspect set above.
            intent.putExtra("outputX", DensityUtil.dip2px(this, 360));
            intent.putExtra("outputY", DensityUtil.dip2px(this, 360));
            intent.putExtra("scale", true);

            // With return-data false, the cropper is asked to write its result to EXTRA_OUTPUT
            // instead of putting the bitmap in the result Intent.
            intent.putExtra("return-data", false);

            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }

            if (uriCamera != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamera);
            }

            intent.putExtra("noFaceDetection", true); // no face detection

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The four state callbacks map one-to-one onto LoadingLayout states; failed shows the
     * presenter's message in the error view.
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String failed) {
        mLoadingLayout.showState(failed);
    }

    /**
     * Only the type "success" triggers a reload. Any other type, and the data argument, are
     * ignored.
     */
    @Override
    public void getDate(String type, Object data) {
        if (type.equals("success")){
            mFaceRecognitionPresenter.showFaceRecognitionList(mXrclv,AppConstants.ticket(FaceRecognitionActivity.this),AppConstants.companyId(FaceRecognitionActivity.this),AppConstants.serviceId(FaceRecognitionActivity.this));
        }
    }

    /**
     * Nothing happens here, because the presenter has already written the guid into the "gate"
     * preferences before calling this.
     */
    @Override
    public void getMyGuidSuccess() {

    }

    /**
     * A failed guid lookup is only shown as a toast. The next onCreate tries again if gateMyGuid
     * still returns an empty string.
     */
    @Override
    public void getMyGuidFailed(String failed) {
        ToastUtil.showToast(this , failed);
    }
}
