/*
 * Shows each monitor channel as a card and opens the live camera screen for the tapped one. The
 * adapter reads the caller's list directly on every bind and count, so the caller must notify it
 * after changing that list. The holder looks up the label and card views once. Each bind rewrites
 * the label and replaces the card's click listener.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.MonitorList;
import com.belvovio.propro.community.f_intelligent.monitor.camera_live.CameraLiveActivity;

import java.util.List;

/**
 * 监控列表适配器
 */
public class MonitoringListAdapter extends RecyclerView.Adapter<MonitoringListAdapter.MyHolder> {

    /**
     * Used both to inflate rows and to start the camera activity.
     */
    private Context context;
    private List<MonitorList> mMonitorLists;

    public MonitoringListAdapter(Context context, List<MonitorList> monitorLists) {
        this.context = context;
        this.mMonitorLists = monitorLists;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tv_name);
            mCvItem = view.findViewById(R.id.cv_item);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_monitor, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The label is the channel name followed by the area in parentheses. For example, channel
        // "Gate 1" in area "North" gives "Gate 1(North)".
        holder.mTvName.setText(mMonitorLists.get(position).getChannel_name() + "(" + mMonitorLists.get(position).getArea_name() + ")");
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CameraLiveActivity.class);
                // The camera screen receives the row's id under the "id" extra key, so it must
                // read that key with the same type.
                intent.putExtra("id", mMonitorLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMonitorLists.size();
    }
}
