/*
 * Shows office menu entries in a RecyclerView and routes taps to screens by each entry's type and
 * id pair. Binding either fills an entry's icon and name or, when its isShow flag is false,
 * removes it from the backing list and notifies the adapter. That removal is deferred with a post
 * when the RecyclerView is mid-layout. The RecyclerView needed for that check is stored in the
 * attach callback and cleared on detach, so binding a hidden entry relies on the adapter being
 * attached. Several task screens also check the user's sign status before opening.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MainOfficeList;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderActivity;
import com.belvovio.propro.propro.w_office.cruise.consult.ConsultActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_follow.CruiseFollowActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_record.CruiseRecordActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.CruiseTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.depart_records.DepartRecordsActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.OriginatingTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseActivity;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskPoolActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task.MyUpkeepTaskActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool.UpkeepTaskPoolActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskConditionActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.WorkFollowActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleActivity;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MainOfficeAdapter extends RecyclerView.Adapter<MainOfficeAdapter.MyHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list, which is not copied, so
     * removing hidden entries also changes the caller's list.
     */
    private List<MainOfficeList> mMainOfficeLists = new ArrayList<>();
    /**
     * Set only while the adapter is attached to a RecyclerView. onBindViewHolder reads it to
     * decide whether a removal must be deferred.
     */
    private RecyclerView mRecyclerView;

    public MainOfficeAdapter(Context context, List<MainOfficeList> mMainOfficeLists) {
        this.context = context;
        this.mMainOfficeLists = mMainOfficeLists;
    }

    @Override
    public MainOfficeAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_main_office, parent, false));
    }

    @Override
    public void onBindViewHolder(MainOfficeAdapter.MyHolder holder, final int position) {
        // A hidden entry's holder keeps whatever icon and name it already had, since the entry is
        // about to be removed and the entries after it are rebound.
        if (mMainOfficeLists.get(position).getIsShow()) {
            holder.mIvIcon.setImageResource(mMainOfficeLists.get(position).getImgR());
            holder.mTvName.setText(mMainOfficeLists.get(position).getName());

        } else {
            //执行删除操作
            if (mRecyclerView.isComputingLayout()) {
                // RecyclerView rejects notify calls made while it is computing a layout, which is
                // usually when binding happens, so the removal is posted to run after that pass.
                // The entry object is captured rather than its position, because the list may have
                // shifted before the runnable runs. indexOf then finds the entry's current index.
                // A negative result means an earlier run already removed it, for example when the
                // same hidden entry was bound twice before the post ran.
                final MainOfficeList hiddenItem = mMainOfficeLists.get(position);
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int index = mMainOfficeLists.indexOf(hiddenItem);
                        if (index < 0) {
                            return;
                        }
                        //删除数据源,移除集合中当前下标的数据
                        mMainOfficeLists.remove(index);
                        //刷新被删除的地方
                        notifyItemRemoved(index);
                        //刷新没被删除的地方
                        notifyItemRangeChanged(index, getItemCount());
                    }
                });
            } else {
                // Outside a layout pass the entry is removed at once. Example: with five entries
                // where position 2 is hidden, the entry is removed and the size drops to 4.
                // notifyItemRemoved(2) drops its row, and the range change rebinds from position
                // 2. The old entries 3 and 4 are then bound at 2 and 3, with fresh click
                // positions.
                mMainOfficeLists.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount());
            }

        }

        // Each tap re-reads type and id at the captured position and tests the pairs in order. A
        // pair that matches no branch does nothing, such as type "1" with id "8", or any type
        // other than "1" to "4".
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("1")) {
                    // userSignStatus is read again on each tap. Statuses "0" and "2" each show a
                    // sign-in toast, "1" opens the screen, and any other value does nothing. The
                    // same three-way gate guards the next branch and type "3" id "1".
                    if (AppConstants.userSignStatus(context).equals("0")) {
                        ToastUtil.showToast(context, "您还未签到");
                    } else if (AppConstants.userSignStatus(context).equals("2")) {
                        ToastUtil.showToast(context, "您已经签退，请重新签到");
                    } else if (AppConstants.userSignStatus(context).equals("1")) {
                        context.startActivity(new Intent(context, OriginatingTaskActivity.class));
                    }

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("2")) {
                    if (AppConstants.userSignStatus(context).equals("0")) {
                        ToastUtil.showToast(context, "您还未签到");
                    } else if (AppConstants.userSignStatus(context).equals("2")) {
                        ToastUtil.showToast(context, "您已经签退，请重新签到");
                    } else if (AppConstants.userSignStatus(context).equals("1")) {
                        context.startActivity(new Intent(context, TaskPoolActivity.class));
                    }

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("3")) {
                    // The remaining type "1" entries open their screen with no sign-status check.
                    context.startActivity(new Intent(context, CruiseTaskActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("4")) {
                    context.startActivity(new Intent(context, ConsultActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("5")) {
                    context.startActivity(new Intent(context, CruiseRecordActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("6")) {
                    context.startActivity(new Intent(context, CruiseFollowActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("7")) {
                    context.startActivity(new Intent(context, SpotCruiseActivity.class));
                } else if (mMainOfficeLists.get(position).getType().equals("1") && mMainOfficeLists.get(position).getId().equals("9")) {
                    context.startActivity(new Intent(context, DepartRecordsActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("2") && mMainOfficeLists.get(position).getId().equals("1")) {
                    // All four type "2" entries only show a not-available toast, whatever the
                    // user's status.
                    ToastUtil.showToast(context, "您所在的项目暂未开放");

                } else if (mMainOfficeLists.get(position).getType().equals("2") && mMainOfficeLists.get(position).getId().equals("2")) {
                    ToastUtil.showToast(context, "您所在的项目暂未开放");

                } else if (mMainOfficeLists.get(position).getType().equals("2") && mMainOfficeLists.get(position).getId().equals("3")) {
                    ToastUtil.showToast(context, "您所在的项目暂未开放");

                } else if (mMainOfficeLists.get(position).getType().equals("2") && mMainOfficeLists.get(position).getId().equals("4")) {
                    ToastUtil.showToast(context, "您所在的项目暂未开放");

                } else if (mMainOfficeLists.get(position).getType().equals("3") && mMainOfficeLists.get(position).getId().equals("1")) {

                    if (AppConstants.userSignStatus(context).equals("0")) {
                        ToastUtil.showToast(context, "您还未签到");
                    } else if (AppConstants.userSignStatus(context).equals("2")) {
                        ToastUtil.showToast(context, "您已经签退，请重新签到");
                    } else if (AppConstants.userSignStatus(context).equals("1")) {
                        context.startActivity(new Intent(context, UpkeepTaskPoolActivity.class));
                    }

                } else if (mMainOfficeLists.get(position).getType().equals("3") && mMainOfficeLists.get(position).getId().equals("2")) {
                    // Type "3" ids "2" and "3", and every type "4" entry, open directly without
                    // the sign-status gate.
                    context.startActivity(new Intent(context, MyUpkeepTaskActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("3") && mMainOfficeLists.get(position).getId().equals("3")) {
                    context.startActivity(new Intent(context, UpkeepTaskConditionActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("4") && mMainOfficeLists.get(position).getId().equals("1")) {
                    context.startActivity(new Intent(context, ReparisInternalActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("4") && mMainOfficeLists.get(position).getId().equals("2")) {
                    context.startActivity(new Intent(context, WorkOrderActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("4") && mMainOfficeLists.get(position).getId().equals("3")) {
                    context.startActivity(new Intent(context, WorkFollowActivity.class));

                } else if (mMainOfficeLists.get(position).getType().equals("4") && mMainOfficeLists.get(position).getId().equals("4")) {
                    context.startActivity(new Intent(context, RepairScheduleActivity.class));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMainOfficeLists.size();
    }

    /**
     * Storing the RecyclerView here gives onBindViewHolder a view to query isComputingLayout on
     * and to post the deferred removal to.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the adapter does not keep a reference to a RecyclerView it no longer belongs
        // to.
        this.mRecyclerView = null;
    }

    /**
     * Holds the card, icon and name views from item_main_office, looked up once per inflated view.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;
        TextView mTvName;
        CardView mCvItem;

        public MyHolder(View view) {
            super(view);
            mCvItem = view.findViewById(R.id.cv_item);
            mIvIcon = view.findViewById(R.id.iv_office_icon);
            mTvName = view.findViewById(R.id.tv_office_name);
        }
    }
}
