/*
 * RecyclerView adapter that turns a flat list of strings into table cells, one centered TextView
 * per string, in list order. The layout manager's column count turns that order into rows. Each
 * bound cell reports its adapter position to an optional click listener.
 */
package com.belvovio.propro.propro.view.table_layout;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 表格数据：一个字符串一个单元格，按行依次排列
 */
public class TableAdapter extends RecyclerView.Adapter<TableAdapter.MyHolder> {

    private Context context;
    private Activity activity;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TableAdapter(Context context, Activity activity, List<String> list) {
        this.context = context;
        this.activity = activity;
        // The list is held, not copied, so changes to it appear once the caller notifies the
        // adapter.
        this.mList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The cell takes the full width of its grid span and only as much height as its text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyHolder(textView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvCell.setText(mList.get(position));
        holder.mTvCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on a cell do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvCell;

        public MyHolder(View itemView) {
            super(itemView);
            // The cell view is the TextView itself, so this cast holds for every holder this
            // adapter creates.
            mTvCell = (TextView) itemView;
        }
    }
}
