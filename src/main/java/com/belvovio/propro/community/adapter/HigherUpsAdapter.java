/*
 * Renders a ranking list of users, each row with a place, a circular avatar, a nickname and a
 * score. The constructor stores the list, a type code and an inflater built once from the context,
 * and onCreateViewHolder uses that inflater for item_higher_ups. onBindViewHolder picks the place
 * marker from the row position and the score field from the type code. The order of the list is
 * the ranking order, since the place comes from the position alone.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HigherUpsList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class HigherUpsAdapter extends RecyclerView.Adapter<HigherUpsAdapter.MyHolder> {

    private List<HigherUpsList> mHigherUpsLists = new ArrayList<>();
    private Context context;
    /**
     * Selects the score shown in each row: "0" shows the experience value and "1" the share count.
     */
    private String type;
    private LayoutInflater mLayoutInflater;

    public HigherUpsAdapter(Context context, List<HigherUpsList> mHigherUpsLists, String type) {
        this.context = context;
        this.mHigherUpsLists = mHigherUpsLists;
        this.type = type;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_higher_ups, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The first three places show a medal image and hide the number text, and later places
        // hide the image and show the number. Every branch sets the visibility of both views, so
        // recycled rows switch cleanly between the two forms. INVISIBLE keeps the image's space in
        // the layout, unlike the GONE used for the text.
        if (position == 0) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.icon_lldk_num_1);
        } else if (position == 1) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.icon_lldk_num_2);
        } else if (position == 2) {
            holder.mTvRanking.setVisibility(View.GONE);
            holder.mIvRanking.setVisibility(View.VISIBLE);
            holder.mIvRanking.setBackgroundResource(R.drawable.icon_lldk_num_3);
        } else {
            holder.mIvRanking.setVisibility(View.INVISIBLE);
            holder.mTvRanking.setVisibility(View.VISIBLE);
            // Concatenating with "" makes a String, so setText shows the number instead of
            // treating an int as a resource id. For example, position 3 shows "4".
            holder.mTvRanking.setText("" + (position + 1));
        }
        // The logo is loaded through Glide with a GlideCircleTransform applied before it is placed
        // in the face view.
        Glide.with(context).load(mHigherUpsLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mHigherUpsLists.get(position).getNickName());
        if (type.equals("0")) {
            holder.mTvNum.setText(mHigherUpsLists.get(position).getExperienceValue());
        } else if (type.equals("1")) {
            holder.mTvNum.setText(mHigherUpsLists.get(position).getShareCount());
        }

    }

    @Override
    public int getItemCount() {
        return mHigherUpsLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvRanking;
        TextView mTvName;
        TextView mTvNum;
        ImageView mIvFace;
        ImageView mIvRanking;

        public MyHolder(View itemView) {
            super(itemView);
            mTvRanking = (TextView) itemView.findViewById(R.id.tv_ranking);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mIvRanking = (ImageView) itemView.findViewById(R.id.iv_ranking);
        }
    }
}
