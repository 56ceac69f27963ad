/*
 * Lists a group's members with avatar and name, and reacts to touches according to a mode string
 * fixed at construction. In "addManage" mode, a long-press asks for confirmation and then posts a
 * removal request. The member is dropped from the list and the rows renumbered only when the
 * server answers with code "200". In "@" mode, a tap hands the member's name to the listener
 * registered under "GroupMemberActivity". The adapter keeps the caller's list itself, so removals
 * made here also change that list.
 */
package com.belvovio.propro.propro.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.GroupMemberList;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理群成员适配器
 */
public class IMGroupMemberAdapter extends RecyclerView.Adapter<IMGroupMemberAdapter.MyHolder> {
    private Context context;
    /**
     * The caller's own list, not a copy; removeList removes items from it directly.
     */
    private List<GroupMemberList> mGroupMemberLists;
    /**
     * Mode string that the constructor overwrites, so passing a null type makes the equals checks
     * in the listeners throw.
     */
    private String mType="";

    public IMGroupMemberAdapter(Context context, List<GroupMemberList> groupMemberLists, String type) {
        this.context = context;
        mGroupMemberLists = groupMemberLists;
        this.mType=type;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        Glide.with(context).load(mGroupMemberLists.get(position).getGroupUser().getPortraitUri()).centerCrop()
                .placeholder(R.drawable.def_loading).error(R.drawable.def_loadfailed).crossFade().into(holder.mIvFace);
        holder.mTvName.setText(mGroupMemberLists.get(position).getGroupUser().getObjectName());

        holder.mCvItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The long-press is consumed in every mode, but only "addManage" opens the removal
                // dialog.
                if (mType.equals("addManage")) {
                    // The member is read when the dialog opens, and the confirm button acts on
                    // that member.
                    final GroupMemberList member = mGroupMemberLists.get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("移除群成员");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The position is passed along, but the response handler finds the
                            // member again by object id before removing it.
                            delItem(AppConstants.imToken(context), member.getGroupId(), member.getGroupUser().getObjectId(), position);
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
                }
                // Returning true consumes the long-press, so no click fires after it.
                return true;
            }
        });

        holder.mCvItem.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){

                if (mType.equals("@")){
                    // Sends the member's display name under the key "@member" to the listener the
                    // activity registered; in other modes taps do nothing.
                    AppConstants.getNotifyListener("GroupMemberActivity").getDate("@member",mGroupMemberLists.get(position).getGroupUser().getObjectName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGroupMemberLists.size();
    }

    static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvName;
        ImageView mIvFace;

        public MyHolder(View itemView) {
            super(itemView);

            mCvItem = (CardView) itemView.findViewById(R.id.cv_item);
            mTvName = (TextView) itemView.findViewById(R.id.name);
            mIvFace = (ImageView) itemView.findViewById(R.id.iv_face);


        }
    }

    //刷新
    public void removeList(int position) {
        // Notifies the removed slot, then rebinds the rest from that index so later rows pick up
        // their new positions.
        mGroupMemberLists.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }


    /**
     * Posts groupId and objectIds as form parameters with the imToken header and reads the reply
     * as JSON with a string "code".
     */
    public void delItem(final String imToken, final String groupId, final String objectIds, final int  position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im-server.example:8083/api/im/chat/group/removeUser",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On "200", the first member whose object id equals objectIds is
                            // removed and the loop stops; if none matches, the list is unchanged.
                            if (jsonObject.getString("code").equals("200")) {
                                for (int k = 0; k < mGroupMemberLists.size(); k++) {
                                    if (objectIds.equals(mGroupMemberLists.get(k).getGroupUser().getObjectId())) {
                                        removeList(k);
                                        break;
                                    }
                                }
                                Log.e("执行", "删除");
                            } else if (jsonObject.getString("code").equals("403")) {
                                ToastUtil.showToast(context, "身份失效，请重新登录");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "删除失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(context, "删除失败");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> headers = new HashMap<String, String>();
                headers.put("imToken", imToken);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();

                map.put("groupId", groupId);
                map.put("objectIds", objectIds);

                return map;
            }
        };
        // The request goes onto the shared Volley queue, so the callbacks run later on the main
        // thread.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
