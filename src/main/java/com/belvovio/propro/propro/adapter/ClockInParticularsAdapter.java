/*
 * Shows attendance check-ins in a RecyclerView, one card per element of the list given to the
 * constructor. Each card gets a 1-based sequence number and a circular avatar loaded by Glide. It
 * also shows the staff name and a location-result tag whose colour and background depend on the
 * result code. A project, department and position line and the check-in time as hours and minutes
 * complete the card. MyHolder's views are bound by ButterKnife when it is created.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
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
import com.belvovio.propro.propro.bean.ClockInParticularsDuty;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

/**
 * <p>
 * 考勤详情Adapter
 */
public class ClockInParticularsAdapter extends RecyclerView.Adapter<ClockInParticularsAdapter.MyHolder> {

    private Context context;
    /**
     * The caller's list is used directly. It must not be null, and the caller must notify the
     * adapter after changing it.
     */
    private List<ClockInParticularsDuty> mClockInParticularsDuties;

    public ClockInParticularsAdapter(Context context, List<ClockInParticularsDuty> mClockInParticularsDuties) {
        this.context = context;
        this.mClockInParticularsDuties = mClockInParticularsDuties;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_in_particulars_duty, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Numbers rows from 1, so position 0 shows "1" and position 4 shows "5".
        holder.mTvNum.setText((position + 1) + "");

        // The avatar load is tied to the context's lifecycle, and the transform crops the logo
        // into a circle before it is shown in mIvFace.
        Glide.with(context).load(mClockInParticularsDuties.get(position).getLogo())
                .transform(new GlideCircleTransform(context)).into(holder.mIvFace);

        holder.mTvName.setText(mClockInParticularsDuties.get(position).getStaff_name());
        // A switch on a String throws NullPointerException when the value is null, so every
        // element needs a location result. Every branch sets text, colour and background together,
        // because recycled holders would otherwise keep the previous row's tag style.
        switch (mClockInParticularsDuties.get(position).getLocationResult()) {
            case "CrossProject":
                holder.mTvProject.setText(mClockInParticularsDuties.get(position).getLocationResultText());

                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                holder.mTvProject.setBackgroundResource(R.drawable.corner_sign_is_cross_project_duty);
                break;
            case "Outside":
                holder.mTvProject.setText(mClockInParticularsDuties.get(position).getLocationResultText());

                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color));
                holder.mTvProject.setBackgroundResource(R.drawable.corner_sign_is_outside_duty);
                break;
            // Any code other than the two above, including an unexpected one, gets the normal
            // style.
            default:
                holder.mTvProject.setText(mClockInParticularsDuties.get(position).getLocationResultText());

                holder.mTvProject.setTextColor(context.getResources().getColor(R.color.app_color_1));
                holder.mTvProject.setBackgroundResource(R.drawable.corner_sign_is_normal_duty);
                break;
        }


        // Joins the three names with "-", for example project "A", department "B" and position "C"
        // give "A-B-C". A null name appears as the text "null".
        holder.mTvSignInfo.setText(mClockInParticularsDuties.get(position).getProject_name() + "-" + mClockInParticularsDuties.get(position).getDept_name() + "-" + mClockInParticularsDuties.get(position).getPosition_name());
        // Takes characters 11 to 15, which is the HH:mm part of a "yyyy-MM-dd HH:mm:ss" value. A
        // string shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.mTvTime.setText(mClockInParticularsDuties.get(position).getUserCheckTime().substring(11, 16));

    }

    @Override
    public int getItemCount() {
        return mClockInParticularsDuties.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_num)
        TextView mTvNum;
        @Bind(R.id.iv_face)
        ImageView mIvFace;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_project)
        TextView mTvProject;
        @Bind(R.id.tv_sign_info)
        TextView mTvSignInfo;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
