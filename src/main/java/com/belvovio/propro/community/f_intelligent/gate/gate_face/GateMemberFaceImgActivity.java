/*
 * Lists the face photos already stored for the current gate user and starts the capture of a new
 * one. onCreate binds the views and registers the activity under its own name in AppConstants, so
 * another screen can call getDate on it. It then asks the presenter to load the list; the empty
 * page, the error page and pull-to-refresh all repeat that load. A new photo goes from the tip
 * overlay to the camera (request 1) and a square crop (request 2), then GatePreviewPhotoActivity
 * opens with the cropped image's URI. The presenter switches the loading layout through start,
 * empty, success and failed.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import me.shihao.library.XRecyclerView;

public class GateMemberFaceImgActivity extends Activity implements GateMemberFaceImgView,View.OnClickListener,IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    private GateMemberFaceImgPresenter mGateMemberFaceImgPresenter;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;
    @Bind(R.id.bt_take_photo_next)
    Button mBtTakePhotoNext;
    @Bind(R.id.rlay_tip)
    RelativeLayout mRlayTip;
    /**
     * Set by CutForCamera to the file the cropper writes, and read back when the crop result
     * (request 2) arrives.
     */
    private Uri mCutUri;
    /**
     * True while the tip overlay is visible; the back icon then closes the overlay instead of the
     * screen.
     */
    private boolean  isTip=false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_face_member);
        Eyes.translucentStatusBar(this,false);
        ButterKnife.bind(this);
        // The preview screen looks up this key after a successful upload and calls getDate, which
        // reloads the list.
        AppConstants.setNotifyListener("GateMemberFaceImgActivity",this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtTakePhotoNext.setOnClickListener(this);
        mGateMemberFaceImgPresenter = new GateMemberFaceImgPresenter(this, this, this);
        // Initial load; every reload below passes the same guid from AppConstants.gateMyGuid.
        mGateMemberFaceImgPresenter.showGateMemberFaceImg(mXrclv,AppConstants.gateMyGuid(this));
        /**
         * 缺省页面事件
         */
        //空页面时点击事件
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGateMemberFaceImgPresenter.showGateMemberFaceImg(mXrclv,AppConstants.gateMyGuid(GateMemberFaceImgActivity.this));
            }
        });
        //错误页面的点击事件
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGateMemberFaceImgPresenter.showGateMemberFaceImg(mXrclv,AppConstants.gateMyGuid(GateMemberFaceImgActivity.this));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mGateMemberFaceImgPresenter.showGateMemberFaceImg(mXrclv,AppConstants.gateMyGuid(GateMemberFaceImgActivity.this));
            }

            @Override
            public void onLoadMore() {
                // There is no paging, so a load-more gesture only shows the end-of-list message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {

            if (isTip)  {
                mRlayTip.setVisibility(View.GONE);
                isTip = false;
            }else {
                finish();
            }
        }else if (view == mBtTakePhoto) {
            mRlayTip.setVisibility(View.VISIBLE);
            isTip = true;
        }else if (view == mBtTakePhotoNext) {
            takePhoto();
        }
    }

    /**
     * The camera writes into output.jpg in the app's external cache; deleting and recreating the
     * file first keeps a leftover capture from being reused.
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
        // From API 24 a file URI handed to another app throws FileUriExposedException, hence the
        // FileProvider content URI on those versions.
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
        // Only RESULT_OK is handled, so a cancelled camera or crop does nothing; after a cancelled
        // camera the tip overlay stays visible.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    mRlayTip.setVisibility(View.GONE);
                    isTip = false;
                    // The crop reads the capture from the same cache path takePhoto wrote; a null
                    // intent, returned when the crop file can't be created, ends the flow here.
                    Intent intent = CutForCamera(getExternalCacheDir().getPath(), "output.jpg");
                    if (intent != null) {
                        startActivityForResult(intent, 2);// 剪切图片的请求
                    }
                    break;
                case 2:
                    Bitmap bitmap;
                    try {
                        // openInputStream throws FileNotFoundException, an IOException, when the
                        // cropped file can't be opened, and in that case the preview screen is not
                        // started.
                        InputStream inputStream = getContentResolver().openInputStream(mCutUri);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        // The preview gets only the cropped file's URI as intent data and decodes
                        // the image itself.
                        Intent intentStart = new Intent(this,GatePreviewPhotoActivity.class);
                        intentStart.setData(mCutUri);
                        startActivity(intentStart);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }
    /**
     * Builds the system crop intent. The source is the capture at filePath/fileName, and the
     * output is cutcamera.jpg at the external storage root, recreated each time so an earlier crop
     * isn't kept. Returns null if creating that file throws IOException.
     */
    @NonNull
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
            // On API 24 and up the capture is passed by FileProvider URI, and the read-grant flag
            // lets the crop app open it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                oldUri = FileProvider.getUriForFile(this, "com.belvovio.community.fileprovider", file1);
            } else {
                oldUri = Uri.fromFile(file1);
            }
            // The output stays a plain file URI on every version and is saved in mCutUri for
            // request 2.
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
     * These four callbacks map the presenter's request state onto the loading layout's loading,
     * empty, content and error pages.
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
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    /**
     * Reached through the AppConstants registration; only the "success" flag reloads the list, and
     * any other flag is ignored.
     */
    @Override
    public void getDate(String flag, Object object) {
        if (flag.equals("success")){
            mGateMemberFaceImgPresenter.showGateMemberFaceImg(mXrclv,AppConstants.gateMyGuid(this));
        }
    }
}
