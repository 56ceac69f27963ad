/*
 * Shows repair work orders as cards and opens RepairScheduleDetailActivity with the order's id
 * when a card is tapped. Binding reads each field from the caller's list at the given position.
 * Status, contact, address and channel get a fixed Chinese label prefix, while the code, mobile
 * number and time are shown bare.
 */
package com.belvovio.propro.propro.adapter;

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
import com.belvovio.propro.propro.bean.RepairScheduleList;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleDetailActivity;

import java.util.List;

public class RepairScheduleAdapter extends RecyclerView.Adapter<RepairScheduleAdapter.MyHolder> {

    private Context context;
    private List<RepairScheduleList> mRepairScheduleLists;

    public RepairScheduleAdapter(Context context, List<RepairScheduleList> repairScheduleLists) {
        this.context = context;
        this.mRepairScheduleLists = repairScheduleLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the card keeps its layout params and
        // the RecyclerView adds it itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_repair_schedule, parent, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The prefixes read "work order status", "contact", "contact address" and "feedback
        // channel", each ending in a full-width colon, so the value follows directly with no
        // space.
        holder.mTvScheduleStatus.setText("工单状态：" + mRepairScheduleLists.get(position).getOrder_state_text());
        holder.mTvScheduleCode.setText(mRepairScheduleLists.get(position).getOrder_code());
        holder.mTvScheduleName.setText("联系人：" + mRepairScheduleLists.get(position).getContact_name());
        holder.mTvScheduleMoible.setText(mRepairScheduleLists.get(position).getContact_mobile());
        holder.mTvScheduleAddress.setText("联系地址：" + mRepairScheduleLists.get(position).getLocation());
        holder.mTvScheduleFeedWay.setText("反馈途径：" + mRepairScheduleLists.get(position).getChannel_name());
        holder.mTvScheduleTime.setText(mRepairScheduleLists.get(position).getCreate_time());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the order, and its id travels under the
                // "id" extra key.
                Intent intent = new Intent(context, RepairScheduleDetailActivity.class);
                intent.putExtra("id", mRepairScheduleLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, so the adapter must be notified after that
        // list changes.
        return mRepairScheduleLists.size();
    }

    /**
     * Looks up the card and its seven text views once per inflated row, so each bind only sets
     * text.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        CardView mCvItem;
        TextView mTvScheduleStatus;
        TextView mTvScheduleCode;
        TextView mTvScheduleName;
        TextView mTvScheduleMoible;
        TextView mTvScheduleAddress;
        TextView mTvScheduleFeedWay;
        TextView mTvScheduleTime;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvScheduleStatus = (TextView) itemView.findViewById(R.id.tv_schedule_status);
            mTvScheduleCode = (TextView) itemView.findViewById(R.id.tv_schedule_code);
            mTvScheduleName = (TextView) itemView.findViewById(R.id.tv_schedule_name);
            mTvScheduleMoible = (TextView) itemView.findViewById(R.id.tv_schedule_mobile);
            mTvScheduleAddress = (TextView) itemView.findViewById(R.id.tv_schedule_address);
            mTvScheduleFeedWay = (TextView) itemView.findViewById(R.id.tv_schedule_feedway);
            mTvScheduleTime = (TextView) itemView.findViewById(R.id.tv_schedule_time);
        }
    }
}
