/*
 * Shows a list of inspection records as cards in a RecyclerView and opens the submit screen for
 * the tapped record. onCreateViewHolder inflates one item layout, MyHolder looks up its four views
 * once, and onBindViewHolder fills them from the record at the given position. The constructor
 * keeps the list it is given, and every bind, click and item count reads that same list by
 * position.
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
import com.belvovio.propro.propro.w_office.inspection.InspectionProcessSubmitActivity;

import java.util.ArrayList;

public class InspectionProcessAdapter extends RecyclerView.Adapter<InspectionProcessAdapter.MyHolder> {

    private LayoutInflater mLayoutInflater;
    private ArrayList<Inspection> mInspections = new ArrayList();
    private Context mContext;

    public InspectionProcessAdapter(ArrayList<Inspection> inspections, Context context) {
        mInspections = inspections;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_inspection_process, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvInspectionAddress.setText(mInspections.get(position).getSpatial_location());
        // The name text is the device name followed by the code in parentheses, so name "Pump" and
        // code "P1" give "Pump(P1)".
        holder.mTvInspectionName.setText(mInspections.get(position).getDevice_name() + "(" + mInspections.get(position).getDevice_code() + ")" );
        // The time text is the creation time, two spaces, then the two time values joined by a
        // tilde, so "T", "8" and "9" give "T  8~9".
        holder.mTvInspectionTime.setText(mInspections.get(position).getCreateTime() + "  " + mInspections.get(position).getTime_place() + "~" + mInspections.get(position).getTime_placed());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is the one captured when the row was bound, and that
                // record's id travels to the submit screen as the "id" extra.
                Intent mIntentSubmit = new Intent(mContext, InspectionProcessSubmitActivity.class);
                mIntentSubmit.putExtra("id",mInspections.get(position).getId());
                mContext.startActivity(mIntentSubmit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInspections.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvInspectionName, mTvInspectionTime, mTvInspectionAddress;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mTvInspectionAddress = (TextView) view.findViewById(R.id.tv_inspection_address);
            mTvInspectionName = (TextView) view.findViewById(R.id.tv_inspection_name);
            mTvInspectionTime = (TextView) view.findViewById(R.id.tv_inspection_time);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
        }
    }

}
