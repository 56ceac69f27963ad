/*
 * Lists past payments as cards showing a name, a time, and an amount with a yuan sign. Tapping a
 * card opens PaymentRecordDetailActivity with the record's id. MyHolder's fields are filled by
 * ButterKnife through the matching ViewBinder, so the ids and field names in both classes must
 * stay in step. The adapter keeps the caller's list reference and reads entries by position, both
 * at bind time and at click time.
 */
package com.belvovio.propro.community.adapter;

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
import com.belvovio.propro.community.bean.PaymentRecordsList;
import com.belvovio.propro.community.f_community_service.payment.paymentRecords.PaymentRecordDetailActivity;

import java.util.List;

/**
 * 缴费记录适配器
 */
public class PaymentRecordsAdapter extends RecyclerView.Adapter<PaymentRecordsAdapter.MyHolder> {

    private Context context;
    private List<PaymentRecordsList> mPaymentRecordsLists;

    public PaymentRecordsAdapter(Context context, List<PaymentRecordsList> mPaymentRecordsLists) {
        this.context = context;
        this.mPaymentRecordsLists = mPaymentRecordsLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_records, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvPaymentName.setText(mPaymentRecordsLists.get(position).getPayment_name());
        holder.mTvPaymentTime.setText(mPaymentRecordsLists.get(position).getPayment_time());
        // The amount is joined as given, with no formatting: a money value of "35" shows as "¥35".
        holder.mTvMoney.setText("¥" + mPaymentRecordsLists.get(position).getMoney());
        // A new listener replaces the old one on each bind, so a recycled card opens the record
        // for its latest position.
        holder.mCvItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PaymentRecordDetailActivity.class);
                // Only the record's id is passed, under "id"; the name, time and amount are not
                // put in the intent.
                intent.putExtra("id", mPaymentRecordsLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaymentRecordsLists.size();
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign and clear them
     * directly.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_payment_name)
        TextView mTvPaymentName;
        @Bind(R.id.tv_money)
        TextView mTvMoney;
        @Bind(R.id.tv_payment_time)
        TextView mTvPaymentTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
