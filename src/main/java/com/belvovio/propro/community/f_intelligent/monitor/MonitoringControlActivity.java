/*
 * Shows a paged three-column grid of monitoring items for the current user, delegating each fetch
 * to the presenter and switching the loading layout among loading, empty, content and error states
 * as the presenter calls back through the view interface. The page counter lives here: every full
 * reload sets it to 1, and load-more raises it before asking the presenter to append the next page
 * of ten.
 */
package com.belvovio.propro.community.f_intelligent.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class MonitoringControlActivity extends Activity implements MonitoringControlView, View.OnClickListener {

    @Bind(R.id.rclv)
    XRecyclerView mRclv;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private MonitoringControlPresenter mMonitoringControlPresenter;
    /**
     * Number of the last page requested; it goes 1 -> 2 -> 3 over two load-more gestures and back
     * to 1 on any reload.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout and every listener below uses these fields.
        ButterKnife.bind(this);
        //设置状态栏颜色
        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mTvTitle.setText("区域名");

        mMonitoringControlPresenter = new MonitoringControlPresenter(this, this);
        // The first load always asks for page 1 of size 10, matching the initial value of page.
        mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userId_Community(this) , "1" , "10");

        //重试点击事件
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the loading layout restart from page 1, so the next load-more asks for
                // page 2.
                page = 1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userId_Community(MonitoringControlActivity.this) , "1" , "10");
            }
        });
        //刷新点击事件
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userId_Community(MonitoringControlActivity.this) , "1" , "10");
            }
        });

        //XRecyclerView刷新
        mRclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userId_Community(MonitoringControlActivity.this) , page+"" , "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more after a reload asks for
                // page 2.
                page++;
                mMonitoringControlPresenter.loadMoreMonitoringList(mRclv, AppConstants.userId_Community(MonitoringControlActivity.this) , page+"" , "10");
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
        mLoadingLayout.showState(msg);
    }

}
