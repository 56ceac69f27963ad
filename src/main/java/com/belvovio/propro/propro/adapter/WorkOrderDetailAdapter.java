/*
 * Shows work-order detail as rows of two text values. The BaseKeyValue bean at each position fills
 * the two TextViews of item_work_order_detail. The list passed to the constructor is kept by
 * reference, and the row count is its size.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public class WorkOrderDetailAdapter extends RecyclerView.Adapter<WorkOrderDetailAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;
    public WorkOrderDetailAdapter(Context context, List<BaseKeyValue> mBaseKeyValues){
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_order_detail, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Only value and value2 are displayed, value in the first column and value2 in the second.
        holder.mTvString1.setText(mBaseKeyValues.get(position).getValue());
        holder.mTvString2.setText(mBaseKeyValues.get(position).getValue2());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * Static holder that looks up the card and both text views once, so rebinding only sets their
     * text.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvString1;
        TextView mTvString2;
        CardView mCvItem;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvString1 = itemView.findViewById(R.id.tv_string1);
            mTvString2 = itemView.findViewById(R.id.tv_string2);
        }
    }
}
