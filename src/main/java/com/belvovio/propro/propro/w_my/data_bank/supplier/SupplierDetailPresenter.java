/*
 * Loads one supplier record by id from the remote detail endpoint and passes its fields to a
 * SupplierDetailView. The body's "code" string picks the outcome: "200" passes the "result"
 * object's fields to showDetail and then calls success, and "403" reports a rejected token. Other
 * codes, malformed bodies and network errors all go to failed. The user token travels in a "token"
 * header.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierDetailPresenter {
    private Context context;
    private SupplierDetailView view;

    public SupplierDetailPresenter(Context context,SupplierDetailView view){
        this.context=context;
        this.view=view;
    }

    /**
     * Returns as soon as the request is queued; the view callbacks run later, when Volley delivers
     * the response.
     */
    public void showDetail(final String userToken, String id){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.service.example:8083/app-wgb/doclib/supplier/detail?id="+id,  new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object=new JSONObject(response);
                    if(object.getString("code").equals("200")){
                        // Every key read below must be present in "result"; one missing key
                        // throws, and the user gets the parse-failure message instead of partial
                        // details.
                        JSONObject object1=object.getJSONObject("result");
                        // The enterprise-name slot gets an empty string; the other seven values
                        // come from result keys in parameter order, e.g. business_scop becomes
                        // scop.
                        view.showDetail(
                                object1.getString("supplier_name"),
                                "",
                                object1.getString("create_time"),
                                object1.getString("address"),
                                object1.getString("contact_name"),
                                object1.getString("contact_mobile"),
                                object1.getString("business_scop"),
                                object1.getString("supplier_introduce")
                        );
                        // Called after showDetail, so the view's fields are already filled when
                        // success fires.
                        view.success();
                    }else if(object.getString("code").equals("403")){
                        view.failureToken(object.getString("message"));
                    }else{
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }){
            // Adds the user token as a "token" header on the detail request.
            @Override
            public Map<String,String> getHeaders() throws AuthFailureError {
                Map<String,String> params=new HashMap<String,String>();
                params.put("token", userToken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);

    }

}
