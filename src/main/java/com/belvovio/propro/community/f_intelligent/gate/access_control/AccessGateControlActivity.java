/*
 * Lists the gate devices linked to the user's guid, using the stored gate token. onCreate binds
 * views and asks the presenter for the list straight away; tapping the loading layout's error or
 * empty state, or pulling to refresh, repeats the same request. The presenter reports back through
 * start, empty, success and failed, each of which switches the loading layout to the matching
 * state. Loading more is not paged: it only shows the end-of-list message.
 */
package com.belvovio.propro.community.f_intelligent.gate.access_control;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

/**
 * 门禁控制
 */

public class AccessGateControlActivity extends Activity implements View.OnClickListener, AccessGateControlView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private AccessGateControlPresenter mAccessGateControlPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gate_access_control);
        Eyes.translucentStatusBar(AccessGateControlActivity.this, false);
        ButterKnife.bind(AccessGateControlActivity.this);
        mIvBack.setOnClickListener(AccessGateControlActivity.this);
        mAccessGateControlPresenter = new AccessGateControlPresenter(this, this);
        // Token and guid are fetched through AppConstants again on every load call rather than
        // cached in the activity.
        mAccessGateControlPresenter.showAccessGateControlList(mXrclv, AppConstants.gateToken(AccessGateControlActivity.this), AppConstants.gateMyGuid(AccessGateControlActivity.this));

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccessGateControlPresenter.showAccessGateControlList(mXrclv, AppConstants.gateToken(AccessGateControlActivity.this), AppConstants.gateMyGuid(AccessGateControlActivity.this));
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccessGateControlPresenter.showAccessGateControlList(mXrclv, AppConstants.gateToken(AccessGateControlActivity.this), AppConstants.gateMyGuid(AccessGateControlActivity.this));
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAccessGateControlPresenter.showAccessGateControlList(mXrclv, AppConstants.gateToken(AccessGateControlActivity.this), AppConstants.gateMyGuid(AccessGateControlActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole list arrives in one reply, so load-more just shows the end-of-list
                // message.
                mXrclv.loadMoreNoData("已经到底啦");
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
    public void failed(String str) {
        // The presenter's message is shown in the state view, whose click listener above retries
        // the load.
        mLoadingLayout.showState(str);
    }
}
