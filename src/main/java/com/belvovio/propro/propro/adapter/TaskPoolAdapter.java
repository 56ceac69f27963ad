/*
 * Shows task-pool entries as cards, each with a checkbox, and keeps the checked state in a map
 * keyed by row position rather than by entry. A checkbox click flips that position's flag through
 * setItemChecked, which redraws every row. onBindViewHolder then copies the flag back onto the
 * reused checkbox. A tap on the card opens the task detail screen with the entry's matter id.
 * getSelectedItem collects the entries whose flag is true, in list order.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TaskPoolList;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskPoolAdapter extends RecyclerView.Adapter<TaskPoolAdapter.MyHolder> {

    private Context context;//上下文
    private List<TaskPoolList> mTaskPoolLists;//数据源
    /**
     * Keys are adapter positions, so a selection stays with the position if the list is reordered;
     * a position never put reads as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray(); //记录选中Item的临时变量


    public TaskPoolAdapter(Context context, List<TaskPoolList> mTaskPoolLists) {
        this.context = context;
        this.mTaskPoolLists = mTaskPoolLists;
        // Seeds one false flag for each entry present at construction time.
        for (int i = 0; i < this.mTaskPoolLists.size(); i++) {
            mSelectedPositions.put(i, false);
        }
    }

    public void setItemChecked(int position, boolean isChecked) {
        //将点击状态加入集合
        mSelectedPositions.put(position, isChecked);
        // Rebinds every row so each checkbox again matches the map.
        notifyDataSetChanged();
    }

    private boolean isItemChecked(int position) {

        //判断当前position(位置)是否在集合当中
        return mSelectedPositions.get(position);
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_taskpool, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        //复用时，先恢复状态量
        if (mSelectedPositions.get(position)) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }
        holder.mTvFunction.setText(mTaskPoolLists.get(position).getTask_title());
        holder.mTvTimeSection.setText("时间:" + mTaskPoolLists.get(position).getCreate_time() + "至" + mTaskPoolLists.get(position).getStop_time());
        holder.mTvIntegral.setText(mTaskPoolLists.get(position).getIntegral());

        // The listener captures this bind's position and is replaced on every bind, so it always
        // points at the current row.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("id", mTaskPoolLists.get(position).getMatter_id());
                context.startActivity(intent);
            }
        });

        //勾选点击
        holder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: a checked row becomes unchecked and vice versa, for example position 2
                // going true then false on two clicks.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });
    }

    //获取选中的数据源
    public List<TaskPoolList> getSelectedItem() {
        // Scans positions 0 to size-1, so the result keeps list order and is empty when nothing is
        // checked.
        List<TaskPoolList> selectList = new ArrayList<>();
        for (int i = 0; i < mTaskPoolLists.size(); i++) {
            if (isItemChecked(i)) {
                selectList.add(mTaskPoolLists.get(i));
            }
        }
        return selectList;
    }

    //获取全部数据
    public List<TaskPoolList> getAllItem() {
        // Returns the adapter's own list field, so changes to it affect what is displayed.
        return mTaskPoolLists;
    }

    @Override
    public int getItemCount() {
        return mTaskPoolLists.size();
    }

    static
    class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        CheckBox mCb;
        TextView mTvFunction;
        TextView mTvTimeSection;
        TextView mTvIntegral;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mCb = itemView.findViewById(R.id.cb);
            mTvFunction = itemView.findViewById(R.id.tv_function);
            mTvTimeSection = itemView.findViewById(R.id.tv_time_section);
            mTvIntegral = itemView.findViewById(R.id.tv_integral);
        }
    }

}
