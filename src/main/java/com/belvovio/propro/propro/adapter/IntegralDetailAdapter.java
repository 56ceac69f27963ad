/*
 * Shows each IntegralDetailList entry of the given list as a card with its title, obtain time and
 * integration text. onCreateViewHolder inflates the item layout, and MyHolder's constructor has
 * ButterKnife bind the four annotated fields by id, so the views are ready before onBindViewHolder
 * fills them from the entry at that position. The list is kept by reference and its size is the
 * item count.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.IntegralDetailList;

import java.util.List;

// 积分详情适配器
public class IntegralDetailAdapter extends RecyclerView.Adapter<IntegralDetailAdapter.MyHolder> {

    private Context context;
    private List<IntegralDetailList> mIntegralDetailLists;

    /**
     * Stores the context used to inflate item layouts and the list read on every bind.
     */
    public IntegralDetailAdapter(Context context, List<IntegralDetailList> integralDetailLists) {
        this.context = context;
        mIntegralDetailLists = integralDetailLists;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.mTvTitle.setText(mIntegralDetailLists.get(position).getTitle());
        holder.mTvTime.setText(mIntegralDetailLists.get(position).getObtainTime());
        holder.mTvIntegral.setText(mIntegralDetailLists.get(position).getIntegration());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIntegralDetailLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_integral)
        TextView mTvIntegral;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            // Binding in the constructor resolves all @Bind fields once per holder, so a layout
            // without one of these ids fails here rather than during a bind.
            ButterKnife.bind(this, view);
        }
    }

}
