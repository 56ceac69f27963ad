/*
 * Shows the shared experience feed as cards with an optional banner image, title, converted
 * content, author name, time and a round author avatar, and opens the detail screen when a card is
 * tapped. Each bind reads one entry from the constructor's list, which is held by reference, and
 * loads both images through Glide into that holder's views.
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
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.propro.w_my.data_bank.experience.ExperienceDetailActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.Html2text;

import java.util.List;

public class ExperienceShareAdapter extends RecyclerView.Adapter<ExperienceShareAdapter.MyHolder> {
    private List<ExperienceShareList> mExperienceShareLists;
    private Context context;

    public ExperienceShareAdapter(Context context, List<ExperienceShareList> experienceShareLists) {
        this.context = context;
        mExperienceShareLists = experienceShareLists;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_experience_share, parent, false);
        return new MyHolder(view);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // getImg must be non-null. An empty string hides the banner with GONE so the card takes no
        // space for it. The else branch has to set VISIBLE again because a recycled holder may
        // have been hidden by an earlier row with no image.
        if (mExperienceShareLists.get(position).getImg().equals("")){
            holder.mIvBanner.setVisibility(View.GONE);
        }else {
            holder.mIvBanner.setVisibility(View.VISIBLE);
            // The loading image shows until the banner arrives and the failed image replaces it on
            // error, center-cropped to fill the view.
            Glide.with(context)
                    .load(mExperienceShareLists.get(position).getImg())
                    .centerCrop()
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading_failed)
                    .crossFade()
                    .into(holder.mIvBanner);
        }
        holder.mTvExperienceTitle.setText(mExperienceShareLists.get(position).getTitle());
        // Content passes through Html2text.html2Text before it becomes the preview text.
        holder.mTvExperienceContent.setText(Html2text.html2Text(mExperienceShareLists.get(position).getContent()));
        holder.mTvExperienceName.setText(mExperienceShareLists.get(position).getStaff_name());
        holder.mTvExperienceTime.setText(mExperienceShareLists.get(position).getCreate_time());
        // The avatar is drawn through GlideCircleTransform and, unlike the banner, has no loading
        // or error image set.
        Glide.with(context)
                .load(mExperienceShareLists.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);

        // A new listener on each bind keeps a recycled card tied to the entry it now shows; the
        // position is captured at bind time, so it relies on the list not shifting before the tap.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExperienceDetailActivity.class);
                intent.putExtra("id", mExperienceShareLists.get(position).getId());
                context.startActivity(intent);
            }
        });

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        // The row count follows the shared list's size, so an empty list shows no cards.
        return mExperienceShareLists.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvBanner;
        ImageView mIvFace;
        TextView mTvExperienceTitle;
        TextView mTvExperienceContent;
        TextView mTvExperienceName;
        TextView mTvExperienceTime;

        /**
         * Views are looked up once per holder. In item_experience_share, tv_name holds the author
         * name and tv_time holds the creation time.
         */
        public MyHolder(View view) {
            super(view);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
            mTvExperienceTitle = (TextView) view.findViewById(R.id.tv_experience_title);
            mTvExperienceContent = (TextView) view.findViewById(R.id.tv_experience_content);
            mTvExperienceName = (TextView) view.findViewById(R.id.tv_name);
            mTvExperienceTime = (TextView) view.findViewById(R.id.tv_time);
            mIvBanner = (ImageView) view.findViewById(R.id.iv_experience_share);
            mIvFace = (ImageView) view.findViewById(R.id.iv_face);
        }
    }
}
