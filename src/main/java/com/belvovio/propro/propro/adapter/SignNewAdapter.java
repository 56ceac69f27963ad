/*
 * Renders one day's attendance as a two-row timeline in a RecyclerView, with a clock-in row and a
 * clock-out row built from a list of check records. getItemCount and onBindViewHolder both branch
 * on the list size. With no records, a single pending clock-in row appears. With one record, that
 * record fills the first row and the second row stays pending. With two or more, the first and
 * last records fill the rows and any records in between are never shown. The update button on the
 * second row is the only clickable part: onCreateViewHolder wires it to this adapter's onClick,
 * which reports the position stored in the button's tag to the registered OnItemBtClickListener.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.SignNewList;

import java.util.List;

public class SignNewAdapter extends RecyclerView.Adapter<SignNewAdapter.MyHolder> implements View.OnClickListener{

    /**
     * Check records for the day, held by reference. Index 0 drives the first row, and once there
     * are two or more records the last index drives the second row.
     */
    private List<SignNewList> mSignNewLists;
    private Context context;
    /**
     * Read only when binding the second row with two or more records, where it decides whether the
     * update button is shown.
     */
    private Boolean isToday = false;

    /**
     * May stay null, in which case onClick ignores button taps.
     */
    private OnItemBtClickListener onItemBtClickListener;

    public SignNewAdapter(Context context, List<SignNewList> signNewLists,Boolean isToday) {
        this.context = context;
        this.mSignNewLists = signNewLists;
        this.isToday = isToday;
    }

    @Override
    @NonNull
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so layout params resolve, but with attachToRoot false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sign_new, parent, false);
        MyHolder myHolder = new MyHolder(view);
        // The listener is set once per holder, but the row a holder shows changes on reuse, so the
        // position travels in the tag set by onBindViewHolder rather than being captured here.
        myHolder.mTvSignUpdate.setOnClickListener(this);

        return myHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {

        // Refreshed on every bind so that a recycled holder reports its current position to
        // onClick.
        holder.mTvSignUpdate.setTag(position);

        // No records yet: getItemCount returns 1, so only position 0 is bound. It shows just the
        // clock-in label, with time, address, project and update button hidden and both connector
        // lines invisible.
        if (mSignNewLists.size() == 0) {
            if (position == 0) {
                holder.mTvSignType.setText("上班打卡");
                holder.mTvSignTime.setVisibility(View.GONE);
                holder.mTvSignUpdate.setVisibility(View.GONE);
                holder.mLlayLocation.setVisibility(View.GONE);
                holder.mLlayProject.setVisibility(View.GONE);

                holder.mVTop.setVisibility(View.INVISIBLE);
                holder.mVBottom.setVisibility(View.INVISIBLE);

                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
            }
        } else if (mSignNewLists.size() == 1) {
            // One record: row 0 shows that record and row 1 is the pending clock-out.
            if (position == 0) {
                holder.mTvSignType.setText("上班打卡");
                // substring(11) keeps the characters from index 11 onward, so a value shaped like
                // yyyy-MM-dd HH:mm:ss leaves HH:mm:ss. A value shorter than 11 characters throws
                // StringIndexOutOfBoundsException.
                holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(position).getUserCheckTime().substring(11));
                holder.mTvSignTime.setVisibility(View.VISIBLE);
                holder.mTvSignUpdate.setVisibility(View.GONE);
                holder.mLlayLocation.setVisibility(View.VISIBLE);
                holder.mTvSignAddress.setText(mSignNewLists.get(position).getUserAddress());

                // The location result picks the badge. Outside shows the field-work badge without
                // the project line; CrossProject shows the cross-project badge plus the project
                // name; anything else hides the badge (INVISIBLE, so its space is kept) and the
                // project line. A null result throws NullPointerException here.
                if (mSignNewLists.get(position).getLocationResult().equals("Outside")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.GONE);

                    holder.mTvOutSide.setText("外勤");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                } else if (mSignNewLists.get(position).getLocationResult().equals("CrossProject")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.VISIBLE);

                    holder.mTvProject.setText(mSignNewLists.get(position).getCheckProjectName());
                    holder.mTvOutSide.setText("跨项目");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                } else {
                    holder.mLlayProject.setVisibility(View.GONE);
                    holder.mTvOutSide.setVisibility(View.INVISIBLE);
                }

                // Row 0 has nothing above it, so only its lower connector shows. That connector
                // meets the upper connector of row 1, and both use R.color.line while the
                // clock-out is pending.
                holder.mVTop.setVisibility(View.INVISIBLE);
                holder.mVBottom.setVisibility(View.VISIBLE);

                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
                holder.mVBottom.setBackgroundResource(R.color.line);
            } else if (position == 1) {
                holder.mTvSignType.setText("下班打卡");
                holder.mTvSignTime.setVisibility(View.GONE);
                holder.mTvSignUpdate.setVisibility(View.GONE);
                holder.mLlayLocation.setVisibility(View.GONE);
                holder.mLlayProject.setVisibility(View.GONE);

                holder.mVTop.setVisibility(View.VISIBLE);
                holder.mVBottom.setVisibility(View.INVISIBLE);

                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot_press);
                holder.mVTop.setBackgroundResource(R.color.line);
            }
        } else {
            // Two or more records: row 0 always reads index 0 and row 1 reads the last index. For
            // three records, the rows come from entries 0 and 2 and entry 1 is skipped.
            if (position == 0) {
                holder.mTvSignType.setText("上班打卡");
                holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(position).getUserCheckTime().substring(11));
                holder.mTvSignTime.setVisibility(View.VISIBLE);
                holder.mTvSignUpdate.setVisibility(View.GONE);
                holder.mLlayLocation.setVisibility(View.VISIBLE);
                holder.mTvSignAddress.setText(mSignNewLists.get(position).getUserAddress());

                if (mSignNewLists.get(position).getLocationResult().equals("Outside")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.GONE);

                    holder.mTvOutSide.setText("外勤");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                } else if (mSignNewLists.get(position).getLocationResult().equals("CrossProject")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.VISIBLE);

                    holder.mTvProject.setText(mSignNewLists.get(position).getCheckProjectName());
                    holder.mTvOutSide.setText("跨项目");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                } else {
                    holder.mTvOutSide.setVisibility(View.INVISIBLE);
                    holder.mLlayProject.setVisibility(View.GONE);
                }

                holder.mVTop.setVisibility(View.INVISIBLE);
                holder.mVBottom.setVisibility(View.VISIBLE);

                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
                // Both rows are filled in this branch, so the connecting lines switch to
                // R.color.dian_line.
                holder.mVBottom.setBackgroundResource(R.color.dian_line);
            } else if (position == 1) {
                holder.mTvSignType.setText("下班打卡");
                // Reads size()-1 rather than position, so the latest record is the one shown as
                // clock-out.
                holder.mTvSignTime.setText("打卡时间：" + mSignNewLists.get(mSignNewLists.size() - 1).getUserCheckTime().substring(11));
                holder.mTvSignTime.setVisibility(View.VISIBLE);
                holder.mLlayLocation.setVisibility(View.VISIBLE);
                holder.mTvSignAddress.setText(mSignNewLists.get(mSignNewLists.size() - 1).getUserAddress());

                // The update button appears only on this row and only when isToday is true. Every
                // other branch hides it, so onClick can only ever receive position 1.
                if (isToday) {
                    holder.mTvSignUpdate.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvSignUpdate.setVisibility(View.GONE);
                }

                if (mSignNewLists.get(mSignNewLists.size() - 1).getLocationResult().equals("Outside")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.GONE);

                    holder.mTvOutSide.setText("外勤");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.app_color));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_outside);
                } else if (mSignNewLists.get(mSignNewLists.size() - 1).getLocationResult().equals("CrossProject")) {
                    holder.mTvOutSide.setVisibility(View.VISIBLE);
                    holder.mLlayProject.setVisibility(View.VISIBLE);

                    holder.mTvProject.setText(mSignNewLists.get(mSignNewLists.size() - 1).getCheckProjectName());
                    holder.mTvOutSide.setText("跨项目");
                    holder.mTvOutSide.setTextColor(context.getResources().getColor(R.color.sign_is_cross));
                    holder.mTvOutSide.setBackgroundResource(R.drawable.corner_sign_is_normal);
                } else {
                    holder.mLlayProject.setVisibility(View.GONE);
                    holder.mTvOutSide.setVisibility(View.INVISIBLE);
                }

                holder.mVTop.setVisibility(View.VISIBLE);
                holder.mVBottom.setVisibility(View.INVISIBLE);

                holder.mIvDot.setBackgroundResource(R.drawable.corner_sign_dot);
                holder.mVTop.setBackgroundResource(R.color.dian_line);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero records give one row and any other count gives two; onBindViewHolder relies on this
        // and never handles a position above 1.
        if (mSignNewLists.size() == 0) {
            return 1;
        } else if (mSignNewLists.size() == 1) {
            return 2;
        } else {
            return 2;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the update button has this adapter as its click listener, and its id is the one
        // case handled.
        switch (v.getId()) {
            case R.id.tv_update_sign:
                // Unboxes the Integer that onBindViewHolder stored for this holder.
                int position = (int) v.getTag();
                if (onItemBtClickListener !=null){
                    onItemBtClickListener.onItemClick(position);
                }
                break;
        }
    }

    /**
     * Callback for the update button. The argument is the adapter position of the row, which is 1
     * whenever the button is visible.
     */
    public interface OnItemBtClickListener {
        void onItemClick(int position);
    }

    public void setOnItemBtClickListener(OnItemBtClickListener onItemBtClickListener) {
        this.onItemBtClickListener = onItemBtClickListener;
    }

    /**
     * Looks up the row's child views once at creation so onBindViewHolder can set them without
     * repeated findViewById calls.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvSignType;
        TextView mTvSignTime;
        TextView mTvSignUpdate;
        TextView mTvSignAddress;
        View mVTop;
        View mVBottom;
        ImageView mIvDot;
        TextView mTvOutSide;
        LinearLayout mLlayLocation;
        LinearLayout mLlayProject;
        TextView mTvProject;

        public MyHolder(View itemView) {
            super(itemView);
            mTvSignType = (TextView) itemView.findViewById(R.id.tv_sign_type);
            mTvSignTime = (TextView) itemView.findViewById(R.id.tv_sign_time);
            mTvSignUpdate = (TextView) itemView.findViewById(R.id.tv_update_sign);
            mTvSignAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mVTop = itemView.findViewById(R.id.v_top);
            mVBottom = itemView.findViewById(R.id.v_bottom);
            mIvDot = (ImageView) itemView.findViewById(R.id.iv_dot);
            mTvOutSide = (TextView) itemView.findViewById(R.id.tv_sign_is_Outside);
            mLlayLocation = (LinearLayout) itemView.findViewById(R.id.llay_location);
            mLlayProject = (LinearLayout) itemView.findViewById(R.id.llay_project);
            mTvProject = (TextView) itemView.findViewById(R.id.tv_project);
        }
    }
}
