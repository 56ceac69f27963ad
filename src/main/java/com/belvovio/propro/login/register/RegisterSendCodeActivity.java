/*
 * Runs the first step of sign-up: the user enters a phone number, ticks the agreement box,
 * requests a code and submits it. Every click goes through one onClick, which checks the agreement
 * box and the number format locally and then hands the number, and for submit the code, to
 * RegisterSendCodePresenter. The outcome methods of RegisterSendCodeView implemented here show
 * inline errors, show toasts, move on to RegisterActivity, or return the number to a login screen.
 * Two text watchers hide each inline error once its field is edited again.
 */
package com.belvovio.propro.login.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.f_my.about_us.ShowTextActivity;
import com.belvovio.propro.community.view.ClearEditText;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class RegisterSendCodeActivity extends Activity implements RegisterSendCodeView ,View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.et_user_phone_num)
    ClearEditText mEtUserPhoneNum;
    @Bind(R.id.bt_regist_next)
    Button mBtRegistNext;
    @Bind(R.id.cb_is_aggrement)
    CheckBox mCbIsAggrement;
    @Bind(R.id.tv_mobile_error)
    TextView mTvMobileError;
    @Bind(R.id.tv_code_error)
    TextView mTvCodeError;
    @Bind(R.id.v)
    View v;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.tv_tv_agreement2)
    TextView mTvTvAgreement2;
    private RegisterSendCodePresenter mRegisterSendCodePresenter;
    private CountDownUtil mCountDownUtil;
    private String mobile;    //手机号
    private String code;     //验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and then ButterKnife.bind must run before the listener calls below,
        // because the @Bind fields stay null until bind has run.
        setContentView(R.layout.activity_register_sendcode);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mBtRegistNext.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);
        mTvTvAgreement2.setOnClickListener(this);

        // Receives this activity as both constructor arguments.
        mRegisterSendCodePresenter = new RegisterSendCodePresenter(this, this);
        //输入手机时，隐藏错误提示
        mEtUserPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every edit, deletions included, so a shown error disappears as
                // soon as the user starts correcting the field.
                mTvMobileError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入验证码时，隐藏错误提示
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

    @Override
    public void CheckMobileError() {
        // Uses the same text as the local format checks in onClick, so a rejection reported
        // through this callback looks the same as one caught on the screen.
        mTvMobileError.setVisibility(View.VISIBLE);
        mTvMobileError.setText("手机号格式错误！");
    }

    /**
     * The "type" extra picks which listener in AppConstants receives the trimmed number under the
     * key "returnMobile". "1" sends it to the "LoginActivity" listener and "2" to the
     * "LoginAgainActivity" one. Any other value notifies neither, and the dialog is still shown.
     */
    @Override
    public void regist(String user) {
        //把注册的手机号回传给登录页面
        if (getIntent().getStringExtra("type").equals("1")) {
            AppConstants.getNotifyListener("LoginActivity")
                    .getDate("returnMobile", mEtUserPhoneNum.getText().toString().trim());
        } else if (getIntent().getStringExtra("type").equals("2")) {
            AppConstants.getNotifyListener("LoginAgainActivity")
                    .getDate("returnMobile", mEtUserPhoneNum.getText().toString().trim());
        }
        // The dialog shows the message passed in. Because it cannot be cancelled, its one button
        // is the only way out, and that button finishes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(user);
        // 设置点击dialog外部是否关闭dialog
        builder.setCancelable(false);
        builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();// 关闭Activity
                dialog.dismiss();// 关闭alertDialog
            }
        });
        builder.show();
    }

    @Override
    public void verifyCodeError(String user) {
        // Unlike the mobile error, whose text is fixed, this shows the message passed in. The
        // watcher on mEtCode hides it again on the next edit.
        mTvCodeError.setVisibility(View.VISIBLE);
        mTvCodeError.setText(user);
    }

    @Override
    public void SendCodeSuccess(String user) {
        ToastUtil.showToast(this, user);
    }

    @Override
    public void SendCodeFailed(String user) {
        ToastUtil.showToast(this, user);
    }

    @Override
    public void verifyCodeRight(String user) {
        // A correct code opens RegisterActivity and finishes this screen, so pressing Back from
        // there does not return to the code step.
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each of the five views given this listener in onCreate is matched here by identity.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvSendCode) {
            //请求验证码
            if (mCbIsAggrement.isChecked()) {
                // The raw field text is checked before anything is sent, so an invalid number
                // never reaches the presenter and never starts the countdown.
                if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString())) {
                    mTvMobileError.setVisibility(View.VISIBLE);
                    mTvMobileError.setText("手机号格式错误！");
                    return;
                }
                mobile = mEtUserPhoneNum.getText().toString();
                mRegisterSendCodePresenter.sendCode(mobile);
                Log.d("code", mobile);
                // The countdown runs 60 * 1000 = 60,000 ms, which is 60 seconds, and passes the
                // same app color for both color arguments. The listener handed to it re-reads the
                // field when clicked, so a re-send goes to whatever number the field holds at that
                // moment.
                mCountDownUtil = new CountDownUtil(mTvSendCode)
                        .setCountDownMillis(60 * 1000)
                        .setCountDownColor(R.color.app_color, R.color.app_color)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mobile = mEtUserPhoneNum.getText().toString();
                                mRegisterSendCodePresenter.sendCode(mobile);
                                Log.d("sendCode", "发送成功");
                            }
                        })
                        .start();
            } else {
                ToastUtil.showToast(this, "请阅读用户协议与隐私条款");
            }
        } else if (v == mBtRegistNext) {
            // The agreement box gates this branch just as it gates sending. Only the number is
            // checked locally; the code text is passed exactly as entered, empty included.
            if (mCbIsAggrement.isChecked()) {
                mobile = mEtUserPhoneNum.getText().toString();
                code = mEtCode.getText().toString();
                if (!CheckMobile.isPhone(this, mobile)) {
                    mTvMobileError.setVisibility(View.VISIBLE);
                    mTvMobileError.setText("手机号格式错误！");
                    return;
                }
                //请求下一步
                mRegisterSendCodePresenter.VerificationCode(mobile, code);
            } else {
                ToastUtil.showToast(this, "请阅读用户协议与隐私条款");
            }
        } else if (v == mTvAgreement) {
            // Both agreement links open ShowTextActivity. Only the "type" extra differs:
            // "agreement" here and "privacy" in the next branch.
            Intent intent = new Intent(RegisterSendCodeActivity.this, ShowTextActivity.class);
            intent.putExtra("type", "agreement");
            startActivity(intent);
        } else if (v == mTvTvAgreement2) {
            Intent intent = new Intent(RegisterSendCodeActivity.this, ShowTextActivity.class);
            intent.putExtra("type", "privacy");
            startActivity(intent);
        }
    }
}
