/*
 * Shows approval requests as cards, one per ApproveList, with title, state text, creation time and
 * theme. The list passed to the constructor is kept by reference, so getItemCount and binding
 * follow its current contents. Rows are inflated from an inflater stored in the constructor and
 * then refilled with text on each bind.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveList;

import java.util.ArrayList;

public class ApproveListAdapter extends RecyclerView.Adapter<ApproveListAdapter.MyHolder> {
    private ArrayList<ApproveList> mApproveLists = new ArrayList<>();
    private LayoutInflater         mInflater;
    private String type = "";
    private Context context;

    /**
     * The list argument replaces the empty default list, and the type argument replaces the empty
     * default string.
     */
    public ApproveListAdapter(ArrayList<ApproveList> ApproveLists, Context context,String type) {
        this.context = context;
        mApproveLists = ApproveLists;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_approve, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Binding only sets text: title, state, creation time and theme, in that order, all from
        // the item at this position.
        holder.mTvApproveTitle.setText(mApproveLists.get(position).getTitle());
        holder.mTvApproveStatus.setText(mApproveLists.get(position).getStateStr());
        holder.mTvApproveTime.setText(mApproveLists.get(position).getCreateTime());
        holder.mTvApproveHeadline.setText(mApproveLists.get(position).getTheme());
    }

    @Override
    public int getItemCount() {
        return mApproveLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvApproveTitle, mTvApproveStatus, mTvApproveTime, mTvApproveHeadline;
        CardView mCvItem;

        /**
         * All five views are found once per holder, so rebinding a recycled holder does no
         * lookups.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mTvApproveTitle = itemView.findViewById(R.id.tv_approve_title);
            mTvApproveStatus = itemView.findViewById(R.id.tv_approve_status);
            mTvApproveTime = itemView.findViewById(R.id.tv_approve_time);
            mTvApproveHeadline = itemView.findViewById(R.id.tv_approve_headline);
            mCvItem = itemView.findViewById(R.id.cv_item);
        }
    }
}
