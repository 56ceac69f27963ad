/*
 * Shows one health headline article in a RecyclerView whose first row holds the article (title,
 * publish time, HTML body in a WebView, and a horizontal strip of learner faces with their count)
 * and whose later rows each show one comment (avatar, name, text). Every row inflates the same
 * layout, and onBindViewHolder shows or hides its sections according to mType and each element's
 * getType(). The list is shared with the caller by reference, and addCommentListRefushData and
 * loadMoreData change it in place before a full refresh. Taps on a row's add-comment view go to
 * the adapter's onClick, which passes them on to the registered OnItemBtClickListener.
 */
package com.belvovio.propro.leader.adapter;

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
import com.belvovio.propro.propro.adapter.StudyDetailFaceAdapter;
import com.belvovio.propro.propro.bean.StudyTypeList;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

/**
 * 类描述 : 健康头条详情
 */

public class HealthHeadlinesDetailWebInfoAdapter extends RecyclerView.Adapter<HealthHeadlinesDetailWebInfoAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter's list are the same
     * object.
     */
    private List<StudyTypeList> mStudyTypeLists;
    /**
     * "0" shows only the info section on every row, "1" picks the info or comment section per
     * element type; the constructor always replaces this default, and a null value passed in makes
     * onBindViewHolder throw.
     */
    private String mType = "0";

    public HealthHeadlinesDetailWebInfoAdapter(Context context, List<StudyTypeList> mList, String mType) {
        this.context = context;
        this.mStudyTypeLists = mList;
        this.mType = mType;
    }

    @Override
    public void onClick(View v) {
        // Only the add-comment view is registered with this listener in onCreateViewHolder; when
        // no listener has been set, the click is ignored.
        if (v.getId() == R.id.tv_add_comment) {
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick();
            }
        }
    }

    /**
     * Keeps element 0 (the article entry) and replaces everything after it with mList, e.g. [info,
     * c1, c2] with mList [c3] becomes [info, c3]; an empty list throws on get(0).
     */
    public void addCommentListRefushData(List<StudyTypeList> mList) {
        StudyTypeList mStudyInfoList = mStudyTypeLists.get(0);
        mStudyTypeLists.clear();
        mStudyTypeLists.add(mStudyInfoList);
        mStudyTypeLists.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing elements without removing any; p, the size before appending, is
     * only used in the log line, and the loop only logs each element's type.
     */
    public void loadMoreData( List<StudyTypeList> mStudyTypeListss){
        int p = mStudyTypeLists.size();
        mStudyTypeLists.addAll(mStudyTypeListss);
        Log.e("studyssss",p+"//"+mStudyTypeLists.size());
        notifyDataSetChanged();
        for (int i = 0; i < mStudyTypeLists.size(); i++) {
            Log.e("studyssss",i+".."+ mStudyTypeLists.get(i).getType());
        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_study_detail, parent, false);
        MyHolder myHolder = new MyHolder(itemView);
        // The adapter itself is the single click listener shared by every row's add-comment view.
        myHolder.mTvAddComment.setOnClickListener(this);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Mode "0" hides the comment, study and comment-title blocks and both divider views, so
        // only the article section is visible.
        if (mType.equals("0")) {//默认先显示详情
            holder.mLlayInfo.setVisibility(View.VISIBLE);
            holder.mLlayComment.setVisibility(View.GONE);
            holder.mLlayStudy.setVisibility(View.GONE);
            holder.mLlayCommentTitle.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
            holder.view2.setVisibility(View.GONE);
        } else if (mType.equals("1")) {
            // In mode "1", any type other than 0 or 1 leaves both sections as the recycled holder
            // last had them, and the study, title and divider views are not touched.
            if (mStudyTypeLists.get(position).getType() == 0){
                holder.mLlayInfo.setVisibility(View.VISIBLE);
                holder.mLlayComment.setVisibility(View.GONE);
            }else if (mStudyTypeLists.get(position).getType() == 1){
                holder.mLlayInfo.setVisibility(View.GONE);
                holder.mLlayComment.setVisibility(View.VISIBLE);
            }
        }
        // Position is 0 in this branch, so the article data comes from element 0's study info list
        // at index 0.
        if (position == 0) {//第一条显示信息
            holder.mTvTitle.setText(mStudyTypeLists.get(position).getStudyInfos().get(position).getTitle());
            holder.mTvTime.setText("发布于 " + mStudyTypeLists.get(position).getStudyInfos().get(position).getCreate_time());
            // A null base URL and the text/html type make the WebView render the content string as
            // an HTML document encoded in UTF-8.
            holder.wv.loadDataWithBaseURL(null, mStudyTypeLists.get(position).getStudyInfos().get(position).getContent(), "text/html", "UTF-8", null);
            StudyDetailFaceAdapter mStudyDetailFaceAdapter = new StudyDetailFaceAdapter(context, mStudyTypeLists.get(position).getFaceList());
            // Vertical scrolling is disabled so the horizontal face strip never takes vertical
            // drags from the outer list; a new adapter and layout manager are built on every bind
            // of row 0.
            LinearLayoutManager mLlmManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mLlmManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mRclvFace.setLayoutManager(mLlmManager);
            holder.mRclvFace.setAdapter(mStudyDetailFaceAdapter);
            // The count is the size of the face list, e.g. five faces gives "......已有5人学习".
            holder.mTvFaceNum.setText("......" + "已有" + mStudyTypeLists.get(position).getFaceList().size() + "人学习");
        } else {
            // Comment rows read the comment list of the element at this position, at index
            // position-1, e.g. row 2 reads index 1, so that list must hold at least position
            // entries.
            Glide.with(context).load(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getLogo())
                    .transform(new GlideCircleTransform(context)).into(holder.mIvFace);
            holder.mTvName.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getStaff_name());
            holder.mTvContent.setText(mStudyTypeLists.get(position).getStudyCommentLists().get(position-1).getContent());
        }
    }

    @Override
    public int getItemCount() {
        return mStudyTypeLists.size();
    }

    /**
     * Looks up every view once by id so that binding does not search the layout again.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, mTvTime, mTvFaceNum, mTvAddComment,mTvName,mTvContent;
        WebView wv;
        ImageView mIvFace;
        RecyclerView mRclvFace;
        LinearLayout mLlayInfo,mLlayComment,mLlayStudy,mLlayCommentTitle;
        View view,view2;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            wv = (WebView) itemView.findViewById(R.id.wv);
            mRclvFace = (RecyclerView) itemView.findViewById(R.id.rclv_face);
            mTvFaceNum = (TextView) itemView.findViewById(R.id.tv_face_num);

            mTvAddComment = (TextView) itemView.findViewById(R.id.tv_add_comment);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_comment);
            mLlayInfo = (LinearLayout) itemView.findViewById(R.id.llay_info);
            mLlayComment = (LinearLayout) itemView.findViewById(R.id.llay_comment);
            mLlayStudy = (LinearLayout) itemView.findViewById(R.id.llay_study);
            mLlayCommentTitle = (LinearLayout) itemView.findViewById(R.id.llay_comment_title);
            view = itemView.findViewById(R.id.view);
            view2 = itemView.findViewById(R.id.view2);
        }
    }

    /**
     * Null until setOnItemBtClickListener is called; onClick checks for null before calling it.
     */
    private OnItemBtClickListener onItemBtClickListener;

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    public interface OnItemBtClickListener {
        void onItemClick();
    }

}
