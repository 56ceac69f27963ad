/*
 * Lists maintenance entries as cards showing location, device name and year-month, and opens
 * MaintenanceFinishDetailActivity for the tapped entry. RecyclerView calls onCreateViewHolder to
 * inflate item_maintenance_finish and onBindViewHolder to fill a holder for a position.
 * getItemCount limits those positions to the size of the list given to the constructor.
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
import com.belvovio.propro.propro.bean.Maintenance;
import com.belvovio.propro.propro.w_office.maintenance.MaintenanceFinishDetailActivity;

import java.util.ArrayList;

public class MaintenanceFinishAdapter extends RecyclerView.Adapter<MaintenanceFinishAdapter.MyHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty default with its argument, so the adapter shares the
     * caller's list rather than copying it. A null argument makes getItemCount throw
     * NullPointerException.
     */
    private ArrayList<Maintenance> mMaintenanceArrayList = new ArrayList<>();


    public MaintenanceFinishAdapter(Context mContext, ArrayList<Maintenance> maintenanceArrayList) {
        this.mContext = mContext;
        this.mMaintenanceArrayList = maintenanceArrayList;
        // The inflater is taken once from the context and reused for every row.
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_maintenance_finish, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvMaintenanceAddress.setText(mMaintenanceArrayList.get(position).getSpatial_location());
        holder.mTvMaintenanceDeviceName.setText(mMaintenanceArrayList.get(position).getDevice_name());
        holder.mTvMaintenanceTime.setText(mMaintenanceArrayList.get(position).getYearMonth());
        // The listener is replaced on every bind, so a recycled card opens the entry at the
        // position it was last bound to.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MaintenanceFinishDetailActivity.class);
                // The detail screen receives the entry's id under the key "id". The extra's type
                // follows whatever getId returns.
                intent.putExtra("id",mMaintenanceArrayList.get(position).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMaintenanceArrayList.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvMaintenanceAddress;
        TextView mTvMaintenanceDeviceName;
        TextView mTvMaintenanceTime;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mTvMaintenanceAddress = (TextView) view.findViewById(R.id.tv_maintenance_address);
            mTvMaintenanceDeviceName = (TextView) view.findViewById(R.id.tv_maintenance_name);
            mTvMaintenanceTime = (TextView) view.findViewById(R.id.tv_maintenance_time);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
        }
    }
}
