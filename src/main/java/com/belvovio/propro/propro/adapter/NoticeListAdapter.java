/*
 * Lists notices as cards with a title, a creation time and an excerpt, and opens a detail screen
 * for the tapped notice by passing its id. After each bind it checks whether the excerpt was cut
 * short and shows a "more" row only in that case.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.NoticeListNew;
import com.belvovio.propro.propro.w_home_page.notice.NoticeDetailActivity;

import java.util.ArrayList;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.MyHolder> {
    /**
     * Replaced by the constructor argument, so the adapter displays the caller's list itself.
     */
    private ArrayList<NoticeListNew>mNoticeListArrayList=new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public NoticeListAdapter(Context context, ArrayList<NoticeListNew> noticeListArrayList){
        this.mNoticeListArrayList=noticeListArrayList;
        this.mContext=context;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public int getItemCount() {
        return mNoticeListArrayList.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvNoticeTitle.setText(mNoticeListArrayList.get(position).getTitle());
        holder.mTvNoticeCreateTime.setText(mNoticeListArrayList.get(position).getCreate_time());
        holder.mTvContext.setText(mNoticeListArrayList.get(position).getOuter_text());
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and the notice's id goes under
                // the "id" key for NoticeDetailActivity.
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("id", mNoticeListArrayList.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        // Deferred with post so the check runs once the TextView has been laid out; before that,
        // getLayout() can still be null and the ellipsis counts are not known.
        holder.mTvContext.post(new Runnable() {
            @Override
            public void run() {
                // The ellipsis count of the last line tells whether text was dropped: above 0
                // shows the more row, and otherwise it is hidden so a recycled row doesn't keep a
                // stale state.
                if (holder.mTvContext.getLayout().getEllipsisCount(holder.mTvContext.getLineCount() - 1) > 0) {
                    holder.mLlayMore.setVisibility(View.VISIBLE);
                } else {
                    holder.mLlayMore.setVisibility(View.GONE);
                }
            }
        });
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvNoticeTitle;
        TextView mTvNoticeCreateTime;
        TextView mTvContext;
        CardView mCvItems;
        LinearLayout mLlayMore;

        public MyHolder(View itemView) {
            super(itemView);
            mTvNoticeTitle = (TextView) itemView.findViewById(R.id.tv_notice_title);
            mTvNoticeCreateTime = (TextView) itemView.findViewById(R.id.tv_notice_createtime);
            mTvContext = (TextView) itemView.findViewById(R.id.tv_context);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
            mLlayMore = (LinearLayout) itemView.findViewById(R.id.llay_more);
        }
    }
}
