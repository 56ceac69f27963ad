/*
 * Fragment that shows a paged list of near-term activities with pull-to-refresh and load-more.
 * Every full reload resets page to 1 and asks the presenter for page 1, ten rows, status "1".
 * Load-more increments page first and requests that page. The presenter's callbacks switch the
 * loading layout between loading, empty, content and error. When a failure arrives with page above
 * 1, page is rolled back and only a toast is shown.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class Near_termActivitiesFragment extends Fragment implements Near_termActivitiesView {
    @Bind(R.id.xrclv_near_activities)//近期活动
    XRecyclerView mXrclvNearActivities;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private Near_termActivitiesPresenter mNear_termActivitiesPresenter;
/**
 * Last page requested; onRefresh and both layout clicks reset it to 1, and onLoadMore raises it
 * before requesting.
 */
private int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_near, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrclvNearActivities.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 15, R.color.background));
        mNear_termActivitiesPresenter = new Near_termActivitiesPresenter(getContext(),this);
        // Starts the first load as soon as the presenter exists; the literal "1" matches page's
        // starting value.
        mNear_termActivitiesPresenter.ShowNearActivitiesList(mXrclvNearActivities,"1","10","1");
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting page before reloading keeps a later failure from being taken for a
                // load-more failure.
                page = 1;
                mNear_termActivitiesPresenter.ShowNearActivitiesList(mXrclvNearActivities,"1","10","1");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mNear_termActivitiesPresenter.ShowNearActivitiesList(mXrclvNearActivities,"1","10","1");
            }
        });
        mXrclvNearActivities.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mNear_termActivitiesPresenter.ShowNearActivitiesList(mXrclvNearActivities,String.valueOf(page),"10","1");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request; failed() lowers it again if the request reports an
                // error, so the same page is asked for next time.
                page++;
                mNear_termActivitiesPresenter.LoadMoreNearActivitiesList(mXrclvNearActivities,String.valueOf(page),"10","1");
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; presenter callbacks that arrive afterwards hit the null
        // checks below and return.
        ButterKnife.unbind(this);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Returns quietly if the views were already unbound.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String s) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // E.g. a failed request for page 3 sets page back to 2, so the next onLoadMore asks
            // for page 3 again.
            page--;
            mXrclvNearActivities.refreshComplete();
            ToastUtil.showToast(getContext(), s);
            return;
        }
        // With page at 1 there is no list to keep, so the whole area shows the message; tapping it
        // triggers the state click listener, which reloads.
        mLoadingLayout.showState(s);
    }
}
