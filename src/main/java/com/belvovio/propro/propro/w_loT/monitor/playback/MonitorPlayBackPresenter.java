/*
 * Keeps the Context and the MonitorPlayBackView handed in by the activity. showPlayBack creates a
 * MonitorPlayBackListAdapter, attaches it to the given XRecyclerView through a vertical layout
 * manager, and then ends the list's refresh state.
 */
package com.belvovio.propro.propro.w_loT.monitor.playback;

import android.content.Context;

import com.belvovio.propro.propro.adapter.MonitorPlayBackListAdapter;

import me.shihao.library.XRecyclerView;

public class MonitorPlayBackPresenter {
    private Context context;
    private MonitorPlayBackView view;
    private MonitorPlayBackListAdapter mMonitorPlayBackListAdapter;

    public MonitorPlayBackPresenter(Context context, MonitorPlayBackView view) {
        this.context = context;
        this.view = view;
    }

    public void showPlayBack(XRecyclerView mRclv) {
        mMonitorPlayBackListAdapter = new MonitorPlayBackListAdapter(context);
        mRclv.verticalLayoutManager().setAdapter(mMonitorPlayBackListAdapter);
        mRclv.refreshComplete();
    }
}
