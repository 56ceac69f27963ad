/*
 * RecyclerView adapter that lists door access devices, showing each device's lock name on a card.
 * Tapping a card opens an AccessControlDialog built with that device's code, so all
 * device-specific handling happens inside the dialog. The list given to the constructor is kept by
 * reference, so changes the caller makes show up only after the caller notifies the adapter.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.DoorAccessControlGridList;
import com.belvovio.propro.community.dialog.AccessControlDialog;

import java.util.ArrayList;
import java.util.List;

public class AccessControlAdapter extends RecyclerView.Adapter<AccessControlAdapter.MyHolder> {
    private Context context;
    /**
     * The empty list here is replaced by the constructor argument.
     */
    private List<DoorAccessControlGridList> mDoorAccessControlGridLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    public AccessControlAdapter(Context context, List<DoorAccessControlGridList> mDoorAccessControlGridLists) {
        this.context = context;
        this.mDoorAccessControlGridLists = mDoorAccessControlGridLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_access_control, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvName.setText(mDoorAccessControlGridLists.get(position).getLockName());
        // A new listener is set on every bind, replacing the one a recycled card carried for its
        // earlier item.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built for each tap, using the device code of the position
                // captured when the row was bound.
                AccessControlDialog dialog = new AccessControlDialog(context, mDoorAccessControlGridLists.get(position).getDevCode());
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDoorAccessControlGridLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        // 门禁名称
        TextView mTvName;
        // 父容器
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
