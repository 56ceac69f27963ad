/*
 * Presenter for the playback screen that keeps the context and view callbacks and installs the
 * list adapter. showPlayBack gives the list a vertical layout manager with a fresh adapter, then
 * calls refreshComplete on the list.
 */
package com.belvovio.propro.community.f_intelligent.monitor.playback;

import android.content.Context;

import com.belvovio.propro.community.adapter.MonitorPlayBackListAdapter;

import me.shihao.library.XRecyclerView;

public class MonitorPlayBackPresenter {
    private Context context;
    private MonitorPlayBackView view;
    private MonitorPlayBackListAdapter mMonitorPlayBackListAdapter;

    public MonitorPlayBackPresenter(Context context, MonitorPlayBackView view) {
        this.context = context;
        this.view = view;
    }
    public void showPlayBack(XRecyclerView rclv) {
        mMonitorPlayBackListAdapter = new MonitorPlayBackListAdapter(context);
        rclv.verticalLayoutManager().setAdapter(mMonitorPlayBackListAdapter);

        rclv.refreshComplete();
    }

}
