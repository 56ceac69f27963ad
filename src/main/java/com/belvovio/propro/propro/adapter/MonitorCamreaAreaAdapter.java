/*
 * Shows camera areas as cards in a RecyclerView, with each BaseKeyValue's key as the area label
 * and its value as the number beside it. Tapping a card opens MonitoringControlActivity and passes
 * the key as "areaName". The list is held by reference, so changes the caller makes appear after
 * the usual notify calls.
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

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.w_loT.monitor.MonitoringControlActivity;

import java.util.List;

public class MonitorCamreaAreaAdapter extends RecyclerView.Adapter<MonitorCamreaAreaAdapter.MyHolder> {

    private Context context;
    /**
     * Not copied; getItemCount and each bind read the caller's list directly.
     */
    private List<BaseKeyValue> mBaseKeyValues;

    public MonitorCamreaAreaAdapter(Context context, List<BaseKeyValue> baseKeyValues) {
        this.context = context;
        mBaseKeyValues = baseKeyValues;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the inflated card itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_camrea_area, parent, false));
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvCamreaArea.setText(mBaseKeyValues.get(position).getKey());
        // The value is set as text directly, so it must already be a string as the row should show
        // it.
        holder.mTvCamreaAreaNum.setText(mBaseKeyValues.get(position).getValue());

        // 点击事件
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MonitoringControlActivity.class);
                // The key shown in the row is the same string passed on, so the next screen
                // receives exactly the displayed area name.
                intent.putExtra("areaName", mBaseKeyValues.get(position).getKey());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvCamreaArea;
        TextView mTvCamreaAreaNum;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mTvCamreaArea = view.findViewById(R.id.tv_area);
            mTvCamreaAreaNum = view.findViewById(R.id.tv_area_num);
            mCvItem = view.findViewById(R.id.cv_item);
        }
    }

}
