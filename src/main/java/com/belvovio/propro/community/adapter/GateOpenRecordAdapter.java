/*
 * Displays gate-open records, one card per record showing the device name, the person's name
 * joined to the recognition mode text, and the display time. The caller's list is held by
 * reference and read directly on each bind. The card click listener is registered but has no body.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.GateOpenRecordList;

import java.util.ArrayList;
import java.util.List;

public class GateOpenRecordAdapter extends RecyclerView.Adapter<GateOpenRecordAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the caller's list in the constructor; the caller must call a notify method after
     * changing that list.
     */
    private List<GateOpenRecordList> mGateOpenRecordLists = new ArrayList<>();

    public GateOpenRecordAdapter(Context context, List<GateOpenRecordList> mGateOpenRecordLists) {
        this.context = context;
        this.mGateOpenRecordLists = mGateOpenRecordLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_opengate_record, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvGateName.setText(mGateOpenRecordLists.get(position).getDevice_name());
        // The two values are joined with a slash: name "N" and mode text "M" display as "N/M", and
        // a null value appears as the literal text "null" because Java string concatenation
        // converts it that way.
        holder.mTvGateOpenWay.setText(mGateOpenRecordLists.get(position).getName() + "/"+ mGateOpenRecordLists.get(position).getRec_mode_txt());
        holder.mTvGateOpenTime.setText(mGateOpenRecordLists.get(position).getShow_time());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mGateOpenRecordLists.size();
    }

    /**
     * Caches the card and the three text views so binding does no view lookups.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvGateName, mTvGateOpenTime, mTvGateOpenWay;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvGateName = itemView.findViewById(R.id.tv_gate_name);
            mTvGateOpenWay = itemView.findViewById(R.id.tv_open_gate_way);
            mTvGateOpenTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
