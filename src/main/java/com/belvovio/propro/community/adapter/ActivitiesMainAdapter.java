/*
 * RecyclerView adapter for the home-page preview of activities. Each card shows an image, a title,
 * an end time and a status label. The state string picks the label text, its colour and whether
 * the sign-up icon shows. Tapping a card opens ActivitiesDetailActivity with the item's id as the
 * "id" extra.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.PrecinctActivitiesList;
import com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页，活动预览列表
 *
 */

public class ActivitiesMainAdapter extends RecyclerView.Adapter<ActivitiesMainAdapter.MyHolder>{
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty list here is replaced by the constructor argument, which the adapter keeps by
     * reference.
     */
    private List<PrecinctActivitiesList> mPrecinctActivitiesLists = new ArrayList<>();

    public ActivitiesMainAdapter(Context context, List<PrecinctActivitiesList> mPrecinctActivitiesLists) {
        this.context = context;
        this.mPrecinctActivitiesLists = mPrecinctActivitiesLists;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_main_activities, parent, false));
    }

    /**
     * The image loads as a bitmap and falls back to the app logo on error. State "1" shows the
     * sign-up icon with the default colour. State "2" hides it and uses orange 0xFFFF5022, and
     * state "3" hides it and uses grey 0xFFCCCCCC. Any other state changes neither label, colour
     * nor icon, so a recycled card keeps what its earlier item set.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // 活动图片
        Glide.with(context)
                .load(mPrecinctActivitiesLists.get(position).getFile())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mRIvActivties);
       // 活动名称
        holder.mTvActivitiesTitle.setText(mPrecinctActivitiesLists.get(position).getTitle());
        // 活动结束时间
        holder.mTvActivitiesTime.setText(mPrecinctActivitiesLists.get(position).getEndTime());
        // 假如活动状态为 1
        if (mPrecinctActivitiesLists.get(position).getState().equals("1")){
            // Each branch sets the colour as well as the text, so a recycled card that showed
            // another state does not keep that state's colour.
            holder.mIvApply.setVisibility(View.VISIBLE);
            holder.mTvActivitiesStatus.setText("召集中");
            holder.mTvActivitiesStatus.setTextColor(holder.mStatusDefaultColors);
        } else if (mPrecinctActivitiesLists.get(position).getState().equals("2")) {
            holder.mTvActivitiesStatus.setTextColor(0xFFFF5022);
            holder.mIvApply.setVisibility(View.GONE);
            holder.mTvActivitiesStatus.setText("进行中");
            holder.mTvActivitiesStatus.setTextColor(0xFFFF5022);
        } else if (mPrecinctActivitiesLists.get(position).getState().equals("3")) {
            holder.mIvApply.setVisibility(View.GONE);
            holder.mTvActivitiesStatus.setText("已结束");
            holder.mTvActivitiesStatus.setTextColor(0xFFCCCCCC);
        }
        // The listener uses the position captured when the card was bound.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivitiesDetailActivity.class);
                intent.putExtra("id", mPrecinctActivitiesLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPrecinctActivitiesLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        // item
        CardView mCvItem;
        // 活动图标
        RoundedImageView mRIvActivties;
        // 活动名称
        TextView mTvActivitiesTitle;
        // 活动时间
        TextView mTvActivitiesTime;
        // 活动状态，已结束，进行中，召集中
        TextView mTvActivitiesStatus;
        // 活动状态的默认文字颜色
        ColorStateList mStatusDefaultColors;
        // 我要报名的图标
        ImageView mIvApply;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mRIvActivties = (RoundedImageView) itemView.findViewById(R.id.iv_activities);
            mTvActivitiesTitle = (TextView) itemView.findViewById(R.id.tv_activities_title);
            mTvActivitiesTime = (TextView) itemView.findViewById(R.id.tv_activities_time);
            mTvActivitiesStatus = (TextView) itemView.findViewById(R.id.tv_activities_status);
            // The colours are captured from the freshly inflated layout, before any bind changes
            // them. State "1" uses them to restore the original colour on recycled cards.
            mStatusDefaultColors = mTvActivitiesStatus.getTextColors();
            mIvApply = (ImageView) itemView.findViewById(R.id.iv_apply);
        }
    }
}
