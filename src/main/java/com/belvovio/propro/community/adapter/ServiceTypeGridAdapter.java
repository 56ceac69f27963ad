/*
 * Shows service categories as cards, each with a name and a logo loaded by Glide. Tapping a card
 * opens ServiceReservationActivity with the category's id and name as extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.ServiceTypeList;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.ServiceReservationActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/***
 * 便民预约分类
 * */
public class ServiceTypeGridAdapter extends RecyclerView.Adapter<ServiceTypeGridAdapter.MyHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor's list replaces this default, so items come from the caller's list itself.
     */
    private ArrayList<ServiceTypeList> mServiceTypeListArrays = new ArrayList<>();

    public ServiceTypeGridAdapter(Context context, ArrayList<ServiceTypeList> nums) {
        this.mServiceTypeListArrays = nums;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(mInflater.inflate(R.layout.item_service_type, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvServiceType.setText(mServiceTypeListArrays.get(position).getName());
        // img_loading shows during the load and icon_jkys_logo appears if loading fails; asBitmap
        // requests a still image.
        Glide.with(mContext).load(mServiceTypeListArrays.get(position).getLogo_uri())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mIvServiceType);
        //卡片点击事件
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ServiceReservationActivity.class);
                intent.putExtra("id", mServiceTypeListArrays.get(position).getId());
                // The name travels with the id under the "name" extra, so the next screen receives
                // both values from the same list entry.
                intent.putExtra("name", mServiceTypeListArrays.get(position).getName());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, so an empty list shows no cards.
        return mServiceTypeListArrays.size();
    }

    //自定义ViewHolder的类
    static class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView mIvServiceType;
        TextView mTvServiceType;
        RelativeLayout mRlayBg;
        CardView mCvItems;

        /**
         * Views are resolved once per created row and reused on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mIvServiceType = (RoundedImageView) itemView.findViewById(R.id.iv_service_type);
            mTvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);
            mRlayBg = (RelativeLayout) itemView.findViewById(R.id.rlay_bg);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
