/*
 * Shows a remark form for a repair schedule entry and hands the trimmed text, the user's token and
 * the "id" extra to CanclePresenter. The activity is also the CancleView that the presenter is
 * given: start shows the loading dialog, and success, failed and failureToken each dismiss it
 * before toasting. Only success hides the keyboard and closes the screen, while failureToken also
 * calls ExitUtil.exit. The views must be bound and the dialog built in onCreate before any click
 * or callback arrives.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

/**
 * Form for a remark sent with the "id" extra. The "type" extra picks the screen title.
 */
public class CancleActivity extends BaseActivity implements View.OnClickListener,CancleView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_schedule_msg)
    EditText mEtScheduleMsg;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    /**
     * Built in onCreate; the view callbacks below show and dismiss it, so it must exist before
     * submit is called.
     */
    private RequestLoadingDialog dialog;
    private CanclePresenter mCanclePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_operation_cancle);
        // Binding must come before the title switch and listener setup below, since both use the
        // bound fields.
        ButterKnife.bind(this);
        // Only "1" and "2" set a title; any other value, or none, keeps the layout's text.
        switch (String.valueOf(getIntent().getStringExtra("type"))){
            case "2":
                mTvTitle.setText("取消");
                break;
            case "1":
                mTvTitle.setText("退单");
                break;
        }


        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        dialog = new RequestLoadingDialog(this);
        // This activity is passed for both constructor arguments; it implements CancleView, whose
        // methods below handle each stage of the request.
        mCanclePresenter = new CanclePresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            // peekDecorView returns null when the window has no decor view yet, so the keyboard is
            // hidden only when one exists.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mBtSubmit){
            // The check uses the trimmed text, so a remark of only spaces counts as empty and
            // nothing is sent.
            if (mEtScheduleMsg.getText().toString().trim().equals("")){
                ToastUtil.showToast(this,"请输入备注内容");
            }else {
                // The "id" extra is read at click time, and the remark is trimmed again before it
                // is passed.
                mCanclePresenter.submit(AppConstants.userToken(this),getIntent().getStringExtra("id"),mEtScheduleMsg.getText().toString().trim());
            }
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success() {
        dialog.dismiss();
        ToastUtil.showToast(this,"操作成功");
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();

    }

    @Override
    public void failed(String msg) {
        // The screen stays open after a failure, so the user can edit the remark and submit again.
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
