/*
 * Shows health headline articles as cards, each with a title, relative release time, reader count
 * and header image, and opens the article detail screen on tap. The constructor keeps the caller's
 * list and the inflater. onCreateViewHolder inflates a card whose views MyHolder looks up once,
 * and onBindViewHolder fills them from the item at the given position. This adapter only reads the
 * list, so a caller that edits it must notify the adapter itself.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.HealthHeadlineList;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimentDetailActivity;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

//"健康头条"列表adapter
public class HealthHeadlineMainListAdapter extends RecyclerView.Adapter<HealthHeadlineMainListAdapter.MyHolder> {

    private LayoutInflater mInflater;
    private List<HealthHeadlineList> mHealthHeadlineLists = new ArrayList<>();
    private Context context;

    public HealthHeadlineMainListAdapter(Context context, List<HealthHeadlineList> beanList) {
        // The list is held by reference, not copied, so getItemCount and binding reflect the
        // caller's current contents.
        this.mHealthHeadlineLists = beanList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_health_headline, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvHealthHeadlineTitle.setText(mHealthHeadlineLists.get(position).getTitle());
        // The release time goes through TimeIntervalUtil.getTimeInterval, and the text it returns
        // is shown as is.
        holder.mTvHealthHeadlineCreateTime.setText(TimeIntervalUtil.getTimeInterval(mHealthHeadlineLists.get(position).getRelease_time()));
        // The read count is joined with a suffix, so a read_num of 12 shows as "12人已阅读".
        holder.mTvHealthHeadlineReadNum.setText(mHealthHeadlineLists.get(position).getRead_num() + "人已阅读");
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HealthRegimentDetailActivity.class);
                // The detail screen receives only the article id, under the key "id".
                intent.putExtra("id", mHealthHeadlineLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Glide decodes the head image as a bitmap, shows the loading drawable while it fetches,
        // and falls back to the app logo drawable when loading fails.
        Glide.with(context).load(mHealthHeadlineLists.get(position).getHead_img()).asBitmap().placeholder(R.drawable.img_loading).error(R.drawable.icon_jkys_logo).into(holder.mIvHeadImg);
    }

    @Override
    public int getItemCount() {
        return mHealthHeadlineLists.size();
    }

    /**
     * Caches the five child views of one card, so binding does not repeat findViewById on each
     * scroll.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvHealthHeadlineTitle;
        TextView mTvHealthHeadlineCreateTime;
        TextView mTvHealthHeadlineReadNum;
        RoundedImageView mIvHeadImg;
        CardView mCvItems;

        public MyHolder(View itemView) {
            super(itemView);
            mTvHealthHeadlineTitle = (TextView) itemView.findViewById(R.id.tv_health_headline_title);
            mTvHealthHeadlineCreateTime = (TextView) itemView.findViewById(R.id.tv_health_headline_createtime);
            mTvHealthHeadlineReadNum = (TextView) itemView.findViewById(R.id.tv_health_headline_read_num);
            mIvHeadImg = (RoundedImageView) itemView.findViewById(R.id.iv_headimg);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
