/*
 * Shows the repair work-order list that button 0 of WorkOrderActivity selects. Loading is
 * delegated to WorkOrderAllListPresenter, and the fragment reacts to its callbacks through the
 * WorkOrderAllListView methods. Views are bound in onCreateView, and the presenter is created in
 * onActivityCreated, which also requests the first page. The page field is shared across refresh,
 * load-more and failure: refresh resets it, load-more advances it, and a failed load-more rolls it
 * back.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 维修工单-全部
 */

public class WorkOrderAllListFragment extends Fragment implements WorkOrderAllListView, View.OnClickListener {


    @Bind(R.id.rclv_work_order)
    XRecyclerView mXrclvWorkOrder;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private WorkOrderAllListPresenter mWorkOrderAllListPresenter;
    /**
     * Number of the last page requested; it starts at 1, onLoadMore is the only place that raises
     * it, and failed lowers it again.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_work_order_all, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter is created here because it needs the activity and the bound list view. The
        // first request, like both retry handlers, passes page "1" as a literal instead of reading
        // the field.
        mWorkOrderAllListPresenter = new WorkOrderAllListPresenter(getContext(), getActivity(), this);
        mWorkOrderAllListPresenter.showWorkOrderWaitingList(mXrclvWorkOrder, AppConstants.userToken(getContext()),
                "0", "1", "10");

        // Retrying from the error state and from the empty state both restart at page 1, matching
        // the first request.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mWorkOrderAllListPresenter.showWorkOrderWaitingList(mXrclvWorkOrder, AppConstants.userToken(getContext()),
                        "0", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mWorkOrderAllListPresenter.showWorkOrderWaitingList(mXrclvWorkOrder, AppConstants.userToken
                        (getContext()), "0", "1", "10");
            }
        });

        mXrclvWorkOrder.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mWorkOrderAllListPresenter.showWorkOrderWaitingList(mXrclvWorkOrder, AppConstants.userToken(getContext
                        ()), "0", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request so the next page is sent, and failed
                // rolls it back. For example, with pages 1 and 2 shown, page becomes 3; if that
                // load fails it returns to 2, and the next load-more asks for 3 again.
                page++;
                mWorkOrderAllListPresenter.LoadMoreWorkOrderWaitingList(mXrclvWorkOrder, AppConstants.userToken
                        (getContext()), "0", page + "", "10");
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so presenter callbacks that arrive later find mLoadingLayout null
        // and return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclvWorkOrder.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A failure at page 1, whether on first load, retry or pull-to-refresh, replaces the list
        // with the error state showing msg.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty();
    }

    @Override
    public void failureToken(String msg) {
        // Shows the message, then passes this fragment's context and activity to ExitUtil.exit.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());

    }

}
