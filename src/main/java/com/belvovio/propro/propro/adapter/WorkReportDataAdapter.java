/*
 * Lists work reports as compact cards. Each card shows the author's avatar, a project-department
 * line, and the author's name joined with the kind of report. The constructor's type string acts
 * as a switch: only when it is "1" does tapping a card open WriteWorkReportDetailActivity for that
 * report. With any other value the cards show their data but taps do nothing. Daily, weekly and
 * monthly reports map to the activity's type words "daily", "week" and "month".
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

import java.util.List;

/**
 * 工作汇报数据适配器
 */
public class WorkReportDataAdapter extends RecyclerView.Adapter<WorkReportDataAdapter.MyHolder> {

    private List<WorkReportList> mWorkReportLists;
    private Context context;
    /**
     * Always replaced by the constructor argument. It must be non-null, since onClick calls equals
     * on it whenever the clicked report has one of the three known types.
     */
    private String mType = "";


    public WorkReportDataAdapter(Context context, List<WorkReportList> mWorkReportLists, String type) {
        this.context = context;
        this.mWorkReportLists = mWorkReportLists;
        this.mType = type;
    }

    @NonNull
    @Override
    public WorkReportDataAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkReportDataAdapter.MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_report_data, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WorkReportDataAdapter.MyHolder holder, final int position) {
        Glide.with(context)
                .load(mWorkReportLists.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);
        // Project and department are joined with a hyphen, so project "North" and department
        // "Sales" show "North-Sales". A null part appears as the text "null" through string
        // concatenation.
        holder.mTvWorkReportAddress.setText(mWorkReportLists.get(position).getProjectName() + "-" + mWorkReportLists.get(position).getDeptName());
        // Only the name line depends on the type; an unknown type sets no name text in this bind.
        if (mWorkReportLists.get(position).getType().equals("DAILY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的日报");
        } else if (mWorkReportLists.get(position).getType().equals("WEEKLY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的周报");
        } else if (mWorkReportLists.get(position).getType().equals("MONTHLY")) {
            holder.mTvWorkReportName.setText(mWorkReportLists.get(position).getStaffName() + "的月报");
        }

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getType is compared first, and && short-circuits, so mType is only checked for
                // DAILY, WEEKLY or MONTHLY reports. For example, a WEEKLY report with mType "1"
                // opens the detail with type "week", while with mType "0" it falls through every
                // branch.
                if (mWorkReportLists.get(position).getType().equals("DAILY") && mType.equals("1")) {
                    Intent intentRead = new Intent(context, WriteWorkReportDetailActivity.class);
                    intentRead.putExtra("type", "daily");
                    // isEdit travels as the string "0", so it must be read back as a String extra.
                    intentRead.putExtra("isEdit", "0");
                    intentRead.putExtra("id", mWorkReportLists.get(position).getId());
                    context.startActivity(intentRead);
                } else if (mWorkReportLists.get(position).getType().equals("WEEKLY") && mType.equals("1")) {
                    Intent intentRead = new Intent(context, WriteWorkReportDetailActivity.class);
                    intentRead.putExtra("type", "week");
                    intentRead.putExtra("isEdit", "0");
                    intentRead.putExtra("id", mWorkReportLists.get(position).getId());
                    context.startActivity(intentRead);
                } else if (mWorkReportLists.get(position).getType().equals("MONTHLY") && mType.equals("1")) {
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
     * Caches the four views; tv_address holds the project-department text.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;
        CardView mCvItem;
        TextView mTvWorkReportAddress;
        TextView mTvWorkReportName;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mTvWorkReportAddress = itemView.findViewById(R.id.tv_address);
            mTvWorkReportName = itemView.findViewById(R.id.tv_name);
        }
    }
}
