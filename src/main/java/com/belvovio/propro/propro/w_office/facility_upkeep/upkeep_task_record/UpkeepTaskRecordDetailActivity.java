/*
 * Shows the history detail of one upkeep task. The header texts come straight from the launching
 * Intent's string extras, while the result items, process steps and before/after photos come from
 * the server. onCreate binds the views, creates the loading dialog and the presenter, and then
 * initView asks the presenter for the detail using the "id" extra. The presenter answers through
 * UpkeepTaskRecordDetailView: start shows the dialog, and success, failed or failureToken then
 * dismisses it and either fills the lists and photos, shows a toast, or shows a toast and exits.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.UpkeepTaskRecordDetail_1_Adapter;
import com.belvovio.propro.propro.adapter.UpkeepTaskRecordDetail_2_Adapter;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.propro.bean.UpkeepRecordDetail;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.List;

public class UpkeepTaskRecordDetailActivity extends Activity implements View.OnClickListener, UpkeepTaskRecordDetailView {

    /**
     * Fields are package-private rather than private because the generated $$ViewBinder in the
     * same package assigns them directly.
     */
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
    @Bind(R.id.rclv_value_result)
    RecyclerView mRclvValueResult;
    @Bind(R.id.rcly_detail)
    RecyclerView mRclyDetail;
    @Bind(R.id.iv_upkeep_before)
    ImageView mIvUpkeepBefore;
    @Bind(R.id.iv_upkeep_after)
    ImageView mIvUpkeepAfter;
    /**
     * Created in onCreate with this activity as both the Context and the view, so all request
     * callbacks come back to this class.
     */
    private UpkeepTaskRecordDetailPresenter mUpkeepTaskRecordDetailPresenter;
    /**
     * Shown by start and dismissed in every result callback. It must exist before initView runs,
     * because getDetail calls start synchronously.
     */
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_record_detail);
        // Must run after setContentView and before any m* field is used; until then those fields
        // are null.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this, false);
        mIvBack.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
        mUpkeepTaskRecordDetailPresenter = new UpkeepTaskRecordDetailPresenter(this, this);
        initView();
    }

    private void initView() {
        // This call only queues the request, and its result arrives later through success or
        // failed. The text fields below are therefore filled from the extras straight away,
        // whatever the request returns.
        mUpkeepTaskRecordDetailPresenter.getDetail(AppConstants.userToken(this), getIntent().getStringExtra("id"));
        // getStringExtra returns null for an absent key, and setText with null shows empty text.
        mTvMytaskName.setText(getIntent().getStringExtra("task_name"));
        mTvMytaskDeviceName.setText(getIntent().getStringExtra("device_name"));
        mTvMytaskDeviceNum.setText(getIntent().getStringExtra("device_serial"));
        mTvMytaskDeviceSerial.setText(getIntent().getStringExtra("device_code"));
        mTvMytaskStartTime.setText(getIntent().getStringExtra("start_date"));
        mTvMytaskStopTime.setText(getIntent().getStringExtra("stop_date"));
        mTvMytaskCode.setText(getIntent().getStringExtra("maintain_code"));
        mTvMytaskCommunityName.setText(getIntent().getStringExtra("community_name"));// 小区名称
        mTvMytaskFloor.setText(getIntent().getStringExtra("device_position"));
        mTvMytaskStatus.setText(getIntent().getStringExtra("task_state_text"));
        mTvMytaskCycle.setText(getIntent().getStringExtra("cycle_name"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    /**
     * @param operationUpkeepResults 维护项目
     * @param upkeepRecordDetails    维护流程
     */
    @Override
    public void success(String before_pic, String after_pic, List<OperationUpkeepResult> operationUpkeepResults, List<UpkeepRecordDetail> upkeepRecordDetails) {
        // Both lists are handed unchanged to new adapters: the valueArray items feed the first
        // list and the detailList steps feed the second.
        dialog.dismiss();
        UpkeepTaskRecordDetail_1_Adapter adapterFirst = new UpkeepTaskRecordDetail_1_Adapter(this, operationUpkeepResults);
        UpkeepTaskRecordDetail_2_Adapter adapterSecond = new UpkeepTaskRecordDetail_2_Adapter(this, upkeepRecordDetails);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops this RecyclerView from scrolling its items vertically by
                // itself.
                return false;
            }
        };

        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRclvValueResult.addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        mRclvValueResult.setLayoutManager(layoutManager);
        mRclvValueResult.setAdapter(adapterFirst);
        //设置布局管理器
        LinearLayoutManager layoutManagerSecond = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Each RecyclerView gets its own LayoutManager instance, because one manager cannot be
        // attached to two RecyclerViews at once.
        layoutManagerSecond.setOrientation(OrientationHelper.VERTICAL);
        mRclyDetail.addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        mRclyDetail.setLayoutManager(layoutManagerSecond);
        mRclyDetail.setAdapter(adapterSecond);
        // Glide shows def_loading while each photo loads and def_loadfailed if loading fails,
        // center-crops the image and cross-fades it in. before_pic and after_pic are the
        // before_img and after_img strings from the server result.
        Glide.with(this).load(before_pic).centerCrop().placeholder(R.drawable.def_loading).error(R.drawable.def_loadfailed).crossFade().into(mIvUpkeepBefore);
        Glide.with(this).load(after_pic).centerCrop().placeholder(R.drawable.def_loading).error(R.drawable.def_loadfailed).crossFade().into(mIvUpkeepAfter);


    }

    @Override
    public void failed(String reason) {
        // Dismissing first keeps the loading dialog from staying on screen after a failure. reason
        // is either the server's message or one of the presenter's fixed texts.
        dialog.dismiss();
        ToastUtil.showToast(this, reason);
    }

    @Override
    public void failureToken(String message) {
        // Reached when the server answers with code "403". After the toast, ExitUtil.exit receives
        // this activity as both of its arguments.
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
