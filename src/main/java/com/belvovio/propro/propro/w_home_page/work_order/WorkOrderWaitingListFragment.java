/*
 * Shows a paged list loaded through WorkOrderWaitingListPresenter and reacts to its callbacks. The
 * page field holds the last page requested: refresh, retry and outside notices reset it to 1 and
 * reload, load-more increments it, and failed steps it back when a later page fails. The fragment
 * registers under the name WorkOrderWaitingListFragment, so the assign screen can call getDate
 * after a successful workOrder assignment to trigger a reload.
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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class WorkOrderWaitingListFragment extends Fragment implements View.OnClickListener, WorkOrderWaitingListView, IDNotifyListener {

    @Bind(R.id.rclv_work_order)
    XRecyclerView mRclvWorkOrder;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private WorkOrderWaitingListPresenter mWorkOrderWaitingListPresenter;
    /**
     * Page number of the most recent request. It starts at 1.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order_waiting, container, false);
        // Binding here, with the unbind in onDestroyView, ties the fields to the lifetime of this
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before the first load so that a notice can reach the fragment.
        AppConstants.setNotifyListener("WorkOrderWaitingListFragment", this);
        mWorkOrderWaitingListPresenter = new WorkOrderWaitingListPresenter(this, getContext(), getActivity());
        // The fourth argument is the page number, matching what onRefresh passes.
        mWorkOrderWaitingListPresenter.showWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
// Reset before reloading so that a later load-more continues from page 2.
page = 1;

                mWorkOrderWaitingListPresenter.showWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWorkOrderWaitingListPresenter.showWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", "1", "10");
            }
        });
        mRclvWorkOrder.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mWorkOrderWaitingListPresenter.showWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                page++;
                // Example: after the first load page is 1, so load-more asks for "2". If that
                // fails, failed() sets page back to 1, so the next attempt asks for "2" again.
                mWorkOrderWaitingListPresenter.LoadMoreWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", page + "", "10");
            }
        });
    }

    @Override
    public void success() {
        // A reply can arrive after onDestroyView has unbound the fields. A null layout means the
        // view is gone, so nothing is updated.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String error) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mRclvWorkOrder.refreshComplete();
            ToastUtil.showToast(getContext(), error);
            return;
        }
        // A failure on the first page replaces the list with the error state, whose click reloads
        // page 1.
        mLoadingLayout.showState(error);
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty("您所在的部门暂时没有待接工单");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(getContext(), message);
        // A rejected token shows the message and then leaves through ExitUtil.exit with this
        // fragment's context and activity.
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void getDate(String flag, Object object) {
        // Only the "success" flag reloads page 1, and the object argument is ignored.
        if (flag.equals("success")) {
            page = 1;
            mWorkOrderWaitingListPresenter.showWorkOrderWaitingList(mRclvWorkOrder, AppConstants.userToken(getContext()), "1", "1", "10");
        }
    }
}
