/*
 * Shows the comments on a daily work report, each row with a round avatar, name, time, text and a
 * nested list of that comment's replies built by DailyWorkReportRecordReplyAdapter. The type
 * string given to the constructor decides whether a reply button can appear: only for "1", and
 * then only on comments that have no replies yet. The adapter itself is the click listener for
 * every row's reply button. Each bind stores the row position in the button's tag, and a click
 * reads it back to pass that comment's id, author name and text to the registered listener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class DailyWorkReportRecordCommentAdapter extends RecyclerView.Adapter<DailyWorkReportRecordCommentAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<DailyWorkReportRecordCommentReplyList> mDailyWorkReportRecordCommentReplyLists;
    private OnItemBtClickListener onItemBtClickListener;
    /**
     * The constructor always overwrites this default, so the value passed in must not be null:
     * onBindViewHolder calls equals on it.
     */
    private String mType = "0" ;

    public DailyWorkReportRecordCommentAdapter(Context context, List<DailyWorkReportRecordCommentReplyList> dailyWorkReportRecordCommentReplyLists,String type) {
        this.context = context;
        mDailyWorkReportRecordCommentReplyLists = dailyWorkReportRecordCommentReplyLists;
        this.mType = type;
        Log.e("dadasdsads",""+mDailyWorkReportRecordCommentReplyLists.size());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_reply){
            // The tag is written in onBindViewHolder, so it holds the position from the last bind
            // of this row, and the unboxing cast relies on it being an Integer.
            int positon = (int) v.getTag();
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick(positon,mDailyWorkReportRecordCommentReplyLists.get(positon).getId(),mDailyWorkReportRecordCommentReplyLists.get(positon).getCommentName(), mDailyWorkReportRecordCommentReplyLists.get(positon).getComment());
            }
        }

    }

    @NonNull
    @Override
    public DailyWorkReportRecordCommentAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_daily_record_detail_comment, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        // The listener is registered once per created holder rather than on each bind; the tag is
        // what tells rows apart.
        myHolder.mTvReply.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DailyWorkReportRecordCommentAdapter.MyHolder holder, int position) {
        holder.mTvReply.setTag(position);
        Glide.with(context).load(mDailyWorkReportRecordCommentReplyLists.get(position).getCommentLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getCommentName());
        holder.mTvTime.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getCreateTime());
        holder.mTvContent.setText(mDailyWorkReportRecordCommentReplyLists.get(position).getComment());

        // Example: with type "1", a comment with two replies hides the button and one with an
        // empty reply list shows it; with any other type it is hidden on every row. Every branch
        // sets visibility because a recycled holder keeps the previous row's state.
        if(mType.equals("1")){
            if(mDailyWorkReportRecordCommentReplyLists.get(position).getReplyEntities().size()>0){
                holder.mTvReply.setVisibility(View.GONE);
            }else {
                holder.mTvReply.setVisibility(View.VISIBLE);
            }
        }else {
            holder.mTvReply.setVisibility(View.GONE);
        }


        // A new reply adapter and layout manager are made on each bind. Because
        // canScrollVertically returns false, the inner list does not take vertical scrolling from
        // the outer list.
        DailyWorkReportRecordReplyAdapter replyAdapter = new DailyWorkReportRecordReplyAdapter(context, mDailyWorkReportRecordCommentReplyLists.get(position).getReplyEntities());
        LinearLayoutManager manager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRclvReply.setLayoutManager(manager);
        holder.mRclvReply.setAdapter(replyAdapter);

    }

    @Override
    public int getItemCount() {
        return mDailyWorkReportRecordCommentReplyLists.size();
    }

    public interface OnItemBtClickListener {
        void onItemClick(int positon,String id,String commentName,String Comment);
    }

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_face)
        ImageView mIvFace;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_reply)
        TextView mTvReply;
        @Bind(R.id.rclv_reply)
        RecyclerView mRclvReply;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
