/*
 * Fills a RecyclerView with one card per past meal order, taken from a list the caller supplies,
 * showing date, weekday, meal label, picture, total, pickup status and food names.
 * onBindViewHolder reads every field from the list entry at the bound position and installs three
 * click handlers. The card opens a detail screen with the order id, the evaluate label opens an
 * evaluation screen either blank or filled with the stored scores, and the picture opens an image
 * dialog. The adapter keeps the caller's list itself, so later changes to it show only after the
 * caller notifies the adapter.
 */
package com.belvovio.propro.leader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.belvovio.propro.community.bean.OrderFoodHistoryList;
import com.belvovio.propro.community.dialog.OrderFoodImgDialog;
import com.belvovio.propro.leader.l_service.order_food.OrderEvaluateActivity;
import com.belvovio.propro.leader.l_service.order_food.food_history.OrderFoodHistoryDetailActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderFoodHistoryAdapter extends RecyclerView.Adapter<OrderFoodHistoryAdapter.MyHolder>{

    private Context context;
    private List<OrderFoodHistoryList> mOrderFoodHistoryLists;

    /**
     * Stores the given list as is, without copying it; a null list makes getItemCount throw.
     */
    public OrderFoodHistoryAdapter(Context context,List<OrderFoodHistoryList> datas){
        this.context=context;
        this.mOrderFoodHistoryLists=datas;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_order_food_history,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Meal type codes "1", "2" and "3" map to the breakfast, lunch and dinner labels; any
        // other code leaves the label empty, and a null code throws from equals.
        String mealtype="";
        if (mOrderFoodHistoryLists.get(position).getMealType().equals("1")){
            mealtype="早餐";
        }  else if (mOrderFoodHistoryLists.get(position).getMealType().equals("2")){
            mealtype="午餐";
        }  else if (mOrderFoodHistoryLists.get(position).getMealType().equals("3")){
            mealtype="晚餐";
        }
        // Joins use date, week name and meal label with single spaces, so an empty label leaves a
        // trailing space.
        holder.mTvOrderHistoryDate.setText(mOrderFoodHistoryLists.get(position).getUseDate()+" "+mOrderFoodHistoryLists.get(position).getWeekName()+" "+mealtype);
        // The image is decoded as a bitmap, with the no-image drawable shown while loading and
        // again if the load fails.
        Glide.with(context).load(mOrderFoodHistoryLists.get(position).getImg()).asBitmap().placeholder(R.drawable.order_food_menu_no_img).error(R.drawable.order_food_menu_no_img).into(holder.mIvOrderHistory);
        holder.mTvFoodMoney.setText(mOrderFoodHistoryLists.get(position).getTotalMoney());
        // State "1" (awaiting pickup) hides the evaluate label and shows the first status view,
        // with the second in the app colour; state "2" (picked up) does the reverse in the title
        // colour. Any other state leaves these views as a recycled holder last had them.
        if (mOrderFoodHistoryLists.get(position).getState().equals("1")){
            holder.mTvToEvaluate.setVisibility(View.GONE);
            holder.mTvOrderHistoryStatus1.setVisibility(View.VISIBLE);
            holder.mTvOrderHistoryStatus2.setText("待取餐");
            holder.mTvOrderHistoryStatus2.setTextColor(context.getResources().getColor(R.color.app_color));

        } else if (mOrderFoodHistoryLists.get(position).getState().equals("2")){
            holder.mTvToEvaluate.setVisibility(View.VISIBLE);
            holder.mTvOrderHistoryStatus1.setVisibility(View.GONE);
            holder.mTvOrderHistoryStatus2.setText("已取餐");
            holder.mTvOrderHistoryStatus2.setTextColor(context.getResources().getColor(R.color.title_2));
            // Evaluate 1 labels the button as a request to review and 2 as already reviewed; any
            // other value keeps the text from the previous bind.
            if (mOrderFoodHistoryLists.get(position).getEvaluate()==1){
                holder.mTvToEvaluate.setText("请评价");
            }else if (mOrderFoodHistoryLists.get(position).getEvaluate()==2){
                holder.mTvToEvaluate.setText("已评价");
            }
        }

        // Appends each food name plus a comma, e.g. names "rice" and "soup" give "rice,soup,",
        // which the next step trims to "rice,soup"; an empty food list stays "".
        String foodname="";
        for (int i=0;i<mOrderFoodHistoryLists.get(position).getFoodList().size();i++){
            foodname =foodname+mOrderFoodHistoryLists.get(position).getFoodList().get(i).getFoodName()+",";
        }
        // drop the trailing comma
        holder.mTvOrderFoodName.setText(foodname.isEmpty()?"":foodname.substring(0,foodname.length()-1));


        // The handlers read the entry at the position captured during this bind, not the holder's
        // current position.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(context, OrderFoodHistoryDetailActivity.class);
                mIntent.putExtra("id",mOrderFoodHistoryLists.get(position).getId());
                context.startActivity(mIntent);
            }
        });

        holder.mTvToEvaluate.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Evaluate 1 sends the order id and mode "1"; evaluate 2 sends mode "2" and the
                // five stored scores but no id. Any other value makes the tap do nothing.
                if (mOrderFoodHistoryLists.get(position).getEvaluate()==1){
                    Intent mIntent=new Intent(context, OrderEvaluateActivity.class);
                    mIntent.putExtra("id",mOrderFoodHistoryLists.get(position).getId());
                    mIntent.putExtra("evaluate","1");
                    context.startActivity(mIntent);
                }else if (mOrderFoodHistoryLists.get(position).getEvaluate()==2){
                    Intent mIntent=new Intent(context, OrderEvaluateActivity.class);
                    mIntent.putExtra("evaluate","2");
                    mIntent.putExtra("evaluateOverall",mOrderFoodHistoryLists.get(position).getEvaluateOverall());
                    mIntent.putExtra("evaluateFlavor",mOrderFoodHistoryLists.get(position).getEvaluateFlavor());
                    mIntent.putExtra("evaluatePack",mOrderFoodHistoryLists.get(position).getEvaluatePack());
                    mIntent.putExtra("evaluateAttitude",mOrderFoodHistoryLists.get(position).getEvaluateAttitude());
                    mIntent.putExtra("evaluateSpeed",mOrderFoodHistoryLists.get(position).getEvaluateSpeed());
                    context.startActivity(mIntent);
                }
            }
        });

        holder.mIvOrderHistory.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The dialog receives an empty string and the entry's image value.
                new OrderFoodImgDialog(context,"",mOrderFoodHistoryLists.get(position).getImg()).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOrderFoodHistoryLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_order_history_date)
        TextView mTvOrderHistoryDate;
        @Bind(R.id.tv_order_history_status_1)
        TextView mTvOrderHistoryStatus1;
        @Bind(R.id.tv_order_history_status_2)
        TextView mTvOrderHistoryStatus2;
        @Bind(R.id.iv_order_history)
        RoundedImageView mIvOrderHistory;
        @Bind(R.id.tv_order_food_name)
        TextView mTvOrderFoodName;
        @Bind(R.id.tv_food_money)
        TextView mTvFoodMoney;
        @Bind(R.id.cv_item)
        CardView mCvItem;
        @Bind(R.id.tv_to_evaluate)
        TextView mTvToEvaluate;



        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
