/*
 * Shows maintenance records as cards with a repair time, a repairer name and a photo loaded
 * through Glide. The type string set at construction decides whether the cards react to taps. Only
 * "HistoryActivity" gives each card a listener, which opens MaintenanceRecordActivity for that
 * record's device key and passes "HistoryActivity" on as its type. The list is used as given, and
 * its size is the item count.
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
import com.belvovio.propro.propro.bean.MaintenanceRecordList;
import com.belvovio.propro.propro.w_home_page.qr.MaintenanceRecordActivity;

import java.util.List;

/**
 * 【维修记录】
 */
public class MaintenanceRecordAdapter extends RecyclerView.Adapter<MaintenanceRecordAdapter.MyHolder> {
    /**
     * The constructor overwrites this empty default. Passing null makes the type.equals checks in
     * onBindViewHolder throw NullPointerException.
     */
    private String type="";
    private Context context;
    private List<MaintenanceRecordList> mMaintenanceRecordLists;

    public MaintenanceRecordAdapter(Context context, List<MaintenanceRecordList> maintenanceRecordLists, String type) {
        this.context = context;
        this.mMaintenanceRecordLists = maintenanceRecordLists;
        this.type=type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_maintenance_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each value is appended after a fixed caption for repair time or repairer. Because this
        // is string concatenation, a null value shows as the text "null".
        holder.mTvTakerTime.setText("维修时间：" + mMaintenanceRecordLists.get(position).getWork_time());
        holder.mTvTakerName.setText("维修人：" + mMaintenanceRecordLists.get(position).getTaker_name());
        // Glide shows img_loading while fetching and img_loading_failed if the load fails, crops
        // the image to fill the ImageView and fades it in.
        Glide.with(context).load(mMaintenanceRecordLists.get(position).getImg()).centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade().into(holder.mIvImg);
        // "MaintenanceRecordActivity" and every type other than "HistoryActivity" leave the card
        // without a listener set here. Since the type is fixed per adapter, all rows of one
        // adapter behave the same.
        if(!type.equals("MaintenanceRecordActivity")){
            if(type.equals("HistoryActivity")){
                holder.mCvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context,MaintenanceRecordActivity.class);
                        intent.putExtra("type","HistoryActivity");
                        // Passes the tapped record's device key under "deviceKey", not a record
                        // id, together with the type marker.
                        intent.putExtra("deviceKey",mMaintenanceRecordLists.get(position).getDevice_key());
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMaintenanceRecordLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvImg;
        TextView mTvTakerTime;
        TextView mTvTakerName;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mTvTakerTime = (TextView) itemView.findViewById(R.id.tv_taker_time);
            mTvTakerName = (TextView) itemView.findViewById(R.id.tv_taker_name);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);

        }
    }

}
