/*
 * Shows chosen report members as a row of circular avatars with names, taken from address book
 * entries. A parallel list of strings decides, for each position, whether a marker icon is shown:
 * "0" hides it, and any other value shows it with the member-choose drawable as its background.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class DailyReportMenbersAdapter extends RecyclerView.Adapter<DailyReportMenbersAdapter.MyHolder> {
    private List<AZAddressBook> mAzAddressBooks;
    private Context context;
    /**
     * Parallel to mAzAddressBooks and indexed by the same position, so it needs at least as many
     * entries; its items are compared as strings against "0".
     */
    private List<String> mPositions;

    public DailyReportMenbersAdapter(Context context, List<AZAddressBook> mAzAddressBooks, List<String> mPositions) {
        this.context = context;
        this.mAzAddressBooks = mAzAddressBooks;
        this.mPositions = mPositions;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将item传进holder中来
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_write_work_report_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Visibility is set in both branches, so a recycled holder never keeps the previous row's
        // marker state.
        if (mPositions.get(position).equals("0")) {
            holder.mIvDel.setVisibility(View.GONE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setBackgroundResource(R.drawable.daily_record_members_choose);
        }
        holder.mTvName.setText(mAzAddressBooks.get(position).getName());
        // Each bind starts a Glide load into the same ImageView, and Glide clears any earlier
        // request on that view.
        Glide.with(context).load(mAzAddressBooks.get(position).getLogo()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);

    }

    @Override
    public int getItemCount() {
        // Row count follows the address book list, so extra entries in mPositions are ignored.
        return mAzAddressBooks.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        ImageView mIvFace;
        ImageView mIvDel;

        public MyHolder(View itemView) {
            //必须执行 super
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mIvDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
