/*
 * Shows the signed-in community user's activities as a paged list with pull-to-refresh and
 * load-more. The activity binds its views, then hands the list to a MyActivitiesPresenter that
 * requests pages of ten items and is given this activity as its view. The four view callbacks
 * switch the LoadingLayout between loading, empty, content and an error message. A page counter
 * shared by the listeners decides which page is requested next.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * <p>Description//我的活动界面
 */
public class MyActivitiesActivity extends BaseActivity implements View.OnClickListener,MyActivitiesView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    private MyActivitiesPresenter mMyActivitiesPresenter;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Number of the last page requested, starting at 1. Every reload sets it back to 1, so the
     * next load-more asks for page 2.
     */
    private int page = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_activities);
        // Binding must come before any use of the annotated fields, which stay null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyActivitiesPresenter = new MyActivitiesPresenter(this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0, 15, R.color.background));
        mMyActivitiesPresenter.showMyActivitiesList(mXrclv, AppConstants.userId_Community(this), "1", "10");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty or error state reloads the first page and restarts the
                // page count.
                page = 1;
                mMyActivitiesPresenter.showMyActivitiesList(mXrclv, AppConstants.userId_Community(MyActivitiesActivity.this), "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMyActivitiesPresenter.showMyActivitiesList(mXrclv, AppConstants.userId_Community(MyActivitiesActivity.this), "1", "10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMyActivitiesPresenter.showMyActivitiesList(mXrclv, AppConstants.userId_Community(MyActivitiesActivity.this), page+"", "10");
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the request, so after a refresh the first
                // load-more asks for page "2" with ten items.
                page++;
                mMyActivitiesPresenter.loadMoreMyActivitiesList(mXrclv,AppConstants.userId_Community(MyActivitiesActivity.this),page+"", "10");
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
}
