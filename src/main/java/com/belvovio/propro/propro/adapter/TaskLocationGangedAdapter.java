/*
 * Holds an ordered list of BaseKeyValue levels shown as value text in a RecyclerView. addItem
 * inserts an empty slot after a row, refreshItem fills a slot, and deleteItem clears a slot and
 * drops every entry after it. addItem and both multi-entry branches of deleteItem report a level
 * index to the listener registered in AppConstants under "TaskLocationActivity", so that listener
 * must be registered first. A tapped row is mapped to a pair and passed to the optional click
 * listener. getLocationItem hands out the live list itself.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.ArrayList;
import java.util.List;

public class TaskLocationGangedAdapter extends RecyclerView.Adapter<TaskLocationGangedAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public TaskLocationGangedAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    private RecyclerView recyclerView;

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            // Positions 0 and 1 report an empty key and value. From 2 on, the reported pair is the
            // entry one above the tapped row, e.g. tapping row 3 sends entry 2.
            if(position <= 1) {
                String[] items = {"", ""};
                onItemClickListener.onItemClick(recyclerView, view, position, items);
            } else {
                String[] items = {mBaseKeyValues.get(position - 1).getKey(), mBaseKeyValues.get(position - 1).getValue()};
                onItemClickListener.onItemClick(recyclerView, view, position, items);
            }
        }
    }

    /**
     * Replaces the pair at position and redraws only that row; the index must already exist, or
     * List.set throws IndexOutOfBoundsException.
     */
    public void refreshItem(int position, String key, String value) {
        mBaseKeyValues.set(position, new BaseKeyValue(key, value));
        notifyItemChanged(position);
    }

    public void addItem(int position) {
        // Reported before the insert, so the value is the old size, which becomes the last index
        // once the list grows by one, e.g. size 2 sends 2.
        AppConstants.getNotifyListener("TaskLocationActivity").getDate("gangedIndex", mBaseKeyValues.size());
        // Inserts the empty pair right after position, so position + 1 must not exceed the current
        // size.
        mBaseKeyValues.add(position + 1, new BaseKeyValue("", ""));
        notifyItemInserted(position + 1);
    }


    /**
     * Clears the pair at position and cuts the list down to position + 1 entries, e.g. size 4 and
     * position 1 leaves 2 entries with the second emptied.
     */
    public void deleteItem(int position) {
        Log.e("deleteitem", "" + (mBaseKeyValues.size() - position));
        if (position == 0) {
            // With a single entry it is only cleared; no level index is reported in this case.
            if(mBaseKeyValues.size() == 1) {
                mBaseKeyValues.set(position, new BaseKeyValue("", ""));
                notifyDataSetChanged();
            } else {
                mBaseKeyValues.set(position, new BaseKeyValue("", ""));
                // n starts at the last index and steps down with each removal, so it always names
                // the current last entry.
                int n = mBaseKeyValues.size() - 1;
                // drop every entry after the cleared one, from the end
                while (position + 1 < mBaseKeyValues.size()) {
                    mBaseKeyValues.remove(n);
                    n--;
                }
                notifyItemRemoved(position + 1);
                notifyItemRangeChanged(position, mBaseKeyValues.size());
                // The full refresh after the finer notifications rebinds every row anyway.
                notifyDataSetChanged();
                // After truncation size - 1 equals position, so this branch always reports 0.
                AppConstants.getNotifyListener("TaskLocationActivity").getDate("gangedIndex", mBaseKeyValues.size() - 1);
            }
        } else {
            mBaseKeyValues.set(position, new BaseKeyValue("", ""));

            // Same countdown as the position-0 branch: a tracks the current last index while later
            // entries are removed.
            int a = mBaseKeyValues.size() - 1;
            while (position + 1 < mBaseKeyValues.size()) {
                mBaseKeyValues.remove(a);
                a--;
            }

            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mBaseKeyValues.size());
            notifyDataSetChanged();

            // Reports the new last index, which equals position, e.g. deleting at position 2 sends
            // 2.
            AppConstants.getNotifyListener("TaskLocationActivity").getDate("gangedIndex", mBaseKeyValues.size() - 1);
        }
    }

    /**
     * Returns the adapter's own list, so edits made through it skip every notify call and stay
     * unseen until the next redraw.
     */
    public List<BaseKeyValue> getLocationItem() {
        return mBaseKeyValues;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_location_ganged, parent, false);
        // Attached once per inflated view; onClick resolves the row through the RecyclerView saved
        // in onAttachedToRecyclerView.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        holder.mTvString.setText(mBaseKeyValues.get(i).getValue());
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlayItem;
        TextView mTvString;

        public MyHolder(View itemView) {
            super(itemView);
            mLlayItem = (LinearLayout) itemView.findViewById(R.id.llay_item);
            mTvString = (TextView) itemView.findViewById(R.id.tv_string);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String[] item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only while attached, since onClick needs it to turn a view into its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
