/*
 * Lists key-value pairs as cards, one per entry, with the key as the title and the value as the
 * content. The holder gets its views through ButterKnife, so the item layout must contain the
 * tv_title, tv_contact and cv_item ids.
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
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

/**
 * @des 合同及资产管理详情适配器
 */
public class ContractAndAssetsManagementDetailAdapter extends RecyclerView.Adapter<ContractAndAssetsManagementDetailAdapter.MyHolder> {


    private Context context;

    /**
     * Held by reference; changes the caller makes to the list show only after the adapter is
     * notified.
     */
    private List<BaseKeyValue> mBaseKeyValues;

    public ContractAndAssetsManagementDetailAdapter(Context context, List<BaseKeyValue> strings) {
        this.context = context;
        this.mBaseKeyValues = strings;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the item the parent's layout params without
        // attaching it; the RecyclerView adds the view itself.
        return new MyHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_contract_assets_management_detail,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvTitle.setText(mBaseKeyValues.get(position).getKey());
        holder.mTvContact.setText(mBaseKeyValues.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_contact)
        TextView mTvContact;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            // Fills the @Bind fields from the view; they stay null until this call returns.
            ButterKnife.bind(this,view);
        }
    }
}
