/*
 * Lists nearby activities as cards showing a cover image, status, theme, start date, address and a
 * free or paid badge. Tapping a card opens the detail screen with the activity id and the
 * adapter's type string, which the constructor sets and is used only in that intent. Glide loads
 * each cover asynchronously into the rounded image view, using its placeholder and error images.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.NearActivities;
import com.belvovio.propro.community.f_home_page.health.community_activities.NearActivitiesDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class NearActivitiesListAdapter extends RecyclerView.Adapter<NearActivitiesListAdapter.MyHolder> {

    private List<NearActivities> mNearActivities = new ArrayList<>();
    /**
     * The constructor always overwrites this default with the caller's value, including null.
     */
    private String type="1";

    private Context context;
    private LayoutInflater mInflater;

    public NearActivitiesListAdapter(Context context, List<NearActivities> nearActivities, String type) {
        this.context = context;
        this.type = type;
        this.mNearActivities = nearActivities;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_near_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Glide binds the request to this context's lifecycle and handles a recycled view by
        // replacing its pending load, so a row does not show an earlier activity's cover. A
        // placeholder appears while loading, and a failed or null URI shows the error image.
        Glide.with(context)
                .load(mNearActivities.get(position).getCover_uri())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .into(holder.mIvNearImg);
        holder.mTvNearStatus.setText(mNearActivities.get(position).getStatus());
        holder.mTvNearTitle.setText(mNearActivities.get(position).getTheme());
        holder.mTvNearTime.setText("开始时间："+mNearActivities.get(position).getStart_date());
        holder.mTvNearAddress.setText("活动地址："+mNearActivities.get(position).getAddress());

        // The price is compared as text, so only the exact string "0.00" gets the free badge. "0"
        // or "0.0" would get the other badge.
        if(mNearActivities.get(position).getCost_price().equals("0.00")){
            holder.mIvFreeStatus.setBackgroundResource(R.drawable.icon_near_activities_free);
        }else {
            holder.mIvFreeStatus.setBackgroundResource(R.drawable.icon_near_activities_free_1);
        }

        // The id and type go to the detail screen as string extras under the keys "id" and "type".
        // The detail screen must read them under those same keys.
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,NearActivitiesDetailActivity.class);
                intent.putExtra("id",mNearActivities.get(position).getId());
                intent.putExtra("type",type);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mNearActivities.size();
    }

    /**
     * Caches the card's views at inflation time. The rounded image view comes from the
     * roundedimageview library and receives the Glide bitmap.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView mIvNearImg;
        TextView mTvNearTitle;
        TextView mTvNearStatus;
        TextView mTvNearTime;
        TextView mTvNearAddress;
        CardView mCvItems;
        RelativeLayout mRlayImgs;
        ImageView mIvFreeStatus;

        public MyHolder(View itemView) {
            super(itemView);
            mIvNearImg = itemView.findViewById(R.id.iv_near_img);
            mTvNearTitle = itemView.findViewById(R.id.tv_near_title);
            mTvNearStatus = itemView.findViewById(R.id.tv_near_status);
            mTvNearTime =  itemView.findViewById(R.id.tv_near_time);
            mTvNearAddress =  itemView.findViewById(R.id.tv_near_address);
            mCvItems =  itemView.findViewById(R.id.cv_item);
            mRlayImgs =  itemView.findViewById(R.id.rlay_imgs);
            mIvFreeStatus = itemView.findViewById(R.id.iv_free_status);
        }
    }

}
