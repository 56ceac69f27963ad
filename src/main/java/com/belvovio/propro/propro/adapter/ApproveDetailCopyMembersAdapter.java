/*
 * Shows a row of people, each with a circular avatar and a name, reusing the work report member
 * item layout. ApproveDetailFlowAdapter creates one of these for any flow step that lists several
 * people or for copy recipients. It passes the step's ListBean list straight through and lays the
 * rows out horizontally. The adapter only reads that list and has no add or remove action.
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
import com.belvovio.propro.propro.bean.ApproveDetailFlow;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class ApproveDetailCopyMembersAdapter extends RecyclerView.Adapter<ApproveDetailCopyMembersAdapter.MyHolder> {

    private Context context;
    private List<ApproveDetailFlow.ListBean> mAListBeans;

    public ApproveDetailCopyMembersAdapter(Context context, List<ApproveDetailFlow.ListBean> aListBeans) {
        this.context = context;
        this.mAListBeans = aListBeans;
    }


    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_write_work_report_members, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {

        // The shared layout carries a delete icon that this adapter never uses, so the icon is
        // hidden on every bind, recycled holders included.
        holder.mIvDel.setVisibility(View.GONE);
        holder.mTvName.setText(mAListBeans.get(position).getName());
        // GlideCircleTransform crops the loaded picture to a circle. Loading into the same
        // ImageView replaces any earlier Glide request, so a recycled row shows this person's
        // picture.
        Glide.with(context).load(mAListBeans.get(position).getImg()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);

    }

    @Override
    public int getItemCount() {
        return mAListBeans.size();
    }

    /**
     * Views are found with plain findViewById, not ButterKnife. An id missing from the layout
     * leaves its field null, and the first bind that uses it throws.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvDel;
        TextView mTvName;
        ImageView mIvFace;

        public MyHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);
            mIvDel = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }

}
