/*
 * Lists the dishes in the shopping cart popup, each with its name, image, unit price and current
 * count, plus minus and plus buttons. The constructor keeps only the menu items whose count is
 * non-zero, so the item list and the count list are parallel by index. A button click carries its
 * row position, stored in the button's tag during bind, to the matching listener; tapping the
 * image opens a dialog with the dish's name and image. refresh swaps in new lists by reference,
 * and foodCounts and orderFoodMenuLists return those same lists.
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
 * 类描述 : 点餐,菜单列表适配器 带购物车
 */

public class OrderFoodBookShopingCarPopAdapter extends RecyclerView.Adapter<OrderFoodBookShopingCarPopAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Parallel to mFoodCount: index i in both refers to the same dish, and getItemCount uses this
     * list's size.
     */
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    private List<Integer> mFoodCount;

    public OrderFoodBookShopingCarPopAdapter(Context context, List<OrderFoodMenuList> lists, List<Integer> foodCount) {
        this.context = context;
        this.mOrderFoodMenuLists = new ArrayList<>();
        this.mFoodCount = new ArrayList<>();
        // The loop runs over foodCount and reads lists at the same index, so lists must be at
        // least as long; e.g. counts [0, 2, 0, 1] keep menu items 1 and 3 with counts [2, 1], and
        // a null count throws when it is unboxed for the comparison.
        for (int i = 0; i < foodCount.size(); i++) {
            if (foodCount.get(i) != 0) {
                this.mOrderFoodMenuLists.add(lists.get(i));
                this.mFoodCount.add(foodCount.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_food_count_subtraction) {
            // The tag holds the position set in onBindViewHolder; the cast unboxes it back to an
            // int.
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
     * Stores both arguments as they are, without the zero-count filtering the constructor applies,
     * so they must already be parallel and the caller shares them.
     */
    public void refresh(List<OrderFoodMenuList> mOrderFoodMenuLists, List<Integer> mFoodCount) {
        this.mFoodCount = mFoodCount;
        this.mOrderFoodMenuLists = mOrderFoodMenuLists;
        notifyDataSetChanged();
    }

    /**
     * 获取此刻菜单数量
     */
    public List<Integer> foodCounts() {
        // Returns the adapter's live list, so edits made through it appear on the next notify.
        return mFoodCount;
    }

    /**
     * 获取购物车的菜单
     */
    public List<OrderFoodMenuList> orderFoodMenuLists() {
        return mOrderFoodMenuLists;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_food_book_shoping_car, parent, false);
        MyHolder myHolder = new MyHolder(itemView);
        // One listener, the adapter itself, serves both buttons on every row; the row is told
        // apart by the tag.
        myHolder.mIvFoodCountSubtraction.setOnClickListener(this);
        myHolder.mIvFoodCountAdd.setOnClickListener(this);
        return myHolder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Tags are set again on every bind because recycled holders move between positions.
        holder.mIvFoodCountSubtraction.setTag(position);
        holder.mIvFoodCountAdd.setTag(position);

        holder.mTvFoodName.setText(mOrderFoodMenuLists.get(position).getFoodName());
        Glide.with(context)
                .load(mOrderFoodMenuLists.get(position).getImg())
                .asBitmap()
                .placeholder(R.drawable.order_food_menu_no_img)
                .error(R.drawable.order_food_menu_no_img)
                .into(holder.mIvFoodImg);
        // Concatenating with an empty string turns the price into text before it is passed to
        // setText.
        holder.mTvFoodMoney.setText("" + mOrderFoodMenuLists.get(position).getSinglePrice());
        holder.mTvFoodCount.setText("" + String.valueOf(mFoodCount.get(position)));
        // A new listener is created on each bind and captures this bind's position, so the dialog
        // shows the dish at that index when it is tapped.
        holder.mIvFoodImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderFoodImgDialog mOrderFoodImgDialog = new OrderFoodImgDialog(context, mOrderFoodMenuLists.get(position).getFoodName(),
                        mOrderFoodMenuLists.get(position).getImg());
                mOrderFoodImgDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderFoodMenuLists.size();
    }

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

    /**
     * Typed with OrderFoodListMenuAdapter's listener interface, so the setter takes that type; it
     * is null until set, and onClick then ignores minus clicks.
     */
    private OrderFoodListMenuAdapter.OnItemSubtractionClickListener onItemSubtractionClickListener;

    public void setOnItemSubtractionClickListener(OrderFoodListMenuAdapter.OnItemSubtractionClickListener onItemSubtractionClickListener) {
        this.onItemSubtractionClickListener = onItemSubtractionClickListener;
    }

    public interface OnItemSubtractionClickListener {
        void onItemClick(int position);
    }

    /**
     * Same type and null handling as the minus listener, but receives the positions of plus
     * clicks.
     */
    private OrderFoodListMenuAdapter.OnItemAddClickListener onItemAddClickListener;

    public void setOnItemAddClickListener(OrderFoodListMenuAdapter.OnItemAddClickListener onItemAddClickListener) {
        this.onItemAddClickListener = onItemAddClickListener;
    }

    public interface OnItemAddClickListener {
        void onItemClick(int position);
    }
}
