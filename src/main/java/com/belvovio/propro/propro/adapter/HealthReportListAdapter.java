/*
 * Lists health report entries as cards, each showing a circular avatar, staff and department name,
 * time, a temperature label and a health situation text. The holder's views are bound with
 * ButterKnife. onBindViewHolder picks the temperature label and both text colours from the entry's
 * fields. It also attaches a click handler that opens HealthPunchDetailActivity with the entry's
 * id, staff name, info name and department name as extras. The list is held by reference and no
 * refresh method exists, so getItemCount and every bind read the caller's list directly.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.HealthReportList;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class HealthReportListAdapter extends RecyclerView.Adapter<HealthReportListAdapter.MyHolder> {
    private Context context;
    private List<HealthReportList> mHealthReportLists;

    public HealthReportListAdapter(Context context, List<HealthReportList> mHealthReportLists) {
        this.context = context;
        this.mHealthReportLists = mHealthReportLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_health_report_list,parent,false);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final @SuppressLint("RecyclerView") int position) {
        // Glide loads the logo URL or path and applies GlideCircleTransform before placing it in
        // the face image.
        Glide.with(context).load(mHealthReportLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        // Staff and department are joined by two spaces: staff A in department B shows "A  B".
        holder.mTvName.setText(mHealthReportLists.get(position).getStaffName()+"  "+mHealthReportLists.get(position).getDeptName());
        holder.mTvContent2.setText(mHealthReportLists.get(position).getHeSituation());
        holder.mTvTime.setText(mHealthReportLists.get(position).getMinuteTime());
        // Only the exact text "正常（37.3℃以下）" yields the visible normal label (体温正常) in title_3. An
        // empty string hides the label with GONE, so it takes no space. Any other value, such as
        // "38℃", shows the abnormal label (体温异常) in health_abnormal.
        if(mHealthReportLists.get(position).getTemperatureToday().equals("正常（37.3℃以下）")){
            // VISIBLE is set again in each showing branch because a recycled holder may still
            // carry GONE from an earlier row.
            holder.mTvContent1.setVisibility(View.VISIBLE);
            holder.mTvContent1.setText("体温正常");
            holder.mTvContent1.setTextColor(context.getResources().getColor(R.color.title_3));
        }else if(mHealthReportLists.get(position).getTemperatureToday().equals("")){
            holder.mTvContent1.setVisibility(View.GONE);
        }else {
            holder.mTvContent1.setVisibility(View.VISIBLE);
            holder.mTvContent1.setText("体温异常");
            holder.mTvContent1.setTextColor(context.getResources().getColor(R.color.health_abnormal));
        }

        // Only "1" counts as healthy and colours the situation text title_3; every other value,
        // including empty, uses health_abnormal.
        if(mHealthReportLists.get(position).getHealthySituation().equals("1")){
            holder.mTvContent2.setTextColor(context.getResources().getColor(R.color.title_3));
        }else{
            holder.mTvContent2.setTextColor(context.getResources().getColor(R.color.health_abnormal));
        }

        // A new listener replaces the previous one on every bind, so a recycled card opens the
        // entry it was last bound to.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries with an empty id do nothing when tapped.
                if(!mHealthReportLists.get(position).getId().equals("")){
                    // The extras keys id, name, projectName and staffDeptName are what the detail
                    // screen is given; projectName is filled from getInfoName.
                    Intent intent = new Intent(context, HealthPunchDetailActivity.class);
                    intent.putExtra("id",mHealthReportLists.get(position).getId());
                    intent.putExtra("name",mHealthReportLists.get(position).getStaffName());
                    intent.putExtra("projectName",mHealthReportLists.get(position).getInfoName());
                    intent.putExtra("staffDeptName",mHealthReportLists.get(position).getDeptName());
                    context.startActivity(intent);
                }



            }
        });

    }

    @Override
    public int getItemCount() {
        return mHealthReportLists.size();
    }


    static  class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_face)
        ImageView mIvFace;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content1)
        TextView mTvContent1;
        @Bind(R.id.tv_content2)
        TextView mTvContent2;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        public MyHolder(View v){
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
