/*
 * Login screen that supports password login (type "1") and verification-code login (type "2"),
 * with mode buttons that swap the visible input rows. A tap on login checks the phone number
 * locally and then hands mobile, password, code, type, remember flag and device code to
 * LoginPresenter. Results come back through the LoginView callbacks, which dismiss the loading
 * dialog and show an error, a safety or forced-reset dialog, or route to a main screen. The "user"
 * SharedPreferences file is shared state: it prefills the fields, holds the persistent "onlyCode"
 * and "isPrivacy" values and decides the post-login destination through "food_authority".
 */
package com.belvovio.propro.login.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.community.dialog.PrivacyDialog;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.login.register.RegisterSendCodeActivity;
import com.belvovio.propro.login.reset.ResetCodeActivity;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.RodamString;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 登录
 */

public class LoginActivity extends Activity implements LoginView, View.OnClickListener, IDNotifyListener {


    /**
     * These fields are package-visible because LoginActivity$$ViewBinder assigns them directly.
     * They are null until ButterKnife.bind in onCreate.
     */
    @Bind(R.id.et_user_phone_num) EditText mEtUserPhoneNum;
    @Bind(R.id.et_user_password) EditText mEtUserPassword;
    @Bind(R.id.bt_register) Button mBtRegister;
    @Bind(R.id.tv_find_password) TextView mTvFindPassword;
    @Bind(R.id.bt_login) Button mBtLogin;
    @Bind(R.id.progerss) ProgressBar mProgerssbar;
    @Bind(R.id.et_code) EditText mEtCode;
    @Bind(R.id.llay_verifycode_login) LinearLayout mLlayVerifycodeLogin;
    @Bind(R.id.tv_send_code) TextView mTvSendCode;
    @Bind(R.id.bt_tologin_password) Button mBtTologinPassword;
    @Bind(R.id.bt_tologin_mobile) Button mBtTologinMobile;
    @Bind(R.id.llay_login_password) LinearLayout mLlayLoginPassword;
    @Bind(R.id.cb_is_remember) CheckBox mCbIsRemember;
    @Bind(R.id.bt_to_main) Button mBtToMain;
    @Bind(R.id.tv_mobile_error) TextView mTvMobileError;
    @Bind(R.id.tv_psd_error) TextView mTvPsdError;
    @Bind(R.id.tv_code_error) TextView mTvCodeError;

    private LoginPresenter mLoginPresenter;
    private String mobile;
    private String pwd;
    private String code;
    /**
     * Login mode passed to the presenter: "1" while the password row shows and "2" while the code
     * row shows. The two mode buttons in onClick switch it.
     */
    private String type = "1";
    /**
     * Starts true and changes only when the checkbox fires a checked-state change, so it matches
     * the checkbox only after the user toggles it.
     */
    private Boolean isRemember = true;
    /**
     * Replaced by a new countdown on every valid send-code tap. SendCodeFailed resets the latest
     * one.
     */
    private CountDownUtil mCountDownUtil;
    private RequestLoadingDialog dialog;
    /**
     * Holds the 32-character "onlyCode" string read from preferences in onCreate. It is sent with
     * every login request.
     */
    private String szImei = "";
    /**
     * Static handle to the running login screen. It is set in onCreate and cleared in onDestroy.
     */
    public static LoginActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Eyes.translucentStatusBar(this, false);
        // Must follow setContentView, because the binder looks up each id in the content view just
        // set.
        ButterKnife.bind(this);

        // Registers under the key "LoginActivity" so that values sent through AppConstants arrive
        // in getDate.
        AppConstants.setNotifyListener("LoginActivity", this);
        dialog = new RequestLoadingDialog(this, this);

        instance = this;

        mBtLogin.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mTvFindPassword.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mBtTologinPassword.setOnClickListener(this);
        mBtTologinMobile.setOnClickListener(this);
        mBtToMain.setOnClickListener(this);
        mLoginPresenter = new LoginPresenter(this, this);

        SharedPreferences userInfo = getSharedPreferences("user", MODE_PRIVATE);
        // Prefills the saved number and password; a missing key yields an empty field.
        mEtUserPhoneNum.setText(userInfo.getString("mobile", ""));
        mEtUserPassword.setText(userInfo.getString("password", ""));

        // initView puts the screen in password mode, which matches the default type "1".
        initView();

        // The privacy dialog appears on every launch until the "isPrivacy" preference is true.
        privacy();

        // Creates the device code only once: a missing or empty "onlyCode" gets a new 32-character
        // random string. apply() updates the in-memory preferences at once, so the read just below
        // already sees the new value.
        if (userInfo.getString("onlyCode", "").equals("")) {
            SharedPreferences.Editor editor = userInfo.edit();
            editor.putString("onlyCode", RodamString.getRandomString(32));
            editor.apply();
        }

        szImei = userInfo.getString("onlyCode", "");
        Log.e("imei_code", szImei);
    }

    private void privacy(){
        SharedPreferences userInfo = getApplicationContext().getSharedPreferences("user", MODE_PRIVATE);
        Boolean isPrivacy = userInfo.getBoolean("isPrivacy",false);
        if(!isPrivacy){
            PrivacyDialog dialog = new PrivacyDialog(this, this);
            // Not cancelable, so back or an outside tap cannot dismiss it; only its own controls
            // close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private void initView() {
        mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
        mBtTologinPassword.setTextColor(getResources().getColor(R.color.app_color));
        mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
        mBtTologinMobile.setTextColor(getResources().getColor(R.color.login_bt_text));
        mLlayLoginPassword.setVisibility(View.VISIBLE);
        mLlayVerifycodeLogin.setVisibility(View.GONE);
        // Keeps isRemember in step with the checkbox; the value is only read when login is tapped.
        mCbIsRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isRemember = true;
                } else {
                    isRemember = false;
                }
            }
        });
        // All three watchers hide their error label on the first keystroke. The label returns only
        // on the next failed check or presenter callback.
        mEtUserPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvMobileError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvPsdError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mTvCodeError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view's identity against each bound field.
        if (view == mBtLogin) {
            mobile = mEtUserPhoneNum.getText().toString();
            pwd = mEtUserPassword.getText().toString();
            // Password and code are both read and passed whichever mode is active; type travels
            // with them.
            code = mEtCode.getText().toString();
            // The format check runs before the loading dialog shows, so an invalid number never
            // reaches the presenter.
            if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString())) {
                mTvMobileError.setVisibility(View.VISIBLE);
                mTvMobileError.setText("手机号格式错误！");
            } else {
                // The dialog stays up until a presenter callback dismisses it. CheckMobileError,
                // CheckVerifyCodeError, LoginFailed, LoginSafety, ForcedPwdChange and LoginSuccess
                // each call dismiss.
                dialog.show();
                mLoginPresenter.login(mobile, pwd, code, type, isRemember,szImei);
            }
        } else if (view == mBtRegister) {
            Intent intent = new Intent(this, RegisterSendCodeActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else if (view == mTvFindPassword) {
            Intent intent = new Intent(this, ResetCodeActivity.class);

            startActivity(intent);
        } else if (view == mTvSendCode) {
            if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString())) {
                mTvMobileError.setVisibility(View.VISIBLE);
                mTvMobileError.setText("手机号格式错误！");
            } else {
                Log.d("sendCodesssss", "发送成功");
                mobile = mEtUserPhoneNum.getText().toString();
                mLoginPresenter.sendCode(mobile);
                // 60000 ms gives a 60-second countdown on the send label. The listener passed to
                // it re-reads the number field and calls sendCode again, so a later send uses
                // whatever number is then typed.
                mCountDownUtil = new CountDownUtil(mTvSendCode)
                        .setCountDownMillis(60000L)//设置 倒计时总长度，单位 ms
                        .setCountDownColor(R.color.app_color, R.color.app_color) //设置 倒计时结束后的文字颜色 正在倒计时时的文字颜色
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobile = mEtUserPhoneNum.getText().toString();
                                mLoginPresenter.sendCode(mobile);
                                Log.d("sendCode", "发送成功");
                            }
                        })
                        .start();
            }
        } else if (view == mBtTologinPassword) {
            mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
            mBtTologinPassword.setTextColor(getResources().getColor(R.color.app_color));
            mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
            mBtTologinMobile.setTextColor(getResources().getColor(R.color.login_bt_text));
            mLlayLoginPassword.setVisibility(View.VISIBLE);
            mLlayVerifycodeLogin.setVisibility(View.GONE);
            type = "1";
        } else if (view == mBtTologinMobile) {
            mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
            mBtTologinPassword.setTextColor(getResources().getColor(R.color.login_bt_text));
            mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
            mBtTologinMobile.setTextColor(getResources().getColor(R.color.app_color));
            mLlayLoginPassword.setVisibility(View.GONE);
            mLlayVerifycodeLogin.setVisibility(View.VISIBLE);
            type = "2";
        } else if (view == mBtToMain) {
            // Enters the community MainActivity without logging in. finish() removes this screen
            // from the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void CheckMobileError() {
        mTvMobileError.setVisibility(View.VISIBLE);
        mTvMobileError.setText("手机号格式错误！");
        dialog.dismiss();
    }

    @Override
    public void CheckVerifyCodeError(String message) {
        mTvCodeError.setVisibility(View.VISIBLE);
        mTvCodeError.setText(message);
        dialog.dismiss();
    }

    /**
     * 登陆失败
     */
    @Override
    public void LoginFailed(String message) {
        mTvPsdError.setVisibility(View.VISIBLE);
        mTvPsdError.setText(message);
        dialog.dismiss();
    }

    /**
     * 登陆前安全验证
     */
    @Override
    public void LoginSafety(final Boolean isStaff) {

        // Dismisses the loading dialog before opening the safety dialog, so the two never overlap.
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("安全验证");
        // substring(7, 11) takes characters 7 to 10, the last four of an 11-digit number. For
        // example, "13812345678" gives "5678". The trimmed number must have at least 11
        // characters.
        builder.setMessage("您的账户触发安全验证，点击\"验证\"将会向您尾号为" + mEtUserPhoneNum.getText().toString().trim().substring(7, 11) + "的手机号发送验证码以验证您的身份");
        builder.setPositiveButton("验证", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(LoginActivity.this, LoginVerifyActivity.class);
                intent.putExtra("mobile", mEtUserPhoneNum.getText().toString());
                // isStaff is forwarded so that the verify screen receives the same flag the
                // presenter passed here.
                intent.putExtra("isStaff", isStaff);
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        Log.e("imss","LoginSafety");
    }

    /**
     * 强制修改密码
     */
    @Override
    public void ForcedPwdChange() {
        dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable and has only a confirm button, so the user can only continue to
        // ForcedPwdChangeActivity.
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("您的密码安全性过低，请重设密码后登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(LoginActivity.this, ForcedPwdChangeActivity.class);
                intent.putExtra("mobile", mEtUserPhoneNum.getText().toString());
                startActivity(intent);
                dialogInterface.dismiss();
            }
        });
        builder.show();
        Log.e("imss","ForcedPwdChange");
    }

    /**
     * 登陆成功，跳转到首页
     */
    @Override
    public void LoginSuccess(Boolean isStaff) {
        dialog.dismiss();
        SharedPreferences userInfo = getSharedPreferences("user", MODE_PRIVATE);
        // Routes on "food_authority": "0", or a missing key, goes to the staff or community main
        // screen depending on isStaff. "1" goes to the leader main screen. Any other value only
        // dismisses the loading dialog and leaves this screen open.
        if (userInfo.getString("food_authority", "0").equals("0")){
            if (isStaff){
                // finish() only marks this activity to close, so starting the next one afterwards
                // still works. CLEAR_TOP removes activities above the target if it is already in
                // the task.
                finish();
                // Fully qualified because the imported MainActivity is the community one; the
                // staff and leader screens share the simple name.
                Intent intent = new Intent(LoginActivity.this, com.belvovio.propro.propro.activity.MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }else {
                finish();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }else if (userInfo.getString("food_authority", "0").equals("1")){
            finish();
            Intent intent = new Intent(LoginActivity.this, com.belvovio.propro.leader.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void ShowProgressBar() {
        mProgerssbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideProgressBar() {
        mProgerssbar.setVisibility(View.GONE);
    }

    /**
     * Only hides the code row; it changes neither the password row nor type.
     */
    @Override
    public void PasswordLogin() {
        mLlayVerifycodeLogin.setVisibility(View.GONE);
    }

    /**
     * Only shows the code row; it changes neither the password row nor type.
     */
    @Override
    public void MobileLogin() {
        mLlayVerifycodeLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void SendCodeSuccess(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void SendCodeFailed(String message) {
        ToastUtil.showToast(this, message);
        // Resetting the countdown lets the user ask for a code again without waiting out the 60
        // seconds.
        mCountDownUtil.reset();
    }

    /**
     * Returning true consumes the key, so back, call, star, volume and symbol presses do nothing
     * on this screen. All other keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_CALL:
                return true;
            case KeyEvent.KEYCODE_STAR:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;//不做任何响应
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;//不做任何响应
            case KeyEvent.KEYCODE_SYM:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Receives values sent to the "LoginActivity" key. "returnMobile" fills in the number and
     * clears the password. "forcedPwdChange" puts the value into the password field. Other keys
     * are ignored.
     */
    @Override
    public void getDate(String key, Object value) {

        if (key.equals("returnMobile")) {
            mEtUserPhoneNum.setText(value.toString());
            mEtUserPassword.setText("");
        }else if (key.equals("forcedPwdChange")){
            mEtUserPassword.setText(value.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check keeps a newer LoginActivity that has already replaced instance from
        // being cleared when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
    }
}
