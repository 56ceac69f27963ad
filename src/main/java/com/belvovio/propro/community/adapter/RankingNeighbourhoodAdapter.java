/*
 * Binds a ranking list of HigherUpsList entries, loading each avatar through Glide and showing the
 * nickname. The first three positions get a numbered badge drawable, the corner_login_bt_submit
 * background and mTvName in the bg_withe color. Every later position hides the badge and shows
 * mTvNameOther on corner_text_bg instead. Tapping any row opens HigherUpsActivity.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HigherUpsList;
import com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

/***
 * 排行榜
 * */
public class RankingNeighbourhoodAdapter extends RecyclerView.Adapter<RankingNeighbourhoodAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this default, so the list passed in is the one read at bind time
     * and counted by getItemCount.
     */
    private List<HigherUpsList> mHigherUpsLists = new ArrayList<>();

    public RankingNeighbourhoodAdapter(Context context, List<HigherUpsList> higherUpsLists) {
        this.context = context;
        this.mHigherUpsLists = higherUpsLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyHolder holder = new MyHolder(mLayoutInflater.inflate(R.layout.item_main_neighbourhood_ranking, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Glide loads the logo asynchronously and passes it through GlideCircleTransform before
        // placing it in mIvFace. Binding continues without waiting for the image.
        Glide.with(context)
                .load(mHigherUpsLists.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);
        // Both name views receive the nickname so that either can be shown; the branch below
        // decides which one is visible.
        holder.mTvName.setText(mHigherUpsLists.get(position).getNickName());
        holder.mTvNameOther.setText(mHigherUpsLists.get(position).getNickName());
        // Holders are recycled, so every branch sets badge visibility, background and both name
        // visibilities. This keeps a row reused from the top three from carrying its badge when it
        // is shown lower down.
        if (position == 0) {
            holder.mIvNum.setVisibility(View.VISIBLE);
            holder.mIvNum.setBackgroundResource(R.drawable.ll_higher_ups_1);
            holder.mRlayTextBg.setBackground(context.getResources().getDrawable(R.drawable.corner_login_bt_submit));
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.bg_withe));
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvNameOther.setVisibility(View.GONE);
        } else if (position == 1) {
            holder.mIvNum.setVisibility(View.VISIBLE);
            holder.mIvNum.setBackgroundResource(R.drawable.ll_higher_ups_2);
            holder.mRlayTextBg.setBackground(context.getResources().getDrawable(R.drawable.corner_login_bt_submit));
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.bg_withe));
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvNameOther.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.mIvNum.setVisibility(View.VISIBLE);
            holder.mIvNum.setBackgroundResource(R.drawable.ll_higher_ups_3);
            holder.mRlayTextBg.setBackground(context.getResources().getDrawable(R.drawable.corner_login_bt_submit));
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.bg_withe));
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvNameOther.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE hides the badge but keeps its space in the layout.
            holder.mIvNum.setVisibility(View.INVISIBLE);
            holder.mRlayTextBg.setBackground(context.getResources().getDrawable(R.drawable.corner_text_bg));
            // Each branch sets the text color only on the name view it makes visible: mTvName for
            // the top three, mTvNameOther here.
            holder.mTvNameOther.setTextColor(context.getResources().getColor(R.color.title_2));
            holder.mTvName.setVisibility(View.GONE);
            holder.mTvNameOther.setVisibility(View.VISIBLE);
        }

        //点击事件
        holder.mRlayItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row opens the same activity with no extras, so the clicked position is not
                // passed on.
                context.startActivity(new Intent(context, HigherUpsActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return mHigherUpsLists.size();
    }

    //自定义ViewHolder的类
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;
        ImageView mIvNum;
        TextView mTvName;
        RelativeLayout mRlayTextBg;
        TextView mTvNameOther;
        RelativeLayout mRlayItems;

        /**
         * Child views are resolved once per created row and reused on each bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mIvNum = (ImageView) itemView.findViewById(R.id.iv_num);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mRlayTextBg = (RelativeLayout) itemView.findViewById(R.id.rlay_text_bg);
            mTvNameOther = (TextView) itemView.findViewById(R.id.tv_name_other);
            mRlayItems = (RelativeLayout) itemView.findViewById(R.id.rlay_items);
        }
    }
}
