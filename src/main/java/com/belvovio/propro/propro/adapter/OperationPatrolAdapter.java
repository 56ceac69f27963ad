/*
 * Renders one card per device, each with a horizontal nested list of its upkeep items, and gathers
 * the values entered in those nested lists into one flat list. The constructor flattens every
 * device's upkeep results, in device order, into mBaseKeyValuesAll with empty values. Each bind
 * works out where its device's items start in that list and gives the nested adapter a listener
 * that writes into that slice. Callers read the gathered values through resultValueArray().
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.MyUpkeepTaskValueArray;
import com.belvovio.propro.propro.bean.OperationPatrolResult;

import java.util.ArrayList;
import java.util.List;

public class OperationPatrolAdapter extends RecyclerView.Adapter<OperationPatrolAdapter.MyHolder> {

    private Context context;
    private List<OperationPatrolResult> mOperationPatrolResults;
    private List<MyUpkeepTaskValueArray>mBaseKeyValues=new ArrayList<>();
    /**
     * One slot per upkeep item across all devices, built once in the constructor; the per-device
     * lists must not change size afterwards, or the offsets computed at bind time stop matching.
     */
    private List<MyUpkeepTaskValueArray>mBaseKeyValuesAll=new ArrayList<>();
    private UpkeepMyDetailAdapter mUpkeepMyDetailAdapter;

    public OperationPatrolAdapter(Context context, List<OperationPatrolResult> operationPatrolResults) {
        this.context = context;
        this.mOperationPatrolResults = operationPatrolResults;

        for (int i = 0; i < mOperationPatrolResults.size(); i++) {
            for (int j = 0; j < mOperationPatrolResults.get(i).getOperationUpkeepResults().size(); j++) {
                mBaseKeyValuesAll.add(new MyUpkeepTaskValueArray(mOperationPatrolResults.get(i).getOperationUpkeepResults().get(j).getId(),""));
            }
        }
        Log.e("SSS",""+mBaseKeyValuesAll.size());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.item_operation_patrol,parent,false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.mTvName.setText(mOperationPatrolResults.get(position).getDevice_name());
        holder.mTvCode.setText(mOperationPatrolResults.get(position).getDevice_code());

        int first = 0;
        // The offset of this device's first item is the sum of the sizes of all earlier devices,
        // e.g. sizes 3, 2 and 4 give offset 5 for the third device, which then owns slots 5 to 8.
        for (int d = 0; d < position; d++) first += mOperationPatrolResults.get(d).getOperationUpkeepResults().size();
        final int offset = first;
        mUpkeepMyDetailAdapter = new UpkeepMyDetailAdapter(context, mOperationPatrolResults.get(position).getOperationUpkeepResults(), new UpkeepMyDetailAdapter.MyCheckListener() {
            @Override
            public void getResultAll(List<MyUpkeepTaskValueArray> resultValueArrays) {
                for (int i = 0; i < resultValueArrays.size(); i++) {
                    // Writes stay inside this device's slots only while the listener's list lines
                    // up with the device's upkeep list; a longer list would spill into the next
                    // device's slots.
                    mBaseKeyValuesAll.set(offset + i,new MyUpkeepTaskValueArray(resultValueArrays.get(i).getId(),resultValueArrays.get(i).getResult_value()));
                }
            }
        });
        // Vertical scrolling is switched off for the nested list, which lays its items out
        // horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRclv.setLayoutManager(manager);
        holder.mRclv.setAdapter(mUpkeepMyDetailAdapter);
    }

    /**
     * Returns the live flat list, not a copy, so it reflects every value written back so far.
     */
    public List<MyUpkeepTaskValueArray> resultValueArray(){
        return mBaseKeyValuesAll;
    }

    @Override
    public int getItemCount() {
        return mOperationPatrolResults.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder{
        TextView mTvName;
        TextView mTvCode;
        RecyclerView mRclv;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_mytask_name);
            mTvCode = (TextView) itemView.findViewById(R.id.tv_mytask_device_num);
            mRclv = (RecyclerView) itemView.findViewById(R.id.xrclv);
        }
    }
}
