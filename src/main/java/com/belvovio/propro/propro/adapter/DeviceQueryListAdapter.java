/*
 * Lists devices as cards, each showing a project/system/name path and the device code. Tapping a
 * card opens a device info screen for that device's id. Each bind sets a new click listener on the
 * card, so a recycled holder always opens the device of the row it last showed.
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
import com.belvovio.propro.propro.bean.DeviceInfoList;
import com.belvovio.propro.propro.w_office.facility_inspect.device_info.DeviceInfoVpActivity;

import java.util.List;

public class DeviceQueryListAdapter extends RecyclerView.Adapter<DeviceQueryListAdapter.MyHolder> {

    private Context context;
    private List<DeviceInfoList> mDeviceInfoLists;

    public DeviceQueryListAdapter(Context context, List<DeviceInfoList> deviceInfoLists) {
        this.context = context;
        this.mDeviceInfoLists = deviceInfoLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the row gets the parent's layout params, while RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_device_query, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Example: project "P", system "S" and name "N" give "P/S/N".
        holder.mTvDeviceName.setText(mDeviceInfoLists.get(position).getProjectName()+ "/" + mDeviceInfoLists.get(position).getSystemName() + "/" + mDeviceInfoLists.get(position).getName());
        holder.mTvDeviceCode.setText(mDeviceInfoLists.get(position).getCode());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DeviceInfoVpActivity.class);
                // The id is read from the list when the card is clicked, using the position
                // captured at bind time.
                intent.putExtra("id",mDeviceInfoLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The list must not be null; its size is the number of rows.
        return mDeviceInfoLists.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvDeviceName;
        TextView mTvDeviceCode;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
            mTvDeviceCode = (TextView) itemView.findViewById(R.id.tv_device_code);
        }
    }
}
