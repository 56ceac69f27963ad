/*
 * Sends the three network calls behind the integral shop screen through Volley's shared request
 * queue and turns each JSON reply into one callback on IntegralShopView. Each method builds a
 * StringRequest carrying the token header and then reads the reply's code field: "200" yields the
 * success callback, "403" goes to failureToken, and any other code passes the server's message to
 * that request's failure callback. Unparseable or incomplete JSON and network errors go to the
 * same failure callback with a fixed message. Volley delivers these listeners on the main thread,
 * so the view may update widgets directly.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.IntegralShopList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralShopPresenter
{
    /**
     * Used only to reach the VolleySingleton queue.
     */
    private Context context;

    /**
     * Receives every result from all three requests.
     */
    private IntegralShopView view;

    /**
     * Shared across calls: showIntegralShop appends parsed items without clearing first, and this
     * same list object is handed to view.success.
     */
    private List<IntegralShopList> mIntegralShopLists = new ArrayList<>();

    public IntegralShopPresenter(Context context, IntegralShopView view)
    {
        this.context = context;
        this.view = view;
    }

    /**
     * Loads profile, balance, rank and shop items in one GET.
     */
    public void showIntegralShop(final String token)
    {
        //初始化请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://api.example:8083/app-wgb/integral/shop/shopList";

        //新建一个请求
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                try
                {
                    JSONObject json = new JSONObject(s);
                    // Android's JSONObject.getString returns a string for a numeric code too, so
                    // the comparison works whether the server sends 200 or "200"; a missing code
                    // throws and lands in the catch.
                    if (json.getString("code").equals("200"))//返回成功
                    {
                        JSONObject result = json.getJSONObject("result");
                        // A missing result or shopList key throws JSONException, which is reported
                        // as a generic failure.
                        JSONArray shopList = result.getJSONArray("shopList");
                        for(int i=0;i < shopList.length();i++)
                        {
                            JSONObject shop = (JSONObject) shopList.opt(i);
                            IntegralShopList integralShopList = new IntegralShopList();
                            //定义所需参数
                            integralShopList.setId(shop.getString("id"));
                            // All four keys are required; if one item lacks a key, the exception
                            // stops the loop, items parsed before it remain in the list, and
                            // success is not called.
                            integralShopList.setShopPicture(shop.getString("shopPicture"));
                            integralShopList.setShopName(shop.getString("shopName"));
                            integralShopList.setIntegration(shop.getString("integration"));
                            mIntegralShopLists.add(integralShopList);
                        }

                        //返回成功接口
                        view.success(result.getString("logo"),result.getString("staffName"),result.getString("deptName"),result.getString("integralBalance"),result.getString("rank"),mIntegralShopLists);
                    } else if (json.getString("code").equals("403"))//token失效
                    {
                        //返回失败接口
                        view.failureToken(json.getString("message"));
                    } else
                        {
                        //返回失败接口
                        view.failed(json.getString("message"));
                    }
                } catch (JSONException e)
                {
                    // Every parse failure ends here, including a missing message key in the error
                    // branches.
                    e.printStackTrace();
                    //返回失败接口
                    view.failed("获取数据失败");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                Log.e("sss", volleyError.getMessage(), volleyError);
                //返回失败接口
                view.failed("获取数据失败");
            }
        })
        {
            // The token goes in a header named token on every request, not in the url.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> headParam = new HashMap<String, String>();
                headParam.put("token", token);//设置请求头
                return headParam;
            }

        };

        //添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Posts the item id as the form field shopId; only code, and on failure message, are read from
     * the reply.
     */
    public void conversion(final String token, final String shopId)
    {
        //初始化请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://api.example:8083/app-wgb/customers/StaffIntegralConvert/convertShop";

        //新建一个请求
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                try
                {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("code").equals("200"))//返回成功
                    {
                        //返回成功接口
                        view.conversionSuccess();

                    } else if (json.getString("code").equals("403"))//token失效
                    {
                        //返回失败接口
                        view.failureToken(json.getString("message"));
                    } else
                    {
                        //返回失败接口
                        view.conversionFailed(json.getString("message"));
                    }
                } catch (JSONException e)
                {
                    // A malformed reply is reported as a failed exchange, so the view's
                    // conversionFailed still dismisses its loading dialog.
                    e.printStackTrace();
                    //返回失败接口
                    view.conversionFailed("兑换失败");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                // Network errors get their own message here, unlike the other two requests, which
                // reuse the parse-failure text.
                Log.e("sss", volleyError.getMessage(), volleyError);
                //返回失败接口
                view.conversionFailed("请检查网络连接");
            }
        })
        {
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> headParam = new HashMap<String, String>();
                headParam.put("token", token);//设置请求头
                return headParam;
            }

            // Volley form-encodes this map as the POST body.
            @Override
            protected Map<String, String> getParams()
            {
                //请求时用于存放用于POST请求的参数
                Map<String, String> params = new HashMap<>();
                // shopId is the IntegralShopList id string taken from the clicked item.
                params.put("shopId",shopId);
                return params;
            }

        };

        //添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Refetches only the balance and rank; the activity calls this after a successful exchange.
     */
    public void showMyIntegral(final String token)
    {
        //初始化请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        String url = "http://api.example:8083/app-wgb/integral/rank/mine";

        //新建一个请求
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String s)
            {
                try
                {
                    JSONObject json = new JSONObject(s);
                    if (json.getString("code").equals("200"))//返回成功
                    {
                        JSONObject result = json.getJSONObject("result");

                        //返回成功接口
                        view.refreshNumSuccess(result.getString("integral_balance"),result.getString("rank_index"));

                    } else if (json.getString("code").equals("403"))//token失效
                    {
                        //返回失败接口
                        view.failureToken(json.getString("message"));
                    } else
                    {
                        //返回失败接口
                        view.refreshNumFailed(json.getString("message"));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                    //返回失败接口
                    view.refreshNumFailed("刷新积分失败");
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                Log.e("sss", volleyError.getMessage(), volleyError);
                //返回失败接口
                view.refreshNumFailed("刷新积分失败");
            }
        })
        {
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> headParam = new HashMap<String, String>();
                headParam.put("token", token);//设置请求头
                return headParam;
            }

        };

        //添加到请求队列
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }
}
