/*
 * Shows a list of health report entries as cards in a RecyclerView, and opens a detail screen when
 * a card is tapped. The adapter keeps the caller's list by reference. onCreateViewHolder inflates
 * item_health_report into a MyHolder that caches its views, and onBindViewHolder fills those views
 * from the entry at the given position. getItemCount returns the list size, so changes to the list
 * appear only after the owner notifies the adapter.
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

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthInfoList;
import com.belvovio.propro.community.f_home_page.health.health_report.HealthReportDetailActivity;

import java.util.List;

public class HealthReportAdapter extends RecyclerView.Adapter<HealthReportAdapter.MyHolder> {

    private Context context;
    private List<HealthInfoList> mHealthInfoLists;

    public HealthReportAdapter(Context context, List<HealthInfoList> healthInfoLists) {
        this.context = context;
        this.mHealthInfoLists = healthInfoLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_health_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        holder.mTvHealthReportInfoType.setText(mHealthInfoLists.get(position).getName());
        holder.mTvHealthReportInfoTime.setText(mHealthInfoLists.get(position).getTime());
        holder.mTvHealthReportInfo.setText(mHealthInfoLists.get(position).getValue());
        holder.mTvHealthReportInfoNormal.setText(mHealthInfoLists.get(position).getText());
        // The result code picks the trend icon: "-1" shows the down arrow, "0" hides the icon, and
        // any other value, for example "1", shows the up arrow. Every branch sets the visibility
        // explicitly, so a recycled row never keeps the previous entry's icon state. getResult
        // must not return null, because equals is called on it.
        if (mHealthInfoLists.get(position).getResult().equals("-1")) {
            holder.mIvHealthReportInfo.setVisibility(View.VISIBLE);
            holder.mIvHealthReportInfo.setImageResource(R.drawable.health_info_down);
        } else if (mHealthInfoLists.get(position).getResult().equals("0")) {
            holder.mIvHealthReportInfo.setVisibility(View.GONE);
        } else {
            holder.mIvHealthReportInfo.setVisibility(View.VISIBLE);
            holder.mIvHealthReportInfo.setImageResource(R.drawable.health_info_up);
        }

        // Tapping the card starts HealthReportDetailActivity with the entry's field value under
        // the "field" extra. The listener looks the entry up by the position bound here.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HealthReportDetailActivity.class);
                intent.putExtra("field", mHealthInfoLists.get(position).getField());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHealthInfoLists.size();
    }

    /**
     * Holds the row's views, looked up once per inflated layout so that each bind can skip
     * findViewById.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvHealthReportInfo;
        TextView mTvHealthReportInfoTime;
        TextView mTvHealthReportInfoType;
        TextView mTvHealthReportInfo;
        TextView mTvHealthReportInfoNormal;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mIvHealthReportInfo = (ImageView) itemView.findViewById(R.id.iv_health_info);
            mTvHealthReportInfoTime = (TextView) itemView.findViewById(R.id.tv_health_info_time);
            mTvHealthReportInfoType = (TextView) itemView.findViewById(R.id.tv_health_info_type);
            mTvHealthReportInfo = (TextView) itemView.findViewById(R.id.tv_health_info_num);
            mTvHealthReportInfoNormal = (TextView) itemView.findViewById(R.id.tv_health_info_normal);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);

        }
    }

}
