/*
 * Binds a list of upkeep record detail beans to RecyclerView rows inflated from
 * item_upkeep_record_detail, one row per bean. The holder looks up its six TextViews once when it
 * is created. onBindViewHolder then copies the bean's status text, creation time, creator, staff,
 * helper and remark into them. The constructor keeps the caller's list itself, so later edits to
 * that list appear only after the caller notifies the adapter.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.UpkeepRecordDetail;

import java.util.ArrayList;
import java.util.List;

public class UpkeepTaskRecordDetail_2_Adapter extends RecyclerView.Adapter<UpkeepTaskRecordDetail_2_Adapter.MyHolder> {

    private Context context;
    /**
     * The empty list here is always replaced by the constructor argument, so a null argument
     * leaves this field null and getItemCount would throw.
     */
    private List<UpkeepRecordDetail> mUpkeepRecordDetails = new ArrayList<>();

    public UpkeepTaskRecordDetail_2_Adapter(Context context, List<UpkeepRecordDetail> mUpkeepRecordDetails) {
        this.context = context;
        this.mUpkeepRecordDetails = mUpkeepRecordDetails;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_upkeep_record_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Position indexes straight into the list and stays within getItemCount, as long as the
        // list only changes together with a notify call.
        holder.mTvUpkeepStatus.setText(mUpkeepRecordDetails.get(position).getTask_state_text());

        holder.mTvUpkeepTime.setText(mUpkeepRecordDetails.get(position).getCreate_time());
        holder.mTvUpkeepCreateName.setText(mUpkeepRecordDetails.get(position).getCreate_name());
        holder.mTvUpkeepStaffName.setText(mUpkeepRecordDetails.get(position).getStaff_name());
        holder.mTvUpkeepHelpName.setText(mUpkeepRecordDetails.get(position).getHelp_man());
        holder.mTvUpkeepRemark.setText(mUpkeepRecordDetails.get(position).getRemark());



    }

    @Override
    public int getItemCount() {
        return mUpkeepRecordDetails.size();
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvUpkeepHelpName;
        TextView mTvUpkeepRemark;
        TextView mTvUpkeepStatus;
        TextView mTvUpkeepTime;
        TextView mTvUpkeepCreateName;
        TextView mTvUpkeepStaffName;

        /**
         * The views are found once per holder and reused each time RecyclerView rebinds it to
         * another position.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mTvUpkeepStatus = itemView.findViewById(R.id.tv_upkeep_status);
            mTvUpkeepTime = itemView.findViewById(R.id.tv_upkeep_time);
            mTvUpkeepCreateName = itemView.findViewById(R.id.tv_upkeep_create);
            mTvUpkeepStaffName = itemView.findViewById(R.id.tv_upkeep_staff);
            mTvUpkeepHelpName = itemView.findViewById(R.id.tv_upkeep_help);
            mTvUpkeepRemark = itemView.findViewById(R.id.tv_upkeep_remark);

        }
    }

}
