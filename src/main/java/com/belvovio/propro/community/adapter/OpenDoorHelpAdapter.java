/*
 * Shows door-access help entries as cards that display only the title. Tapping a card starts
 * OpenDoorHelpDetailActivity with the entry's id, title, content and time as extras. The adapter
 * keeps the caller's list reference and inflates item_opendoor_help once per holder.
 * onBindViewHolder then fills the title and sets the click listener for each position.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.DoorOpenHelpList;
import com.belvovio.propro.community.f_intelligent.door.help.OpenDoorHelpDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁帮助列表适配器
 */
public class OpenDoorHelpAdapter extends RecyclerView.Adapter<OpenDoorHelpAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<DoorOpenHelpList> mDoorOpenHelpLists = new ArrayList<>();

    public OpenDoorHelpAdapter(Context context, List<DoorOpenHelpList> mDoorOpenHelpLists) {
        this.context = context;
        this.mDoorOpenHelpLists = mDoorOpenHelpLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_opendoor_help, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvTitle.setText(mDoorOpenHelpLists.get(position).getTitle());
        // The listener is set again on every bind, so a recycled card always opens the entry for
        // the position it was last bound to.
        holder.mCvItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpenDoorHelpDetailActivity.class);
                // All four fields travel in the intent under the keys "id", "title", "content" and
                // "time", so the detail screen receives the entry's text along with its id.
                intent.putExtra("id", mDoorOpenHelpLists.get(position).getId());
                intent.putExtra("title", mDoorOpenHelpLists.get(position).getTitle());
                intent.putExtra("content", mDoorOpenHelpLists.get(position).getContent());
                intent.putExtra("time", mDoorOpenHelpLists.get(position).getTime());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDoorOpenHelpLists.size();
    }

    /**
     * Holds the card, which takes the click, and the title view, both looked up once from
     * item_opendoor_help.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvTitle;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
