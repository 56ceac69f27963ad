/*
 * Shows repair work orders through the inherited RepairWaitPresenter. It adds no methods of its
 * own; the constructor only wraps RepairInProcessView in a RepairWaitView that forwards all five
 * callbacks.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.app.Activity;
import android.content.Context;

/**
 * 报修进行中（status=2）
 */
public class RepairInProcessPresenter extends RepairWaitPresenter {

    /**
     * Which status is listed depends only on the status argument that callers pass to the
     * inherited list methods.
     */
    public RepairInProcessPresenter(Context context, Activity activity, final RepairInProcessView view) {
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
}
