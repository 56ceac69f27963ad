/*
 * Shows the detail of one cruise record, identified by the "detailId" intent extra. onCreate binds
 * the views and builds a CruiseRecordDetailPresenter, initData asks it for the record, and the
 * presenter then calls start followed by showDetail, failed or failureToken on this activity. A
 * RequestLoadingDialog appears in start and is dismissed by each of the other three callbacks.
 * showDetail fills the header texts and builds a non-scrolling list of the dispose records.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class CruiseRecordDetailActivity extends BaseActivity implements View.OnClickListener, CruiseRecordDetailView{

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
    @Bind(R.id.tv_matter_type)
    TextView mTvMatterType;

    private RequestLoadingDialog dialog;


    private CruiseRecordDetailPresenter mCruiseRecordDetailPresenter;
    private TaskDisposeAdapter mTaskDisposeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruise_record_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        dialog =new RequestLoadingDialog(this);
        mCruiseRecordDetailPresenter = new CruiseRecordDetailPresenter(this,this);
        initData();
    }

    private void initData() {

        // The token goes out as a request header and detailId as a query parameter; both are read
        // here once per onCreate.
        mCruiseRecordDetailPresenter.getDispose(AppConstants.userToken(this),getIntent().getStringExtra("detailId"));

    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack)
        {
            this.finish();
        }
    }

    @Override
    public void start() {
        dialog.show();
    }


    @Override
    public void showDetail(String location_name, String task_title, String matter_name, String matter_code, String matter_type_text, List<TaskDisposeRecord> taskDisposeRecords) {
        dialog.dismiss();
        // Location and task title share one text view, joined as "location/title".
        mTvDisposeLocation.setText(location_name + "/" + task_title);
        mTvDisposeMatter.setText(matter_name);
        mTvDisposeCode.setText(matter_code);
        mTvMatterType.setText(matter_type_text);
        // With no records mRlayRecord is hidden and the status and time views are not set;
        // otherwise both come from the last record, for example index 2 of a three-item list.
        if(taskDisposeRecords.isEmpty())
        {
            mRlayRecord.setVisibility(View.GONE);
        }
        else {
            mTvDisposeStatus.setText(taskDisposeRecords.get(taskDisposeRecords.size() - 1).getTask_state_text());
            mTvDisposeTime.setText(taskDisposeRecords.get(taskDisposeRecords.size() - 1).getCreate_time());
        }

        mTaskDisposeAdapter = new TaskDisposeAdapter(this, this,taskDisposeRecords);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView never
        // scrolls its records by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Decorations pile up, one per showDetail call; initData requests the detail once per
        // onCreate, so only one is added.
        mXrclv.addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        mXrclv.setLayoutManager(linearLayoutManager);
        mXrclv.setAdapter(mTaskDisposeAdapter);

    }

    @Override
    public void failed(String message) {
        // Failures dismiss the dialog and only show a toast, leaving the screen open.
        dialog.dismiss();
        ToastUtil.showToast(this,message);

    }

    @Override
    public void failureToken(String message) {
        // A "403" from the presenter ends here: toast first, then ExitUtil.exit.
        dialog.dismiss();
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }
}
