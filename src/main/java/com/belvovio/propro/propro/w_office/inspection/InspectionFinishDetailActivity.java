/*
 * Shows the details of one finished inspection, identified by the id extra of the starting intent.
 * onCreate binds the views and hands that id to an InspectionFinishDetailPresenter. The presenter
 * loads the record and calls back into this activity through InspectionFinishDetailView.
 * showDetail fills the text fields and turns the result code into a label, while failures are
 * shown as a toast.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.app.Activity;
import android.content.Intent;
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
 * 已完成巡检详情
 */
public class InspectionFinishDetailActivity extends Activity implements View.OnClickListener, InspectionFinishDetailView {

    @Bind(R.id.tv_project_name)
    TextView mTvProjectName;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_space_address)
    TextView mTvSpaceAddress;
    @Bind(R.id.tv_device_name)
    TextView mTvDeviceName;
    @Bind(R.id.tv_device_code)
    TextView mTvDeviceCode;
    @Bind(R.id.tv_device_result)
    TextView mTvDeviceResult;
    @Bind(R.id.tv_inspection_standard)
    TextView mTvInspectionStandard;
    @Bind(R.id.tv_inspection_explain)
    TextView mTvInspectionExplain;

    private InspectionFinishDetailPresenter mInspectionFinishDetailPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_finish_detail);

        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        // The activity is passed both as the view and as the Context, matching the presenter's
        // (view, context) order.
        mInspectionFinishDetailPresenter = new InspectionFinishDetailPresenter(this, this);

        //获取传递过来的ID值
        Intent intent = getIntent();
        // Loading starts right away, and the result arrives later through the view callbacks.
        mInspectionFinishDetailPresenter.showInspectionFinishDetail(intent.getStringExtra("id"));

    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
    }

    /**
     * Left empty because the presenter calls showDetail just before this, and that has already
     * filled the fields.
     */
    @Override
    public void ShowInspectionFinishDetailSuccess() {

    }

    @Override
    public void ShowInspectionFinishDetailFailed(String failedMsg) {
        ToastUtil.showToast(this, failedMsg);
    }

    @Override
    public void showDetail(String projectName, String spaceAddress, String deviceName, String deviceCode, String deviceResult, String inspectionStandard, String inspectionExplain) {
        mTvProjectName.setText(projectName);
        mTvSpaceAddress.setText(spaceAddress);
        mTvDeviceName.setText(deviceName);
        mTvDeviceCode.setText(deviceCode);
        mTvInspectionStandard.setText(inspectionStandard);
        mTvInspectionExplain.setText(inspectionExplain);

        // deviceResult must be non-null. Codes 0, 1, 2 and 4 each set a fixed label, and codes 1
        // and 2 also switch the text to a fixed ARGB color. Any other code, such as 3, keeps the
        // label from the layout.
        if (deviceResult.equals("0")) {
            mTvDeviceResult.setText("正常运行");
        } else if (deviceResult.equals("1")) {
            mTvDeviceResult.setText("故障");
            mTvDeviceResult.setTextColor(0xFFFF685D);
        } else if (deviceResult.equals("2")) {
            mTvDeviceResult.setText("停机");
            mTvDeviceResult.setTextColor(0xFFFF685D);
        } else if (deviceResult.equals("4")) {
            mTvDeviceResult.setText("暂未巡检");
        }
    }
}
