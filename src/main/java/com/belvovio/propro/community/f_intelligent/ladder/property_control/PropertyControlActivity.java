/*
 * Shows a QR code built from ZshService.openLiftStaff output for the current user, renewing it
 * once a minute on a background thread and on each tap of the refresh view. The content may be
 * produced on either thread depending on the trigger, but the bitmap is always set on the
 * ImageView through a Handler created on the main thread. onDestroy interrupts the loop thread so
 * it stops.
 */
package com.belvovio.propro.community.f_intelligent.ladder.property_control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.QRCodeUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.belvovio.propro.util.ladderData.ZshService;

public class PropertyControlActivity extends Activity implements PropertyControlView, View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_qa)
    ImageView mIvQa;
    @Bind(R.id.iv_refresh)
    ImageView mIvRefresh;
    /**
     * Latest QR bitmap; written by whichever thread calls initView and read by runnableUi on the
     * main thread.
     */
    private Bitmap mBitmap = null;
    private Handler handler=null;
    private Thread mThread;
    private int validTime = 30;
    /**
     * 60 * 1000 ms, so the loop regenerates the code once a minute while validTime stays at 30.
     */
    private static final int SLEEPTIME = 60*1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_control);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvRefresh.setOnClickListener(this);
        // Created in onCreate, so it is tied to the main thread's looper and runnableUi runs
        // there.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The flag is checked each pass, and an interrupt during sleep ends run through
                // the catch, so onDestroy's interrupt stops the thread either way.
                while (!Thread.currentThread().isInterrupted()){
                    // The user id string must parse as an int; time is passed in whole seconds,
                    // e.g. 65,432 ms becomes 65.
                    String qrContent = ZshService.openLiftStaff(Integer.parseInt(AppConstants.userId_Community(PropertyControlActivity.this)), (int) (System.currentTimeMillis() / 1000), validTime, 1);
                    // The first code is made as soon as the thread starts, before any sleep.
                    initView(qrContent);
                    try {
                        Thread.sleep(SLEEPTIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        };
        mThread = new Thread(runnable);
        mThread.start();
    }
    private void initView(String QRContent){
        if (mBitmap != null) {
            mBitmap = null;
        }
        // The image is 230 dp square, converted to pixels for the screen density.
        mBitmap = QRCodeUtil.createQRImage(QRContent, DensityUtil.dip2px(this, 230), DensityUtil.dip2px(this, 230));
        //更新UI必须放在主线程（UI线程）
        new Thread() {
            @Override
            public void run() {
                handler.post(runnableUi);
            }
        }.start();
    }

    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            mIvQa.setImageBitmap(mBitmap);
        }
    };

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }else if (view == mIvRefresh) {
            // A tap builds a fresh code on the main thread without resetting the background timer,
            // which keeps its own one-minute schedule.
            String qrContent = ZshService.openLiftStaff(Integer.parseInt(AppConstants.userId_Community(this)), (int) (System.currentTimeMillis() / 1000), validTime, 1);
            initView(qrContent);
        }
    }

    @Override
    protected void onDestroy() {
        // Interrupting here ends the loop thread; without it the thread would keep regenerating
        // codes for a finished activity.
        if (mThread != null) {
            mThread.interrupt();
        }
        super.onDestroy();
    }
}
