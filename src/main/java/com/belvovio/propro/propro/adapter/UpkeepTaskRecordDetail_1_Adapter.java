/*
 * Shows a read-only list of recorded maintenance results, one row per item with its matter name
 * and the recorded result value.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.OperationUpkeepResult;

import java.util.ArrayList;
import java.util.List;

public class UpkeepTaskRecordDetail_1_Adapter extends RecyclerView.Adapter<UpkeepTaskRecordDetail_1_Adapter.MyHolder> {

    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list.
     */
    private List<OperationUpkeepResult> mOperationUpkeepResults = new ArrayList<>();//数据源

    public UpkeepTaskRecordDetail_1_Adapter(Context context, List<OperationUpkeepResult> mOperationUpkeepResults) {
        this.context = context;
        this.mOperationUpkeepResults = mOperationUpkeepResults;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_upkeep_record_result, parent, false));
    }

    /**
     * No listeners are set, so rows only display data.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.mTvUpkeepContent.setText(mOperationUpkeepResults.get(position).getMatter_name());
        holder.mTvUpkeepResult.setText(mOperationUpkeepResults.get(position).getResult_value());
    }

    @Override
    public int getItemCount() {
        return mOperationUpkeepResults.size();
    }

    /**
     * Holds the two text views found once when the row is inflated.
     */
    static
    class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvUpkeepContent;
        TextView mTvUpkeepResult;

        public MyHolder(View itemView) {
            super(itemView);
            mTvUpkeepContent = itemView.findViewById(R.id.tv_upkeep_content);
            mTvUpkeepResult = itemView.findViewById(R.id.tv_upkeep_result);
        }
    }
}
