/*
 * Shows the project list fetched by SupplierProjectPresenter in an XRecyclerView wrapped by a
 * LoadingLayout. onCreate binds views, wires the back button, creates the presenter and starts the
 * first load. The activity then serves as the presenter's SupplierProjectView, mapping each
 * callback onto a LoadingLayout state. Retry taps, empty-state taps and pull-to-refresh all repeat
 * the same full reload, and load-more gets the end footer at once because the list is not paged.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 供应商选择项目
 */
public class SupplierProjectActivity extends BaseActivity implements SupplierProjectView, View.OnClickListener {

    private SupplierProjectPresenter mSupplierProjectPresenter;
    /**
     * These fields are assigned by the generated binder, so they must stay non-private.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_xrlcv);
        // Must follow setContentView so the ids can be found in this layout.
        ButterKnife.bind(this);
        mTvTitle.setText("供应商项目");
        mIvBack.setOnClickListener(this);
        // The activity passes itself as the view, so presenter callbacks land in the methods
        // below.
        mSupplierProjectPresenter = new SupplierProjectPresenter(SupplierProjectActivity.this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(SupplierProjectActivity.this, 0, 1, R.color.line));
        initData();
    }

    private void initData() {
        // The token is read again on each trigger, so every reload uses the currently stored
        // token.
        mSupplierProjectPresenter.showLowsList(mXrclv, AppConstants.userToken(SupplierProjectActivity.this));
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupplierProjectPresenter.showLowsList(mXrclv, AppConstants.userToken(SupplierProjectActivity.this));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSupplierProjectPresenter.showLowsList(mXrclv, AppConstants.userToken(SupplierProjectActivity.this));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSupplierProjectPresenter.showLowsList(mXrclv, AppConstants.userToken(SupplierProjectActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The project endpoint returns the whole list at once, so there is never a further
                // page.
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
    public void failed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String loginError) {
        // Shows the server message first, then hands this activity to ExitUtil.exit.
        ToastUtil.showToast(SupplierProjectActivity.this, loginError);
        ExitUtil.exit(SupplierProjectActivity.this, this);
    }
}
