/*
 * Lists the current user's own experience-share posts as cards with an image, title, converted
 * content, creation time and a review-state line, and opens the detail screen when a card is
 * tapped. Each bind reads one entry from the list passed to the constructor, which is held by
 * reference. The state string picks the status line: "1" shows an under-review label, "2" a
 * rejected label, and "3" the view count next to a read icon.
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
import com.belvovio.propro.util.Html2text;

import java.util.List;

public class ExperienceMyAdapter extends RecyclerView.Adapter<ExperienceMyAdapter.MyHolder> {
    private List<ExperienceShareList> mExperienceShareLists;
    private Context context;

    public ExperienceMyAdapter(Context context, List<ExperienceShareList> experienceShareLists) {
        this.context = context;
        mExperienceShareLists = experienceShareLists;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_experience_share_my, parent, false);
        return new MyHolder(view);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The loading image shows until the download finishes and the failed image replaces it on
        // error, with the picture center-cropped to fill the view.
        Glide.with(context)
                .load(mExperienceShareLists.get(position).getImg())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIv);
        holder.mTvTitle.setText(mExperienceShareLists.get(position).getTitle());
        // The stored content goes through Html2text.html2Text before it is shown as the preview.
        holder.mTvContent.setText(Html2text.html2Text(mExperienceShareLists.get(position).getContent()));
        holder.mTvTime.setText(mExperienceShareLists.get(position).getCreate_time());

        // getState must be non-null because equals is called on it. For any value other than 1, 2
        // or 3, the icon and label keep whatever an earlier row set on this recycled holder.
        if (mExperienceShareLists.get(position).getState().equals("1")) {
            holder.mIvStatus.setImageResource(R.drawable.shenhe);
            holder.mTvStatus.setText("审核中");
        } else if (mExperienceShareLists.get(position).getState().equals("2")) {
            // States 1 and 2 share the shenhe icon and differ only in their label. State 3
            // switches to the read_num icon and shows the view count instead of a label.
            holder.mIvStatus.setImageResource(R.drawable.shenhe);
            holder.mTvStatus.setText("审核不通过");
        } else if (mExperienceShareLists.get(position).getState().equals("3")) {
            holder.mIvStatus.setImageResource(R.drawable.read_num);
            holder.mTvStatus.setText(mExperienceShareLists.get(position).getView_num());
        }

        // Unlike ExperienceDetailAdapter, this leaves the current screen open after starting the
        // detail screen. The position is captured at bind time.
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
        ImageView mIv;
        TextView mTvTitle;
        TextView mTvContent;
        TextView mTvStatus;
        TextView mTvTime;
        ImageView mIvStatus;

        public MyHolder(View view) {
            super(view);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            // mTvStatus is found by R.id.tv_name, so the layout's tv_name view is the one that
            // shows the review label or view count.
            mTvStatus = (TextView) view.findViewById(R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mIv = (ImageView) view.findViewById(R.id.iv);
            mIvStatus = (ImageView) view.findViewById(R.id.iv_status);
        }
    }
}
