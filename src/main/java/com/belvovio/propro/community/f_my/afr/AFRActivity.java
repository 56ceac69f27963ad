/*
 * Lists the photos stored for the user id from AppConstants and lets the user add one.
 * AFRPresenter fills the XRecyclerView and reports loading, empty, content or error through the
 * AFRView methods here, which switch the LoadingLayout. The take-photo and add-photo controls open
 * a tip panel tracked by isTip, and the next button starts camera capture with crop, whose result
 * goes to CheckPhotoActivity. That screen calls back through the listener registered under
 * "AFRActivity" to reload the list and close the tip.
 */
package com.belvovio.propro.community.f_my.afr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;

import java.io.File;
import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class AFRActivity extends TakePhotoActivity implements AFRView, View.OnClickListener,IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_take_photo)
    Button mBtTakePhoto;
    @Bind(R.id.bt_take_photo_next)
    Button mBtTakePhotoNext;
    @Bind(R.id.rlay_tip)
    RelativeLayout mRlayTip;
    @Bind(R.id.tv_add_photo)
    TextView mTvAddPhoto;

    private AFRPresenter mAfrPresenter;
    private Uri outputUri;
    private Uri imageUri;
    private Uri mCutUri;
    /**
     * True only while mRlayTip is showing. Both the back button and the hardware back key use it
     * to close the panel first, and finish the activity only on a second press.
     */
    private boolean isTip = false;//是否处于提示，点击了上传

    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afr);
        ButterKnife.bind(this);
        // CheckPhotoActivity looks this key up to call getDate after an upload, so the key must
        // match there.
        AppConstants.setNotifyListener("AFRActivity",this);
        dialog = new RequestLoadingDialog(this,this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtTakePhotoNext.setOnClickListener(this);
        mTvAddPhoto.setOnClickListener(this);

        mAfrPresenter = new AFRPresenter(this,this,this);
        // First load. Every reload below calls the same method, which clears the list and restarts
        // from the loading state.
        mAfrPresenter.showFaceList(mXrclv, AppConstants.userId_Community(this));

        // Tapping the empty view or the error view retries with the full reload.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId_Community(AFRActivity.this));
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId_Community(AFRActivity.this));
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId_Community(AFRActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole list arrives in one request, so there is never a next page, and
                // load-more only shows the end-of-list message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            if(isTip){
                mRlayTip.setVisibility(View.GONE);
                isTip=false;
                mTvAddPhoto.setVisibility(View.VISIBLE);
            }else{
                finish();
            }
        } else if (v == mBtTakePhoto) {
            // Both this button and mTvAddPhoto open the tip panel. Only the add-photo text hides
            // itself, and the back paths show it again.
            mRlayTip.setVisibility(View.VISIBLE);
            isTip = true;
        } else if (v == mTvAddPhoto) {
            mRlayTip.setVisibility(View.VISIBLE);
            isTip = true;
            mTvAddPhoto.setVisibility(View.GONE);
        } else if (v == mBtTakePhotoNext) {//由照相机拍照、再裁剪。 一站式
            // Compression settings are applied to the TakePhoto instance before capture starts, so
            // the result has the compressed path that CheckPhotoActivity decodes.
            init(getTakePhoto());

            // Each capture goes to a new file named by the current time in milliseconds, under a
            // temp directory in external storage. mkdirs creates that directory on first use.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            Uri imageUri = Uri.fromFile(file);
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        }
    }

    private void init(TakePhoto takePhoto){
        String compress="400";
        boolean enableRawFile = false;
        CompressConfig config;

        // Worked values: "400" parses to 400, so width and height are both 400 and the max pixel
        // is max(400, 400) = 400. The size limit is 380 * 1024 = 389120 bytes, and the raw file is
        // not kept.
        int maxSize = Integer.parseInt(compress);
        int width = maxSize;
        int height = maxSize;

        CompressConfig.Builder builder = new CompressConfig.Builder();

        config = builder.setMaxSize(380*1024)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config,false);
    }

    private CropOptions getCropOptions() {
        String croph= "999";
        String cropw= "998";
        int h = Integer.parseInt(croph);
        int w = Integer.parseInt(cropw);
        CropOptions.Builder builder = new CropOptions.Builder();

        // The strings parse to h = 999 and w = 998, giving a crop aspect of 999 by 998, close to
        // square.
        builder.setAspectX(h).setAspectY(w);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Runs after capture and crop succeed. The image list travels in the "images" extra as a
        // Serializable ArrayList, and CheckPhotoActivity reads it back with getSerializableExtra.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    //传入图片
    private void showImg(ArrayList<TImage> list) {
        Intent intent = new Intent(this,CheckPhotoActivity.class);
        intent.putExtra("images",list);
        startActivity(intent);
    }

    @Override
    public void start() {
        // These four callbacks map one to one onto LoadingLayout states. The failed message
        // appears in the state view, whose click listener reloads.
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
    public void failed(String msg) {//失败有两种 1.请求失败,2.网络异常
        mLoadingLayout.showState(msg);
    }

    @Override
    public void getDate(String text, Object object) {
        // Any text other than "success" is ignored. On "success" the list reloads and the tip
        // panel closes the same way the back paths close it.
        if (text.equals("success")) {
            mAfrPresenter.showFaceList(mXrclv, AppConstants.userId_Community(this));
            mRlayTip.setVisibility(View.GONE);
            isTip=false;
            mTvAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isTip){
                mRlayTip.setVisibility(View.GONE);
                isTip=false;
                mTvAddPhoto.setVisibility(View.VISIBLE);
            }else{
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // finish the activity.
            return true;
        }
        // Keys other than back go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("111111111111111","----->onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("111111111111111","----->onRestoreInstanceState");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("111111111111111","----->onDestroy");
    }
}
