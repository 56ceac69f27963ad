/*
 * Shows a list of job records in a RecyclerView, one card per record, and opens a detail screen
 * when a card is tapped. The record list and a single screen-wide type string come in through the
 * constructor. onCreateViewHolder inflates a card, and MyHolder looks up its views once.
 * onBindViewHolder then fills those views from the record at that position and sets the card's
 * click listener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.JobRecordList;
import com.belvovio.propro.propro.w_office.job_record.JobRecordDetailActivity;

import java.util.ArrayList;

public class JobRecordListAdapter extends RecyclerView.Adapter<JobRecordListAdapter.MyHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<JobRecordList> mJobRecordLists = new ArrayList<>();
    /**
     * Passed unchanged to the detail screen as its "type" extra. It is the same for every row and
     * is separate from each record's own type code.
     */
    private String type = "";

    /**
     * Caches the view lookups, so binding does not search the view tree again for each record.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvJobRecordType;
        TextView mTvJobRecordName;
        TextView mTvJobRecordDepart;
        TextView mTvJobRecordTime;
        TextView mTvJobRecordIsreadover;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvJobRecordType = (TextView) itemView.findViewById(R.id.tv_job_record_type);
            mTvJobRecordName = (TextView) itemView.findViewById(R.id.tv_job_record_name);
            mTvJobRecordDepart = (TextView) itemView.findViewById(R.id.tv_job_record_depart);
            mTvJobRecordTime = (TextView) itemView.findViewById(R.id.tv_job_record_time);
            mTvJobRecordIsreadover = (TextView) itemView.findViewById(R.id.tv_job_record_isreadover);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }

    /**
     * The list is kept by reference, so later changes to it show once the caller notifies the
     * adapter. The inflater is created here once and reused for every card.
     */
    public JobRecordListAdapter(Context mContext, ArrayList<JobRecordList> mJobRecordLists, String type) {
        this.mContext = mContext;
        this.mJobRecordLists = mJobRecordLists;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.type = type;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_job_record_read, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Type codes "1", "2" and "3" each pick a fixed label. Any other code sets no text, so a
        // recycled card keeps the label of the record it showed before.
        if (mJobRecordLists.get(position).getType().equals("1")) {
            holder.mTvJobRecordType.setText("日报");
        } else if (mJobRecordLists.get(position).getType().equals("2")) {
            holder.mTvJobRecordType.setText("周报");
        } else if (mJobRecordLists.get(position).getType().equals("3")) {
            holder.mTvJobRecordType.setText("月报");
        }
        holder.mTvJobRecordName.setText(mJobRecordLists.get(position).getApplier_name());
        holder.mTvJobRecordDepart.setText(mJobRecordLists.get(position).getDept_name());
        holder.mTvJobRecordTime.setText(mJobRecordLists.get(position).getCycle_time());
        // Read-over codes "0" and "1" pick a label in the same way. Other values leave the earlier
        // text in place.
        if (mJobRecordLists.get(position).getIs_readover().equals("0")) {
            holder.mTvJobRecordIsreadover.setText("未批阅");
        } else if (mJobRecordLists.get(position).getIs_readover().equals("1")) {
            holder.mTvJobRecordIsreadover.setText("已批阅");
        }
        // Each bind replaces the listener from the card's previous record, so a tap uses the
        // position of the latest bind.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JobRecordDetailActivity.class);
                // The detail screen gets the record's id and the adapter-wide type. The record's
                // own type code only goes to the debug log.
                intent.putExtra("id",mJobRecordLists.get(position).getId());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
                Log.d("type",mJobRecordLists.get(position).getType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mJobRecordLists.size();
    }
}
