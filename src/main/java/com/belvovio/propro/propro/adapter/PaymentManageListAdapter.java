/*
 * Lists PaymentManageList entries in a RecyclerView as cards showing a house name, an owner, an
 * occupancy time and an arrears marker. MyHolder gets its views from ButterKnife when
 * onCreateViewHolder inflates item_payment_manage_list. onBindViewHolder fills those views from
 * the entry at the bound position. Tapping a card opens PayFeeDetailActivity for that entry and
 * passes its id as an intent extra.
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
import com.belvovio.propro.propro.bean.PaymentManageList;
import com.belvovio.propro.propro.w_home_page.more.proPaymentManage.PayFeeDetailActivity;

import java.util.List;

public class PaymentManageListAdapter extends RecyclerView.Adapter<PaymentManageListAdapter.MyHolder>{
    private List<PaymentManageList> mPaymentManageLists;

    /**
     * Used both to inflate rows and to start PayFeeDetailActivity; startActivity is called without
     * a new-task flag, so this needs to be an Activity context.
     */
    private Context context;

    public PaymentManageListAdapter(Context mContext, List<PaymentManageList> paymentManageLists){
        this.context = mContext;
        this.mPaymentManageLists = paymentManageLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_manage_list,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvProject.setText(mPaymentManageLists.get(position).getHouseName());
        holder.mTvName.setText("住户："+mPaymentManageLists.get(position).getOwnerName());
        holder.mTvTime.setText("入住时间："+mPaymentManageLists.get(position).getOccupancyTime());
        // Status "0" shows the arrears view and "1" hides it; it is set on every bind because a
        // recycled holder would otherwise keep the previous row's visibility.
        if (mPaymentManageLists.get(position).getStatus().equals("0")){
            holder.mTvArrearage.setVisibility(View.VISIBLE);
        }else if (mPaymentManageLists.get(position).getStatus().equals("1")){
            holder.mTvArrearage.setVisibility(View.GONE);
        }
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener reads the entry at the captured position when the card is clicked
                // and sends that entry's id under the extra key "id".
                Intent intent = new Intent(context, PayFeeDetailActivity.class);
                intent.putExtra("id",mPaymentManageLists.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPaymentManageLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_project)
        TextView mTvProject;
        @Bind(R.id.tv_arrearage)
        TextView mTvArrearage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
