/*
 * Shows one work order's detail: the id from the launching intent and the user token go to
 * WorkOrderDetailPresenter, which calls back through WorkOrderDetailView to switch the loading
 * layout between loading, content and error states, fill the image grid, and reveal the sound
 * entry and finish button. Tapping an image opens a preview, tapping the sound entry reads the
 * recording's length and opens a playback dialog, and the finish button opens
 * WorkOrderFinishActivity. The activity registers itself as a notify listener, so a "success"
 * notice reloads the detail and broadcasts a list refresh.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.soundRecorder.PlaybackDialogFragment;
import com.belvovio.propro.util.soundRecorder.RecordingItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderDetailActivity extends BaseActivity implements View.OnClickListener, WorkOrderDetailView, IDNotifyListener {

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_order_finished)
    Button mBtOrderFinished;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.nineTestlayout)
    NineGridTestLayout mNineTestlayout;
    @Bind(R.id.tv_sound)
    TextView mTvSound;
    @Bind(R.id.rclv_work_order)
    RecyclerView mRclvWorkOrder;
    @Bind(R.id.rclv_work_order_take)
    RecyclerView mRclvWorkOrderTake;

    private WorkOrderDetailPresenter mWorkOrderDetailPresenter;
    private List<String> mImgs = new ArrayList<>();
    /**
     * Holds the recording path from the last detail that reported a non-empty one; read when the
     * sound entry is clicked.
     */
    private String mSoundPath = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_detail);
        ButterKnife.bind(this);
        // Registers this activity under a string key so code holding that key can call getDate on
        // it.
        AppConstants.setNotifyListener("WorkOrderDetailActivity", this);
        mIvBack.setOnClickListener(this);
        mBtOrderFinished.setOnClickListener(this);
        mTvSound.setOnClickListener(this);

        mNineTestlayout.setListener(new OnItemPictureClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemPictureClick(int gridPosition, int infoPosition, String imgUrl, List<String> imgUrlList, ImageView iv) {
                Intent intent = new Intent(WorkOrderDetailActivity.this, ImagePreviewActivity.class);
                // The cast expects the grid to pass an ArrayList, which putStringArrayListExtra
                // requires.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) imgUrlList);//传入对象
                intent.putExtra("start_item_position", gridPosition);//传入是第几个GridView
                intent.putExtra("start_item_image_position", infoPosition);//传入图片的位置
                ActivityOptionsCompat options = null;
                // The shared-element transition uses the view's transition name, available from
                // Lollipop; older devices start the preview with no options bundle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(WorkOrderDetailActivity.this, iv, iv.getTransitionName());
                }
                startActivity(intent, options == null ? null : options.toBundle());

            }
        });
        mWorkOrderDetailPresenter = new WorkOrderDetailPresenter(WorkOrderDetailActivity.this, WorkOrderDetailActivity.this, this);
        // Loads the detail immediately; getStringExtra returns null if the launching intent has no
        // id extra, and that null reaches the presenter.
        mWorkOrderDetailPresenter.showDetail(getIntent().getStringExtra("id"), AppConstants.userToken(WorkOrderDetailActivity.this), mRclvWorkOrder, mRclvWorkOrderTake);
        // Tapping the loading layout's state view repeats the same load, which is how a failed
        // request is retried.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorkOrderDetailPresenter.showDetail(getIntent().getStringExtra("id"), AppConstants.userToken(WorkOrderDetailActivity.this), mRclvWorkOrder, mRclvWorkOrderTake);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtOrderFinished) {
            // Opens the finish screen with type 1 and the same work order id.
            Intent intent = new Intent(WorkOrderDetailActivity.this, WorkOrderFinishActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("id", getIntent().getStringExtra("id"));
            startActivity(intent);
        } else if (v == mTvSound) {
            RecordingItem item = new RecordingItem();
            int duration = 0;
            // A MediaPlayer is prepared only to read the duration, then released; if preparing
            // throws IOException, the dialog opens with length 0.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mSoundPath);
                mediaPlayer.prepare();
                duration = mediaPlayer.getDuration();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            item.setFilePath(mSoundPath);
            item.setLength(duration);
            PlaybackDialogFragment fragment = PlaybackDialogFragment.newInstance(item);
            fragment.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
        }
    }

    /**
     * An empty URL list hides the grid; otherwise the grid is shown with 5.0 spacing and
     * setIsShowAll(false).
     */
    @Override
    public void success(List<String> imgs) {
        mLoadingLayout.showContent();
        mImgs = imgs;
        if (imgs.size() == 0) {
            mNineTestlayout.setVisibility(View.GONE);
        } else {
            mNineTestlayout.setVisibility(View.VISIBLE);
        }
        mNineTestlayout.setIsShowAll(false);
        mNineTestlayout.setSpacing(5.0f);
        mNineTestlayout.setUrlList(imgs);
    }

    @Override
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }


    @Override
    public void showDetail(String soundPath, String receipt, String type) {
        mLoadingLayout.showContent();
        if (soundPath.equals("")) {
            mTvSound.setVisibility(View.GONE);
        } else {
            mSoundPath = soundPath;
            mTvSound.setVisibility(View.VISIBLE);
        }
        Log.e("workorder2", type);
        //判断是未处理还是我的
        switch (type) {
            case "1":
            case "2":
            case "4":
            case "5":
                mBtOrderFinished.setVisibility(View.GONE);
                break;
            case "3":
                if (AppConstants.userId(WorkOrderDetailActivity.this).equals(receipt)) {
                    //是我的施工中，显示完工按钮
                    mBtOrderFinished.setVisibility(View.VISIBLE);
                } else {
                    //不是我的施工中，隐藏完工按钮
                    mBtOrderFinished.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void showPb() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void failureToken(String s) {
        ToastUtil.showToast(WorkOrderDetailActivity.this, s);
        ExitUtil.exit(WorkOrderDetailActivity.this, WorkOrderDetailActivity.this);
    }

    @Override
    public void getDate(String key, Object obj) {
        if (key.equals("success")) {
            Log.e("workorderfinish", "执行刷新");
            mWorkOrderDetailPresenter.showDetail(getIntent().getStringExtra("id"), AppConstants.userToken(WorkOrderDetailActivity.this), mRclvWorkOrder, mRclvWorkOrderTake);
            //执行我的生单列表刷新
            Intent intent = new Intent();
            intent.setAction("myOrderList");
            sendBroadcast(intent);
        }
    }
}
