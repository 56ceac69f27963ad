/*
 * Shows machine-room patrol records as cards with the time, inspector, patrol result and
 * work-order state, and opens the record's detail screen on tap. View lookup is done by Butter
 * Knife. The generated binder fills MyHolder's annotated fields when the holder is built, so
 * onBindViewHolder can use them right away.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MachinePatrolRecordList;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineDetailActivity;

import java.util.List;

public class MachinePatrolRecordAdapter extends RecyclerView.Adapter<MachinePatrolRecordAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference from the caller. getItemCount reads its size each time it is called.
     */
    private List<MachinePatrolRecordList> mMachinePatrolRecordLists;

    public MachinePatrolRecordAdapter(Context context, List<MachinePatrolRecordList> machinePatrolRecordLists) {
        this.context = context;
        this.mMachinePatrolRecordLists = machinePatrolRecordLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_machine_patrol_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvRecordTime.setText(mMachinePatrolRecordLists.get(position).getCreateTime());
        // The inspector's name is shown after a fixed label prefix.
        holder.mTvRecordName.setText("巡检人：" + mMachinePatrolRecordLists.get(position).getUserName());
        // States "1" and "2" each set both a text and a background drawable. Any other code
        // changes neither, so a recycled card keeps the look of the last record it showed.
        if (mMachinePatrolRecordLists.get(position).getState().equals("1")) {
            holder.mTvRecordStatus.setText("正常");
            holder.mTvRecordStatus.setBackgroundResource(R.drawable.corner_machine_room_info_normal);
        } else if (mMachinePatrolRecordLists.get(position).getState().equals("2")) {
            holder.mTvRecordStatus.setText("异常");
            holder.mTvRecordStatus.setBackgroundResource(R.drawable.corner_machine_room_info_abnormal);
        }
        // Order states "1" to "6" each map to one fixed label. Other values set nothing and leave
        // the previous text in place.
        if (mMachinePatrolRecordLists.get(position).getOrderState().equals("1")) {
            holder.mTvRecordOrderStatus.setText("待处理");
        } else if (mMachinePatrolRecordLists.get(position).getOrderState().equals("2")) {
            holder.mTvRecordOrderStatus.setText("预约等待");
        } else if (mMachinePatrolRecordLists.get(position).getOrderState().equals("3")) {
            holder.mTvRecordOrderStatus.setText("已派单");
        } else if (mMachinePatrolRecordLists.get(position).getOrderState().equals("4")) {
            holder.mTvRecordOrderStatus.setText("已完工");
        } else if (mMachinePatrolRecordLists.get(position).getOrderState().equals("5")) {
            holder.mTvRecordOrderStatus.setText("已完成");
        } else if (mMachinePatrolRecordLists.get(position).getOrderState().equals("6")) {
            holder.mTvRecordOrderStatus.setText("已取消");
        }
        // Each bind replaces the card's listener. The new listener uses the position from this
        // bind to fetch the record id at tap time.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MachineDetailActivity.class);
                intent.putExtra("id", mMachinePatrolRecordLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMachinePatrolRecordLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_record_time)
        TextView mTvRecordTime;
        @Bind(R.id.tv_record_status)
        TextView mTvRecordStatus;
        @Bind(R.id.tv_record_name)
        TextView mTvRecordName;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.tv_record_order_status)
        TextView mTvRecordOrderStatus;

        public MyHolder(View itemView) {
            super(itemView);
            // Must run before any field is used, because until then every annotated view is null.
            ButterKnife.bind(this, itemView);
        }
    }
}
