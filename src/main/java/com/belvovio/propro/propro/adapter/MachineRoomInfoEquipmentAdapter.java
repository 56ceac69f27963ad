/*
 * Shows machine-room devices in a RecyclerView, one card per device with its name, code and a
 * status badge, and opens an inspection detail screen when a card is tapped. The adapter keeps the
 * caller's list and context. Each row reads its item by position while binding, and reads it again
 * when clicked.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MachineDeviceInfoList;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.InspectDetailActivity;

import java.util.List;

public class MachineRoomInfoEquipmentAdapter extends RecyclerView.Adapter<MachineRoomInfoEquipmentAdapter.MyHolder> {
    private   Context context;
    private List<MachineDeviceInfoList> mMachineDeviceInfoLists;
    public MachineRoomInfoEquipmentAdapter(Context context, List<MachineDeviceInfoList> mMachineDeviceInfoLists) {
        this.context = context;
        this.mMachineDeviceInfoLists = mMachineDeviceInfoLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout parameters but not attached, because
        // RecyclerView attaches it itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_machine_room_info,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvMachineName.setText("设备名称："+mMachineDeviceInfoLists.get(position).getName());
        holder.mTvMachineCode.setText("设备编码："+mMachineDeviceInfoLists.get(position).getCode());
        // State "1" shows 正常 on the normal background and "2" shows 异常 on the abnormal one. Any
        // other value sets neither, so a reused row's badge is left as it was.
        if(mMachineDeviceInfoLists.get(position).getState().equals("1")){
            holder.mTvMachineStatus.setText("正常");
            holder.mTvMachineStatus.setBackgroundResource(R.drawable.corner_machine_room_info_normal);
        } else if(mMachineDeviceInfoLists.get(position).getState().equals("2")){
            holder.mTvMachineStatus.setText("异常");
            holder.mTvMachineStatus.setBackgroundResource(R.drawable.corner_machine_room_info_abnormal);
        }
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets type "1" with the device id. The position is the value
                // captured when this row was bound.
                Intent intent = new Intent(context, InspectDetailActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("id", mMachineDeviceInfoLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMachineDeviceInfoLists.size();
    }
    /**
     * ButterKnife.bind fills the four annotated fields through the matching ViewBinder in this
     * package, so each field name and id here must agree with it.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.tv_machine_name)
        TextView mTvMachineName;
        @Bind(R.id.tv_machine_status)
        TextView mTvMachineStatus;
        @Bind(R.id.tv_machine_code)
        TextView mTvMachineCode;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
