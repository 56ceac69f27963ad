/*
 * Shows patrol inspection records as cards, each with a location, matter name and code, matter
 * type, time, and a normal or abnormal state marked by colour. Instead of one listener per row,
 * the adapter itself is the click listener for every item view. On a tap it asks the attached
 * RecyclerView for the view's current adapter position, then passes that position and the record's
 * detail id to a registered OnItemClickListener. The RecyclerView reference is held only between
 * attach and detach, so taps are resolved only while the adapter is attached.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.CruiseRecordList;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡更记录adapter
 */

public class CruiseRecordAdapter extends RecyclerView.Adapter<CruiseRecordAdapter.MyHolder> implements View.OnClickListener {
    private Context context;
    private List<CruiseRecordList> mCruiseRecordLists = new ArrayList<>();

    public CruiseRecordAdapter(Context context, List<CruiseRecordList> mCruiseRecordLists) {
        this.context = context;
        this.mCruiseRecordLists = mCruiseRecordLists;
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onClick depends on it to map a tapped
     * view to its position.
     */
    private RecyclerView recyclerView;

    @Override
    public void onClick(View v) {
        // Looking the position up at click time, rather than capturing it at bind, keeps it
        // correct after inserts or removals. NO_POSITION (-1) comes back while an item is being
        // removed or a layout is pending, and such taps are dropped.
        int position = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(recyclerView, v, position, mCruiseRecordLists.get(position).getDetail_id());
        }
    }

    public interface OnItemClickListener {
        /**
         * data carries the record's detail id, not the whole record.
         */
        void onItemClick(RecyclerView parent, View view, int position, String data);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_cruise_record, parent, false);
        MyHolder myHolder = new MyHolder(itemView);
        // One listener instance is shared by all item views, so the holder keeps no per-row click
        // state.
        itemView.setOnClickListener(this);
        return myHolder;

    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvCruiseRecordLocation.setText(mCruiseRecordLists.get(position).getLocation_name());
        holder.mTvCruiseRecordMatter.setText(mCruiseRecordLists.get(position).getMatter_name());
        holder.mTvCruiseRecordCode.setText(mCruiseRecordLists.get(position).getMatter_code());
        holder.mTvCruiseRecordProperty.setText(mCruiseRecordLists.get(position).getNormal_state_text());
        holder.mTvCruiseMatterType.setText(mCruiseRecordLists.get(position).getMatter_type_text());
        // Normal state "1" gets a green dot and evaluate_bt text colour, and "2" gets the
        // app-colour dot and text. Any other value leaves the dot and colour as the layout set
        // them, or as the row this holder showed before left them.
        if (mCruiseRecordLists.get(position).getNormal_state().equals("1")) {//正常
            holder.mIvCruiseRecordProperty.setImageResource(R.drawable.corner_circle_green);
            holder.mTvCruiseRecordProperty.setTextColor(context.getResources().getColor(R.color.evaluate_bt));
        } else if (mCruiseRecordLists.get(position).getNormal_state().equals("2")) {//不正常
            holder.mIvCruiseRecordProperty.setImageResource(R.drawable.corner_circle_app);
            holder.mTvCruiseRecordProperty.setTextColor(context.getResources().getColor(R.color.app_color));
        }
        holder.mTvCruiseRecordTime.setText(mCruiseRecordLists.get(position).getCreate_time());

    }

    @Override
    public int getItemCount() {
        return mCruiseRecordLists.size();
    }

    /**
     * Can be set before or after attach, because onClick reads it on each tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can call getChildAdapterPosition.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvCruiseRecordLocation;
        TextView mTvCruiseRecordMatter;
        TextView mTvCruiseRecordCode;
        TextView mTvCruiseRecordProperty;
        TextView mTvCruiseRecordTime;
        ImageView mIvCruiseRecordProperty;
        TextView mTvCruiseMatterType;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvCruiseRecordLocation = itemView.findViewById(R.id.tv_cruise_record_locaion);
            mTvCruiseRecordMatter = itemView.findViewById(R.id.tv_dispose_matter);
            mTvCruiseRecordCode = itemView.findViewById(R.id.tv_dispose_code);
            mTvCruiseRecordProperty = itemView.findViewById(R.id.tv_cruise_record_property);
            mTvCruiseRecordTime = itemView.findViewById(R.id.tv_cruise_record_time);
            mIvCruiseRecordProperty = itemView.findViewById(R.id.iv_cruise_record_property);
            mTvCruiseMatterType= itemView.findViewById(R.id.tv_matter_type);
        }
    }
}
