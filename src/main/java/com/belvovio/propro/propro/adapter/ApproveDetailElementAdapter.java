/*
 * Lists key and value pairs for the fields of an approval's detail, one row of two texts for each
 * ApproveDetailElementData. It keeps the list it is given and a LayoutInflater made once from the
 * context, and every onCreateViewHolder reuses that inflater.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveDetailElementData;

import java.util.ArrayList;

/*
 * 审批详情-要素-适配器
 */
public class ApproveDetailElementAdapter extends RecyclerView.Adapter<ApproveDetailElementAdapter.MyHolder> {
    private Context context;

    /**
     * The empty list set here is always replaced in the constructor, so passing null there would
     * make getItemCount throw.
     */
    private ArrayList<ApproveDetailElementData> mApproveDetailElementDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    public ApproveDetailElementAdapter(ArrayList<ApproveDetailElementData> mApproveDetailElementDatas, Context context) {
        this.context=context;
        this.mApproveDetailElementDatas = mApproveDetailElementDatas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mInflater.inflate(R.layout.item_approve_element, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // Binding only copies text and changes no visibility or colour, so recycled holders need
        // no reset.
        holder.mTvApproveDetailElementKey.setText(mApproveDetailElementDatas.get(position).getKey());
        holder.mTvApproveDetailElementValue.setText(mApproveDetailElementDatas.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return mApproveDetailElementDatas.size();
    }

    /**
     * Finds its two TextViews once when the row is created, so each bind only sets text.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvApproveDetailElementKey;
        TextView mTvApproveDetailElementValue;


        public MyHolder(View itemView) {
            super(itemView);

            mTvApproveDetailElementKey= (TextView) itemView.findViewById(R.id.tv_approve_detail_element_key);
            mTvApproveDetailElementValue= (TextView) itemView.findViewById(R.id.tv_approve_detail_element_value);
        }
    }

}
