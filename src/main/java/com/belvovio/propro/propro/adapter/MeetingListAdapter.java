/*
 * Binds meeting assistant entries to cards. Each card shows the title, state, content, meeting
 * time, location and a participants line. The constructor adopts the caller's list, and
 * getItemCount reads its size directly, so the count follows whatever that list holds when the
 * RecyclerView asks.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MeetingAssistantList;

import java.util.ArrayList;

public class MeetingListAdapter extends RecyclerView.Adapter<MeetingListAdapter.MyHolder> {

    /**
     * The constructor assigns the caller's list here, so the adapter reads from that list rather
     * than from its own empty one.
     */
    private ArrayList<MeetingAssistantList> mMeetingAssistantLists = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public MeetingListAdapter(Context context, ArrayList<MeetingAssistantList> meetingList) {
        mMeetingAssistantLists = meetingList;
        mContext = context;
        // The inflater is created once from the context and reused for every new holder.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while leaving RecyclerView to add the view itself.
        View view = mInflater.inflate(R.layout.item_meeting_assistant, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvMeetingTitle.setText(mMeetingAssistantLists.get(position).getTitle());
        holder.mTvMeetingState.setText(mMeetingAssistantLists.get(position).getState());
        holder.mTvMeetingDetail.setText(mMeetingAssistantLists.get(position).getContent());
        holder.mTvMeetingTime.setText(mMeetingAssistantLists.get(position).getMeeting_time());
        holder.mTvMeetingAddress.setText(mMeetingAssistantLists.get(position).getMeeting_location());
        // The fixed participants label is joined with whatever getMemberList returns, through
        // string concatenation.
        holder.mTvMeetingPeople.setText("参加人员：" + mMeetingAssistantLists.get(position).getMemberList());

        holder.mCvItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mMeetingAssistantLists.size();
    }

    /**
     * Caches the six text views and the card once per inflated row, so binding only sets text and
     * listeners.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvMeetingTitle;
        TextView mTvMeetingState;
        TextView mTvMeetingDetail;
        TextView mTvMeetingTime;
        TextView mTvMeetingAddress;
        TextView mTvMeetingPeople;
        CardView mCvItems;

        public MyHolder(View itemView) {
            super(itemView);
            mTvMeetingTitle = (TextView) itemView.findViewById(R.id.tv_meeting_title);
            mTvMeetingState = (TextView) itemView.findViewById(R.id.tv_meeting_state);
            mTvMeetingDetail = (TextView) itemView.findViewById(R.id.tv_meeting_detail);
            mTvMeetingTime = (TextView) itemView.findViewById(R.id.tv_meeting_time);
            mTvMeetingAddress = (TextView) itemView.findViewById(R.id.tv_meeting_address);
            mTvMeetingPeople = (TextView) itemView.findViewById(R.id.tv_meeting_people);
            mCvItems = (CardView) itemView.findViewById(R.id.cv_item);

        }
    }
}
