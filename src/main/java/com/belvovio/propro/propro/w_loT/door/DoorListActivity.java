/*
 * Screen that lists door locks through a three-step chain: it asks the presenter for a ticket,
 * uses the ticket to look up a community node, then loads the doors for that node into the
 * refreshable list. Each step's success callback starts the next one, and each step's failure
 * callback puts the loading layout into its error state with the message. Tapping the loading
 * layout's empty or error state, or pulling to refresh, restarts the chain from the ticket step. A
 * token failure instead shows the message and hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_loT.door;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.MacUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

/**
 * @描述: 门列表
 */
public class DoorListActivity extends Activity implements View.OnClickListener, DoorListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private DoorListPresenter mDoorListPresenter;
    /**
     * Holds the ticket from the latest ticketSuccess so that getCommunitySuccess can pass it on to
     * the door request.
     */
    private String mTicket = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_list);
        Eyes.translucentStatusBar(this,false);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mDoorListPresenter = new DoorListPresenter(this, this);
        // Passes the stored user token, the mobile number and the device MAC. The ticket call
        // starts the chain and shows the loading state.
        mDoorListPresenter.getTicket(AppConstants.userToken(this),AppConstants.mobile(this), MacUtil.getMacFromHardware());
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoorListPresenter.getTicket(AppConstants.userToken(DoorListActivity.this),AppConstants.mobile(DoorListActivity.this), MacUtil.getMacFromHardware());
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoorListPresenter.getTicket(AppConstants.userToken(DoorListActivity.this),AppConstants.mobile(DoorListActivity.this), MacUtil.getMacFromHardware());
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDoorListPresenter.getTicket(AppConstants.userToken(DoorListActivity.this),AppConstants.mobile(DoorListActivity.this), MacUtil.getMacFromHardware());
            }

            // All doors arrive in one response, so loading more just shows the end-of-list note.
            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }
    }

    @Override
    public void ticketSuccess(String ticket,String uMac,String companyId,String serviceId) {
        // Assigned before the community request so the ticket is already in place when
        // getCommunitySuccess runs.
        mTicket = ticket;
        mDoorListPresenter.getCommunityInfo(ticket);
        // Saves the ticket, the user MAC and the two ids under the "door" preferences; companyId
        // holds the reply's nameId and serviceId holds its cpId. apply writes them in the
        // background.
        SharedPreferences.Editor editor = getSharedPreferences("door",MODE_PRIVATE).edit();
        editor.putString("ticket", ticket);
        editor.putString("uMac", uMac);
        editor.putString("companyId", companyId);
        editor.putString("serviceId", serviceId);
        editor.apply();
    }

    @Override
    public void ticketFailed(String error) {
        mLoadingLayout.showState(error);
    }

    @Override
    public void getCommunitySuccess(String nodeId, String nodeName) {
        mDoorListPresenter.showDoorInfo(mXrclv, mTicket, nodeId);
    }

    @Override
    public void getCommunityFailed(String error) {
        mLoadingLayout.showState(error);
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
    public void failed(String error) {
        mLoadingLayout.showState(error);
    }

    @Override
    public void failureToken(String error) {
        ToastUtil.showToast(this, error);
        ExitUtil.exit(this,this);
    }
}
