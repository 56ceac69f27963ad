/*
 * Shows a paged list of notices with pull-to-refresh and load-more. The activity keeps the page
 * number and the presenter keeps the items. Page one is requested at start, on a tap on the error
 * or empty state, and on pull-down. Load-more raises the page and asks for the next one. Every
 * request uses a page size of 10. Presenter callbacks switch the loading layout. A failed page
 * request after the first undoes the page increase instead of covering the list.
 */
package com.belvovio.propro.propro.w_home_page.notice;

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

/**
 * 公告列表
 */
public class NoticeListActivity extends BaseActivity implements View.OnClickListener, NoticeListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_notice)
    XRecyclerView mRclvNotice;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * One-based number of the last page requested. It goes back to 1 whenever the list reloads
     * from the start.
     */
    private int page = 1;
    private NoticeListPresenter mNoticeListPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mNoticeListPresenter = new NoticeListPresenter(this, this);
        // Here page one is passed as the literal "1"; the page field already holds 1.
        mNoticeListPresenter.ShowNoticeList(mRclvNotice, AppConstants.userToken(this), "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mNoticeListPresenter.ShowNoticeList(mRclvNotice, AppConstants.userToken(NoticeListActivity.this), "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mNoticeListPresenter.ShowNoticeList(mRclvNotice, AppConstants.userToken(NoticeListActivity.this), "1", "10");
            }
        });
        mRclvNotice.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mNoticeListPresenter.ShowNoticeList(mRclvNotice, AppConstants.userToken(NoticeListActivity.this), 1 + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the first load-more asks for page 2.
                // ShowNoticeListFailed lowers it again if that request fails.
                page++;
                mNoticeListPresenter.SwipeRefreshList(mRclvNotice, AppConstants.userToken(NoticeListActivity.this), page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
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
    public void ShowNoticeListSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowNoticeListFailed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mRclvNotice.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // With page at 1, the error replaces the list, and tapping the error reloads page one.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // The message is shown before ExitUtil takes over.
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
