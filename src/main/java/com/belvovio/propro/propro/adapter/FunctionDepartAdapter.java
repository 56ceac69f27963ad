/*
 * Shows FunctionGroup entries as a single-selection list of names, in which the selected row gets
 * a focused background drawable and the others a normal one. The selection lives in an isClicks
 * flag list that starts with the first row selected and is moved by setClicks. The adapter is the
 * click listener of every row. On a click it resolves the position through the RecyclerView stored
 * on attach, and passes only that group's id to the OnItemClickListener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.FunctionGroup;

import java.util.ArrayList;
import java.util.List;

public class FunctionDepartAdapter extends  RecyclerView.Adapter<FunctionDepartAdapter.MyHolder> implements View.OnClickListener {
    private List<FunctionGroup> mFunctionGroups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Index i is true when row i uses the focused background; setClicks keeps exactly one flag
     * true.
     */
    private List<Boolean> isClicks;

    public FunctionDepartAdapter(Context context, List<FunctionGroup> mFunctionGroups) {
        this.context = context;
        this.mFunctionGroups = mFunctionGroups;
        isClicks = new ArrayList<>();
        // The first row starts selected and the loop adds false from index 1. A list of three
        // groups gives [true, false, false].
        isClicks.add(0,true);
        for(int i=1;i<this.mFunctionGroups.size();i++){
            isClicks.add(false);
        }

    }

    public void setClicks(int i){
        // All flags are cleared before index i is set, so only one row looks focused; i must be
        // within the list or set throws IndexOutOfBoundsException.
        for(int j=0;j<isClicks.size();j++){
            isClicks.set(j,false);
        }
        isClicks.set(i,true);
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // The clicked view is mapped to its adapter position; NO_POSITION clicks are ignored.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
            String id =mFunctionGroups.get(itemPosition).getId();
            onItemClickListener.onItemClick(recyclerView, v, itemPosition, id);
        }
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_depart, parent, false);
        // Set once per created view; recycled views keep this listener.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvDepartName.setText(mFunctionGroups.get(position).getName());
        // Both branches set a background, so a recycled row never keeps the focused look of an
        // earlier position.
        if(isClicks.get(position)){
            holder.mTvDepartName.setBackgroundResource(R.drawable.bg_task_bt_focused);
        }else{
            holder.mTvDepartName.setBackgroundResource(R.drawable.bg_task_bt_normal);
        }
    }

    @Override
    public int getItemCount() {
        return mFunctionGroups.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout mLlayItem;
        TextView mTvDepartName;

        public MyHolder(View v) {
            super(v);
            mLlayItem = (LinearLayout)v.findViewById(R.id.llay_item);
            mTvDepartName = (TextView) v.findViewById(R.id.tv_task_status_normal);
        }


    }


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick needs this reference to resolve positions, so clicks only work while the adapter
        // is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String id);
    }
}
