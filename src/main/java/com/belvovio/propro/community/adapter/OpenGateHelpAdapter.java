/*
 * Lists gate help topics held as BaseKY key/value pairs. Each value becomes a card's title, and
 * the key is passed as "id" to OpenGateHelpDetailActivity when the card is tapped. The adapter
 * reuses the item_opendoor_help layout, so its holder looks up the same cv_item and tv_title views
 * as the door help list.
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
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.f_intelligent.gate.help.OpenGateHelpDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 道闸帮助列表适配器
 */
public class OpenGateHelpAdapter extends RecyclerView.Adapter<OpenGateHelpAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<BaseKY> mOpenGateHelpLists = new ArrayList<>();

    public OpenGateHelpAdapter(Context context, List<BaseKY> mOpenGateHelpLists) {
        this.context = context;
        this.mOpenGateHelpLists = mOpenGateHelpLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_opendoor_help, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only the value is shown; the key stays hidden and is used only when the card is tapped.
        holder.mTvTitle.setText(mOpenGateHelpLists.get(position).getValue());
        holder.mCvItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OpenGateHelpDetailActivity.class);
                // Only the key is sent, as "id". The detail screen gets no title or content from
                // this list, unlike the door help list, which sends all four fields.
                intent.putExtra("id", mOpenGateHelpLists.get(position).getKey());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mOpenGateHelpLists.size();
    }

    /**
     * Finds cv_item and tv_title once, the same ids that OpenDoorHelpAdapter's holder uses.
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
