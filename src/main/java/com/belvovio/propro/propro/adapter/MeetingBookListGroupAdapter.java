/*
 * Shows one row per meeting room with its name, a capacity label, two horizontal child lists and a
 * booking button. The rows come from a list of groups that the caller passes in and that addData
 * later grows. The child lists depend on the row's real width, so they are only built in a
 * one-shot layout listener once the row has been measured. The booking button either opens
 * MeetingBookDetailActivity with the room's id and reserve time, or shows a toast saying the room
 * is fully booked today, depending on the room's first child entry.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.propro.bean.MeetingBookListGroup;
import com.belvovio.propro.propro.w_office.meeting.MeetingBookDetailActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class MeetingBookListGroupAdapter  extends RecyclerView.Adapter<MeetingBookListGroupAdapter.MyHolder>{
    private Context context;
    private List<MeetingBookListGroup> mMeetingBookListGroups;
    /**
     * The list reference is stored as given, so the caller and this adapter share one list, and
     * later changes made through addData are visible to both.
     */
    public MeetingBookListGroupAdapter(Context context, List<MeetingBookListGroup> mMeetingBookListGroups) {
        this.context=context;
        this.mMeetingBookListGroups=mMeetingBookListGroups;
    }

    /**
     * Appends the new groups to the shared list and rebinds every row, not just the added range.
     */
    public void addData(List<MeetingBookListGroup> mMeetingBookListGroups1) {
        mMeetingBookListGroups.addAll(mMeetingBookListGroups1);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_book_mainlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvMeetingRoomName.setText(mMeetingBookListGroups.get(position).getMeetingName());
        // The fixed label ("capacity:") is joined with getCapacity() by string concatenation.
        holder.mTvMeetingBookNum.setText("可容纳人数:"+mMeetingBookListGroups.get(position).getCapacity());

        final View     view=  holder.mRclvView;
        // The row's width is not known during binding, so the child adapters are built only after
        // the next layout pass, when getMeasuredWidth returns a real value.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so later layout passes on the same
                        // view do not rebuild the adapters again.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = view.getMeasuredWidth();
                        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.mRclvView.setLayoutManager(linearLayoutManager);
                        // The measured width is handed to the child adapter together with this
                        // room's children.
                        MeetingBookListChildViewAdapter recyclerUseNumAdapter=new MeetingBookListChildViewAdapter(context,mMeetingBookListGroups.get(position).getMeetingBookListChildren(),width);
                        holder.mRclvView.setAdapter(recyclerUseNumAdapter);

                        LinearLayoutManager linearLayoutManager1= new LinearLayoutManager(context);
                        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.mRclvNum.setLayoutManager(linearLayoutManager1);
                        // The number strip gets only the context and the width, no data from the
                        // group, so its content does not vary per room.
                        MeetingBookListChildNumAdapter recyclerUseTimeAdapter=new MeetingBookListChildNumAdapter(context,width);
                        holder.mRclvNum.setAdapter(recyclerUseTimeAdapter);
                    }
                });

        holder.mTvToBook.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // A room with no children ignores the click: no screen opens and no toast appears.
                if(mMeetingBookListGroups.get(position).getMeetingBookListChildren().size()>0){
                    // Only the first child's type is checked. A value of "1" shows the
                    // fully-booked toast, and any other value opens the detail screen.
                    if(!mMeetingBookListGroups.get(position).getMeetingBookListChildren().get(0).getType().equals("1")){
                        Intent intent=new Intent(context, MeetingBookDetailActivity.class);
                        intent.putExtra("type","main_list_book");
                        intent.putExtra("id",mMeetingBookListGroups.get(position).getId());
                        intent.putExtra("reserveTime",mMeetingBookListGroups.get(position).getReserveTime());
                        context.startActivity(intent);
                    }else {
                        ToastUtil.showToast(context,"该会议室今日预定已满");
                    }

                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mMeetingBookListGroups.size();
    }
    /**
     * Looks each child view up once so that binding does not repeat findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvMeetingRoomName;
        TextView mTvMeetingBookNum;
        RecyclerView mRclvView;
        RecyclerView mRclvNum;
        TextView mTvToBook;
        public MyHolder(View itemView) {
            super(itemView);
            mRclvView=(RecyclerView) itemView.findViewById(R.id.rclv_time_shaft);
            mRclvNum=(RecyclerView) itemView.findViewById(R.id.rclv_time_num);

            mTvMeetingRoomName=(TextView) itemView.findViewById(R.id.tv_meeting_room_name);
            mTvMeetingBookNum=(TextView) itemView.findViewById(R.id.tv_meeting_max_num);
            mTvToBook=(TextView) itemView.findViewById(R.id.tv_meeting_book);
        }
    }

}
