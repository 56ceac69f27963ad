/*
 * Lists WorkStandardList entries as numbered cards, reusing the item_work_standard_1 layout, and a
 * tap opens TaskDetailActivity with the entry's id under the "id" extra. Only name1 is shown;
 * name2 is not read here.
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
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;

import java.util.List;

public class WorkStandard_2_Adapter extends RecyclerView.Adapter<WorkStandard_2_Adapter.MyHolder>  {

    private Context context;
    /**
     * The caller's list, held by reference.
     */
    private List<WorkStandardList> mWorkStandardLists;

    public WorkStandard_2_Adapter(Context context, List<WorkStandardList> workStandardLists) {
        this.context = context;
        mWorkStandardLists = workStandardLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_work_standard_1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Java evaluates left to right, so position + 1 is summed before concatenation and the
        // first row reads "1、" followed by name1.
        holder.mTvName.setText(position + 1 + "、" + mWorkStandardLists.get(position).getName1());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                // The position used is the one bound when this listener was set, so the entry at
                // that index when tapped decides the id sent.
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
