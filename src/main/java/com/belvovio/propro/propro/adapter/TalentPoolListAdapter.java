/*
 * Binds a list of TalentPoolList entries to card rows in a RecyclerView. Each row shows the
 * entry's logo cropped to a circle by Glide, along with its name, position, project, department
 * and years of work. Tapping the card opens TalentPoolDetailActivity with the entry's id. The
 * adapter keeps the caller's list object itself, so the caller must notify the adapter after
 * changing that list.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.TalentPoolList;
import com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class TalentPoolListAdapter extends RecyclerView.Adapter<TalentPoolListAdapter.MyHolder>{

    private Context context;
    /**
     * The list object handed to the constructor; getItemCount and every bind read it directly, so
     * it must not be null.
     */
    private List<TalentPoolList> mTalentPoolLists;

    public TalentPoolListAdapter(Context context, List<TalentPoolList> mTalentPoolLists) {
        this.context = context;
        this.mTalentPoolLists = mTalentPoolLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the view type i is
        // ignored since all rows use one layout.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_talent_pool, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // The logo loads asynchronously into a holder that may be recycled; Glide drops any
        // earlier request on the same ImageView, so a reused row does not keep the previous
        // entry's image.
        Glide.with(context).load(mTalentPoolLists.get(position).getLogo()).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).into(myHolder.mIvFace);
        myHolder.mTvTalentName.setText(mTalentPoolLists.get(position).getName());
        myHolder.mTvTalentPosition.setText(mTalentPoolLists.get(position).getPosition_name());
        myHolder.mTvTalentProject.setText(mTalentPoolLists.get(position).getProject_name());
        myHolder.mTvTalentDepart.setText(mTalentPoolLists.get(position).getDept_name());
        // Years are joined to a fixed "years of work experience" suffix, e.g. work_time 3 becomes
        // "3" followed by that suffix.
        myHolder.mTvTalentWorktime.setText(mTalentPoolLists.get(position).getWork_time() +"年工作经验");

        // The click reads the position captured at bind time, which matches the tapped entry only
        // while the list is unchanged or has been rebound after a change.
        myHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TalentPoolDetailActivity.class);
                // The id travels under the key "id", which the detail screen has to read with the
                // same key and type.
                intent.putExtra("id", mTalentPoolLists.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTalentPoolLists.size();
    }

    /**
     * Caches the row's views once per inflated row, so each bind only sets content and does not
     * search the view tree again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvTalentName;
        TextView mTvTalentPosition;
        TextView mTvTalentProject;
        TextView mTvTalentDepart;
        TextView mTvTalentWorktime;
        ImageView mIvFace;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvTalentName = (TextView) itemView.findViewById(R.id.tv_talent_name);
            mTvTalentPosition = (TextView) itemView.findViewById(R.id.tv_talent_position);
            mTvTalentProject = (TextView) itemView.findViewById(R.id.tv_talent_project);
            mTvTalentDepart = (TextView) itemView.findViewById(R.id.tv_talent_depart);
            mTvTalentWorktime = (TextView) itemView.findViewById(R.id.tv_talent_worktime);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
        }
    }
}
