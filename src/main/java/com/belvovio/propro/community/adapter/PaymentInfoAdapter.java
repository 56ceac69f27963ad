/*
 * Shows payment items as cards, each with a name and an amount. Every BaseKeyValue's key becomes
 * the name, and its value is shown after a yuan sign. MyHolder's views are found through
 * ButterKnife @Bind annotations, which the matching ViewBinder class fills. There is no click
 * handling.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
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
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

/**
 * 缴费信息适配器
 */
public class PaymentInfoAdapter extends RecyclerView.Adapter<PaymentInfoAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;

    public PaymentInfoAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched from the context on each create and is not kept as a field,
        // unlike the adapters that cache it.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvName.setText(mBaseKeyValues.get(position).getKey());
        // The value is joined as given, with no number formatting: a value of "120.00" shows as
        // "¥120.00", and "50" shows as "¥50".
        holder.mTvMoney.setText("¥" + mBaseKeyValues.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * ButterKnife.bind fills the three annotated fields. They stay non-private because the
     * ViewBinder assigns them directly, and their ids must match those in the binder.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
