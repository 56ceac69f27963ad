/*
 * Shows the paged talent list. onCreate binds the views and asks TalentPoolListPresenter for page
 * 1, and the list's pull-to-refresh and load-more callbacks request page 1 again or the next page,
 * ten rows each. The presenter reports back through start, empty, success, failed and
 * failureToken, which switch the LoadingLayout between loading, empty, content and error states.
 * The page field is the shared cursor: it advances before a load-more request and steps back when
 * that request fails, so the same page is requested next time.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class TalentPoolListActivity extends BaseActivity implements View.OnClickListener, TalentPoolListView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    private TalentPoolListPresenter mTalentPoolListPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_list);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        mTalentPoolListPresenter = new TalentPoolListPresenter(this,this);

        initData();
    }

    private void initData() {
        // The first load passes "1" directly, matching page's starting value.
        mTalentPoolListPresenter.showCruiseList(mXrclv,AppConstants.userToken(this),"1","10");
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset so a later load-more continues from page 2.
                page =1;
                mTalentPoolListPresenter.showCruiseList(mXrclv,AppConstants.userToken(TalentPoolListActivity.this),page+"","10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. from 1 to 2, so failed can undo it if the
                // request fails.
                page++;
                mTalentPoolListPresenter.loadMoreCruiseList(mXrclv,AppConstants.userToken(TalentPoolListActivity.this),page+"","10");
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
    public void failed(String data) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, data);
            return;
        }
        // A failure on the first page replaces the list with an error state carrying the message.
        mLoadingLayout.showState(data);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // The message is shown first, then ExitUtil.exit receives this activity as both arguments.
        ExitUtil.exit(this, this);
    }
}
