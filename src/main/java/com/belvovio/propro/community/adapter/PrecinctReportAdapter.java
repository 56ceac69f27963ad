/*
 * Lists report options as rows with a check image and lets the user pick exactly one. A flag list
 * runs parallel to the options by index. A row click resets every flag, sets the clicked one,
 * redraws all rows and sends the picked option's key and value to the CheckListener. Binding reads
 * the flag to choose the selected or unselected check drawable.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.BaseKY;

import java.util.ArrayList;
import java.util.List;

public class PrecinctReportAdapter extends RecyclerView.Adapter<PrecinctReportAdapter.MyHolder> {
    private Context context;
    private List<BaseKY> mReport = new ArrayList<>();

    /**
     * Holds one flag per entry in mReport at the same index, and at most one flag is true.
     */
    private List<Boolean> mBooleans = new ArrayList<>();
    private CheckListener mCheckListener;


    public PrecinctReportAdapter(Context context, List<BaseKY> mReport,CheckListener mCheckListener) {
        this.context = context;
        this.mReport = mReport;
        this.mCheckListener = mCheckListener;

        // The flags start all false, so no option is checked until the first click; the flags are
        // sized only here and in the click handler, so mReport must not grow before a click or the
        // flag lookup during binding goes out of range.
        for (int i = 0; i < mReport.size(); i++) {
            mBooleans.add(false);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_precinct_report, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvReport.setText(mReport.get(position).getValue());
        holder.mLlayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection: clear all, then mark the clicked item
                mBooleans.clear();
                // Rebuilding from mReport's current size rather than clearing flags in place also
                // resizes the flag list to match the options.
                for (int i = 0; i < mReport.size(); i++) {
                    mBooleans.add(false);
                }
                // With three options and a click on the second, the flags become false, true,
                // false.
                mBooleans.set(position,true);
                // A full redraw is needed because the previously checked row may be anywhere in
                // the list and must switch back to the unselected drawable.
                notifyDataSetChanged();

                // The listener gets both the entry's key and its display value, in that order.
                mCheckListener.getType(mReport.get(position).getKey(),mReport.get(position).getValue());
            }
        });
        if (mBooleans.get(position)) {
            holder.mIvCheck.setBackgroundResource(R.drawable.icon_wd_dzlb_select_press);
        } else {
            holder.mIvCheck.setBackgroundResource(R.drawable.icon_wd_dzlb_select);
        }
    }

    @Override
    public int getItemCount() {
        return mReport.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvReport;
        ImageView mIvCheck;
        LinearLayout mLlayItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvReport = (TextView) itemView.findViewById(R.id.tv_report);
            mIvCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            mLlayItem = (LinearLayout) itemView.findViewById(R.id.llay_item);
        }
    }

    /**
     * Receives the chosen option's key first and its shown text second, once per click, even if
     * the row clicked is already selected.
     */
    public interface CheckListener{
        void getType(String key,String type);
    }
}
