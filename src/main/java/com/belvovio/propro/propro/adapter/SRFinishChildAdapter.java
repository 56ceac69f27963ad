/*
 * Renders the steps of a single request as a vertical timeline, where each SRFinishChild supplies
 * a title from its flow remark, a time and an operator name. Row 0 is highlighted with a fixed
 * colour and the time_point drawable. Every other row is reset to the colours and background its
 * holder captured from the inflated layout. Because holders are recycled between positions, that
 * reset is what stops a highlighted holder from carrying its look onto another row.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SRFinishChild;

import java.util.ArrayList;
import java.util.List;

public class SRFinishChildAdapter extends RecyclerView.Adapter<SRFinishChildAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mInflater;
    private List<SRFinishChild> mSrFinishChildren = new ArrayList<>();

    /**
     * Keeps the caller's list as given, so row order is list order; SRFinishGroupAdapter passes a
     * reversed copy, so the last element of a group's list appears at position 0 and gets the
     * highlight.
     */
    public SRFinishChildAdapter(Context context, List<SRFinishChild> SrFinishChildren){
        this.context = context;
        this.mSrFinishChildren = SrFinishChildren;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sr_finish_child,null,false);
        MyHolder viewHolder = new MyHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position){
        holder.mTvChildTitle.setText(mSrFinishChildren.get(position).getFlow_remark());
        holder.mTvChildTime.setText(mSrFinishChildren.get(position).getCreate_time());
        holder.mTvChildName.setText(mSrFinishChildren.get(position).getOperator_name());
        if (position == 0){
            holder.mTvChildTitle.setTextColor(0xff596980);
            holder.mTvChildTime.setTextColor(0xff596980);
            holder.mTvChildName.setTextColor(0xff596980);
            holder.mIvTimePoint.setBackgroundResource(R.drawable.time_point);
        } else {
            holder.mTvChildTitle.setTextColor(holder.mDefaultTitleColors);
            holder.mTvChildTime.setTextColor(holder.mDefaultTimeColors);
            holder.mTvChildName.setTextColor(holder.mDefaultNameColors);
            holder.mIvTimePoint.setBackgroundDrawable(holder.mDefaultTimePoint);
        }
    }

    @Override
    public int getItemCount() {
        return mSrFinishChildren.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvChildTitle;
        TextView mTvChildName;
        TextView mTvChildTime;
        ImageView mIvTimePoint;
        ColorStateList mDefaultTitleColors;
        ColorStateList mDefaultNameColors;
        ColorStateList mDefaultTimeColors;
        Drawable mDefaultTimePoint;

        public MyHolder(View itemView){
            super(itemView);
            mTvChildName = (TextView)itemView.findViewById(R.id.tv_sr_child_name);
            mTvChildTitle = (TextView)itemView.findViewById(R.id.tv_sr_child_title);
            mTvChildTime = (TextView)itemView.findViewById(R.id.tv_sr_child_time);
            mIvTimePoint = (ImageView)itemView.findViewById(R.id.iv_time_point);
            // Snapshot the layout's own colours and background before any bind changes them;
            // onBindViewHolder uses these to undo the row-0 highlight.
            mDefaultTitleColors = mTvChildTitle.getTextColors();
            mDefaultNameColors = mTvChildName.getTextColors();
            mDefaultTimeColors = mTvChildTime.getTextColors();
            mDefaultTimePoint = mIvTimePoint.getBackground();
        }

    }

}
