/*
 * Login screen offering two modes, password login and SMS verification-code login, with the mode
 * recorded in the type field as "1" or "2". onCreate binds the views, registers the activity in
 * AppConstants under "LoginAgainActivity" and pre-fills the mobile and password saved in the
 * "user" preferences. onClick reads the inputs, checks the mobile format locally, shows the
 * loading dialog and hands mobile, password, code, type and isRemember to LoginAgainPresenter. The
 * LoginAgainView callbacks then show per-field errors or toasts, dismiss the dialog and, on
 * success, notify the main screens through AppConstants before the activity closes. Other screens
 * can push a returned mobile number back in through getDate.
 */
package com.belvovio.propro.login.login;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.login.register.RegisterSendCodeActivity;
import com.belvovio.propro.login.reset.ResetCodeActivity;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * com.belvovio.propro.login.login
 * user's login
 */

public class LoginAgainActivity extends Activity implements LoginAgainView, View.OnClickListener,IDNotifyListener {

    @Bind(R.id.et_user_phone_num)
    EditText mEtUserPhoneNum;
    @Bind(R.id.et_user_password)
    EditText mEtUserPassword;
    @Bind(R.id.bt_register)
    Button mBtRegister;
    @Bind(R.id.tv_find_password)
    TextView mTvFindPassword;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.progerss)
    ProgressBar mProgerssbar;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.llay_verifycode_login)
    LinearLayout mLlayVerifycodeLogin;
    @Bind(R.id.bt_tologin_password)
    Button mBtTologinPassword;
    @Bind(R.id.bt_tologin_mobile)
    Button mBtTologinMobile;
    @Bind(R.id.llay_login_password)
    LinearLayout mLlayLoginPassword;
    @Bind(R.id.cb_is_remember)
    CheckBox mCbIsRemember;
    @Bind(R.id.bt_to_main)
    Button mBtToMain;
    @Bind(R.id.tv_mobile_error)
    TextView mTvMobileError;
    @Bind(R.id.tv_psd_error)
    TextView mTvPsdError;
    @Bind(R.id.tv_code_error)
    TextView mTvCodeError;
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Created in onCreate after the views are bound, with this activity passed both as context and
     * as the view that receives results.
     */
    private LoginAgainPresenter mLoginPresenter;
    private String mobile;
    private String pwd;
    private String code;
    /**
     * Login mode passed to the presenter: "1" for password, "2" for verification code. It starts
     * as "1" to match the password layout shown by initView.
     */
    private String type = "1";
    /**
     * Follows the remember checkbox through the listener set in initView and is passed to login
     * unchanged.
     */
    private Boolean isRemember = true;
    /**
     * Assigned only when a send-code tap passes the mobile check; each such tap replaces the
     * previous instance.
     */
    private CountDownUtil mCountDownUtil;
    /**
     * Shown just before login is requested and dismissed by the verify-code-error, login-failed
     * and login-success callbacks.
     */
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_again);
        Eyes.translucentStatusBar(this, false);
        // Must come after setContentView, because the binder looks the views up in the content
        // just set, and before any field is used below.
        ButterKnife.bind(this);
        // Registering under this key is what lets another screen call getDate on this activity,
        // for example with "returnMobile".
        AppConstants.setNotifyListener("LoginAgainActivity",this);
        dialog = new RequestLoadingDialog(this,this);
        mBtLogin.setOnClickListener(this);
        mBtRegister.setOnClickListener(this);
        mTvFindPassword.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mBtTologinPassword.setOnClickListener(this);
        mBtTologinMobile.setOnClickListener(this);
        mBtToMain.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mLoginPresenter = new LoginAgainPresenter(this, this);
        // Missing keys fall back to "", which leaves the fields empty.
        SharedPreferences sharedPreferences = getSharedPreferences("user",Context.MODE_PRIVATE);
        mEtUserPhoneNum.setText(sharedPreferences.getString("mobile",""));//手机号
        mEtUserPassword.setText(sharedPreferences.getString("password",""));//密码
        initView();
    }


    /**
     * Puts the screen into password mode: it highlights the password tab, shows the password block
     * and hides the code block, matching type "1".
     */
    private void initView() {
        mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
        mBtTologinPassword.setTextColor(getResources().getColor(R.color.app_color));
        mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
        mBtTologinMobile.setTextColor(getResources().getColor(R.color.login_bt_text));
        mLlayLoginPassword.setVisibility(View.VISIBLE);
        mLlayVerifycodeLogin.setVisibility(View.GONE);
        mCbIsRemember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isRemember = true;
                } else {
                    isRemember = false;
                }
            }
        });
        // Each of the three watchers hides its field's error label as soon as the user edits that
        // field, so a stale error disappears on the next keystroke.
        mEtUserPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvMobileError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtUserPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvPsdError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvCodeError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches by comparing the clicked view's identity against the bound fields; a view with no
     * matching branch does nothing.
     */
    @Override
    public void onClick(View v) {
        //登录
        if (v == mBtLogin) {
            // All three inputs are read whatever the mode; the presenter receives type to decide
            // which of them apply.
            mobile = mEtUserPhoneNum.getText().toString();
            pwd = mEtUserPassword.getText().toString();
            code = mEtCode.getText().toString();

            // Only the mobile format is checked here. An invalid number shows the error and never
            // opens the dialog or calls the presenter.
            if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString())) {
                mTvMobileError.setVisibility(View.VISIBLE);
                mTvMobileError.setText("手机号格式错误！");
            } else {
                dialog.show();
                mLoginPresenter.login(mobile, pwd, code, type, isRemember);
            }
        } // Register
        else if (v == mBtRegister) {
            Intent intent = new Intent(this,RegisterSendCodeActivity.class);
            // Passes "2" as the "type" extra to the registration screen.
            intent.putExtra("type","2");
            startActivity(intent);
        } // Reset password
        else if (v == mTvFindPassword) {
            startActivity(new Intent(this, ResetCodeActivity.class));
        } // Send Code
        else if (v == mTvSendCode) {
            if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString())) {
                mTvMobileError.setVisibility(View.VISIBLE);
                mTvMobileError.setText("手机号格式错误！");
            } else {
                Log.d("sendCodesssss","发送成功");
                mobile = mEtUserPhoneNum.getText().toString();
                // The code is requested before the countdown starts, so a failure callback
                // arriving later can reset that countdown.
                mLoginPresenter.sendCode(mobile);

                // Starts a 60 * 1000 = 60000 ms countdown on the send-code label. The listener
                // given to it re-reads the mobile field and requests a code again, without
                // repeating the format check.
                mCountDownUtil = new CountDownUtil(mTvSendCode)
                        .setCountDownMillis(60 * 1000L)
                        .setCountDownColor(R.color.app_color, R.color.app_color)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mobile = mEtUserPhoneNum.getText().toString();

                                mLoginPresenter.sendCode(mobile);
                                Log.d("sendCode","发送成功");
                            }
                        })
                        .start();
            }

        } // login by password
        else if (v == mBtTologinPassword) {

            mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
            mBtTologinPassword.setTextColor(getResources().getColor(R.color.app_color));
            mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
            mBtTologinMobile.setTextColor(getResources().getColor(R.color.login_bt_text));
            mLlayLoginPassword.setVisibility(View.VISIBLE);
            mLlayVerifycodeLogin.setVisibility(View.GONE);
            // Keeps type in step with the visible password layout.
            type = "1";
        } //login by verification code
        else if (v == mBtTologinMobile) {

            mBtTologinPassword.setBackground(getResources().getDrawable(R.drawable.corner_login_bt));
            mBtTologinPassword.setTextColor(getResources().getColor(R.color.login_bt_text));
            mBtTologinMobile.setBackground(getResources().getDrawable(R.drawable.corner_login_bt_click));
            mBtTologinMobile.setTextColor(getResources().getColor(R.color.app_color));
            mLlayLoginPassword.setVisibility(View.GONE);
            mLlayVerifycodeLogin.setVisibility(View.VISIBLE);
            // Switches the request to verification-code mode, matching the code layout that is now
            // visible.
            type = "2";

        } //go back to main page
        else if (v == mBtToMain) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing after starting the main screen removes this login screen from the back
            // stack.
            finish();

        } else if (v == mIvBack){

            finish();
        }
    }

    /**
     * Shows the same message the local mobile check uses.
     */
    @Override
    public void CheckMobileError() {
        mTvMobileError.setVisibility(View.VISIBLE);
        mTvMobileError.setText("手机号格式错误！");
    }

    @Override
    public void CheckVerifyCodeError(String message) {
        mTvCodeError.setVisibility(View.VISIBLE);
        mTvCodeError.setText(message);
        dialog.dismiss();
    }

    @Override
    public void LoginFailed(String message) {
        mTvPsdError.setVisibility(View.VISIBLE);
        mTvPsdError.setText(message);
        dialog.dismiss();
    }

    /**
     * Notifies each main tab screen, looked up in AppConstants by key, with "loginSuccess" and a
     * null payload before closing. Each lookup result is used directly, so every one of those keys
     * must be registered by then.
     */
    @Override
    public void LoginSuccess(Boolean isLogin) {
        dialog.dismiss();
        IDNotifyListener notifyListener = AppConstants.getNotifyListener("MainTabActivity");
        notifyListener.getDate("loginSuccess",null);

        AppConstants.getNotifyListener("MainHomePageFragment").getDate("loginSuccess",null);

        AppConstants.getNotifyListener("MainCommunityServiceFragment").getDate("loginSuccess",null);

        AppConstants.getNotifyListener("MainIntelligentFragment").getDate("loginSuccess",null);

        AppConstants.getNotifyListener("MainNeighbourhoodFragment").getDate("loginSuccess",null);

        AppConstants.getNotifyListener("MainMyFragment").getDate("loginSuccess",null);
            finish();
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
     * Only the code block's visibility changes here; the tab highlights and type stay as they
     * were.
     */
    @Override
    public void PasswordLogin() {
        mLlayVerifycodeLogin.setVisibility(View.GONE);
    }

    @Override
    public void MobileLogin() {
        mLlayVerifycodeLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void SendCodeSuccess(String message) {
        ToastUtil.showToast(this, message);

    }

    /**
     * Resets the countdown so the user can request a new code at once. This relies on
     * mCountDownUtil having been set by an earlier send-code tap.
     */
    @Override
    public void SendCodeFailed(String message) {
        ToastUtil.showToast(this, message);
        mCountDownUtil.reset();
    }
    /**
     * Returning true for the listed keys consumes them, so the default handling of back never runs
     * and back does not close this screen. The screen then closes only through the back icon, the
     * to-main button or a successful login. Any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_HOME:  //主页键
                return true;
            case KeyEvent.KEYCODE_BACK:  //返回按钮
                return true;
            case KeyEvent.KEYCODE_CALL:     //拨打电话
                return true;
            case KeyEvent.KEYCODE_STAR:     //*键
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:    //音量+
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:  //音量-
                return true;
            case KeyEvent.KEYCODE_SYM:      //符号键
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Handles only "returnMobile": it fills the phone field with t.toString() and clears the
     * password. t must be non-null for that key, and every other key is ignored.
     */
    @Override
    public void getDate(String key, Object t) {
        if (key.equals("returnMobile")){

            mEtUserPhoneNum.setText(t.toString());
            mEtUserPassword.setText("");

        }
    }
}
