/*
 * Shows recommended experience-share entries as cards with a Glide-loaded image, title, author
 * name and view count. There are two click paths. Each bound CardView gets its own listener, which
 * starts ExperienceDetailActivity with the entry id and finishes the hosting activity. The item
 * root view sends clicks to the adapter's onClick, which forwards them to an optional
 * OnItemClickListener. That second path resolves positions through the RecyclerView saved in
 * onAttachedToRecyclerView, so it works only while the adapter is attached.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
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

import java.util.List;

public class ExperienceDetailAdapter extends RecyclerView.Adapter<ExperienceDetailAdapter.MyHolder> implements View.OnClickListener {
    private List<ExperienceShareList> mExperienceShareLists;
    private Context context;
    /**
     * Kept so a tap can finish the current screen right after starting the next detail screen.
     */
    private Activity activity;
    private RecyclerView recyclerView;
    private ExperienceDetailAdapter.OnItemClickListener onItemClickListener;

    public ExperienceDetailAdapter(Context context, Activity activity, List<ExperienceShareList> experienceShareLists) {
        this.context = context;
        this.activity = activity;
        mExperienceShareLists = experienceShareLists;
    }

    //创建ViewHolder
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_experience_detail_recommend, parent, false);
        // Every item root shares this adapter as its click listener, and onClick below maps the
        // clicked view back to its adapter position.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // The loading image shows until the download finishes and the failed image replaces it on
        // error. centerCrop fills the ImageView, cropping the picture rather than letterboxing it.
        Glide.with(context)
                .load(mExperienceShareLists.get(position).getImg())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIv);
        holder.mTvTitle.setText(mExperienceShareLists.get(position).getTitle());
        holder.mTvName.setText(mExperienceShareLists.get(position).getStaff_name());
        holder.mTvNum.setText(mExperienceShareLists.get(position).getView_num());

        // Bound again on every bind, so a recycled card always opens the entry it shows now; the
        // position is fixed at bind time.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExperienceDetailActivity.class);
                intent.putExtra("id", mExperienceShareLists.get(position).getId());
                context.startActivity(intent);
                // Finishing after startActivity closes this screen, so back navigation from the
                // new detail skips it.
                activity.finish();
            }
        });

    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mExperienceShareLists.size();
    }

    //实现OnClickListener接口，重写的方法
    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns NO_POSITION for a view that is no longer a current
        // child, for example one being removed, and the check below filters that out. It also
        // needs the RecyclerView saved on attach.
        int position = recyclerView.getChildAdapterPosition(v);
        /**
         * 此处进行监听事件的判断，当click不为空，调用其onClick方法
         */
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            /**
             * 将click事件抛给调用者
             */
            onItemClickListener.onItemClick(recyclerView, v, position, mExperienceShareLists.get(position).getId());
        }
    }

    //自定义接口
    public interface OnItemClickListener {
        /**
         * Receives the parent list, the clicked row view, its adapter position and that entry's id
         * string.
         */
        void onItemClick(RecyclerView parent, View view, int position, String id);
    }

    public void setOnItemClickListener(ExperienceDetailAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved here and cleared on detach, so onClick can turn a view into a position without
        // holding the RecyclerView once the adapter is detached.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIv;
        TextView mTvTitle;
        TextView mTvName;
        TextView mTvNum;

        /**
         * Each view is looked up once per holder, so binding a row does no findViewById work.
         */
        public MyHolder(View view) {
            super(view);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvNum = (TextView) view.findViewById(R.id.tv_num);
            mIv = (ImageView) view.findViewById(R.id.iv);
        }
    }
}
