/*
 * Lists the user's service appointments as cards and opens the appointment detail screen for the
 * tapped one. It reuses the service reservation row layout. Each bind hides that layout's free
 * badge and status text, then fills only the title, booking time, booking address and cover image.
 * The holder caches the row's views once, and the list passed to the constructor is read directly
 * on every bind and count.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.MyAppointmentList;
import com.belvovio.propro.community.f_my.health_hut.MyAppointmentDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAppointmentListAdapter extends RecyclerView.Adapter<MyAppointmentListAdapter.MyHolder>  {

    private List<MyAppointmentList> mMyAppointmentLists = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The given list replaces the empty default, and a LayoutInflater is taken from the context
     * once for all rows.
     */
    public MyAppointmentListAdapter(Context mContext, List<MyAppointmentList> appointmentLists) {
        this.mMyAppointmentLists = appointmentLists;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_service_reservation, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // These two views are hidden on every bind, not only at inflation, so they stay hidden in
        // whatever state the layout or a recycled row leaves them.
        holder.mIvIsFree.setVisibility(View.GONE);
        holder.mTvServiceStatus.setVisibility(View.GONE);
        holder.mTvServiceTitle.setText(mMyAppointmentLists.get(position).getName());
        holder.mTvServiceDate.setText("预约时间：" + mMyAppointmentLists.get(position).getOrder_time());
        holder.mTvServiceAddress.setText("预约地址：" + mMyAppointmentLists.get(position).getService_place());
        // A placeholder is shown while the cover loads. If the load fails, the app logo is shown
        // instead of a failure image.
        Glide.with(mContext)
                .load(mMyAppointmentLists.get(position).getCover_uri())
                .asBitmap()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.icon_jkys_logo)
                .into(holder.mIvServiceList);

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyAppointmentDetailActivity.class);
                // The detail screen receives the appointment id under the "id" extra key.
                intent.putExtra("id", mMyAppointmentLists.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyAppointmentLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView mIvServiceList;
        TextView mTvServiceTitle;
        TextView mTvServiceDate;
        TextView mTvServiceAddress;
        TextView mTvServiceStatus;
        ImageView mIvIsFree;
        CardView mCvItems;

        public MyHolder(View view) {
            super(view);
            // The field names and the layout ids differ, so any layout change must follow the ids
            // used here.
            mIvServiceList = view.findViewById(R.id.iv_yuyue_img);
            mTvServiceTitle = view.findViewById(R.id.tv_yuyue_title);
            mTvServiceDate = view.findViewById(R.id.tv_yuyue_time);
            mTvServiceAddress = view.findViewById(R.id.tv_yuyue_address);
            mTvServiceStatus = view.findViewById(R.id.tv_yuyue_status);
            mIvIsFree = view.findViewById(R.id.iv_is_free);
            mCvItems = view.findViewById(R.id.cv_item);
        }
    }
}
