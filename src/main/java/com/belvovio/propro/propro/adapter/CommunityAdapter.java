/*
 * Lists key/value pairs as text rows in a RecyclerView, showing only each pair's value. The
 * adapter itself is the click listener of every row it inflates. On a click it asks the
 * RecyclerView it is attached to for the row's adapter position, then passes the pair's key and
 * value to the registered OnItemClickListener. onAttachedToRecyclerView stores that RecyclerView
 * and onDetachedFromRecyclerView clears it, so clicks are only handled while the adapter is
 * attached.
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

import java.util.List;

/**
 * <p>
 * 社区Adapter
 */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private CommunityAdapter.OnItemClickListener onItemClickListener;

    /**
     * Set only between attach and detach. onClick dereferences it without a check, so a click
     * while detached would throw.
     */
    private RecyclerView recyclerView;
    private List<BaseKeyValue> mBaseKeyValues;

    public CommunityAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION comes back when the row is being removed or its position is not yet settled,
        // and such clicks are dropped.
        int position = recyclerView.getChildAdapterPosition(view);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            // The callback receives the key at index 0 and the displayed value at index 1.
            String[] texts = {mBaseKeyValues.get(position).getKey(), mBaseKeyValues.get(position).getValue()};
            onItemClickListener.onItemClick(recyclerView, view, position, texts);
        }
    }

    @Override
    public CommunityAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        //将创建的View注册点击事件
        v.setOnClickListener(this);
        // One listener serves all rows because the row's position is found at click time rather
        // than stored in the holder.
        CommunityAdapter.MyHolder vh = new CommunityAdapter.MyHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the value is shown; the key travels just through the click callback.
        holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * Passing null turns the callback off, because onClick checks the listener before using it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callers get the attached RecyclerView, the clicked row view, its adapter position and the
     * key/value pair.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String[] texts);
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

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Views are looked
     * up once at construction with findViewById.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvString;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mTvString = (TextView) view.findViewById(R.id.tv_string);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
        }
    }
}
