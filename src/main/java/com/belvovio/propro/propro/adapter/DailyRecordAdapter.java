/*
 * Lists daily work logs in cards showing the author's circular avatar, a relative creation time,
 * the author's name, the completion status and an explanation. A mode string given at construction
 * decides the read-status label. For logs the user sent, it shows how many people have read the
 * log. For logs received, it shows read or unread in different colours, and in any other mode the
 * label is hidden. Tapping a card opens the log detail screen with the log id and the same mode
 * string.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.DailyRecordList;
import com.belvovio.propro.propro.w_office.daily_record.DailyRecordDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;

import java.util.List;

public class DailyRecordAdapter extends RecyclerView.Adapter<DailyRecordAdapter.MyHolder> {
    private Context context;
    private List<DailyRecordList> mDailyRecordLists;
    /**
     * Expected values are "mySend" and "myReceived"; anything else, including the empty default,
     * is treated as the all-logs view. The constructor overwrites this value, so a null type makes
     * the equals calls in onBindViewHolder throw.
     */
    private String mType = "";//发送的是mySend  收到的是myReceived

    public DailyRecordAdapter(Context context, List<DailyRecordList> mDailyRecordLists, String type) {
        this.context = context;
        this.mDailyRecordLists = mDailyRecordLists;
        this.mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将item传进holder中来
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_daily_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // GlideCircleTransform crops the logo to a circle; a new transform object is built on
        // every bind.
        Glide.with(context).load(mDailyRecordLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        // TimeIntervalUtil turns the raw creation time into the interval text that is displayed.
        holder.mTvDailyRecordTime.setText(TimeIntervalUtil.getTimeInterval(mDailyRecordLists.get(position).getCreateTime()));
        holder.mTvDailyRecordName.setText(mDailyRecordLists.get(position).getStaffName() + "的日志");
        // Completion status "1" reads as completed and "2" as not completed. Any other value
        // clears the line, so a recycled holder does not keep an earlier row's text.
        if (mDailyRecordLists.get(position).getCompletionStatus().equals("1")) {
            holder.mTvDailyRecordFinished.setText("完成情况：已完成");
        } else if (mDailyRecordLists.get(position).getCompletionStatus().equals("2")) {
            holder.mTvDailyRecordFinished.setText("完成情况：未完成");
        } else {
            holder.mTvDailyRecordFinished.setText("");
        }
        holder.mTvDailyRecordExplain.setText("情况说明：" + mDailyRecordLists.get(position).getInformation());
        if (mType.equals("mySend")) {//我发出的
            // The read count is joined to the suffix; for example, a count of 3 gives "3人已读".
            holder.mTvDailyRecordNum.setText(mDailyRecordLists.get(position).getReadCounts() + "人已读");
        } else if (mType.equals("myReceived")) {//收到的
            // Report status "0" means unread; every other value, not only "1", is shown as read.
            if (mDailyRecordLists.get(position).getReportStatus().equals("0")) {//未读
                holder.mTvDailyRecordNum.setText("未读");
                holder.mTvDailyRecordNum.setTextColor(context.getResources().getColor(R.color.integral_1));
            } else {//已读
                holder.mTvDailyRecordNum.setText("已读");
                holder.mTvDailyRecordNum.setTextColor(context.getResources().getColor(R.color.app_color_1));
            }
        } else {//全部日志
            holder.mTvDailyRecordNum.setVisibility(View.GONE);
        }
        // The listener is created anew on each bind, so it captures this bind's position and the
        // adapter's mode.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DailyRecordDetailActivity.class);
                intent.putExtra("id", mDailyRecordLists.get(position).getId());
                intent.putExtra("type", mType);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list is not null-checked here, so the constructor must receive a non-null list.
        return mDailyRecordLists.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvFace;
        TextView mTvDailyRecordTime;
        TextView mTvDailyRecordNum;
        TextView mTvDailyRecordFinished;
        TextView mTvDailyRecordExplain;
        TextView mTvDailyRecordName;

        public MyHolder(View itemView) {
            //必须执行 super
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mTvDailyRecordTime = itemView.findViewById(R.id.tv_time);
            mTvDailyRecordNum = itemView.findViewById(R.id.tv_is_read);
            mTvDailyRecordFinished = itemView.findViewById(R.id.tv_daily_record_finished);
            mTvDailyRecordExplain = itemView.findViewById(R.id.tv_daily_record_explain);
            mTvDailyRecordName = itemView.findViewById(R.id.tv_name);

        }
    }
}
