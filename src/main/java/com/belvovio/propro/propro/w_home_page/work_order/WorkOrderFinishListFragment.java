/*
 * Shows a pull-to-refresh list of work orders of type "3", fetched ten at a time by
 * WorkOrderFinishListPresenter. Views are bound in onCreateView; onActivityCreated creates the
 * presenter, starts the first load and wires retry, refresh and load-more. The page field follows
 * the last requested page: refresh and retry reset it, load-more raises it and a failed load-more
 * lowers it again. Presenter callbacks switch the loading layout between loading, content, empty
 * and error states.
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

public class WorkOrderFinishListFragment extends Fragment implements View.OnClickListener, WorkOrderFinishListView {
    @Bind(R.id.rclv_work_order)
    XRecyclerView mRclvWorkOrder;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private WorkOrderFinishListPresenter mWorkOrderFinishListPresenter;
    /**
     * 1-based index of the last requested page; the first load and both retries send "1" directly
     * instead of reading it.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order_finish,container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here because the first load needs mRclvWorkOrder, which is bound once
        // onCreateView has run.
        mWorkOrderFinishListPresenter = new WorkOrderFinishListPresenter(this,getContext(),getActivity());
        mWorkOrderFinishListPresenter.showWorkOrderFinishList(mRclvWorkOrder, AppConstants.userToken(getContext()),"3","1","10");
        // The empty screen and the error screen both retry by reloading page 1 from scratch.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWorkOrderFinishListPresenter.showWorkOrderFinishList(mRclvWorkOrder, AppConstants.userToken(getContext()),"3","1","10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWorkOrderFinishListPresenter.showWorkOrderFinishList(mRclvWorkOrder, AppConstants.userToken(getContext()),"3","1","10");
            }
        });
        mRclvWorkOrder.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mWorkOrderFinishListPresenter.showWorkOrderFinishList(mRclvWorkOrder, AppConstants.userToken(getContext()),"3",page+"","10");
            }

            @Override
            public void onLoadMore() {
                // Example: after the first page, page goes from 1 to 2 and pageIndex "2" is
                // requested; if that fails, failed() sets it back to 1, so the next load-more asks
                // for 2 again.
                page+=1;
                mWorkOrderFinishListPresenter.LoadMoreWorkOrderFinishList(mRclvWorkOrder, AppConstants.userToken(getContext()),"3",page+"","10");
            }
        });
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
    public void success() {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mRclvWorkOrder.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // Load, retry and refresh failures arrive with page at 1 and replace the list with the
        // error state showing msg.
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
        ToastUtil.showToast(getContext(),msg);
        ExitUtil.exit(getContext(),getActivity());
    }
}
