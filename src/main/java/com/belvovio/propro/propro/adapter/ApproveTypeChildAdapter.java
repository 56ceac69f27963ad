/*
 * Fills a grid with approval form types, one card per ApproveTypeList.ListBean. Each card shows an
 * icon loaded with Glide and the form's name. Tapping a card opens AddApplyActivity with that
 * item's id in the "id" extra. ApproveTypeGroupAdapter creates one of these adapters for each
 * group's nested list.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.belvovio.propro.propro.bean.ApproveTypeList;
import com.belvovio.propro.propro.w_office.approve.apply.AddApplyActivity;

import java.util.List;

public class ApproveTypeChildAdapter extends RecyclerView.Adapter<ApproveTypeChildAdapter.MyHolder> {
    private Context                     context;
    private List<ApproveTypeList.ListBean> mAListBeans;

    public ApproveTypeChildAdapter(Context context, List<ApproveTypeList.ListBean> listBeans) {
        this.context = context;
        mAListBeans = listBeans;

    }

    @NonNull
    @Override
    public ApproveTypeChildAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_type_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        // Glide center-crops the icon into the ImageView, shows img_loading while it loads and
        // img_loading_failed if loading fails, and cross-fades to the loaded image.
        Glide.with(context).load(mAListBeans.get(position).getIcon()).centerCrop().placeholder(R.drawable.img_loading).error(R.drawable.img_loading_failed).crossFade().into(holder.mIvApproveImg);
        holder.mTvApproveName.setText(mAListBeans.get(position).getFormName());
        // A new listener is set on every bind and replaces the previous one. It captures the
        // position of this bind.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddApplyActivity.class);
                // The id is read from the list when the card is tapped, not when the row is bound.
                intent.putExtra("id", mAListBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAListBeans.size();
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are ready before
     * onBindViewHolder runs.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_approve_img)
        ImageView mIvApproveImg;
        @Bind(R.id.tv_approve_name)
        TextView mTvApproveName;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
