/*
 * Shows the staff who can be assigned a work order as a list of names and reports which one was
 * tapped. The adapter itself is the click listener of every row view. onClick maps the tapped view
 * to its adapter position through the RecyclerView captured in onAttachedToRecyclerView. It then
 * hands that row's key and value to the registered OnItemClickListener. Clicks are delivered only
 * while the adapter is attached and a listener has been set.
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
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

/**
 * 工单待指派人员列表适配器
 */
public class WorkOrderWaitAppointAdapter extends RecyclerView.Adapter<WorkOrderWaitAppointAdapter.MyHolder> implements View.OnClickListener {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;

    /**
     * Set on attach and cleared on detach; onClick dereferences it, so clicks are only expected
     * while the adapter is attached.
     */
    private RecyclerView recyclerView;
    private WorkOrderWaitAppointAdapter.OnItemClickListener onItemClickListener;

    public WorkOrderWaitAppointAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }

    @Override
    public void onClick(View v) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(v);
        // NO_POSITION is returned for a view whose adapter position is unknown, such as one being
        // removed; such clicks are dropped instead of indexing the list with -1.
        if (onItemClickListener != null && childAdapterPosition != RecyclerView.NO_POSITION) {
            // Element 0 is the key and element 1 the value, so a row with key "12" and value "A"
            // yields {"12", "A"}.
            String staffIdStaffName[] = {mBaseKeyValues.get(childAdapterPosition).getKey(), mBaseKeyValues.get(childAdapterPosition).getValue()};
            onItemClickListener.onItemClick(recyclerView, v, childAdapterPosition, staffIdStaffName);
        }
    }


    //点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, String[] staffIdStaffName);
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_work_order_wait_appoint, parent, false);
        MyHolder vh = new MyHolder(view);
        // The listener is attached once per inflated view rather than on every bind, because the
        // position is resolved at click time.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Only the value is shown; the key reaches the listener through onClick.
        holder.mTvName.setText(mBaseKeyValues.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mCvItem = itemView.findViewById(R.id.cv_item);
        }
    }
}
