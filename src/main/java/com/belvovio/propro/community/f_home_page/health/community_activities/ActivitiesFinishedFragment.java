/*
 * Shows a paged list of finished activities. Once its activity exists, the fragment builds a
 * presenter and asks it for page one. Pull-to-refresh maps to the presenter's first-page method
 * and load-more to its append method. The presenter reports back through start, empty, success and
 * failed, which switch the loading layout between its states. The page field is the only paging
 * state, and it must match the page last requested so that a failed load-more can step back.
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
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 已结束Fragment
 */

public class ActivitiesFinishedFragment extends Fragment implements ActivitiesFinishedView {


    @Bind(R.id.xrclv_near_activities)
    XRecyclerView mXrclvNearActivities;

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private ActivitiesFinishedPresenter mActivitiesFinishedPresenter;

    /**
     * Page last requested: every reload path resets it to 1 and load-more raises it, so two
     * load-mores after page 1 request pages 2 and then 3.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_near, container, false);
        // Binding must happen here, before onActivityCreated reads the two bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivitiesFinishedPresenter = new ActivitiesFinishedPresenter(getContext(), this);
        //获取列表，1表示第一页，10表示10条数据,数字3表示查询是"已结束"的活动
        mActivitiesFinishedPresenter.showActivitiesFinishedList(mXrclvNearActivities, "1", "10", "3");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the page makes the next load-more after a retry ask for page 2.
                page = 1;
                //获取列表，1表示第一页，10表示10条数据,数字3表示查询是"已结束"的活动
                mActivitiesFinishedPresenter.showActivitiesFinishedList(mXrclvNearActivities, "1", "10", "3");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                //重新获取列表，1表示第一页，10表示10条数据,数字3表示查询是"已结束"的活动
                mActivitiesFinishedPresenter.showActivitiesFinishedList(mXrclvNearActivities, "1", "10", "3");
            }
        });
        //添加XRecyclerView监听
        mXrclvNearActivities.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {

            //下拉刷新
            @Override
            public void onRefresh() {
                page = 1;
                mActivitiesFinishedPresenter.showActivitiesFinishedList(mXrclvNearActivities, page + "", "10", "3");
            }

            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                // The page is raised before the request so the presenter receives the next page
                // number; failed lowers it again if that load fails.
                page++;
                mActivitiesFinishedPresenter.LoadMoreActivitiesFinishedList(mXrclvNearActivities, page + "", "10", "3");
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Presenter callbacks arrive when network replies come back, which can be after
        // onDestroyView has unbound the views, so a null field means the update is dropped.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String str) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclvNearActivities.refreshComplete();
            ToastUtil.showToast(getContext(), str);
            return;
        }
        // A failed first page swaps the list for the state view, whose click listener reloads page
        // one.
        mLoadingLayout.showState(str);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what the null checks above test for.
        ButterKnife.unbind(this);
    }
}
