/*
 * Binds a list of IMChatList conversations into RecyclerView rows, each showing an avatar, a name,
 * the relative time of the last message, the last message and an unread badge. Rows of chat type
 * "1" get a circular portrait loaded with Glide, and tapping the card opens ChatMessageActivity.
 * Rows of type "2" show a fixed group drawable and open GroupChatMessageActivity. Separately,
 * every inflated row root has this adapter as its click listener. That listener finds the row's
 * adapter position through the RecyclerView captured in onAttachedToRecyclerView and passes four
 * of the row's fields to an optional OnItemClickListener.
 */
package com.belvovio.propro.propro.adapter;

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
import com.belvovio.propro.propro.bean.IMChatList;
import com.belvovio.propro.propro.w_im.ChatMessageActivity;
import com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.TimeIntervalUtil;

import java.util.List;

/**
 * Acts both as the adapter and as the click listener for row roots. The list passed in is stored
 * as the same reference, not copied, so later changes to it by the caller show up here once the
 * adapter is notified.
 */
public class IMChatListAdapter extends RecyclerView.Adapter<IMChatListAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<IMChatList> mImChatLists;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only while the adapter is attached, and null again after detachment. onClick reads it to
     * map a clicked root view back to its adapter position.
     */
    private RecyclerView recyclerView;

    public interface OnItemClickListener {
        /**
         * Receives the RecyclerView, the clicked root view, its adapter position and a
         * four-element array. The array holds chat type, session id, from id and chat name, in
         * that order.
         */
        void onItemClick(RecyclerView recyclerView, View view, int position, String[] fields);
    }

    public IMChatListAdapter(Context context, List<IMChatList> list) {
        this.context = context;
        this.mImChatLists = list;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row itself. Setting the adapter
        // as the root's listener lets one listener instance serve every row.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_im_chat_list, viewGroup, false);
        inflate.setOnClickListener(this);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder myHolder, final int position) {
        // Type "1" loads the portrait URI cropped to a circle. Type "2" first clears any Glide
        // request on the recycled ImageView, so an earlier portrait load cannot later overwrite
        // the fixed group drawable.
        if (this.mImChatLists.get(position).getChatType().equals("1")) {
            Glide.with(this.context).load(this.mImChatLists.get(position).getPortraitUri()).transform(new GlideCircleTransform(this.context)).into(myHolder.mIvIMFace);
        } else if (this.mImChatLists.get(position).getChatType().equals("2")) {
            Glide.clear(myHolder.mIvIMFace);
            myHolder.mIvIMFace.setImageResource(R.drawable.group_chat);
        }
        myHolder.mTvName.setText(this.mImChatLists.get(position).getChatName());
        myHolder.mTvTime.setText(TimeIntervalUtil.getTimeInterval(this.mImChatLists.get(position).getLastMsgTime()));
        myHolder.mTvMessage.setText(this.mImChatLists.get(position).getLastMsg());
        // The unread count is compared as a string. "0" makes the badge INVISIBLE, which keeps
        // its space. Any other value, such as "3", makes it VISIBLE and shows that text.
        if (this.mImChatLists.get(position).getNoReadNum().equals("0")) {
            myHolder.mTvNoReadNum.setVisibility(View.INVISIBLE);
        } else {
            myHolder.mTvNoReadNum.setVisibility(View.VISIBLE);
            myHolder.mTvNoReadNum.setText(this.mImChatLists.get(position).getNoReadNum());
        }
        // A new listener replaces the card's listener on each bind and reads the item at the
        // position captured at bind time. Both chat types pass the chat name as "contact" and the
        // target id as "targetId". The group screen also gets the same target id under "objectId".
        myHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IMChatListAdapter.this.mImChatLists.get(position).getChatType().equals("1")) {
                    Intent intent = new Intent(IMChatListAdapter.this.context, ChatMessageActivity.class);
                    intent.putExtra("contact", IMChatListAdapter.this.mImChatLists.get(position).getChatName());
                    intent.putExtra("targetId", IMChatListAdapter.this.mImChatLists.get(position).getTargetId());
                    IMChatListAdapter.this.context.startActivity(intent);
                } else if (IMChatListAdapter.this.mImChatLists.get(position).getChatType().equals("2")) {
                    Intent intent = new Intent(IMChatListAdapter.this.context, GroupChatMessageActivity.class);
                    intent.putExtra("contact", IMChatListAdapter.this.mImChatLists.get(position).getChatName());
                    intent.putExtra("targetId", IMChatListAdapter.this.mImChatLists.get(position).getTargetId());
                    intent.putExtra("objectId", IMChatListAdapter.this.mImChatLists.get(position).getTargetId());
                    IMChatListAdapter.this.context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mImChatLists.size();
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked root back to an adapter position. If the view has no adapter position,
        // NO_POSITION is returned and no callback is made.
        int childAdapterPosition = this.recyclerView.getChildAdapterPosition(view);
        if (this.onItemClickListener != null && childAdapterPosition != RecyclerView.NO_POSITION) {
            this.onItemClickListener.onItemClick(this.recyclerView, view, childAdapterPosition, new String[]{this.mImChatLists.get(childAdapterPosition).getChatType(), this.mImChatLists.get(childAdapterPosition).getSessionId(), this.mImChatLists.get(childAdapterPosition).getFromId(), this.mImChatLists.get(childAdapterPosition).getChatName()});
        }
    }

    /**
     * Optional. While no listener is set, clicks on row roots do nothing.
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

    /**
     * Looks up the row's views once, when the holder is created, so binds reuse them without
     * further findViewById calls. The ids come from item_im_chat_list.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        ImageView mIvIMFace;
        TextView mTvMessage;
        TextView mTvName;
        TextView mTvNoReadNum;
        TextView mTvTime;

        public MyHolder(View view) {
            super(view);
            this.mCvItem = (CardView) view.findViewById(R.id.cv_item);
            this.mIvIMFace = (ImageView) view.findViewById(R.id.iv_im_face);
            this.mTvName = (TextView) view.findViewById(R.id.tv_im_chat_name);
            this.mTvTime = (TextView) view.findViewById(R.id.tv_im_chat_new_date);
            this.mTvMessage = (TextView) view.findViewById(R.id.tv_im_chat_new_message);
            this.mTvNoReadNum = (TextView) view.findViewById(R.id.tv_message_num);
        }
    }
}
