/*
 * Drives a grid of feature icons. onBindViewHolder labels each cell with its BaseKeyValue key,
 * picks a drawable by matching that key against six fixed strings, and sets a click listener that
 * routes on the same key. Two keys open an activity when their flag is true. The other four do
 * nothing when enabled. Every one of the six shows the same toast when its flag is false.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.w_loT.door.DoorListActivity;
import com.belvovio.propro.propro.w_loT.monitor.camera_area.CameraAreaActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * Feature icon grid. Each BaseKeyValue key is shown under its icon and selects both the icon and
 * a click action, and its boolean value says whether the feature is enabled.
 */
public class MainLotIconAdapter extends RecyclerView.Adapter<MainLotIconAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mLotIcon;

    public MainLotIconAdapter(Context context, List<BaseKeyValue> mLotIcon) {
        this.context = context;
        this.mLotIcon = mLotIcon;
    }

    @Override
    public MainLotIconAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_lot_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvLotName.setText(mLotIcon.get(position).getKey());
        // The key must equal one of these six strings exactly. Any other key still gets its label
        // but no setImageResource call, so a recycled holder keeps the image from its previous
        // binding.
        if (mLotIcon.get(position).getKey().equals("云门禁")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_door);
        } else if (mLotIcon.get(position).getKey().equals("云梯控")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_elevator);
        } else if (mLotIcon.get(position).getKey().equals("云停车")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_car);
        } else if (mLotIcon.get(position).getKey().equals("云充电")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_charge);
        } else if (mLotIcon.get(position).getKey().equals("云闸机")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_5);
        } else if (mLotIcon.get(position).getKey().equals("云监控")) {
            holder.mIvLotIcon.setImageResource(R.drawable.menu_zn_6);
        }

        // The listener captures this bind's position and reads the list again on each tap, so it
        // acts on the flag held at click time for whatever entry is then at that index.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLotIcon.get(position).getKey().equals("云门禁")) {
                    if (mLotIcon.get(position).getaBoolean()) {
                        // startActivity is called on the Context given to the constructor without
                        // FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity, so
                        // this relies on the adapter being given an Activity context.
                        context.startActivity(new Intent(context, DoorListActivity.class));
                    } else {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                } else if (mLotIcon.get(position).getKey().equals("云梯控")) {
                    // For this key and the three after it, an enabled flag leads to no action at
                    // all. Only the disabled case gives feedback.
                    if (!mLotIcon.get(position).getaBoolean()) {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                } else if (mLotIcon.get(position).getKey().equals("云停车")) {
                    if (!mLotIcon.get(position).getaBoolean()) {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                } else if (mLotIcon.get(position).getKey().equals("云充电")) {
                    if (!mLotIcon.get(position).getaBoolean()) {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                } else if (mLotIcon.get(position).getKey().equals("云闸机")) {
                    if (!mLotIcon.get(position).getaBoolean()) {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                } else if (mLotIcon.get(position).getKey().equals("云监控")) {
                    if (mLotIcon.get(position).getaBoolean()) {
                        context.startActivity(new Intent(context, CameraAreaActivity.class));
                    } else {
                        ToastUtil.showToast(context, "您所在的项目暂未开通此功能");
                    }
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mLotIcon.size();
    }

    /**
     * Holds the icon, label and clickable card from item_main_lot_icon, looked up once per
     * inflated view.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvLotIcon;
        TextView mTvLotName;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mIvLotIcon = view.findViewById(R.id.iv_lot_icon);
            mTvLotName = view.findViewById(R.id.tv_lot_name);
            mCvItem = view.findViewById(R.id.cv_item);
        }
    }
}
