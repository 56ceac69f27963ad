/*
 * Fragment that shows a paged list of past activities with pull-to-refresh and load-more. Its
 * paging works like the near-term fragment, but it passes status "2" and a one-unit line divider.
 * page starts at 1 and is reset on every full reload. Load-more raises page before the request,
 * and a failure while page is above 1 rolls it back and shows a toast. A failure on the first page
 * shows the error state instead.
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

public class PastActivitiesFragment extends Fragment implements PastActivitiesView {
    @Bind(R.id.xrclv_pass)
    XRecyclerView mXrclvPass;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private PastActivitiesPresenter mPastActivitiesPresenter;
    /**
     * Last page requested; full reloads reset it to 1 and load-more raises it first.
     */
    private int page=1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_past, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mXrclvPass.verticalLayoutManager().addItemDecoration(new MyDecoration(getContext(), 0, 1, R.color.line));
        mPastActivitiesPresenter = new PastActivitiesPresenter(this, getContext());
        // First load of page 1 with ten rows; "2" is the status sent for this list.
        mPastActivitiesPresenter.ShowNearActivitiesList(mXrclvPass,"1","10","2");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting page keeps a failure of this reload from being handled as a load-more
                // failure.
                page=1;
                mPastActivitiesPresenter.ShowNearActivitiesList(mXrclvPass,"1","10","2");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page=1;
                mPastActivitiesPresenter.ShowNearActivitiesList(mXrclvPass,"1","10","2");
            }
        });
        mXrclvPass.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mPastActivitiesPresenter.ShowNearActivitiesList(mXrclvPass,String.valueOf(page),"10","2");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the presenter receives the next page number;
                // failed() undoes this on error.
                page++;
                mPastActivitiesPresenter.LoadMoreNearActivitiesList(mXrclvPass,String.valueOf(page),"10","2");
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the checks in the callbacks below rely on.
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
            // E.g. a failed page 2 request sets page back to 1, so the next onLoadMore asks for
            // page 2 again while the rows already loaded stay in place.
            page--;
            mXrclvPass.refreshComplete();
            ToastUtil.showToast(getContext(), s);
            return;
        }
        // On the first page the message fills the layout; tapping it triggers the state click
        // listener, which reloads.
        mLoadingLayout.showState(s);
    }
}
