/*
 * Shows one row per maintenance item, with a numbered title, the standard as a tip, and a
 * horizontal nested list of radio choices. mBaseKeyValues holds one id/value pair per item, in the
 * same order as the items, and each value starts empty. When a choice is picked in a row's child
 * adapter, the pair at that row's position is replaced. The whole list is then passed to the
 * MyCheckListener given to the constructor. resultValueArray exposes that same list for reading
 * the answers at any time.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MyUpkeepTaskValueArray;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;

import java.util.ArrayList;
import java.util.List;

public class UpkeepMyDetailAdapter extends RecyclerView.Adapter<UpkeepMyDetailAdapter.MyHolder> {

    private Context context;
    private List<OperationUpkeepResult> mOperationUpkeepResults;
    private MyCheckListener mMyCheckListener;
    private UpkeepMyDetailChildAdapter mUpkeepMyDetailChildAdapter;
    private String mTip = "";

    /**
     * Stays the same size as the item list, since entries are only ever replaced by index.
     */
    private List<MyUpkeepTaskValueArray> mBaseKeyValues = new ArrayList<>();

    public UpkeepMyDetailAdapter(Context context, List<OperationUpkeepResult> mOperationUpkeepResults,
                                 MyCheckListener mMyCheckListener) {
        this.context = context;
        this.mMyCheckListener = mMyCheckListener;
        this.mOperationUpkeepResults = mOperationUpkeepResults;
        // Every item starts with its id and an empty result, so unanswered items can be told
        // apart.
        for (int i = 0; i < mOperationUpkeepResults.size(); i++) {
            mBaseKeyValues.add(new MyUpkeepTaskValueArray(mOperationUpkeepResults.get(i).getId(), ""));
        }
    }

    public interface MyCheckListener {
        void getResultAll(List<MyUpkeepTaskValueArray> keyValues);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_upkeep_start_result, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Titles are numbered from 1, for example position 0 with matter name X shows "1、X".
        holder.mTvTitle.setText((position + 1) + "、" + mOperationUpkeepResults.get(position).getMatter_name());
        holder.mTvTip.setText(mOperationUpkeepResults.get(position).getStandard_name());

        // A new child adapter is built on every bind; this field only keeps the one created last.
        mUpkeepMyDetailChildAdapter = new UpkeepMyDetailChildAdapter(context, mOperationUpkeepResults.get(position).getRadio_values(), new UpkeepMyDetailChildAdapter.MyCheckListener() {
            @Override
            public void getResult(String result_value) {

                // Replacing the entry at position keeps one answer per item; picking a second
                // option overwrites the first.
                mBaseKeyValues.set(position, new MyUpkeepTaskValueArray(mOperationUpkeepResults.get(position).getId(), result_value));


                // The listener receives the live list, not a copy, with the answers for every
                // item.
                mMyCheckListener.getResultAll(mBaseKeyValues);
            }
        });
        // Vertical scrolling is turned off for the nested horizontal list of choices.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRclv.setLayoutManager(manager);
        holder.mRclv.setAdapter(mUpkeepMyDetailChildAdapter);
    }

    /**
     * Returns the same list instance that the listener receives.
     */
    public List<MyUpkeepTaskValueArray> resultValueArray() {
        return mBaseKeyValues;
    }

    @Override
    public int getItemCount() {
        return mOperationUpkeepResults.size();
    }

    static
    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvTitle;
        TextView mTvTip;
        RecyclerView mRclv;

        public MyHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tv_item_title);
            mTvTip = itemView.findViewById(R.id.tv_item_tip);
            mRclv = itemView.findViewById(R.id.xrclv_item);
        }
    }
}
