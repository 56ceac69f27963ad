/*
 * Lists door locks as cards whose text is a shortened lock name followed by a state label, and
 * reacts to taps according to the lock's state. onBindViewHolder picks one of four state codes.
 * Each branch trims the name the same way and differs only in the label it adds. Tapping a card in
 * state "1" opens the door-open screen with the lock's ids, while the other known states only show
 * a toast.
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
import com.belvovio.propro.propro.bean.DoorInfoList;
import com.belvovio.propro.propro.w_loT.door.DoorOpenActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LotDoorListAdapter extends RecyclerView.Adapter<LotDoorListAdapter.MyHolder> {

    private Context context;
    private List<DoorInfoList> mDoorInfoLists = new ArrayList<>();

    public LotDoorListAdapter(Context context, List<DoorInfoList> doorInfoLists) {
        this.context = context;
        this.mDoorInfoLists = doorInfoLists;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_lot_door, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // State codes "1" to "4" each choose their own label. Any other code sets no text, leaving
        // whatever the recycled view showed before.
        if (mDoorInfoLists.get(position).getLockState().equals("1")) {
            // Trimming drops the first four characters of the name, so a name must be at least
            // four characters long, or substring throws. When "单元" is present, the first "元" must
            // also lie at index 3 or later. In that case the text is cut just after the first "元".
            // The label is then added on a new line, full-width parentheses become ASCII ones, and
            // "号楼" becomes "#". For example, "ABCD3号楼2单元东门" keeps indices 4 to 9, "3号楼2单元", which
            // gives "3#2单元" with the label on the second line.
            if (mDoorInfoLists.get(position).getLockName().indexOf("单元") != -1) {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().indexOf("元") + 1).replace("（", "(")
                        .replace("）", ")") + "\n(正常)").replace("号楼", "#"));
            } else {
                // Without "单元", the whole name from index 4 on is kept. For example, "ABCD5号楼大门"
                // becomes "5#大门" plus the label.
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().length()).replace("（", "(")
                        .replace("）", ")") + "\n(正常)").replace("号楼", "#"));
            }
        } else if (mDoorInfoLists.get(position).getLockState().equals("2")) {
            if (mDoorInfoLists.get(position).getLockName().indexOf("单元") != -1) {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().indexOf("元") + 1).replace("（", "(")
                        .replace("）", ")") + "\n(已开)").replace("号楼", "#"));
            } else {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().length()).replace("（", "(")
                        .replace("）", ")") + "\n(已开)").replace("号楼", "#"));
            }
        } else if (mDoorInfoLists.get(position).getLockState().equals("3")) {
            if (mDoorInfoLists.get(position).getLockName().indexOf("单元") != -1) {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().indexOf("元") + 1).replace("（", "(")
                        .replace("）", ")") + "\n(预警)").replace("号楼", "#"));
            } else {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().length()).replace("（", "(")
                        .replace("）", ")") + "\n(预警)").replace("号楼", "#"));
            }
        } else if (mDoorInfoLists.get(position).getLockState().equals("4")) {
            if (mDoorInfoLists.get(position).getLockName().indexOf("单元") != -1) {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().indexOf("元") + 1).replace("（", "(")
                        .replace("）", ")") + "\n(离线)").replace("号楼", "#"));
            } else {
                holder.mTvDoorInfo.setText((mDoorInfoLists.get(position).getLockName().substring(4, mDoorInfoLists.get(position).getLockName().length()).replace("（", "(")
                        .replace("）", ")") + "\n(离线)").replace("号楼", "#"));
            }
        }
        // The listener re-reads the state when the card is tapped, so it acts on the list's
        // contents at that moment rather than at bind time.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDoorInfoLists.get(position).getLockState().equals("1")) {
                    Intent intent = new Intent(context, DoorOpenActivity.class);
                    // The uId extra drops the last two characters, so "1234567" becomes "12345". A
                    // uId shorter than two characters makes substring throw.
                    intent.putExtra("uId", mDoorInfoLists.get(position).getUId().substring(0, mDoorInfoLists.get(position).getUId().length() - 2));
                    intent.putExtra("devCode", mDoorInfoLists.get(position).getDevCode());
                    context.startActivity(intent);
                } else if (mDoorInfoLists.get(position).getLockState().equals("2")) {
                    ToastUtil.showToast(context, "门禁未关");
                } else if (mDoorInfoLists.get(position).getLockState().equals("3")) {
                    ToastUtil.showToast(context, "门禁预警，请检查");
                } else if (mDoorInfoLists.get(position).getLockState().equals("4")) {
                    ToastUtil.showToast(context, "门禁离线");
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDoorInfoLists.size();
    }

    /**
     * A static nested holder that keeps only the two views it finds once for each inflated card.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvDoorInfo;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvDoorInfo = (TextView) itemView.findViewById(R.id.tv_door_info);
        }
    }
}
