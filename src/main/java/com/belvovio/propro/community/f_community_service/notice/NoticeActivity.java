/*
 * Shows the paged property notice list and drives NoticePresenter as its NoticeView. page holds
 * the last page requested: each path that reloads from the start sets it to 1 and calls
 * showNoticeList, while reaching the end of the list increments it and calls LoadMoreNoticeList.
 * The presenter's callbacks switch the LoadingLayout between its loading, empty, content and error
 * states, and an expired token leaves the screen through ExitUtil.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * Proprietor Notice Activity
 * 物业公告
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener, NoticeView {
    //公告列表
    @Bind(R.id.xrclv_notice)
    XRecyclerView mXrclvNotice;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    private NoticePresenter mNoticePresenter;
    /**
     * Starts at 1 to match the first request sent from onCreate.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must come after setContentView and before any use of the bound fields below.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        //请求接口
        mNoticePresenter = new NoticePresenter(this, this);
        //公告列表
        mNoticePresenter.showNoticeList(mXrclvNotice, AppConstants.userToken_Community(this), "1", "10");
        //设置点击事件
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error state retries from the first page and drops whatever page
                // count had been reached.
                page = 1;
                mNoticePresenter.showNoticeList(mXrclvNotice, AppConstants.userToken_Community(NoticeActivity.this), page + "", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mNoticePresenter.showNoticeList(mXrclvNotice, AppConstants.userToken_Community(NoticeActivity.this), page + "", "10");
            }
        });
        //刷新和加载更多
        mXrclvNotice.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mNoticePresenter.showNoticeList(mXrclvNotice, AppConstants.userToken_Community(NoticeActivity.this), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, so the request asks for the page after the last one
                // loaded.
                page++;
                mNoticePresenter.LoadMoreNoticeList(mXrclvNotice, AppConstants.userToken_Community(NoticeActivity.this), page + "", "10");
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    //开始
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    //空的
    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    //成功
    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    //失败
    @Override
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: loading page 3 fails, page drops back to 2, and the next scroll asks for
            // page 3 again. The load-more path in NoticePresenter leaves the indicator running on
            // failure, which is why refreshComplete is called here.
            page--;
            mXrclvNotice.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // A first-page failure replaces the list with the error state, whose click listener
        // reloads page 1.
        mLoadingLayout.showState(msg);
    }


    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(NoticeActivity.this, this);
    }
}
