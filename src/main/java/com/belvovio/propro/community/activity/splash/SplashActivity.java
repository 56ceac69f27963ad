/*
 * Shows the splash layout, then after a fixed 500 ms delay sends the user on to either the main
 * screen or the login screen. The choice comes from a boolean "isLogin" stored in the private
 * "user" preferences. onCreate posts a delayed message to mHandler, and the handler's callback
 * starts the chosen activity and finishes the splash. onDestroy clears any message still waiting,
 * so no navigation happens after the activity is gone.
 */
package com.belvovio.propro.community.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.belvovio.propro.R;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.util.flyn.Eyes;

/**
 *  启动页界面
 */

public class SplashActivity extends Activity implements SplashView {
    /**
     * Message codes read from msg.what in mHandler; the two values only need to differ from each
     * other.
     */
    private static final int GO_LOGIN = 1000;
    private static final int GO_MAIN = 1001;
    private static final long SPLASH_DELAY_MILLIS = 500;
    private boolean isLogin =false;
    private SplashPresenter mSplashPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Eyes.translucentStatusBar(this,false);
        mSplashPresenter = new SplashPresenter(this,this,this);
        // A missing "isLogin" key reads as false, so a fresh install always goes to the login
        // screen.
        SharedPreferences sharedPreferences = this.getSharedPreferences("user", MODE_PRIVATE);
        isLogin = sharedPreferences.getBoolean("isLogin", false);
        if (isLogin){
            mHandler.sendEmptyMessageDelayed(GO_MAIN, SPLASH_DELAY_MILLIS);
        }else {
            mHandler.sendEmptyMessageDelayed(GO_LOGIN, SPLASH_DELAY_MILLIS);
        }

    }

    /**
     * The no-argument Handler binds to the looper of the thread building the activity, which is
     * the main thread, so goLogin and goMain run on the UI thread. Codes other than GO_LOGIN and
     * GO_MAIN fall through to the superclass.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_LOGIN:
                    goLogin();
                    break;
                case GO_MAIN:
                    goMain();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void goLogin() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        // Finishing the splash keeps it off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void goMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every queued message and callback. If the user leaves within the
        // 500 ms, this stops a delayed GO_LOGIN or GO_MAIN from opening a screen from a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void LoginSuccess(String msg) {
    }

    @Override
    public void LoginFailed(String error) {
    }
}
