/*
 * Fetches one contract's details with Volley and turns the JSON reply into two lists of name/value
 * pairs for ContractManagementDetailView. ShowContractDetail builds a GET request carrying the
 * user token as a header and queues it. The response listener maps the reply's code field to
 * success, to failureToken for 403, or to failed; JSON parse errors and network errors also end in
 * failed.
 */
package com.belvovio.propro.propro.w_home_page.contract_management;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractManagementDetailPresenter {
    private Context context;
    private ContractManagementDetailView view;


    /**
     * Each successful reply appends to these field lists, and the same list objects are handed to
     * the view.
     */
    private List<BaseKeyValue> mContractInfo = new ArrayList<BaseKeyValue>();
    private List<BaseKeyValue> mContractSignUp = new ArrayList<BaseKeyValue>();



    public ContractManagementDetailPresenter(Context context, ContractManagementDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once; the outcome arrives later on the view through one of its three callbacks.
     */
    public void ShowContractDetail(final String userToken, String id){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/contract/getById?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // getString turns a numeric code into text, so both 200 and "200"
                            // match here.
                            if (code.equals("200")){

                                JSONObject result = jsonObject.getJSONObject("result");
                                JSONArray information = result.getJSONArray("information");
                                JSONArray signUp = result.getJSONArray("signUp");

                                BaseKeyValue mBaseKeyValue;

                                // Every entry must carry name and value; getString throws
                                // JSONException when either is missing, which ends in failed
                                // instead of success.
                                for (int i = 0; i < information.length(); i++) {
                                   JSONObject infoArr =  (JSONObject)information.opt(i);

                                    mBaseKeyValue = new BaseKeyValue();

                                    mBaseKeyValue.setKey(infoArr.getString("name"));
                                    mBaseKeyValue.setValue(infoArr.getString("value"));

                                    mContractInfo.add(mBaseKeyValue);

                                }

                                for (int i = 0; i < signUp.length(); i++) {
                                    JSONObject signUpArr =  (JSONObject)signUp.opt(i);

                                    mBaseKeyValue = new BaseKeyValue();

                                    mBaseKeyValue.setKey(signUpArr.getString("name"));
                                    mBaseKeyValue.setValue(signUpArr.getString("value"));

                                    mContractSignUp.add(mBaseKeyValue);

                                }

                                view.success(mContractInfo,mContractSignUp);

                            }else if (code.equals("403")){
                                view.failureToken(jsonObject.getString("message"));
                            }else {
                                view.failed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> map = new HashMap<String,String>();
                map.put("token",userToken);
                return map;
            }
        };

        // Queuing the request is what starts it; nothing is sent before this line.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
