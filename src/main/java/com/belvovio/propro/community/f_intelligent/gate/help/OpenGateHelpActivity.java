/*
 * Shows a refreshable list of help entries loaded by OpenGateHelpPresenter and switches a
 * LoadingLayout between loading, empty, content and error states as the presenter calls back. The
 * same load runs at start, on a tap on the error or empty state, and on pull-to-refresh; load-more
 * never fetches. The activity serves both as the presenter's view and as the back button's click
 * listener.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class OpenGateHelpActivity extends Activity implements OpenGateHelpView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private OpenGateHelpPresenter mOpenGateHelpPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opengate_help);
        Eyes.translucentStatusBar(this, false);
        // Must run after setContentView so the views exist, and before mXrclv or mIvBack are used
        // below.
        ButterKnife.bind(this);

        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mIvBack.setOnClickListener(this);
        mOpenGateHelpPresenter = new OpenGateHelpPresenter(this, this);
        // First load; the presenter calls start before sending, so the loading state covers the
        // request.
        mOpenGateHelpPresenter.showOpenGateHelpList(mXrclv);

        // 再次请求
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenGateHelpPresenter.showOpenGateHelpList(mXrclv);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOpenGateHelpPresenter.showOpenGateHelpList(mXrclv);
            }
        });

        // XRecyclerView的刷新和加载更多
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOpenGateHelpPresenter.showOpenGateHelpList(mXrclv);
            }

            @Override
            public void onLoadMore() {
                // The whole list arrives in one response, so load-more only reports the end of the
                // list.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack)
            finish();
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
    public void failed(String result) {
        // The message shows on the error state, whose click listener set above reloads the list.
        mLoadingLayout.showState(result);
    }
}
