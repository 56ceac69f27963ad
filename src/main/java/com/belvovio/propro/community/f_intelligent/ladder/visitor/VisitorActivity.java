/*
 * Shows a QR code whose content comes from ZshService.openLift, built from the community user id,
 * a start time in epoch seconds, validTime and the "isDirect" and "floors" intent extras. The code
 * is built once at start with the current time and again each time a new time is picked; intiView
 * renders it into mBitmap and shows it in mIvQrShare. A long press opens a share dialog with the
 * current bitmap, activity results are forwarded to UMShareAPI, and the password link opens
 * SetPasswordActivity with the same "unitId".
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.LadderShareDialog;
import com.belvovio.propro.community.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.QRCodeUtil;
import com.belvovio.propro.util.flyn.Eyes;
import com.belvovio.propro.util.ladderData.ZshService;
import com.umeng.socialize.UMShareAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VisitorActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        VisitorView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_qr_share)
    ImageView mIvQrShare;
    @Bind(R.id.rlay_time)
    RelativeLayout mRlayTime;
    @Bind(R.id.rlay_min)
    RelativeLayout mRlayMin;
    @Bind(R.id.tv_visitor_date)
    TextView mTvVisitorDate;
    @Bind(R.id.tv_visitor_time)
    TextView mTvVisitorTime;
    @Bind(R.id.tv_room_name)
    TextView mTvRoomName;
    @Bind(R.id.tv_set_pwd)
    TextView mTvSetPwd;
    private CustomDatePicker customDatePicker;
    private VisitorPresenter mVisitorPresenter;
    private String timePicker;
    /**
     * Holds the latest QR bitmap; runnableUi reads it when it runs, and the share dialog receives
     * it on a long press.
     */
    private Bitmap mBitmap = null;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the worker thread in
     * intiView run on the UI thread.
     */
    private Handler handler = null;
    private int validTime = 30;//有效时间

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openladder_visitor);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        handler = new Handler();
        mIvBack.setOnClickListener(this);
        mIvQrShare.setOnLongClickListener(this);
        mRlayTime.setOnClickListener(this);
        mTvSetPwd.setOnClickListener(this);
        mVisitorPresenter = new VisitorPresenter(VisitorActivity.this, this);
        initData();
        timePickerView();
    }

    /**
     * Renders the given text as a 230 dp square bitmap on the calling thread, then hands the
     * display step to the main thread through a short-lived thread that posts runnableUi.
     */
    private void intiView(String result) {
        if (mBitmap != null) {
            mBitmap = null;
        }
        mBitmap = QRCodeUtil.createQRImage(result, DensityUtil.dip2px(this, 230f), DensityUtil.dip2px(this, 230f));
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
            mIvQrShare.setImageBitmap(mBitmap);
        }
    };

    private void initData() {
        mTvRoomName.setText(getIntent().getStringExtra("name"));
        // The user id and the "isDirect" extra go through Integer.parseInt, so both must be
        // numeric strings or onCreate throws NumberFormatException; the start time is the current
        // time in whole seconds.
        intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(this)),(int) (System.currentTimeMillis() / 1000),validTime,Integer.parseInt(getIntent().getStringExtra("isDirect")),getIntent().getStringExtra("floors")));
    }

    private void timePickerView() {
        //获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        timePicker = formatter.format(curDate);
        // For the 16-character "yyyy-MM-dd HH:mm" form, substring(0, 11) keeps "yyyy-MM-dd " with
        // a trailing space and substring(10, 16) keeps " HH:mm" with a leading space.
        mTvVisitorDate.setText(timePicker.substring(0,timePicker.length()-5));
        mTvVisitorTime.setText(timePicker.substring(timePicker.length()-6,timePicker.length()));
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTvVisitorDate.setText(time.substring(0,time.length()-5));
                mTvVisitorTime.setText(time.substring(time.length()-6,time.length()));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Appending ":00" lets the minute-only picker value match the pattern with
                    // seconds; parsing uses the default time zone, and the milliseconds are
                    // divided by 1000 and cast to int for openLift.
                    Date d2 = format.parse(time+":00");
                    long timeTemp = d2.getTime()/1000;
                    intiView(ZshService.openLift(Integer.parseInt(AppConstants.userId_Community(VisitorActivity.this)),(int) timeTemp,validTime,Integer.parseInt(getIntent().getStringExtra("isDirect")),getIntent().getStringExtra("floors")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, timePicker, "2049-12-31 23:59");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mRlayTime) {
            // timePicker is set only once, in timePickerView, so the picker always opens at the
            // minute the screen was created, not at the last choice.
            customDatePicker.show(timePicker);
        } else if (v == mTvSetPwd) {
            Intent intent = new Intent(VisitorActivity.this,SetPasswordActivity.class);
            intent.putExtra("unitId",getIntent().getStringExtra("unitId"));
            startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v == mIvQrShare) {
            new LadderShareDialog(this, this, mBitmap).show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void buildQASuccess(String msg) {
        // The server's result string becomes the new QR content and replaces the current code.
        intiView(msg);
    }

    @Override
    public void buildQAFailed(String msg) {

    }
}
