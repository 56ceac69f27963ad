/*
 * Lists asset records as cards, one per AssetsManagementList, showing location, source with
 * purpose, asset type and lease time. Tapping a card opens AssetsManagementDetailActivity with two
 * extras: the record's id in "id", and in "type" the string given to the constructor. The list is
 * kept by reference, so getItemCount and binding follow its current contents.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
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
import com.belvovio.propro.propro.bean.AssetsManagementList;
import com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementDetailActivity;

import java.util.List;

public class AssetsManagementAdapter extends RecyclerView.Adapter<AssetsManagementAdapter.MyHolder> {
    private Context                    context;
    private List<AssetsManagementList> mAssetsManagementLists;
    /**
     * The constructor always assigns its type argument, so this "1" is replaced once the object is
     * built.
     */
    private String mType = "1";

    public AssetsManagementAdapter(Context context, List<AssetsManagementList> ApproveTypeLists,String type) {
        this.context = context;
        mAssetsManagementLists = ApproveTypeLists;
        mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_assets_management, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.mTvHouseAddress.setText(mAssetsManagementLists.get(position).getAssets_location());
        // Source and purpose are joined by two spaces. For example, source "A" and purpose "B"
        // show as "A  B".
        holder.mTvHouseType.setText(mAssetsManagementLists.get(position).getAssets_source() + "  " + mAssetsManagementLists.get(position).getPurpose());
        holder.mTvAssetsType.setText(mAssetsManagementLists.get(position).getAssets_type());
        // The lease time is shown after a fixed label prefix.
        holder.mTvAssetsTime.setText("承租时间:" + mAssetsManagementLists.get(position).getLessee_time());
        // A new listener is attached on each bind. It captures this bind's position and replaces
        // any listener from the holder's previous row.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AssetsManagementDetailActivity.class);
                // The id is read from the list when the card is tapped. The type is the same for
                // every row of this adapter.
                intent.putExtra("id", mAssetsManagementLists.get(position).getId());
                intent.putExtra("type",mType);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAssetsManagementLists.size();
    }

    /**
     * ButterKnife.bind in the constructor fills all five fields, which stay package-private so the
     * matching ViewBinder can set them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_house_address)
        TextView mTvHouseAddress;
        @Bind(R.id.tv_house_type)
        TextView mTvHouseType;
        @Bind(R.id.tv_assets_type)
        TextView mTvAssetsType;
        @Bind(R.id.tv_assets_time)
        TextView mTvAssetsTime;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
