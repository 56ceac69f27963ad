/*
 * Loads pages of payment records from the getPayPage endpoint into an XRecyclerView through one
 * shared list and adapter. showRecordList handles the first load and refreshes: it raises a
 * generation counter, empties the list, calls view.start, and on success installs a new adapter
 * over the list. loadMoreRecordList appends the next page to the same list and notifies the
 * existing adapter. It captures the counter so that replies arriving after a newer refresh are
 * dropped. Both methods send the token as a header, report code 403 through failureToken, and
 * report other codes and errors through failed.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PaymentRecordsAdapter;
import com.belvovio.propro.community.bean.PaymentRecordsList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRecordsPresenter {

    private PaymentRecordsView view;
    private Context context;

    /**
     * The adapter wraps this same list instance, so clears and appends become visible once
     * notifyDataSetChanged is called.
     */
    private List<PaymentRecordsList> mPaymentRecordsLists = new ArrayList<>();
    /**
     * Generation counter. Example: a load-more captures 3, then a pull-to-refresh raises it to 4,
     * so the late load-more reply sees 3 != 4 and is discarded instead of appending an old page to
     * the fresh list.
     */
    private int mRefreshCount;
    /**
     * Set only by a successful showRecordList reply. loadMoreRecordList notifies it, so a
     * load-more expects an earlier refresh to have succeeded.
     */
    private PaymentRecordsAdapter mPaymentRecordsAdapter;

    public PaymentRecordsPresenter(Context context, PaymentRecordsView view) {
        this.context = context;
        this.view = view;
    }



    public void showRecordList(final XRecyclerView xRecyclerView, final String userToken, final String houseId, String pageIndex, String pageSize) {
        // The counter is raised before anything else, so every load-more still in flight is
        // invalidated from this moment.
        mRefreshCount++;

        if (!mPaymentRecordsLists.isEmpty()){
            mPaymentRecordsLists.clear();
            // The adapter is told right away because it shares the cleared list. Otherwise the
            // RecyclerView would still show rows for items that no longer exist.
            if (mPaymentRecordsAdapter != null) {
                mPaymentRecordsAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // houseId, pageIndex and pageSize are joined into the query string as given, without URL
        // encoding.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/api/wuyePayment/getPayPage?houseId=" + houseId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            PaymentRecordsList paymentRecordsList = new PaymentRecordsList();
                            paymentRecordsList.setId(obj.getString("id"));
                            paymentRecordsList.setPayment_name(obj.getString("payment_name"));
                            paymentRecordsList.setPayment_time(obj.getString("payment_time"));
                            paymentRecordsList.setMoney(obj.getString("money"));
                            mPaymentRecordsLists.add(paymentRecordsList);
                        }
                        // Each successful refresh builds a new adapter around the shared list and
                        // replaces the previous one.
                        mPaymentRecordsAdapter = new PaymentRecordsAdapter(context,mPaymentRecordsLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mPaymentRecordsAdapter);
                        // The refresh indicator is ended on every branch, including the 403,
                        // error-code, parse-failure and network-failure paths below.
                        xRecyclerView.refreshComplete();
                        // An empty result array on a refresh means the house has no records, so
                        // the empty view is shown instead of the content.
                        if (mPaymentRecordsLists.isEmpty()){
                            view.empty();
                        }else {
                            view.success();
                        }
                    }else if (jsonObject.getString("code").equals("403")){
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", userToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void loadMoreRecordList(final XRecyclerView xRecyclerView, final String userToken, final String houseId, String pageIndex, String pageSize) {
        // This snapshot is compared with the field when the reply arrives, to detect a refresh
        // that happened meanwhile.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/api/wuyePayment/getPayPage?houseId=" + houseId + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject obj = (JSONObject) jsonArray.opt(i);
                            PaymentRecordsList paymentRecordsList = new PaymentRecordsList();
                            paymentRecordsList.setId(obj.getString("id"));
                            paymentRecordsList.setPayment_name(obj.getString("payment_name"));
                            paymentRecordsList.setPayment_time(obj.getString("payment_time"));
                            paymentRecordsList.setMoney(obj.getString("money"));
                            mPaymentRecordsLists.add(paymentRecordsList);
                        }
                        // The rows were appended to the shared list, so the adapter from the last
                        // refresh only needs notifying.
                        mPaymentRecordsAdapter.notifyDataSetChanged();
                        xRecyclerView.refreshComplete();
                        // Only an empty page ends paging. A short page, such as 4 rows with
                        // pageSize 10, still allows another load-more.
                        if (jsonArray.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }else {
                        // The activity's failed handles a failed load-more when page > 1: it ends
                        // the indicator and rolls the page back.
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stale errors are ignored too. The refresh has reset the activity's page to 1, so
                // calling failed here would replace the refreshed list with the error state.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("token", userToken);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
    
}
