/*
 * Lists attendance clock records, with each row showing the clock time, the place, and whether the
 * record is a clock-in or a clock-out. Rows are inflated with one LayoutInflater that the
 * constructor creates from the given Context.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SignStatistics;

import java.util.ArrayList;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this with the caller's list, which is then used directly, not
     * copied.
     */
    private ArrayList<SignStatistics> mSignStatistics = new ArrayList<>();

    public StatisticsAdapter(ArrayList<SignStatistics> signStatistics,Context context) {
        this.context = context;
        mSignStatistics = signStatistics;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public StatisticsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(StatisticsAdapter.MyHolder holder, final int position) {
        holder.mTvStatisticsTime.setText(mSignStatistics.get(position).getClock_time());
        holder.mTvStatisticsAddress.setText(mSignStatistics.get(position).getClock_place());
        // Attendance types "1" and "3" both show clock-in, and "2" and "4" both show clock-out.
        // For any other value the type text is not set on this bind, so it keeps whatever the
        // reused row last showed.
        if (mSignStatistics.get(position).getAttendance_type().equals("1")
                || mSignStatistics.get(position).getAttendance_type().equals("3")){
            holder.mTvStatisticsType.setText("上班");
        }else if (mSignStatistics.get(position).getAttendance_type().equals("2")
                || mSignStatistics.get(position).getAttendance_type().equals("4")){
            holder.mTvStatisticsType.setText("下班");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return mSignStatistics.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvStatisticsTime;
        TextView mTvStatisticsAddress;
        TextView mTvStatisticsType;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvStatisticsTime = itemView.findViewById(R.id.tv_statistics_time);
            mTvStatisticsAddress = itemView.findViewById(R.id.tv_statistics_address);
            mTvStatisticsType = itemView.findViewById(R.id.tv_statistics_type);
            mCvItem = itemView.findViewById(R.id.cv_item);
        }
    }

}
