/*
 * Shows a ranking list in which each row holds its rank, name, department and integral balance.
 * The rank comes from the row's position, not from the data, so the list's order is the order of
 * ranks shown. The first three positions show a badge image in place of the number, and later
 * positions show the number padded to two digits. MyHolder looks up its five views once with
 * findViewById, and onBindViewHolder fills them.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.IntegralRankList;

import java.util.List;

public class IntegralRankAdapter extends RecyclerView.Adapter<IntegralRankAdapter.MyHolder> {

    private Context context;
    private List<IntegralRankList> mIntegralRankLists;

    public IntegralRankAdapter(Context context, List<IntegralRankList> integralRankLists) {
        this.context = context;
        mIntegralRankLists = integralRankLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_rank,
                parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int pos) {
        // Rows are recycled, so every branch sets the visibility of both the badge image and the
        // number text.
        if (pos == 0) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.integral_rank_1);
        } else if (pos == 1) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.integral_rank_2);
        } else if (pos == 2) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.integral_rank_3);
        } else {
            // INVISIBLE keeps the badge image's space in the layout, unlike the GONE used for the
            // number in the top three rows.
            holder.mIvRanking.setVisibility(View.INVISIBLE);
            holder.mTvRanking.setVisibility(View.VISIBLE);
            // Ranks below 10 get a leading zero: position 3 gives "04", position 8 gives "09", and
            // position 9 gives "10".
            if ((pos + 1) < 10) {
                holder.mTvRanking.setText("0" + (pos + 1));
            } else {
                holder.mTvRanking.setText((pos + 1) + "");
            }
        }
        // 名字
        holder.mTvName.setText(mIntegralRankLists.get(pos).getName());
        // 积分数字
        holder.mTvNum.setText(mIntegralRankLists.get(pos).getIntegral_balance() + "");
        // 部门
        holder.mTvPosition.setText(mIntegralRankLists.get(pos).getDeptName());
        Log.e("integralRa", mIntegralRankLists.get(pos).getIntegral_balance() + "");
    }

    @Override
    public int getItemCount() {
        return mIntegralRankLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvRanking;
        ImageView mIvRanking;
        TextView mTvName;
        TextView mTvPosition;
        TextView mTvNum;

        public MyHolder(View view) {
            super(view);
            // The five views are found once per holder and reused on each bind.
            mTvRanking = (TextView) view.findViewById(R.id.tv_ranking);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvNum = (TextView) view.findViewById(R.id.tv_num);
            mIvRanking = (ImageView) view.findViewById(R.id.iv_ranking);
            mTvPosition = (TextView) view.findViewById(R.id.tv_position);
        }
    }

}
