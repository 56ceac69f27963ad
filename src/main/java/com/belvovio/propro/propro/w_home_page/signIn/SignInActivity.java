/*
 * Attendance sign-in screen that shows the user's stored profile, a live clock, the current
 * address and the sign records, and sends a clock-in or clock-out when the sign area is tapped.
 * onCreate binds the views and starts loading the record list through SignInPresenter. It then
 * picks the button labels from the signType and btDate kept in the sign preferences, and starts a
 * thread that posts the time every second. A tap on the sign area passes the stored type to the
 * presenter, saves today as btDate and submits a sign with the token, time and stored location.
 * Results come back through the SignInView callbacks, and a successful sign reloads the list.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.DateUtils;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description 考勤签到Activity
 */
public class SignInActivity extends Activity implements View.OnClickListener, SignInView, Runnable{

    @Bind(R.id.iv_back)ImageView mIvBack;
    @Bind(R.id.tv_time_now)TextView mTvTimeNow;
    @Bind(R.id.lv_sign)ListView mLvSign;
    @Bind(R.id.tv_location_address)TextView mTvLocationAddress;
    @Bind(R.id.tv_sign_type)TextView mTvSignType;
    @Bind(R.id.tv_sign_time)TextView mTvSignTime;
    @Bind(R.id.tv_sign_type_bt)TextView mTvSignTypeBt;
    @Bind(R.id.rlay_sign)RelativeLayout mRlaySign;
    @Bind(R.id.rlay_add_sign)RelativeLayout mRlayAddSign;
    @Bind(R.id.tv_statistics)TextView mTvStatistics;
    @Bind(R.id.tv_name)TextView mTvName;
    @Bind(R.id.tv_mobile)TextView mTvMobile;
    @Bind(R.id.iv_face)ImageView mIvFace;
    @Bind(R.id.loading_layout)LoadingLayout mLoadingLayout;

    private SignInPresenter mSignInPresenter;

    /**
     * This handler is replaced in onCreate before the clock thread starts. The thread therefore
     * only ever posts to the handler that updates mTvTimeNow.
     */
    private Handler handler=new Handler();

    private Thread clockThread;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Sign type sent with the next sign. It starts as "1", and the ChangeSignType callback sets it
     * to one less than the type it receives.
     */
    private String signType = "1";
    /**
     * Timestamp of the last tap on the sign area, in yyyy-MM-dd HH:mm:ss form.
     */
    private String time = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        Eyes.translucentStatusBar(this,false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlaySign.setOnClickListener(this);
        mTvStatistics.setOnClickListener(this);

        SharedPreferences sharedPreferences = getSharedPreferences("user",MODE_PRIVATE);
        mTvName.setText(sharedPreferences.getString("userName",""));
        mTvMobile.setText(sharedPreferences.getString("mobile",""));
        Glide.with(this)
                .load(sharedPreferences.getString("userFaceImg",""))
                .centerCrop()
                .placeholder(R.drawable.def_loading)
                .error(R.drawable.def_loadfailed)
                .crossFade()
                .into(mIvFace);

        mSignInPresenter = new SignInPresenter(this,this);
        mSignInPresenter.ShowSignList(mLvSign, AppConstants.userToken(this));

        SharedPreferences preferences = getSharedPreferences("sign",MODE_PRIVATE);
        String btDate = preferences.getString("btDate","2018-1-1");


        String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // When DateUtils.isDate2Bigger returns true for the saved btDate and today, signType 1 is
        // stored and the labels keep their layout defaults. Otherwise the stored type chooses
        // them.
        if (DateUtils.isDate2Bigger(btDate,now)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("signType",1);
            editor.apply();
        } else {
            // This local shadows the field. A missing key yields 0, which matches none of the
            // branches below and leaves the views as laid out.
            String signType = String.valueOf(preferences.getInt("signType",0));
            if (signType.equals("5")) {
                mRlayAddSign.setVisibility(View.GONE);
            } else if (signType.equals("1") || signType.equals("3")) {
                mRlayAddSign.setVisibility(View.VISIBLE);
                mTvSignTypeBt.setText("上班打卡");
                mTvSignType.setText("上班时间");
            } else if (signType.equals("2") || signType.equals("4")) {
                mRlayAddSign.setVisibility(View.VISIBLE);
                mTvSignTypeBt.setText("下班打卡");
                mTvSignType.setText("下班时间");

            }
        }


        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                mTvTimeNow.setText((String) msg.obj);
            }
        };


        // The thread is started only after the handler has been replaced. It runs until onDestroy
        // interrupts it.
        clockThread = new Thread(this);
        clockThread.start();
        mTvLocationAddress.setText(AppConstants.location(this, "Address"));

    }

    @Override
    public void onClick(View v) {
        if (v ==  mIvBack) {
            finish();
        } else if (v == mTvStatistics) {
            startActivity(new Intent(this,StatisticsActivity.class));
        } else if (v ==mRlaySign) {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            SharedPreferences sharedPreferences = getSharedPreferences("sign",MODE_PRIVATE);
            // Unlike in onCreate, a missing signType defaults to 1 here.
            int s = sharedPreferences.getInt("signType",1);
            mSignInPresenter.ChangeSignType(s);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            String btDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            editor.putString("btDate",btDate);
            editor.apply();

            // Sign uses the signType field, not the stored value read above. The address,
            // longitude and latitude are whatever strings AppConstants.location returns for those
            // keys.
            mSignInPresenter.Sign(AppConstants.userToken(this),signType,time,
                    AppConstants.location(this,"Address"),
                    AppConstants.location(this,"Longitude"),AppConstants.location(this,"Latitude"));

        }

    }


    @Override
    public void run() {
        try {
            while (true){
                // This code runs off the main thread, so the text goes through the handler. The
                // handler was created on the main thread in onCreate, and its handleMessage writes
                // the text to mTvTimeNow.
                String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
                handler.sendMessage(handler.obtainMessage(100, now));
                Thread.sleep(1000);//每秒刷新一次时间

            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (clockThread != null) {
            clockThread.interrupt();
        }
        // Drops time messages that are already queued, so none reaches the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void listStart() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void listEmpty() {
        mLoadingLayout.showEmpty();
        // The layout is hidden after it switches to the empty state, so an empty list leaves no
        // loading area visible.
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void ShowSignListSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowSignListFailed(String msg) {
        ToastUtil.showToast(this,msg);
        mLoadingLayout.showState();
    }

    @Override
    public void ShowSignSuccess() {
        // A successful sign reloads the record list with the current token.
        mSignInPresenter.ShowSignList(mLvSign,AppConstants.userToken(this));
    }

    @Override
    public void ShowSignFailed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void ChangeSignType(String type) {
        // Example: type "3" sets signType to "2". A type that is not an integer makes parseInt
        // throw NumberFormatException before any view changes.
        signType = String.valueOf(Integer.parseInt(type) -1);
        if (type.equals("5")) {
            mRlayAddSign.setVisibility(View.GONE);
        } else if (type.equals("1") || type.equals("3")) {
            mRlayAddSign.setVisibility(View.VISIBLE);
            mTvSignTypeBt.setText("上班打卡");
            mTvSignType.setText("上班时间");
        } else if (type.equals("2") || type.equals("4")) {
            mRlayAddSign.setVisibility(View.VISIBLE);
            mTvSignTypeBt.setText("下班打卡");
            mTvSignType.setText("下班时间");

        }

    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
