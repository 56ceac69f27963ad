/*
 * Lets the user pick one contiguous run of half-hour slots from 07:00 to 24:00 on a given date and
 * returns it as an "HH:MM-HH:MM" string. Two SparseBooleanArray maps keyed by slot index drive
 * this: mSelectedPositionsBase marks slots that cannot be chosen, and mSelectedPositions marks
 * those plus the user's current pick. The constructor fills both from the booked list and an
 * optional preset range, onCreate builds the 34 labels and the list, and each row's click handler
 * grows or trims the range held in mStartPosition and mEndPosition. Submit reports the first and
 * last free checked slots through Listener.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingBookTimeChooseDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlayOther;
    private ListView mLv;
    private TextView mTvMeetingName, mTvMeetingDate, mTvMeetingSubmit;

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<String> mTimeSegment = new ArrayList<>();
    private String mMeetingName = "";
    private String mMeetingDate = "";

    private List<MeetingBookListChild> mMeetingBookListChildren;
    private TimeSegmentAdapter mTimeSegmentAdapter;

    //基准时间段的状态, 为true的时间段不可选
    private SparseBooleanArray mSelectedPositionsBase = new SparseBooleanArray();
    //各时间段的选中状态, true为已被选中或者已经有会议安排
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    /**
     * Start and end are inclusive slot indexes. The click handler reads an empty selection as
     * "nothing chosen yet".
     */
    private int mStartPosition = 0;
    private int mEndPosition = 0;
    /**
     * Holds the last tapped checked slot; it is read only by the midpoint test in the row click
     * handler.
     */
    private int mCancelPosition = 0;

    private Listener mListener;

    /**
     * Child i of meetingBookListChildren describes slot i: type "0" marks it free, and any other
     * type marks it unavailable in both arrays. timeSegment must not be null, and an empty string
     * means no preset range.
     */
    public MeetingBookTimeChooseDialog(@NonNull Context context, String meetingName, String meetingDate, List<MeetingBookListChild> meetingBookListChildren, String timeSegment,Listener listener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        mMeetingName = meetingName;
        mMeetingDate = meetingDate;
        mMeetingBookListChildren = meetingBookListChildren;
        mListener = listener;
        for (int i = 0; i < mMeetingBookListChildren.size(); i++) {
            if (mMeetingBookListChildren.get(i).getType().equals("0")) {
                mSelectedPositionsBase.put(i, false);
                mSelectedPositions.put(i, false);
            } else {
                mSelectedPositionsBase.put(i, true);
                mSelectedPositions.put(i, true);
            }
        }
        //如果有传进来的时间段
        if (!timeSegment.equals("")) {
            // The preset uses the format refreshUI produces, and only the hour digits and the
            // first minute digit are read. The slot index is hour*2-14, plus one for a half hour,
            // because slot 0 starts at 07:00.
            String startTime = timeSegment.substring(0, 4);
            String endTime = timeSegment.substring(6, 10);
            int startPosition;
            int endPosition;
            if (startTime.substring(3, 4).equals("0")) {
                startPosition = Integer.valueOf(startTime.substring(0, 2)) * 2 - 14;
            } else {
                startPosition = Integer.valueOf(startTime.substring(0, 2)) * 2 + 1 - 14;
            }
            // mEndPosition is inclusive, hence the extra -1. For "08:30-10:00" the start "08:3"
            // gives 8*2+1-14 = 3, and the end "10:0" gives 10*2-14-1 = 5, so slots 3 to 5 are
            // checked.
            if (endTime.substring(3, 4).equals("0")) {
                endPosition = Integer.valueOf(endTime.substring(0, 2)) * 2 - 14 - 1;
            } else {
                endPosition = Integer.valueOf(endTime.substring(0, 2)) * 2 + 1 - 14 - 1;
            }
            for (int i = startPosition; i <= endPosition; i++) {
                mSelectedPositions.put(i, true);
            }
            mStartPosition = startPosition;
            mEndPosition = endPosition;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_book_time_choose);
        // mTimeSegment stays empty until initData runs, and getCount and getSelectedItem read it,
        // so this call must come before the adapter is created.
        initData();

        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mLv = (ListView) findViewById(R.id.lv);
        mTvMeetingName = (TextView) findViewById(R.id.tv_meeting_name);
        mTvMeetingDate = (TextView) findViewById(R.id.tv_data);
        mTvMeetingSubmit = (TextView) findViewById(R.id.tv_submit);

        mRlayOther.setOnClickListener(this);
        mTvMeetingSubmit.setOnClickListener(this);

        mTvMeetingName.setText(mMeetingName);
        mTvMeetingDate.setText(mMeetingDate);

        mTimeSegmentAdapter = new TimeSegmentAdapter();
        mLv.setAdapter(mTimeSegmentAdapter);
    }

    /**
     * Each label is a fixed-width "HH:MM-HH:MM" string that later code cuts at 0-5 and 6-11. A
     * label's list index is the slot index used by both arrays.
     */
    private void initData() {
        mTimeSegment.add("07:00-07:30");
        mTimeSegment.add("07:30-08:00");
        mTimeSegment.add("08:00-08:30");
        mTimeSegment.add("08:30-09:00");
        mTimeSegment.add("09:00-09:30");
        mTimeSegment.add("09:30-10:00");
        mTimeSegment.add("10:00-10:30");
        mTimeSegment.add("10:30-11:00");
        mTimeSegment.add("11:00-11:30");
        mTimeSegment.add("11:30-12:00");
        mTimeSegment.add("12:00-12:30");
        mTimeSegment.add("12:30-13:00");
        mTimeSegment.add("13:00-13:30");
        mTimeSegment.add("13:30-14:00");
        mTimeSegment.add("14:00-14:30");
        mTimeSegment.add("14:30-15:00");
        mTimeSegment.add("15:00-15:30");
        mTimeSegment.add("15:30-16:00");
        mTimeSegment.add("16:00-16:30");
        mTimeSegment.add("16:30-17:00");
        mTimeSegment.add("17:00-17:30");
        mTimeSegment.add("17:30-18:00");
        mTimeSegment.add("18:00-18:30");
        mTimeSegment.add("18:30-19:00");
        mTimeSegment.add("19:00-19:30");
        mTimeSegment.add("19:30-20:00");
        mTimeSegment.add("20:00-20:30");
        mTimeSegment.add("20:30-21:00");
        mTimeSegment.add("21:00-21:30");
        mTimeSegment.add("21:30-22:00");
        mTimeSegment.add("22:00-22:30");
        mTimeSegment.add("22:30-23:00");
        mTimeSegment.add("23:00-23:30");
        mTimeSegment.add("23:30-24:00");
    }

    @Override
    public void onClick(View view) {
        if (view == mRlayOther) {
            dismiss();
        } else if (view == mTvMeetingSubmit) {
            // getSelectedItem keeps slot order, so its first and last labels bound the run; for
            // slots 3 to 5 this gives "08:30" + "-" + "10:00". With nothing chosen no callback is
            // made, but the dialog still closes.
            if (mTimeSegmentAdapter.getSelectedItem().size() != 0) {
                mListener.refreshUI(mTimeSegmentAdapter.getSelectedItem().get(0).substring(0,5)+"-"+mTimeSegmentAdapter.getSelectedItem().get(mTimeSegmentAdapter.getSelectedItem().size()-1).substring(6,11));
            }
            dismiss();
        }
    }


    class TimeSegmentAdapter extends BaseAdapter {

        public void setItemChecked(int position, boolean isChecked) {
            //将此项的选中状态修改为参数isChecked
            mSelectedPositions.put(position, isChecked);
            notifyDataSetChanged();
        }

        /**
         * SparseBooleanArray.get returns false for an index never put, so slots beyond the booked
         * list count as unchecked.
         */
        private boolean isItemChecked(int position) {
            //返回指定索引的项对应的选中状态
            return mSelectedPositions.get(position);
        }

        /**
         * A slot counts only if it is checked and not unavailable, which drops the booked slots
         * that mSelectedPositions also marks true.
         */
        public List<String> getSelectedItem() {
            List<String> mSelectedTimeFrame = new ArrayList<>();
            for (int i = 0; i < mTimeSegment.size(); i++) {
                if (isItemChecked(i)&&!mSelectedPositionsBase.get(i)) {
                    mSelectedTimeFrame.add(mTimeSegment.get(i));
                }
            }
            return mSelectedTimeFrame;
        }

        @Override
        public int getCount() {
            return mTimeSegment.size();
        }

        @Override
        public Object getItem(int i) {
            return mTimeSegment.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each row is inflated anew and redrawn from the two arrays, so the
            // notifyDataSetChanged inside setItemChecked is what refreshes the icons.
            view = LayoutInflater.from(context).inflate(R.layout.item_meeting_time_choose, null);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            ImageView ivRb = (ImageView) view.findViewById(R.id.iv_rb);
            final CardView cvItem = (CardView) view.findViewById(R.id.cv_item);
            final TextView tvTimeStatus = (TextView) view.findViewById(R.id.tv_time_status);

            // Unavailable slots get the disabled icon and a disabled card; the click handler
            // checks the base array as well.
            if (mSelectedPositionsBase.get(position)) {
                ivRb.setImageResource(R.drawable.meeting_time_enable);
                cvItem.setEnabled(false);
            //如果是已经被占用的,沿用上面的
            } else {
                ivRb.setImageResource(R.drawable.meeting_time);
                if (mSelectedPositions.get(position)) {
                    ivRb.setImageResource(R.drawable.meeting_time_press);
                } else {
                    ivRb.setImageResource(R.drawable.meeting_time);
                }
            }
            //如果没有选择时间段了,初始化变量
            if(mSelectedPositions.equals(mSelectedPositionsBase)){
                mStartPosition = 0;
                mEndPosition = 0;
                mCancelPosition = 0;
            }
            tvTime.setText(mTimeSegment.get(position));
            // The slot start joined to the dialog date as "date HH:MM:00" is compared with the
            // current time, and a positive difference shows the slot as past. The click handler
            // repeats this check at click time.
            final String startTime = mMeetingDate + " " + mTimeSegment.get(position).substring(0, 5) + ":00";
            if (TimeNowUtil.getTimeDifference(startTime, TimeNowUtil.getCurrentTime()) > 0) {
                tvTimeStatus.setVisibility(View.VISIBLE);
                tvTimeStatus.setText("已过期");
                ivRb.setImageResource(R.drawable.meeting_time_enable);
            } else {
                if (mSelectedPositionsBase.get(position)) {
                    tvTimeStatus.setVisibility(View.VISIBLE);
                    tvTimeStatus.setText("已占用");
                }
            }

            cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unavailable and past slots are ignored. A click on a checked slot trims the
                    // range, and a click on an unchecked slot starts or extends it.
                    if(mSelectedPositionsBase.get(position)){
                        //如果是已经占用的,不管
                    } else {
                        if (TimeNowUtil.getTimeDifference(startTime, TimeNowUtil.getCurrentTime()) > 0) {
                            //如果是过期的, 不管
                        } else {
                            if(isItemChecked(position)){
                                //如果选中了,且不已经存在的,切割
                                mCancelPosition = position;
                                // The midpoint uses integer division. With start 3 and end 7 it is
                                // 5: tapping 6 clears 6 and 7 and leaves 3 to 5, while tapping 4
                                // clears 3 and 4 and leaves 5 to 7. Cancelling a one-slot range
                                // leaves start above end, and because nothing is selected the next
                                // click takes the first-pick branch.
                                if(mCancelPosition>(mStartPosition+mEndPosition)/2){
                                    //如果取消点比会议选择时间段中点大,从取消点到末尾都取消
                                    for(int i = mCancelPosition;i<=mEndPosition;i++){
                                        setItemChecked(i,false);
                                    }
                                    mEndPosition = mCancelPosition-1;
                                }else if(mCancelPosition<=(mStartPosition+mEndPosition)/2){
                                    //如果取消点比会议选择时间段中点小,从开始到取消点取消
                                    for(int i = mStartPosition;i<=mCancelPosition;i++){
                                        setItemChecked(i,false);
                                    }
                                    mStartPosition = mCancelPosition+1;
                                }
                            }else {
                                // Nothing free is selected, so this click becomes a one-slot range
                                // and both markers move to it.
                                if(getSelectedItem().size()==0){
                                    //如果初次选择,选中当前项
                                    mStartPosition = position;
                                    mEndPosition = position;
                                    setItemChecked(position,true);
                                }else {
                                    //如果不是初次选择,注意中间不能存在已有会议
                                    if(mStartPosition<position){
                                        Boolean change = true;
                                        for(int i = mStartPosition;i <= position;i++){
                                            //如果存在已有会议
                                            if (mSelectedPositionsBase.get(i)){
                                                ToastUtil.showToast(context,"时间段不能分隔");
                                                change = false;
                                            }
                                        }
                                        if(change){
                                            //选择结束
                                            mEndPosition = position;
                                        }
                                    }else if(mStartPosition>position){
                                        Boolean change = true;
                                        for(int i = position;i <= mStartPosition;i++){
                                            //如果存在已有会议
                                            if (mSelectedPositionsBase.get(i)){
                                                ToastUtil.showToast(context,"时间段不能分隔");
                                                change = false;
                                            }
                                        }
                                        if(change){
                                            //选择开始
                                            mStartPosition = position;
                                        }
                                    }else {
                                        // An unchecked slot equal to the start collapses the range
                                        // to that single slot.
                                        mStartPosition = position;
                                        mEndPosition = position;
                                    }

                                    // The whole range is re-marked after every branch, so a
                                    // blocked extension only rewrites the existing range.
                                    for(int i = mStartPosition;i <= mEndPosition;i++){
                                        setItemChecked(i,true);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            return view;
        }
    }

    /**
     * startTime holds the whole chosen range as "HH:MM-HH:MM", the same format the constructor
     * accepts as timeSegment.
     */
    public interface Listener {
        void refreshUI(String startTime);
    }

}
