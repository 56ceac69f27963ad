/*
 * Drives the phone-code check that follows a login attempt. The screen sends a code to the mobile
 * passed in the intent, keeps the login button disabled until PhoneCode calls onSucess, and then
 * logs in through LoginVerifyPresenter. The presenter answers through the LoginVerifyView
 * callbacks. Those callbacks dismiss the loading dialog and reset the resend countdown on failure.
 * On success they mark the user logged in and open a main screen chosen by the stored
 * food_authority.
 */
package com.belvovio.propro.login.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.PhoneCode;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.ToastUtil;

/*验证Activity*/
public class LoginVerifyActivity extends BaseActivity implements LoginVerifyView,PhoneCode.OnInputListener,View.OnClickListener{
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.pc_1)
    PhoneCode mPc1;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;

    /**
     * Resend timer attached to mTvSendCode; it is reset whenever sending the code or logging in
     * fails.
     */
    private CountDownUtil mCountDownUtil;
    private LoginVerifyPresenter mLoginVerifyPresenter;
    private RequestLoadingDialog dialog;
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verify);
        ButterKnife.bind(this);
        mBtLogin.setOnClickListener(this);
        // Shows the characters at indexes 7 to 10 of the mobile extra, which are the last four
        // characters of an 11-character number. The extra must be non-null and at least 11
        // characters long, or this line throws.
        mTvTip.setText("您的账户触发安全验证，已向尾号为"+ getIntent().getStringExtra("mobile").substring(7,11)
                +"的手机号发送验证码，请输入验证码后登录");
        //输入监听
        mPc1.setOnInputListener(this);
        // Done after setOnClickListener, which itself makes the view clickable, so the button
        // really begins disabled. onSucess enables it and onInput disables it again.
        mBtLogin.setBackgroundResource(R.drawable.corner_login_bt_submit_no);
        mBtLogin.setClickable(false);
        mTvSendCode.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mLoginVerifyPresenter = new LoginVerifyPresenter(this,this);
        //第一次，界面加载后发送验证码
        mLoginVerifyPresenter.sendCode(getIntent().getStringExtra("mobile"));

        // Countdown of 60000 ms, i.e. 60 seconds, started at once because a code was just sent.
        // The listener given here resends to the same mobile extra.
        mCountDownUtil = new CountDownUtil(mTvSendCode).setCountDownMillis(60000)
                .setCountDownColor(R.color.app_color, R.color.app_color)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击重新发送
                        mLoginVerifyPresenter.sendCode(getIntent().getStringExtra("mobile"));
                        Log.d("sendCode","发送成功");
                    }
                })
                .start();
    }

    /**
     * Pairs with onInput: the two toggle the same background and clickable state in opposite
     * directions.
     */
    @Override
    public void onSucess(String code) {
        Log.d("cooode","code entered");

        mBtLogin.setBackgroundResource(R.drawable.corner_login_bt_submit);
        mBtLogin.setClickable(true);

    }

    @Override
    public void onInput() {
        mBtLogin.setBackgroundResource(R.drawable.corner_login_bt_submit_no);
        mBtLogin.setClickable(false);
    }

    @Override
    public void onClick(View view) {
        if(view == mBtLogin){
            Log.d("cooode","login clicked");

            // The dialog is dismissed again in LoginSuccess, LoginFailed or success. onlyCode
            // falls back to an empty string when the user preferences hold none.
            dialog.show();
            SharedPreferences sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
            String onlyCode = sharedPreferences.getString("onlyCode", "");
            mLoginVerifyPresenter.login(getIntent().getStringExtra("mobile"),mPc1.getPhoneCode(),onlyCode);

        }
    }

    @Override
    public void SendCodeSuccess(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void SendCodeFailed(String message){
        ToastUtil.showToast(this,message);
        mCountDownUtil.reset();
    }

    @Override
    public void LoginSuccess() {
        // isStaff defaults to false when the caller passed no extra, which routes a "0" authority
        // to the community main screen.
        final boolean isStaff = getIntent().getBooleanExtra("isStaff", false);
        dialog.dismiss();
        //把登录状态改变
        SharedPreferences sharedPreferences = this.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isLogin",true);
        editor.apply();

        // Routing by food_authority, default "0". "0" with isStaff opens the staff MainActivity,
        // "0" without it opens the community one, and "1" opens the leader one. Any other value
        // only saves isLogin and dismisses the dialog, leaving this screen open.
        if (sharedPreferences.getString("food_authority", "0").equals("0")) {//普通功能
            if (isStaff) {//员工的功能
                // LoginActivity.instance is null once that screen was destroyed. Both screens
                // finish before the chosen main activity starts.
                if (LoginActivity.instance != null) LoginActivity.instance.finish();
                finish();
                Intent intent = new Intent(LoginVerifyActivity.this,MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                if (LoginActivity.instance != null) LoginActivity.instance.finish();
                finish();
                Intent intent = new Intent(LoginVerifyActivity.this,com.belvovio.propro.community.activity.MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else if (sharedPreferences.getString("food_authority", "0").equals("1")) {
            if (LoginActivity.instance != null) LoginActivity.instance.finish();
            finish();
            Intent intent = new Intent(LoginVerifyActivity.this,com.belvovio.propro.leader.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);


        }
    }

    @Override
    public void LoginFailed(String message) {
        // Unlike SendCodeFailed, this also dismisses the dialog shown by the login click.
        dialog.dismiss();
        ToastUtil.showToast(this,message);
        mCountDownUtil.reset();
    }

    @Override
    public void success() {
        // Closes only this screen, without opening a main screen or setting isLogin, unlike
        // LoginSuccess.
        dialog.dismiss();
        ToastUtil.showToast(LoginVerifyActivity.this,"验证成功");
        finish();
    }
}
