/*
 * Shows consultation records in a RecyclerView, one card per record, with an unread marker and a
 * colored state label. The constructor fills isRead in step with the record list, and
 * onBindViewHolder reads it to show or hide the unread icon. refresh marks one entry read and
 * redraws only that row. Clicks go through the adapter itself: each item view gets this adapter as
 * its listener, and onClick turns the view back into a position through the RecyclerView saved on
 * attach. It then hands the read flag and the record id to the registered OnItemClickListener.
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
import com.belvovio.propro.propro.bean.ConsultList;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 咨询列表适配器
 */
public class ConsultAdapter extends RecyclerView.Adapter<ConsultAdapter.MyHolder> implements View.OnClickListener {


    /**
     * Used to inflate item layouts and to look up colors while binding.
     */
    private Context context;

    /**
     * Set in onAttachedToRecyclerView and cleared on detach; onClick needs it to turn a clicked
     * view into an adapter position.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * Held by reference to the caller's list, which replaces this initial empty list in the
     * constructor.
     */
    private List<ConsultList> mConsultLists = new ArrayList<>();

    /**
     * Read flags kept parallel to mConsultLists, index for index; refresh changes only this list,
     * never the record objects.
     */
    private List<Boolean> isRead = new ArrayList<>();

    /**
     * Every record's is_read must be non-null, since equals is called on it.
     */
    public ConsultAdapter(Context context, List<ConsultList> strings) {
        this.context = context;
        this.mConsultLists = strings;


        // An item whose is_read is "0" adds false and "1" adds true. Any other value adds false,
        // so positions always match list positions.
        for (int i = 0; i < mConsultLists.size(); i++) {
            if (mConsultLists.get(i).getIs_read().equals("0")){
                isRead.add(i, false);
            }else if (mConsultLists.get(i).getIs_read().equals("1")){
                isRead.add(i, true);
            }else {
                isRead.add(i, false);
            }

        }

    }


    /**
     * Marks the row read here and rebinds only that row, so its unread icon disappears; position
     * must be a valid index into isRead.
     */
    public void refresh(int position) {
        isRead.set(position, true);
        notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns NO_POSITION for a view with no current adapter position,
        // such as one being removed, and the check below skips such clicks.
        int position = recyclerView.getChildAdapterPosition(v);
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {


            // The array is {read flag as "true" or "false", record id}. The flag is the value
            // before any refresh, so a listener can tell that an unread item is being opened for
            // the first time.
            String[] strings = new String[]{isRead.get(position).toString(), mConsultLists.get(position).getId()};


            onItemClickListener.onItemClick(recyclerView, v, position,strings);


        }

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with the parent and false gives the item the parent's layout params without
        // attaching it; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_consult, parent, false);
        final MyHolder holder = new MyHolder(view);
        // The listener is set once per created view; because holders are reused, every position
        // later bound to this view still goes through this adapter's onClick.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvConsultCommunityName.setText(mConsultLists.get(position).getCommunity_name());
        holder.mTvConsultLocationName.setText(mConsultLists.get(position).getLocation_name());
        holder.mTvConsultRemark.setText(mConsultLists.get(position).getTask_title());
        holder.mTvConsultTime.setText(mConsultLists.get(position).getCreate_time());
        holder.mTvConsultState.setText(mConsultLists.get(position).getNormal_state_text());
        // The icon follows isRead rather than the record, so a row marked by refresh stays without
        // its icon after rebinding.
        if (isRead.get(position)){
            holder.mIvConsultIsRead.setVisibility(View.GONE);
        }else {
            holder.mIvConsultIsRead.setVisibility(View.VISIBLE);
        }

        // State "1" gets the blue dot and the consult text color, and state "2" gets the
        // app-colored dot and the app color.
        if (mConsultLists.get(position).getNormal_state().equals("1")){
            holder.mIvConsultState.setBackgroundResource(R.drawable.corner_circle_blue);
            holder.mTvConsultState.setTextColor(context.getResources().getColor(R.color.text_consult));
        }else if (mConsultLists.get(position).getNormal_state().equals("2")){
            holder.mIvConsultState.setBackgroundResource(R.drawable.corner_circle_app);
            holder.mTvConsultState.setTextColor(context.getResources().getColor(R.color.app_color));
        }
    }

    @Override
    public int getItemCount() {
        return mConsultLists.size();
    }

    /**
     * 设置点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * 绑定到RecyclerView的时候调用
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 从RecyclerView上解绑的时候调用
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    /**
     * Holds the item's child views, looked up once per inflated view instead of on every bind.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvConsultCommunityName;
        TextView mTvConsultLocationName;
        TextView mTvConsultRemark;
        TextView mTvConsultState;
        TextView mTvConsultTime;
        ImageView mIvConsultIsRead;
        ImageView mIvConsultState;

        public MyHolder(View view) {
            super(view);
            mCvItem = view.findViewById(R.id.cv_item);
            mTvConsultCommunityName = view.findViewById(R.id.tv_consult_community_name);
            mTvConsultLocationName = view.findViewById(R.id.tv_consult_location_name);
            mTvConsultRemark = view.findViewById(R.id.tv_consult_remark);
            mTvConsultState = view.findViewById(R.id.tv_consult_state);
            mTvConsultTime = view.findViewById(R.id.tv_consult_time);
            mIvConsultIsRead = view.findViewById(R.id.iv_consult_is_read);
            mIvConsultState = view.findViewById(R.id.iv_consult_state);

        }
    }

    /**
     * strings carries the two values built in onClick: index 0 is the read flag and index 1 is the
     * record id.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String[] strings);
    }
}
