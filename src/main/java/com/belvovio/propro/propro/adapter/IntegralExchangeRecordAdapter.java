/*
 * Shows exchange records as cards with a picture, exchange time, title, status badge, code and
 * integral cost, and reports taps to an optional listener. Each inflated item view gets the
 * adapter itself as its click listener. onClick maps the tapped view back to its adapter position
 * through the RecyclerView stored in onAttachedToRecyclerView, then passes the record at that
 * position to the OnItemClickListener. The RecyclerView reference is set on attach and cleared on
 * detach, so click handling relies on the adapter being attached.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.IntegralExchangeRecordList;

import java.util.List;

// 兑换记录适配器
public class IntegralExchangeRecordAdapter extends RecyclerView.Adapter<IntegralExchangeRecordAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Set only while the adapter is attached; onClick uses it to turn a clicked item view into an
     * adapter position.
     */
    private RecyclerView recyclerView;
    private List<IntegralExchangeRecordList> mIntegralExchangeRecordLists;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public IntegralExchangeRecordAdapter(Context context, List<IntegralExchangeRecordList> integralExchangeRecordLists) {
        this.context = context;
        mIntegralExchangeRecordLists = integralExchangeRecordLists;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        // NO_POSITION comes back when the view no longer maps to an item, for example during
        // removal, and indexing the list with it would fail.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(recyclerView, v, itemPosition,
                    mIntegralExchangeRecordLists.get(itemPosition));
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_exchange_record,
                parent, false);
        // One listener, this adapter, serves every item view, and onClick works out the position.
        view.setOnClickListener(this);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int pos) {
        // Glide shows the loading drawable until the picture arrives and the failure drawable if
        // it cannot be loaded, and centerCrop makes the picture fill the view.
        Glide.with(context)
                .load(mIntegralExchangeRecordLists.get(pos).getShopPicture())
                .centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIvImg);
        // 兑换时间
        holder.mTvExchangeTime.setText(mIntegralExchangeRecordLists.get(pos).getCollectionTime());
        // 标题
        holder.mTvTitle.setText(mIntegralExchangeRecordLists.get(pos).getShopName());

        // 判断兑换状态
        switch (mIntegralExchangeRecordLists.get(pos).getStatus()) {
            // Status "0" uses the first badge background; "1" and "2" share the second background
            // and differ only in text. A status outside these three changes neither view.
            case "0":
                holder.mRlayStatus.setBackgroundResource(R.drawable.corner_integral_record_status_1);
                holder.mTvStatus.setText("待领取");
                break;
            case "1":
                holder.mRlayStatus.setBackgroundResource(R.drawable.corner_integral_record_status_2);
                holder.mTvStatus.setText("已领取");
                break;
            case "2":
                holder.mRlayStatus.setBackgroundResource(R.drawable.corner_integral_record_status_2);
                holder.mTvStatus.setText("作废");
                break;
        }
        // 兑换码
        holder.mTvCode.setText("兑换码：" + mIntegralExchangeRecordLists.get(pos).getCode());
        // 消耗积分
        holder.mTvIntegral.setText("-" + mIntegralExchangeRecordLists.get(pos).getIntegral() + "积分");
    }

    @Override
    public int getItemCount() {
        return mIntegralExchangeRecordLists.size();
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

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_exchange_time)
        TextView mTvExchangeTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.rlay_status)
        RelativeLayout mRlayStatus;
        @Bind(R.id.iv_img)
        ImageView mIvImg;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_code)
        TextView mTvCode;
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
                         IntegralExchangeRecordList integralExchangeRecordList);
    }
}
