/*
 * Shows a list of comments in a RecyclerView. Each row is inflated from item_comment, and MyHolder
 * looks up its views once. onBindViewHolder then copies the avatar, name, formatted time and text
 * from the CommentList at that position into those views. The row count is the size of the list
 * given to the constructor.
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
import com.belvovio.propro.community.bean.CommentList;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区评论的适配器
 */
public class PrecinctCommentAdapter extends RecyclerView.Adapter<PrecinctCommentAdapter.MyHolder> {

   //设置上下文实例和集合实例
    private Context context;
    private List<CommentList> mCommentLists = new ArrayList<>();
    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the caller's list object itself, replacing the field's initial empty list, so items
     * the caller adds appear once the caller notifies the adapter.
     */
    public PrecinctCommentAdapter(Context context, List<CommentList> mCommentLists) {
        this.context = context;
        this.mCommentLists = mCommentLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

     // 条目布局
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_comment, parent, false));
    }
// 把数据读到条目上
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Glide loads the avatar URL asynchronously and draws it through GlideCircleTransform into
        // the face image.
        Glide.with(context).load(mCommentLists.get(position).getCommentLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mCommentLists.get(position).getCommentName());
        holder.mTvTime.setText(TimeIntervalUtil.getTimeInterval(mCommentLists.get(position).getCommentTime()));
        holder.mTvContent.setText(mCommentLists.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mCommentLists.size();
    }

    // 条目中的内容
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;//头像
        TextView mTvName;//名称
        TextView mTvTime;//时间
        TextView mTvContent;//评论

        /**
         * Views are found once per holder, so binding a recycled row does not repeat findViewById.
         */
        public MyHolder(View view) {
            super(view);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvContent = (TextView) view.findViewById(R.id.tv_content);
            mIvFace = (ImageView) view.findViewById(R.id.iv_face_img);
        }
    }
}
