/*
 * Lists the user's own experience-share videos as cards. Each row takes the cover image, title,
 * creation time and a review-state badge from the ExperienceShareList bean at its position.
 * Tapping a card opens JCVideoPlayActivity with that bean's video URL. The content TextView is
 * hidden on every bind, so this list never shows share text.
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
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.propro.bean.ExperienceShareList;

import java.util.List;

public class VideoMyAdapter extends RecyclerView.Adapter<VideoMyAdapter.MyHolder> {

    private Context context;
    private List<ExperienceShareList> mExperienceShareLists;
    public VideoMyAdapter(Context context, List<ExperienceShareList> mExperienceShareLists) {
        this.context = context;
        this.mExperienceShareLists = mExperienceShareLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout parameters but not attached,
        // because RecyclerView attaches rows itself.
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_experience_share_my, parent, false));


        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Shows img_loading while the cover loads and img_loading_failed if it fails, fading in
        // the result with a center crop.
        Glide.with(context)
                .load(mExperienceShareLists.get(position).getImg())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIv);


        holder.mTvTitle.setText(mExperienceShareLists.get(position).getTitle());
        holder.mTvContent.setVisibility(View.GONE);

        holder.mTvTime.setText(mExperienceShareLists.get(position).getCreate_time());

//        state状态【1-待审核 2-未通过 3-通过】
        if (mExperienceShareLists.get(position).getState().equals("1")) {
            holder.mIvStatus.setImageResource(R.drawable.shenhe);
            holder.mTvStatus.setText("审核中");
        } else if (mExperienceShareLists.get(position).getState().equals("2")){
            holder.mIvStatus.setImageResource(R.drawable.shenhe);
            holder.mTvStatus.setText("审核不通过");
        } else if (mExperienceShareLists.get(position).getState().equals("3")){
            holder.mIvStatus.setImageResource(R.drawable.read_num);
            holder.mTvStatus.setText(mExperienceShareLists.get(position).getView_num());
        }

        // The listener is rebuilt on every bind and uses the position from that bind.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context with no extra flags, so the
                // constructor is expected to receive an Activity.
                Intent intent = new Intent(context, JCVideoPlayActivity.class);
                // The video URL travels under the key videoUrl.
                intent.putExtra("videoUrl",mExperienceShareLists.get(position).getVideo_url());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExperienceShareLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIv;
        ImageView mIvStatus;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvStatus;
        TextView mTvTime;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvContent = itemView.findViewById(R.id.tv_content);
            // The status text is written into the view whose id is tv_name.
            mTvStatus = itemView.findViewById(R.id.tv_name);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mIv = itemView.findViewById(R.id.iv);
            mIvStatus = itemView.findViewById(R.id.iv_status);


        }
    }

}
