/*
 * Collects a nickname and a password typed twice and validates them locally. When they pass, it
 * hands the mobile from AppConstants, the nickname and the password to RegisterPresenter. Each
 * text field clears its error labels as soon as it is edited, so an error shown by a register
 * click stays only until the next change. The presenter reports back through RegisterView: success
 * restarts login in a fresh task, and failure shows a toast.
 */
package com.belvovio.propro.login.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.ClearEditText;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

/*注册界面*/

public class RegisterActivity extends Activity implements View.OnClickListener,RegisterView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_user_nickname)
    ClearEditText mEtUserNickname;
    @Bind(R.id.tv_nickname_error)
    TextView mTvNicknameError;
    @Bind(R.id.et_user_password)
    ClearEditText mEtUserPassword;
    @Bind(R.id.et_user_password_again)
    ClearEditText mEtUserPasswordAgain;
    @Bind(R.id.bt_regist)
    Button mBtRegist;
    @Bind(R.id.tv_psd_error_1)
    TextView mTvPsdError1;
    @Bind(R.id.tv_psd_error_2)
    TextView mTvPsdError2;

    private RegisterPresenter mRegisterPresenter;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Eyes.translucentStatusBar(this,false);
        // Binding must follow setContentView so the ids can be found, and must precede the
        // listener setup below, which uses the bound fields.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtRegist.setOnClickListener(this);
        mRegisterPresenter = new RegisterPresenter(this,this);
        listener();
    }

    /**
     * Only onTextChanged is used. The nickname field hides its own error, while either password
     * field hides both password errors, since a mismatch involves both fields.
     */
    private void listener() {
        mEtUserNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvNicknameError.setVisibility(View.GONE);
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
                mTvPsdError1.setVisibility(View.GONE);
                mTvPsdError2.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtUserPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvPsdError1.setVisibility(View.GONE);
                mTvPsdError2.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if(v == mBtRegist){
            // Checks run in order and stop at the first failure: empty nickname, then password
            // length 6 to 20 inclusive, then equality with the repeat. For example, "abc12" (5
            // characters) shows the length error, while "abcdef" against "abcdeg" shows the
            // mismatch error.
            String mMobile = AppConstants.mobile(this);
            String mName = mEtUserNickname.getText().toString();
            String mPassword = mEtUserPassword.getText().toString();
            String mPasswordAgain = mEtUserPasswordAgain.getText().toString();
            // Only the empty string fails; a nickname of spaces is not trimmed and passes.
            if(mName.equals("")){
                mTvNicknameError.setVisibility(View.VISIBLE);
                mTvNicknameError.setText("昵称不能为空！");
            }else if(mPassword.length() >= 6 && mPassword.length() <= 20){
                if(!mPassword.equals(mPasswordAgain)){
                    // Hides a length error left from an earlier click, so at most one password
                    // error is visible.
                    mTvPsdError1.setVisibility(View.GONE);
                    mTvPsdError2.setVisibility(View.VISIBLE);
                    mTvPsdError2.setText("两次密码输入不一致！");
                }else{
                    mRegisterPresenter.Regist(mMobile,mName,mPassword);
                }
            }else{
                mTvPsdError1.setVisibility(View.VISIBLE);
                mTvPsdError1.setText("密码须在6-20位之间！");
            }
        }
    }

    @Override
    public void NickNameEmpty() {

    }

    @Override
    public void psdError() {

    }

    @Override
    public void success(String message) {
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, this one included,
        // before LoginActivity starts, so Back does not return to registration.
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();

    }


    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
    }
}
