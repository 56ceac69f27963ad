/*
 * Shows the user's saved addresses in a RecyclerView and lets each row be set as the default,
 * edited or deleted. Each row's default state lives in the parallel Boolean list isDefault, kept
 * at the same index as mMyAddressLists. Binding copies the server's default flag into it once, and
 * the set-default POST callback rewrites it so only the tapped row stays marked. Deleting goes
 * through a confirm dialog, then a POST whose success handler removes the row from both lists at
 * one index. Editing hands the address id to AmendAddressActivity, and every network call goes
 * through the shared Volley queue and reports failure with a toast.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.MyAddressList;
import com.belvovio.propro.community.f_my.setting.address_manage.AmendAddressActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageListAdapter extends RecyclerView.Adapter<AddressManageListAdapter.MyHolder> {

    /**
     * The constructor replaces this with the caller's list object, so removals made on delete are
     * also seen by the caller.
     */
    private List<MyAddressList> mMyAddressLists = new ArrayList<>();
    /**
     * Index-aligned with mMyAddressLists and filled only in the constructor; any item added to the
     * address list later needs a matching entry here, or isDefault.get(position) in binding throws
     * IndexOutOfBoundsException.
     */
    private List<Boolean> isDefault = new ArrayList<>();

    private Context context;
    private LayoutInflater mLayoutInflater;

    public AddressManageListAdapter(Context context, List<MyAddressList> mMyAddressLists) {
        this.context = context;
        this.mMyAddressLists = mMyAddressLists;
        this.mLayoutInflater = LayoutInflater.from(context);
        // Every row starts as not default; the real flag is picked up when the row is first bound.
        for (int i = 0; i < this.mMyAddressLists.size(); i++) {
            isDefault.add(false);
        }
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_address_manage, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.mTvAddressContacts.setText(mMyAddressLists.get(position).getContacts());
        holder.mTvAddressPhone.setText(mMyAddressLists.get(position).getTelephone());
        holder.mTvAddressContent.setText(mMyAddressLists.get(position).getProvince() +
                "  " + mMyAddressLists.get(position).getCity() +
                "  " + mMyAddressLists.get(position).getArea() +
                "  " + mMyAddressLists.get(position).getAddress());

        // The server flag is consumed on first bind: it is copied into isDefault, then cleared to
        // 0 so later rebinds leave isDefault as the only source. Example: item 2 arrives with flag
        // 1, so isDefault[2] becomes true and the item's flag 0; when row 0 is later set default,
        // the loop clears index 2 and rebinding does not mark it again.
        if (mMyAddressLists.get(position).getIs_default_address() == 1) {
            isDefault.set(position, true);
            mMyAddressLists.get(position).setIs_default_address(0);
        }

        //点击设为默认
        holder.mLlayIsDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always sends "1", so a row can be marked default from here but never unmarked;
                // position is the value captured at this bind.
                setDefultAddress(AppConstants.userId_Community(context), mMyAddressLists.get(position).getId(), "1");
            }

            private void setDefultAddress(final String userId, final String id, final String isDefaultAddress) {
                VolleySingleton.getVolleySingleton(context).getRequestQueue();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/address/is/default",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // getBoolean throws JSONException when "success" is missing or
                                    // not a boolean, which lands in the catch below with the same
                                    // failure toast.
                                    if (json.getBoolean("success")) {
                                        // Clears every row before marking the tapped one, and
                                        // notifyDataSetChanged rebinds all rows so the previous
                                        // default's icon and text revert.
                                        for (int i = 0; i < isDefault.size(); i++) {
                                            isDefault.set(i, false);
                                        }
                                        isDefault.set(position, true);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(context, "设置失败");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.showToast(context, "设置失败");
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        ToastUtil.showToast(context, "请求失败，请检查网络");
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("userId", userId);
                        map.put("id", id);
                        map.put("isDefaultAddress", isDefaultAddress);
                        return map;
                    }
                };
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        });

        // Chooses the marked or unmarked icon, label and colour from isDefault, so rows recycled
        // from another position always get the right look.
        if (isDefault.get(position)) {
            holder.mIvAddressIsDefault.setBackgroundResource(R.drawable.icon_wd_dzlb_select_press);
            holder.mTvAddressIsDefault.setText("已设为默认");
            holder.mTvAddressIsDefault.setTextColor(context.getResources().getColor(R.color.app_color));
        } else {
            holder.mIvAddressIsDefault.setBackgroundResource(R.drawable.icon_wd_dzlb_select);
            holder.mTvAddressIsDefault.setText("设为默认");
            holder.mTvAddressIsDefault.setTextColor(context.getResources().getColor(R.color.dialog_tip));
        }

        holder.mTvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AmendAddressActivity.class);
                // Only the id is passed; this adapter does not refresh the list when the edit
                // screen returns.
                intent.putExtra("id", mMyAddressLists.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.mTvAddressDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is read when the confirm button is tapped, using the position
                        // captured at the last bind.
                        delAddress(mMyAddressLists.get(position).getId());
                        dialog.dismiss();
                    }

                    private void delAddress(final String id) {
                        VolleySingleton.getVolleySingleton(context).getRequestQueue();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/address/delete",
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONObject json = new JSONObject(response);
                                            if (json.getBoolean("success")) {
                                                // Finds the row by id instead of trusting the
                                                // captured position, because earlier removals can
                                                // shift indexes after binding. The same index is
                                                // removed from both lists to keep them aligned, and
                                                // break stops at the first match, so with duplicate
                                                // ids only one row goes.
                                                for (int i = 0; i < mMyAddressLists.size(); i++) {
                                                    if (id.equals(mMyAddressLists.get(i).getId())) {
                                                        mMyAddressLists.remove(i);
                                                        isDefault.remove(i);
                                                        // notifyItemRemoved animates the removal, and
                                                        // notifyDataSetChanged then rebinds every row so the
                                                        // click listeners capture the shifted positions.
                                                        notifyItemRemoved(i);
                                                        notifyDataSetChanged();
                                                        break;
                                                    }
                                                }
                                            } else {
                                                ToastUtil.showToast(context, "删除失败");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showToast(context, "删除失败");
                                        }

                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Log.e("aaa", error.getMessage(), error);
                                ToastUtil.showToast(context, "请求失败，请检查网络");
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> map = new HashMap<String, String>();
                                map.put("id", id);
                                return map;
                            }
                        };
                        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
        // The row count comes from the address list alone, so isDefault must be at least this
        // long.
        return mMyAddressLists.size();
    }

    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView mTvAddressContacts;
        TextView mTvAddressPhone;
        TextView mTvAddressContent;
        TextView mTvAddressIsDefault;
        TextView mTvAddressEdit;
        TextView mTvAddressDel;
        ImageView mIvAddressIsUse;
        ImageView mIvAddressIsDefault;
        RelativeLayout mRlayIsUse;
        LinearLayout mLlayIsDefault;

        public MyHolder(View view) {
            super(view);
            mTvAddressContacts = (TextView) view.findViewById(R.id.tv_address_contacts);
            mTvAddressPhone = (TextView) view.findViewById(R.id.tv_address_phone);
            mTvAddressContent = (TextView) view.findViewById(R.id.tv_address_content);
            mTvAddressIsDefault = (TextView) view.findViewById(R.id.tv_is_default);
            mTvAddressEdit = (TextView) view.findViewById(R.id.tv_address_edit);
            mTvAddressDel = (TextView) view.findViewById(R.id.tv_address_del);
            mIvAddressIsUse = (ImageView) view.findViewById(R.id.iv_address_isuse);
            mIvAddressIsDefault = (ImageView) view.findViewById(R.id.iv_is_default);
            mRlayIsUse = (RelativeLayout) view.findViewById(R.id.rlay_address_isuse);
            mLlayIsDefault = (LinearLayout) view.findViewById(R.id.llay_is_default);
        }
    }
}
