/*
 * Screen where a user must set a new password confirmed by a verification code. The phone field is
 * prefilled from the "mobile" extra, and tapping the send button asks the presenter for a code and
 * starts a 60 second countdown on that button. The login button checks the input locally and calls
 * the presenter to change the password. The presenter answers through the ForcedPwdChangeView
 * callbacks. On success the listener registered as "LoginActivity" is told the new password, and
 * the screen closes.
 */
package com.belvovio.propro.login.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.ToastUtil;

public class ForcedPwdChangeActivity extends BaseActivity implements View.OnClickListener, ForcedPwdChangeView {


    @Bind(R.id.et_user_phone_num)
    com.belvovio.propro.community.view.ClearEditText mEtUserPhoneNum;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.et_new_password)
    ClearEditText mEtNewPassword;
    @Bind(R.id.et_new_password_again)
    ClearEditText mEtNewPasswordAgain;
    @Bind(R.id.bt_login)
    Button mBtLogin;

    /**
     * Assigned only when the send-code button is tapped, and SendCodeFailed relies on it to reset
     * the countdown.
     */
    private CountDownUtil mCountDownUtil;


    private ForcedPwdChangePresenter mForcedPwdChangePresenter;
    /**
     * Shown just before changePwd is called and dismissed in success or failed.
     */
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forced_pwd_change);
        ButterKnife.bind(this);
        mTvSendCode.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        // The activity serves as both the presenter's context and the view that receives its
        // results.
        mForcedPwdChangePresenter = new ForcedPwdChangePresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        mEtUserPhoneNum.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    public void onClick(View view) {
        if(view == mTvSendCode) {
            String phone = mEtUserPhoneNum.getText().toString();
            mForcedPwdChangePresenter.sendCode(phone);
            // The countdown is given its own click listener that requests a code again for the
            // phone currently in the field.
            mCountDownUtil = new CountDownUtil(mTvSendCode).setCountDownMillis(60000L)
                    .setCountDownColor(R.color.app_color, R.color.app_color)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String phone = mEtUserPhoneNum.getText().toString();
                            mForcedPwdChangePresenter.sendCode(phone);
                            Log.d("sendCode", "发送成功");
                        }
                    }).start();
        }else if(view == mBtLogin){
            String newPwd = mEtNewPassword.getText().toString().trim();
            String newPwdTwo = mEtNewPasswordAgain.getText().toString().trim();

            // Checks run in order: the trimmed code must have at least 6 characters, both
            // passwords must be non-empty, the new password must be 6 to 20 characters, then the
            // two must match. For example, code "12345" stops at the first check. Only the first
            // password's length is checked, because equality covers the second.
            if(mEtCode.getText().toString().trim().length() < 6) {
                ToastUtil.showToast(ForcedPwdChangeActivity.this,"请填正确验证码");
            }else if (newPwd.equals("")||newPwdTwo.equals("")){
                ToastUtil.showToast(ForcedPwdChangeActivity.this,"请填写要修改的新旧密码");
            }else {
                if (newPwd.length()<6||newPwd.length()>20){
                    ToastUtil.showToast(ForcedPwdChangeActivity.this,"密码须在6-20位之间！");
                }else{
                    if (newPwd.equals(newPwdTwo)){
                        dialog.show();
                        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                        // The phone is sent untrimmed, the code and password trimmed, and
                        // "onlyCode" from the "user" preferences, or an empty string if none is
                        // stored.
                        mForcedPwdChangePresenter.changePwd(mEtUserPhoneNum.getText().toString(),mEtCode.getText().toString().trim(),mEtNewPassword.getText().toString().trim(),sp.getString("onlyCode",""));
                    }else {
                        ToastUtil.showToast(ForcedPwdChangeActivity.this,"两次输入的新密码请保持一致");
                    }
                }

            }


        }

    }

    @Override
    public void SendCodeSuccess(String json) {
        ToastUtil.showToast(ForcedPwdChangeActivity.this, json);
    }

    @Override
    public void SendCodeFailed(String json) {
        ToastUtil.showToast(ForcedPwdChangeActivity.this, json);
        //发送失败则重置计时器
        mCountDownUtil.reset();
    }

    @Override
    public void success(String json) {
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // The stored password is replaced only when a non-empty one was already saved, so nothing
        // is written for users who never stored it.
        if (!sp.getString("password", "").equals("")) {
            edit.putString("password",mEtNewPassword.getText().toString().trim()).apply();
        }

        dialog.dismiss();
        ToastUtil.showToast(ForcedPwdChangeActivity.this,json);
        //强制修改密码成功通知
        IDNotifyListener passwordListener = AppConstants.getNotifyListener("LoginActivity");
        passwordListener.getDate("forcedPwdChange", mEtNewPassword.getText().toString().trim());
        finish();
    }

    @Override
    public void failed(String json) {
        // The input is left in place so the user can retry.
        dialog.dismiss();
        ToastUtil.showToast(ForcedPwdChangeActivity.this,json);
    }
}
