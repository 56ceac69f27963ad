/*
 * Shows each face record in an item_gate_face_member row: the name (hidden when empty), one of two
 * images and a delete button. Delete asks for confirmation, then delFace posts userId and the
 * record id as form fields while a loading dialog is up, and every reply path dismisses that
 * dialog. On a reply with success true, the record is looked up again by id, removed from
 * mAfrLists and the removal announced to the RecyclerView; the server message is toasted either
 * way. mAfrLists is the very list object the caller passed, so the removal shows in the caller's
 * list as well.
 */
package com.belvovio.propro.propro.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.AFRList;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸记录 (staff): the face photos registered for door access, each with a delete button.
 */

public class AFRAdapter extends RecyclerView.Adapter<AFRAdapter.MyHolder>{
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<AFRList> mAfrLists = new ArrayList<>();
    private RequestLoadingDialog dialog ;

    public AFRAdapter(Context context, Activity activity, List<AFRList> mAfrLists) {
        this.context = context;
        this.mAfrLists = mAfrLists;
        mLayoutInflater = LayoutInflater.from(context);
        // One dialog per adapter, shared by all delete requests.
        dialog = new RequestLoadingDialog(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_gate_face_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of an earlier row.
        if (mAfrLists.get(position).getName().equals("")){
            holder.mTvName.setVisibility(View.GONE);
        } else {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mTvName.setText(mAfrLists.get(position).getName());
        }

        // face_url is used only when uface_delete is "0" and face_url is non-empty; e.g.
        // uface_delete "1" loads img_path even if face_url is set.
        if (mAfrLists.get(position).getUface_delete().equals("0")
                && !mAfrLists.get(position).getFace_url().equals("")){
            Glide.with(context)
                    .load(mAfrLists.get(position).getFace_url())
                    .centerCrop()
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading_failed)
                    .crossFade()
                    .into(holder.mIvFaceImg);
        } else {
            Glide.with(context)
                    .load(mAfrLists.get(position).getImg_path())
                    .centerCrop()
                    .placeholder(R.drawable.img_loading)
                    .error(R.drawable.img_loading_failed)
                    .crossFade()
                    .into(holder.mIvFaceImg);
        }

        // A new listener is set on each bind, replacing the one a recycled holder had, and it
        // captures the position of this bind.
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除人脸识别照片的吗？");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The record is read at click time through the bound position; delFace
                        // later finds the row to remove by id.
                        delFace(AppConstants.userId(context), mAfrLists.get(position).getId(), position);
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
        return mAfrLists.size();
    }

    /**
     * 删除人脸识别
     * @param userId
     */
    private void delFace(String userId, String id, int position){
        // Shown before enqueueing; the success, failure, parse-error and network-error paths below
        // each dismiss it.
        dialog.show();
        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://uat.saas.example/saasiot/api/facewy/delete",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("删除", response);
                            // A missing success key throws and lands in the catch, which shows the
                            // generic delete-failed toast.
                            if (jsonObject.getBoolean("success")){
                                // Searching by id rather than by position finds the row even if
                                // earlier deletions shifted it; with no match nothing is removed,
                                // but the message still shows.
                                for (int i = 0; i < mAfrLists.size(); i++) {
                                    if (id.equals(mAfrLists.get(i).getId())) {
                                        mAfrLists.remove(i);
                                        notifyItemRemoved(i);
                                        // Rows from i onward rebind, so their delete listeners
                                        // capture their new positions; e.g. after removing index
                                        // 2, the row that was 3 binds as 2.
                                        notifyItemRangeChanged(i, getItemCount());
                                        break;
                                    }
                                }
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                                dialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "删除失败");
                            dialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                ToastUtil.showToast(context, "请求失败，请检查网络");
                dialog.dismiss();
            }
        }) {
            @Override
            protected Map getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("id", id);
                return map;
            }
        };
        // Volley delivers the listeners on the main thread, so the list and the views are changed
        // there.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public static class MyHolder extends RecyclerView.ViewHolder{
        // 人脸照片
        ImageView mIvFaceImg;
        // 更换
        TextView mTvReplace;
        // 删除
        TextView mTvDel;
        // 创建时间
        TextView mTvCreateTime;
        // 人员姓名
        TextView mTvName;

        /**
         * Views are looked up once per inflated row, and each bind reuses these references.
         */
        public MyHolder(View itemView) {
            super(itemView);
            mIvFaceImg = (ImageView) itemView.findViewById(R.id.iv_face_img);
            mTvReplace = (TextView) itemView.findViewById(R.id.tv_replace);
            mTvDel = (TextView) itemView.findViewById(R.id.tv_del);
            mTvCreateTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
