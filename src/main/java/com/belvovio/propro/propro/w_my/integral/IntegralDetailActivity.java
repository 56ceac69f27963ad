/*
 * Shows a points summary for one month (total, obtained, used) and that month's entries in a
 * non-scrolling list. It starts with the current month and reloads whenever another month is
 * picked. onCreate seeds yearly and monthly from TimeNowUtil and asks IntegralDetailPresenter for
 * data. The month dialog's callback splits its year/month text into the same two fields and
 * requests again. Results come back through success, failed or failureToken.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.IntegralDetailAdapter;
import com.belvovio.propro.propro.bean.IntegralDetailList;
import com.belvovio.propro.propro.dialog.MonthChooseDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity implements View.OnClickListener, IntegralDetailView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.tv_month)
    TextView mTvMonth;
    @Bind(R.id.tv_integral_get)
    TextView mTvIntegralGet;
    @Bind(R.id.tv_integral_use)
    TextView mTvIntegralUse;
    @Bind(R.id.rclv)
    RecyclerView mRclv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mIntegralDetailPresenter = new IntegralDetailPresenter(this, this);
        // Kept as strings because they go straight into the request's query.
        yearly = TimeNowUtil.getYear() + "";
        monthly = TimeNowUtil.getMonth() + "";
        // The current month is labelled with fixed text instead of a date; refreshUI applies the
        // same rule.
        mTvMonth.setText("本月");
        mIntegralDetailPresenter.showIntegralDetail(AppConstants.userToken(this), yearly, monthly);
    }


    /**
     * Declared after onCreate, but onCreate assigns both before their first use.
     */
    private String yearly = "";
    private String monthly = "";

    private IntegralDetailPresenter mIntegralDetailPresenter;

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvMonth) {
            // The dialog is given the current month as year/month, and refreshUI expects its
            // result in that same form.
            new MonthChooseDialog(this,TimeNowUtil.getYear() + "/" + TimeNowUtil.getMonth(), new MonthChooseDialog.DialogListener() {
                @Override
                public void refreshUI(String month) {
                    // Picking the current month restores the fixed label; any other month is shown
                    // with its slash replaced by a dash.
                    if ((TimeNowUtil.getYear() + "/" + TimeNowUtil.getMonth()).equals(month)) {
                        mTvMonth.setText("本月");
                    }else{
                        mTvMonth.setText(month.replace("/", "-"));
                    }
                    //获取年月
                    yearly = month.substring(0,month.lastIndexOf("/"));
                    // The text is split at its last slash: before it is the year, after it the
                    // month. Text with no slash makes lastIndexOf return -1, and substring(0, -1)
                    // throws.
                    monthly = month.substring(month.lastIndexOf("/") + 1);

                    // The presenter cancels the previous request, so a slow earlier month cannot
                    // overwrite this one.
                    mIntegralDetailPresenter.showIntegralDetail(AppConstants.userToken(IntegralDetailActivity.this), yearly, monthly);
                }
            }).show();
        }
    }

    @Override
    public void success(String totalIntegration, String obtainIntegral, String useIntegral, List<IntegralDetailList> list) {
        mTvIntegral.setText(totalIntegration);
        // An obtained value of "0" or empty shows as "0".
        if (obtainIntegral.equals("0")||obtainIntegral.equals("")){
            mTvIntegralGet.setText("0");
        }else{
            mTvIntegralGet.setText(obtainIntegral);
        }

        // A used value of "0" or empty hides the line; otherwise it is shown with a prefixed
        // label.
        if (useIntegral.equals("0")||useIntegral.equals("")){
            mTvIntegralUse.setText("");
        }else{
            mTvIntegralUse.setText("使用："+useIntegral);
        }
        IntegralDetailAdapter mAdapter = new IntegralDetailAdapter(this,list);
        // Vertical scrolling is turned off, so the rows never scroll inside this RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // success runs after each month change, so the count check keeps dividers from stacking.
        if (mRclv.getItemDecorationCount() == 0) {
            mRclv.addItemDecoration(new MyDecoration(this, 0, 1, R.color.background));
        }
        // A new layout manager and a new adapter replace the old ones on every success.
        mRclv.setLayoutManager(layoutManager);
        mRclv.setAdapter(mAdapter);


    }

    @Override
    public void failed(String message) {
        // Only a toast: the views keep whatever they showed before.
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
