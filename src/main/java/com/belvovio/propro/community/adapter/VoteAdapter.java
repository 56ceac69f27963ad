/*
 * Binds voting entries into cards that show an image, a title, an author, a date range and a
 * status label colored by state. The dates are cut from the start and end time strings, and the
 * status label comes from a code "0", "1" or "2". Tapping a card opens VoteListDetailActivity with
 * the vote's id.
 */
package com.belvovio.propro.community.adapter;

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
import com.belvovio.propro.community.bean.VoteList;
import com.belvovio.propro.community.f_home_page.vote.VoteListDetailActivity;

import java.util.List;

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.MyHolder> {
    private Context context;
    /**
     * Stores the caller's list directly, with no copy and no empty default, so it must be non-null
     * before getItemCount is called.
     */
    private List<VoteList> mVoteLists;

    public VoteAdapter(Context context, List<VoteList> voteLists) {
        this.context = context;
        this.mVoteLists = voteLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Creates the inflater from context on each call instead of keeping one in a field.
        // Passing false leaves attaching the view to RecyclerView.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int i) {
        //加载投票图标
        Glide.with(context).load(mVoteLists.get(i).getImg()).centerCrop().placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed).crossFade().into(holder.mIvVote);
        holder.mTvVoteTitle.setText(mVoteLists.get(i).getTitle());
        holder.mTvVoteName.setText(mVoteLists.get(i).getAuthor());
        // Replaces every "-" with "." and keeps the first 10 characters, so a yyyy-MM-dd value
        // followed by a time becomes yyyy.MM.dd. The start and end parts are then joined by "-".
        // Each time string must have at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException.
        holder.mTvVoteTime.setText(mVoteLists.get(i).getStartTime().replace("-", ".").substring(0,10)
                + "-" + mVoteLists.get(i).getEndTime().replace("-", ".").substring(0,10));
        // equals is called on getVotingStatus, so a null status throws NullPointerException. Only
        // "0", "1" and "2" change the label; any other value leaves the text and color as they
        // were.
        if (mVoteLists.get(i).getVotingStatus().equals("0")) {
            holder.mTvVoteStatus.setText("未开始");
            holder.mTvVoteStatus.setTextColor(context.getResources().getColor(R.color.vote_status_1));
        } else if (mVoteLists.get(i).getVotingStatus().equals("1")) {
            holder.mTvVoteStatus.setText("进行中");
            holder.mTvVoteStatus.setTextColor(context.getResources().getColor(R.color.vote_status_2));
        } else if (mVoteLists.get(i).getVotingStatus().equals("2")) {
            holder.mTvVoteStatus.setText("已结束");
            holder.mTvVoteStatus.setTextColor(context.getResources().getColor(R.color.vote_status_3));
        }

        //卡片点击事件
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time from the list at the captured index i.
                Intent intent = new Intent(context, VoteListDetailActivity.class);
                intent.putExtra("id", mVoteLists.get(i).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, so an empty list shows no cards.
        return mVoteLists.size();
    }

    //自定义ViewHolder的类
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvVoteTitle;
        TextView mTvVoteName;
        TextView mTvVoteTime;
        TextView mTvVoteStatus;
        ImageView mIvVote;

        /**
         * Looks up the card and its child views once per created row, so each bind only fills in
         * content.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvVoteTitle = (TextView) itemView.findViewById(R.id.tv_vote_title);
            mTvVoteName = (TextView) itemView.findViewById(R.id.tv_vote_name);
            mTvVoteTime = (TextView) itemView.findViewById(R.id.tv_vote_time);
            mTvVoteStatus = (TextView) itemView.findViewById(R.id.tv_vote_status);
            mIvVote = (ImageView) itemView.findViewById(R.id.iv_vote);
        }
    }
}
