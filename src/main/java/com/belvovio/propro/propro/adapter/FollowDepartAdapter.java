/*
 * Shows department groups as selectable buttons with one highlighted, and reports taps, with the
 * group's dept id, to an OnItemClickListener. The isClicks list holds a selection flag for each
 * group by index and starts with the first group selected. setClicks moves the selection and
 * redraws, and onBindViewHolder paints each button from its flag. A tap only notifies the
 * listener, so the caller must call setClicks to move the highlight. Clicks are mapped to
 * positions through the RecyclerView saved on attach.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.FollowPersonGroup;

import java.util.ArrayList;
import java.util.List;

public class FollowDepartAdapter extends RecyclerView.Adapter<FollowDepartAdapter.MyHolder> implements View.OnClickListener {
    private List<FollowPersonGroup> mFollowPersonGroups = new ArrayList<>();
    private Context context;
    private RecyclerView recyclerView;
    /**
     * The flags line up with mFollowPersonGroups by index and are sized only once, in the
     * constructor, so the group list has to keep that size for as long as this adapter uses it.
     */
    private List<Boolean> isClicks;

    //创建适配器的构造方法
    public FollowDepartAdapter(Context context, List<FollowPersonGroup> followPersonGroups) {
        this.context = context;
        mFollowPersonGroups = followPersonGroups;

        isClicks = new ArrayList<>();
        // Index 0 is set to true unconditionally, so even an empty group list gets one flag. The
        // loop adds false for every other group; for example, three groups give [true, false,
        // false].
        isClicks.add(0, true);
        for (int i = 1; i < mFollowPersonGroups.size(); i++) {
            isClicks.add(false);
        }
    }

    /**
     * Clears every flag and then sets only the given position, so one button stays highlighted.
     * The position must lie within the flag list or set throws IndexOutOfBoundsException.
     * notifyDataSetChanged then rebinds every row so the backgrounds match the new flags.
     */
    public void setClicks(int position) {
        for (int i = 0; i < isClicks.size(); i++) {
            //讲所有button为未选中状态
            isClicks.set(i, false);
        }
        //只把选中的position改为true
        isClicks.set(position, true);
        //刷新列表，更新button状态
        notifyDataSetChanged();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout mLlayItem;
        TextView mTvDepartName;

        public MyHolder(View view) {
            super(view);
            mLlayItem = (LinearLayout) view.findViewById(R.id.llay_item);
            mTvDepartName = (TextView) view.findViewById(R.id.tv_task_status_normal);
        }
    }

    //实现OnClickListener接口，重写的方法
    @Override
    public void onClick(View v) {
        // The NO_POSITION check below skips views that are no longer current children. This lookup
        // needs the RecyclerView saved on attach.
        int position = recyclerView.getChildAdapterPosition(v);
        /**
         * 此处进行监听事件的判断，当click不为空，调用其onClick方法
         */
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            /**
             * 将click事件抛给调用者
             */
            onItemClickListener.onItemClick(recyclerView, v, position, mFollowPersonGroups.get(position).getId());
        }
    }

    //创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_follow_depart, parent, false);
        // Every row root shares this adapter as its listener, and onClick turns the view back into
        // a position.
        view.setOnClickListener(this);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvDepartName.setText(mFollowPersonGroups.get(position).getDept_name());
        // Both branches set a background, so a recycled button never keeps a highlight from a row
        // it showed earlier.
        if (isClicks.get(position)) {
            holder.mTvDepartName.setBackgroundResource(R.drawable.bg_task_bt_focused);
        } else {
            holder.mTvDepartName.setBackgroundResource(R.drawable.bg_task_bt_normal);
        }
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return mFollowPersonGroups.size();
    }

    //自定义接口
    public interface OnItemClickListener {
        /**
         * depart_id is the tapped group's getId value.
         */
        void onItemClick(RecyclerView parent, View view, int position, String depart_id);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved for onClick and cleared on detach, so the adapter does not keep the RecyclerView
        // after it is removed.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }
}
