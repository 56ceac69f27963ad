/*
 * Shows the form for writing a daily, weekly or monthly work log, chosen by the "type" extra as 1,
 * 2 or 3. onCreate asks JobRecordWritePresenter to load the header, and the presenter answers
 * through the JobRecordWriteView methods to switch the loading layout and fill name, department
 * and period. The reviewer and copy recipients come back from contact-picker screens into
 * mReadoverId and mCopyReaderIds. Submit requires a reviewer and a summary before passing the
 * fields to the presenter, and a successful send closes the screen.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.chooseContactsUtil.MultiSelectContactsActivity;
import com.belvovio.propro.util.chooseContactsUtil.SingleSelectContactsActivity;

/**
 * 描述:日志填写界面
 * 日志类型 1,2,3为日，周，月
 */
public class JobRecordWriteActivity extends Activity implements View.OnClickListener,JobRecordWriteView{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_job_record_name)
    TextView mTvJobRecordName;
    @Bind(R.id.tv_job_record_depart)
    TextView mTvJobRecordDepart;
    @Bind(R.id.tv_job_record_time)
    TextView mTvJobRecordTime;
    @Bind(R.id.et_write_record_summary)
    EditText mEtWriteRecordSummary;
    @Bind(R.id.et_write_record_plan)
    EditText mEtWriteRecordPlan;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    @Bind(R.id.rlay_readover)
    RelativeLayout mRlayReadover;
    @Bind(R.id.rlay_copy_reader)
    RelativeLayout mRlayCopyReader;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_readover_name)
    TextView mTvReadoverName;
    @Bind(R.id.tv_copy_reader_name)
    TextView mTvCopyReaderName;


    /**
     * Created in onCreate with this activity as both view and context, so its callbacks update
     * this screen.
     */
    private JobRecordWritePresenter mJobRecordWritePresenter;
    /**
     * Holds the copy-recipient ids as returned by the multi-select screen. "[]" means none were
     * chosen, and the starting "" is sent unchanged if that picker is never used.
     */
    private String mCopyReaderIds="";
    /**
     * Single reviewer id; an empty value blocks submission.
     */
    private String mReadoverId="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_record_write);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayReadover.setOnClickListener(this);
        mRlayCopyReader.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
        // Only "1", "2" and "3" set a title; any other value keeps the layout's default text.
        if (getIntent().getStringExtra("type").equals("1")) {
            mTvTitle.setText("日报");
        }else if (getIntent().getStringExtra("type").equals("2")) {
            mTvTitle.setText("周报");
        }else if (getIntent().getStringExtra("type").equals("3")) {
            mTvTitle.setText("月报");
        }
        mJobRecordWritePresenter=new JobRecordWritePresenter(this,this);
        mJobRecordWritePresenter.initData(getIntent().getStringExtra("type"), AppConstants.userId(this));
        // Tapping the loading layout, for example in its error state, repeats the same header
        // request.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJobRecordWritePresenter.initData(getIntent().getStringExtra("type"), AppConstants.userId(JobRecordWriteActivity.this));
            }
        });
    }



    @Override
    public void onClick(View v) {
        if (v==mIvBack) {
            // peekDecorView can return null, so the keyboard is hidden only when a window token
            // exists.
            View view = getWindow().peekDecorView();
            if (view != null) {
                ( (InputMethodManager)   getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v==mRlayReadover) {
            Intent intent = new Intent(this, SingleSelectContactsActivity.class);
            // Request code 1 opens the single-pick screen for the reviewer, passing it a "type" of
            // "2".
            intent.putExtra("type", "2");
            startActivityForResult(intent,1);
        }else if (v==mRlayCopyReader) {
            Intent intent = new Intent(this, MultiSelectContactsActivity.class);
            startActivityForResult(intent,0);
        }else if(v==mBtSubmit){
            String type=getIntent().getStringExtra("type");
            String summary=mEtWriteRecordSummary.getText().toString().trim();
            String plan=mEtWriteRecordPlan.getText().toString().trim();
            Log.d("mBtSubmit",type+"###"+summary+"###"+plan+"###"+mReadoverId+" ###"+mCopyReaderIds+" ###");
            boolean isCanSubmit=true;  //是否可以提交
            // Plan and copy recipients are optional. For example, a summary of "  " trims to ""
            // and shows the toast instead of sending.
            if (mReadoverId.equals("")||summary.equals("")) {
                isCanSubmit=false;
            }
            if (isCanSubmit) {
                mJobRecordWritePresenter.submitJobRecord(AppConstants.userId(this),type,mReadoverId,summary,plan,"",mCopyReaderIds);
            }else {
                ToastUtil.showToast(this,"请填写完整日志信息");
            }
        }
    }






    /**
     * Results are told apart by resultCode, not requestCode. RESULT_OK carries copy recipients and
     * 20001 carries the reviewer. Any other code, such as a cancel, keeps the stored ids and hides
     * the reviewer label if no reviewer is set, or otherwise the copy label if the list is "[]".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK)   //抄送人的选取
        {
            Bundle b = data.getExtras();
            String chooseNames = b.getString("chooseNames");
            mTvCopyReaderName.setText(chooseNames);
            mCopyReaderIds = b.getString("chooseIds");
            // The returned list "[]" means nobody was picked, so the name label is hidden.
            if (mCopyReaderIds.equals("[]")) {
                mTvCopyReaderName.setVisibility(View.GONE);
            }else {
                mTvCopyReaderName.setVisibility(View.VISIBLE);
            }
        }else if (resultCode==20001){
            Bundle b = data.getExtras();
            String chooseName = b.getString("chooseName");
            mTvReadoverName.setText(chooseName);
            mReadoverId = b.getString("chooseId");
            if (mReadoverId.equals("")) {
                mTvReadoverName.setVisibility(View.GONE);
            }else {
                mTvReadoverName.setVisibility(View.VISIBLE);
            }
        }else {
            if (mReadoverId.equals("")) {
                mTvReadoverName.setText("");
                mTvReadoverName.setVisibility(View.GONE);
                mReadoverId="";
            }else if (mCopyReaderIds.equals("[]")){
                mTvCopyReaderName.setText("");
                mTvCopyReaderName.setVisibility(View.GONE);
                mCopyReaderIds="[]";
            }
        }
    }

    /**
     * start, empty, success and failed map the presenter's progress onto the loading layout's
     * loading, empty, content and error states.
     */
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
    public void initData(String staffName, String deptName, String cycleTime) {
        mTvJobRecordName.setText(staffName);
        mTvJobRecordDepart.setText(deptName);
        mTvJobRecordTime.setText(cycleTime);
    }

    /**
     * A successful send shows the server's message and closes the form. A failure keeps the form
     * open for another try.
     */
    @Override
    public void sendSuccess(String message) {
        ToastUtil.showToast(this,message);
        finish();
    }

    @Override
    public void sendFailed(String message) {
        ToastUtil.showToast(this,message);
    }
}
