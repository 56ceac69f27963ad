/*
 * Shows staff as "[department]name" rows, each with a checkbox, and tracks which rows are ticked.
 * Ticks live in a SparseBooleanArray keyed by adapter position; they are restored on each bind and
 * read back by getSelectedItem. A click on the row view is mapped to a position through the
 * attached RecyclerView and reported, with the staff id, to OnItemClickListener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StaffList;

import java.util.ArrayList;
import java.util.List;

public class StaffListAdapter extends RecyclerView.Adapter<StaffListAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<StaffList> mStaffLists = new ArrayList<>();
    /**
     * Set on attach and cleared on detach; onClick needs it to map a clicked view to its position.
     */
    private RecyclerView recyclerView;


    /**
     * Keyed by list position, not by staff id, and unset positions read as false.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for a key that was never put.
        return mSelectedPositions.get(position);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void onClick(View view) {
        // getChildAdapterPosition returns NO_POSITION, for example while the item is being
        // removed, and such clicks are dropped.
        int position = recyclerView.getChildAdapterPosition(view);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, view, position, mStaffLists.get(position).getId());
        }

    }


    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String id);

    }

    public StaffListAdapter(Context context, List<StaffList> staffLists) {
        this.context = context;
        mStaffLists = staffLists;
    }

    @Override
    public StaffListAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_staff_circulated, parent, false);
        // The adapter itself is the click listener for every row view; checkbox taps go to the
        // checkbox's own listener.
        v.setOnClickListener(this);
        return new StaffListAdapter.MyHolder(v);
    }

    @Override
    public void onBindViewHolder(StaffListAdapter.MyHolder holder, final int position) {
        holder.mTvName.setText("[" + mStaffLists.get(position).getDept_name() + "]" + mStaffLists.get(position).getName());
        // Restores the tick on each bind so that a recycled checkbox does not keep another row's
        // state.
        holder.mCbChoose.setChecked(this.isItemChecked(position));
        holder.mCbChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox toggles its own look; this stores the new state in the array so it
                // survives recycling.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });
    }

    /**
     * Walks every position in order, so the ticked rows come back in list order, and the result is
     * empty when nothing is ticked.
     */
    public List<StaffList> getSelectedItem() {
        List<StaffList> selectedItems = new ArrayList<>();
        for (int i = 0; i < mStaffLists.size(); i++) {
            if (isItemChecked(i)) {
                selectedItems.add(mStaffLists.get(i));
            }
        }
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return mStaffLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        CheckBox mCbChoose;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_person_name);
            mCbChoose = itemView.findViewById(R.id.cb_person);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
