/*
 * Shows a list of key/value pairs as cards, one row per BaseKeyValue, with the key in the first
 * text view and the value in the second. The list is kept by reference, so the caller must notify
 * the adapter after changing it.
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

public class RepairScheduleDetailAdapter extends RecyclerView.Adapter<RepairScheduleDetailAdapter.MyHolder> {

    /**
     * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
     * null.
     */
    private List<BaseKeyValue> mBaseKeyValues;

    private Context context;

    public RepairScheduleDetailAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the card gets the RecyclerView's
        // layout params while RecyclerView itself decides when to attach it.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        holder.mTvString1.setText(mBaseKeyValues.get(position).getKey());
        holder.mTvString2.setText(mBaseKeyValues.get(position).getValue());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;

        TextView mTvString1;
        TextView mTvString2;

        public MyHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder here, so binding only has to set text.
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvString1 = (TextView) itemView.findViewById(R.id.tv_string1);
            mTvString2 = (TextView) itemView.findViewById(R.id.tv_string2);

        }
    }

}
