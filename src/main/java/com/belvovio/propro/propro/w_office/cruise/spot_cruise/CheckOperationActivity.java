/*
 * Shows the execution records of one task, whose title and id arrive as intent extras. The
 * presenter fetches the list into the recycler view and calls back through the view interface,
 * which switches the loading layout between loading, content, empty and error states. The first
 * load, both retry taps and pull-to-refresh all issue the same request with the current user
 * token.
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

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
 * 查看任务执行情况
 */

public class CheckOperationActivity extends BaseActivity implements CheckOperationView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private CheckOperationPresenter mCheckOperationPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks the views up in it, and
        // binding must come before any use of the annotated fields.
        setContentView(R.layout.activity_check_operation);
        ButterKnife.bind(this);
        mTvTitle.setText(getIntent().getStringExtra("taskTitle"));
        mIvBack.setOnClickListener(this);
        // The presenter is created before the first request because that request and every retry
        // go through it; the activity serves as both its context and its view.
        mCheckOperationPresenter = new CheckOperationPresenter(this,this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 20, R.color.background));
        // The task id is read from the intent on each call, so the first load and every retry
        // query the same task.
        mCheckOperationPresenter.showOperation(mXrclv, AppConstants.userToken(this),getIntent().getStringExtra("taskId"));
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckOperationPresenter.showOperation(mXrclv, AppConstants.userToken(CheckOperationActivity.this),getIntent().getStringExtra("taskId"));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckOperationPresenter.showOperation(mXrclv, AppConstants.userToken(CheckOperationActivity.this),getIntent().getStringExtra("taskId"));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCheckOperationPresenter.showOperation(mXrclv, AppConstants.userToken(CheckOperationActivity.this),getIntent().getStringExtra("taskId"));
            }

            @Override
            public void onLoadMore() {
                  // Load-more never sends a request, because the presenter fetches the whole list
                  // with one unpaged URL; it only shows the end-of-list message.
                  mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            finish();
        }
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String error) {
        mLoadingLayout.showState(error);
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
    public void failureToken(String message) {
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }
}
