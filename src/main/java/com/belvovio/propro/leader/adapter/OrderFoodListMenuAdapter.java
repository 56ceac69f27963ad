/*
 * Drives a RecyclerView list of menu dishes in which each row shows a picture, name, price and
 * chosen count, with minus and plus buttons. Counts live in a separate list indexed like the dish
 * list. The constructor starts every count at zero, and refresh swaps in a new count list and
 * redraws all rows. The adapter never changes a count itself: minus and plus taps only report the
 * row position to whichever listeners were set, so a count changes on screen only when a new list
 * reaches refresh. Tapping a picture opens an OrderFoodImgDialog for that dish.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.community.dialog.OrderFoodImgDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择菜单的data源
 */

public class OrderFoodListMenuAdapter extends RecyclerView.Adapter<OrderFoodListMenuAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    /**
     * Number chosen per dish, where entry i belongs to dish i in mOrderFoodMenuLists.
     * onBindViewHolder reads it for every row, so it needs at least as many entries as the dish
     * list.
     */
    private List<Integer> mFoodCounts;
    private OnItemSubtractionClickListener onItemSubtractionClickListener;
    private OnItemAddClickListener onItemAddClickListener;

    public OrderFoodListMenuAdapter(Context context, List<OrderFoodMenuList> mOrderFoodMenuLists) {
        this.context=context;
        this.mOrderFoodMenuLists=mOrderFoodMenuLists;
        mFoodCounts =new ArrayList<>();
        for (int i = 0; i <mOrderFoodMenuLists.size(); i++) {
            mFoodCounts.add(0);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the minus and plus buttons of every row. It tells them apart by view
        // id and reads the row position from the tag that onBindViewHolder stored. A tap with no
        // listener set does nothing.
        if (v.getId() == R.id.iv_food_count_subtraction) {
            int position = (int) v.getTag();
            if (onItemSubtractionClickListener != null) {
                onItemSubtractionClickListener.onItemClick(position);
            }
        } else if (v.getId() == R.id.iv_food_count_add) {
            int position = (int) v.getTag();
            if (onItemAddClickListener != null) {
                onItemAddClickListener.onItemClick(position);
            }
        }
    }
    /**
     * Keeps the given list itself as the new counts and rebinds every row. A list shorter than the
     * dish list makes onBindViewHolder throw IndexOutOfBoundsException at the first row past its
     * end.
     */
    public void refresh(List<Integer> foodCount){
        this.mFoodCounts = foodCount;
        notifyDataSetChanged();
    }

    /**
     * Receives the row position of a tapped minus button, which is also the index into the count
     * list.
     */
    public interface OnItemSubtractionClickListener {
        void onItemClick(int position);
    }

    public void setOnItemSubtractionClickListener(OnItemSubtractionClickListener onItemSubtractionClickListener) {
        this.onItemSubtractionClickListener = onItemSubtractionClickListener;
    }


    public interface OnItemAddClickListener {
        void onItemClick(int position);
    }

    public void setOnItemAddClickListener(OnItemAddClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    @Override
    @NonNull
    public OrderFoodListMenuAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_food_list_menu, parent, false);
        final MyHolder myHolder=new MyHolder(itemView);
        // The adapter is registered only once per holder. Holders are reused for other rows, so
        // the position a tap reports comes from the tags rewritten on each bind, not from this
        // point.
        myHolder.mIvFoodCountSubtraction.setOnClickListener(this);
        myHolder.mIvFoodCountAdd.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderFoodListMenuAdapter.MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mIvFoodCountSubtraction.setTag(position);
        holder.mIvFoodCountAdd.setTag(position);
        Glide.with(context).load(mOrderFoodMenuLists.get(position).getImg()).asBitmap().placeholder(R.drawable.order_food_menu_no_img).error(R.drawable.order_food_menu_no_img).into(holder.mIvFoodImg);
        holder.mTvFoodName.setText(mOrderFoodMenuLists.get(position).getFoodName());
        holder.mTvFoodMoney.setText(mOrderFoodMenuLists.get(position).getSinglePrice());
        holder.mTvFoodCount.setText(mFoodCounts.get(position)+"");
        // A zero count hides the minus button and the number with INVISIBLE, which keeps their
        // space in the row. For example, a count of 0 leaves only the plus button, while a count
        // of 2 shows the minus button and the text 2.
        if (mFoodCounts.get(position)==0){
            holder.mIvFoodCountSubtraction.setVisibility(View.INVISIBLE);
            holder.mTvFoodCount.setVisibility(View.INVISIBLE);
        }else {
            holder.mIvFoodCountSubtraction.setVisibility(View.VISIBLE);
            holder.mTvFoodCount.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the holder's previous picture listener with one that captures this
        // bind's position and looks up that dish's name and image when tapped.
        holder.mIvFoodImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderFoodImgDialog(context,mOrderFoodMenuLists.get(position).getFoodName(),mOrderFoodMenuLists.get(position).getImg()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the dish list, not the count list.
        return mOrderFoodMenuLists.size();
    }

    /**
     * Holds the views of one row; ButterKnife.bind in the constructor fills them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_food_img)
        RoundedImageView mIvFoodImg;
        @Bind(R.id.tv_food_name)
        TextView mTvFoodName;
        @Bind(R.id.tv_food_money)
        TextView mTvFoodMoney;
        @Bind(R.id.iv_food_count_subtraction)
        ImageView mIvFoodCountSubtraction;
        @Bind(R.id.tv_food_count)
        TextView mTvFoodCount;
        @Bind(R.id.iv_food_count_add)
        ImageView mIvFoodCountAdd;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
