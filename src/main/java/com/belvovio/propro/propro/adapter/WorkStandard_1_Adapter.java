/*
 * Shows WorkStandardList entries as cards, each labelled with name1 in square brackets followed by
 * name2; tapping a card opens WorkStandard_2_Activity with that entry's id as the "id" extra. The
 * adapter holds the caller's list itself, so changes to that list reach the screen only after the
 * adapter is notified.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.WorkStandardList;
import com.belvovio.propro.propro.w_office.cruise.job_standard.WorkStandard_2_Activity;

import java.util.List;

public class WorkStandard_1_Adapter extends RecyclerView.Adapter<WorkStandard_1_Adapter.MyHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size on each call.
     */
    private List<WorkStandardList> mWorkStandardLists;

    public WorkStandard_1_Adapter(Context context, List<WorkStandardList> workStandardLists) {
        this.context = context;
        mWorkStandardLists = workStandardLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_standard_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // For name1 "A" and name2 "B" the label reads "[A]B"; a null name is concatenated as the
        // text "null".
        holder.mTvName.setText("[" + mWorkStandardLists.get(position).getName1() + "]" + mWorkStandardLists.get(position).getName2());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkStandard_2_Activity.class);
                // The id is read from the list when the card is tapped, using the position
                // captured when the row was bound.
                intent.putExtra("id", mWorkStandardLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mWorkStandardLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
