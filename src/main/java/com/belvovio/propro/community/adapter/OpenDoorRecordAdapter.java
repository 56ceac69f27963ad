/*
 * Lists door-open records, and each row shows the lock name, a label for how the door was opened,
 * and the open time formatted by DateUtils.stampToDate. Rows have no click handling, so the
 * adapter only displays the caller's list. Binding reads every field from the entry at the given
 * position. A chain of string equality checks turns the open-type code into a fixed label.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.OpenDoorRecordList;
import com.belvovio.propro.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁开门记录适配器
 */
public class OpenDoorRecordAdapter extends RecyclerView.Adapter<OpenDoorRecordAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<OpenDoorRecordList> mOpenDoorRecordLists = new ArrayList<>();

    public OpenDoorRecordAdapter(Context context, List<OpenDoorRecordList> mOpenDoorRecordLists) {
        this.context = context;
        this.mOpenDoorRecordLists = mOpenDoorRecordLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_opendoor_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The lock name is shown as the record gives it, with no prefix or formatting.
        holder.mTvDoorName.setText(mOpenDoorRecordLists.get(position).getLockName());
        // The open type is compared as a string code, so it must be non-null. Codes 1 to 8 each
        // map to one label below; any other code clears the label.
        if (mOpenDoorRecordLists.get(position).getOpenType().equals("1")){
            holder.mTvOpenDoorWay.setText("App开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("2")){
            holder.mTvOpenDoorWay.setText("刷卡开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("3")){
            holder.mTvOpenDoorWay.setText("密码开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("4")){
            holder.mTvOpenDoorWay.setText("视频开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("5")){
            holder.mTvOpenDoorWay.setText("物控开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("6")){
            holder.mTvOpenDoorWay.setText("电话开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("7")){
            holder.mTvOpenDoorWay.setText("室内机开门");
        }else if (mOpenDoorRecordLists.get(position).getOpenType().equals("8")){
            holder.mTvOpenDoorWay.setText("人脸识别开门");
        }else {
            // Setting an empty label instead of leaving the view alone matters because holders are
            // recycled; without it, a row with an unknown code would keep the label of the record
            // it showed before, such as "App开门".
            holder.mTvOpenDoorWay.setText("");
        }
        // The raw open time is formatted by DateUtils only for display; the record keeps its
        // unformatted value.
        holder.mTvOpenDoorTime.setText(DateUtils.stampToDate(mOpenDoorRecordLists.get(position).getOpenTime()));
    }

    @Override
    public int getItemCount() {
        return mOpenDoorRecordLists.size();
    }

    /**
     * Holds three text views and no card, because rows here take no clicks.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvDoorName, mTvOpenDoorWay, mTvOpenDoorTime;
        public MyHolder(View itemView) {
            super(itemView);
            mTvDoorName = (TextView) itemView.findViewById(R.id.tv_door_name);
            mTvOpenDoorWay = (TextView) itemView.findViewById(R.id.tv_open_door_way);
            mTvOpenDoorTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
