/*
 * Shows the details of one maintenance record whose id arrives in the launching intent under "id".
 * onCreate binds the views and hands the id to a MaintenanceFinishDetailPresenter, which fetches
 * the record and calls back into this activity. On success showDetail fills eight text views; on
 * failure a toast shows the presenter's message.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;

/**
 * 已完成保养详情
 */
public class MaintenanceFinishDetailActivity extends Activity implements View.OnClickListener, MaintenanceFinishDetailView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.tv_space_address)
    TextView mTvSpaceAddress;
    @Bind(R.id.tv_device_name)
    TextView mTvDeviceName;
    @Bind(R.id.tv_device_code)
    TextView mTvDeviceCode;
    @Bind(R.id.tv_maintenance_time)
    TextView mTvMaintenanceTime;
    @Bind(R.id.tv_maintenance_standard)
    TextView mTvMaintenanceStandard;
    @Bind(R.id.tv_maintenance_method)
    TextView mTvMaintenanceMethod;
    @Bind(R.id.tv_maintenance_explain)
    TextView mTvMaintenanceExplain;
    private MaintenanceFinishDetailPresenter mMaintenanceFinishDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_finish_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        // The activity is passed twice, as the callback view and as the Context the presenter uses
        // for its request queue.
        mMaintenanceFinishDetailPresenter = new MaintenanceFinishDetailPresenter(this, this);
        // If the intent has no "id" extra, getStringExtra returns null and the presenter's string
        // concatenation sends the text "null" as the id.
        mMaintenanceFinishDetailPresenter.showDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void ShowMiantenanceFinishDetailFailed(String error) {
        // Receives the server's message or one of the presenter's fixed Chinese error texts; the
        // fields keep their layout defaults.
        ToastUtil.showToast(this, error);

    }

    /**
     * Empty on purpose in effect: by the time this runs, showDetail has already filled every
     * field.
     */
    @Override
    public void ShowMiantenanceFinishDetailSuccess() {

    }

    /**
     * Parameter order must match the presenter's call, which passes the result keys in this same
     * order; swapping two would put text in the wrong view.
     */
    @Override
    public void showDetail(String entryName, String spatialLocation, String deviceName, String deviceCode, String yearMonth, String maintenanceStandard, String maintenanceMethod, String maintenanceExplain) {
        mTvProjectName.setText(entryName);
        mTvSpaceAddress.setText(spatialLocation);
        mTvDeviceName.setText(deviceName);
        mTvDeviceCode.setText(deviceCode);
        mTvMaintenanceTime.setText(yearMonth);
        mTvMaintenanceStandard.setText(maintenanceStandard);
        mTvMaintenanceMethod.setText(maintenanceMethod);
        mTvMaintenanceExplain.setText(maintenanceExplain);
    }
}
