/*
 * Feeds a ListView with attendance clock records, one row per Sign showing a clock-in or clock-out
 * label, the clock time and the clock place. Row views are reused through the view-holder pattern,
 * so a new row is inflated only when the ListView passes no view to recycle.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.Sign;

import java.util.ArrayList;

public class SignListAdapter extends BaseAdapter {
    private ArrayList<Sign> mSigns = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public SignListAdapter(Context context, ArrayList<Sign> signs){
        this.mSigns = signs;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSigns.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // When view is null the row is inflated and its text views are cached in a ViewHolder
        // stored as the tag; a recycled view gets its holder back from getTag, avoiding
        // findViewById on each call.
        if (view == null){
            view = mInflater.inflate(R.layout.item_sign,null);
            holder = new ViewHolder();
            holder.mTvSignType = (TextView)view.findViewById(R.id.tv_sign_type);
            holder.mTvSignTime = (TextView)view.findViewById(R.id.tv_sign_time);
            holder.mTvSignAddress = (TextView)view.findViewById(R.id.tv_sign_address);
            holder.mTvSignStatus = (TextView)view.findViewById(R.id.tv_sign_status);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }
        // Attendance types "1" and "3" both map to the clock-in label, and "2" and "4" to the
        // clock-out label; for example, type "3" shows the same text as "1". A null type throws.
        if (mSigns.get(i).getAttendance_type().equals("1") ||mSigns.get(i).getAttendance_type().equals("3")){
            holder.mTvSignType.setText("上班打卡");
        }else if(mSigns.get(i).getAttendance_type().equals("2") || mSigns.get(i).getAttendance_type().equals("4")){
            holder.mTvSignType.setText("下班打卡");
        }
        holder.mTvSignTime.setText(mSigns.get(i).getClock_time());
        holder.mTvSignAddress.setText(mSigns.get(i).getClock_place());
        return view;
    }

    static class ViewHolder{
        TextView mTvSignType;
        TextView mTvSignTime;
        TextView mTvSignStatus;
        TextView mTvSignAddress;
    }
}
