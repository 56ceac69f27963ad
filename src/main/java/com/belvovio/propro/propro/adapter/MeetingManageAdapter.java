/*
 * Shows meeting records as cards in a RecyclerView. The label, background and visibility of each
 * card's action button come from the type and status given to the constructor and, for types "3"
 * and "4", from each record's own meeting status. Taps on the card, the action button or the edit
 * button open MeetingBookDetailActivity, with extras that pick its mode and the apply id to load.
 * In type "4" the action button asks for confirmation and then calls meetingCancel. That method
 * posts the id with the user token through the shared Volley queue, and on code "200" it removes
 * the record from the list the adapter shares with its caller.
 */
package com.belvovio.propro.propro.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MeetingManageList;
import com.belvovio.propro.propro.w_office.meeting.MeetingBookDetailActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingManageAdapter extends RecyclerView.Adapter<MeetingManageAdapter.MyHolder> {

    /**
     * Used to inflate rows, start activities, build the confirmation dialog, show toasts and reach
     * the Volley singleton. AlertDialog.Builder needs an Activity context to show, so this should
     * be one.
     */
    private Context context;
    /**
     * Stored by reference, not copied, so meetingCancel's removals change the caller's list too,
     * and getItemCount reflects them at once.
     */
    private List<MeetingManageList> mMeetingManageApproveLists;
    /**
     * The constructor always overwrites this default and the next one. Both are compared with
     * equals in every bind and click, so neither may be null.
     */
    private String mType = "1";
    /**
     * Read only by the type "1" and "2" branches. Types "3" and "4" use each record's
     * getMeetingStatus instead, so rows in one list can differ there.
     */
    private String mStatus = "0";

    public MeetingManageAdapter(Context context, List<MeetingManageList> meetingManageLists, String type, String status) {
        this.context = context;
        mMeetingManageApproveLists = meetingManageLists;
        mType = type;
        mStatus = status;
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the card its layout params.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_manage, parent, false));
    }

    /**
     * 数据的绑定显示
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.mTvMeetingTheme.setText(mMeetingManageApproveLists.get(position).getMeetingTheme());
        holder.mTvMeetingAddress.setText(mMeetingManageApproveLists.get(position).getMeetingName());
        // The reserve time and meeting time are joined with one space, e.g. values "A" and "B"
        // show as "A B".
        holder.mTvMeetingTime.setText(mMeetingManageApproveLists.get(position).getReserveTime() + " " + mMeetingManageApproveLists.get(position).getMeetingTime());

        // For types "1" and "2" the button depends only on adapter-wide fields, so every row in
        // such a list gets the same label and visibility. Holders are recycled, so each case sets
        // visibility explicitly.
        if (mType.equals("1")) { // 会议预约审批
            if (mStatus.equals("0")) { // 待审批
                holder.mTvMeetingManage.setVisibility(View.VISIBLE);
                holder.mTvMeetingManage.setText("去审批");
            } else if (mStatus.equals("1")) { // 已处理
                holder.mTvMeetingManage.setVisibility(View.GONE);
            }
        } else if (mType.equals("2")) { // 会议准备管理
            if (mStatus.equals("0")) { // 待准备
                holder.mTvMeetingManage.setVisibility(View.VISIBLE);
                holder.mTvMeetingManage.setText("去准备");
            } else if (mStatus.equals("1")) { // 已准备
                holder.mTvMeetingManage.setVisibility(View.GONE);
            }
        } else if (mType.equals("3")) { // 我的会议
            // In type "3" the button is always shown, and its text and drawable follow the
            // record's status "0" to "3". This branch never touches the edit button.
            holder.mTvMeetingManage.setVisibility(View.VISIBLE);
            if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("0")) { // 待参加
                holder.mTvMeetingManage.setText("确认参加");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_0);
            } else if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("1")) { // 即将开始
                holder.mTvMeetingManage.setText("即将开始");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_1);
            } else if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("2")) { // 会议进行中
                holder.mTvMeetingManage.setText("会议进行中");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_2);
            } else if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("3")) { // 已结束
                holder.mTvMeetingManage.setText("已结束");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_3);
            }
        } else if (mType.equals("4")) { // 会议预定
            // Statuses "0" and "1" both mean the meeting has not started, so cancelling is
            // offered. The edit button also appears only when the scheduled status is "0".
            // Example: meeting status "1" with scheduled status "2" shows "取消预定" and hides edit.
            if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("0")
                    || mMeetingManageApproveLists.get(position).getMeetingStatus().equals("1")) { // 尚未开始，可取消预定
                holder.mTvMeetingManage.setVisibility(View.VISIBLE);
                holder.mTvMeetingManage.setText("取消预定");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_3);
                if (mMeetingManageApproveLists.get(position).getScheduledStatus().equals("0")) { // 可编辑
                    holder.mTvMeetingManageEdit.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvMeetingManageEdit.setVisibility(View.GONE);
                }
            } else if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("2")) { // 会议进行中
                holder.mTvMeetingManage.setVisibility(View.VISIBLE);
                holder.mTvMeetingManage.setText("会议进行中");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_2);
                // Editing is hidden once the meeting is running or over, so the edit listener can
                // only fire for not-yet-started bookings.
                holder.mTvMeetingManageEdit.setVisibility(View.GONE);
            } else if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("3")) { // 已结束
                holder.mTvMeetingManage.setVisibility(View.VISIBLE);
                holder.mTvMeetingManage.setText("已结束");
                holder.mTvMeetingManage.setBackgroundResource(R.drawable.bt_meeting_book_status_3);
                holder.mTvMeetingManageEdit.setVisibility(View.GONE);
            }
        }

        // 操作按钮点击事件
        holder.mTvMeetingManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //审批---待处理--跳转到会议审批详情页面
                if (mType.equals("1") && mStatus.equals("0")) {
                    // "type" selects the detail screen's mode, "applyId" the record, and
                    // "scheduledStatus" passes mStatus on to it.
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "meeting_book_approve");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("scheduledStatus", "0");
                    context.startActivity(intent);
                } else if (mType.equals("1") && mStatus.equals("1")) { //审批---已处理--跳转到会议审批详情页面
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "meeting_book_approve");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("scheduledStatus", "1");
                    context.startActivity(intent);
                } else if (mType.equals("2") && mStatus.equals("0")) { //准备---待处理--跳转到会议准备详情页面
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    // Preparation mode sends the status under "prepareStatus" instead of
                    // "scheduledStatus".
                    intent.putExtra("type", "meeting_book_prepare");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("prepareStatus", "0");
                    context.startActivity(intent);
                } else if (mType.equals("2") && mStatus.equals("1")) { //准备---已处理--跳转到会议准备详情页面
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "meeting_book_prepare");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("prepareStatus", "1");
                    context.startActivity(intent);
                } else if (mType.equals("3")) {
                    // 我的会议
                } else if (mType.equals("4")) { //预定----取消预定
                    // The record's status is checked again because in type "4" this same button
                    // shows "会议进行中" or "已结束" for statuses "2" and "3", and tapping it then must
                    // not cancel.
                    if (mMeetingManageApproveLists.get(position).getMeetingStatus().equals("0")
                            || mMeetingManageApproveLists.get(position).getMeetingStatus().equals("1")) {
                        // The id is read before the dialog opens, so the request targets this
                        // record. meetingCancel finds the row by this id rather than by position.
                        final String applyId = mMeetingManageApproveLists.get(position).getApplyId();
                        //创建AlertDialog对象
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        //设置对话框的消息提示
                        builder.setMessage("取消已预定会议室");
                        //设置确定按钮
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is only queued here and the dialog closes at once;
                                // success or failure is reported later by the Volley listeners.
                                meetingCancel(AppConstants.userToken(context), applyId, position);
                                dialog.dismiss();// 取消Dialog的显示
                            }
                        });
                        //设置取消按钮
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();// 取消Dialog的显示
                            }
                        });
                        //显示该对话框
                        builder.show();
                    }
                }
            }
        });

        // 点击事件
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending items (status "0") in types "1" and "2" open only through the action
                // button, so the card responds just for handled ones.
                if (mType.equals("1") && mStatus.equals("1")) { //审批---已处理
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "meeting_book_approve");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("scheduledStatus", "1");
                    context.startActivity(intent);
                } else if (mType.equals("2") && mStatus.equals("1")) { //准备---已处理
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "meeting_book_prepare");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("prepareStatus", "1");
                    context.startActivity(intent);
                } else if (mType.equals("3")) { //我的会议---跳转到会议详情页面
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "my_meeting_join");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    context.startActivity(intent);
                }

                // This check stands outside the chain above, but mType can match only one value,
                // so each tap starts at most one activity.
                if (mType.equals("4")) { //预定----跳转到会议预定详情页面
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "my_meeting_book");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    // "isEdit" "0" opens the booking for viewing; the edit button sends "1" for
                    // the same screen and id.
                    intent.putExtra("isEdit", "0");
                    context.startActivity(intent);
                }
            }
        });

        // 编辑按钮点击事件
        holder.mTvMeetingManageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType.equals("4")) { //预定----跳转到会议预定详情页面---编辑
                    Intent intent = new Intent(context, MeetingBookDetailActivity.class);
                    intent.putExtra("type", "my_meeting_book");
                    intent.putExtra("applyId", mMeetingManageApproveLists.get(position).getApplyId());
                    intent.putExtra("isEdit", "1");
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        // Reads the live list size, so a row removed in meetingCancel is counted out right away.
        return mMeetingManageApproveLists.size();
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvMeetingTheme;
        TextView mTvMeetingAddress;
        TextView mTvMeetingTime;
        TextView mTvMeetingManage;
        TextView mTvMeetingManageEdit;

        public MyHolder(View view) {
            super(view);
            // Each view is looked up once per holder. These ids must exist in item_meeting_manage,
            // or the field is null and binding throws.
            mCvItem = view.findViewById(R.id.cv_item);
            mTvMeetingTheme = view.findViewById(R.id.tv_meeting_theme);
            mTvMeetingAddress = view.findViewById(R.id.tv_meeting_address);
            mTvMeetingTime = view.findViewById(R.id.tv_meeting_time);
            mTvMeetingManage = view.findViewById(R.id.tv_meeting_manage);
            mTvMeetingManageEdit = view.findViewById(R.id.tv_meeting_manage_edit);
        }
    }

    /**
     * 取消预定
     */
    public void meetingCancel(final String token, final String applyId, final int position) {
        //获取请求队列对象
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        //创建请求对象
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://meeting-api.example:8083/app-wgb/customers/meetingApply/delete", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body must be a JSON object with a "code" member. A parse error or missing
                // code lands in the catch and shows the failure toast.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {// 成功
                        // The row is found by applyId, not by the captured position, because other
                        // rows may have been removed while the dialog was open. Only the first
                        // match is removed.
                        for (int i = 0; i < mMeetingManageApproveLists.size(); i++) {
                            if (applyId.equals(mMeetingManageApproveLists.get(i).getApplyId())) {
                                mMeetingManageApproveLists.remove(i);
                                //刷新列表
                                notifyItemRemoved(i);
                                // Rows from i onward are rebound so their click listeners capture
                                // their new positions. Example: removing index 2 from 5 rows moves
                                // the old index 3 to 2, and rebinding gives its listener 2.
                                notifyItemRangeChanged(i, getItemCount());
                                break;
                            }
                        }
                    } else if (!code.equals("403")) { //其他失败情况
                        ToastUtil.showToast(context, "取消失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "取消失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network errors and HTTP error statuses, which show the same failure
                // toast as a bad code.
                Log.e("sss", error.getMessage(), error);
                ToastUtil.showToast(context, "取消失败");
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The user token travels as a "token" request header, not in the form body.
                Map<String, String> params = new HashMap<>();
                params.put("token", token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley sends this map as a form-encoded POST body, so the record id reaches the
                // server under "id".
                Map<String, String> map = new HashMap<>();
                map.put("id", applyId);
                return map;
            }
        };
        //将请求对象添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
