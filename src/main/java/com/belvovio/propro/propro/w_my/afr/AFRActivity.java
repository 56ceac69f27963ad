/*
 * Shows the list of face entries for the current user id and starts capture of a new photo. On
 * create it binds views and registers itself under the key "AFRActivity" so the preview screen can
 * call back. It then asks AFRPresenter to load the list, which reports loading, empty, content or
 * failure through the AFRView methods. The tip panel is opened by the take-photo and add-photo
 * controls and tracked in isTip, which both back paths read to close the panel before leaving. The
 * next button opens the camera with compression and crop set up, and the taken photo goes to
 * CheckPhotoActivity; a success notice from there reloads the list.
 */
package com.belvovio.propro.propro.w_my.afr;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;

import me.shihao.library.XRecyclerView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class AFRActivity extends TakePhotoActivity implements AFRView, View.OnClickListener, IDNotifyListener {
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

    private RequestLoadingDialog dialog;
    private AFRPresenter mAfrPresenter;
    private Uri mCutUri;
    private Uri outputUri;
    private Uri imageUri;
    /**
     * True while the tip panel is shown; the back arrow and the back key both check it to hide the
     * panel instead of finishing.
     */
    private boolean isTip = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_afr);
        ButterKnife.bind(this);
        // Registered under this key so CheckPhotoActivity can look up this listener and call
        // getDate to reload the list.
        AppConstants.setNotifyListener("AFRActivity", this);
        dialog = new RequestLoadingDialog(this);
        mIvBack.setOnClickListener(this);
        mBtTakePhoto.setOnClickListener(this);
        mBtTakePhotoNext.setOnClickListener(this);
        mTvAddPhoto.setOnClickListener(this);
        // The activity serves as context, activity and view at once; the presenter reports back
        // through start, empty, success and failed.
        mAfrPresenter = new AFRPresenter(this, this, this);
        mAfrPresenter.showFaceList(mXrclv, AppConstants.userId(this));
        // The empty view and the error view both retry by running the same list load again.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId(AFRActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId(AFRActivity.this));
            }
        });
        // Pull to refresh reloads the whole list, and showFaceList clears the old items first.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAfrPresenter.showFaceList(mXrclv, AppConstants.userId(AFRActivity.this));
            }

            @Override
            public void onLoadMore() {
                //禁用加载更多
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    /**
     * Colouring applies only from API level 23 (M) on; below that the status bar keeps its theme
     * look. With the two overrides below, the bar gets the bg_withe colour with dark icons rather
     * than being made transparent.
     */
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
        // The back arrow first closes an open tip panel and shows the add-photo text again; it
        // finishes only when no panel is open.
        if (v == mIvBack) {
            if (isTip) {
                mRlayTip.setVisibility(View.GONE);
                isTip = false;
                mTvAddPhoto.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else if (v == mBtTakePhoto) {
            // This button shows the panel but leaves the add-photo text visible, while mTvAddPhoto
            // below hides it.
            mRlayTip.setVisibility(View.VISIBLE);
            isTip = true;
        } else if (v == mTvAddPhoto) {
            mRlayTip.setVisibility(View.VISIBLE);
            isTip = true;
            mTvAddPhoto.setVisibility(View.GONE);
        } else if (v == mBtTakePhotoNext) {
            // Compression is enabled on the TakePhoto instance before the capture call, so the
            // result carries the compressed path that CheckPhotoActivity decodes.
            init(getTakePhoto());
            // Each shot gets a new file under temp on external storage, named by the current time
            // in milliseconds; the parent folder is created when absent so the capture has a place
            // to write.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions());
        }
    }

    /**
     * Builds the compression settings: size and width are both 400, so the comparison picks 400 as
     * the max pixel value, and the raw image is not kept.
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
     * Crops with the library's own cropper at aspect 999 by 998; the value named height becomes
     * the X aspect, so the crop box is very slightly wider than tall.
     */
    private CropOptions getCropOptions() {
        int height = Integer.parseInt("999");
        int width = Integer.parseInt("998");
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(height).setAspectY(width);
        builder.setWithOwnCrop(true);

        return builder.create();
    }

    /**
     * Called by the TakePhoto base once capture and crop succeed; the resulting image list is
     * passed on to the preview screen.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        Intent intent = new Intent(this, CheckPhotoActivity.class);
        // The ArrayList goes in as a serializable extra, so the receiver reads it back with
        // getSerializableExtra under the key images.
        intent.putExtra("images", images);
        startActivity(intent);
    }

    /**
     * The four AFRView callbacks map one to one onto LoadingLayout states; the failure text is
     * shown in the state view, and tapping that view retries.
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
     * Listener hook called from CheckPhotoActivity. Only the success key reloads the list and
     * closes the tip panel; any other key is ignored.
     */
    @Override
    public void getDate(String where, Object date) {
        if (where.equals("success")) {
            mAfrPresenter.showFaceList(mXrclv, AppConstants.userId(this));
            mRlayTip.setVisibility(View.GONE);
            isTip = false;
            mTvAddPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key acts here; other keys go on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same as the back arrow: close the tip panel if it is shown, else finish. The key is
            // consumed in both cases.
            if (isTip) {
                mRlayTip.setVisibility(View.GONE);
                isTip = false;
                mTvAddPhoto.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 重写onSaveInstanceState
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only logs here; isTip is not saved, so a recreated activity starts with it false.
        super.onSaveInstanceState(outState);
        Log.e("111111111111111", "----->onSaveInstanceState");
    }

    // 重写onRestoreInstanceState
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("111111111111111", "----->onRestoreInstanceState");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("111111111111111", "----->onDestroy");
    }
}
