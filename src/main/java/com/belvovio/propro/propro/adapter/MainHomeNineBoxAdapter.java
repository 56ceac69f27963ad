/*
 * Binds a list of MainNineBox entries into a RecyclerView, one inflated item_main_nine_box card
 * per entry, filling its four text fields from each entry's left, right, unit and num values. The
 * holder finds the views once, so each bind only sets text.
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
import com.belvovio.propro.propro.bean.MainNineBox;

import java.util.List;

public class MainHomeNineBoxAdapter extends RecyclerView.Adapter<MainHomeNineBoxAdapter.MyHolder> {

    private Context context;
    /**
     * The caller's list is kept as given, not copied, and getItemCount reads its size, so changes
     * to it need a notify call on this adapter before they show.
     */
    private List<MainNineBox> mMainNineBoxes;

    public MainHomeNineBoxAdapter(Context context, List<MainNineBox> mMainNineBoxes) {
        this.context = context;
        this.mMainNineBoxes = mMainNineBoxes;
    }

    @Override
    public MainHomeNineBoxAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the item the parent's layout
        // params but leaves adding the view to RecyclerView.
        return new MyHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_nine_box, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvTop_1.setText(mMainNineBoxes.get(position).getLeft());
        holder.mTvTop_2.setText(mMainNineBoxes.get(position).getRight());
        holder.mTvBottom_1.setText(mMainNineBoxes.get(position).getUnit());
        holder.mTvBottom_2.setText(mMainNineBoxes.get(position).getNum());

        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMainNineBoxes.size();
    }

    /**
     * Caches the card and the four text views from item_main_nine_box, so a recycled holder is
     * rebound without repeating findViewById.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvTop_1;
        TextView mTvTop_2;
        TextView mTvBottom_1;
        TextView mTvBottom_2;

        public MyHolder(View view) {
            super(view);

            mCvItem = view.findViewById(R.id.cv_item);
            mTvTop_1 = view.findViewById(R.id.tv_top_1);
            mTvTop_2 = view.findViewById(R.id.tv_top_2);
            mTvBottom_1 = view.findViewById(R.id.tv_bottom_1);
            mTvBottom_2 = view.findViewById(R.id.tv_bottom_2);
        }
    }
}
