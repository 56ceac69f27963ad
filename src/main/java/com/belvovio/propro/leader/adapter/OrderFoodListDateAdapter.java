/*
 * Shows a row of selectable dates, each as a shortened date string above a weekday, and reports
 * taps to a registered listener. The adapter is its own click listener: every inflated item gets
 * it in onCreateViewHolder, and onClick turns the tapped view back into a position through the
 * RecyclerView saved in onAttachedToRecyclerView. Selection is a list of flags, one per date,
 * starting with the first date selected; the caller replaces it through refresh, and a flagged
 * item is drawn white while the others use the background colour.
 */
package com.belvovio.propro.leader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.BaseKY;

import java.util.ArrayList;
import java.util.List;

public class OrderFoodListDateAdapter extends RecyclerView.Adapter<OrderFoodListDateAdapter.MyHolder> implements View.OnClickListener{

    private List<BaseKY> mOrderDateList;
    private Context context;
    private RecyclerView recyclerView;
    private OrderFoodListDateAdapter.OnItemClickListener onItemClickListener;
    /**
     * Matches mOrderDateList by index; onBindViewHolder reads it per position, so any list given
     * to refresh must be at least as long as the date list.
     */
    private List<Boolean> isClicks;

    public OrderFoodListDateAdapter(Context context,List<BaseKY> datas){
        this.context=context;
        this.mOrderDateList=datas;
        isClicks=new ArrayList<>();
        for (int i=0;i<mOrderDateList.size();i++){
            isClicks.add(false);
        }
        // first date is selected by default
        if (!isClicks.isEmpty()){
            isClicks.set(0,true);
        }

    }

    @Override
    public void onClick(View view) {
        // NO_POSITION comes back for a view no longer tied to an adapter position, such as one
        // being removed, and the tap is then ignored.
        int position=recyclerView.getChildAdapterPosition(view);
        if (position==RecyclerView.NO_POSITION){
            return;
        }
        if (onItemClickListener!=null){
            onItemClickListener.onItemClick(recyclerView,view,position,mOrderDateList.get(position));
        }
    }

    /**
     * Swaps in the caller's flags and rebinds every item; a tap never changes selection here, so
     * the caller must build the new flags and pass them in.
     */
    public void refresh(List<Boolean> datas){
        isClicks=datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_order_food_list_date,parent,false);
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // substring(5) drops the first five characters of the value, e.g. a ten-character value
        // shows its last five; a value shorter than five characters throws.
        holder.mTvDate.setText(mOrderDateList.get(position).getValue().substring(5));
        holder.mTvWeek.setText(mOrderDateList.get(position).getValue2());
        if (isClicks.get(position)){
            holder.mLlayItem.setBackgroundResource(R.color.white);
        }else {
            holder.mLlayItem.setBackgroundResource(R.color.background);
        }


    }

    @Override
    public int getItemCount() {
        return mOrderDateList.size();
    }

    public void setOnItemClickListener(OrderFoodListDateAdapter.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    /**
     * onClick depends on the saved RecyclerView, so clicks are only resolved while the adapter is
     * attached.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView=null;

    }


    static class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_week)
        TextView mTvWeek;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.llay_item)
        LinearLayout mLlayItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }

    /**
     * Receives the RecyclerView, the tapped item view, its adapter position and the date entry at
     * that position.
     */
    public interface OnItemClickListener{
        void onItemClick(RecyclerView recyclerView,View view, int position, BaseKY data);
    }

}
