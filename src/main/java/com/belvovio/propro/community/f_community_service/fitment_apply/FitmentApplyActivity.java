/*
 * List screen for the user's renovation application records, loaded ten at a time, with
 * pull-to-refresh, load-more, retry from the loading layout, and a button that opens
 * AddFitmentActivity. It registers itself as a notify listener under "FitmentApplyActivity", so a
 * successful application reloads the list. FitmentApplyPresenter does the loading and reports back
 * through start, empty, success and failed. The page field tracks the last page requested and is
 * set back to 1 before every first-page load.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 装修申请
 */

public class FitmentApplyActivity extends BaseActivity implements View.OnClickListener, FitmentApplyView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_button)
    TextView mTvButton;
    @Bind(R.id.rclv)
    XRecyclerView mRclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private FitmentApplyPresenter mFitmentApplyPresenter;
    /**
     * One-based index of the last page requested; each request sends it as a string, with page
     * size "10".
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        ButterKnife.bind(this);
        // Registered before any request, so that AddFitmentActivity can find this screen by tag
        // when an application succeeds.
        AppConstants.setNotifyListener("FitmentApplyActivity", this);

        mIvBack.setOnClickListener(this);
        mTvButton.setOnClickListener(this);

        mTvTitle.setText("装修申请记录");
        mTvButton.setText("我要申请");

        mFitmentApplyPresenter = new FitmentApplyPresenter(this, this);
        //刷新数据
        mFitmentApplyPresenter.showFitmentList(mRclv, AppConstants.userToken_Community(this), AppConstants.userId_Community(this), "1", "10");

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page here means a later load-more after a retry asks for page 2, not a
                // stale higher page.
                page = 1;
                //重新加载数据
                mFitmentApplyPresenter.showFitmentList(mRclv, AppConstants.userToken_Community(FitmentApplyActivity.this), AppConstants.userId_Community(FitmentApplyActivity.this), "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                //重新加载数据
                mFitmentApplyPresenter.showFitmentList(mRclv, AppConstants.userToken_Community(FitmentApplyActivity.this), AppConstants.userId_Community(FitmentApplyActivity.this), "1", "10");
            }
        });

        mRclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                //刷新数据
                mFitmentApplyPresenter.showFitmentList(mRclv, AppConstants.userToken_Community(FitmentApplyActivity.this), AppConstants.userId_Community(FitmentApplyActivity.this), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. If the request fails, failed() decrements it, so
                // the same page is asked for again: a failed page 3 sets page back to 2, and the
                // next load-more requests 3 again.
                page++;
                //加载更多
                mFitmentApplyPresenter.loadMoreFitmentList(mRclv, AppConstants.userToken_Community(FitmentApplyActivity.this), AppConstants.userId_Community(FitmentApplyActivity.this), page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvButton) {
            // No result is expected back from the add screen; this list refreshes through getDate
            // instead.
            startActivity(new Intent(this, AddFitmentActivity.class));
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
    public void failed(String errorMsg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mRclv.refreshComplete();
            ToastUtil.showToast(this, errorMsg);
            return;
        }
        // A first-page failure has no loaded list to keep, so the message replaces the content in
        // the loading layout.
        mLoadingLayout.showState(errorMsg);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String tag, Object data) {
        // Only the "success" tag, which AddFitmentActivity sends after an accepted application,
        // triggers a reload. Other tags are ignored, and data is not read.
        if (tag.equals("success")) {
            page = 1;
            //发送成功刷新列表
            mFitmentApplyPresenter.showFitmentList(mRclv, AppConstants.userToken_Community(FitmentApplyActivity.this), AppConstants.userId_Community(FitmentApplyActivity.this), "1", "10");
        }
    }
}
