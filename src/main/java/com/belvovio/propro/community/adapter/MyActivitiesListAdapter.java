/*
 * Lists the user's activities as cards and opens the detail screen for the tapped one. Each card
 * shows a cover image, status, theme, start date, address and a free or paid badge. The list given
 * to the constructor replaces the empty default and is read on every bind and count, so the caller
 * must notify the adapter after changing it. The holder looks up its views once. Each bind loads
 * the cover through Glide into the rounded image and sets a fresh click listener.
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
import com.belvovio.propro.community.f_my.health_hut.MyActivitiesDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动列表适配器
 */
public class MyActivitiesListAdapter extends RecyclerView.Adapter<MyActivitiesListAdapter.MyHolder> {

    private Context context;
    /**
     * This empty list is replaced by the constructor argument, so the adapter always shows the
     * caller's list.
     */
    private List<NearActivities> mNearActivities = new ArrayList<>();
    /**
     * Created once from the context so that each row inflation reuses it.
     */
    private LayoutInflater mInflater;

    public MyActivitiesListAdapter(Context context, List<NearActivities> nearActivities) {
        this.context = context;
        this.mNearActivities = nearActivities;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_near_activities, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Glide shows the loading image until the bitmap arrives and the failure image if the load
        // fails. Loading into a recycled holder's view replaces any load still pending for that
        // view.
        Glide.with(context)
                .load(mNearActivities.get(position).getCover_uri())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .into(holder.mIvNearImg);
        holder.mTvNearStatus.setText(mNearActivities.get(position).getStatus_txt());
        holder.mTvNearTitle.setText(mNearActivities.get(position).getTheme());
        holder.mTvNearTime.setText("开始时间：" + mNearActivities.get(position).getStart_date());
        holder.mTvNearAddress.setText("活动地址：" + mNearActivities.get(position).getAddress());

        // Only the exact text "0.00" selects the free badge, so a price such as "0" or "10.00"
        // shows the other badge. Both branches set the background, so a recycled row never keeps a
        // badge from its previous item.
        if (mNearActivities.get(position).getCost_price().equals("0.00")) {
            holder.mIvFreeStatus.setBackgroundResource(R.drawable.icon_near_activities_free);
        } else {
            holder.mIvFreeStatus.setBackgroundResource(R.drawable.icon_near_activities_free_1);
        }

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyActivitiesDetailActivity.class);
                // The detail screen receives the activity's id under the "id" extra key.
                intent.putExtra("id", mNearActivities.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNearActivities.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView mIvNearImg;
        TextView mTvNearTitle;
        TextView mTvNearStatus;
        TextView mTvNearTime;
        TextView mTvNearAddress;
        CardView mCvItems;
        RelativeLayout mRlayImgs;
        ImageView mIvFreeStatus;

        public MyHolder(View view) {
            super(view);
            mIvNearImg = view.findViewById(R.id.iv_near_img);
            mTvNearTitle = view.findViewById(R.id.tv_near_title);
            mTvNearStatus = view.findViewById(R.id.tv_near_status);
            mTvNearTime = view.findViewById(R.id.tv_near_time);
            mTvNearAddress = view.findViewById(R.id.tv_near_address);
            mCvItems = view.findViewById(R.id.cv_item);
            mRlayImgs = view.findViewById(R.id.rlay_imgs);
            mIvFreeStatus = view.findViewById(R.id.iv_free_status);
        }
    }
}
