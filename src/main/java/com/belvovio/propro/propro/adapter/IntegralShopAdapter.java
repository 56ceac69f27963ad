/*
 * Shows integral shop items as cards with a picture, name and required integral, and passes taps
 * to an optional listener. Every inflated item view uses the adapter as its click listener.
 * onClick asks the RecyclerView saved in onAttachedToRecyclerView for the tapped view's current
 * position and hands the list entry at that position to the OnItemClickListener. The saved
 * RecyclerView is cleared in onDetachedFromRecyclerView.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.IntegralShopList;

import java.util.List;

// 积分商城适配器
public class IntegralShopAdapter extends RecyclerView.Adapter<IntegralShopAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Present only between attach and detach; onClick needs it to find the position of a clicked
     * view.
     */
    private RecyclerView recyclerView;
    private List<IntegralShopList> mIntegralShopLists;
    private OnItemClickListener onItemClickListener;

    public IntegralShopAdapter(Context context, List<IntegralShopList> integralShopLists) {
        this.context = context;
        mIntegralShopLists = integralShopLists;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        // The listener is called only when one is set and the view still maps to an item, since
        // NO_POSITION would index the list out of range.
        if (onItemClickListener != null && itemPosition != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, v, itemPosition,
                    mIntegralShopLists.get(itemPosition));
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_shop,
                parent, false);
        // Setting the adapter as listener once per created view covers every later rebind of that
        // view.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The loading drawable shows while the picture loads, the failure drawable replaces it on
        // error, and centerCrop makes the picture fill the view.
        Glide.with(context)
                .load(mIntegralShopLists.get(position).getShopPicture())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIvImg);
        // 名字
        holder.mTvName.setText(mIntegralShopLists.get(position).getShopName());
        // 兑换所需积分
        holder.mTvIntegral.setText(mIntegralShopLists.get(position).getIntegration());
    }

    @Override
    public int getItemCount() {
        return mIntegralShopLists.size();
    }

    /**
     * Can be called at any time: a later call replaces the earlier listener, and null stops taps
     * from being reported.
     */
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

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_integral)
        TextView mTvIntegral;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 被点击事件监听回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int itemPosition,
                         IntegralShopList integralShopList);
    }
}
