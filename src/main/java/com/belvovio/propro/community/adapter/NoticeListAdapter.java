/*
 * Binds a caller-supplied list of notices into card rows of a RecyclerView and opens
 * NoticeDetailActivity for the tapped notice. Each row shows the notice's title, content and
 * release time. The constructor stores the caller's list reference, not a copy, so the caller's
 * changes to that list appear once the RecyclerView is told to refresh. onCreateViewHolder
 * inflates item_notice_community, MyHolder finds its views once, and onBindViewHolder fills them
 * for each position.
 */
package com.belvovio.propro.community.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.NoticeList;
import com.belvovio.propro.community.f_community_service.notice.NoticeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区通知
 */
public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty list here is replaced by the constructor's argument, so the adapter only ever
     * reads the list it was given.
     */
    private List<NoticeList> mNoticeLists = new ArrayList<>();

    public NoticeListAdapter(Context context, List<NoticeList> mNoticeLists) {
        this.context = context;
        this.mNoticeLists = mNoticeLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_notice_community, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvNoticeTitle.setText(mNoticeLists.get(position).getTitle());
        holder.mTvNoticeContent.setText(mNoticeLists.get(position).getContent());
        // The range text is still filled with its label prefix even though the next step hides the
        // view, so showing it again only needs a visibility change.
        holder.mTvNoticeRange.setText("公告范围：" + mNoticeLists.get(position).getNotice_range());
        // 隐藏公告范围控件
        holder.mTvNoticeRange.setVisibility(View.GONE);
        holder.mTvNoticeTime.setText(mNoticeLists.get(position).getRelease_time());
        // The listener keeps the position from this bind call, and it reads the entry at that
        // index when the card is tapped, not when it is bound.
        holder.mCvItems.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NoticeDetailActivity.class);
                // Only the id goes into the intent, under the key "id"; title and content are not
                // passed on.
                intent.putExtra("id", mNoticeLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNoticeLists.size();
    }

    /**
     * Caches the card and four text views found in item_notice_community, so binding does not
     * search the view tree again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvNoticeTitle, mTvNoticeContent, mTvNoticeRange, mTvNoticeTime;
        CardView mCvItems;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
            mTvNoticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
            mTvNoticeContent = (TextView) itemView.findViewById(R.id.tv_notice_content);
            mTvNoticeRange = (TextView) itemView.findViewById(R.id.tv_notice_range);
            mTvNoticeTime = (TextView) itemView.findViewById(R.id.tv_notice_time);
        }
    }
}
