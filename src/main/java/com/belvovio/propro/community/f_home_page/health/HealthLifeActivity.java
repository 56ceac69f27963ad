/*
 * Presents the health menu, where the back icon closes the screen and each of eight buttons either
 * opens a sub-screen or shows a short notice. ButterKnife.bind wires the views and the button
 * click handler, while onCreate sets the back icon's listener by hand.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.health.community_activities.CommunityActivitiesActivity;
import com.belvovio.propro.community.f_home_page.health.health_calendar.HealthCalendarActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity;
import com.belvovio.propro.community.f_home_page.health.health_report.HealthReportActivity;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.HealthServiceTypeActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

public class HealthLifeActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt1)
    Button bt1;
    @Bind(R.id.bt2)
    Button bt2;
    @Bind(R.id.bt3)
    Button bt3;
    @Bind(R.id.bt4)
    Button bt4;
    @Bind(R.id.bt5)
    Button bt5;
    @Bind(R.id.bt6)
    Button bt6;
    @Bind(R.id.bt7)
    Button bt7;
    @Bind(R.id.bt8)
    Button bt8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_life);
        Eyes.translucentStatusBar(this, false);
        // Must follow setContentView; it fills the fields and attaches onViewClicked to bt1
        // through bt8.
        ButterKnife.bind(this);

        // The back icon is not in the @OnClick list, so it needs this listener to reach onClick.
        mIvBack.setOnClickListener(this);
    }

    /**
     * Receives clicks only from mIvBack, the one view registered with this listener in onCreate.
     */
    @Override
    public void onClick(View v) {

        if (v == mIvBack) {
            this.finish();
        }

    }

    /**
     * Each matched case starts a new activity on top of this one without finishing it; for
     * example, bt3 opens HealthReportActivity.
     */
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt1:
                startActivity(new Intent(HealthLifeActivity.this, HealthheadlinesActivity.class));
                break;
            case R.id.bt2:
                startActivity(new Intent(HealthLifeActivity.this, HealthCalendarActivity.class));
                break;
            case R.id.bt3:

                startActivity(new Intent(HealthLifeActivity.this, HealthReportActivity.class));

                break;
            case R.id.bt4:
                startActivity(new Intent(HealthLifeActivity.this, CommunityActivitiesActivity.class));
                break;
            case R.id.bt5:
                // bt5, bt6 and bt8 open nothing and only show a toast.
                ToastUtil.showToast(this, "暂未开放");
                break;
            case R.id.bt6:
                ToastUtil.showToast(this, "暂未开放");
                break;
            case R.id.bt7:
                startActivity(new Intent(HealthLifeActivity.this, HealthServiceTypeActivity.class));
                break;
            case R.id.bt8:
                ToastUtil.showToast(this, "暂未开放");
                break;
        }
    }
}
