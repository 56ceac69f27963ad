/*
 * Shows work orders under follow-up as a paged, pull-to-refresh list, with loading, empty and
 * error states drawn by a LoadingLayout. Every load goes through WorkFollowPresenter, which
 * reports back through the WorkFollowView callbacks implemented here. page holds the last page
 * asked for and is shared by the reload and load-more paths. A reload of page 1 is triggered by
 * onCreate, by the retry and empty taps, by pull-to-refresh, and by a "success" notification to
 * the listener registered under "WorkFollowActivity".
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 功能描述：工单跟进
 */
public class WorkFollowActivity extends BaseActivity implements View.OnClickListener, WorkFollowView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Built with this activity as view, context and activity, so its callbacks land on the methods
     * below.
     */
    private WorkFollowPresenter mWorkFollowPresenter;
    /**
     * Page number of the last request. Each reload resets it to 1, load-more raises it before
     * asking, and failed steps it back when a later page fails. For example, two load-mores ask
     * for pages 2 and 3; if page 3 fails, page drops to 2 and the next load-more asks for 3 again.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_follow);
        ButterKnife.bind(this);
        // Registering under this key lets getDate receive notifications and reload the list.
        AppConstants.setNotifyListener("WorkFollowActivity",this);
        mIvBack.setOnClickListener(this);
        mWorkFollowPresenter = new WorkFollowPresenter(this, this, this);
        initData();
    }

    /**
     * 初始化设置
     */
    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        // "4" reaches the presenter only as the type for its adapter; the request itself asks for
        // page 1 with 10 items.
        mWorkFollowPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(this), "4", "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page before the reload keeps a later load-more counting from 2.
                page = 1;
                mWorkFollowPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(WorkFollowActivity.this), "4", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWorkFollowPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(WorkFollowActivity.this), "4", "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // On this path page has just been set to 1, so page + "" sends the same "1" as the
                // other reload calls.
                mWorkFollowPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(WorkFollowActivity.this), "4", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                page++;
                // Only load-more appends to the list; every other path reloads page 1 and replaces
                // it.
                mWorkFollowPresenter.LoadMoreWorkOrderWaitingList(mXrclv, AppConstants.userToken(WorkFollowActivity.this), page + "", "10");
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
        // When the first page fails, the list area shows the error state, and its click listener
        // retries page 1.
        mLoadingLayout.showState(msg);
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
    public void failureToken(String msg) {
        // A 403 reply from the presenter ends up here: the message is shown first, then this
        // activity is passed to ExitUtil.exit.
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String type, Object object) {
        // Only the "success" type triggers a reload; other types and the object are ignored. A
        // null type would throw here.
        if (type.equals("success")) {
            page = 1;
            mWorkFollowPresenter.showWorkOrderWaitingList(mXrclv, AppConstants.userToken(this), "4", "1", "10");
        }
    }
}
