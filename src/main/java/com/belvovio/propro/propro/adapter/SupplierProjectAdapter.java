/*
 * Lists supplier project categories as cards, each showing a key-value pair's value. Tapping a
 * card opens SupplierLibActivity with that pair's key as the "id" extra.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierLibActivity;

import java.util.List;

public class SupplierProjectAdapter extends RecyclerView.Adapter<SupplierProjectAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;

    public SupplierProjectAdapter(Context context, List<BaseKeyValue> mBaseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = mBaseKeyValues;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_supplier_project, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
        // The listener is rebuilt on every bind and captures the bound position. It reads the key
        // from the list at that index when tapped.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, SupplierLibActivity.class);
                intent.putExtra("id",mBaseKeyValues.get(position).getKey());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * Unlike the holders in the other adapters, this one is not static, so each holder keeps a
     * reference to its adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvString;

        public MyHolder(View itemView) {
            super(itemView);
            mTvString=itemView.findViewById(R.id.tv_string);
            mCvItem=itemView.findViewById(R.id.cv_item);
        }
    }
}
