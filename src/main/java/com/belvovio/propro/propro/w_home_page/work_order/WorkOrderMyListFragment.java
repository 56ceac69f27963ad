/*
 * Shows the signed-in user's work orders of type "2" as a paged list, ten per page, and keeps the
 * last requested page number in page. Each reload runs with page at 1 and calls the presenter's
 * showWorkOrderMyList; reloads come from the first load, the retry and empty-state taps,
 * pull-to-refresh, the "myOrderList" broadcast and a "success" event from the notify listener.
 * Reaching the end of the list raises page and asks the presenter to append that page. The
 * presenter calls back through WorkOrderMyListView to switch the loading layout between loading,
 * content, empty and error states.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class WorkOrderMyListFragment extends Fragment implements WorkOrderMyListView, View.OnClickListener, IDNotifyListener {
    @Bind(R.id.rclv_work_order)
    XRecyclerView mRclvWorkOrder;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private WorkOrderMyListPresenter mWorkOrderMyListPresenter;
    /**
     * Raised by onLoadMore and lowered again when that load fails.
     */
    private int page = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_order_my,container,false);
        // The bound view fields are null before this runs and again after onDestroyView.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment under that key so getDate receives events sent from elsewhere in
        // the app.
        AppConstants.setNotifyListener("SingleSelectContactsActivity", this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("myOrderList");
        // Registered here and unregistered in onDestroy, matching the fragment's lifetime rather
        // than its view's.
        getContext().registerReceiver(mRefreshBroadcastReceiver, filter);

        mWorkOrderMyListPresenter = new WorkOrderMyListPresenter(this, getContext(), getActivity());
        mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", "1", "10");
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", "1", "10");
            }
        });
        mRclvWorkOrder.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the next page is asked for; after the first page,
                // page becomes 2 and pageIndex=2 is sent.
                page++;
                mWorkOrderMyListPresenter.LoadMoreWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", page + "", "10");
            }
        });

    }



    @Override
    public void showDrawerLayout() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 接收广播通知刷新list状态
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("myOrderList")){
                page = 1;
                mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", "1", "10");

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void success() {
        // Callbacks can arrive after onDestroyView has cleared the bound views, so they return
        // early then.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // For example, if page 3 fails, page drops back to 2 and the next onLoadMore asks for
            // page 3 again.
            page--;
            mRclvWorkOrder.refreshComplete();
            ToastUtil.showToast(getContext(), msg);
            return;
        }
        // A failed reload shows the error state, whose click listener above reloads page 1.
        mLoadingLayout.showState();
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
    public void getDate(String event, Object object) {
        // Only the "success" event reloads the list; other events are ignored.
        if (event.equals("success")) {
            page = 1;
            mWorkOrderMyListPresenter.showWorkOrderMyList(mRclvWorkOrder, AppConstants.userToken(getContext()), "2", "1", "10");
        }
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(getContext(), msg);
        // The server's message is shown before handing off to ExitUtil.exit.
        ExitUtil.exit(getContext(), getActivity());
    }
}
