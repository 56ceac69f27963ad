/*
 * Draws one row of 34 narrow cells, coloured by each MeetingBookListChild's type: "0" is white for
 * bookable, "1" is not bookable, and "2" uses the app colour for booked. Tapping a booked cell
 * opens MeetingBookTipDialog for that entry. When the dialog calls refreshUI, the listener
 * registered in AppConstants under "MeetingBookListChildFragment" receives "cancelSuccess" with
 * null data.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.propro.dialog.MeetingBookTipDialog;

import java.util.List;

public class MeetingBookListChildViewAdapter extends RecyclerView.Adapter<MeetingBookListChildViewAdapter.MyHolder> {
    private Context context;
    private List<MeetingBookListChild> mMeetingBookListChildren;
    private int mWidth = 0;

    public MeetingBookListChildViewAdapter(Context context, List<MeetingBookListChild> meetingBookListChildren, int width) {
        this.context = context;
        this.mMeetingBookListChildren = meetingBookListChildren;
        this.mWidth = width;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_book_list_child_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.v.getLayoutParams();
        int rightItem = 34;//设置可见宫格的个数
        int heightItem = 1;//每个宫格宽度额外加的像素
        // Uses the same sizing rule as the number labels, but with 34 cells. A width of 1020 gives
        // 1020 / 34 = 30, plus 1 = 31 pixels, so two cells (62) span about one label cell (61)
        // from MeetingBookListChildNumAdapter.
        layoutParams.width = (int) ((mWidth / (float) rightItem + heightItem));
        holder.v.setLayoutParams(layoutParams);
        // A type other than "0", "1" or "2" sets no background here, and a null type throws
        // NullPointerException.
        if (mMeetingBookListChildren.get(position).getType().equals("0")) {//可预订
            holder.v.setBackgroundResource(R.color.bg_withe);
        } else if (mMeetingBookListChildren.get(position).getType().equals("1")) {//不可预订
            holder.v.setBackgroundResource(R.color.vote_status_3);
        } else if (mMeetingBookListChildren.get(position).getType().equals("2")) {//已预订
            holder.v.setBackgroundResource(R.color.app_color_1);
        }
        holder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cells of type "0" or "1" still get a listener, but it does nothing, so only
                // booked cells respond.
                if (mMeetingBookListChildren.get(position).getType().equals("2")) {
                    new MeetingBookTipDialog(context, mMeetingBookListChildren.get(position), new MeetingBookTipDialog.DialogListener() {
                        @Override
                        public void refreshUI(String nothing) {
                            // The string passed to refreshUI is ignored. If getNotifyListener
                            // returns null for this key, this call throws NullPointerException.
                            AppConstants.getNotifyListener("MeetingBookListChildFragment").getDate("cancelSuccess", null);
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMeetingBookListChildren.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlayItem;
        View v;
        TextView mTvStartTime;
        TextView mTvEndTime;

        public MyHolder(View itemView) {
            super(itemView);
            mLlayItem = (LinearLayout) itemView.findViewById(R.id.llay_item);
            v = itemView.findViewById(R.id.v);
            mTvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            mTvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
        }

    }
}
