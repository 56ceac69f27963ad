/*
 * Sends one reservation to the order-add endpoint as a form POST through the app's shared Volley
 * queue and reports the outcome to a ReservationNowView. toSubmit captures its arguments in the
 * request's getParams. The response listener maps the JSON reply onto SubmitSuccess or
 * SubmitFailed.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationNowPresenter {
    private ReservationNowView view;
    private Context context;

    public ReservationNowPresenter(ReservationNowView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void toSubmit(final String itemid, final String userid, final String nickname, final String mobile, final String peoplenum, final String date, final String addr, final String remark) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Volley's default delivery runs both listeners on the main thread, so the view callbacks
        // can touch widgets directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://service-api.example:8083/api/service/api/order/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean and getString throw JSONException when the key is missing
                            // or of the wrong type. A reply without success or message therefore
                            // lands in the catch and reports the generic failure text.
                            if (jsonObject.getBoolean("success")) {
                                view.SubmitSuccess(jsonObject.getString("message"));
                            } else {
                                view.SubmitFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.SubmitFailed("预约失败，请重试");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network errors and error HTTP statuses end here with the same fixed message as a
                // malformed reply, so the view cannot tell them apart.
                view.SubmitFailed("预约失败，请重试");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("itemId", itemid);
                params.put("userId", userid);
                params.put("nickName", nickname);
                params.put("mobilePhone", mobile);
                params.put("orderNum", peoplenum);
                params.put("orderTime", date);
                params.put("orderPlace", addr);
                params.put("orderRemark", remark);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
