/*
 * Shows and edits the visitor password of the unit whose id arrives in the "unitId" intent extra.
 * On start it shows a loading dialog and asks SetPasswordPresenter for the door number and current
 * password; Save sends the typed value back through the same presenter. The presenter answers
 * through the four SetPasswordView callbacks, and each of them dismisses the dialog, so each
 * request pairs one show with one dismiss.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class SetPasswordActivity extends Activity implements View.OnClickListener,SetPasswordView{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_pwd_num)
    EditText mEtPwdNum;
    @Bind(R.id.bt_save)
    Button mBtSave;
    private SetPasswordPresenter mSetPasswordPresenter;
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladder_pwd_setting);
        // Binding must come after setContentView and before the listener calls, because the bound
        // fields stay null until it runs.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        mBtSave.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this,this);
        mSetPasswordPresenter = new SetPasswordPresenter(this,this);
        dialog.show();
        mSetPasswordPresenter.getPasswordInfo(getIntent().getStringExtra("unitId"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }else if (v == mBtSave){
            // The trimmed text must be exactly 6 characters long; otherwise a toast is shown and
            // no request is sent.
            if (mEtPwdNum.getText().toString().trim().length() == 6){
                dialog.show();
                mSetPasswordPresenter.setPassword(getIntent().getStringExtra("unitId"),mEtPwdNum.getText().toString().trim());
            }else {
                ToastUtil.showToast(this,"访客密码必须为6位数字");
            }

        }
    }

    @Override
    public void getSuccess(String doorNumber,String pwd) {
        // Every "#" in the door number becomes "栋", so "3#" is shown as "3栋".
        mTvTitle.setText(doorNumber.replace("#","栋"));
        mEtPwdNum.setText(pwd);
        dialog.dismiss();
    }

    @Override
    public void getFailed(String msg) {
        ToastUtil.showToast(this,msg);
        dialog.dismiss();
    }

    @Override
    public void saveSuccess(String msg) {
        ToastUtil.showToast(this,msg);
        dialog.dismiss();
    }

    @Override
    public void saveFailed(String msg) {
        ToastUtil.showToast(this,msg);
        dialog.dismiss();
    }

}
