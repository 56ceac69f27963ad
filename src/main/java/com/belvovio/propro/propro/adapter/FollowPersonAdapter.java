/*
 * Shows a list of FollowPersonChild entries as a single-selection RecyclerView list, with each row
 * showing one name. A parallel isClicks flag list is rebuilt to the data's length by the
 * constructor and by refresh, and marks which row is drawn highlighted. setClicks moves that
 * highlight and redraws. The adapter itself is the click listener of every row view. It uses the
 * RecyclerView saved in onAttachedToRecyclerView to turn the clicked view into a position, then
 * hands that row's id and name to the registered OnItemClickListener.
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
import com.belvovio.propro.propro.bean.FollowPersonChild;

import java.util.ArrayList;
import java.util.List;

public class FollowPersonAdapter extends  RecyclerView.Adapter<FollowPersonAdapter.MyHolder> implements View.OnClickListener {
    private List<FollowPersonChild> mFollowPersonChildren = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * One flag per data row at the same index; true draws that row's name in red, false in the
     * title_2 colour.
     */
    private List<Boolean> isClicks;

    public FollowPersonAdapter(Context context, List<FollowPersonChild> mFollowPersonChildren) {
        this.context = context;
        this.mFollowPersonChildren = mFollowPersonChildren;
        isClicks = new ArrayList<>();
        // Every row starts unselected, so no name is red until setClicks is called.
        for(int i=0;i<this.mFollowPersonChildren.size();i++){
            isClicks.add(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks reach the adapter rather than the holder, so the position is looked up from the
        // view; NO_POSITION means the view is not currently tied to an adapter item, and such
        // clicks are ignored.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
            // Index 0 carries the clicked entry's id and index 1 its name.
            String[] ld = new String[2] ;
            ld[0] =mFollowPersonChildren.get(itemPosition).getId();
            ld[1] = mFollowPersonChildren.get(itemPosition).getName();
            onItemClickListener.onItemClick(recyclerView, v, itemPosition, ld);
        }
    }

    //刷新适配器
    public void refresh(List<FollowPersonChild> mFollowPersonChildren) {
        // The flags are rebuilt to the new list's length before the swap, so onBindViewHolder can
        // index isClicks for every position; any earlier highlight is dropped.
        isClicks.clear();
        for(int i=0;i<mFollowPersonChildren.size();i++){
            isClicks.add(false);
        }
        this.mFollowPersonChildren = mFollowPersonChildren;
        notifyDataSetChanged();

    }

    public void setClicks(int i){
        // Clears every flag and then sets only index i, so at most one row is highlighted; i must
        // be a valid index of the current list or set throws IndexOutOfBoundsException.
        for(int j=0;j<isClicks.size();j++){
            isClicks.set(j,false);
        }
        isClicks.set(i,true);
        // A full rebind repaints both the previously highlighted row and the new one.
        notifyDataSetChanged();

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_array_string, parent, false);
        // The listener is attached once per created view, so recycled views keep it without being
        // set again in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // A dept_header of "1" prefixes the name with the [负责人] tag: name X shows as "[负责人]X", and
        // any other value shows just X.
        if(mFollowPersonChildren.get(position).getDept_header().equals("1")){
            holder.mTvPersonName.setText("[负责人]" + mFollowPersonChildren.get(position).getName());
        }else{
            holder.mTvPersonName.setText(mFollowPersonChildren.get(position).getName());
        }

        if(isClicks.get(position)){
            holder.mTvPersonName.setTextColor(context.getResources().getColor(R.color.red));
        }else{
            holder.mTvPersonName.setTextColor(context.getResources().getColor(R.color.title_2));
        }
    }

    @Override
    public int getItemCount() {
        return mFollowPersonChildren.size();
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


    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // onClick relies on this reference to map views to positions, so rows are only clickable
        // while the adapter is attached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    /**
     * Receives the list, the clicked row view, its adapter position and a two-element array of id
     * then name.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String data[]);
    }
}
