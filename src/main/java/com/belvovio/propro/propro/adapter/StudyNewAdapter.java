/*
 * Binds a list of study entries and draws each one as either a single-image row or a multi-image
 * row with a picture grid, chosen by how many images the entry has. One adapter-wide click handler
 * serves row taps and both play buttons. Row taps get their position through the RecyclerView
 * captured in onAttachedToRecyclerView, while play buttons carry their bound position as a view
 * tag. Grid picture taps open ImagePreviewActivity with a shared-element transition started from
 * the host activity. Results reach callers through the two optional listener interfaces.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.List;

public class StudyNewAdapter extends RecyclerView.Adapter<StudyNewAdapter.MyHolder> implements View.OnClickListener {

    // 为 RecyclerView 设置点击监听
    private OnItemClickListener onItemClickListener;
    private Context context;
    private Activity activity;
    /**
     * Set while the adapter is attached and cleared on detach. onClick uses it to turn a row view
     * into an adapter position, so row taps depend on the adapter being attached.
     */
    private RecyclerView recyclerView;
    private List<StudyList> mStudyLists;
    private OnItemBtClickListener onItemBtClickListener;
    /**
     * Holds the last row index reported by a grid picture tap, which is passed on as the preview's
     * start_item_position.
     */
    private int itemPosition;

    public StudyNewAdapter(Context context, Activity activity, List<StudyList> mStudyLists) {
        this.context = context;
        this.activity = activity;
        this.mStudyLists = mStudyLists;
    }

    public interface OnItemClickListener {
        /**
         * id is the tapped entry's id, looked up at click time from the resolved position.
         */
        void onItemClick(RecyclerView parent, View view, int position, String id);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each row's root view gets this listener in onCreateViewHolder, so this branch runs when
        // that root carries the cv_item id.
        if (i == R.id.cv_item) {
            // The position is resolved at click time from the view, so it follows inserts and
            // removals made since the row was bound. NO_POSITION, returned when the view no longer
            // maps to an item, is ignored.
            int position = recyclerView.getChildAdapterPosition(v);
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, v, position, mStudyLists.get(position).getId());
            }
        } else if (i == R.id.tv_play || i == R.id.tv_play2) {
            // A play button carries the position stored by the last bind in its tag. The URL
            // handed to the listener is the entry's outer text.
            int position = (int) v.getTag();
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick(position, mStudyLists.get(position).getOuter_text());
            }
        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_study_list, parent, false);
        MyHolder holder = new MyHolder(view);
        // Listeners are attached once per holder rather than on every bind, and the position is
        // worked out later in onClick.
        view.setOnClickListener(this);
        holder.mTvPlay.setOnClickListener(this);
        holder.mTvPlay2.setOnClickListener(this);
        return holder;

    }


    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Exactly one image selects the single layout. Zero images, or two or more, select the
        // many layout, so an entry with no images still goes through the grid branch.
        if (mStudyLists.get(position).getImgs().size()==1){
            holder.mLlayOne.setVisibility(View.VISIBLE);
            holder.mLlayMany.setVisibility(View.GONE);
            holder.mTvPlay.setTag(position);
            holder.mTvTitle.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime.setText(mStudyLists.get(position).getCreate_time());
            // Only "0" and "1" change the status label. Any other value leaves whatever the
            // recycled view showed before.
            if (mStudyLists.get(position).getIs_study().equals("0")) {
                holder.mTvIsStudy.setText("未学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy.setText("已学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_1);
            }
            // Only the first image is loaded, center-cropped. The loading drawable shows until the
            // image arrives, and the failure drawable shows on error.
            Glide.with(context).load(mStudyLists.get(position).getImgs().get(0)).centerCrop()
                    .placeholder(R.drawable.img_loading).
                    error(R.drawable.img_loading_failed).
                    crossFade().into(holder.mIvImg);
        }else {
            holder.mLlayOne.setVisibility(View.GONE);
            holder.mLlayMany.setVisibility(View.VISIBLE);
            holder.mTvPlay2.setTag(position);
            holder.mTvTitle2.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime2.setText(mStudyLists.get(position).getCreate_time());
            if (mStudyLists.get(position).getIs_study().equals("0")) {
                holder.mTvIsStudy2.setText("未学习");
                holder.mTvIsStudy2.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy2.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy2.setText("已学习");
                holder.mTvIsStudy2.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy2.setBackgroundResource(R.drawable.bg_is_study_1);
            }
            // With no images the grid is hidden, while the many layout still shows the title, time
            // and status.
            if (mStudyLists.get(position).getImgs().size()==0){
                holder.mNGL.setVisibility(View.GONE);
            }else {
                List<String> imgList=new ArrayList<>();
                // More than three images are cut to the first three. For example, 5 images become
                // indices 0, 1 and 2, and 3 images are shown in full. subList is a view backed by the
                // bean's list, not a copy.
                if (mStudyLists.get(position).getImgs().size()>3){
                    imgList=mStudyLists.get(position).getImgs().subList(0,3);
                }else {
                    imgList=mStudyLists.get(position).getImgs();
                }
                holder.mNGL.setVisibility(View.VISIBLE);
                // A new listener is set on every bind. Inside it, newState becomes the preview's
                // start row, and position, which shadows the bound position, becomes the start
                // image.
                holder.mNGL.setListener(new OnItemPictureClickListener() {
                    // getTransitionName needs Lollipop, which is what this annotation marks.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onItemPictureClick(int newState, int position, String info, List<String> imgs, ImageView iv) {
                        itemPosition = newState;
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) imgs);
                        intent.putExtra("start_item_position", itemPosition);
                        intent.putExtra("start_item_image_position", position);
                        //两个参数 容器中的某一个元素View 和 对应元素的transitionName
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, iv, iv.getTransitionName());
                        // The transition options are built from the host activity and use iv's
                        // transition name for the shared element.
                        context.startActivity(intent, compat.toBundle());
                    }
                });
                // The grid gets its row position, the show-all flag turned off and its spacing
                // before the URLs are set. Here imgList holds at most three URLs.
                holder.mNGL.setItemPosition(position);
                holder.mNGL.setIsShowAll(false);
                holder.mNGL.setSpacing(5);
                holder.mNGL.setUrlList(imgList);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mStudyLists.size();
    }

    /**
     * Holds the views of both layouts, and the fields ending in 2 belong to the many-image layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvImg;
        TextView mTvTitle, mTvTime, mTvIsStudy, mTvPlay;
        NineGridTestLayout mNGL;
        TextView mTvTitle2, mTvTime2, mTvIsStudy2, mTvPlay2;
        LinearLayout mLlayOne,mLlayMany;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvImg = itemView.findViewById(R.id.iv_img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvIsStudy = itemView.findViewById(R.id.tv_is_study);
            mTvPlay = itemView.findViewById(R.id.tv_play);

            mNGL = itemView.findViewById(R.id.nineTestlayout);
            mTvTitle2 = itemView.findViewById(R.id.tv_title2);
            mTvTime2 = itemView.findViewById(R.id.tv_time2);
            mTvIsStudy2 = itemView.findViewById(R.id.tv_is_study2);
            mTvPlay2 = itemView.findViewById(R.id.tv_play2);
            mLlayOne=itemView.findViewById(R.id.llay_img_one);
            mLlayMany=itemView.findViewById(R.id.llay_img_many);
        }
    }

    public interface OnItemBtClickListener {
        void onItemClick(int position, String url);
    }

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Captures the RecyclerView that onClick needs to resolve row positions.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared on detach so the adapter no longer holds the view.
        this.recyclerView = null;
    }
}
