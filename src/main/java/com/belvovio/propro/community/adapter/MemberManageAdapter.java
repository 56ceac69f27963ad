/*
 * Lists door members and lets a long press delete one through two chained POST requests.
 * onBindViewHolder turns the coded gender, user type and disable-tag values into an avatar and
 * labels. It also resolves the member's lock ids to lock names using the room groups passed in.
 * Deletion first posts the phone number to one endpoint. Only a success there, with the member
 * still in the list, triggers del, which posts the full record with oper "del" and removes the row
 * on success. Both steps find the row again by phone through indexOfPhone instead of relying on
 * the bound position.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.DoorMemberList;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockChild;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberManageAdapter extends RecyclerView.Adapter<MemberManageAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<DoorMemberList> mDoorMemberLists = new ArrayList<>();
    /**
     * Used only to turn lock ids into names; a member's locks are looked up in the group whose
     * roomId equals the member's parentId.
     */
    private List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups = new ArrayList<>();

    public MemberManageAdapter(Context context, List<DoorMemberList> doorMemberLists, List<OwnerRoomNoAndLockGroup> ownerRoomNoAndLockGroups) {
        this.context = context;
        // Both lists are kept by reference; removeList removes from mDoorMemberLists, so the row
        // also disappears from the caller's list.
        this.mDoorMemberLists = doorMemberLists;
        this.mOwnerRoomNoAndLockGroups = ownerRoomNoAndLockGroups;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_member_manage, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int i) {
        // Gender "1" and "2" choose the boy and girl avatars. The same pattern holds below: user
        // type "12" and "13" give the family-member and tenant labels, and disable tag "0" and "1"
        // give the expired and in-validity texts. Unmatched codes leave the view as it was, and a
        // null code throws NullPointerException.
        if (mDoorMemberLists.get(i).getGender().equals("1")) {
            myHolder.mIvDefultImg.setBackgroundResource(R.drawable.img_kaimen_cyboy);
        } else if (mDoorMemberLists.get(i).getGender().equals("2")) {
            myHolder.mIvDefultImg.setBackgroundResource(R.drawable.img_kaimen_cygirl);
        }
        myHolder.mTvName.setText(mDoorMemberLists.get(i).getName());
        if (mDoorMemberLists.get(i).getUserType().equals("12")) {
            myHolder.mTvNameType.setText("家庭成员");
        } else if (mDoorMemberLists.get(i).getUserType().equals("13")) {
            myHolder.mTvNameType.setText("租客");
        }
        myHolder.mTvRoomLocation.setText("房号：" + mDoorMemberLists.get(i).getDetailRoomNo());
        if (mDoorMemberLists.get(i).getDisableTag().equals("0")) {
            myHolder.mTvTime.setText("到期状态：已到期");
        } else if (mDoorMemberLists.get(i).getDisableTag().equals("1")) {
            myHolder.mTvTime.setText("到期状态：有效期内");
        }

        Log.e("aaaaoo1", mDoorMemberLists.get(i).getGateLockIdStr());
        // gateLockIdStr is a ";"-separated list, and each entry keeps only the text after its
        // first ":", so "x:7;y:9" gives ids ["7","9"]. An entry without ":" is kept whole because
        // indexOf returns -1 and the substring starts at 0. An empty string yields one empty id.
        String[] strings = mDoorMemberLists.get(i).getGateLockIdStr().split(";");
        List<String> lock_ids = new ArrayList<>();
        for (int j = 0; j < strings.length; j++) {
            lock_ids.add(strings[j].substring(strings[j].indexOf(":") + 1, strings[j].length()));
        }

        // Scans every lock of each group whose roomId equals the member's parentId against every
        // parsed id. A name is appended with a trailing "、" once per matching id, so a repeated id
        // repeats the name.
        String lock_name = "";
        for (int j = 0; j < mOwnerRoomNoAndLockGroups.size(); j++) {
            if (mOwnerRoomNoAndLockGroups.get(j).getRoomId().equals(mDoorMemberLists.get(i).getParentId())) {
                for (int k = 0; k < mOwnerRoomNoAndLockGroups.get(j).getOwnerRoomNoAndLockChildren().size(); k++) {
                    for (int l = 0; l < lock_ids.size(); l++) {
                        if (lock_ids.get(l).equals(mOwnerRoomNoAndLockGroups.get(j).getOwnerRoomNoAndLockChildren().get(k).getLockId())) {
                            lock_name += (mOwnerRoomNoAndLockGroups.get(j).getOwnerRoomNoAndLockChildren().get(k).getLockName() + "、");
                        }
                    }
                }

            }
        }
        // Drops the single trailing separator, so "East、West、" becomes "East、West"; when nothing
        // matched, the text is empty.
        if (lock_name.endsWith("、")) {
            String s = lock_name.substring(0, lock_name.length() - 1);
            myHolder.mTvLockName.setText(s);
        } else {
            myHolder.mTvLockName.setText(lock_name);
        }

        // Returning true consumes the long press, so no ordinary click is delivered as well.
        myHolder.mCvItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确认删除成员");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The phone is read through the position captured at bind time; from here
                        // on, the phone rather than the position identifies the member.
                        String mobile = mDoorMemberLists.get(i).getPhone();
                        delMy(mobile);
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                return true;

            }

            // First deletion step: posts the mobile number as a form field, and on a success
            // response chains into del with the member's current record.
            private void delMy(final String mobile) {
                VolleySingleton.getVolleySingleton(context).getRequestQueue();

                //设置监听器
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The row is located again by phone when the response arrives, because
                            // the list may have changed since the dialog opened; if the member is
                            // gone, pos is -1 and the failure toast shows.
                            int pos = indexOfPhone(mobile);
                            // getBoolean throws JSONException when "success" is missing or not a
                            // boolean, and the catch turns that into the same failure toast.
                            if (jsonObject.getBoolean("success") && pos >= 0) {
                                // Passes the stored record fields plus ticket, companyId and
                                // serviceId from AppConstants, with oper fixed to "del" and
                                // roomValid fixed to "1".
                                del(pos, AppConstants.ticket(context), "del", mDoorMemberLists.get(pos).getOId(), mDoorMemberLists.get(pos).getName(), mDoorMemberLists.get(pos).getPhone(), mDoorMemberLists.get(pos).getGender(), mDoorMemberLists.get(pos).getUserType(), "1", mDoorMemberLists.get(pos).getGateLockIdStr(), mDoorMemberLists.get(pos).getDisableTag(), AppConstants.companyId(context), AppConstants.serviceId(context));
                            } else {
                                ToastUtil.showToast(context, "删除成员失败");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "删除成员失败");
                        }
                    }
                };

                //创建访问出错监听器
                Response.ErrorListener errorListener = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        ToastUtil.showToast(context, "删除成员失败");
                    }
                };

                //创建StringRequest对象
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/user/house/api/delete", listener, errorListener) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", mobile);
                        return map;
                    }
                };

                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDoorMemberLists.size();
    }

    /**
     * A linear scan that returns the first index whose phone equals the given one, or -1 if none
     * does. TextUtils.equals treats two nulls as equal, and with duplicate phones only the first
     * row is ever found.
     */
    private int indexOfPhone(String phone) {
        for (int j = 0; j < mDoorMemberLists.size(); j++) {
            if (TextUtils.equals(mDoorMemberLists.get(j).getPhone(), phone)) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Removes the row and animates the removal, then rebinds rows from position onward so their
     * listeners capture their new positions. position must be in range, or remove throws
     * IndexOutOfBoundsException.
     */
    public void removeList(int position) {
        mDoorMemberLists.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position , getItemCount());
    }
    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mIvDefultImg;
        TextView mTvName, mTvNameType, mTvRoomLocation, mTvTime, mTvLockName;
        CardView mCvItem;

        public MyHolder(View itemView) {
            super(itemView);
            mIvDefultImg = itemView.findViewById(R.id.iv_default_img);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvNameType = itemView.findViewById(R.id.tv_name_type);
            mTvRoomLocation = itemView.findViewById(R.id.tv_room_location);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvLockName = itemView.findViewById(R.id.tv_lock_name);
            mCvItem = itemView.findViewById(R.id.cv_item);

        }
    }


    /**
     * Second deletion step: posts the full member record to the second endpoint and removes the
     * row only when rstId is "1".
     */
    private void del(int i, final String ticket, final String oper, final String oId, final String name, final String phone, final String gender, final String userType, final String roomValid, final String lockAuths, final String disableTag, final String companyId, final String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //设置监听器
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when rstId is absent, which is treated as a
                    // failure. On success the row is found again by phone, and the success toast
                    // shows even if no row matched.
                    if (jsonObject.getString("rstId").equals("1")) {
                        int pos = indexOfPhone(phone);
                        if (pos >= 0) {
                            removeList(pos);
                        }
                        ToastUtil.showToast(context, "删除成员成功");

                    } else {
                        ToastUtil.showToast(context, "删除成员失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "删除成员失败");
                }
            }
        };

        //创建访问出错监听器
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "删除成员失败");
            }
        };

        //创建StringRequest对象
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://owner.example/wyOwner/operate.do", listener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                // Sends twelve form fields; oId, name, phone, gender, userType, lockAuths and
                // disableTag repeat the stored record.
                Map<String, String> map = new HashMap<>();
                map.put("ticket", ticket);
                map.put("oper", oper);
                map.put("oId", oId);
                map.put("name", name);
                map.put("phone", phone);
                map.put("gender", gender);
                map.put("userType", userType);
                map.put("roomValid", roomValid);
                map.put("lockAuths", lockAuths);
                map.put("disableTag", disableTag);
                map.put("companyId", companyId);
                map.put("serviceId", serviceId);
                return map;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
