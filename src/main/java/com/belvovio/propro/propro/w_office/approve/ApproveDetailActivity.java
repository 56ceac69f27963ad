/*
 * Shows one approval item. A presenter loads it by the intent's "id" extra and calls back success,
 * failed or failureToken. These fill the header, two non-scrolling lists and the refuse/agree bar.
 * The intent's "type" extra shows that bar for "1" and hides it for "2". Both buttons open
 * ApproveResultActivity with the process id and the step id from the last success. The activity
 * registers itself under "ApproveDetailActivity"; a "success" notification hides the bar and
 * reloads the item. When a type-"1" screen closes, it asks "ApproveFragment" to refresh.
 */
package com.belvovio.propro.propro.w_office.approve;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.adapter.ApproveDetailFlowAdapter;
import com.belvovio.propro.propro.adapter.ApproveDetailInfoAdapter;
import com.belvovio.propro.propro.bean.ApproveDetailFlow;
import com.belvovio.propro.propro.bean.ApproveDetailInfo;
import com.belvovio.propro.propro.w_office.approve.approve.ApproveResultActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class ApproveDetailActivity extends BaseActivity implements View.OnClickListener, ApproveDetailView,IDNotifyListener {

    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.rclv_approve_info) RecyclerView mRclvApproveInfo;
    @Bind(R.id.rclv_approve_flow) RecyclerView mRclvApproveFlow;

    @Bind(R.id.iv_face) ImageView mIvFace;
    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.tv_status) TextView mTvStatus;

    @Bind(R.id.tv_approve_refuse) TextView mTvApproveRefuse;
    @Bind(R.id.tv_approve_agree) TextView mTvApproveAgree;
    @Bind(R.id.rlay_approve_operation) RelativeLayout mRlayApproveOperation;

    private ApproveDetailPresenter mApproveDetailPresenter;
    /**
     * Set by success. It stays an empty string until the first load completes, so a button tapped
     * before then sends "" as the stepId.
     */
    private String mStepId = "";
    /**
     * addItemDecoration adds another divider on each call. This flag keeps reloads through getDate
     * from stacking dividers on the info list.
     */
    private boolean mDecorationAdded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_detail);
        ButterKnife.bind(this);
        // Registers this instance under the key, so notifications sent to it reach getDate.
        AppConstants.setNotifyListener("ApproveDetailActivity",this);

        mIvBack.setOnClickListener(this);
        mTvApproveRefuse.setOnClickListener(this);
        mTvApproveAgree.setOnClickListener(this);

        // The presenter gets this activity both as its context and as the view it reports back to.
        mApproveDetailPresenter = new ApproveDetailPresenter(this,this);

        // The "type" extra is dereferenced without a null check, so the intent must carry it. A
        // value other than "1" or "2" leaves the bar at its layout default.
        if(getIntent().getStringExtra("type").equals("1")){
            mRlayApproveOperation.setVisibility(View.VISIBLE);
        }else if(getIntent().getStringExtra("type").equals("2")){
            mRlayApproveOperation.setVisibility(View.GONE);
        }
        mApproveDetailPresenter.showDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Only the type-"1" screen, the one that shows the refuse/agree bar, asks the list to
        // refresh on close.
        if(getIntent().getStringExtra("type").equals("1")) {
            AppConstants.getNotifyListener("ApproveFragment").getDate("refresh",null);
        }
    }

    /**
     * Called on every load, including reloads from getDate. It builds new adapters and layout
     * managers each time, so both lists always show the latest data.
     */
    @Override
    public void success(String stepId,String title, String faceUrl, String name, String status, List<ApproveDetailInfo> infoList, List<ApproveDetailFlow> flowList) {
        this.mStepId = stepId;
        mTvTitle.setText(title);
        mTvName.setText(name);
        Glide.with(this).load(faceUrl).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvStatus.setText(status);

        //第一部分
        ApproveDetailInfoAdapter infoAdapter = new ApproveDetailInfoAdapter(this,this, infoList);
        // Vertical scrolling is turned off, so the list does not scroll on its own. The flow list
        // below does the same.
        LinearLayoutManager infoManage = new LinearLayoutManager(ApproveDetailActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        infoManage.setOrientation(LinearLayoutManager.VERTICAL);
        if (!mDecorationAdded) {
            mRclvApproveInfo.addItemDecoration(new MyDecoration(this,0,1, R.color.line));
            mDecorationAdded = true;
        }
        mRclvApproveInfo.setLayoutManager(infoManage);
        mRclvApproveInfo.setAdapter(infoAdapter);

        //第二部分
        ApproveDetailFlowAdapter flowAdapter = new ApproveDetailFlowAdapter(this, flowList);
        LinearLayoutManager flowManage = new LinearLayoutManager(ApproveDetailActivity.this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        flowManage.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvApproveFlow.setLayoutManager(flowManage);
        mRclvApproveFlow.setAdapter(flowAdapter);
    }

    /**
     * Hides the refuse/agree bar, so no decision can be sent for an item that failed to load.
     */
    @Override
    public void failed(String message) {
        ToastUtil.showToast(this,message);
        mRlayApproveOperation.setVisibility(View.GONE);
    }

    @Override
    public void failureToken(String message) {
        // Token failure: the message is shown first, then ExitUtil.exit is handed this activity
        // twice, as its two arguments.
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }

    @Override
    public void onClick(View v) {
        if(v == mIvBack){
            finish();
        }else if(v == mTvApproveRefuse){
            // Both buttons send the same extras and differ only in "type" ("refuse" or "agree").
            // processId comes straight from this activity's own "id" extra.
            Intent intent = new Intent(this,ApproveResultActivity.class);
            intent.putExtra("type","refuse");
            intent.putExtra("processId",getIntent().getStringExtra("id"));
            intent.putExtra("stepId",mStepId);
            startActivity(intent);
        }else if(v == mTvApproveAgree){
            Intent intent = new Intent(this,ApproveResultActivity.class);
            intent.putExtra("type","agree");
            intent.putExtra("processId",getIntent().getStringExtra("id"));
            intent.putExtra("stepId",mStepId);
            startActivity(intent);
        }
    }


    @Override
    public void getDate(String type, Object object) {
        // Only "success" is acted on; other types are ignored. The bar is hidden before the
        // reload, and success never sets it visible, so it stays hidden after the decision.
        if (type.equals("success")) {
            mRlayApproveOperation.setVisibility(View.GONE);
            mApproveDetailPresenter.showDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
        }
    }
}
