/*
 * Lists work reports as cards with the author's avatar, a relative creation time, a read-state
 * label and four text sections. The wording of the sections depends on whether the report is
 * daily, weekly or monthly. The type string given to the constructor picks the read-state label:
 * "mySend" shows how many people have read the report, and "myReceived" shows read or unread in
 * two colours. Tapping a card opens WriteWorkReportDetailActivity for that report's id, turning
 * the report type into the activity's own type word.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.WorkReportList;
import com.belvovio.propro.propro.w_office.work_report.WriteWorkReportDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;

import java.util.List;

/**
 * 工作汇报适配器
 */
public class WorkReportAdapter extends RecyclerView.Adapter<WorkReportAdapter.MyHolder> {

    private Context context;
    private List<WorkReportList> mWorkReportLists;
    /**
     * Always replaced in the constructor, so the "" default is never used. The value passed must
     * be non-null because equals is called on it while binding.
     */
    private String mType = "";


    public WorkReportAdapter(Context context, List<WorkReportList> mWorkReportLists, String type) {
        this.context = context;
        this.mWorkReportLists = mWorkReportLists;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Loads the logo URL asynchronously into the avatar view, passing it through
        // GlideCircleTransform.
        Glide.with(context)
                .load(mWorkReportLists.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);
        // TimeIntervalUtil turns the stored creation time into the displayed interval text.
        holder.mTvWorkReportTime.setText(TimeIntervalUtil.getTimeInterval(mWorkReportLists.get(position).getCreateTime()));
        // Sender view: the count is joined to the label as text, so a readCounts of 3 displays
        // "3人已读".
        if (mType.equals("mySend")) {
            holder.mTvWorkReportReadNum.setText(mWorkReportLists.get(position).getReadCounts() + "人已读");
        } else if (mType.equals("myReceived")) {
            if (mWorkReportLists.get(position).getReportStatus().equals("0")) {
                holder.mTvWorkReportReadNum.setText("未读");
                holder.mTvWorkReportReadNum.setTextColor(context.getResources().getColor(R.color.integral_1));
            } else {
                holder.mTvWorkReportReadNum.setText("已读");
                holder.mTvWorkReportReadNum.setTextColor(context.getResources().getColor(R.color.app_color_1));
            }
        }
        // Type matching is exact and case-sensitive. A type other than DAILY, WEEKLY or MONTHLY
        // sets none of the name and section texts in this bind.
        if (mWorkReportLists.get(position).getType().equals("DAILY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的日报");
            holder.mTvWorkReportFinished.setText("今日完成工作：" + mWorkReportLists.get(position).getWorkCompletion());
            holder.mTvWorkReportUnfinished.setText("今日未完成工作：" + mWorkReportLists.get(position).getWorkNocompletion());
            holder.mTvWorkReportUnfinishedReason.setText("今日未完成原因：" + mWorkReportLists.get(position).getUnfinishedReason());
            holder.mTvWorkReportSummarize.setText("今日工作总结：" + mWorkReportLists.get(position).getWeekSummary());
        } else if (mWorkReportLists.get(position).getType().equals("WEEKLY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的周报");
            holder.mTvWorkReportFinished.setText("本周完成工作：" + mWorkReportLists.get(position).getWorkCompletion());
            holder.mTvWorkReportUnfinished.setText("本周未完成工作：" + mWorkReportLists.get(position).getWorkNocompletion());
            holder.mTvWorkReportUnfinishedReason.setText("本周未完成原因：" + mWorkReportLists.get(position).getUnfinishedReason());
            holder.mTvWorkReportSummarize.setText("本周工作总结：" + mWorkReportLists.get(position).getWeekSummary());

        } else if (mWorkReportLists.get(position).getType().equals("MONTHLY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的月报");
            holder.mTvWorkReportFinished.setText("本月完成工作：" + mWorkReportLists.get(position).getWorkCompletion());
            holder.mTvWorkReportUnfinished.setText("本月未完成工作：" + mWorkReportLists.get(position).getWorkNocompletion());
            holder.mTvWorkReportUnfinishedReason.setText("本月未完成原因：" + mWorkReportLists.get(position).getUnfinishedReason());
            holder.mTvWorkReportSummarize.setText("本月工作总结：" + mWorkReportLists.get(position).getWeekSummary());
        }

        // The handler reads the row through the captured position. It maps DAILY to "daily",
        // WEEKLY to "week" and MONTHLY to "month" for the detail activity; other types open
        // nothing.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWorkReportLists.get(position).getType().equals("DAILY")) {
                    Intent intentRead = new Intent(context, WriteWorkReportDetailActivity.class);
                    intentRead.putExtra("type", "daily");
                    // isEdit is sent as the string "0", not a boolean, so the receiving side must
                    // read it as a String extra.
                    intentRead.putExtra("isEdit", "0");
                    // The report id tells the detail screen which report to work on.
                    intentRead.putExtra("id", mWorkReportLists.get(position).getId());
                    context.startActivity(intentRead);
                } else if (mWorkReportLists.get(position).getType().equals("WEEKLY")) {
                    Intent intentRead = new Intent(context, WriteWorkReportDetailActivity.class);
                    intentRead.putExtra("type", "week");
                    intentRead.putExtra("isEdit", "0");
                    intentRead.putExtra("id", mWorkReportLists.get(position).getId());
                    context.startActivity(intentRead);
                } else if (mWorkReportLists.get(position).getType().equals("MONTHLY")) {
                    Intent intentRead = new Intent(context, WriteWorkReportDetailActivity.class);
                    intentRead.putExtra("type", "month");
                    intentRead.putExtra("isEdit", "0");
                    intentRead.putExtra("id", mWorkReportLists.get(position).getId());
                    context.startActivity(intentRead);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mWorkReportLists.size();
    }


    /**
     * Holder field names differ from the layout ids; for example, mTvWorkReportReadNum is bound to
     * tv_is_read and mTvWorkReportName to tv_name.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;
        CardView mCvItem;
        TextView mTvWorkReportTime;
        TextView mTvWorkReportReadNum;
        TextView mTvWorkReportFinished;
        TextView mTvWorkReportUnfinished;
        TextView mTvWorkReportUnfinishedReason;
        TextView mTvWorkReportSummarize;
        TextView mTvWorkReportName;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mTvWorkReportTime = itemView.findViewById(R.id.tv_time);
            mTvWorkReportReadNum = itemView.findViewById(R.id.tv_is_read);
            mTvWorkReportFinished = itemView.findViewById(R.id.tv_work_finished);
            mTvWorkReportUnfinished = itemView.findViewById(R.id.tv_work_unfinished);
            mTvWorkReportUnfinishedReason = itemView.findViewById(R.id.tv_work_unfinished_reason);
            mTvWorkReportSummarize = itemView.findViewById(R.id.tv_work_summarize);
            mTvWorkReportName = itemView.findViewById(R.id.tv_name);
        }
    }
}
