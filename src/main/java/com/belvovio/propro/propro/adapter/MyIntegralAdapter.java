/*
 * Shows points records in a RecyclerView, one card per record with its type text, creation time
 * and signed point change. The adapter reads the caller's list by position at bind time, so the
 * caller must notify it after changing that list.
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
import com.belvovio.propro.propro.bean.MyIntegralList;

import java.util.List;

public class MyIntegralAdapter extends RecyclerView.Adapter<MyIntegralAdapter.MyHolder>{

    private Context context;
    private List<MyIntegralList> mMyIntegralLists;

    public MyIntegralAdapter(Context context, List<MyIntegralList> events) {
        this.context = context;
        this.mMyIntegralLists = events;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false keeps the row's layout params and
        // leaves attaching to the RecyclerView.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.item_my_integarl,viewGroup,false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int position) {
        myHolder.mTvIntegralName.setText(mMyIntegralLists.get(position).getRecord_type_text());
        myHolder.mTvIntegralTime.setText(mMyIntegralLists.get(position).getCreate_time());

        // Zero and gains get a plus sign and one colour; losses print with their own minus sign
        // and a second colour, e.g. 5 shows "+5", -3 shows "-3" and 0 shows "+0".
        if (mMyIntegralLists.get(position).getRecord_integral() >= 0){
            myHolder.mTvIntegralRecord.setText("+" + mMyIntegralLists.get(position).getRecord_integral());
            myHolder.mTvIntegralRecord.setTextColor(context.getResources().getColor(R.color.integral_1));
        }else if (mMyIntegralLists.get(position).getRecord_integral() < 0){
            myHolder.mTvIntegralRecord.setText("" + mMyIntegralLists.get(position).getRecord_integral());
            myHolder.mTvIntegralRecord.setTextColor(context.getResources().getColor(R.color.integral_2));
        }

        myHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mMyIntegralLists.size();
    }

    /**
     * Caches the card and three text views once per inflated row, so binds avoid repeated
     * findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder{
        CardView mCvItem;
        TextView mTvIntegralName;
        TextView mTvIntegralTime;
        TextView mTvIntegralRecord;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvIntegralName = (TextView) itemView.findViewById(R.id.tv_record_type_text);
            mTvIntegralTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvIntegralRecord = (TextView) itemView.findViewById(R.id.tv_record_integral);
        }
    }
}
