/*
 * Lists the face photos stored for a gate member. Each row loads its image with Glide and shows
 * its creation time, and a photo can be deleted after the user confirms. A delete tap goes through
 * a confirmation AlertDialog to delFace. delFace shows the shared loading dialog and sends an HTTP
 * DELETE through the app's Volley queue. On the success code it removes the row from the caller's
 * list and refreshes the view. The loading dialog is one instance created in the constructor and
 * reused by every request, so each response branch and the error listener dismiss it.
 */
package com.belvovio.propro.community.adapter;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.GateFaceMemberList;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GateFaceMemberAdapter extends RecyclerView.Adapter<GateFaceMemberAdapter.MyHolder> {
    private Context context;
    private Activity activity;
    /**
     * Shown at the start of delFace and dismissed on every outcome: the success code, any other
     * code, a JSON parse failure, or a network error.
     */
    private RequestLoadingDialog dialog;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced by the caller's list, which is held by reference; delFace removes entries from that
     * same list, so the caller sees the deletion too.
     */
    private List<GateFaceMemberList> mGateFaceMemberLists = new ArrayList<>();

    /**
     * The activity argument is handed only to RequestLoadingDialog; the adapter's context is what
     * inflation, Glide and the AlertDialog use.
     */
    public GateFaceMemberAdapter(Context context, Activity activity, List<GateFaceMemberList> mGateFaceMemberLists) {
        this.context = context;
        this.mGateFaceMemberLists = mGateFaceMemberLists;
        mLayoutInflater = LayoutInflater.from(context);
        dialog = new RequestLoadingDialog(context, activity);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_gate_face_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Glide ties the load to the context's lifecycle, shows img_loading until the image
        // arrives, and shows img_loading_failed if the URL is null or the load fails; centerCrop
        // fills the ImageView.
        Glide.with(context).load(mGateFaceMemberLists.get(position).getFaceUrl()).centerCrop()
                .placeholder(R.drawable.img_loading)
                .error(R.drawable.img_loading_failed)
                .crossFade()
                .into(holder.mIvFaceImg);
        holder.mTvCreateTime.setText(mGateFaceMemberLists.get(position).getCreateTime());
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除人脸识别照片的吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Inside this listener the parameter named dialog shadows the loading
                        // dialog field. The face guid and person guid come from the row's bound
                        // position. The same position is handed on so the success path can remove
                        // that row.
                        delFace(mGateFaceMemberLists.get(position).getGuid(), AppConstants.gateToken(context),
                                mGateFaceMemberLists.get(position).getPersonGuid(), position);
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
        return mGateFaceMemberLists.size();
    }

    private void delFace(final String faceGuid, final String token, String personGuid, final int position) {
        dialog.show();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The person guid and face guid are concatenated into the path without URL encoding, and
        // the gate token goes in the query string.
        String url = "http://gs-api.uface.uni-ubi.com/v1/YOUR_APP_ID//person/" + personGuid + "/face/" + faceGuid + "?token=" + token;
        StringRequest stringRequest = new StringRequest(Request.Method.DELETE, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("删除", response);
                            // Only the code "GS_SUS601" counts as success; any other code shows
                            // the failure toast, and a body that is not JSON or has no "code" key
                            // throws JSONException and reaches the same toast in the catch block.
                            if (jsonObject.getString("code").equals("GS_SUS601")) {
                                // After removing the item, notifyItemRemoved animates the row away
                                // and notifyDataSetChanged rebinds the remaining rows; the rebind
                                // matters because each click listener captured its position at
                                // bind time, and rows after the removed one shift down by one.
                                mGateFaceMemberLists.remove(position);
                                notifyItemRemoved(position);
                                notifyDataSetChanged();
                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast(context, "删除失败");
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
            // The token is also supplied here as a request parameter, besides the copy already in
            // the URL query string.
            @Override
            protected Map getParams() {
                Map map = new HashMap();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Caches the face image, the replace and delete texts, and the time text; only the image,
     * delete and time views are bound in this adapter.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        ImageView mIvFaceImg;
        TextView mTvReplace, mTvDel, mTvCreateTime;

        public MyHolder(View itemView) {
            super(itemView);
            mIvFaceImg = itemView.findViewById(R.id.iv_face_img);
            mTvReplace = itemView.findViewById(R.id.tv_replace);
            mTvDel = itemView.findViewById(R.id.tv_del);
            mTvCreateTime = itemView.findViewById(R.id.tv_time);
        }
    }

}
