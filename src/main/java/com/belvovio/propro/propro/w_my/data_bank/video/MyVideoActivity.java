/*
 * Shows the user's shared videos in a pull-to-refresh list fetched through MyVideoPresenter, ten
 * per page with share class "2". The page field tracks the last page asked for. Refresh and the
 * taps on the empty and error views reset it to 1, while load-more increments it before
 * requesting. The presenter reports through start, empty, success and failed, which switch the
 * loading layout between its loading, empty, content and error states. A failed load-more rolls
 * page back, so the next load-more asks for the same page again.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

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
 * describe: 我的分享 视频
 */

public class MyVideoActivity extends BaseActivity implements View.OnClickListener, MyVideoView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MyVideoPresenter mMyVideoPresenter;
    /**
     * Pages are numbered from 1, matching the literal "1" used by the first load.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_my);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyVideoPresenter = new MyVideoPresenter(this, this);

        initData();

    }

    private void initData() {
        // The first load uses "1" directly; page already holds 1 at this point.
        mMyVideoPresenter.showMyVideoShare(mXrclv,AppConstants.userToken(this),"2","1","10");

        // Tapping the empty view reloads from page 1 and discards any later page count.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyVideoPresenter.showMyVideoShare(mXrclv,AppConstants.userToken(MyVideoActivity.this),"2","1","10");
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyVideoPresenter.showMyVideoShare(mXrclv,AppConstants.userToken(MyVideoActivity.this),"2","1","10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyVideoPresenter.showMyVideoShare(mXrclv,AppConstants.userToken(MyVideoActivity.this),"2",page+"","10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, for example from 1 to 2, so a failure must undo
                // it; failed() does that.
                page++;
                mMyVideoPresenter.LoadMoreMyVideoShare(mXrclv,AppConstants.userToken(MyVideoActivity.this),"2",page+"","10");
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
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // A failure on the first page replaces the list with the error view; tapping it reloads
        // page 1 through the state click listener.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this,message);
        // Reached when the presenter reports a token failure; the message is shown before
        // ExitUtil.exit is called.
        ExitUtil.exit(this,this);
    }

}
