/*
 * Draws a repair request's progress as a vertical timeline, one row per step showing its status
 * remark, handler name and time. The adapter position decides how each row's connector lines, dot
 * and text colors look. The first row gets the highlighted look, the second continues the
 * highlighted line into its dot, and the last row drops its bottom line and handler name.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.RepairPlanList;

import java.util.ArrayList;
import java.util.List;

public class MyRepairRecordDetailPlanAdapter extends RecyclerView.Adapter<MyRepairRecordDetailPlanAdapter.MyHolder> {

    private List<RepairPlanList> mRepairPlanLists = new ArrayList<>();

    private Context context;
    private LayoutInflater mLayoutInflater;

    public MyRepairRecordDetailPlanAdapter(Context context, List<RepairPlanList> repairPlanLists) {
        this.context = context;
        this.mRepairPlanLists = repairPlanLists;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_repair_record_detail_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvPlanStatus.setText("状态：" + mRepairPlanLists.get(position).getFlow_remark());
        holder.mTvPlanName.setText("处理人："+mRepairPlanLists.get(position).getOperator_name());
        holder.mTvPlanTime.setText(mRepairPlanLists.get(position).getCreate_time());
        //首个节点高亮
        if (position == 0) {
            holder.mVPlanStatusTop.setVisibility(View.INVISIBLE);
            holder.mIvPlanStatus.setBackgroundResource(R.drawable.icon_xqwy_jddian_press);
            holder.mVPlanStatusBottom.setBackgroundResource(R.color.app_color);
            holder.mTvPlanStatus.setTextColor(context.getResources().getColor(R.color.title_5));
            holder.mTvPlanName.setTextColor(context.getResources().getColor(R.color.title_5));
            holder.mTvPlanTime.setTextColor(context.getResources().getColor(R.color.title_2));
        } else if (position == 1) {
            holder.mVPlanStatusTop.setBackgroundResource(R.color.app_color);
            holder.mIvPlanStatus.setBackgroundResource(R.drawable.icon_xqwy_jddian_press);
        }
        //设置最后个图标与底部
        if (position == mRepairPlanLists.size() - 1) {
            holder.mVPlanStatusBottom.setVisibility(View.INVISIBLE);
            holder.mTvPlanName.setVisibility(View.GONE);
        } else {
            holder.mVPlanStatusBottom.setVisibility(View.VISIBLE);
            holder.mTvPlanName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mRepairPlanLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        View mVPlanStatusTop;
        View mVPlanStatusBottom;
        ImageView mIvPlanStatus;
        TextView mTvPlanStatus;
        TextView mTvPlanName;
        TextView mTvPlanTime;

        public MyHolder(View itemView) {
            super(itemView);
            mVPlanStatusTop = itemView.findViewById(R.id.v_plan_status_top);
            mVPlanStatusBottom = itemView.findViewById(R.id.v_plan_status_bottom);
            mIvPlanStatus = itemView.findViewById(R.id.iv_plan_status);
            mTvPlanStatus =  itemView.findViewById(R.id.tv_plan_status);
            mTvPlanName =  itemView.findViewById(R.id.tv_plan_name);
            mTvPlanTime =  itemView.findViewById(R.id.tv_plan_time);
        }
    }
}
