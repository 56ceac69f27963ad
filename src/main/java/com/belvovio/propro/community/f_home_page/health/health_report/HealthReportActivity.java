/*
 * Shows the community user's health summary. onCreate inflates the layout, binds the views, shows
 * a loading dialog and asks the presenter to fill two lists for the user id from AppConstants. The
 * presenter answers through the view interface with either showHealthInfo or failed, and both
 * dismiss the dialog before updating the screen. The back image closes the screen.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;

public class HealthReportActivity extends BaseActivity implements View.OnClickListener, HealthReportView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_base_info)
    RecyclerView mRclvBaseInfo;
    @Bind(R.id.rclv_health)
    RecyclerView mRclvHealth;
    @Bind(R.id.tv_health_info)
    TextView mTvHealthInfo;
    @Bind(R.id.tv_health_weight)
    TextView mTvHealthWeight;
    @Bind(R.id.tv_health_height)
    TextView mTvHealthHeight;
    @Bind(R.id.tv_health_suggest)
    TextView mTvHealthSuggest;
    @Bind(R.id.iv_sex)
    ImageView mIvSex;


    private HealthReportPresenter mHealthReportPresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_report);
        // Binding must come before the click listener and the presenter call below, because both
        // read the bound fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mHealthReportPresenter = new HealthReportPresenter(this, this);
        // The dialog is created before the request is sent, so showHealthInfo and failed have a
        // dialog to dismiss.
        dialog = new RequestLoadingDialog(this, this);
        dialog.show();
        mHealthReportPresenter.ShowHealthReport(mRclvBaseInfo, mRclvHealth, AppConstants.userId_Community(this));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void showHealthInfo(String name, String sex, String age, String height, String weight, String suggest) {
        dialog.dismiss();
        // Only the exact string "1" selects the first label and drawable; any other value,
        // including an empty one, falls to the else branch.
        if (sex.equals("1")) {
            mTvHealthInfo.setText(name + " | 男 | " + age);
            mIvSex.setImageResource(R.drawable.health_report_man);
        } else {
            mTvHealthInfo.setText(name + " | 女 | " + age);
            mIvSex.setImageResource(R.drawable.health_report_woman);

        }
        // Height, weight and advice are shown exactly as the presenter passes them, with no
        // formatting here.
        mTvHealthHeight.setText(height);
        mTvHealthWeight.setText(weight);
        mTvHealthSuggest.setText(suggest);
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }
}
