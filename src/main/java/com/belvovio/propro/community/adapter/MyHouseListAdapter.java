/*
 * Shows the user's registered houses as cards whose look and tap behavior depend on each house's
 * verification state, and lets unverified houses be deleted on the server. Binding reads the state
 * code: "0" (unverified) turns on the delete button and opens the identification screen on tap,
 * while "1" and "2" only show a toast. Deleting goes from a confirmation dialog to delItem, which
 * posts the house id through the shared Volley queue. On a successful response it finds the row by
 * id and calls removeList, which updates the list and the RecyclerView together.
 */
package com.belvovio.propro.community.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.community.bean.MyHouseList;
import com.belvovio.propro.community.f_my.my_house.HouseIdentificationActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHouseListAdapter extends RecyclerView.Adapter<MyHouseListAdapter.MyHolder> {

    /**
     * The constructor replaces this empty default with the caller's list reference, so removals
     * here change that same list object.
     */
    private List<MyHouseList> mMyHouseLists = new ArrayList<>();

    private Context context;
    private LayoutInflater mLayoutInflater;

    public MyHouseListAdapter(Context context, List<MyHouseList> myHouseLists) {
        this.context = context;
        this.mMyHouseLists = myHouseLists;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 更新删除后的list
     */
    public void removeList(int position) {
        // Position must be a valid index, or remove throws. The item is removed from the list
        // before the adapter is notified, so the count that RecyclerView reads matches the
        // animation.
        mMyHouseLists.remove(position);
        notifyItemRemoved(position);
        // Rows from position onward are rebound, so their click listeners capture their new,
        // shifted indices. Without this, a later tap could act on the wrong house or index past
        // the end.
        notifyItemRangeChanged(position, getItemCount());
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_my_house, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The state is read at click time, not bind time. A state other than "0", "1" or "2" makes
        // the tap do nothing.
        holder.mRlayIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyHouseLists.get(position).getState().equals("0")) {
                    Intent intent = new Intent(context, HouseIdentificationActivity.class);
                    intent.putExtra("id", mMyHouseLists.get(position).getId());
                    context.startActivity(intent);
                } else if (mMyHouseLists.get(position).getState().equals("1")) {
                    ToastUtil.showToast(context, "正在审核中");
                } else if (mMyHouseLists.get(position).getState().equals("2")) {
                    ToastUtil.showToast(context, "已认证成功");
                }
            }
        });

        //设置不同状态
        if (mMyHouseLists.get(position).getState().equals("0")) {
            holder.mRlayIdentification.setBackgroundResource(R.drawable.corner_bt_my_house1);
            holder.mIvAttestation.setBackgroundResource(R.drawable.icon_wd_wdfc);
            holder.mRlayIdentificationDel.setVisibility(View.VISIBLE);
            holder.mTvCommunityState.setText("未认证");
        } else if (mMyHouseLists.get(position).getState().equals("1")) {
            holder.mRlayIdentification.setBackgroundResource(R.drawable.corner_bt_my_house);
            holder.mIvAttestation.setBackgroundResource(R.drawable.icon_wd_wdfc);
            holder.mTvCommunityState.setText("待审核");
            holder.mRlayIdentificationDel.setVisibility(View.GONE);
        } else if (mMyHouseLists.get(position).getState().equals("2")) {
            holder.mRlayIdentification.setBackgroundResource(R.drawable.corner_bt_my_house);
            holder.mIvAttestation.setBackgroundResource(R.drawable.icon_wd_wdfc1);
            holder.mTvCommunityState.setText("已认证");
            holder.mRlayIdentificationDel.setVisibility(View.GONE);
        }

        //设置数据
        holder.mTvCommunityName.setText(mMyHouseLists.get(position).getName());
        // An identity_type of "0" leaves the tag empty. Any other value shows the identity type
        // wrapped as "- [ X ]".
        if (mMyHouseLists.get(position).getIdentity_type().equals("0")) {
            holder.mTvIdentityType.setText("");
        } else {
            holder.mTvIdentityType.setText("- [ " + mMyHouseLists.get(position).getIdentityType() + " ]");
        }
        // The unit address is joined with dashes, e.g. build "3", unit "2", house "501" gives
        // "3-2-501".
        holder.mTvCommunityLocation.setText(
                mMyHouseLists.get(position).getBuild() + "-" + mMyHouseLists.get(position).getUnit() + "-" + mMyHouseLists.get(position).getHouse());
        holder.mTvCommunityCity.setText(mMyHouseLists.get(position).getProvince() + " " + mMyHouseLists.get(position).getCity() + " " + mMyHouseLists.get(position).getDistrict());
        // The delete button can only be tapped for state "0" rows, since the others hide it.
        // Confirm sends the request; cancel only closes the dialog.
        holder.mRlayIdentificationDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("删除");
                builder.setMessage("删除此条未认证房产");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delItem(mMyHouseLists.get(position).getId(), position);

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
    }

    @Override
    public int getItemCount() {
        return mMyHouseLists.size();
    }

    /**
     * 删除条目
     */
    public void delItem(final String id, final int position) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String apii = "http://api.example:8083/api/myhouse/delete";

        // Form-encoded POST whose body carries only the house id, from getParams. The reply is
        // expected to be a JSON object with a boolean "success".
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST,
                apii,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getBoolean("success")) {
                                // The row is looked up by id rather than by the captured position,
                                // because earlier removals may have shifted indices since the
                                // dialog opened. If no row matches, nothing is removed.
                                for (int i = 0; i < mMyHouseLists.size(); i++) {
                                    if (id.equals(mMyHouseLists.get(i).getId())) {
                                        removeList(i);
                                        break;
                                    }
                                }
                                Log.e("执行", "删除");
                            } else {
                                ToastUtil.showToast(context,"删除失败，请重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context,"删除失败，请重试");
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or HTTP failures land here. The list is left as it was.
                        Log.e("aaa", volleyError.getMessage(), volleyError);
                        ToastUtil.showToast(context,"请求错误");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                return params;
            }
        };
        // Volley runs the request off the main thread and delivers both callbacks on the main
        // thread, so they may touch the adapter directly.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Looks up each row's views once at inflation, so binding does no findViewById calls.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        RelativeLayout mRlayIdentification;
        RelativeLayout mRlayIdentificationDel;
        TextView mTvCommunityName;
        TextView mTvCommunityLocation;
        TextView mTvCommunityCity;
        TextView mTvIdentityType;
        TextView mTvCommunityState;
        ImageView mIvAttestation;

        public MyHolder(View itemView) {
            super(itemView);
            mRlayIdentification = itemView.findViewById(R.id.rlay_identification);
            mRlayIdentificationDel = itemView.findViewById(R.id.rlay_identification_del);
            mTvCommunityName = itemView.findViewById(R.id.tv_community_name);
            mTvCommunityLocation = itemView.findViewById(R.id.tv_location);
            mTvCommunityCity = itemView.findViewById(R.id.tv_city_name);
            mTvIdentityType = itemView.findViewById(R.id.tv_identityType);
            mTvCommunityState = itemView.findViewById(R.id.tv_my_house_state);
            mIvAttestation = itemView.findViewById(R.id.iv_attestation);
        }
    }
}
