/*
 * Runs the code step of a password reset. The phone field is prefilled from AppConstants.mobile,
 * and the user requests a code and then submits it. onClick checks the number format before
 * sending and starts a 60-second countdown on the send text. The submit branch passes the number
 * and the code to ResetCodePresenter. Messages sent back through the ResetCodeView methods become
 * toasts, and CodeTrue opens ResetPasswordActivity with the trimmed number.
 */
package com.belvovio.propro.login.reset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.CountDownUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class ResetCodeActivity extends Activity implements ResetCodeView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_user_phone_num)
    EditText mEtUserPhoneNum;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.bt_reset_next)
    Button mBtResetNext;
    @Bind(R.id.llay_verifycode)
    LinearLayout mLlayVerifycode;
    private CountDownUtil mCountDownUtil;
    /**
     * Built in onCreate with this activity passed as both arguments. Every send and next-step call
     * goes through it.
     */
    private ResetCodePresenter mResetCodePresenter;
    /**
     * Holds the trimmed number from the most recent send or submit click.
     */
    private String name;    //手机号
    private String code;    //验证码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvSendCode.setOnClickListener(this);
        mBtResetNext.setOnClickListener(this);
        // This prefill must come after bind, because mEtUserPhoneNum is null until bind has run.
        mEtUserPhoneNum.setText(AppConstants.mobile(this));
        mResetCodePresenter = new ResetCodePresenter(this, this);
        // Swaps the container's background between the focused and normal drawables as the
        // container gains or loses focus.
        mLlayVerifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mLlayVerifycode.setBackground(getResources().getDrawable(R.drawable.bg_edittext_focused));
                } else {
                    mLlayVerifycode.setBackground(getResources().getDrawable(R.drawable.bg_edittext_normal));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvSendCode) {
            // An invalid number returns here silently, with no message and no countdown.
            if (!CheckMobile.isPhone(this, mEtUserPhoneNum.getText().toString().trim())) {
                return;
            }
            name = mEtUserPhoneNum.getText().toString().trim();
            mResetCodePresenter.sendCode(name);
            // The colors go from holo_blue_light to darker_gray. The countdown's listener re-reads
            // and trims the field, so a re-send uses the number shown at that moment.
            mCountDownUtil = new CountDownUtil(mTvSendCode)
                    .setCountDownMillis(60 * 1000)
                    .setCountDownColor(android.R.color.holo_blue_light, android.R.color.darker_gray)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            name = mEtUserPhoneNum.getText().toString().trim();
                            mResetCodePresenter.sendCode(name);
                            Log.d("sendCode", "发送成功");
                        }
                    })
                    .start();
        } else if (v == mBtResetNext) {
            // No local check is made here. The number goes trimmed, as the code was sent to it.
            name = mEtUserPhoneNum.getText().toString().trim();
            code = mEtCode.getText().toString();
            mResetCodePresenter.nextStep(name, code);
        }
    }

    @Override
    public void ResetCodeSuccess(String user) {
        ToastUtil.showToast(this, user);
    }

    @Override
    public void ResetCodeFailed(String user) {
        ToastUtil.showToast(this, user);
    }

    @Override
    public void CodeTrue() {
        // ResetPasswordActivity reads this "mobile" extra when its confirm button is pressed.
        // Finishing here keeps the code screen out of the back stack.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("mobile", mEtUserPhoneNum.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void CodeFalse(String user) {
        ToastUtil.showToast(this, user);
    }
}
