/*
 * Shows FunctionChild entries as a single-selection list in which each row displays only the
 * matter_name. An isClicks flag list is rebuilt to the data's length by the constructor and by
 * refresh, and decides which row's text is red. setClicks moves that selection and redraws every
 * row. The adapter acts as the click listener of each row view. It maps the clicked view to a
 * position through the RecyclerView it stores on attach, then passes seven fields of that entry to
 * the OnItemClickListener as a String array.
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
import com.belvovio.propro.propro.bean.FunctionChild;

import java.util.ArrayList;
import java.util.List;

public class FunctionChooseAdapter extends  RecyclerView.Adapter<FunctionChooseAdapter.MyHolder> implements View.OnClickListener {
    private List<FunctionChild> mFunctionChildren = new ArrayList<>();
    private FunctionChooseAdapter.OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Parallel to mFunctionChildren: index i is true when row i should be drawn in red.
     */
    private List<Boolean> isClicks;

    public FunctionChooseAdapter(Context context, List<FunctionChild> mFunctionChildren) {
        this.context = context;
        this.mFunctionChildren = mFunctionChildren;
        isClicks = new ArrayList<>();
        // All rows start unselected; nothing is highlighted until setClicks is called.
        for(int i=0;i<this.mFunctionChildren.size();i++){
            isClicks.add(false);
        }

    }

    @Override
    public void onClick(View v) {
        // The view is converted to its adapter position; NO_POSITION is returned for a view not
        // bound to an item, and such clicks are dropped.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
            // The fields are packed in a fixed order: id, function_name, matter_name, matter_code,
            // cycle_name, img_num, rect_time. Listeners read them by these indexes, so the order
            // must stay the same.
            String[] ld = new String[7] ;
            ld[0] =mFunctionChildren.get(itemPosition).getId();
            ld[1] = mFunctionChildren.get(itemPosition).getFunction_name();
            ld[2] = mFunctionChildren.get(itemPosition).getMatter_name();
            ld[3] = mFunctionChildren.get(itemPosition).getMatter_code();
            ld[4] = mFunctionChildren.get(itemPosition).getCycle_name();
            ld[5] = mFunctionChildren.get(itemPosition).getImg_num();
            ld[6] = mFunctionChildren.get(itemPosition).getRect_time();
            onItemClickListener.onItemClick(recyclerView, v, itemPosition, ld);
        }
    }

    //刷新适配器
    public void refresh(List<FunctionChild> mFunctionChildren) {
        // Flags are rebuilt to the new list's size before the swap, keeping isClicks and the data
        // the same length; any previous selection is cleared.
        isClicks.clear();
        for(int i=0;i<mFunctionChildren.size();i++){
            isClicks.add(false);
        }
        this.mFunctionChildren = mFunctionChildren;
        notifyDataSetChanged();

    }

    public void setClicks(int i){
        // Resets all flags and sets only index i, keeping a single selection; i outside the list
        // throws IndexOutOfBoundsException.
        for(int j=0;j<isClicks.size();j++){
            isClicks.set(j,false);
        }
        isClicks.set(i,true);
        notifyDataSetChanged();

    }

    @Override
    public FunctionChooseAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_array_string, parent, false);
        // One listener per created view is enough, because recycled holders keep it.
        view.setOnClickListener(this);
        return new FunctionChooseAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(FunctionChooseAdapter.MyHolder holder, int position) {
        // Only matter_name is displayed, although a click delivers six further fields of the same
        // entry.
        holder.mTvPersonName.setText(mFunctionChildren.get(position).getMatter_name());

        // Text colour must be set in both branches, because a recycled holder keeps the colour of
        // the row it showed before.
        if(isClicks.get(position)){
            holder.mTvPersonName.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.mTvPersonName.setTextColor(context.getResources().getColor(R.color.title_2));
        }
    }

    @Override
    public int getItemCount() {
        return mFunctionChildren.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvPersonName;

        public MyHolder(View v) {
            super(v);
            mCvItem = (CardView) v.findViewById(R.id.cv_item);
            mTvPersonName = (TextView) v.findViewById(R.id.tv_string);
        }


    }


    public void setOnItemClickListener(FunctionChooseAdapter.OnItemClickListener listener) {

        this.onItemClickListener = listener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so onClick can resolve positions; it is cleared again on detach.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    /**
     * Receives the list, the row view, the position and the seven-element field array described in
     * onClick.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String data[]);
    }
}
