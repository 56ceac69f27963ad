/*
 * Lists closed patrol records as cards showing the nick name, start time and final time. Tapping a
 * card opens PatrolMapActivity with that record's result passed under the "result" key.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.PatrolClose;
import com.belvovio.propro.propro.w_office.patrol.PatrolMapActivity;

import java.util.ArrayList;

public class PatrolCloseListAdapter extends RecyclerView.Adapter<PatrolCloseListAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The default empty list is replaced in the constructor, and the adapter then reads the
     * caller's list directly.
     */
    private ArrayList<PatrolClose> mPatrolCloses = new ArrayList<>();

    public PatrolCloseListAdapter(Context context, ArrayList<PatrolClose> patrolCloses) {
        this.context = context;
        this.mPatrolCloses = patrolCloses;
        // Created once from the context and reused for every row inflated in onCreateViewHolder.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_patrol_close, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvPatrolName.setText(mPatrolCloses.get(position).getNick_name());
        holder.mTvPatrolStartTime.setText(mPatrolCloses.get(position).getCreate_time());
        holder.mTvPatrolEndTime.setText(mPatrolCloses.get(position).getFinal_time());

        // The listener captures the bound position and is replaced on each bind, so a recycled
        // card always opens the record it currently shows.
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PatrolMapActivity.class);
                intent.putExtra("result", mPatrolCloses.get(position).getResult());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPatrolCloses.size();
    }

    /**
     * Holds the card and its three text views, looked up once per inflated row.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvPatrolName;
        TextView mTvPatrolStartTime;
        TextView mTvPatrolEndTime;
        CardView mCvItems;

        public MyHolder(View itemView) {
            super(itemView);
            mTvPatrolName = (TextView) itemView.findViewById(R.id.tv_patrol_name);
            mTvPatrolStartTime = (TextView) itemView.findViewById(R.id.tv_patrol_start_time);
            mTvPatrolEndTime = (TextView) itemView.findViewById(R.id.tv_patrol_end_time);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
