/*
 * Shows reservation entries as cards with a title, a time, an address, a status text and a cover
 * image fetched by Glide. Tapping a card opens ServiceReservationDetailActivity and passes the
 * entry's id under the "id" extra.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.ServiceReservationList;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.ServiceReservationDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/***
 * 便民预约列表
 * */
public class ServiceReservationListAdapter extends RecyclerView.Adapter<ServiceReservationListAdapter.MyHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this default with the caller's list, and getItemCount and each bind
     * read that list directly.
     */
    private ArrayList<ServiceReservationList> mServiceReservationLists = new ArrayList<>();

    public ServiceReservationListAdapter(Context context, ArrayList<ServiceReservationList> nums) {
        this.mServiceReservationLists = nums;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(mInflater.inflate(R.layout.item_service_reservation, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvServiceTitle.setText(mServiceReservationLists.get(position).getName());
        // Time and address get fixed label prefixes. The status view below receives getService_day
        // unchanged.
        holder.mTvServiceDate.setText("预约时间：" + mServiceReservationLists.get(position).getService_time());
        holder.mTvServiceAddress.setText("预约地址：" + mServiceReservationLists.get(position).getService_place());
        holder.mTvServiceStatus.setText(mServiceReservationLists.get(position).getService_day());
        // asBitmap loads a still image. img_loading shows while the request runs, and
        // icon_jkys_logo replaces it if the load fails.
        Glide.with(mContext).load(mServiceReservationLists.get(position).getCover_uri())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mIvServiceList);
        //卡片点击事件
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again at click time by the captured position, so the id
                // comes from whatever sits at that index in the list then.
                Intent intent = new Intent(mContext, ServiceReservationDetailActivity.class);
                intent.putExtra("id", mServiceReservationLists.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The card count equals the list size, so an empty list yields no cards.
        return mServiceReservationLists.size();
    }

    //自定义ViewHolder的类
    static class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView mIvServiceList;
        TextView mTvServiceTitle;
        TextView mTvServiceDate;
        TextView mTvServiceAddress;
        TextView mTvServiceStatus;
        CardView mCvItems;

        /**
         * Finds the card and its child views once, so each bind only sets content.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mIvServiceList = (RoundedImageView) itemView.findViewById(R.id.iv_yuyue_img);
            mTvServiceTitle = (TextView) itemView.findViewById(R.id.tv_yuyue_title);
            mTvServiceDate = (TextView) itemView.findViewById(R.id.tv_yuyue_time);
            mTvServiceAddress = (TextView) itemView.findViewById(R.id.tv_yuyue_address);
            mTvServiceStatus = (TextView) itemView.findViewById(R.id.tv_yuyue_status);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
