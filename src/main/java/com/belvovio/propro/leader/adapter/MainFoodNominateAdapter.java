/*
 * Shows recommended foods as cards, each with an image loaded from a BaseKeyValue's value and a
 * name taken from its value2. The adapter keeps its own list: the constructor copies the given
 * entries into it and refresh replaces its contents before redrawing every row. View fields are
 * filled by ButterKnife through the matching generated ViewBinder.
 */
package com.belvovio.propro.leader.adapter;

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
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述 : 美食推荐
 */
public class MainFoodNominateAdapter extends RecyclerView.Adapter<MainFoodNominateAdapter.MyHolder> {
    private Context context;
    private List<BaseKeyValue> mFoodList;

    public MainFoodNominateAdapter(Context context, List<BaseKeyValue> mFoodList) {
        this.context = context;
        // Copies the entries into a new list, so the caller's list is not shared and later changes
        // to it show only after refresh.
        this.mFoodList = new ArrayList<>();
        this.mFoodList.addAll(mFoodList);
    }

    /**
     * Clears and refills the same list object rather than keeping the argument, so the adapter
     * still owns it; passing an empty list leaves no rows.
     */
    public void refresh(List<BaseKeyValue> mFoodListData) {
        if (!mFoodList.isEmpty()){
            mFoodList.clear();
        }
        mFoodList.addAll(mFoodListData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_leader_main_food_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Placeholder and error use the same drawable, so rows with a missing or failing image
        // show the default picture.
        Glide.with(context)
                .load(mFoodList.get(position).getValue())
                .asBitmap()
                .placeholder(R.drawable.order_food_menu_no_img)
                .error(R.drawable.order_food_menu_no_img)
                .into(holder.mIvFoodImg);
        holder.mTvFoodName.setText(mFoodList.get(position).getValue2());
    }

    @Override
    public int getItemCount() {
        return mFoodList.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_food_img)
        RoundedImageView mIvFoodImg;
        @Bind(R.id.tv_food_name)
        TextView mTvFoodName;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder; a missing id makes
            // construction fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
