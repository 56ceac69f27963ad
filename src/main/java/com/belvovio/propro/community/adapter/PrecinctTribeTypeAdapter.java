/*
 * Fills a fixed list of eleven tribe categories. Each row gets an image, a title and a description
 * chosen by its position, plus an article count read from the caller's list at the same index.
 * Tapping a row opens TribeListActivity with a one-based type string and the title shown in that
 * row. MyHolder looks up the row views from item_precinct_tribe_type once per created row, so
 * binding only sets content.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择部落
 * */

public class PrecinctTribeTypeAdapter extends RecyclerView.Adapter<PrecinctTribeTypeAdapter.MyHolder>{

    /**
     * Kept so the row click listener can build the Intent and start the activity from it.
     */
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this default with the caller's list, so binding reads that list
     * directly rather than a copy.
     */
    private List<String> mNums = new ArrayList<>();

    public PrecinctTribeTypeAdapter(Context context, List<String> nums){
        this.context = context;
        this.mNums = nums;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public PrecinctTribeTypeAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType){
        MyHolder holder = new MyHolder(mLayoutInflater.inflate(R.layout.item_precinct_tribe_type, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position){
        //点击事件
        holder.mLlayItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the position it captured matches the
                // row currently shown.
                Intent intent = new Intent(context, TribeListActivity.class);
                // Converts the zero-based position to a one-based string. For example, position 3
                // gives 3 + 1 + "" = "4", because the int addition happens before the string
                // concatenation.
                intent.putExtra("type", position + 1 + "");
                // Reads the title back from the TextView, which holds the text the switch below
                // set for this position.
                intent.putExtra("title", holder.mTvTrideListTitle.getText().toString());
                context.startActivity(intent);
            }
        });

        // Each position from 0 to 10 has its own image, title and description. The image resource
        // numbers do not follow position order: position 3 uses img_tribe_list_5 and position 10
        // uses img_tribe_list_4.
        switch (position){
            case 0:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_1);
                holder.mTvTrideListTitle.setText("热点事件");
                holder.mTvTrideListDetail.setText("最新最热的社会新闻");
                break;
            case 1:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_2);
                holder.mTvTrideListTitle.setText("人生哲理");
                holder.mTvTrideListDetail.setText("据说，大多数人早起都要到这里喝一碗鸡汤，才能坚持下去！");
                break;
            case 2:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_3);
                holder.mTvTrideListTitle.setText("好物分享");
                holder.mTvTrideListDetail.setText("在这里和大家一起分享收藏的宝贝");
                break;
            case 3:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_5);
                holder.mTvTrideListTitle.setText("财经要闻");
                holder.mTvTrideListDetail.setText("这里有最新财经新闻和财经理财热点！");
                break;
            case 4:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_6);
                holder.mTvTrideListTitle.setText("军事要闻");
                holder.mTvTrideListDetail.setText("关注全球军情、中国国防建设，弘扬军旅文化，展现军旅情怀。");
                break;
            case 5:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_7);
                holder.mTvTrideListTitle.setText("前沿科技");
                holder.mTvTrideListDetail.setText("最新技术研究、前沿科技探索、科技界新闻");
                break;
            case 6:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_8);
                holder.mTvTrideListTitle.setText("内涵搞笑");
                holder.mTvTrideListDetail.setText("一本正经地说段子，就看你点不点赞！");
                break;
            case 7:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_9);
                holder.mTvTrideListTitle.setText("奇闻异事");
                holder.mTvTrideListDetail.setText("每一个奇奇怪怪的世界奇闻怪事背后，都有一个不可思议的真相...");
                break;
            case 8:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_10);
                holder.mTvTrideListTitle.setText("体育新闻");
                holder.mTvTrideListDetail.setText("青春，就要燃起来！");
                break;
            case 9:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_11);
                holder.mTvTrideListTitle.setText("电影资讯");
                holder.mTvTrideListDetail.setText("你的生活，又何尝不是一个个电影碎片拼凑而成？");
                break;
            case 10:
                holder.mIvTribeImg.setBackgroundResource(R.drawable.img_tribe_list_4);
                holder.mTvTrideListTitle.setText("职场经验");
                holder.mTvTrideListDetail.setText("职场经验、工作分享");
                break;
        }
        // mNums must hold at least eleven entries. getItemCount reports 11, and get(position)
        // throws IndexOutOfBoundsException on a shorter list.
        holder.mTvTrideListArticleNum.setText(mNums.get(position));
    }

    @Override
    public int getItemCount(){
        // Fixed at 11 to match switch cases 0 to 10; the size of mNums does not change it.
        return 11;
    }

    //自定义ViewHolder的类
    public static class MyHolder extends RecyclerView.ViewHolder{
        ImageView mIvTribeImg;
        TextView mTvTrideListTitle;
        TextView mTvTrideListDetail;
        TextView mTvTrideListArticleNum;
        LinearLayout mLlayItems;

        /**
         * Each child view is looked up once when the row is created, so onBindViewHolder reuses
         * these references without searching the view tree.
         */
        public MyHolder(View itemView){
            super(itemView);
            mIvTribeImg = (ImageView) itemView.findViewById(R.id.iv_tribe_list);
            mTvTrideListTitle = (TextView) itemView.findViewById(R.id.tv_tribe_list_title);
            mTvTrideListDetail = (TextView) itemView.findViewById(R.id.tv_tribe_list_detail);
            mTvTrideListArticleNum = (TextView) itemView.findViewById(R.id.tv_article_num);
            mLlayItems = (LinearLayout) itemView.findViewById(R.id.llay_item);
        }
    }
}
