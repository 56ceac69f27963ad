/*
 * Shows a user's gate opening records in a pull-to-refresh list backed by OpenGateRecordPresenter.
 * The presenter requests pages and reports progress back through the OpenGateRecordView callbacks,
 * which switch the LoadingLayout between loading, empty, content and error states. The activity
 * keeps the current page number: refresh and both retry taps reset it to 1 and reload the first
 * page, while scrolling to the end increments it and asks for the next page of ten.
 */
package com.belvovio.propro.community.f_intelligent.gate.open_gate_record;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class OpenGateRecordActivity extends Activity implements View.OnClickListener, OpenGateRecordView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    private OpenGateRecordPresenter mOpenGateRecordPresenter;

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Last page requested; it starts at 1 because onCreate loads page one straight away.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gate_record);
        Eyes.translucentStatusBar(this, false);
        // Binding must follow setContentView, which creates the views, and come before any use of
        // the bound fields such as mIvBack below.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        //RecyclerView初始化，我设置它排列方式为引用封装的纵向列表
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0,
                20, R.color.line));
        // The activity serves both as the Context for requests and as the view that receives the
        // state callbacks.
        mOpenGateRecordPresenter = new OpenGateRecordPresenter(this, this);
        mOpenGateRecordPresenter.showOpenGateRecordList(mXrclv,
                AppConstants.userId_Community(this),
                "1", "10");

        //为空布局设置加载监听
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting page keeps a later load-more in step with the reloaded first page.
                page = 1;
                mOpenGateRecordPresenter.showOpenGateRecordList(mXrclv, AppConstants.userId_Community(OpenGateRecordActivity.this), "1", "10");
            }
        });
        //加载布局中展示错误信息的textView监听
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mOpenGateRecordPresenter.showOpenGateRecordList(mXrclv, AppConstants.userId_Community(OpenGateRecordActivity.this), "1", "10");
            }
        });
        //为recyclerView设置刷新与上拉加载监听
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mOpenGateRecordPresenter.showOpenGateRecordList(mXrclv, AppConstants.userId_Community(OpenGateRecordActivity.this), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after the first page a load-more asks for
                // pageIndex "2", then "3", each with size 10.
                page++;
                mOpenGateRecordPresenter.loadMoreOpenGateRecordList(mXrclv, AppConstants.userId_Community(OpenGateRecordActivity.this),
                        page + "", "10");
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
