/*
 * Last step of a password reset: the user types a new password twice and confirms. The phone
 * number comes from the "mobile" extra that ResetCodeActivity sets. Both password entries go
 * unchanged to ResetPasswordPresenter. ResetSuccess shows a toast and closes the screen, while
 * ResetFailed only shows a toast, so the user can try again.
 */
package com.belvovio.propro.login.reset;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends Activity implements ResetPasswordView ,View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_new_password)
    EditText mEtNewPassword;
    @Bind(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    private ResetPasswordPresenter mResetPasswordPresenter;
    private String name;
    private String password;
    private String passwordAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
        mResetPasswordPresenter = new ResetPasswordPresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if(v == mBtConfirm){
            // The extra is read at click time, not in onCreate. The two passwords are not compared
            // here; both are forwarded exactly as typed.
            name = getIntent().getStringExtra("mobile");
            password = mEtNewPassword.getText().toString();
            passwordAgain = mEtNewPasswordAgain.getText().toString();
            mResetPasswordPresenter.resetPassword(name,password,passwordAgain);
        }
    }

    @Override
    public void ResetSuccess(String user) {
        ToastUtil.showToast(this,user);
        // Finishing returns to whatever screen lies below, since ResetCodeActivity has already
        // finished itself.
        finish();
    }

    @Override
    public void ResetFailed(String user) {
        ToastUtil.showToast(this,user);
    }
}
