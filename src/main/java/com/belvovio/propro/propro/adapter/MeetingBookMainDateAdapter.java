/*
 * Drives a horizontal strip of dates. Each BaseKeyValue item supplies a key, whose tail after
 * eight characters is shown as the day, and a value, whose tail after two characters is shown as
 * the weekday. Position 0 is always drawn as today ("今") with its own highlighted background,
 * whatever the selection says. The other positions are styled by a SparseBooleanArray that the
 * caller owns and swaps in through refrsh. Taps go through this adapter's single click handler,
 * which turns the tapped view into an adapter position by way of the RecyclerView captured in
 * onAttachedToRecyclerView, then passes that position and the item's key to the registered
 * listener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public class MeetingBookMainDateAdapter extends RecyclerView.Adapter<MeetingBookMainDateAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;
    private SparseBooleanArray  mSelectedPositions;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    public MeetingBookMainDateAdapter(Context context, List<BaseKeyValue> mBaseKeyValues, SparseBooleanArray mSelectedPositions) {
        this.context=context;
        this.mBaseKeyValues=mBaseKeyValues;
        this.mSelectedPositions=mSelectedPositions;
    }

    @Override
    public void onClick(View view) {
        // Uses the RecyclerView reference set in onAttachedToRecyclerView. NO_POSITION is returned
        // for views that are being removed or are not yet bound, and those clicks are dropped.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, view, itemPosition,mBaseKeyValues.get(itemPosition).getKey());
        }
    }
    /**
     * Replaces the caller's selection map as a whole and rebinds every item. The new map is used
     * as given, not merged with the old one.
     */
    public void refrsh(SparseBooleanArray mSelectedPositions){
        this.mSelectedPositions=mSelectedPositions;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view=LayoutInflater.from(context).inflate(R.layout.item_meeting_book_mainlist_date, parent, false);
        // Every item view shares this adapter as its click listener, so onClick must work out
        // which item was tapped from the view itself.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The first item skips mSelectedPositions entirely, so selecting or deselecting position 0
        // never changes how it looks.
        if(position==0){
            holder.mRlayDate.setBackgroundResource(R.drawable.bg_meeting_book_main_date_press2);
            holder.mTvDate.setTextColor(context.getResources().getColor(R.color.app_color_1));
            holder.mTvDate.setText("今");
            // substring(2) drops the first two characters, so a three-character value shows only
            // its last character. A value shorter than two characters throws.
            holder.mTvWeek.setText(mBaseKeyValues.get(position).getValue().substring(2));
        }else {
            holder.mTvWeek.setText(mBaseKeyValues.get(position).getValue().substring(2));
            // substring(8) drops the first eight characters of the key, so a ten-character key
            // shows its last two. A key shorter than eight characters throws.
            holder.mTvDate.setText(mBaseKeyValues.get(position).getKey().substring(8));
            // SparseBooleanArray.get returns false for positions that were never set, so those
            // dates are drawn unselected.
            if(mSelectedPositions.get(position)){
                holder.mRlayDate.setBackgroundResource(R.drawable.bg_meeting_book_main_date_press);
                holder.mTvDate.setTextColor(context.getResources().getColor(R.color.bg_withe));

            }else {
                holder.mRlayDate.setBackgroundResource(R.drawable.bg_meeting_book_main_date);
                holder.mTvDate.setTextColor(context.getResources().getColor(R.color.title_4));

            }


        }

    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }
    static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvWeek;
        TextView mTvDate;
        RelativeLayout mRlayDate;
        LinearLayout mLlayItem;
        public MyHolder(View itemView) {
            super(itemView);
            mLlayItem=(LinearLayout) itemView.findViewById(R.id.llay_item);
            mTvWeek=(TextView) itemView.findViewById(R.id.tv_week);
            mTvDate=(TextView) itemView.findViewById(R.id.tv_date);
            mRlayDate=(RelativeLayout) itemView.findViewById(R.id.rlay_date);
        }
    }
    /**
     * Receives the tapped position together with that item's key, so callers need no access to the
     * adapter's list.
     */
    public interface OnItemClickListener {
        public void onItemClick(RecyclerView parent, View view, int position, String key);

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
        // Clears the reference when the adapter leaves its RecyclerView.
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
