/*
 * Shows a list of PayFeeDetailInfoList entries in a RecyclerView, one card per entry with a name,
 * an amount and a time. onCreateViewHolder inflates item_pay_fee_detail, and MyHolder binds its
 * views through ButterKnife. onBindViewHolder then copies the entry at the given position into
 * those views. getItemCount reports the size of the list passed to the constructor.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;

import java.text.DecimalFormat;
import java.util.List;

public class PayFeeDetailInfoAdapter extends RecyclerView.Adapter<PayFeeDetailInfoAdapter.MyHolder>{
    private List<PayFeeDetailInfoList> mPayFeeDetailInfoLists;

    private Context context;

    public PayFeeDetailInfoAdapter(Context mContext, List<PayFeeDetailInfoList> payFeeDetailInfoLists){
        this.context = mContext;
        this.mPayFeeDetailInfoLists = payFeeDetailInfoLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_fee_detail,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvPayName.setText(mPayFeeDetailInfoLists.get(position).getPayName());
        // The amount goes through the holder's DecimalFormat, which always prints two decimals, so
        // 12.5 becomes 12.50 and 1234.567 becomes 1234.57; the symbol string is then put in front.
        holder.mTvMoney.setText("¥"+holder.df.format(mPayFeeDetailInfoLists.get(position).getMoney()));
        holder.mTvTime.setText(mPayFeeDetailInfoLists.get(position).getTime());
        // Both branches set the visibility because a recycled holder keeps the state of its
        // previous row; an empty time string hides the time view.
        if(mPayFeeDetailInfoLists.get(position).getTime().equals("")){
            holder.mTvTime.setVisibility(View.GONE);
        }else{
            holder.mTvTime.setVisibility(View.VISIBLE);
        }

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mPayFeeDetailInfoLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_pay_name)
        TextView mTvPayName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        /**
         * The pattern keeps at least one integer digit and exactly two decimals, so 0.3 prints as
         * 0.30.
         */
        DecimalFormat df = new DecimalFormat("######0.00");

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
