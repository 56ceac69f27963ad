/*
 * Shows the people of one approval-flow step as a horizontal strip of names and circular avatars,
 * loaded through Glide with GlideCircleTransform. The list given to the constructor is kept by
 * reference and read on every bind; nothing here changes it, so the strip is read-only.
 */
package com.belvovio.propro.propro.adapter;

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

public class ApproveAddApplyDetailFlowChildAdapter extends RecyclerView.Adapter<ApproveAddApplyDetailFlowChildAdapter.MyHolder> {

    private Context context;
    private List<AZAddressBook> mAZAzAddressBooks;


    public ApproveAddApplyDetailFlowChildAdapter(Context context, List<AZAddressBook> azAddressBookList) {
        this.context = context;
        this.mAZAzAddressBooks = azAddressBookList;
    }


    @NonNull
    @Override
    public ApproveAddApplyDetailFlowChildAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView adds the view itself.
        ApproveAddApplyDetailFlowChildAdapter.MyHolder myHolder = new ApproveAddApplyDetailFlowChildAdapter.MyHolder(LayoutInflater.from(context).
                inflate(R.layout.item_write_work_report_members,
                        parent, false));
        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ApproveAddApplyDetailFlowChildAdapter.MyHolder holder, int position) {
        // The member layout carries a delete icon; it is hidden on every bind because this adapter
        // offers no way to remove a person.
        holder.mIvDel.setVisibility(View.GONE);
        holder.mTvName.setText(mAZAzAddressBooks.get(position).getName());
        // Glide ties the load to the context and replaces any pending load on a recycled
        // ImageView, so avatars don't land in the wrong row.
        Glide.with(context).load(mAZAzAddressBooks.get(position).getLogo())
                .transform(new GlideCircleTransform(context))
                .into(holder.mIvFace);
    }


    @Override
    public int getItemCount() {
        return mAZAzAddressBooks.size();
    }


    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        ImageView mIvFace;
        ImageView mIvDel;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvFace = itemView.findViewById(R.id.iv_face);
            mIvDel = itemView.findViewById(R.id.iv_del);
        }
    }
}
