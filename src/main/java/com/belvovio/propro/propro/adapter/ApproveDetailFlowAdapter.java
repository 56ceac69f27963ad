/*
 * Draws an approval's flow as a vertical timeline of cards, choosing icons, connector lines and
 * visible blocks from each step's position in the list and its state text. The first item is drawn
 * as the initiator. The last item is drawn either as a final rejection or as the copy recipients,
 * and every item in between as an approver step. A step with several people gets a nested
 * horizontal ApproveDetailCopyMembersAdapter in place of a single avatar. Because holders are
 * recycled, each bind first sets the line, status and signature blocks back to VISIBLE, and each
 * branch then hides what it does not use.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.ApproveDetailFlow;
import com.belvovio.propro.util.GlideCircleTransform;

import java.util.List;

public class ApproveDetailFlowAdapter extends RecyclerView.Adapter<ApproveDetailFlowAdapter.MyHolder> {

    private Context context;
    private List<ApproveDetailFlow> mApproveDetailFlows;

    public ApproveDetailFlowAdapter(Context context, List<ApproveDetailFlow> mApproveDetailFlows) {
        this.context = context;
        this.mApproveDetailFlows = mApproveDetailFlows;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_approve_detail_flow, parent, false));
    }

    /**
     * Position 0 is tested before the last position, so a list of one item draws only the
     * initiator card. With four steps, position 0 is the initiator, positions 1 and 2 take the
     * middle branch, and position 3 takes the last-step branch.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        holder.mTvName.setText(mApproveDetailFlows.get(position).getTitle());
        holder.mTvTime.setText(mApproveDetailFlows.get(position).getTime());
        // These three are reset because only some branches hide them, and a recycled holder may
        // arrive with them hidden.
        holder.mTvLine.setVisibility(View.VISIBLE);
        holder.mRlayStatus.setVisibility(View.VISIBLE);
        holder.mLlaySignature.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.mTvLine.setBackgroundResource(R.drawable.line_vertical_common);
            //图片
            Glide.with(context).load(mApproveDetailFlows.get(position).getImg()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
            //状态
            holder.mIvStatus.setBackgroundResource(R.drawable.approve_end);
            // The initiator's status appends "(发起人)" (initiator) to the name, and the approval
            // content block is hidden for this card.
            holder.mTvStatus.setText(mApproveDetailFlows.get(position).getName() + "(发起人)");
            //隐藏审核内容
            holder.mLlayApproveEnd.setVisibility(View.GONE);
        } else if (position == mApproveDetailFlows.size() - 1) {
            // getState() must not be null here or in the middle branch, since equals is called on
            // it. A last step of "已拒绝" (rejected) ends the flow: it shows the opinion and the
            // avatar, hides the connector line because nothing follows, and drops the signature
            // block.
            if (mApproveDetailFlows.get(position).getState().equals("已拒绝")) {
                holder.mIvStatus.setBackgroundResource(R.drawable.approve_end);
                holder.mTvContent.setText(mApproveDetailFlows.get(position).getOpinion());
                Glide.with(context).load(mApproveDetailFlows.get(position).getImg()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
                holder.mTvLine.setVisibility(View.GONE);
                holder.mLlayApproveEnd.setVisibility(View.VISIBLE);
                holder.mLlaySignature.setVisibility(View.GONE);
                holder.mTvStatus.setText(mApproveDetailFlows.get(position).getName() + "(" + mApproveDetailFlows.get(position).getState() + ")");
            } else {
                // Any other last step is drawn as the copy list: the status block and the line are
                // hidden, the face shows a fixed icon, and the members come from getList().
                // getList() must not be null, since the nested adapter calls size() on it.
                holder.mRlayStatus.setVisibility(View.GONE);
                holder.mIvStatus.setBackgroundResource(R.drawable.approve_ing);
                holder.mTvLine.setVisibility(View.GONE);
                holder.mLlayApproveEnd.setVisibility(View.GONE);
                // Clearing removes any avatar Glide put into this recycled view and cancels a
                // pending load, so the icon set next as background is not covered.
                Glide.clear(holder.mIvFace);
                holder.mIvFace.setBackgroundResource(R.drawable.approve_copy_new);
                holder.mTvStatus.setText(mApproveDetailFlows.get(position).getName());
                ApproveDetailCopyMembersAdapter approveDetailCopyMembersAdapter = new ApproveDetailCopyMembersAdapter(context,
                        mApproveDetailFlows.get(position).getList());
                // Vertical scrolling is switched off for the nested list, and with HORIZONTAL
                // orientation it scrolls only sideways.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.mRclvPerson.setLayoutManager(layoutManager);
                holder.mRclvPerson.setAdapter(approveDetailCopyMembersAdapter);


            }

        } else {

            // The status is set to the name followed by the state in parentheses; the one-person
            // case below overwrites it with that person's name.
            holder.mTvStatus.setText(mApproveDetailFlows.get(position).getName() + "(" + mApproveDetailFlows.get(position).getState() + ")");
            // Finished steps, "已同意" (agreed) or "已拒绝" (rejected), get the end icon and a solid
            // line; every other state gets a broken line.
            if (mApproveDetailFlows.get(position).getState().equals("已同意") || mApproveDetailFlows.get(position).getState().equals("已拒绝")) {
                holder.mIvStatus.setBackgroundResource(R.drawable.approve_end);
                holder.mTvLine.setBackgroundResource(R.drawable.line_vertical_common);
            } else {
                // "审批中" (in approval) shows approve_more when more than one person is listed, and
                // the end icon for one or none. Any other state shows approve_ing.
                if (mApproveDetailFlows.get(position).getState().equals("审批中")) {
                    if (mApproveDetailFlows.get(position).getList().size() > 1) {
                        holder.mIvStatus.setBackgroundResource(R.drawable.approve_more);
                        holder.mTvLine.setBackgroundResource(R.drawable.line_vertical_broken);
                    } else {
                        holder.mIvStatus.setBackgroundResource(R.drawable.approve_end);
                        holder.mTvLine.setBackgroundResource(R.drawable.line_vertical_broken);
                    }

                } else {
                    holder.mIvStatus.setBackgroundResource(R.drawable.approve_ing);
                    holder.mTvLine.setBackgroundResource(R.drawable.line_vertical_broken);
                }
            }
            // getList() must not be null. With no people listed, the step itself is the approver:
            // its opinion, the signature image from getAutograph() and its own avatar are shown.
            // The signature shows img_loading while it loads and img_loading_failed if the load
            // fails.
            if (mApproveDetailFlows.get(position).getList().isEmpty()) {
                holder.mLlayApproveEnd.setVisibility(View.VISIBLE);
                holder.mTvContent.setText(mApproveDetailFlows.get(position).getOpinion());
                Glide.with(context).load(mApproveDetailFlows.get(position).getAutograph()).centerCrop().placeholder(R.drawable.img_loading).error(R.drawable.img_loading_failed).crossFade().into(holder.mIvSignature);
                Glide.with(context).load(mApproveDetailFlows.get(position).getImg()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
            } else {
                // With exactly one person, the content block is hidden, and the avatar and status
                // name come from that person, still followed by the step's state in parentheses.
                if (mApproveDetailFlows.get(position).getList().size() == 1) {
                    holder.mLlayApproveEnd.setVisibility(View.GONE);
                    Glide.with(context).load(mApproveDetailFlows.get(position).getList().get(0).getImg()).transform(new GlideCircleTransform(context)).into(holder.mIvFace);
                    holder.mTvStatus.setText(mApproveDetailFlows.get(position).getList().get(0).getName() + "(" + mApproveDetailFlows.get(position).getState() + ")");
                } else {
                    // With several people, a count icon replaces the avatar, and all of them are
                    // listed in the nested horizontal list.
                    holder.mLlayApproveEnd.setVisibility(View.GONE);
                    Glide.clear(holder.mIvFace);
                    holder.mIvFace.setBackgroundResource(R.drawable.approve_detail_nums_new);
                    ApproveDetailCopyMembersAdapter approveDetailCopyMembersAdapter = new ApproveDetailCopyMembersAdapter(context,
                            mApproveDetailFlows.get(position).getList());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    holder.mRclvPerson.setLayoutManager(layoutManager);
                    holder.mRclvPerson.setAdapter(approveDetailCopyMembersAdapter);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mApproveDetailFlows.size();
    }

    /**
     * Holds the thirteen timeline views, which the constructor binds through ButterKnife from the
     * inflated item layout.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_line)
        TextView mTvLine;
        @Bind(R.id.iv_face)
        ImageView mIvFace;
        @Bind(R.id.iv_status)
        ImageView mIvStatus;
        @Bind(R.id.rlay_status)
        RelativeLayout mRlayStatus;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.iv_signature)
        ImageView mIvSignature;
        @Bind(R.id.llay_signature)
        LinearLayout mLlaySignature;
        @Bind(R.id.llay_approve_end)
        LinearLayout mLlayApproveEnd;
        @Bind(R.id.rclv_person)
        RecyclerView mRclvPerson;
        @Bind(R.id.cv_item)
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
