/*
 * Shows meeting supplies as toggleable cards and tracks which are checked through the boolean flag
 * inside each BaseKeyValue entry. refresh checks entries whose value appears in a comma-separated
 * selection string, and a tap in mode 0 flips one entry through setItemChecked. getSelectedItem
 * collects every entry whose flag is true. Each change replaces the list entry with a new
 * BaseKeyValue and redraws the whole list with notifyDataSetChanged.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 *【会议物资】
 */
public class MeetingBookDetailSuppliesesAdapter extends RecyclerView.Adapter<MeetingBookDetailSuppliesesAdapter.MyHolder> {
    /**
     * Mode 0 lets taps toggle the checked flag; refresh can change the mode later.
     */
    private int mType = 0;
    private Context context;
    private List<BaseKeyValue> mSupplieses;

    public MeetingBookDetailSuppliesesAdapter(Context context, List<BaseKeyValue> supplieses, int type) {
        this.context = context;
        this.mSupplieses = supplieses;
        this.mType=type;
    }
    public void refresh(String selected,int type) {
        mType=type;
        // An empty string skips matching but still applies the new mode and redraws, while a null
        // string throws NullPointerException. Entries not named in the string keep their current
        // flag, so refresh only adds checks. Example: "Projector,Water" against entries Projector,
        // Pen, Water checks the first and third.
        if (!selected.equals("")){
            String[] selecteds = selected.split(",");
            for (int i = 0; i < mSupplieses.size(); i++) {
                for (int j = 0; j < selecteds.length; j++) {
                    if (mSupplieses.get(i).getValue().equals(selecteds[j])){
                        // The replacement entry is built from new BaseKeyValue() with only the
                        // value and a true flag set, so other fields of the original entry are not
                        // carried over.
                        BaseKeyValue baseKeyValue=new BaseKeyValue();
                        baseKeyValue.setaBoolean(true);
                        baseKeyValue.setValue(mSupplieses.get(i).getValue());
                        mSupplieses.set(i,baseKeyValue);
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }
    /**
     * The entry at position becomes a new object holding the given flag and value. A position
     * outside the list makes set throw IndexOutOfBoundsException.
     */
    public void setItemChecked(int position, boolean checked, String value) {
        BaseKeyValue baseKeyValue=new BaseKeyValue();
        baseKeyValue.setaBoolean(checked);
        baseKeyValue.setValue(value);
        mSupplieses.set(position,baseKeyValue);
        notifyDataSetChanged();
    }
    private boolean isItemChecked(int position) {
        return mSupplieses.get(position).getaBoolean();
    }
    /**
     * Returns a new list, in list order, holding the checked entries themselves. It is empty when
     * nothing is checked.
     */
    public List<BaseKeyValue> getSelectedItem() {
        List<BaseKeyValue> list = new ArrayList<>();
        for (int i = 0; i < mSupplieses.size(); i++) {
            if (isItemChecked(i)) {
                list.add(mSupplieses.get(i));
            }
        }
        return list;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_book_detail_supplieses, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        // Each branch sets both background and text colour, so a recycled card never keeps the
        // other state's look.
        if (mSupplieses.get(position).getaBoolean()){
            holder.mRlay.setBackgroundResource(R.drawable.bg_meeting_book_detail_supplieses_press);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.app_color_1));
        }else {
            holder.mRlay.setBackgroundResource(R.drawable.bg_meeting_book_detail_supplieses);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.title_4));
        }
        holder.mTvName.setText(mSupplieses.get(position).getValue());
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked item becomes unchecked and an unchecked one becomes checked; its value
                // is kept.
                if (mType == 0) {//点击状态批量操作
                    if (isItemChecked(position)) {
                        setItemChecked(position, false, mSupplieses.get(position).getValue());
                    } else {
                        setItemChecked(position, true, mSupplieses.get(position).getValue());
                    }
                } else {//点击操作
                    switch (mType) {

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSupplieses.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvName;

        RelativeLayout mRlay;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mRlay = (RelativeLayout) itemView.findViewById(R.id.rlay);
        }
    }
}
