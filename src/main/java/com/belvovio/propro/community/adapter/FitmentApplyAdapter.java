/*
 * Shows renovation applications as cards. Each card shows the community name as title and a state
 * label with a colored background chosen from state codes 1 to 4. It also shows a body with the
 * time range, area and an optional remark, plus the door number and creation time. Binding reads
 * every value from the caller's list, held by reference, at the given position.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.FitmentApplyList;

import java.util.ArrayList;
import java.util.List;

public class FitmentApplyAdapter extends RecyclerView.Adapter<FitmentApplyAdapter.MyHolder> {

    private Context context;
    private List<FitmentApplyList> mFitmentApplyLists=new ArrayList<>();

    public FitmentApplyAdapter(Context context, List<FitmentApplyList> mFitmentApplyLists) {
        this.context = context;
        this.mFitmentApplyLists=mFitmentApplyLists;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_fitment_apply,parent,false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvApplyTitle.setText(mFitmentApplyLists.get(position).getCommunity_name());

        // State codes map to labels and drawables: 1 registering, 2 approved and under way, 3
        // refused, 4 finished. For example, 2 gives 同意装修中 on corner_bg_status_fitment_2. Any other
        // code sets neither, so a recycled view keeps the previous row's label and background.
        // getState must not return null, since equals is called on it.
        if (mFitmentApplyLists.get(position).getState().equals("1")){
            holder.mTvApplyState.setText("申请登记中");
            holder.mRlayState.setBackgroundResource(R.drawable.corner_bg_status_fitment_1);
        }else  if (mFitmentApplyLists.get(position).getState().equals("2")){
            holder.mTvApplyState.setText("同意装修中");
            holder.mRlayState.setBackgroundResource(R.drawable.corner_bg_status_fitment_2);
        }else  if (mFitmentApplyLists.get(position).getState().equals("3")){
            holder.mTvApplyState.setText("不同意");
            holder.mRlayState.setBackgroundResource(R.drawable.corner_bg_status_fitment_3);
        }else  if (mFitmentApplyLists.get(position).getState().equals("4")){
            holder.mTvApplyState.setText("装修结束");
            holder.mRlayState.setBackgroundResource(R.drawable.corner_bg_status_fitment_4);
        }

        // An empty remark gives a two-line body of time range and area; otherwise a third line,
        // 备注, carries the remark. getRemark must not return null, since equals is called on it.
        if (mFitmentApplyLists.get(position).getRemark().equals("")){
            holder.mTvApplyContent.setText("装修时间："+mFitmentApplyLists.get(position).getTime_range()+"\n"+
                    "装修区域："+mFitmentApplyLists.get(position).getArea_desc());
        }else {
            holder.mTvApplyContent.setText("装修时间："+mFitmentApplyLists.get(position).getTime_range()+"\n"+
                    "装修区域："+mFitmentApplyLists.get(position).getArea_desc()+"\n"+
                    "备注："+mFitmentApplyLists.get(position).getRemark());
        }

        // The door number goes into the view looked up as tv_apply_address.
        holder.mTvApplyRange.setText("房号："+mFitmentApplyLists.get(position).getDoor_number());

        holder.mTvApplyTime.setText(mFitmentApplyLists.get(position).getCreate_time());

    }

    @Override
    public int getItemCount() {
        return mFitmentApplyLists.size();
    }

    /**
     * Holds the card's views, looked up once per inflated row; the body text goes into
     * tv_apply_info.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        CardView mCvItem;
        TextView mTvApplyTime;
        TextView mTvApplyTitle;
        TextView mTvApplyContent;
        TextView mTvApplyRange;
        TextView mTvApplyState;
        RelativeLayout mRlayState;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem=(CardView)itemView.findViewById(R.id.cv_item);
            mTvApplyTitle=(TextView)itemView.findViewById(R.id.tv_apply_title);
            mTvApplyContent=(TextView)itemView.findViewById(R.id.tv_apply_info);
            mTvApplyRange=(TextView)itemView.findViewById(R.id.tv_apply_address);
            mTvApplyTime=(TextView)itemView.findViewById(R.id.tv_apply_time);
            mTvApplyState=(TextView)itemView.findViewById(R.id.tv_apply_state);
            mRlayState=(RelativeLayout)itemView.findViewById(R.id.rlay_state);
        }
    }
}
