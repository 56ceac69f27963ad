/*
 * Lists key-value entries as cards that show each value, and opens the law detail screen for the
 * tapped entry. onCreateViewHolder inflates a card, and MyHolder finds its text and card views.
 * onBindViewHolder then sets the text and a click listener.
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
import com.belvovio.propro.propro.w_my.data_bank.law.LawDetailActivity;

import java.util.List;

public class LawsListAdapter extends RecyclerView.Adapter<LawsListAdapter.MyHolder> {

    private Context context;
    private List<BaseKeyValue> mBaseKeyValues;

    public LawsListAdapter(Context context, List<BaseKeyValue> baseKeyValues) {
        this.context = context;
        this.mBaseKeyValues = baseKeyValues;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_laws, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only the value is shown. The key stays hidden and is used as the detail screen's id.
        holder.mTvString.setText(mBaseKeyValues.get(position).getValue());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, LawDetailActivity.class);
                // The key is read when the tap happens, from the list held by reference, so it
                // reflects the list's contents at that moment.
                intent.putExtra("id", mBaseKeyValues.get(position).getKey());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBaseKeyValues.size();
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvString;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mTvString = (TextView) itemView.findViewById(R.id.tv_string);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
        }
    }
}
