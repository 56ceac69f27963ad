/*
 * Lets a signed-in user change their password. onCreate binds the views and wires the click
 * listener, onClick validates the three entries and asks the presenter to send the change, and the
 * outcome returns through the ChangePasswordView callbacks. Each callback dismisses the loading
 * dialog that was shown just before the request. On success, a password already remembered in the
 * "user" preferences is replaced with the new one.
 */
package com.belvovio.propro.propro.w_my.change_password;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_old_password)
    ClearEditText mEtOldPassword;
    @Bind(R.id.et_new_password)
    ClearEditText mEtNewPassword;
    @Bind(R.id.et_new_password_again)
    ClearEditText mEtNewPasswordAgain;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    private ChangePasswordPresenter mChangePasswordPresenter;
    private RequestLoadingDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must come before the setOnClickListener calls, or the fields are still null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);

        mChangePasswordPresenter = new ChangePasswordPresenter(this,this);
        //初始化加载条
        dialog = new RequestLoadingDialog(this);

    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }else if (view == mBtLogin) {
            // 1.判空
            String mOldPasssword = mEtOldPassword.getText().toString().trim();
            String mNewPassword = mEtNewPassword.getText().toString().trim();
            String mNewPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();
            // Checks run in order: all three entries are non-empty after trimming, the new
            // password is 6 to 20 characters, and both new entries match. Only when all three pass
            // is the dialog shown and the request sent; for example, a 5-character new password
            // stops at the length check even if both copies match.
            if (!mOldPasssword.equals("") && !mNewPassword.equals("") && !mNewPasswordAgain.equals("")) {
                // 2.判断新密码长度
                if (mNewPassword.length() < 6 || mNewPassword.length() > 20) {
                    ToastUtil.showToast(this, "密码须在6-20位之间！");
                } else {
                    if (mNewPassword.equals(mNewPasswordAgain)) {
                        //修改密码网络请求
                        dialog.show();
                        mChangePasswordPresenter.changePwd(AppConstants.userToken(this), mOldPasssword,mNewPassword);

                    } else {
                        ToastUtil.showToast(this, "两次输入的新密码请保持一致");
                    }
                }
            } else {
                ToastUtil.showToast(this, "请填写要修改的新旧密码");
            }
        }

    }

    @Override
    public void success(String response) {
        SharedPreferences.Editor edit = getSharedPreferences("user", MODE_PRIVATE).edit();
        // 登录时记住了密码的，利用sp对象将修改后的密码存起来
        if (!getSharedPreferences("user", MODE_PRIVATE).getString("password", "").equals("")) {
            edit.putString("password",mEtNewPassword.getText().toString().trim());
        }
        edit.apply();
        dialog.dismiss();
        ToastUtil.showToast(this, response);
        finish();
    }

    @Override
    public void failed(String err_msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, err_msg);
    }

    @Override
    public void failureToken(String out) {
        dialog.dismiss();
        ToastUtil.showToast(this, out);
        // After the message, an expired token ends the session through ExitUtil.
        ExitUtil.exit(this,this);
    }
}
