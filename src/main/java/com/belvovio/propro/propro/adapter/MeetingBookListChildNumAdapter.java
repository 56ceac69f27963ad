/*
 * Draws a fixed row of 17 number labels, 7 through 23, with each cell sized from the width given
 * to the constructor so that all 17 fit across it. The adapter holds no data list; the item count
 * and label text come from the position alone.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;

public class MeetingBookListChildNumAdapter extends RecyclerView.Adapter<MeetingBookListChildNumAdapter.MyHolder> {
    private Context context;
    private int mWidth = 0;

    public MeetingBookListChildNumAdapter(Context context, int width) {
        this.context = context;
        this.mWidth = width;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_book_list_child_num, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mRlay.getLayoutParams();
        // Cell width is the total width divided by the visible cell count, plus one extra pixel,
        // then truncated. With a width of 1020: 1020 / 17 = 60, plus 1 gives 61.
        int rightItem = 17;//设置可见宫格的个数
        int heightItem = 1;//每个宫格宽度额外加的像素
        layoutParams.width = (int) ((mWidth / (float) rightItem + heightItem));
        holder.mRlay.setLayoutParams(layoutParams);
        // Logs the integer quotient, the remainder, their sum and the float quotient of the width
        // split, for checking the sizing.
        Log.e("meeting111", "" + mWidth + "//" + mWidth / rightItem + "//" + mWidth % rightItem + "//" + (mWidth / rightItem + mWidth % rightItem) + "//" + mWidth / (((float) rightItem)) + "//" + (int) (mWidth / (float) rightItem));
        // The last cell, position 16, shows "23" and an empty second label. Every other position p
        // shows 7 + p, so positions 0 to 15 read 7 to 22. Both branches set visibility because
        // rows are recycled.
        if (position == 16) {
            holder.mTvStartTime.setVisibility(View.VISIBLE);
            holder.mTvEndTime.setVisibility(View.VISIBLE);
            holder.mTvStartTime.setText("23");
            holder.mTvEndTime.setText("");
        } else {
            holder.mTvStartTime.setVisibility(View.VISIBLE);
            holder.mTvEndTime.setVisibility(View.GONE);
            holder.mTvStartTime.setText((7 + position) + "");
        }
    }

    @Override
    public int getItemCount() {
        // Matches rightItem, so exactly the 17 sized cells fill the width.
        return 17;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlayItem;
        RelativeLayout mRlay;
        TextView mTvStartTime;
        TextView mTvEndTime;

        public MyHolder(View itemView) {
            super(itemView);
            mLlayItem = (LinearLayout) itemView.findViewById(R.id.llay_item);
            mRlay = (RelativeLayout) itemView.findViewById(R.id.rlay);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        }

    }
}
