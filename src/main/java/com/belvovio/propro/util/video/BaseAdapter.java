/*
 * Each item's view type is the layout resource id that the subclass picks. Creating a row inflates
 * that id directly, and binding hands the item and its position to convert.
 */
package com.belvovio.propro.util.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: the subclass names each row's layout and fills it.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    /**
     * Empty until loadData is called, so the list shows no rows before then.
     */
    private List<T> mData = new ArrayList<>();

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public void loadData(List<T> data) {
        // Keeps the caller's list itself, not a copy; it must not be null, because getItemCount
        // calls size on it.
        mData = data;
        notifyDataSetChanged();
    }

    protected abstract int getItemViewLayoutId(int position, T item);

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Rows with the same layout share recycled holders, because the layout id doubles as the
        // view type.
        return getItemViewLayoutId(position, mData.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
