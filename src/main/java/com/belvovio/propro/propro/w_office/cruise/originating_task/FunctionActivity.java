/*
 * Shows function groups as a horizontal strip and the chosen group's matters as a vertical list,
 * then returns the picked matter to the screen that opened it. onCreate wires clicks and asks
 * FunctionPresenter for the groups with the user token, and the presenter reports back through
 * start, success, failed or failureToken. success builds both adapters and only then attaches item
 * listeners, since those listeners use both adapters. Picking a group swaps the matter list, and
 * picking a matter stores its String array in function, which submit forwards to the notify
 * listener named by the intent's source extra.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.FunctionChooseAdapter;
import com.belvovio.propro.propro.adapter.FunctionDepartAdapter;
import com.belvovio.propro.propro.bean.FunctionChild;
import com.belvovio.propro.propro.bean.FunctionGroup;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FunctionActivity extends BaseActivity implements FunctionView,View.OnClickListener{
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_function_submit) TextView mTvFunctionSubmit;
    @Bind(R.id.rclv_function_depart) RecyclerView mRclvFunctionDepart;
    @Bind(R.id.rclv_function_matter) RecyclerView mRclvFunctionMatter;
    private FunctionPresenter mFunctionPresenter;
    private List<FunctionGroup> mFunctionGroups = new ArrayList<>();
    /**
     * Empty until a matter is tapped; submit checks its length to tell whether anything was
     * chosen.
     */
    private String[] function = new String[]{};
    private List<FunctionChild> mFunctionChildren = new ArrayList<>();
    private FunctionDepartAdapter mFunctionDepartAdapter;
    private FunctionChooseAdapter mFunctionChooseAdapter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvFunctionSubmit.setOnClickListener(this);
        // The activity is both the Context and the FunctionView the presenter calls back.
        mFunctionPresenter = new FunctionPresenter(this,this);
        //初始化请求数据dialog
        dialog = new RequestLoadingDialog(this);
        // The dialog must exist before this, because the presenter calls start, which shows it, as
        // soon as the request begins.
        initData();
    }
    private void initData() {
        mFunctionPresenter.getFunction(AppConstants.userToken(this));
    }

    @Override
    public void onClick(View view) {
        if(view == mIvBack) {
            finish();
        } else if(view == mTvFunctionSubmit) {
            if(function.length==0) {
                ToastUtil.showToast(this,"请先选择职能、事项");
            } else {
                // Only these two source values send a result; any other source leaves the screen
                // open and does nothing.
                if(getIntent().getStringExtra("source").equals("OriginatingTaskActivity")) {
                    AppConstants.getNotifyListener("OriginatingTaskActivity")
                            .getDate("functionSuccess",function);
                    finish();
                }else if(getIntent().getStringExtra("source").equals("CruiseRecordTermActivity")){
                    AppConstants.getNotifyListener("CruiseRecordTermActivity")
                            .getDate("functionSuccess",function);
                    finish();
                }
            }
        }
    }

    @Override
    public void start() {
        dialog.show();
    }

    @Override
    public void success(List<FunctionGroup> mFunctionGroups) {
        dialog.dismiss();
        this.mFunctionGroups = mFunctionGroups;
        // With no groups, mFunctionChildren keeps its earlier value (an empty list on first load),
        // so the matter list starts empty.
        if(mFunctionGroups.size()==0) {
            ToastUtil.showToast(this,"暂无相关数据");
        } else {
            mFunctionChildren = mFunctionGroups.get(0).getFunctionList();
        }

        mFunctionDepartAdapter = new FunctionDepartAdapter(this,mFunctionGroups);
        // The group strip scrolls only sideways; vertical scrolling is turned off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclvFunctionDepart.setLayoutManager(linearLayoutManager);
        mRclvFunctionDepart.setAdapter(mFunctionDepartAdapter);

        mFunctionChooseAdapter = new FunctionChooseAdapter(this,mFunctionChildren);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvFunctionMatter.addItemDecoration(new MyDecoration(this,0,1,R.color.line));
        mRclvFunctionMatter.setLayoutManager(manager);
        mRclvFunctionMatter.setAdapter(mFunctionChooseAdapter);
        // Listeners are set here rather than in onCreate because the adapters only exist after
        // data arrives.
        onClickDepart();
    }
    private void onClickDepart() {
        mFunctionDepartAdapter.setOnItemClickListener(new FunctionDepartAdapter.OnItemClickListener() {
            @Override public void onItemClick(RecyclerView parent, View view, int position,
                String groupId) {
                // position indexes mFunctionGroups, the same list the group adapter shows, so
                // tapping group 2 loads the matters of mFunctionGroups.get(2); setClicks marks
                // that group as selected.
                mFunctionChooseAdapter.refresh(mFunctionGroups.get(position).
                    getFunctionList());
                mFunctionDepartAdapter.setClicks(position);
            }
        });
        mFunctionChooseAdapter.setOnItemClickListener(new FunctionChooseAdapter.OnItemClickListener() {
            @Override public void onItemClick(RecyclerView parent, View view, int position,String[] function) {
                mFunctionChooseAdapter.setClicks(position);
                // The selection survives a group switch: function keeps the last tapped matter
                // until another one is tapped.
                FunctionActivity.this.function = function;
            }
        });
    }
    @Override
    public void failed(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        dialog.dismiss();
        ToastUtil.showToast(this,msg);
        // After the message is shown the screen hands off to ExitUtil.exit; the presenter sends a
        // 403 response here.
        ExitUtil.exit(this,this);
    }
}
