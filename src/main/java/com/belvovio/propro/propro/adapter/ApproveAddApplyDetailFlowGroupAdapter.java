/*
 * Lists the steps of an approval flow, each as a card with the step name, a status text from
 * getNum and a horizontal strip of the step's people. The step named "抄送人" gets
 * ApproveAddApplyDetailFlowChildCopyMembersAdapter, whose members can be added and removed; every
 * other step gets the read-only ApproveAddApplyDetailFlowChildAdapter. A connector line shows
 * below each card except the last.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.bean.ApproveAddApplyDetailFlowList;

import java.util.List;

public class ApproveAddApplyDetailFlowGroupAdapter extends RecyclerView.Adapter<ApproveAddApplyDetailFlowGroupAdapter.MyHolder>  {

    private Context context;
    private List<ApproveAddApplyDetailFlowList> mApproveAddApplyDetailFlowLists;
    /**
     * Passed only to the copy-members child adapter, which removes deleted members through it.
     */
    private MyApplication myApplication;

    public ApproveAddApplyDetailFlowGroupAdapter(Context context, MyApplication myApplication, List<ApproveAddApplyDetailFlowList> approveDetailFlowLists) {
        this.context = context;
        this.myApplication = myApplication;
        this.mApproveAddApplyDetailFlowLists = approveDetailFlowLists;

    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyHolder myHolder = new MyHolder(LayoutInflater.from(context).
                inflate(R.layout.item_approve_add_apply_detail_flow,
                        parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvName.setText(mApproveAddApplyDetailFlowLists.get(position).getStepName());
        holder.mTvStatus.setText(mApproveAddApplyDetailFlowLists.get(position).getNum());

        // Matching is by exact step name, so any other name falls back to the read-only strip.
        if (mApproveAddApplyDetailFlowLists.get(position).getStepName().equals("抄送人")) {
            // A new child adapter is built on each bind; its constructor calls
            // AppConstants.setNotifyListener under the same fixed name each time, so rebinding
            // this step registers the newest instance again.
            ApproveAddApplyDetailFlowChildCopyMembersAdapter approveAddApplyDetailFlowChildCopyMembersAdapter = new ApproveAddApplyDetailFlowChildCopyMembersAdapter(context,
                    myApplication,
                    mApproveAddApplyDetailFlowLists.get(position).getAzAddressBooks());
            // Returning false from canScrollVertically leaves vertical drags to the outer list
            // while the strip scrolls sideways.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvPerson.setLayoutManager(layoutManager);
            holder.mRclvPerson.setAdapter(approveAddApplyDetailFlowChildCopyMembersAdapter);
        } else {
            // Receives the step's people list directly, without a copy.
            ApproveAddApplyDetailFlowChildAdapter approveAddApplyDetailFlowChildAdapter = new ApproveAddApplyDetailFlowChildAdapter(context, mApproveAddApplyDetailFlowLists.get(position).getAzAddressBooks());
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvPerson.setLayoutManager(layoutManager);
            holder.mRclvPerson.setAdapter(approveAddApplyDetailFlowChildAdapter);
        }
        // Ends the connector after the final step; with 3 steps only position 2 hides the line.
        if (position == mApproveAddApplyDetailFlowLists.size() - 1) {
            holder.mTvLine.setVisibility(View.GONE);
        } else {
            holder.mTvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mApproveAddApplyDetailFlowLists.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.rclv_person)
        RecyclerView mRclvPerson;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.tv_line)
        TextView mTvLine;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder class.
            ButterKnife.bind(this, itemView);
        }
    }

}
