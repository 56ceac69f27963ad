/*
 * Binds a detail screen's list in which row 0 is the article header and later rows are comments.
 * Every row inflates the same layout with two sections, and each item's type picks which section
 * shows. The adapter shares the caller's list by reference, so addCommentListRefushData and
 * loadMoreData change it in place and then rebind everything. Every row's add-comment view reports
 * to one adapter-wide click handler, which forwards a bare callback that carries no position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StudyTypeList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class StudyDetailWebInfoNewAdapter extends RecyclerView.Adapter<StudyDetailWebInfoNewAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<StudyTypeList> mStudyTypeLists;
    private OnItemBtClickListener onItemBtClickListener;

    public StudyDetailWebInfoNewAdapter(Context context, List<StudyTypeList> mStudyTypeLists) {
        this.context = context;
        this.mStudyTypeLists = mStudyTypeLists;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_add_comment) {
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick();
            }
        }
    }

    /**
     * Keeps only the current first item, the header, and replaces everything after it with the
     * given list. The list must hold at least one item or get(0) throws. For example, a header
     * with 5 comments, given 3 new comments, ends with 4 items.
     */
    public void addCommentListRefushData(List<StudyTypeList> list) {
        StudyTypeList mStudyTypeBasic=mStudyTypeLists.get(0);
        mStudyTypeLists.clear();
        mStudyTypeLists.add(mStudyTypeBasic);
        mStudyTypeLists.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end without touching existing items and then rebinds the whole list. The logs
     * print the old and new sizes and then each item's type.
     */
    public void loadMoreData(List<StudyTypeList> list) {
        int oldSize;
        oldSize = mStudyTypeLists.size();
        mStudyTypeLists.addAll(list);
        Log.e("studyssss",oldSize+"//"+mStudyTypeLists.size());
        notifyDataSetChanged();
        for (int i = 0; i < mStudyTypeLists.size(); i++) {
            Log.e("studyssss",i+".."+mStudyTypeLists.get(i).getType());
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_detail, parent, false);
        MyHolder myHolder = new MyHolder(view);
        myHolder.mTvAddComment.setOnClickListener(this);
        return myHolder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Type 0 shows the info section and type 1 the comment section. Any other type leaves both
        // sections as the recycled view last had them.
        if (mStudyTypeLists.get(position).getType() == 0) {
            holder.mLlayInfo.setVisibility(View.VISIBLE);
            holder.mLlayComment.setVisibility(View.GONE);
        } else if (mStudyTypeLists.get(position).getType() == 1) {
            holder.mLlayInfo.setVisibility(View.GONE);
            holder.mLlayComment.setVisibility(View.VISIBLE);
        }
        // Row 0 always binds header data, whatever its type. Because position is 0 here, it reads
        // the first study info entry.
        if (position == 0) {
            holder.mTvTitle.setText(mStudyTypeLists.get(position).getStudyInfos().get(position).getTitle());
            holder.mTvTime.setText("发布于 " + mStudyTypeLists.get(position).getStudyInfos().get(position).getCreate_time());
            // The content is loaded as an HTML string with no base URL.
            holder.wv.loadDataWithBaseURL(null, mStudyTypeLists.get(position).getStudyInfos().get(position).getContent(), "text/html", "UTF-8", null);
            StudyDetailFaceAdapter mStudyDetailFaceAdapter=new StudyDetailFaceAdapter(context,mStudyTypeLists.get(position).getFaceList());
            // The face strip scrolls horizontally, and vertical scrolling is switched off on its
            // layout manager. A new manager and a new adapter are built on every bind of row 0.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context){

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvFace.setLayoutManager(layoutManager);
            holder.mRclvFace.setAdapter(mStudyDetailFaceAdapter);
            holder.mTvFaceNum.setText("......已有"+mStudyTypeLists.get(position).getFaceList().size()+"人学习");
        } else  {
            // Row n reads comment n-1 from its own item's comment list, so row 1 takes index 0.
            // The avatar is loaded through the circle transform.
            Glide.with(context).load(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
            holder.mTvName.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getStaff_name());
            holder.mTvContent.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return mStudyTypeLists.size();
    }

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    public interface OnItemBtClickListener {
        void onItemClick();
    }

    /**
     * Holds the views of both sections, because every row inflates both and onBindViewHolder only
     * toggles which one is visible.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvAddComment;
        WebView wv;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvFaceNum;
        RecyclerView mRclvFace;
        ImageView mIvFace;
        TextView mTvName,mTvContent;
        LinearLayout mLlayInfo,mLlayComment;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            wv = itemView.findViewById(R.id.wv);
            mRclvFace = itemView.findViewById(R.id.rclv_face);
            mTvFaceNum = itemView.findViewById(R.id.tv_face_num);
            mTvAddComment = itemView.findViewById(R.id.tv_add_comment);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvContent = itemView.findViewById(R.id.tv_comment);
            mLlayInfo=itemView.findViewById(R.id.llay_info);
            mLlayComment=itemView.findViewById(R.id.llay_comment);
        }

    }
}
