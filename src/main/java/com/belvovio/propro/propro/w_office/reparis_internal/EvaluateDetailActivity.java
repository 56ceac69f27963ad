/*
 * Shows one repair evaluation. The order code comes straight from the launching intent, while
 * time, content and star score are loaded by EvaluateDetailPresenter using the intent's id extra
 * and arrive through EvaluateDetail. Failures appear as a toast, and the back icon closes the
 * screen.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.util.ToastUtil;

public class EvaluateDetailActivity extends Activity implements View.OnClickListener,EvaluateDetailView{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_evaluate_code)
    TextView mTvEvaluateCode;
    @Bind(R.id.tv_evaluate_time)
    TextView mTvEvaluateTime;
    @Bind(R.id.tv_evaluate_content)
    TextView mTvEvaluateContent;
    @Bind(R.id.sb_star)
    StarBar mSbStar;
    @Bind(R.id.tv_star)
    TextView mTvStar;
    private EvaluateDetailPresenter mEvaluateDetailPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);
        // Must run after setContentView and before any @Bind field is used, since those fields
        // stay null until bound.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvEvaluateCode.setText("单号："+getIntent().getStringExtra("code"));
        mEvaluateDetailPresenter = new EvaluateDetailPresenter(this,this);
        mEvaluateDetailPresenter.EvaluateDetail(getIntent().getStringExtra("id"));
        mSbStar.setOnStarChangeListener(null);
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }

    }
    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
    }

    @Override
    public void EvaluateDetail(String evaluate_time, String evaluate_content, String evaluate_score) {
        mTvEvaluateTime.setText("时间："+evaluate_time);
        mTvEvaluateContent.setText("内容："+evaluate_content);
        // evaluate_score must be a numeric string: "4" sets a mark of 4.0 and the label reads 4
        // followed by the unit suffix, while a non-numeric value makes parseFloat throw.
        mSbStar.setStarMark(Float.parseFloat(evaluate_score));
        mTvStar.setText(evaluate_score+"分");
    }

    @Override
    public void success() {

    }
}
