/*
 * Shows contract records as cards with a title, number, end time and a status label whose color
 * depends on the status text. Each holder saves the status view's original colors when it is
 * created, so binding can restore them for statuses that have no color of their own. Tapping a
 * card opens the contract detail screen with that contract's id.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.belvovio.propro.propro.bean.ContractManagementList;
import com.belvovio.propro.propro.w_home_page.contract_management.ContractManagementDetailActivity;

import java.util.List;

/**
 * @des 合同管理适配器
 */
public class ContractManagementAdapter extends RecyclerView.Adapter<ContractManagementAdapter.MyHolder> {


    private Context context;

    /**
     * Held by reference to the caller's list.
     */
    private List<ContractManagementList> mContractManagementLists;

    public ContractManagementAdapter(Context context, List<ContractManagementList> strings) {
        this.context = context;
        this.mContractManagementLists = strings;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_contract_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvTitle.setText(mContractManagementLists.get(position).getTitle());
        holder.mTvContractNum.setText(mContractManagementLists.get(position).getContractNo());
        holder.mTvContractTime.setText(mContractManagementLists.get(position).getEndTime());
        // getLongDays supplies the status text shown here and tested below; it must be non-null
        // for the equals calls.
        holder.mTvStatus.setText(mContractManagementLists.get(position).getLongDays());

        // Exact matches of these two status strings set a color; any other status gets the layout's default color.
        if (mContractManagementLists.get(position).getLongDays().equals("履行中")) {
            holder.mTvStatus.setTextColor(context.getResources().
                    getColor(R.color.title_2));
        } else if (mContractManagementLists.get(position).getLongDays().equals("即将到期")) {
            holder.mTvStatus.setTextColor(context.getResources().
                    getColor(R.color.bt_spot_check_3));
        } else {
            // Restoring the saved colors is needed because holders are reused: without it, a row
            // could keep a color set for a previous contract.
            holder.mTvStatus.setTextColor(holder.mDefaultStatusColors);
        }

        // Each bind sets a new listener that replaces the old one, so a card opens the contract at
        // the position captured at bind time.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContractManagementDetailActivity.class);
                // The detail screen receives the contract id under the key "id".
                intent.putExtra("id", mContractManagementLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContractManagementLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_contract_num)
        TextView mTvContractNum;
        @Bind(R.id.tv_contract_time)
        TextView mTvContractTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        /**
         * The layout's own status colors, captured before any bind changes them.
         */
        ColorStateList mDefaultStatusColors;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding and before any setTextColor call, so it holds the colors
            // the layout defines.
            mDefaultStatusColors = mTvStatus.getTextColors();
        }
    }
}
