/*
 * Screen that shows a list for one id, fetched by WorkStandard_2_Presenter. The id comes from the
 * starting Intent's "id" extra. onCreate binds the views, creates the presenter with this activity
 * as both Context and callback, and starts the first load. The presenter drives the LoadingLayout
 * through the WorkStandard_2_View methods. Taps on the empty or error state and pull-to-refresh
 * repeat the same load with the same id.
 */
package com.belvovio.propro.propro.w_office.cruise.job_standard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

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

public class WorkStandard_2_Activity extends BaseActivity implements WorkStandard_2_View, View.OnClickListener {

    private WorkStandard_2_Presenter mWorkStandard_2_presenter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It uses the layout resource activity_work_standard_1, so that layout must contain the
        // three ids the binder looks up.
        setContentView(R.layout.activity_work_standard_1);
        // This must come before mIvBack, mXrclv or mLoadingLayout are used, since they stay null
        // until they are bound.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mWorkStandard_2_presenter = new WorkStandard_2_Presenter(this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(
                new MyDecoration(this, 0, 1, R.color.line));
        // The id extra is read from getIntent() again in each listener below, so every reload uses
        // the same id unless setIntent replaces the Intent.
        mWorkStandard_2_presenter.showWorkStandardList(mXrclv, AppConstants.userToken(this), getIntent().getStringExtra("id"));
        // Retrying from the empty state and from the error state sends the identical request.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorkStandard_2_presenter.showWorkStandardList(mXrclv, AppConstants.userToken(WorkStandard_2_Activity.this), getIntent().getStringExtra("id"));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorkStandard_2_presenter.showWorkStandardList(mXrclv, AppConstants.userToken(WorkStandard_2_Activity.this), getIntent().getStringExtra("id"));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWorkStandard_2_presenter.showWorkStandardList(mXrclv, AppConstants.userToken(WorkStandard_2_Activity.this), getIntent().getStringExtra("id"));
            }

            @Override
            public void onLoadMore() {
                // The presenter fetches the whole list in one request with no paging, so loading
                // more never requests anything and only shows a fixed message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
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
    public void failureToken(String message) {
        // The presenter calls this when the reply code is 403. The server's message is shown as a
        // toast, then ExitUtil.exit runs with this activity passed as both arguments.
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }

    @Override
    public void onClick(View v) {
        // Only mIvBack is registered with this listener, so a click from any other view does
        // nothing.
        if (v == mIvBack) {
            finish();
        }
    }
}
