/*
 * Lists inspection entries in a RecyclerView, one card per element of the list passed to the
 * constructor. Each card shows the device name, device code, inspection item and result value.
 * Unlike the ButterKnife-based adapters, MyHolder looks up its views with findViewById when it is
 * constructed.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.CheckOperationList;

import java.util.List;

/**
 * <p>
 * 点检填写Adapter
 */
public class CheckOperationAdapter extends RecyclerView.Adapter<CheckOperationAdapter.MyHolder> {

    private Context context;
    /**
     * The adapter holds the caller's list, not a copy. It must be non-null for getItemCount, and
     * the caller must notify the adapter after changing it.
     */
    private List<CheckOperationList> mCheckOperationLists;

    public CheckOperationAdapter(Context context, List<CheckOperationList> mCheckOperationLists) {
        this.context = context;
        this.mCheckOperationLists = mCheckOperationLists;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives correct layout params while
        // leaving the attach step to RecyclerView.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_check_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {

        // All four texts are set on every bind so that a recycled holder shows none of its
        // previous row's values.
        holder.mTvName.setText(mCheckOperationLists.get(position).getDevice_name());
        holder.mTvCode.setText(mCheckOperationLists.get(position).getDevice_code());
        holder.mTvOperation.setText(mCheckOperationLists.get(position).getMatter_name());
        holder.mTvStatus.setText(mCheckOperationLists.get(position).getResult_value());

    }

    @Override
    public int getItemCount() {
        return mCheckOperationLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvCode;
        TextView mTvOperation;
        TextView mTvStatus;
        CardView mCvItem;

        /**
         * Each lookup runs once per holder, and rebinding reuses the cached views. An id missing
         * from item_check_operation leaves its field null, and the first setText on that field
         * then fails.
         */
        public MyHolder(View view) {
            super(view);
            mCvItem = (CardView) view.findViewById(R.id.cv_item);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvCode = (TextView) view.findViewById(R.id.tv_code);
            mTvOperation = (TextView) view.findViewById(R.id.tv_operation);
            mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
