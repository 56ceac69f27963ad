/*
 * Shows gate members with their name, formatted creation time and a label chosen by whether a
 * phone is on record. A card tap opens the member's detail screen, and a member can be deleted
 * after the user confirms. The delete path runs from the delete text through an AlertDialog to
 * del. del sends an HTTP DELETE via Volley and, when the response "result" is "1", finds the
 * member by guid in the caller's list, removes it and refreshes the rows. Failures are only
 * logged: there is no loading dialog and no toast, so the user sees nothing when a delete fails.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.GateMemberManageList;
import com.belvovio.propro.community.f_intelligent.gate.member.GateMemberDetailActivity;
import com.belvovio.propro.util.DateUtils;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GateMemberManageAdapter extends RecyclerView.Adapter<GateMemberManageAdapter.MyHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the caller's list, held by reference; del removes members from that same list.
     */
    private List<GateMemberManageList> mGateMemberManageLists = new ArrayList<>();

    public GateMemberManageAdapter(Context context, List<GateMemberManageList> mGateMemberManageLists) {
        this.context = context;
        this.mGateMemberManageLists = mGateMemberManageLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_gate_member_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.mTvGateMemberName.setText(mGateMemberManageLists.get(position).getName());
        holder.mTvGateMemberTime.setText(DateUtils.stampToDate(mGateMemberManageLists.get(position).getCreateTime()));
        // An empty phone selects the family-member label, and any non-empty phone selects the self
        // label; a null phone would throw a NullPointerException because equals is called on it.
        if (mGateMemberManageLists.get(position).getPhone().equals("")) {
            holder.mTvGateMemberType.setText("家庭成员");
        } else {
            holder.mTvGateMemberType.setText("本人");
        }
        holder.mTvGateMemberDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除人员信息吗，删除后无法使用人脸识别？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The confirmation dialog closes as soon as the request is queued; the
                        // list changes later, only when the response reports success.
                        del(mGateMemberManageLists.get(position).getGuid(), AppConstants.gateToken(context), position);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        // The detail screen receives the member guid under the "guid" extra and must read it with
        // that exact key.
        holder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GateMemberDetailActivity.class);
                intent.putExtra("guid", mGateMemberManageLists.get(position).getGuid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGateMemberManageLists.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        CardView mCvItem;
        TextView mTvGateMemberName, mTvGateMemberType, mTvGateMemberTime, mTvGateMemberEdit, mTvGateMemberDel;

        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvGateMemberName = itemView.findViewById(R.id.tv_name);
            mTvGateMemberType = itemView.findViewById(R.id.tv_name_type);
            mTvGateMemberTime = itemView.findViewById(R.id.tv_add_time);
            mTvGateMemberEdit = itemView.findViewById(R.id.tv_edit);
            mTvGateMemberDel = itemView.findViewById(R.id.tv_del);
        }
    }

    //删除成员
    public void del(final String personGuid, String token, final int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String url = "http://gs-api.uface.uni-ubi.com/v1/YOUR_APP_ID//person/" + personGuid + "?token=" + token;
        StringRequest stringRequest = new StringRequest(Request.Method.DELETE, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.e("gatedel", jsonObject.toString());
                    // Only a "result" of "1" changes the list; any other value leaves it untouched
                    // without telling the user, and a body without "result" throws JSONException,
                    // which is only logged.
                    if (jsonObject.getString("result").equals("1")) {
                        // This is a linear scan that stops at the first guid match, so if guids
                        // were duplicated only the first matching member would be removed.
                        for (int i = 0; i < mGateMemberManageLists.size(); i++) {
                            if (personGuid.equals(mGateMemberManageLists.get(i).getGuid())) {
                                mGateMemberManageLists.remove(i);
                                // notifyItemRemoved animates the removal, and notifyDataSetChanged
                                // then rebinds every row so each click listener captures its new
                                // position.
                                notifyItemRemoved(i);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("gatedel1", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("gatedel2", error.getMessage(), error);
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
