/*
 * Shows finished inspection records as cards with location, device and time window. Tapping a card
 * opens the detail screen and passes it that record's id.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.Inspection;
import com.belvovio.propro.propro.w_office.inspection.InspectionFinishDetailActivity;

import java.util.ArrayList;

/**
 * 巡检
 */
public class InspectionFinishAdapter extends RecyclerView.Adapter<InspectionFinishAdapter.MyHolder> {
    /**
     * Replaced by the constructor's list; the adapter reads that list directly, so the caller's
     * changes show once it notifies.
     */
    private ArrayList<Inspection> mInspections = new ArrayList<>();

    private Context mContext;

    private LayoutInflater mLayoutInflater;


    /**
     * The inflater is built once from the context and reused for every row.
     */
    public InspectionFinishAdapter(ArrayList<Inspection> inspections, Context context) {

        mInspections = inspections;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_inspection_finish, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvInspectionAddress.setText(mInspections.get(position).getSpatial_location());
        // Device line shows the name with the code in parentheses; for example, name "Pump" and
        // code "P-01" give "Pump(P-01)".
        holder.mTvInspectionName.setText(mInspections.get(position).getDevice_name() + "(" + mInspections.get(position).getDevice_code() + ")");
        // Time line joins the creation time, two spaces, then time_place and time_placed separated
        // by a tilde.
        holder.mTvInspectionTime.setText(mInspections.get(position).getCreateTime() + "  " + mInspections.get(position).getTime_place() + "~" + mInspections.get(position).getTime_placed());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, InspectionFinishDetailActivity.class);
                // Only the record's id is sent to InspectionFinishDetailActivity, under the extra
                // key "id", chosen by the position captured at bind time.
                intent.putExtra("id", mInspections.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInspections.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvInspectionAddress;
        TextView mTvInspectionName;
        TextView mTvInspectionTime;
        CardView mCvItem;
        /**
         * Looks up the four views once per holder so that binding needs no findViewById calls.
         */
        public MyHolder(View view) {
            super(view);
            mTvInspectionAddress = (TextView) view.findViewById(R.id.tv_inspection_address);
            mTvInspectionName = (TextView) view.findViewById(R.id.tv_inspection_name);
            mTvInspectionTime = (TextView) view.findViewById(R.id.tv_inspection_time);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
        }
    }


}
