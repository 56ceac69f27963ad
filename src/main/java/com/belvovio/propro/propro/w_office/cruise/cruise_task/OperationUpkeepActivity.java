/*
 * Shows the maintenance items for one task and device, lets the user pick a result for each, and
 * hands the completed results back as JSON. onCreate binds the views and then asks
 * OperationUpkeepPresenter for the details, using the intent's taskId and objectCode. The
 * presenter answers through start, show, success, failed or failureToken. show builds the adapter,
 * and the submit button reads results from that adapter, so submitting does nothing until data has
 * arrived.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.UpkeepMyDetailAdapter;
import com.belvovio.propro.propro.bean.MyUpkeepTaskValueArray;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class OperationUpkeepActivity extends BaseActivity implements View.OnClickListener,OperationUpkeepView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_mytask_name)
    TextView mTvMytaskName;
    @Bind(R.id.tv_mytask_device_num)
    TextView mTvMytaskDeviceNum;
    @Bind(R.id.xrclv)
    RecyclerView mXrclv;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;

    private OperationUpkeepPresenter mOperationUpkeepPresenter;
    private RequestLoadingDialog dialog;
    private UpkeepMyDetailAdapter mUpkeepMyDetailAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_upkeep);
        // Binding must come before the click listeners below, because the bound fields stay null
        // until this call.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mOperationUpkeepPresenter=new OperationUpkeepPresenter(this,this);
        dialog=new RequestLoadingDialog(this);

        // The request goes out immediately, and the presenter calls start synchronously, so the
        // dialog created above must already exist.
        mOperationUpkeepPresenter.showOperationDetail(AppConstants.userToken(this),getIntent().getStringExtra("taskId"),getIntent().getStringExtra("objectCode"));
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }else if (v==mBtSubmit){
            // A null adapter means show has not run yet, so there are no results to submit.
            if (mUpkeepMyDetailAdapter==null){
                return;
            }
            List<MyUpkeepTaskValueArray> myUpkeepTaskValueArrays=mUpkeepMyDetailAdapter.resultValueArray();
            // Every item needs a result: one empty result_value stops the submit with a toast, and
            // nothing is sent.
            for (int m = 0; m <myUpkeepTaskValueArrays.size() ; m++) {
                if (myUpkeepTaskValueArrays.get(m).getResult_value().equals("")){
                    ToastUtil.showToast(this,"操作结果填写完整");
                    return;
                }
            }

            String postResult=new Gson().toJson(myUpkeepTaskValueArrays);

            // The JSON array goes to the listener registered under "TaskDisposeActivity" with the
            // key "operationSuccess", and this screen then closes.
            AppConstants.getNotifyListener("TaskDisposeActivity").getDate("operationSuccess",postResult);
            finish();
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success() {
        dialog.dismiss();
    }

    @Override
    public void show(final String taskId,String deviceName, String deviceCode, List<OperationUpkeepResult> operationUpkeepResults) {
        mTvMytaskName.setText(deviceName);
        mTvMytaskDeviceNum.setText(deviceCode);

        // The adapter callback is left empty; results are instead pulled from resultValueArray
        // when submit is pressed.
        mUpkeepMyDetailAdapter=new UpkeepMyDetailAdapter(this, operationUpkeepResults, new UpkeepMyDetailAdapter.MyCheckListener() {
            @Override
            public void getResultAll(List<MyUpkeepTaskValueArray> myUpkeepTaskValueArrays) {
            }
        });
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXrclv.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mXrclv.setLayoutManager(layoutManager);
        mXrclv.setAdapter(mUpkeepMyDetailAdapter);
    }

    /**
     * Server and network failures both end the loading dialog here; the presenter supplies the
     * message text.
     */
    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
        dialog.dismiss();
    }

    @Override
    public void failureToken(String message) {
        dialog.dismiss();
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }

}
