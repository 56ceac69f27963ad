/*
 * Collects a written evaluation and a star score for the entry named by the "id" extra and sends
 * both, with the user's token, through DestroyPresenter. The StarBar listener keeps the score
 * field and the score label in step, and submit is refused until both the trimmed text and the
 * score are non-empty. The activity is the DestroyView the presenter is given: start shows the
 * loading dialog, and the other callbacks dismiss it. success toasts, hides the keyboard and
 * finishes, and failureToken also calls ExitUtil.exit.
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
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

public class DestroyActivity extends BaseActivity implements View.OnClickListener, StarBar.OnStarChangeListener,DestroyView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.sb_star)
    StarBar mSbStar;
    @Bind(R.id.tv_star)
    TextView mTvStar;
    @Bind(R.id.et_schedule_msg)
    EditText mEtScheduleMsg;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private DestroyPresenter mDestroyPresenter;
    /**
     * Stays empty until the first star change, which is what the submit check tests for; after
     * that it holds a one-character string.
     */
    private String score = "";
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_operation_destory);
        ButterKnife.bind(this);
        // The listener is registered before any user input, so every star change updates score and
        // the label.
        mSbStar.setOnStarChangeListener(this);

        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mSbStar.setIntegerMark(true);

        dialog = new RequestLoadingDialog(this);
        mDestroyPresenter = new DestroyPresenter(this,this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v == mBtSubmit){
            // Text is checked before the score, so with both missing the user sees only the
            // evaluation prompt.
            if (mEtScheduleMsg.getText().toString().trim().equals("")){
                ToastUtil.showToast(this,"请输入您的评价");
            }else if (score.equals("")){
                ToastUtil.showToast(this,"请您对此次服务打分");
            }else {
                // The score goes to the presenter as the one-character string built in
                // onStarChange.
                mDestroyPresenter.submit(AppConstants.userToken(this),getIntent().getStringExtra("id"),mEtScheduleMsg.getText().toString().trim(),score);
            }
        }
    }

    @Override
    public void onStarChange(float mark) {
        // Keeps the first character of the float's text, so a mark of 4.0 prints as "4.0" and
        // gives "4", and a mark of 3.5 gives "3".
        score = String.valueOf(mark).substring(0,1);
        // The label shows the same digit as score, followed by 分.
        mTvStar.setText(String.valueOf(mark).substring(0,1)+"分");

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
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        // Dismisses the dialog before the toast and the exit call.
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
