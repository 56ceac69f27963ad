/*
 * Shows one upkeep task's details taken entirely from string extras of the launching Intent.
 * onCreate inflates the layout, binds the annotated fields, makes the status bar translucent,
 * registers the activity as the back icon's click listener and then fills the text views. Tapping
 * the back icon finishes the activity.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

public class MyUpkeepTaskDetailActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_mytask_name)
    TextView mTvMytaskName;
    @Bind(R.id.tv_mytask_device_name)
    TextView mTvMytaskDeviceName;
    @Bind(R.id.tv_mytask_device_num)
    TextView mTvMytaskDeviceNum;
    @Bind(R.id.tv_mytask_device_serial)
    TextView mTvMytaskDeviceSerial;
    @Bind(R.id.tv_mytask_start_time)
    TextView mTvMytaskStartTime;
    @Bind(R.id.tv_mytask_stop_time)
    TextView mTvMytaskStopTime;
    @Bind(R.id.tv_mytask_code)
    TextView mTvMytaskCode;
    @Bind(R.id.tv_mytask_community_name)
    TextView mTvMytaskCommunityName;
    @Bind(R.id.tv_mytask_floor)
    TextView mTvMytaskFloor;
    @Bind(R.id.tv_mytask_status)
    TextView mTvMytaskStatus;
    @Bind(R.id.tv_mytask_cycle)
    TextView mTvMytaskCycle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_my_detail);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. Until this call every field below is null.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        // initView must run after binding, since it dereferences every bound TextView.
        initView();

    }

    private void initView() {
        // Each extra is read by key. getStringExtra gives null for a key the Intent lacks, and
        // setText(null) leaves that TextView empty rather than failing.
        mTvMytaskName.setText(getIntent().getStringExtra("task_name"));
        mTvMytaskDeviceName.setText(getIntent().getStringExtra("device_name"));
        mTvMytaskDeviceNum.setText(getIntent().getStringExtra("device_serial"));
        mTvMytaskDeviceSerial.setText(getIntent().getStringExtra("device_code"));
        mTvMytaskStartTime.setText(getIntent().getStringExtra("start_date"));
        mTvMytaskStopTime.setText(getIntent().getStringExtra("stop_date"));
        mTvMytaskCode.setText(getIntent().getStringExtra("maintain_code"));
        mTvMytaskCommunityName.setText(getIntent().getStringExtra("community_name"));
        mTvMytaskFloor.setText(getIntent().getStringExtra("device_position"));
        mTvMytaskStatus.setText(getIntent().getStringExtra("task_state_text"));
        mTvMytaskCycle.setText(getIntent().getStringExtra("cycle_name"));
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view given this listener. The identity check still makes
        // clicks from any other view do nothing.
        if (v == mIvBack) {
            finish();
        }
    }
}
