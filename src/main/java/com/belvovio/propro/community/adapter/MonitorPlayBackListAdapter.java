/*
 * Supplies ten item_monitor_playback cards that bind no data, so the list length does not depend
 * on any input. Each holder looks up a card and a time text view from the inflated layout.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;

public class MonitorPlayBackListAdapter extends RecyclerView.Adapter<MonitorPlayBackListAdapter.MyHolder>{
    private Context context;

    public MonitorPlayBackListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_monitor_playback, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, int i) {
        myHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is a constant, so onBindViewHolder runs for positions 0 through 9 whatever the
        // content.
        return 10;
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvTimeChoose;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTimeChoose = itemView.findViewById(R.id.tv_time_choose);
            mCvItem = itemView.findViewById(R.id.cv_item);
        }
    }
}
