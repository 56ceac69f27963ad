/*
 * Shows approval types grouped by category. Each group row has a title and its own nested
 * RecyclerView. On every bind, the nested list gets a new ApproveTypeChildAdapter for that group's
 * items and a five-column vertical grid, so the group's forms appear as icon cards under its name.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveTypeList;

import java.util.List;

public class ApproveTypeGroupAdapter extends RecyclerView.Adapter<ApproveTypeGroupAdapter.MyHolder> {
    private Context                    context;
    private List<ApproveTypeList> mApproveTypeLists;

    public ApproveTypeGroupAdapter(Context context, List<ApproveTypeList> ApproveTypeLists) {
        this.context = context;
        mApproveTypeLists = ApproveTypeLists;

    }

    @NonNull
    @Override
    public ApproveTypeGroupAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_type_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvApproveType.setText(mApproveTypeLists.get(position).getTypeName());
        // A new child adapter and a new layout manager are created on each bind. This means a
        // recycled row drops its old contents and shows only the current group's list.
        ApproveTypeChildAdapter mApproveTypeChildAdapter = new ApproveTypeChildAdapter(context, mApproveTypeLists.get(position).getList());
        // The grid has five columns, runs vertically and is not reversed. For example, eleven
        // items fill rows of 5, 5 and 1.
        GridLayoutManager manager = new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false);
        holder.mRclvApprove.setLayoutManager(manager);
        holder.mRclvApprove.setAdapter(mApproveTypeChildAdapter);
    }

    @Override
    public int getItemCount() {
        return mApproveTypeLists.size();
    }

    /**
     * ButterKnife.bind in the constructor assigns both fields through the matching ViewBinder.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_approve_type)
        TextView mTvApproveType;
        @Bind(R.id.rclv_approve)
        RecyclerView mRclvApprove;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
