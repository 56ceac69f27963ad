/*
 * Shows frequent contacts as cards with the target user's name, organisation and a circular
 * portrait, and opens a one-to-one chat with that user on tap. Views are looked up with
 * findViewById once per holder. Every bind reads the item's target user from the caller's list by
 * position.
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

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MainContactsCommonList;
import com.belvovio.propro.propro.w_im.ChatMessageActivity;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class MainContactsCommonAdapter extends RecyclerView.Adapter<MainContactsCommonAdapter.MyHolder> {
    private Context context;
    private List<MainContactsCommonList> mMainContactsCommonLists;

    public MainContactsCommonAdapter(Context context, List<MainContactsCommonList> mMainContactsCommonLists) {
        this.context = context;
        this.mMainContactsCommonLists = mMainContactsCommonLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_main_contacts_common,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The name, organisation, portrait and chat extras all come from the object returned by
        // getTargetUser().
        holder.mTvName.setText(mMainContactsCommonLists.get(position).getTargetUser().getObjectName());
        holder.mTvDepart.setText(mMainContactsCommonLists.get(position).getTargetUser().getOrganize());
        // Glide loads the portrait URI asynchronously into the ImageView and crops it to a circle
        // with GlideCircleTransform. With context as its scope, the load follows that context's
        // lifecycle.
        Glide.with(context).load(mMainContactsCommonLists.get(position).getTargetUser().getPortraitUri())
                .transform(new GlideCircleTransform(context)).into(holder.mIvFace);
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen gets the user's display name as contact and its object id as
                // targetId, both read at the position captured when this row was bound.
                Intent intent = new Intent(context, ChatMessageActivity.class);
                intent.putExtra("contact", mMainContactsCommonLists.get(position).getTargetUser().getObjectName());
                intent.putExtra("targetId", mMainContactsCommonLists.get(position).getTargetUser().getObjectId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMainContactsCommonLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvFace;
        TextView mTvName,mTvDepart;
        /**
         * findViewById runs only here, so onBindViewHolder reuses the stored views instead of
         * searching the row on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDepart = itemView.findViewById(R.id.tv_depart);
        }
    }
}
