/*
 * Lists maintenance tasks for one of two modes chosen by the type string. In mode "1" each row
 * shows start and detail buttons, and the row itself does nothing when tapped. In mode "2" the
 * buttons are hidden and tapping the row opens the record detail screen. Each screen is opened
 * with an Intent carrying the row's fields as string extras. Every listener is set again on each
 * bind and reads the row through the position captured at that bind.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.UpkeepRecordList;
import com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task.MyUpkeepTaskDetailActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task.MyUpkeepTaskStartActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskRecordDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class UpkeepMyAdapter extends RecyclerView.Adapter<UpkeepMyAdapter.MyHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<UpkeepRecordList> mUpkeepRecordLists = new ArrayList<>();
    /**
     * Only "1" and "2" are tested; the constructor always replaces this default.
     */
    private String type = "1";//1维保任务，2保养记录

    //1维保任务，2维保记录
    public UpkeepMyAdapter(Context context, List<UpkeepRecordList> mUpkeepRecordLists, String type) {
        this.context = context;
        this.mUpkeepRecordLists = mUpkeepRecordLists;
        this.type = type;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_upkeep_my, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Visibility is set on every bind because holders are reused. Any value other than "1" or
        // "2" leaves the buttons as they were on the recycled holder.
        if (type.equals("1")) {
            holder.mTvUpkeepMyStartTask.setVisibility(View.VISIBLE);
            holder.mTvUpkeepMyDetail.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            holder.mTvUpkeepMyStartTask.setVisibility(View.GONE);
            holder.mTvUpkeepMyDetail.setVisibility(View.GONE);
        }

        // All seven text fields are filled in both modes; only the buttons and the row tap differ.
        holder.mTvUpkeepMyName.setText(mUpkeepRecordLists.get(position).getTask_name());
        holder.mTvUpkeepMyStartTime.setText(mUpkeepRecordLists.get(position).getStart_date());
        holder.mTvUpkeepMyStopTime.setText(mUpkeepRecordLists.get(position).getStop_date());
        holder.mTvUpkeepMyCode.setText(mUpkeepRecordLists.get(position).getMaintain_code());
        holder.mTvUpkeepMyCommunityName.setText(mUpkeepRecordLists.get(position).getCommunity_name());
        holder.mTvUpkeepMyStatus.setText(mUpkeepRecordLists.get(position).getTask_state_text());
        holder.mTvUpkeepMyCycle.setText(mUpkeepRecordLists.get(position).getCycle_name());

        //开始任务
        holder.mTvUpkeepMyStartTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyUpkeepTaskStartActivity.class);
                intent.putExtra("id", mUpkeepRecordLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        //详情
        holder.mTvUpkeepMyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyUpkeepTaskDetailActivity.class);
                intent.putExtra("task_name", mUpkeepRecordLists.get(position).getTask_name());
                intent.putExtra("maintain_code", mUpkeepRecordLists.get(position).getMaintain_code());
                intent.putExtra("start_date", mUpkeepRecordLists.get(position).getStart_date());
                intent.putExtra("stop_date", mUpkeepRecordLists.get(position).getStop_date());
                intent.putExtra("device_position", mUpkeepRecordLists.get(position).getDevice_position());
                intent.putExtra("device_name", mUpkeepRecordLists.get(position).getDevice_name());
                intent.putExtra("device_serial", mUpkeepRecordLists.get(position).getDevice_serial());
                intent.putExtra("device_code", mUpkeepRecordLists.get(position).getDevice_code());
                intent.putExtra("system_name", mUpkeepRecordLists.get(position).getSystem_name());
                intent.putExtra("task_state_text", mUpkeepRecordLists.get(position).getTask_state_text());
                intent.putExtra("cycle_name", mUpkeepRecordLists.get(position).getCycle_name());
                intent.putExtra("community_name", mUpkeepRecordLists.get(position).getCommunity_name());
                context.startActivity(intent);
            }
        });

        //item点击，无详情情况下
        holder.mLlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode "1" the row tap is deliberately empty, so details open only through the
                // detail button.
                if (type.equals("1")) {

                } else if (type.equals("2")) {
                    // Mode "2" sends the same set of extras as the detail button plus "id".
                    Intent intent = new Intent(context, UpkeepTaskRecordDetailActivity.class);
                    intent.putExtra("id", mUpkeepRecordLists.get(position).getId());
                    intent.putExtra("task_name", mUpkeepRecordLists.get(position).getTask_name());
                    intent.putExtra("maintain_code", mUpkeepRecordLists.get(position).getMaintain_code());
                    intent.putExtra("start_date", mUpkeepRecordLists.get(position).getStart_date());
                    intent.putExtra("stop_date", mUpkeepRecordLists.get(position).getStop_date());
                    intent.putExtra("device_position", mUpkeepRecordLists.get(position).getDevice_position());
                    intent.putExtra("device_name", mUpkeepRecordLists.get(position).getDevice_name());
                    intent.putExtra("device_serial", mUpkeepRecordLists.get(position).getDevice_serial());
                    intent.putExtra("device_code", mUpkeepRecordLists.get(position).getDevice_code());
                    intent.putExtra("system_name", mUpkeepRecordLists.get(position).getSystem_name());
                    intent.putExtra("task_state_text", mUpkeepRecordLists.get(position).getTask_state_text());
                    intent.putExtra("cycle_name", mUpkeepRecordLists.get(position).getCycle_name());
                    intent.putExtra("community_name", mUpkeepRecordLists.get(position).getCommunity_name());
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mUpkeepRecordLists.size();
    }

    /**
     * Caches the item views once per inflated row so binding needs no repeated findViewById.
     */
    static
    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvUpkeepMyName;
        TextView mTvUpkeepMyStartTime;
        TextView mTvUpkeepMyStopTime;
        TextView mTvUpkeepMyCode;
        TextView mTvUpkeepMyCommunityName;
        TextView mTvUpkeepMyStatus;
        TextView mTvUpkeepMyCycle;
        TextView mTvUpkeepMyStartTask;
        TextView mTvUpkeepMyDetail;

        LinearLayout mLlayItem;

        public MyHolder(View itemView) {
            super(itemView);

            mTvUpkeepMyName = itemView.findViewById(R.id.tv_mytask_name);
            mTvUpkeepMyStartTime = itemView.findViewById(R.id.tv_mytask_start_time);
            mTvUpkeepMyStopTime = itemView.findViewById(R.id.tv_mytask_stop_time);
            mTvUpkeepMyCode = itemView.findViewById(R.id.tv_mytask_code);
            mTvUpkeepMyCommunityName = itemView.findViewById(R.id.tv_mytask_community_name);
            mTvUpkeepMyStatus = itemView.findViewById(R.id.tv_mytask_status);
            mTvUpkeepMyCycle = itemView.findViewById(R.id.tv_mytask_cycle);
            mTvUpkeepMyStartTask = itemView.findViewById(R.id.tv_mytask_starttask);
            mTvUpkeepMyDetail = itemView.findViewById(R.id.tv_mytask_detail);

            mLlayItem = itemView.findViewById(R.id.llay_item);

        }
    }
}
