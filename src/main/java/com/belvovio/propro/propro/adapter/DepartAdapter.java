/*
 * Shows key-value pairs as a list of values and reports which pair the user tapped. The adapter
 * listens to clicks on every row itself. It finds the tapped row's position through the
 * RecyclerView it is attached to, a reference it holds only between attach and detach. The
 * listener then receives both the key and the value of that row.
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

public class DepartAdapter extends RecyclerView.Adapter<DepartAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private List<BaseKeyValue> mBaseKeyValues;
    private OnItemClickListener onItemClickListener;

    public DepartAdapter(Context context, List<BaseKeyValue> baseKeyValues) {
        this.context = context;
        mBaseKeyValues = baseKeyValues;
    }

    @Override
    public void onClick(View v) {
        // The position is taken from the clicked child's current adapter position rather than from
        // a stored index. NO_POSITION, as during a pending layout change, is ignored. This call
        // needs recyclerView to be set, so the adapter must be attached.
        int position = recyclerView.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) return;
        if (onItemClickListener != null) {
            // Example: for a pair with key "k" and value "v", the listener gets {"k", "v"}, key
            // first.
            String[] keyValue = {mBaseKeyValues.get(position).getKey(),mBaseKeyValues.get(position).getValue()};
            onItemClickListener.onItemClick(recyclerView, v, position, keyValue);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_address, parent, false);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the value is displayed; the key reaches callers only through the click callback.
        holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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


    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String[] item);
    }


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
