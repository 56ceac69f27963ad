/*
 * Lists work-order records linked to an inspection in a RecyclerView, using the work-order card
 * layout, and opens the work-order detail screen for a tapped card. Every row is labelled as an
 * internal order (内部工单). The status label is derived from the record's order_state, and content,
 * project, taker and creation time are copied in as text. The adapter keeps the caller's list and
 * reads it by position both while binding and inside the click handler.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.InspectDetailRecordList;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderDetailActivity;

import java.util.List;

public class MachineRoomInfoInspectDetailRecordAdapter extends RecyclerView.Adapter<MachineRoomInfoInspectDetailRecordAdapter.MyHolder> {
    private   Context context;
    private List<InspectDetailRecordList> mInspectDetailRecordLists;
    public MachineRoomInfoInspectDetailRecordAdapter(Context context, List<InspectDetailRecordList> mInspectDetailRecordLists) {
        this.context = context;
        this.mInspectDetailRecordLists = mInspectDetailRecordLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_order_new,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvOrderType.setText("内部工单");
        // order_state "1" and "2" become 待接单, "3" becomes 已接单, and "4" and "5" become 已办结. Any
        // other value matches no case and leaves the status text as it was.
        switch (mInspectDetailRecordLists.get(position).getOrder_state()) {
            case "1":
            case "2":
                holder.mTvOrderStatus.setText("待接单");
                break;
            case "3":
                holder.mTvOrderStatus.setText("已接单");
                break;
            case "4":
            case "5":
                holder.mTvOrderStatus.setText("已办结");

                break;
        }
        holder.mTvOrderContent.setText(mInspectDetailRecordLists.get(position).getContent());
        holder.mTvOrderProject.setText(mInspectDetailRecordLists.get(position).getProject_name());
        holder.mTvOrderTaker.setText(mInspectDetailRecordLists.get(position).getTaker_name());
        holder.mTvOrderTime.setText(mInspectDetailRecordLists.get(position).getCreate_time());
        // This block is hidden on every bind, so no row from this adapter shows it, whatever a
        // reused holder displayed before.
        holder.mLlayOrderTv.setVisibility(View.GONE);
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkOrderDetailActivity.class);
                // Only the record id is passed to the detail screen.
                intent.putExtra("id", mInspectDetailRecordLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInspectDetailRecordLists.size();
    }

    /**
     * ButterKnife.bind fills these annotated fields through the matching ViewBinder in this
     * package, so the ids here must agree with it.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.tv_order_type)
        TextView mTvOrderType;
        @Bind(R.id.tv_order_status)
        TextView mTvOrderStatus;
        @Bind(R.id.tv_order_content)
        TextView mTvOrderContent;
        @Bind(R.id.tv_order_project)
        TextView mTvOrderProject;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;
        @Bind(R.id.iv_order_taker_face)
        ImageView mIvOrderTakerFace;
        @Bind(R.id.tv_order_taker)
        TextView mTvOrderTaker;
        @Bind(R.id.tv_order_transfer)
        TextView mTvOrderTransfer;
        @Bind(R.id.tv_order_appoint)
        TextView mTvOrderAppoint;
        @Bind(R.id.llay_order_tv)
        LinearLayout mLlayOrderTv;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
