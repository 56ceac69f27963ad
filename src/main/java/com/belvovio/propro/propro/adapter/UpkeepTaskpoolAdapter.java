/*
 * Shows the upkeep task pool as checkable rows and records which rows are checked, by position, in
 * a SparseBooleanArray. The constructor seeds every current position as unchecked. A row's
 * checkbox flips its entry through setItemChecked, which redraws the list, and getSelectedItem
 * gathers the beans at checked positions. Clicks on the rest of a row reach onClick. That method
 * needs the RecyclerView captured in onAttachedToRecyclerView to turn the view into a position
 * before it calls the registered listener. Selection is keyed by position rather than by bean, so
 * adding or removing beans changes which beans count as checked.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.UpkeepTaskPoolList;

import java.util.ArrayList;
import java.util.List;

public class UpkeepTaskpoolAdapter extends RecyclerView.Adapter<UpkeepTaskpoolAdapter.MyHolder>
        implements View.OnClickListener {

    private Context context;
    private List<UpkeepTaskPoolList> mUpkeepTaskPoolLists = new ArrayList<>();
    /**
     * Maps row position to checked state; positions never put here read as false, because
     * SparseBooleanArray.get returns false for a missing key.
     */
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    public UpkeepTaskpoolAdapter(Context context, List<UpkeepTaskPoolList> mUpkeepTaskPoolLists) {
        this.context = context;
        this.mUpkeepTaskPoolLists = mUpkeepTaskPoolLists;
        for (int i = 0; i<mUpkeepTaskPoolLists.size(); i++) {
            mSelectedPositions.put(i, false);
        }
    }

    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
        // Rebinds every visible row so each checkbox is redrawn from the map rather than from its
        // own toggled state.
        notifyDataSetChanged();
    }

    private boolean isItemChecked(int position) {
        // A position beyond the seeded range returns false instead of throwing.
        return mSelectedPositions.get(position);
    }

    @Override
    public void onClick(View v) {
        //通过RecyclerView的getChildAdapterPosition()获取所点击Item的位置下标
        int position = recyclerView.getChildAdapterPosition(v);
        // getChildAdapterPosition yields NO_POSITION when the view has no valid adapter position,
        // for example while a data change is pending, and such clicks are dropped.
        if (null != onItemClickListener && position != RecyclerView.NO_POSITION) {
            //将点击事件回调到外面
            onItemClickListener.onItemClick(recyclerView, v, position, mUpkeepTaskPoolLists);
        }
    }

    /**
     * The callback gets the full backing list along with the position, so the receiver reads the
     * clicked bean as list.get(position).
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int postion, List<UpkeepTaskPoolList> mUpkeepTaskPoolLists);
    }

    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView; onClick reads it
     * to map a view to its position.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upkeep_taskpool, parent, false);
        // The adapter itself is the listener for every row, so one onClick serves all rows and
        // tells them apart by position.
        view.setOnClickListener(this);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Both branches set the checkbox because holders are recycled and would otherwise keep the
        // previous row's check mark.
        if (mSelectedPositions.get(position)) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }
        holder.mTvUpkeepTitle.setText(mUpkeepTaskPoolLists.get(position).getTask_name());
        holder.mTvUpkeepLocation.setText("位置："+mUpkeepTaskPoolLists.get(position).getDevice_position());
        // Each date loses its last 9 characters before the two are joined by the separator; a
        // 19-character value keeps its first 10. A date shorter than 9 characters makes substring
        // throw.
        holder.mTvUpkeepTime.setText(
                mUpkeepTaskPoolLists.get(position).getStart_date().substring(0,mUpkeepTaskPoolLists.get(position).getStart_date().length() - 9)
                        + "至"
                        + mUpkeepTaskPoolLists.get(position).getStop_date().substring(0,mUpkeepTaskPoolLists.get(position).getStop_date().length() - 9));

        // A new listener is made on every bind and captures that bind's position; clicking flips
        // the map entry, and the rebind that follows then resets the checkbox from the map.
        holder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
            }
        });


    }

    /**
     * Builds a new list in list order, checking only indexes below the list size; an empty list or
     * no checked positions yields an empty result.
     */
    public List<UpkeepTaskPoolList> getSelectedItem() {
        List<UpkeepTaskPoolList> mCheckedLists = new ArrayList<>();
        for (int i = 0; i < mUpkeepTaskPoolLists.size(); i++) {
            if (isItemChecked(i)) {
                mCheckedLists.add(mUpkeepTaskPoolLists.get(i));
            }
        }

        return mCheckedLists;
    }


    /**
     * Returns the backing list itself, so edits by the caller change what the adapter shows.
     */
    public List<UpkeepTaskPoolList> getAllItem() {
        return mUpkeepTaskPoolLists;
    }

    @Override
    public int getItemCount() {
        return mUpkeepTaskPoolLists.size();
    }

    /**
     * 设置外面设置item点击事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onClick can ask this RecyclerView for a clicked child's adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter no longer holds the detached RecyclerView.
        this.recyclerView = null;
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvUpkeepTitle;
        TextView mTvUpkeepLocation;
        TextView mTvUpkeepTime;
        CardView mCvItem;
        CheckBox mCb;


        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mCb = itemView.findViewById(R.id.cb);
            mTvUpkeepTitle = itemView.findViewById(R.id.tv_title);
            mTvUpkeepLocation = itemView.findViewById(R.id.tv_location);
            mTvUpkeepTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
