/*
 * Shows TaskCruiseList entries in a RecyclerView. Each row shows the location, a location/title
 * line, the task category, the matter type and the creation time. A row has two tap targets. The
 * detail label opens TaskDetailActivity with the entry's matter id under "id", and the dispose
 * label opens TaskDisposeActivity with its detail id under "detailId". The card view is looked up
 * in the holder but gets no listener here.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.TaskDisposeActivity;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskCruiseAdapter extends RecyclerView.Adapter<TaskCruiseAdapter.MyHolder> {

    private Context context;
    /**
     * The empty starting list is replaced by the constructor argument, so the caller's list is the
     * one counted and bound.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();

    public TaskCruiseAdapter(Context context, List<TaskCruiseList> mTaskCruiseLists) {
        this.context = context;
        this.mTaskCruiseLists = mTaskCruiseLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_taskcruise, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvTaskCruise_1.setText(mTaskCruiseLists.get(position).getLocation_name());
        // Joins location and title with a slash, e.g. location "A" and title "B" give "A/B".
        holder.mTvTaskCruise_2.setText(mTaskCruiseLists.get(position).getLocation_name()+"/"+mTaskCruiseLists.get(position).getTask_title());
        holder.mTvTaskCruiseProperty.setText(mTaskCruiseLists.get(position).getTask_category_text());
        holder.mTvTaskCruiseMatter.setText(mTaskCruiseLists.get(position).getMatter_type_text());
        holder.mTvTaskCruiseTime.setText(mTaskCruiseLists.get(position).getCreate_time());

        // The dispose label is set to a fixed word meaning "handle" on every bind, whatever the
        // entry holds.
        holder.mTvTaskCruiseDispose.setText("处理");

        holder.mTvTaskCruiseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                // The detail screen receives the matter id, while the dispose screen below
                // receives a different field, the detail id, under a different key.
                intent.putExtra("id", mTaskCruiseLists.get(position).getMatter_id());
                context.startActivity(intent);
            }
        });

        holder.mTvTaskCruiseDispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDisposeActivity.class);
                intent.putExtra("detailId", mTaskCruiseLists.get(position).getDetail_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTaskCruiseLists.size();
    }

    /**
     * Looks up the row's views once when the row is inflated; onBindViewHolder only fills them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvTaskCruise_1;
        TextView mTvTaskCruise_2;
        TextView mTvTaskCruiseProperty;
        TextView mTvTaskCruiseTime;
        TextView mTvTaskCruiseDispose;
        TextView mTvTaskCruiseDetail;
        TextView mTvTaskCruiseMatter;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvTaskCruise_1 = (TextView) itemView.findViewById(R.id.tv_task_cruise_1);
            mTvTaskCruise_2 = (TextView) itemView.findViewById(R.id.tv_task_cruise_2);
            mTvTaskCruiseProperty = (TextView) itemView.findViewById(R.id.tv_task_cruise_property);
            mTvTaskCruiseTime = (TextView) itemView.findViewById(R.id.tv_task_cruise_time);
            mTvTaskCruiseDispose = (TextView) itemView.findViewById(R.id.tv_task_cruise_dispose);
            mTvTaskCruiseDetail = (TextView) itemView.findViewById(R.id.tv_task_cruise_detail);
            mTvTaskCruiseMatter = (TextView) itemView.findViewById(R.id.tv_task_cruise_matter);
        }
    }
}
