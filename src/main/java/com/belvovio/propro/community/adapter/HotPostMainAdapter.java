/*
 * Lists exchange posts as cards with a title, a relative creation time and a preview image, and
 * offers playback for video posts. onBindViewHolder decides from the file type whether the preview
 * is the file itself or a frame taken from a video, and shows the play icon for video. Two clicks
 * leave the list: the card opens ExchangeDetailActivity with the post id, and the play icon opens
 * JCVideoPlayActivity with the file URL. The post list and an inflater made once from the context
 * serve every row.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.PrecinctExchangeList;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeDetailActivity;
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HotPostMainAdapter extends RecyclerView.Adapter<HotPostMainAdapter.MyHolder> {

    private List<PrecinctExchangeList> mPrecinctExchangeLists = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public HotPostMainAdapter(Context context, List<PrecinctExchangeList> precinctExchangeLists
    ) {
        this.mPrecinctExchangeLists = precinctExchangeLists;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows reuse the item_health_tips layout, and MyHolder looks up the post views inside it.
        return new MyHolder(mInflater.inflate(R.layout.item_health_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvHealthTipsTitle.setText(mPrecinctExchangeLists.get(position).getTitle());
        // The raw createTime is passed through TimeIntervalUtil.getTimeInterval before it is
        // displayed.
        holder.mTvHealthTipsCreateTime.setText(TimeIntervalUtil.getTimeInterval(mPrecinctExchangeLists.get(position).getCreateTime()));

        //根据文件类型加载文件
        if (mPrecinctExchangeLists.get(position).getFileType().equals("0") || mPrecinctExchangeLists.get(position).getFileType().equals("1")) {
            //图片
            Glide.with(mContext)
                    .load(mPrecinctExchangeLists.get(position).getFile())
                    .asBitmap()
                    //用于设置加载过程的图片
                    .placeholder(R.drawable.img_loading)
                    //设置加载失败的图片
                    .error(R.drawable.icon_jkys_logo)
                    .into(holder.mRIvPost);
            // Types "0" and "1" are still images, so the play icon is hidden. This runs on every
            // image bind because the recycled holder may have shown a video post before.
            holder.mIvPlay.setVisibility(View.GONE);
        } else if (mPrecinctExchangeLists.get(position).getFileType().equals("2")) {
            //视频
            Glide.with(mContext)
                    .load(mPrecinctExchangeLists.get(position).getFile() + "?vframe/jpg/offset/1")
                    .asBitmap()
                    //用于设置加载过程的图片
                    .placeholder(R.drawable.img_loading)
                    //设置加载失败的图片
                    .error(R.drawable.icon_jkys_logo)
                    .into(holder.mRIvPost);
            // For type "2" the URL gets the vframe/jpg query appended, so a still frame is loaded
            // as the preview, and the play icon is shown so that the video can be started.
            holder.mIvPlay.setVisibility(View.VISIBLE);
        }

        // Card taps pass the post id under the "id" extra to ExchangeDetailActivity.
        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExchangeDetailActivity.class);
                intent.putExtra("id", mPrecinctExchangeLists.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        // The play icon passes the plain file URL, without the frame query, as "videoUrl". The
        // listener is attached on every row, but the icon is hidden for type "0" and "1" rows.
        holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JCVideoPlayActivity.class);
                intent.putExtra("videoUrl", mPrecinctExchangeLists.get(position).getFile());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPrecinctExchangeLists.size();
    }


    /**
     * Caches the post row's views. The preview is a RoundedImageView, which Glide loads into
     * directly.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvHealthTipsTitle;
        TextView mTvHealthTipsCreateTime;
        CardView mCvItems;
        TextView mTvPostReadNum;
        RoundedImageView mRIvPost;
        ImageView mIvPlay;

        public MyHolder(View view) {
            super(view);
            mTvHealthTipsTitle = (TextView) view.findViewById(R.id.tv_health_tip_title);
            mTvHealthTipsCreateTime = (TextView) view.findViewById(R.id.tv_health_tip_createtime);
            mCvItems = (CardView) view.findViewById(R.id.cv_item);
            mTvPostReadNum = (TextView) view.findViewById(R.id.tv_read_num);
            mRIvPost = (RoundedImageView) view.findViewById(R.id.iv_headimg);
            mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
        }
    }


}
