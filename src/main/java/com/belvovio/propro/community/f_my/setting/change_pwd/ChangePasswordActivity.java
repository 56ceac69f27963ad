/*
 * Shows the change-password form, checks its input before handing it to the presenter, and reacts
 * to the presenter's three callbacks. onCreate sets the layout and binds the views before it wires
 * the listeners and creates the presenter and loading dialog, which the click handler and
 * callbacks rely on. A valid submit shows the dialog and sends the stored token, user id and both
 * passwords. Every callback dismisses the dialog, and success also updates a saved password before
 * closing the screen.
 */
package com.belvovio.propro.community.f_my.setting.change_pwd;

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
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.ClearEditText;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

/**
 * @desc 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView, View.OnClickListener {

    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.et_old_password) ClearEditText mEtOldPassword;
    @Bind(R.id.et_new_password) ClearEditText mEtNewPassword;
    @Bind(R.id.et_new_password_again) ClearEditText mEtNewPasswordAgain;
    @Bind(R.id.bt_login) Button mBtLogin;

    private ChangePasswordPresenter mChangePasswordPresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must follow setContentView so the ids resolve, and must come before the listener
        // calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);

        mChangePasswordPresenter = new ChangePasswordPresenter(this, this);
        dialog = new RequestLoadingDialog(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }else if (v == mBtLogin){
            String old_password = mEtOldPassword.getText().toString().trim();
            String new_password = mEtNewPassword.getText().toString().trim();
            String new_password_again = mEtNewPasswordAgain.getText().toString().trim();
            // Checks run in order: all three fields are non-empty, then the new password is 6 to
            // 20 characters after trimming, then it matches the repeat. For example, a
            // five-character new password stops at the length toast even when both copies agree.
            if (old_password.equals("")||new_password.equals("")||new_password_again.equals("")){
                ToastUtil.showToast(this,"请填写要修改的新旧密码");
            }else {
                if (new_password.length()>=6&&new_password.length()<=20){
                    if (new_password.equals(new_password_again)){
                        dialog.show();
                        mChangePasswordPresenter.changePwd(AppConstants.userToken_Community(this),AppConstants.userId_Community(this),old_password,new_password);
                    }else {
                        ToastUtil.showToast(this,"两次输入的新密码请保持一致");
                    }
                }else {
                    ToastUtil.showToast(this,"密码须在6-20位之间！");
                }
            }
        }
    }

    @Override
    public void success(String message) {
        SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
        // The new password is written only if a non-empty one is already saved under "password" in
        // the "user" preferences, so a user with nothing saved stays that way. The field is
        // re-read and trimmed here, just as it was when the request was sent.
        if (!getSharedPreferences("user", MODE_PRIVATE).getString("password", "").equals("")) {
            editor.putString("password", mEtNewPassword.getText().toString().trim());
        }
        editor.apply();
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        finish();
    }

    @Override
    public void failed(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        // Called when the server answers with code 403; the dialog is closed before the session
        // exit and the toast.
        dialog.dismiss();
        ExitUtil.exit(this,this);
        ToastUtil.showToast(this, message);
    }
}
