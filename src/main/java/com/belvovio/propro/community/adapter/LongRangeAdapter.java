/*
 * Shows lift entries as cards and, when a card is tapped, sends a remote lift-opening POST for
 * that entry's floors and sn. onBindViewHolder labels each card and attaches a click listener. The
 * listener checks connectivity, then calls ladderControl with the token and user id from
 * AppConstants. ladderControl builds the nested JSON body, shows the shared RequestLoadingDialog,
 * and queues a Volley request with a Bearer header. The dialog is dismissed on every completion
 * path, including success, failure, parse error, network error and body-building error.
 */
package com.belvovio.propro.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.LadderLongRangeLiftsParent;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.NetworkUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LongRangeAdapter extends RecyclerView.Adapter<LongRangeAdapter.MyHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Replaced in the constructor by the caller's list, held by reference, so the caller must
     * notify the adapter after changing it; a null list makes getItemCount throw
     * NullPointerException.
     */
    private List<LadderLongRangeLiftsParent> mLadderLongRangeLiftsParents = new ArrayList<>();
    /**
     * A single loading dialog shared by all rows: ladderControl shows it when a request starts and
     * each completion path dismisses it.
     */
    private RequestLoadingDialog dialog;

    public LongRangeAdapter(Context context, List<LadderLongRangeLiftsParent> LadderLongRangeLiftsParents, Activity activity) {
        this.context = context;
        this.mLadderLongRangeLiftsParents = LadderLongRangeLiftsParents;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.dialog = new RequestLoadingDialog(context, activity);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_long_range, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyHolder myHolder, int i) {
        // The label is the name followed by getFloorsAll in parentheses, e.g. name "A" and
        // getFloorsAll "12" give "A(12)".
        myHolder.mTvRoomName.setText(mLadderLongRangeLiftsParents.get(i).getName() +
                "(" + mLadderLongRangeLiftsParents.get(i).getFloorsAll() + ")");
        myHolder.mCvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at tap time, so an offline tap only shows a toast and
                // sends nothing; requests from this path always use type "0".
                if (NetworkUtil.isNetworkAvailable(context)) {
                    ladderControl(AppConstants.ladderToken(context), mLadderLongRangeLiftsParents.get(i).getFloors(), mLadderLongRangeLiftsParents.get(i).getSn(), "0", AppConstants.userId_Community(context));
                } else {
                    ToastUtil.showToast(context, "未检查到网络连接");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mLadderLongRangeLiftsParents.size();
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        CardView mCvItem;
        TextView mTvLadderStatus, mTvRoomName;
        public MyHolder(View itemView) {
            super(itemView);
            mCvItem = itemView.findViewById(R.id.cv_item);
            mTvRoomName = itemView.findViewById(R.id.tv_room_num);
            mTvLadderStatus = itemView.findViewById(R.id.tv_online);

        }
    }

    //开梯接口
    public void ladderControl(final String token, final List<String> floors, final String sn, final String type, final String userId) {
        ToastUtil.showToast(context, "发送梯控指令");
        dialog.show();
        // All rows share the one queue held by VolleySingleton.
        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        JSONObject params = null;
        try {
            params = new JSONObject();
            // A fixed literal array, sent unchanged as "secret" with every request.
            JSONArray arr = new JSONArray("[\"1\",\"2\",\"3\",\"4\"]");
            JSONObject obj = new JSONObject();
            JSONArray floorsJson = null;

            obj.put("type", type);
            obj.put("userId", userId);
            obj.put("secret", arr);

            // Resulting body shape:
            // {"obj":{"type","userId","secret","lifts":[{"sn","floors":[...]}]}}, always with
            // exactly one lift entry per call.
            JSONArray arrJson = new JSONArray();
            JSONObject objChild = new JSONObject();
            objChild.put("sn", sn);
            floorsJson = new JSONArray();

            // Each floor string becomes its own object: floors ["3","5"] give
            // [{"floor":"3"},{"floor":"5"}], and an empty list gives an empty array.
            for (int i = 0; i < floors.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("floor", floors.get(i));
                floorsJson.put(json);
            }

            objChild.put("floors", floorsJson);
            arrJson.put(objChild);

            obj.put("lifts", arrJson);
            params.put("obj", obj);

            Log.e("jsonnnnnn2", params.toString());

            JsonRequest<JSONObject> normalJsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://ladder.example/api/app/v1/privilege/open_lift",
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws JSONException when "code" is absent; the catch
                                // below still dismisses the dialog.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                Log.e("jsonnnnnnRESULT1", jsonObject.toString());
                                // Only code "0" counts as success; any other value shows the
                                // failure toast, and both branches close the dialog.
                                if (jsonObject.getString("code").equals("0")) {
                                    ToastUtil.showToast(context, "授权成功");
                                    dialog.dismiss();
                                } else {
                                    ToastUtil.showToast(context, "授权失败");
                                    dialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Log.e("jsonnnnnnRESULT2", e.getMessage());
                                dialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network errors and timeouts arrive here; they are only logged, with no
                    // toast, but the dialog is still closed.
                    Log.e("jsonnnnnnRESULT3", error.getMessage(), error);
                    dialog.dismiss();
                }
            }) {
                // 设置请求头
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> header = new HashMap<>();
                    header.put("Accept", "application/json");
                    header.put("Content-Type", "application/json; charset=UTF-8");
                    // The token passed to ladderControl is sent as a Bearer credential on the
                    // first attempt and on the retry.
                    header.put("Authorization", "Bearer " + token);
                    return header;
                }
            };
            // DefaultRetryPolicy(500000 ms initial timeout, 1 retry, backoff multiplier 1.0), so
            // the retry waits as long as the first attempt.
            normalJsonObjectRequest.setRetryPolicy(
                    new DefaultRetryPolicy(500000, 1, 1.0f));
            requestQueue.add(normalJsonObjectRequest);
        } catch (JSONException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }
}
