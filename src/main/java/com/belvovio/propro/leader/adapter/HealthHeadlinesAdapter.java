/*
 * Fills a RecyclerView with StudyList items, showing each row in either a single-image layout or a
 * multi-image layout depending on how many images it has. One adapter instance is the click
 * listener for every row card and both play buttons. onClick tells these apart by view id, getting
 * a card's position from the attached RecyclerView and a button's position from a tag set during
 * binding. Card clicks report the item's id and play clicks report its outer text. Picture taps in
 * the grid open ImagePreviewActivity with a shared-element transition.
 */
package com.belvovio.propro.leader.adapter;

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
import com.belvovio.propro.leader.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.leader.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthHeadlinesAdapter extends RecyclerView.Adapter<HealthHeadlinesAdapter.MyHolder> implements View.OnClickListener{

    private Context context;
    private Activity activity;
    private List<StudyList> mStudyLists;
    private OnItemClickListener onItemClickListener;
    private OnItemBtClickListener onItemBtClickListener;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onClick needs it to turn a clicked
     * card into an adapter position.
     */
    private RecyclerView recyclerView;


    public HealthHeadlinesAdapter(Context context, Activity activity, List<StudyList> mStudyLists) {
        this.context = context;
        this.activity = activity;
        this.mStudyLists = mStudyLists;
    }

    @Override
    public void onClick(View v) {
        // The listener is registered on each inflated root view, so this branch runs only when
        // that root has the cv_item id. A view that is no longer bound gives NO_POSITION and is
        // ignored.
        if (v.getId()==R.id.cv_item){
            int itemPosition =recyclerView.getChildAdapterPosition(v);
            if (itemPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(recyclerView, v, itemPosition,mStudyLists.get(itemPosition).getId());
            }
        }else if (v.getId()==R.id.tv_play||v.getId()==R.id.tv_play2){
            // Play buttons carry their row position as an Integer tag written in onBindViewHolder,
            // which is unboxed here.
            int position = (int) v.getTag();
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick(position,mStudyLists.get(position).getOuter_text());
            }
        }
    }


    /**
     * RecyclerView的ViewHolder，主要是减少findViewById 被调用
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        /**
         * Views of the single-image layout.
         */
        CardView mCvItem;
        ImageView mIvImg;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvIsStudy;
        TextView mTvPlay;

        /**
         * Views of the multi-image layout, whose pictures go into the grid view.
         */
        NineGridTestLayout mNGL;
        TextView mTvTitle2;
        TextView mTvTime2;
        TextView mTvIsStudy2;
        TextView mTvPlay2;

        /**
         * Containers switched so that only one of the two layouts is visible in a row.
         */
        LinearLayout mLlayOne;
        LinearLayout mLlayMany;

        /**
         * Play rows, hidden on every bind.
         */
        LinearLayout mLlayPlay1;
        LinearLayout mLlayPlay2;

        public MyHolder(View itemView) {
            super(itemView);


            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mIvImg = (ImageView) itemView.findViewById(R.id.iv_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvIsStudy = (TextView) itemView.findViewById(R.id.tv_is_study);
            mTvPlay = (TextView) itemView.findViewById(R.id.tv_play);

            mNGL = (NineGridTestLayout) itemView.findViewById(R.id.nineTestlayout);
            mTvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
            mTvTime2 = (TextView) itemView.findViewById(R.id.tv_time2);
            mTvIsStudy2 = (TextView) itemView.findViewById(R.id.tv_is_study2);
            mTvPlay2 = (TextView) itemView.findViewById(R.id.tv_play2);

            mLlayOne= (LinearLayout) itemView.findViewById(R.id.llay_img_one);
            mLlayMany = (LinearLayout) itemView.findViewById(R.id.llay_img_many);
            mLlayPlay1= (LinearLayout) itemView.findViewById(R.id.llay_play_1);
            mLlayPlay2 = (LinearLayout) itemView.findViewById(R.id.llay_play_2);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One adapter instance is the click listener for every row and both play buttons, so
        // onClick has to tell them apart by view id.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_leader_heath_headlines_list, parent, false);
        final MyHolder holder = new MyHolder(view);

        view.setOnClickListener(this);
        holder.mTvPlay.setOnClickListener(this);
        holder.mTvPlay2.setOnClickListener(this);

        return holder;
    }

    /**
     * 列表显示
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Both play rows are hidden on every bind, so a recycled holder never shows them.
        holder.mLlayPlay1.setVisibility(View.GONE);
        holder.mLlayPlay2.setVisibility(View.GONE);

        // Exactly one image selects the single-image layout; zero images, or two or more, select
        // the multi-image layout.
        if(mStudyLists.get(position).getImgs().size()==1){
            holder.mLlayOne.setVisibility(View.VISIBLE);
            holder.mLlayMany.setVisibility(View.GONE);

            // The tag is rewritten on each bind so a recycled button reports its current position.
            holder.mTvPlay.setTag(position);

            //赋值
            holder.mTvTitle.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime.setText(mStudyLists.get(position).getCreate_time());

            //是否学习
            if (mStudyLists.get(position).getIs_study().equals("0")) {
                // Value "0" gives the not-studied label with its color and background; "1" below
                // gives the studied style.
                holder.mTvIsStudy.setText("未学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy.setText("已学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_1);
            }

            // Loads the only image as a bitmap, using the same drawable while it loads and when
            // loading fails.
            Glide.with(context).load(mStudyLists.get(position).getImgs().get(0)).asBitmap().placeholder(R.drawable.order_food_menu_no_img).error(R.drawable.order_food_menu_no_img).into(holder.mIvImg);

        }else {
            holder.mLlayOne.setVisibility(View.GONE);
            holder.mLlayMany.setVisibility(View.VISIBLE);

            holder.mTvPlay2.setTag(position);

            //赋值
            holder.mTvTitle2.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime2.setText(mStudyLists.get(position).getCreate_time());

            //是否学习
            if (mStudyLists.get(position).getIs_study().equals("0")) {
                holder.mTvIsStudy2.setText("未学习");
                holder.mTvIsStudy2.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy2.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy2.setText("已学习");
                holder.mTvIsStudy2.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy2.setBackgroundResource(R.drawable.bg_is_study_1);
            }

            // With no images the grid is hidden and only the text fields show.
            if (mStudyLists.get(position).getImgs().size() == 0) {
                holder.mNGL.setVisibility(View.GONE);
            } else {
                List<String> urlList = new ArrayList<>();
                // 最多显示3张图片
                if (mStudyLists.get(position).getImgs().size()>3){
                    // More than three images are cut to the first three: five images give
                    // subList(0, 3), a view of items 0 to 2 backed by the item's own list.
                    urlList = mStudyLists.get(position).getImgs().subList(0,3);
                }else {
                    urlList = mStudyLists.get(position).getImgs();
                }

                holder.mNGL.setVisibility(View.VISIBLE);
                // A new listener is set on every bind, so a tap opens the preview for the row that
                // is bound now.
                holder.mNGL.setListener(new OnItemPictureClickListener() {
                    // Needed because getTransitionName and scene transitions require API 21.
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onItemPictureClick(int itemPosition, int imagePosition, String url, List<String> urlList, ImageView imageView) {
                        // The tapped row position is kept in the adapter field and passed to the
                        // preview together with the tapped image index and the URL list.
                        HealthHeadlinesAdapter.this.itemPosition = itemPosition;
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                        intent.putExtra("start_item_position", HealthHeadlinesAdapter.this.itemPosition);
                        intent.putExtra("start_item_image_position", imagePosition);

                        // The tapped ImageView is the shared element, matched by its transition
                        // name.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                        context.startActivity(intent, options.toBundle());
                    }
                });

                // Row position, spacing and show-all are set on the grid before the URL list is
                // given to it.
                holder.mNGL.setItemPosition(position);
                holder.mNGL.setIsShowAll(false);
                holder.mNGL.setSpacing(5);
                holder.mNGL.setUrlList(urlList);
            }

        }

    }

    /**
     * Last row whose grid picture was tapped; only the grid listener writes it.
     */
    private int itemPosition;


    /**
     * Receives the tapped card's position and the id of that StudyList item.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View view, int position, String commentId);
    }

    /**
     * Receives the play button's row position and that item's outer text.
     */
    public interface OnItemBtClickListener{
        void onItemClick(int position, String url);
    }

    /**
     * 获取数据长度
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter holds by reference, not as
        // a copy.
        return mStudyLists.size();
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
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

}
