/*
 * Shows the rent records of one asset in a RecyclerView, one card per element of the list passed
 * to the constructor. onCreateViewHolder inflates the row layout and MyHolder binds its views
 * through ButterKnife. onBindViewHolder then copies the start date, stop date, amount, staff name
 * and creation time of the element at that position into those views.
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
import com.belvovio.propro.propro.bean.AssetsManagementDetailRentList;

import java.util.List;

/**
 * <p>
 * 单个资产租赁信息Adapter
 */
public class AssetsManagementRentInfoDetailAdapter extends RecyclerView.Adapter<AssetsManagementRentInfoDetailAdapter.MyHolder> {

    private Context context;
    /**
     * The adapter keeps the caller's list reference. getItemCount reads its size on every call, so
     * the list must be non-null, and the caller must notify the adapter after changing it.
     */
    private List<AssetsManagementDetailRentList> mAssetsManagementDetailRentLists;

    public AssetsManagementRentInfoDetailAdapter(Context context, List<AssetsManagementDetailRentList> mAssetsManagementDetailRentLists) {
        this.context = context;
        this.mAssetsManagementDetailRentLists = mAssetsManagementDetailRentLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the row's layout params resolve against it.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_assets_management_detail_rent_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // Each text is set on every bind, because a recycled holder would otherwise keep the
        // values from the row it showed before.
        holder.mTvTimeStart.setText(mAssetsManagementDetailRentLists.get(position).getStart_date());
        holder.mTvTimeEnd.setText(mAssetsManagementDetailRentLists.get(position).getStop_date());
        holder.mTvRentMoney.setText(mAssetsManagementDetailRentLists.get(position).getRent_amount());
        holder.mTvRentName.setText(mAssetsManagementDetailRentLists.get(position).getStaff_name());
        holder.mTvRentTime.setText(mAssetsManagementDetailRentLists.get(position).getCreate_time());

    }

    @Override
    public int getItemCount() {
        return mAssetsManagementDetailRentLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time_start)
        TextView mTvTimeStart;
        @Bind(R.id.tv_time_end)
        TextView mTvTimeEnd;
        @Bind(R.id.tv_rent_name)
        TextView mTvRentName;
        @Bind(R.id.tv_rent_time)
        TextView mTvRentTime;
        @Bind(R.id.tv_rent_money)
        TextView mTvRentMoney;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
