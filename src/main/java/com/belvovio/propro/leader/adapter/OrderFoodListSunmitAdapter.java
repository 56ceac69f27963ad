/*
 * Shows a read-only list of chosen dishes, one row each with picture, name, price and quantity,
 * and no buttons to change anything. It takes the dish list and a count list from the caller and
 * reads both by the same row index. Tapping a picture opens an OrderFoodImgDialog with that dish's
 * name and image.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.community.dialog.OrderFoodImgDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderFoodListSunmitAdapter extends RecyclerView.Adapter<OrderFoodListSunmitAdapter.MyHolder> {
    private Context context;
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    private List<Integer> mFoodCounts;

    /**
     * Both lists are stored as the references passed in. The count list needs an entry for every
     * dish, since getItemCount follows the dish list and onBindViewHolder reads the count at each
     * row position.
     */
    public OrderFoodListSunmitAdapter(Context context, List<OrderFoodMenuList> mOrderFoodMenuLists, List<Integer> mFoodCounts) {
        this.context=context;
        this.mOrderFoodMenuLists=mOrderFoodMenuLists;
        this.mFoodCounts = mFoodCounts;
    }

    @Override
    @NonNull
    public OrderFoodListSunmitAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_food_submit, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderFoodListSunmitAdapter.MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        Glide.with(context).load(mOrderFoodMenuLists.get(position).getImg()).asBitmap().placeholder(R.drawable.order_food_menu_no_img).error(R.drawable.order_food_menu_no_img).into(holder.mIvFoodImg);
        holder.mTvFoodName.setText(mOrderFoodMenuLists.get(position).getFoodName());
        // Appending an empty string turns the price into a String for setText.
        holder.mTvFoodMoney.setText(mOrderFoodMenuLists.get(position).getSinglePrice()+"");
        // The quantity gets an X prefix, so a count of 3 reads X3.
        holder.mTvFoodCount.setText("X" +mFoodCounts.get(position));
        // Each bind sets a new listener, replacing the one from the holder's previous row and
        // capturing this bind's position.
        holder.mIvFoodImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new OrderFoodImgDialog(context,mOrderFoodMenuLists.get(position).getFoodName(),mOrderFoodMenuLists.get(position).getImg()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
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
        @Bind(R.id.tv_food_count)
        TextView mTvFoodCount;
        @Bind(R.id.tv_food_money)
        TextView mTvFoodMoney;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
