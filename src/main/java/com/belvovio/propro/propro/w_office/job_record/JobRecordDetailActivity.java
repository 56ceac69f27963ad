/*
 * Shows one job record's detail and its copy-reader list, both fetched by
 * JobRecordDetailPresenter. The "id" and "type" intent extras drive the fetch. The presenter
 * reports back through start, empty, success and failed, which switch mLoadingLayout between
 * loading, empty, content and a message, and through showDetail, which fills the text fields. The
 * read-over button opens a JobReadOverMsgDialog. When getDate later receives "success", it reloads
 * the detail, hides the button and broadcasts "action.refreshList".
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.dialog.JobReadOverMsgDialog;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

public class JobRecordDetailActivity extends Activity implements JobRecordDetailView,View.OnClickListener,IDNotifyListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_job_record_type)
    TextView mTvJobRecordType;
    @Bind(R.id.tv_job_record_name)
    TextView mTvJobRecordName;
    @Bind(R.id.tv_job_record_time)
    TextView mTvJobRecordTime;
    @Bind(R.id.tv_job_record_perusal)
    TextView mTvJobRecordPerusal;
    @Bind(R.id.tv_job_record_isreadover)
    TextView mTvJobRecordIsreadover;
    @Bind(R.id.tv_summary)
    TextView mTvSummary;
    @Bind(R.id.tv_plan)
    TextView mTvPlan;
    @Bind(R.id.rclv_copy_reader)
    RecyclerView mRclvCopyReader;
    @Bind(R.id.bt_read_over)
    Button mBtReadOver;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private JobRecordDetailPresenter mJobRecordDetailPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_record_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtReadOver.setOnClickListener(this);
        // Created only after binding, because presenter.showDetail calls view.start at once, and
        // start uses mLoadingLayout.
        mJobRecordDetailPresenter = new JobRecordDetailPresenter(this,this);
        mJobRecordDetailPresenter.showDetail(mRclvCopyReader,getIntent().getStringExtra("id"),getIntent().getStringExtra("type"), AppConstants.userId(this));
        // The "type" extra must be present, because equals is called on it; only "1" shows the
        // read-over button.
        if(getIntent().getStringExtra("type").equals("1")){
            mBtReadOver.setVisibility(View.VISIBLE);
        }else{
            mBtReadOver.setVisibility(View.GONE);
        }
        // Registers this activity under the "JobReadOverMsgDialog" key so that getDate can be
        // reached through IDNotifyListener.
        AppConstants.setNotifyListener("JobReadOverMsgDialog",this);
        // Tapping the layout's state view, for example after a network error message, repeats the
        // request with the intent's original type, not the "4" that getDate uses.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJobRecordDetailPresenter.showDetail(mRclvCopyReader,getIntent().getStringExtra("id"),getIntent().getStringExtra("type"), AppConstants.userId(JobRecordDetailActivity.this));

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if(v == mBtReadOver){
            new JobReadOverMsgDialog(this,getIntent().getStringExtra("id")).show();
        }
    }

    @Override
    public void start() {
            mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
            mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void showDetail(String type, String name, String time, String perusal, String isReadOver, String summary, String plan) {
        // Type codes "1", "2" and "3" map to daily, weekly and monthly report labels; isReadOver
        // "0" and "1" map to not-reviewed and reviewed. Any other code leaves the field's previous
        // text unchanged.
        if(type.equals("1")){
            mTvJobRecordType.setText("日报");
        }else if(type.equals("2")){
            mTvJobRecordType.setText("周报");
        }else if(type.equals("3")){
            mTvJobRecordType.setText("月报");
        }
        mTvJobRecordName.setText(name);
        mTvJobRecordTime.setText(time);
        mTvJobRecordPerusal.setText(perusal);
        if(isReadOver.equals("0")){
            mTvJobRecordIsreadover.setText("未批阅");
        }else if(isReadOver.equals("1")){
            mTvJobRecordIsreadover.setText("已批阅");
        }
        mTvSummary.setText(summary);
        mTvPlan.setText(plan);
    }

    @Override
    public void getDate(String tag, Object info) {
        // Reacts only to the "success" tag and ignores info. It reloads with the fixed type "4"
        // instead of the intent's type, and the broadcast lets any receiver registered for
        // "action.refreshList" update itself.
        if(tag.equals("success")){
            mJobRecordDetailPresenter.showDetail(mRclvCopyReader,getIntent().getStringExtra("id"),"4",AppConstants.userId(this));
            mBtReadOver.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("action.refreshList");
            sendBroadcast(intent);
        }
    }
}
