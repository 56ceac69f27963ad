/*
 * Shows a list of approval forms as cards, each with a form name and a coloured status label, and
 * opens ApproveDetailActivity when a card is tapped. The row count, the text and the click target
 * all come from the list handed to the constructor, which the adapter holds and never copies. The
 * type string does not affect what is drawn and is only passed on in the intent. MyHolder gets its
 * views through ButterKnife.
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
import com.belvovio.propro.propro.bean.ApproveChildList;
import com.belvovio.propro.propro.w_office.approve.ApproveDetailActivity;

import java.util.List;

public class ApproveChildAdapter extends RecyclerView.Adapter<ApproveChildAdapter.MyHolder> {

    private Context context;
    private List<ApproveChildList> mApproveChildLists;
    /**
     * Passed on unchanged as the "type" extra when a card is clicked, next to the item's id.
     */
    private String mType = "";

    public ApproveChildAdapter(Context context, List<ApproveChildList> approveChildLists, String type) {
        this.context = context;
        this.mApproveChildLists = approveChildLists;
        mType = type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.mTvName.setText(mApproveChildLists.get(position).getFormName());
        holder.mTvApproveStatus.setText(mApproveChildLists.get(position).getState());
        // getState() must not be null, since equals is called on it. Four known states show the
        // label. "审批中" (in approval) uses approve_status_1, "已驳回" (rejected) and "已撤回" (withdrawn)
        // share approve_status_2, and "审批通过" (approved) uses approve_status_3.
        if (mApproveChildLists.get(position).getState().equals("审批中")) {
            // Each known state sets VISIBLE again because a recycled holder may come from a row
            // whose label was hidden.
            holder.mTvApproveStatus.setVisibility(View.VISIBLE);
            holder.mTvApproveStatus.setTextColor(context.getResources().getColor(R.color.approve_status_1));
        } else if (mApproveChildLists.get(position).getState().equals("已驳回")) {
            holder.mTvApproveStatus.setVisibility(View.VISIBLE);
            holder.mTvApproveStatus.setTextColor(context.getResources().getColor(R.color.approve_status_2));
        } else if (mApproveChildLists.get(position).getState().equals("审批通过")) {
            holder.mTvApproveStatus.setVisibility(View.VISIBLE);
            holder.mTvApproveStatus.setTextColor(context.getResources().getColor(R.color.approve_status_3));
        }else  if (mApproveChildLists.get(position).getState().equals("已撤回")) {
            holder.mTvApproveStatus.setVisibility(View.VISIBLE);
            holder.mTvApproveStatus.setTextColor(context.getResources().getColor(R.color.approve_status_2));
        }else {
            // Any state text other than the four above hides the label entirely with GONE, so it
            // takes up no space.
            holder.mTvApproveStatus.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind. The position from this call is
        // captured to read the clicked item's id when the card is tapped.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApproveDetailActivity.class);
                intent.putExtra("id",mApproveChildLists.get(position).getId());
                intent.putExtra("type",mType);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mApproveChildLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_approve_status)
        TextView mTvApproveStatus;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
