/*
 * Builds the study detail screen as one list mixing two row kinds chosen by each entry's type
 * field: type 0 gives a detail row and any other type a comment row. The detail row shows the
 * title, publish time, HTML content in a WebView, a horizontal strip of learner avatars with their
 * count, and an add-comment button whose taps reach the optional no-argument listener. setData
 * appends entries and redraws the whole list. Every bind indexes the nested lists of the entry at
 * that row.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StudyTypeList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class StudyDetailWebInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * This empty list is replaced by the constructor argument, so setData appends to the caller's
     * own list.
     */
    private List<StudyTypeList> mStudyTypeLists = new ArrayList<>();
    private Context context;

    private OnItemBtClickListener onItemBtClickListener;
    public interface OnItemBtClickListener{
        void onItemClick();
    }
    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    public StudyDetailWebInfoAdapter(Context context, List<StudyTypeList> mStudyTypeLists) {
        this.context = context;
        this.mStudyTypeLists = mStudyTypeLists;
    }

    /**
     * Appends rather than replaces: with 1 entry held and 3 passed in, the list ends with 4, and
     * the sizes 1, 3 and 4 are logged; notifyDataSetChanged rebinds every row because no range is
     * reported.
     */
    public void setData(List<StudyTypeList> studyTypeLists) {
        Log.e("ddd1", mStudyTypeLists.size() + "");
        mStudyTypeLists.addAll(studyTypeLists);
        Log.e("ddd2", studyTypeLists.size() + "");
        Log.e("ddd3", mStudyTypeLists.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the add-comment view is registered with this handler, so other ids are ignored.
        if (view.getId() == R.id.tv_add_comment) {
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 0, not just 1, gives a comment row.
        if (mStudyTypeLists.get(position).getType() == 0) {
            return 0; //studyinfo
        } else {
            return 1; //study comment
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) { // webinfo
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_web_info, parent, false);
            WebInfoMyHolder holder = new WebInfoMyHolder(view);
            // Comment rows get no click handler; only this view of the detail row does.
            holder.mTvAddComment.setOnClickListener(this);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_comment, parent, false);
            CommentMyHolder holder = new CommentMyHolder(view);
            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WebInfoMyHolder) {
            WebInfoMyHolder holder = (WebInfoMyHolder) viewHolder;
            // Title, time and content come from the entry's studyInfos at the same index as the
            // row, so a detail entry at row 0 reads studyInfos element 0.
            holder.mTvTitle.setText(mStudyTypeLists.get(position).getStudyInfos().get(position).getTitle());
            holder.mTvTime.setText("发布于 " + mStudyTypeLists.get(position).getStudyInfos().get(position).getCreate_time());
            // The HTML string is rendered with no base URL or history URL, decoded as UTF-8.
            holder.wv.loadDataWithBaseURL(null, mStudyTypeLists.get(position).getStudyInfos().get(position).getContent(), "text/html", "UTF-8", null);
            // A new face adapter and layout manager are built on every bind, so a rebind resets
            // the avatar strip to the current face list.
            StudyDetailFaceAdapter adapter = new StudyDetailFaceAdapter(context, mStudyTypeLists.get(position).getFaceList());
            // Vertical scrolling is turned off, and the orientation set below makes the strip
            // horizontal.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context){

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvFace.setLayoutManager(layoutManager);
            holder.mRclvFace.setAdapter(adapter);
            // The count is the face list size, so 8 faces give "......已有8人学习".
            holder.mTvFaceNum.setText("......已有" + mStudyTypeLists.get(position).getFaceList().size() + "人学习");
        } else if(viewHolder instanceof CommentMyHolder) {
            // 评论位于详情条目之后，下标减一
            Glide.with(context).load(mStudyTypeLists.get(position).getStudyCommentLists().get(position - 1).getLogo()).transform(new GlideCircleTransform(context)).into(((CommentMyHolder) viewHolder).mIvFace);
            ((CommentMyHolder) viewHolder).mTvName.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position - 1).getStaff_name());
            ((CommentMyHolder) viewHolder).mTvContent.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position - 1).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // Each entry is one row, either a detail row or a comment row.
        return mStudyTypeLists.size();
    }

    static class WebInfoMyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        WebView wv;
        RecyclerView mRclvFace;
        TextView mTvFaceNum;
        TextView mTvAddComment;

        /**
         * Holds the detail-row views, including the nested avatar RecyclerView that gets a fresh
         * adapter on every bind.
         */
        public WebInfoMyHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            wv = (WebView) itemView.findViewById(R.id.wv);
            mRclvFace = (RecyclerView) itemView.findViewById(R.id.rclv_face);
            mTvFaceNum = (TextView) itemView.findViewById(R.id.tv_face_num);
            mTvAddComment = (TextView) itemView.findViewById(R.id.tv_add_comment);
        }
    }

    static class CommentMyHolder extends RecyclerView.ViewHolder {
        ImageView mIvFace;
        TextView mTvName;
        TextView mTvContent;

        /**
         * Same ids as the comment layout used by StudyCommentAdapter.
         */
        public CommentMyHolder(View itemView) {
            super(itemView);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
