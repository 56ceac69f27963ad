/*
 * Lists the replies to one comment, showing each reply's author name, time and text in its own
 * row. The comment adapter creates one of these for each comment it binds and passes in that
 * comment's reply list. The list is stored by reference, so the row count follows the list's
 * current size.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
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
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;

import java.util.List;

public class DailyWorkReportRecordReplyAdapter extends RecyclerView.Adapter<DailyWorkReportRecordReplyAdapter.MyHolder> {

    private Context context;
    private List<DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean> mDailyWorkReportRecordCommentReplyLists;
    private OnItemBtClickListener onItemBtClickListener;

    public DailyWorkReportRecordReplyAdapter(Context context, List<DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean> dailyWorkReportRecordCommentReplyLists) {
        this.context = context;
        // The list must not be null, because getItemCount calls size on it directly.
        mDailyWorkReportRecordCommentReplyLists = dailyWorkReportRecordCommentReplyLists;
    }


    @NonNull
    @Override
    public DailyWorkReportRecordReplyAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the row gets its layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_daily_record_detail_comment_reply, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyWorkReportRecordReplyAdapter.MyHolder holder, int position) {
        // Only text is set here, and rows have no click handling, so a recycled row needs nothing
        // else reset.
        holder.mTvName.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getReplyName());
        holder.mTvTime.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getCreateTime());
        holder.mTvContent.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getReply());

    }

    @Override
    public int getItemCount() {
        return mDailyWorkReportRecordCommentReplyLists.size();
    }

    public interface OnItemBtClickListener {
        void onItemClick(int positon,String item);
    }

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @Bind fields from their ids when the holder is constructed, so
            // they are ready before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
