/*
 * Shows health-headline groups, each as a title above a nested four-column grid of its child
 * categories. On every bind, onBindViewHolder sets the group name and builds a fresh
 * HealthHeadlineTypeChildAdapter. It fills that adapter through replace with the group's child
 * list and attaches it to the holder's RecyclerView with a new GridLayoutManager. The group list
 * is the caller's own, held by reference.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthHeadlineTypeParent;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康头条分类首页adapter
 */
public class HealthHeadlineTypeParentAdapter extends RecyclerView.Adapter<HealthHeadlineTypeParentAdapter.Myholder> {
    private LayoutInflater mLayoutInflater;
    private List<HealthHeadlineTypeParent> mHealthHeadlineTypeParents = new ArrayList<>();
    private Context context;

    private Boolean isMore = false;

    private HealthHeadlineTypeChildAdapter healthHeadlineTypeChildAdapter;

    public HealthHeadlineTypeParentAdapter(Context context, List<HealthHeadlineTypeParent> healthTypes) {
        this.context = context;
        this.mHealthHeadlineTypeParents = healthTypes;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myholder(mLayoutInflater.inflate(R.layout.item_health_headline_type_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        holder.mTvHealthTypeParentName.setText(mHealthHeadlineTypeParents.get(position).getName());
        // A new child adapter is made on each bind, so a recycled holder never shows the previous
        // group's children. The field refers only to the adapter from the latest bind.
        healthHeadlineTypeChildAdapter = new HealthHeadlineTypeChildAdapter(context);
        // Four columns per row; for example, nine child categories fill three rows of 4, 4 and 1.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(context, 4);
        // replace copies the children into the child adapter's own list before that adapter is
        // attached.
        healthHeadlineTypeChildAdapter.replace(mHealthHeadlineTypeParents.get(position).getHealthHeadlineTypeChild());
        holder.mRclvHealthChild.setLayoutManager(mGridLayoutManager);
        holder.mRclvHealthChild.setAdapter(healthHeadlineTypeChildAdapter);
    }

    @Override
    public int getItemCount() {
        return mHealthHeadlineTypeParents.size();
    }

    /**
     * Looks up the group name, the "more" label and the nested list once per inflated row.
     */
    public static class Myholder extends RecyclerView.ViewHolder {

        TextView mTvHealthTypeParentName;
        TextView mTvHealthTypeParentMore;
        RecyclerView mRclvHealthChild;


        public Myholder(View itemView) {
            super(itemView);
            mTvHealthTypeParentName = (TextView) itemView.findViewById(R.id.tv_type_parent_name);
            mTvHealthTypeParentMore = (TextView) itemView.findViewById(R.id.tv_to_more);
            mRclvHealthChild = (RecyclerView) itemView.findViewById(R.id.rclv_health_headline_child);
        }
    }
}
