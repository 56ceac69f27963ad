/*
 * Shows BaseKeyValue pairs as rows of value text and reports a tapped row to an optional listener
 * as a {key, value} array. The adapter itself is the click handler for every inflated row. It
 * turns the tapped view into an index through the RecyclerView saved in onAttachedToRecyclerView,
 * so clicks are handled only while the adapter is attached. refresh swaps in a new list and
 * rebinds every row.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.ArrayList;
import java.util.List;

public class TaskLocationChooseAdapter extends RecyclerView.Adapter<TaskLocationChooseAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public TaskLocationChooseAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    /**
     * Replaces the list reference and redraws every row; no per-item comparison is done.
     */
    public void refresh(List<BaseKeyValue> mBaseKeyValues) {
        this.mBaseKeyValues = mBaseKeyValues;
        notifyDataSetChanged();
    }

    private RecyclerView recyclerView;

    @Override
    public void onClick(View view) {
        // The index comes from the view's current adapter position, so it matches the data even
        // after refresh. NO_POSITION, seen for rows that are being removed or are not yet laid
        // out, makes the tap be ignored.
        int position = recyclerView.getChildAdapterPosition(view);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            // Key first, value second, e.g. an entry with key "7" and value "North" yields {"7",
            // "North"}.
            String[] items = {mBaseKeyValues.get(position).getKey(), mBaseKeyValues.get(position).getValue()};
            onItemClickListener.onItemClick(recyclerView, view, position, items);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task_location_choose, parent, false);
        // The listener is attached once per inflated view rather than per bind, so recycled rows
        // keep it.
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
        CardView mCvItem;
        TextView mTvString;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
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
        // Saved only while attached; onClick needs it to map a view to its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
