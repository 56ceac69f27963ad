/*
 * Lets the user rate a repair with whole stars and a written comment, then posts both through
 * EvaluateSubmitPresenter with the intent's id extra. The star listener records the score, and the
 * submit button checks that both comment and score are set. On success the activity toasts the
 * server message, notifies the listener AppConstants returns for its key, and closes.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.app.Activity;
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
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.util.ToastUtil;

public class EvaluateSubmitActivity extends Activity implements View.OnClickListener,EvaluateSubmitView{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_write_evaluate)
    EditText mEtWriteEvaluate;
    @Bind(R.id.bt_evaluate_submit)
    Button mBtEvaluateSubmit;
    private EvaluateSubmitPresenter mEvaluateSubmitPresenter;
    @Bind(R.id.sb_star)
    StarBar mSbStar;
    @Bind(R.id.tv_star)
    TextView mTvStar;
    /**
     * Stays empty until the user changes the stars, and onClick refuses to submit while it is
     * empty.
     */
    private String score = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_submit);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtEvaluateSubmit.setOnClickListener(this);
        mEvaluateSubmitPresenter = new EvaluateSubmitPresenter(this, this);
        // Integer marks are requested so that the mark's text begins with the whole number the
        // substring below keeps.
        mSbStar.setIntegerMark(true);
        mSbStar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {

            @Override
            public void onStarChange(float mark) {
                // Keeps only the first character of the float's text: a mark of 3.0 prints as
                // "3.0" and is stored as "3".
                score = String.valueOf(mark).substring(0,1);
                mTvStar.setText(String.valueOf(mark).substring(0,1)+"分");
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            // peekDecorView returns null when the window has no decor view yet, and then there is
            // no window token to hide the keyboard from.
            View isShow=getWindow().peekDecorView();
            if (isShow!=null){
                InputMethodManager imm= (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(isShow.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v==mBtEvaluateSubmit){
            // trim makes a comment made only of spaces count as empty.
            String content=mEtWriteEvaluate.getText().toString().trim();
            if (content.equals("")){
                ToastUtil.showToast(this,"请输入您的评价");
                return;
            }
            if (score.equals("")){
                ToastUtil.showToast(this,"请您对此次服务打分");
                return;
            }
            // The id extra is read at submit time, and only after both checks above have passed.
            mEvaluateSubmitPresenter.EvaluateSubmit(getIntent().getStringExtra("id"),content,score);
        }

    }

    @Override
    public void success(String message) {
        ToastUtil.showToast(this,message);
        // Passes "success" to the listener AppConstants returns for this activity's key, then
        // closes the screen.
        AppConstants.getNotifyListener("EvaluateSubmitActivity").getDate("success",null);
        EvaluateSubmitActivity.this.finish();
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
    }
}
