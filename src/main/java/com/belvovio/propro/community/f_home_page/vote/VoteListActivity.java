/*
 * Shows a paged list of votes with loading, empty and error states, and hands every fetch to
 * VoteListPresenter. The presenter reports back through the VoteListView callbacks start, empty,
 * success, failed and failureToken. The page counter is shared by the refresh, load-more and retry
 * paths and by the failure callback, which undoes a failed load-more step. The activity also
 * registers itself under the key "VoteListActivity", so that another screen can make it reload
 * from page one through getDate.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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

public class VoteListActivity extends BaseActivity implements View.OnClickListener, VoteListView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private VoteListPresenter mVoteListPresenter;

    /**
     * Page last requested, counted from 1; it is reset to 1 before each full reload and
     * incremented for each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_list);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Registered before the first load, so that a successful vote in VoteListDetailActivity
        // can reach this instance's getDate.
        AppConstants.setNotifyListener("VoteListActivity", this);

        mVoteListPresenter = new VoteListPresenter(this, this);

        initData();
    }

    private void initData() {
        mVoteListPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(this), "1", "10");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mVoteListPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(VoteListActivity.this), "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mVoteListPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(VoteListActivity.this), "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mVoteListPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(VoteListActivity.this), page + "", "10");

            }

            @Override
            public void onLoadMore() {
                // The page advances before the request is sent; if the request fails, failed
                // decrements it again. So with three pages loaded, a failed load-more returns page
                // to 3 and the next attempt asks for page 4 again.
                page++;
                mVoteListPresenter.loadMoreVoteList(mXrclv, AppConstants.userToken_Community(VoteListActivity.this), page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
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
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A failure on page one replaces the list with the error state, whose click listener
        // retries from page one.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String type, Object data) {
        if (type.equals("success")) {
            page = 1;
            mVoteListPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(this), page + "", "10");
        }
    }
}
