/*
 * Binds cruise follow-up tasks to a RecyclerView of cards, pairing each task with the community at
 * the same index in a second list. Each card shows the community's district and name, the task's
 * location and title, its category, creation time and matter type. Each card has two tap targets:
 * one opens the matter's detail screen by matter id, the other opens the follow-up detail by task
 * id along with a recall flag. The two lists are parallel, and the task list alone decides how
 * many rows exist.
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
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.propro.bean.TaskCruiseList;
import com.belvovio.propro.propro.w_office.cruise.cruise_follow.CruiseFollowDetailActivity;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CruiseFollowAdapter extends RecyclerView.Adapter<CruiseFollowAdapter.MyHolder> {
    private Context context;
    /**
     * Parallel lists: row i reads the task at index i and the community at index i. The empty
     * defaults are replaced by the constructor's arguments, which are kept by reference rather
     * than copied here.
     */
    private List<TaskCruiseList> mTaskCruiseLists = new ArrayList<>();
    private List<CommunityList> mCommunityLists = new ArrayList<>();

    /**
     * Both lists are stored as passed, so later changes made by the caller appear once the adapter
     * is notified.
     */
    public CruiseFollowAdapter(Context context, List<TaskCruiseList> mTaskCruiseLists, List<CommunityList> mCommunityLists) {
        this.context = context;
        this.mTaskCruiseLists = mTaskCruiseLists;
        this.mCommunityLists = mCommunityLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_taskcruise, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The community list is indexed by the task position, so it needs at least getItemCount()
        // entries; a shorter list makes get throw IndexOutOfBoundsException for the extra rows.
        holder.mTvTaskCruise_1.setText(mCommunityLists.get(position).getDistrict()+"/"+mCommunityLists.get(position).getName());
        holder.mTvTaskCruise_2.setText(mTaskCruiseLists.get(position).getLocation_name() + "/" + mTaskCruiseLists.get(position).getTask_title());
        holder.mTvTaskCruiseProperty.setText(mTaskCruiseLists.get(position).getTask_category_text());
        holder.mTvTaskCruiseTime.setText(mTaskCruiseLists.get(position).getCreate_time());
        holder.mTvTaskCruiseMatter.setText(mTaskCruiseLists.get(position).getMatter_type_text());
        // The dispose label is fixed text; the action it triggers is attached by the second
        // listener below.
        holder.mTvTaskCruiseDispose.setText("明细");
        // position is captured as a final value at bind time, so a tap reads whichever task sits
        // at that index when it happens.
        holder.mTvTaskCruiseDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("id", mTaskCruiseLists.get(position).getMatter_id());
                context.startActivity(intent);
            }
        });
        holder.mTvTaskCruiseDispose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CruiseFollowDetailActivity.class);
                intent.putExtra("taskId", mTaskCruiseLists.get(position).getTask_id());
                // recall is true only when the task's creator id equals the logged-in user id from
                // AppConstants; for example, creator "12" and user "12" gives true, and any other
                // user gets false. The comparison calls equals on the creator value.
                if (mTaskCruiseLists.get(position).getCreate_by().equals(AppConstants.userId(context))) {
                    intent.putExtra("recall", true);
                } else {
                    intent.putExtra("recall", false);
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows the task list only, so extra community entries are never shown.
        return mTaskCruiseLists.size();
    }

    /**
     * Caches each card's views once per inflated row, so binding does not repeat findViewById.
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
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvTaskCruise_1 = itemView.findViewById(R.id.tv_task_cruise_1);
            mTvTaskCruise_2 = itemView.findViewById(R.id.tv_task_cruise_2);
            mTvTaskCruiseProperty = itemView.findViewById(R.id.tv_task_cruise_property);
            mTvTaskCruiseTime = itemView.findViewById(R.id.tv_task_cruise_time);
            mTvTaskCruiseDispose = itemView.findViewById(R.id.tv_task_cruise_dispose);
            mTvTaskCruiseDetail = itemView.findViewById(R.id.tv_task_cruise_detail);
            mTvTaskCruiseMatter= itemView.findViewById(R.id.tv_task_cruise_matter);
        }
    }
}
