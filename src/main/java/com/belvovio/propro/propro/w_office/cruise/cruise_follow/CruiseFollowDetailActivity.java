/*
 * Shows one cruise task's location, matter, id and dispose records, and can recall the task.
 * initData reads the "recall" and "taskId" extras from the intent, shows or hides the recall
 * button, and asks the presenter for the details. A RequestLoadingDialog is shown by start and by
 * a recall tap, and each other presenter callback dismisses it. A successful recall makes the list
 * screen, registered in AppConstants under CruiseFollowActivity's simple name, reload before this
 * screen closes.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.TaskDisposeAdapter;
import com.belvovio.propro.propro.bean.TaskDisposeRecord;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class CruiseFollowDetailActivity extends BaseActivity implements View.OnClickListener, CruiseFollowDetailView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_dispose_location)
    TextView mTvDisposeLocation;
    @Bind(R.id.tv_dispose_matter)
    TextView mTvDisposeMatter;
    @Bind(R.id.tv_dispose_code)
    TextView mTvDisposeCode;
    @Bind(R.id.tv_dispose_status)
    TextView mTvDisposeStatus;
    @Bind(R.id.tv_dispose_time)
    TextView mTvDisposeTime;
    @Bind(R.id.xrclv)
    RecyclerView mXrclv;
    @Bind(R.id.rlay_record)
    RelativeLayout mRlayRecord;
    @Bind(R.id.bt_recall)
    Button mBtRecall;
    private TaskDisposeAdapter mTaskDisposeAdapter;
    private CruiseFollowDetailPresenter mcCruiseFollowDetailPresenter;
    private RequestLoadingDialog dialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_follow_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtRecall.setOnClickListener(this);
        // The dialog must exist before initData, because the presenter may call start, which shows
        // it.
        dialog = new RequestLoadingDialog(this);
        mcCruiseFollowDetailPresenter = new CruiseFollowDetailPresenter(CruiseFollowDetailActivity.this, this);

        initData();
    }

    private void initData() {
        // Defaults to false, so the recall button stays hidden when the extra is missing.
        boolean recall = getIntent().getBooleanExtra("recall", false);
        if (recall) {
            mBtRecall.setVisibility(View.VISIBLE);
        } else {
            mBtRecall.setVisibility(View.GONE);
        }
        // The same "taskId" extra is sent again by a recall tap.
        mcCruiseFollowDetailPresenter.getDispose(AppConstants.userToken(this),
                getIntent().getStringExtra("taskId"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtRecall) {
            dialog.show();
            mcCruiseFollowDetailPresenter.recall(AppConstants.userToken(this),
                    getIntent().getStringExtra("taskId"));
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void showDetail(String buildingName, String realBuildingRoom, String matterName, String taskId, List<TaskDisposeRecord> recordList) {
        dialog.dismiss();

        // Location joins building and room with a slash, for example A with 101 gives A/101.
        mTvDisposeLocation.setText(buildingName + "/" + realBuildingRoom);
        mTvDisposeMatter.setText(matterName);
        mTvDisposeCode.setText(taskId);
        // With no records, the summary row is hidden; otherwise status and time come from the last
        // record in the list.
        if (recordList.isEmpty()) {
            mRlayRecord.setVisibility(View.GONE);
        } else {
            mTvDisposeStatus.setText(recordList.get(recordList.size() - 1).getTask_state_text());
            mTvDisposeTime.setText(recordList.get(recordList.size() - 1).getCreate_time());
        }
        // Each detail load builds a new adapter over recordList and a new layout manager.
        mTaskDisposeAdapter = new TaskDisposeAdapter(CruiseFollowDetailActivity.this, this, recordList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CruiseFollowDetailActivity.this) {
            @Override
            public boolean canScrollVertically() {
                //禁止列表自身纵向滚动
                return false;
            }
        };

        mXrclv.addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        mXrclv.setLayoutManager(layoutManager);
        mXrclv.setAdapter(mTaskDisposeAdapter);
    }

    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void recallSuccess(String msg) {
        dialog.dismiss();
        // Looks up the list activity by its simple name; getDate with "success" makes it reload
        // page 1 before this screen finishes.
        AppConstants.getNotifyListener(CruiseFollowActivity.class.getSimpleName()).getDate("success", null);
        finish();
    }

    @Override
    public void recallFailed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this, msg);

    }

    @Override
    public void failureToken(String msg) {
        // Dismissed before the toast and exit, so no dialog is left open on the closing screen.
        dialog.dismiss();
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
