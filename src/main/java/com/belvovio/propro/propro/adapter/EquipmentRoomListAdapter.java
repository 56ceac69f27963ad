/*
 * Shows equipment machine rooms as cards with title, content and a normal/abnormal status badge,
 * and opens a detail screen when a card is tapped. The list given to the constructor is held by
 * reference, so the caller changes that list and then notifies the adapter. The type string chosen
 * at construction decides what a tap does: "1" opens MachineRoomActivity with the device key, "2"
 * opens InspectDetailActivity with type, id and device key, and any other value makes taps do
 * nothing.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.EquipmentMachineRoomList;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.InspectDetailActivity;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity;

import java.util.List;

public class EquipmentRoomListAdapter extends RecyclerView.Adapter<EquipmentRoomListAdapter.MyHolder> {
    private List<EquipmentMachineRoomList> mEquipmentMachineRoomLists;
    private Context context;
    /**
     * The default "1" is always replaced by the constructor argument, and a null type would make
     * the click handler throw on equals.
     */
    private String mType = "1";

    public EquipmentRoomListAdapter(Context context, List<EquipmentMachineRoomList> equipmentMachineRoomLists, String type) {
        this.context = context;
        mEquipmentMachineRoomLists = equipmentMachineRoomLists;
        mType = type;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the RecyclerView's
        // layout params without adding it to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_equipment_room, parent, false);
        return new MyHolder(view);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvTitle.setText(mEquipmentMachineRoomLists.get(position).getTitle());
        holder.mTvContent.setText(mEquipmentMachineRoomLists.get(position).getContent());
        // Status must be non-null because equals is called on it. Any value other than "1" (正常) or
        // "2" (异常) leaves the badge text and background as an earlier row set them on this recycled
        // holder.
        if (mEquipmentMachineRoomLists.get(position).getStatus().equals("1")) {
            holder.mTvMachineStatus.setText("正常");
            holder.mTvMachineStatus.setBackgroundResource(R.drawable.corner_machine_room_info_normal);
        } else if (mEquipmentMachineRoomLists.get(position).getStatus().equals("2")) {
            holder.mTvMachineStatus.setText("异常");
            holder.mTvMachineStatus.setBackgroundResource(R.drawable.corner_machine_room_info_abnormal);
        }


        // A new listener is set on every bind so a recycled card always opens the row it currently
        // shows. The position is captured at bind time, so this relies on the list not shifting
        // between bind and tap.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType.equals("1")) {
                    Intent intent = new Intent(context, MachineRoomActivity.class);
                    intent.putExtra("deviceKey", mEquipmentMachineRoomLists.get(position).getDeviceKey());
                    context.startActivity(intent);
                } else if (mType.equals("2")) {
                    Intent intent = new Intent(context, InspectDetailActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", mEquipmentMachineRoomLists.get(position).getId());
                    intent.putExtra("deviceKey", mEquipmentMachineRoomLists.get(position).getDeviceKey());
                    context.startActivity(intent);
                }
            }
        });
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // The row count follows the shared list's size, so an empty list shows no cards.
        return mEquipmentMachineRoomLists.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_machine_status)
        TextView mTvMachineStatus;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            // This fills the four @Bind fields from the item view before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, view);
        }
    }
}
