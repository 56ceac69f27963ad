/*
 * Sends payment requests for a house through the shared Volley queue and reports each outcome to
 * the PayDetailView given at construction. showDetail fetches the bill with a GET and turns its
 * list into key/value rows, while getPayInfo, getPrepayInfo and getPayUpToInfo POST form fields to
 * three endpoints and hand back payment parameters chosen by payWay. Every response is handled the
 * same way: code "200" is success, "403" goes to failureToken, any other code passes the server
 * message to a failure callback, and a JSON or network error sends a fixed message instead. The
 * only state shared between calls is mBaseKeyValues, which every method clears before queuing its
 * request.
 */
package com.belvovio.propro.community.f_community_service.payment.pay;

import android.content.Context;
import android.util.Log;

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

public class PayDetailPresenter {
    /**
     * Used only to obtain the VolleySingleton for each request.
     */
    private Context context;
    /**
     * Receives every result; callbacks run when Volley delivers the response, after the request
     * method has already returned.
     */
    private PayDetailView view;
    /**
     * Rows built from showDetail's response list; every request method clears it first, so rows
     * from an earlier call never mix with the next one.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<BaseKeyValue>();

    public PayDetailPresenter(Context context, PayDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * houseId and type are appended to the query string exactly as given, and token travels only
     * as a request header.
     */
    public void showDetail(final String token, final String houseId, final String type) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/api/wuyePayment/payInfo?houseId=" + houseId + "&type=" + type, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString also accepts a numeric code and turns it into text, so 200 sent as
                    // a number still matches; a missing code throws and lands in the catch below.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject result = jsonObject.getJSONObject("result");
                        JSONArray jsonArray = result.getJSONArray("list");
                        // Each element becomes one row, e.g. {"name":"Water","money":12.5} gives
                        // key "Water" and value "12.5", because money is read as text whatever its
                        // JSON type.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue baseKeyValue = new BaseKeyValue();
                            baseKeyValue.setKey(jsonObject1.getString("name"));
                            baseKeyValue.setValue(jsonObject1.getString("money"));
                            mBaseKeyValues.add(baseKeyValue);
                        }
                        // Arguments go by position: number, client_name, address, company_name,
                        // total, msg, the rows, money, unit, state. The view gets a new ArrayList
                        // copy, so a later clear of mBaseKeyValues cannot empty the list it holds;
                        // a non-numeric total or money throws before the call.
                        view.success(result.getString("number"), result.getString("client_name"), result.getString("address")
                                , result.getString("company_name"), result.getDouble("total"), result.getString("msg")
                                , new ArrayList<BaseKeyValue>(mBaseKeyValues), result.getDouble("money"), result.getString("unit"), result.getString("state"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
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
                // Reached for transport failures and also for HTTP statuses outside 2xx, which
                // Volley reports as errors rather than passing to onResponse.
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request; the token captured from the call is
                // the only header supplied.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // Only queues the request; the outcome arrives later through the two listeners above.
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Builds no rows even though it clears the shared list; the POST body carries type, houseId
     * and payWay as form fields.
     */
    public void getPayInfo(final String token, final String houseId, final String type, final String payWay) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/wuyePayment/pay", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        // payWay "1" yields the two Alipay-style fields and "2" the ten
                        // WeChat-style fields; any other payWay with code 200 makes no view
                        // callback at all.
                        if (payWay.equals("1")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            view.getAliPayInfoSuccess(aliPayInfo.getString("state"), aliPayInfo.getString("body"));
                        } else if (payWay.equals("2")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            // The ten values are passed in the interface's parameter order, each
                            // read as text from the same result object.
                            view.getWXPayInfoSuccess(aliPayInfo.getString("nonce_str")
                                    , aliPayInfo.getString("appid"), aliPayInfo.getString("sign")
                                    , aliPayInfo.getString("trade_type"), aliPayInfo.getString("return_msg")
                                    , aliPayInfo.getString("result_code"), aliPayInfo.getString("mch_id")
                                    , aliPayInfo.getString("return_code"), aliPayInfo.getString("prepay_id")
                                    , aliPayInfo.getString("timeStamp")
                            );
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // Unlike showDetail, non-200 codes here go to getPayInfoFailed, not
                        // failed.
                        view.getPayInfoFailed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors and network errors share this one fixed message, so the view
                    // cannot tell them apart.
                    view.getPayInfoFailed("获取支付信息失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.getPayInfoFailed("获取支付信息失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("houseId", houseId);
                params.put("payWay", payWay);
                return params;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Same flow and response handling as getPayInfo, but posts to the prepaid endpoint and adds
     * month to the form.
     */
    public void getPrepayInfo(final String token, final String houseId, final String type, final String month, final String payWay) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/wuyePayment/housePrepaid", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        if (payWay.equals("1")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            view.getAliPayInfoSuccess(aliPayInfo.getString("state"), aliPayInfo.getString("body"));
                        } else if (payWay.equals("2")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            view.getWXPayInfoSuccess(aliPayInfo.getString("nonce_str")
                                    , aliPayInfo.getString("appid"), aliPayInfo.getString("sign")
                                    , aliPayInfo.getString("trade_type"), aliPayInfo.getString("return_msg")
                                    , aliPayInfo.getString("result_code"), aliPayInfo.getString("mch_id")
                                    , aliPayInfo.getString("return_code"), aliPayInfo.getString("prepay_id")
                                    , aliPayInfo.getString("timeStamp")
                            );
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getPayInfoFailed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getPayInfoFailed("获取支付信息失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.getPayInfoFailed("获取支付信息失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("houseId", houseId);
                params.put("payWay", payWay);
                // month is the only field this request adds over getPayInfo.
                params.put("month", month);
                return params;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Same flow and response handling as getPayInfo, but posts to the recharge endpoint with an
     * extra money field.
     */
    public void getPayUpToInfo(final String token, final String houseId, final String type, final String money, final String payWay) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/api/wuyePayment/hydropowerRecharge", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("200")) {
                        if (payWay.equals("1")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            view.getAliPayInfoSuccess(aliPayInfo.getString("state"), aliPayInfo.getString("body"));
                        } else if (payWay.equals("2")) {
                            JSONObject aliPayInfo = jsonObject.getJSONObject("result");
                            view.getWXPayInfoSuccess(aliPayInfo.getString("nonce_str")
                                    , aliPayInfo.getString("appid"), aliPayInfo.getString("sign")
                                    , aliPayInfo.getString("trade_type"), aliPayInfo.getString("return_msg")
                                    , aliPayInfo.getString("result_code"), aliPayInfo.getString("mch_id")
                                    , aliPayInfo.getString("return_code"), aliPayInfo.getString("prepay_id")
                                    , aliPayInfo.getString("timeStamp")
                            );
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getPayInfoFailed(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getPayInfoFailed("获取支付信息失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa", volleyError.getMessage(), volleyError);
                view.getPayInfoFailed("获取支付信息失败");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", type);
                params.put("houseId", houseId);
                params.put("payWay", payWay);
                // money is sent as the caller's string, with no parsing or formatting here.
                params.put("money", money);
                return params;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }
}
