/*
 * Lets the user view and change a six-digit visitor door password. onCreate binds the views and
 * asks PwdSettingPresenter for the current password, and getSuccess writes it into the field. Save
 * sends the trimmed text with type "0" and shows a loading dialog, which both save callbacks
 * dismiss. A failed load only shows a toast and leaves the field unchanged.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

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
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class PwdSettingActivity extends Activity implements PwdSettingView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_pwd_num)
    EditText mEtPwdNum;
    @Bind(R.id.bt_save)
    Button mBtSave;

    /**
     * P层对象
     */
    private PwdSettingPresenter mPwdSettingPresenter;

    /**
     * 等待弹出框
     */
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_pwd_setting);
        Eyes.translucentStatusBar(this, false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtSave.setOnClickListener(this);

        // Created once here and shown again for each save, so saveSuccess and saveFailed always
        // dismiss the same dialog.
        dialog = new RequestLoadingDialog(this, this);
        mPwdSettingPresenter = new PwdSettingPresenter(this, this);
        mPwdSettingPresenter.getPwd(AppConstants.ticket(this), AppConstants.companyId(this), AppConstants.serviceId(this));

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtSave) {
            // This check looks only at the length after trimming. For example, "12345 " trims to
            // five characters and is rejected with a toast.
            if (mEtPwdNum.getText().toString().trim().length() == 6) {
                dialog.show();
                mPwdSettingPresenter.settingPwd(AppConstants.ticket(this), mEtPwdNum.getText().toString().trim(), "0", AppConstants.companyId(this), AppConstants.serviceId(this));
            } else {
                ToastUtil.showToast(this, "访客密码必须为6位数字");
            }
        }
    }

    /**
     * 获取密码成功
     *
     * @param msg 回调消息
     */
    @Override
    public void getSuccess(String msg) {
        // Puts the fetched password into the field so the user can edit it and save again.
        mEtPwdNum.setText(msg);
    }

    /**
     * 获取密码失败
     *
     * @param msg 回调消息
     */
    @Override
    public void getFailed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    /**
     * 设置密码成功
     *
     * @param msg 回调消息
     */
    @Override
    public void saveSuccess(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    /**
     * 设置密码失败
     *
     * @param msg 回调消息
     */
    @Override
    public void saveFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }
}
