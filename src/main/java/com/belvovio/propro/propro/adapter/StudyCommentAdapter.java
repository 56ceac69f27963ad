/*
 * Shows a list of comments, one row per entry, each with the author's logo cropped to a circle,
 * the staff name and the comment text. All items share one layout and holder type, and the list
 * given to the constructor is read on every count and bind.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StudyCommentList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class StudyCommentAdapter extends RecyclerView.Adapter<StudyCommentAdapter.MyHolder> {

    private Context context;
    private List<StudyCommentList> mStudyCommentLists;

    public StudyCommentAdapter(Context context, List<StudyCommentList> mStudyCommentLists) {
        this.context = context;
        this.mStudyCommentLists = mStudyCommentLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_comment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        // GlideCircleTransform crops the logo into a circular avatar before it reaches the face
        // view.
        Glide.with(context).load(mStudyCommentLists.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mTvName.setText(mStudyCommentLists.get(position).getStaff_name());
        holder.mTvContent.setText(mStudyCommentLists.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return mStudyCommentLists.size();
    }

    /**
     * Caches the three row views found at creation; the comment text lives under the tv_comment
     * id.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;
        TextView mTvName;
        TextView mTvContent;

        public MyHolder(View itemView) {
            super(itemView);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
