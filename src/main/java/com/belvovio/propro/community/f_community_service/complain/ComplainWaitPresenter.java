/*
 * Shows complaint work orders using the paging, parsing and adapter handling inherited from
 * RepairWaitPresenter. The constructor turns a ComplainWaitView into a RepairWaitView by
 * forwarding each callback, and showComplainList and loadMoreComplainList only delegate.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.app.Activity;
import android.content.Context;

import com.belvovio.propro.community.f_community_service.repair.RepairWaitPresenter;
import com.belvovio.propro.community.f_community_service.repair.RepairWaitView;

import me.shihao.library.XRecyclerView;

/**
 * 投诉待分配（status=1），与报修同为工单列表
 */
public class ComplainWaitPresenter extends RepairWaitPresenter {

    /**
     * The view parameter is final because the anonymous adapter passed to super reads it. It
     * cannot be stored in a field first, because the super call must come before any other
     * statement.
     */
    public ComplainWaitPresenter(Context context, Activity activity, final ComplainWaitView view) {
        super(context, activity, new RepairWaitView() {
            @Override
            public void start() {
                view.start();
            }

            @Override
            public void empty() {
                view.empty();
            }

            @Override
            public void success() {
                view.success();
            }

            @Override
            public void failed(String msg) {
                view.failed(msg);
            }

            @Override
            public void failureToken(String msg) {
                view.failureToken(msg);
            }
        });
    }

    public void showComplainList(XRecyclerView xRecyclerView, String token, String type, String userId, String status, String pageIndex, String pageSize) {
        showRepairList(xRecyclerView, token, type, userId, status, pageIndex, pageSize);
    }

    //加载更多
    public void loadMoreComplainList(XRecyclerView xRecyclerView, String token, String type, String userId, String status, String pageIndex, String pageSize) {
        loadMoreRepairList(xRecyclerView, token, type, userId, status, pageIndex, pageSize);
    }
}
