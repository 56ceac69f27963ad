/*
 * Loads one experience share by id and drives the detail screen and its list of related shares.
 * showExperienceShare sends a GET with the user token as a header. On a "200" reply it passes the
 * header fields and HTML content to the view, and turns each entry of result.recommend into an
 * ExperienceShareList shown through an ExperienceDetailAdapter in rclv. Errors come back through
 * failed or failureToken, and start, empty or success mark the state of the list.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.ExperienceDetailAdapter;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceDetailPresenter {
    private Context context;
    private Activity activity;
    private ExperienceDetailView view;
    private ExperienceDetailAdapter mExperienceDetailAdapter;
    private List<ExperienceShareList> mExperienceShareLists = new ArrayList<>();

    public ExperienceDetailPresenter(Context context, Activity activity, ExperienceDetailView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showExperienceShare(final RecyclerView rlv, final RecyclerView rclv, final String token, String id) {
        view.start();
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/doclib/share/detail?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                JSONObject result = json.getJSONObject("result");
                                // recommend is read before showDetail, so a reply without that
                                // array shows no detail at all and ends in failed.
                                JSONArray jsonArray=result.getJSONArray("recommend");
                                // showDetail runs before the related entries are parsed, so a
                                // malformed entry in recommend still leaves the header and body
                                // shown while failed reports the error.
                                view.showDetail(result.getString("title"), result.getString("staff_name"), result.getString("create_time"), result.getString("content"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each entry must be an object carrying all seven string
                                    // fields plus imgs; a missing key throws JSONException and
                                    // stops the rest of the list.
                                    JSONObject object=(JSONObject)jsonArray.opt(i);
                                    ExperienceShareList bean=new ExperienceShareList();
                                    // getString turns numeric values into text, for example an id
                                    // or view_num of 42 becomes "42", so these fields may arrive
                                    // as numbers.
                                    bean.setId(object.getString("id"));
                                    bean.setTitle(object.getString("title"));
                                    bean.setContent(object.getString("content"));
                                    bean.setStaff_name(object.getString("staff_name"));
                                    bean.setCreate_time(object.getString("create_time"));
                                    bean.setLogo(object.getString("logo"));
                                    bean.setView_num(object.getString("view_num"));
                                    // imgs holds a JSON array written inside a string, so it is
                                    // parsed a second time and only its first entry is kept; for
                                    // example ["a.jpg","b.jpg"] gives "a.jpg" and [] gives an
                                    // empty string.
                                    JSONArray jsonArrayImg=new JSONArray(object.getString("imgs"));
                                    if(jsonArrayImg.length()!=0){
                                        bean.setImg(jsonArrayImg.opt(0).toString());
                                    }else {
                                        bean.setImg("");
                                    }

                                    mExperienceShareLists.add(bean);
                                }
                                // A new adapter is created on every successful reply and is handed
                                // the presenter's own list instance.
                                mExperienceDetailAdapter = new ExperienceDetailAdapter(context, activity, mExperienceShareLists);
                                // Vertical scrolling is turned off for this layout manager, so the
                                // related list never scrolls vertically on its own.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                rclv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
                                rclv.setLayoutManager(layoutManager);
                                rclv.setAdapter(mExperienceDetailAdapter);
                                // The choice between empty and success depends only on the related
                                // list, not on whether the detail itself had content.
                                if (mExperienceShareLists.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }
                            } else if (json.getString("code").equals("403")) {
                                view.failureToken(json.getString("message"));
                            } else {
                                view.failed(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Volley sends network failures and non-2xx HTTP statuses here, and they end with
                // a fixed network-check message.
                view.failed("请检查网络连接");
            }
        }) {
            //设置请求头
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The server reads the token from a header named "token" and not from the query
                // string.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
