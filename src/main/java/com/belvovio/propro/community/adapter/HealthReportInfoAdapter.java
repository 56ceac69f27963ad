/*
 * Shows key/value pairs from a list of BaseKY items in a RecyclerView, one pair per row of
 * item_health_report_info. onCreateViewHolder inflates the row into a MyHolder that caches its
 * icon and two text views. onBindViewHolder writes the value and key into them and chooses the
 * icon from the value. The list is held by reference, and its size is the item count.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.BaseKY;

import java.util.List;

public class HealthReportInfoAdapter extends RecyclerView.Adapter<HealthReportInfoAdapter.MyHolder> {

    private Context context;
    private List<BaseKY> mBaseKIES;

    public HealthReportInfoAdapter(Context context, List<BaseKY> baseKIES) {
        this.context = context;
        this.mBaseKIES = baseKIES;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_health_report_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // A value of exactly "-" gets the corner_circle_cccccc drawable, and any other value, such
        // as "72", gets corner_health_report_app_cricle. Both branches set the image, so a
        // recycled row never keeps the previous icon. getValue must not return null, because
        // equals is called on it.
        if(!mBaseKIES.get(position).getValue().equals("-")){
            holder.mIvHealthReportInfo.setImageResource(R.drawable.corner_health_report_app_cricle);
        }else{
            holder.mIvHealthReportInfo.setImageResource(R.drawable.corner_circle_cccccc);
        }
        holder.mTvHealthReportInfo.setText(mBaseKIES.get(position).getValue());
        holder.mTvHealthReportInfoType.setText(mBaseKIES.get(position).getKey());
    }

    @Override
    public int getItemCount() {
        return mBaseKIES.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvHealthReportInfo;
        TextView mTvHealthReportInfo;
        TextView mTvHealthReportInfoType;

        public MyHolder(View itemView) {
            super(itemView);
            mIvHealthReportInfo = (ImageView) itemView.findViewById(R.id.iv_health_report_info_type);
            mTvHealthReportInfo = (TextView) itemView.findViewById(R.id.tv_health_report_info);
            mTvHealthReportInfoType = (TextView) itemView.findViewById(R.id.tv_health_report_info_type);

        }
    }
}
