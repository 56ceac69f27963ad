/*
 * Shows one machine-room device's details and its inspection records, and lets the user open a
 * record-entry screen for it. onCreate binds the views, builds the presenter and asks it to load
 * details with the user token and the "id" extra. The presenter answers through showDetailSuccess,
 * showDetailFailed or failureToken. A "myOrderList" broadcast repeats the same load while the
 * activity exists. The room name from the latest successful load is passed on as the address.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.adapter.MachineRoomInfoInspectDetailRecordAdapter;
import com.belvovio.propro.propro.bean.InspectDetailRecordList;
import com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class InspectDetailActivity extends BaseActivity implements View.OnClickListener, InspectDetailView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null before that; they
     * carry no access modifier so the generated binder in this package can assign them.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.tv_machine_number)
    TextView mTvMachineNumber;
    @Bind(R.id.tv_machine_name)
    TextView mTvMachineName;
    @Bind(R.id.tv_machine_model)
    TextView mTvMachineModel;
    @Bind(R.id.tv_machine_project)
    TextView mTvMachineProject;
    @Bind(R.id.tv_machine_room)
    TextView mTvMachineRoom;
    @Bind(R.id.tv_machine_manufa_comp)
    TextView mTvMachineManufaComp;
    @Bind(R.id.tv_machine_time_out)
    TextView mTvMachineTimeOut;
    @Bind(R.id.tv_machine_time_use)
    TextView mTvMachineTimeUse;
    @Bind(R.id.tv_machine_time_guarantee)
    TextView mTvMachineTimeGuarantee;
    @Bind(R.id.tv_add_record)
    TextView mTvAddRecord;

    private InspectDetailPresenter mInspectDetailPresenter;
    /**
     * Holds the room name from the latest successful load; until one arrives it stays empty, and
     * that empty value is what a click on add record would send.
     */
    private String mAddress="";
    /**
     * showDetailSuccess runs on every reload, and each addItemDecoration call would stack another
     * spacing, so this flag limits it to one decoration.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_inspect_detail);
        // Binding must follow setContentView because the views are found in the content layout,
        // and must precede the listener calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvAddRecord.setOnClickListener(this);

        // The activity serves as both the Context for the request queue and the view that receives
        // the results.
        mInspectDetailPresenter=new InspectDetailPresenter(this,this);
        // The request is asynchronous, so the text views stay at their layout values until
        // showDetailSuccess is called.
        mInspectDetailPresenter.showDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("myOrderList");
        // Registered here and unregistered in onDestroy; the receiver field is set by its
        // initializer when the activity is constructed, so it is non-null at this point.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        // The launching intent must carry a "type" extra because equals is called on it directly;
        // "1" hides the add-record button, "2" shows it, and any other value keeps the layout's
        // default visibility.
        if(getIntent().getStringExtra("type").equals("1")){
            mTvAddRecord.setVisibility(View.GONE);
        }else if(getIntent().getStringExtra("type").equals("2")){
            mTvAddRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvAddRecord) {
            // Opens the record-entry screen with type "2", the stored room name as the address,
            // and the "deviceKey" extra passed through unchanged from this activity's intent.
            Intent intent=new Intent(this, ReparisInternalActivity.class);
            intent.putExtra("type", "2");
            intent.putExtra("address",mAddress);
            intent.putExtra("deviceKey",getIntent().getStringExtra("deviceKey"));
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter only holds "myOrderList", so the check passes for every delivered intent;
            // it reloads with the same token and the original "id" extra.
            if (action.equals("myOrderList")) {
                mInspectDetailPresenter.showDetail(AppConstants.userToken(InspectDetailActivity.this),getIntent().getStringExtra("id"));
            }
        }
    };

    @Override
    public void showDetailSuccess(String number, String name, String model, String projectName, String roomName, String manufaComp, String mintedTime, String useTime, String maintenTime, List<InspectDetailRecordList> list) {
        // Kept for onClick, which forwards it as the address of a new record.
        mAddress=roomName;
        mTvMachineNumber.setText(number);
        mTvMachineName.setText(name);
        mTvMachineModel.setText(model);
        mTvMachineProject.setText(projectName);
        mTvMachineRoom.setText(roomName);
        mTvMachineManufaComp.setText(manufaComp);
        mTvMachineTimeOut.setText(mintedTime);
        mTvMachineTimeUse.setText(useTime);
        mTvMachineTimeGuarantee.setText(maintenTime);

        if (!mDecorationAdded) {
            mRclv.addItemDecoration(new MyDecoration(this, 0, 10, R.color.background));
            mDecorationAdded = true;
        }
        // Each load builds a new adapter and layout manager around the list the presenter passes
        // in, which is the presenter's shared list object.
        MachineRoomInfoInspectDetailRecordAdapter adapter = new MachineRoomInfoInspectDetailRecordAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.setLayoutManager(linearLayoutManager);
        mRclv.setAdapter(adapter);
    }

    @Override
    public void showDetailFailed(String message) {
        ToastUtil.showToast(InspectDetailActivity.this, message);
    }

    @Override
    public void failureToken(String message) {
        // Reached when the server answers code 403; the message is shown before ExitUtil.exit is
        // called.
        ToastUtil.showToast(InspectDetailActivity.this, message);
        ExitUtil.exit(this,this);
    }
}
