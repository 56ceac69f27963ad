/*
 * Provides rows for a playback list in a RecyclerView from the item_monitor_playback layout. The
 * row count is a constant ten rather than the size of a list, and binding only sets a click
 * listener on each card. The adapter keeps no data of its own.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;

public class MonitorPlayBackListAdapter extends RecyclerView.Adapter<MonitorPlayBackListAdapter.MyHolder> {

    private Context context;

    public MonitorPlayBackListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the view and parent only supplies layout
        // params.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_monitor_playback, parent, false));
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // 点击事件
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        // Fixed at ten, so notify calls cannot change the number of rows shown.
        return 10;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTimeChoose;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            // Both views come from item_monitor_playback; a missing id leaves the field null.
            mTvTimeChoose = view.findViewById(R.id.tv_time_choose);
            mCvItem = view.findViewById(R.id.cv_item);
        }
    }

}
