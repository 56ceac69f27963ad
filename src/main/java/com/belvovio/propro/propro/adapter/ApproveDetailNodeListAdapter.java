/*
 * Lists the steps an approval has gone through, one row per ApproveDetailNodeList, showing the
 * staff name, the node name and the approval time as plain text. The constructor stores a
 * LayoutInflater that builds each row once per holder. Each bind then only replaces the text of
 * the three views.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveDetailNodeList;

import java.util.ArrayList;

public class ApproveDetailNodeListAdapter extends RecyclerView.Adapter<ApproveDetailNodeListAdapter.MyHolder> {
    /**
     * The constructor replaces this empty list with its argument and keeps that list by reference,
     * without copying it.
     */
    private ArrayList<ApproveDetailNodeList> mApproveDetailNodeLists = new ArrayList<>();
    private LayoutInflater                   mInflater;
    private Context context;

    public ApproveDetailNodeListAdapter(ArrayList<ApproveDetailNodeList> ApproveDetailNodeLists, Context context) {
        this.context = context;
        mApproveDetailNodeLists = ApproveDetailNodeLists;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_approve_nodelist, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Each row shows exactly the three string values of the item at the same index, with no
        // formatting.
        holder.mTvApproveNodeListNodeStaffName.setText(mApproveDetailNodeLists.get(position).getNodeStaffName());
        holder.mTvApproveNodeListNodeName.setText(mApproveDetailNodeLists.get(position).getNodeName());
        holder.mTvApproveNodeListTime.setText(mApproveDetailNodeLists.get(position).getApproveTime());
    }

    @Override
    public int getItemCount() {
        return mApproveDetailNodeLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvApproveNodeListNodeStaffName, mTvApproveNodeListNodeName, mTvApproveNodeListTime;

        /**
         * The three views are found by id once when the holder is created, so rebinding a recycled
         * holder only changes their text.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mTvApproveNodeListNodeStaffName = itemView.findViewById(R.id.tv_approve_nodelist_nodeStaffName);
            mTvApproveNodeListNodeName = itemView.findViewById(R.id.tv_approve_nodelist_nodeName);
            mTvApproveNodeListTime = itemView.findViewById(R.id.tv_approve_nodelist_time);
        }
    }
}
