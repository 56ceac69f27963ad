/*
 * Feeds a RecyclerView of study entries, picking a row layout from each entry's image count and
 * binding title, time, study status and pictures into it. getItemViewType turns the image count
 * into a type, and onCreateViewHolder inflates either the single-image layout or the grid layout.
 * It also registers this adapter as click handler on the row root and on its play view, and
 * onBindViewHolder then fills the matching holder. Clicks return to onClick, which maps them to a
 * list position and hands the entry's id or outer text to the two optional listeners, while a
 * tapped grid picture opens ImagePreviewActivity with a shared-element transition.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.StudyList;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;

import java.util.ArrayList;
import java.util.List;

public class StudyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Used for inflating, resources, Glide and starting the preview activity.
     */
    private Context context;
    /**
     * Needed only as the source activity of the scene transition.
     */
    private Activity activity;
    /**
     * Written by the picture-click callback and passed on as the preview's start item position.
     */
    private int itemPosition;
    /**
     * Read directly by every count, type and bind call, so whoever changes it must notify the
     * adapter.
     */
    private List<StudyList> mStudyLists;

    /**
     * Optional; gets play-view taps with the row position and that entry's outer text.
     */
    private OnItemBtClickListener onItemBtClickListener;
    public interface OnItemBtClickListener{
        void onItemClick(int position, String url);
    }
    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    /**
     * Optional; gets whole-row taps with the row position and the entry's id.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Held only while attached so onClick can map a clicked row view back to its adapter position;
     * it is null after detach.
     */
    private RecyclerView recyclerView;

    //重写onAttachedToRecyclerView和onDetachedFromRecyclerView方法可以更方便的获取到RecyclerView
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

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String id); // parent = recyclerView父容器，view = 子项的view，position 子项的位置，id = 子项的id
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public StudyAdapter(Context context, Activity activity, List<StudyList> mStudyLists) {
        this.context = context;
        this.activity = activity;
        this.mStudyLists = mStudyLists;
    }

    @Override
    public void onClick(View view) {
        // Row roots and play views share this handler and are told apart by view id, so a row tap
        // is handled only when the row root's id is cv_item.
        if (view.getId() == R.id.cv_item) {
            //通过getChildAdapterPosition()重新获取position
            int  position = recyclerView.getChildAdapterPosition(view);
            // getChildAdapterPosition gives NO_POSITION for a row being removed or not yet laid
            // out, and such taps are dropped instead of indexing the list with -1.
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, view , position, mStudyLists.get(position).getId());
            }
        } else if (view.getId() == R.id.tv_play) {
            // The play view has no link to its row, so its position comes from the Integer tag
            // written on each bind.
            int  position = (int) view.getTag();
            if (onItemBtClickListener != null) {
                onItemBtClickListener.onItemClick(position, mStudyLists.get(position).getOuter_text());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 2 share the grid layout; the binder hides the grid for type 0 and fills it
        // for type 2.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_img2many, parent, false);
            MyHolder2Many holder = new MyHolder2Many(view);
            view.setOnClickListener(this);
            holder.mTvPlay.setOnClickListener(this);
            return holder;
        } else if (viewType == 1) { //单张图片
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_img2one, parent, false);
            MyHolder2One holder = new MyHolder2One(view);
            //注册点击事件
            view.setOnClickListener(this);
            holder.mTvPlay.setOnClickListener(this);
            return holder;
        } else if (viewType == 2) { //多张图片
            View view = LayoutInflater.from(context).inflate(R.layout.item_study_img2many, parent, false);
            MyHolder2Many holder = new MyHolder2Many(view);
            view.setOnClickListener(this);
            holder.mTvPlay.setOnClickListener(this);
            return holder;
        }
        // Not reached for types from getItemViewType, which returns only 0, 1 or 2.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 images give type 0, exactly 1 gives type 1, and 2 or more give type 2; for example 5
        // images give type 2.
        if (mStudyLists.get(position).getImgs().size() == 0) {
            return 0;
        } else if (mStudyLists.get(position).getImgs().size() == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof MyHolder2One) {
            MyHolder2One holder = (MyHolder2One) viewHolder;

            // Rebinding a recycled holder overwrites the tag with the new position.
            holder.mTvPlay.setTag(position);
            holder.mTvTitle.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime.setText(mStudyLists.get(position).getCreate_time());

            //设置学习状态
            if(mStudyLists.get(position).getIs_study().equals("0")) {
                // "0" sets the not-studied text, colour and background and "1" the studied ones;
                // any other value leaves the badge as the layout or an earlier binding left it.
                holder.mTvIsStudy.setText("未学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy.setText("已学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_1);
            }
            // Type 1 guarantees exactly one image, so index 0 exists; the loading drawable shows
            // until it arrives and the failure drawable shows if it fails.
            Glide.with(context)
                    .load(mStudyLists.get(position).getImgs().get(0))
                    .centerCrop()
                    .placeholder(R.drawable.img_loading) //设置占位图
                    .error(R.drawable.img_loading_failed)
                    .crossFade()
                    .into(holder.mIvImg);
        } else if (viewHolder instanceof MyHolder2Many) { //无图片或多张图片
            MyHolder2Many holder = (MyHolder2Many) viewHolder;

            holder.mTvPlay.setTag(position);
            holder.mTvTitle.setText(mStudyLists.get(position).getTitle());
            holder.mTvTime.setText(mStudyLists.get(position).getCreate_time());

            //设置学习状态
            if(mStudyLists.get(position).getIs_study().equals("0")) {
                holder.mTvIsStudy.setText("未学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_0));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_0);
            } else if (mStudyLists.get(position).getIs_study().equals("1")) {
                holder.mTvIsStudy.setText("已学习");
                holder.mTvIsStudy.setTextColor(context.getResources().getColor(R.color.is_study_1));
                holder.mTvIsStudy.setBackgroundResource(R.drawable.bg_is_study_1);
            }

            //加载主题图片
            if (mStudyLists.get(position).getImgs().size() == 0) {
                holder.mNGL.setVisibility(View.GONE);
            } else {
                // This empty list is replaced in both branches below.
                List<String> imgs = new ArrayList<>();
                //只显示三张
                if (mStudyLists.get(position).getImgs().size() > 3) {
                    // subList gives a view of the first three, so an entry with 5 images shows
                    // indexes 0 to 2 while its own list stays whole.
                    imgs = mStudyLists.get(position).getImgs().subList(0, 3);
                } else {
                    imgs = mStudyLists.get(position).getImgs();
                }
                holder.mNGL.setVisibility(View.VISIBLE);
                holder.mNGL.setListener(new OnItemPictureClickListener() {
                    // getTransitionName below needs API 21.
                    @RequiresApi(api = 21)
                    @Override
                    public void onItemPictureClick(int parentPosition, int position, String imgUrl, List<String> urlList, ImageView imageView) {
                        // parentPosition第几条item上传的图片
                        // position point view几上传的图片
                        // imgUrl 点击的imgUrl
                        // urlList 图片imglist
                        // imageView 点击的imageView
                        itemPosition = parentPosition;
                        // The preview gets the url list from the grid, the row it came from and
                        // the tapped picture's index.
                        Intent intent = new Intent(context, ImagePreviewActivity.class);
                        intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
                        intent.putExtra("start_item_position", itemPosition);
                        intent.putExtra("start_item_image_position", position);

                        // The tapped ImageView becomes the shared element under its transition
                        // name, so the picture animates into the preview.
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, imageView.getTransitionName());
                        context.startActivity(intent, optionsCompat.toBundle());
                    }
                });
                holder.mNGL.setItemPosition(position);
                holder.mNGL.setIsShowAll(false);
                holder.mNGL.setSpacing(5);
                holder.mNGL.setUrlList(imgs);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry.
        return mStudyLists.size();
    }

    //单图
    static class MyHolder2One extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvImg;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvIsStudy;
        TextView mTvPlay;
        /**
         * Views are looked up once here so each bind reuses them.
         */
        public MyHolder2One(View itemView) {
            super(itemView);
            mCvItem  = (CardView) itemView.findViewById(R.id.cv_item);
            mIvImg  = (ImageView) itemView.findViewById(R.id.iv_img);
            mTvTitle  = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvIsStudy  = (TextView) itemView.findViewById(R.id.tv_is_study);
            mTvPlay  = (TextView) itemView.findViewById(R.id.tv_play);
        }
    }

    //无图或多图
    static class MyHolder2Many extends RecyclerView.ViewHolder {
        CardView mCvItem;
        NineGridTestLayout mNGL;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvIsStudy;
        TextView mTvPlay;
        /**
         * Same ids as the single-image holder, with the grid in place of the ImageView.
         */
        public MyHolder2Many(View itemView) {
            super(itemView);
            mCvItem  = (CardView) itemView.findViewById(R.id.cv_item);
            mNGL  = (NineGridTestLayout) itemView.findViewById(R.id.nineTestlayout);
            mTvTitle  = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvIsStudy  = (TextView) itemView.findViewById(R.id.tv_is_study);
            mTvPlay  = (TextView) itemView.findViewById(R.id.tv_play);
        }
    }
}
