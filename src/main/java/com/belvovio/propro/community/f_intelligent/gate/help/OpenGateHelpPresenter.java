/*
 * Loads the help list with a Volley GET, turns each item of the result array into a BaseKY holding
 * its id and title, and sets a new OpenGateHelpAdapter on the given XRecyclerView. The view hears
 * start before the request is sent, then one of empty, success or failed. Each of these outcomes
 * also calls refreshComplete so a pull-to-refresh spinner stops. The list field is replaced rather
 * than appended to, so repeated refreshes do not duplicate entries.
 */
package com.belvovio.propro.community.f_intelligent.gate.help;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.OpenGateHelpAdapter;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenGateHelpPresenter {

    private OpenGateHelpView view;
    private Context context;
    private List<BaseKY> mOpenGateHelps = new ArrayList<>();
    private OpenGateHelpAdapter mOpenGateHelpAdapter;

    public OpenGateHelpPresenter(Context context, OpenGateHelpView view) {
        this.context = context;
        this.view = view;
    }

    public void showOpenGateHelpList(final XRecyclerView xRecyclerView) {
        // The old list is replaced rather than cleared, so no list is mutated while a load is
        // running.
        if (!mOpenGateHelps.isEmpty())
            mOpenGateHelps = new ArrayList<>();
        view.start();
        //1.创建一个请求队列
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        //2.新建一个请求
        final StringRequest mStringRequest = new StringRequest(Request.Method.GET, "http://gate-api.example:8083/api/helpdoc/ufaceList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getBoolean("success")) {
                                JSONArray array = object.getJSONArray("result");
                                List<BaseKY> helps = new ArrayList<>();
                                // One item missing id or title throws JSONException and fails the
                                // whole list, not just that item.
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = (JSONObject) array.opt(i);
                                    BaseKY course = new BaseKY(object1.getString("id"), object1.getString("title"));
                                    helps.add(course);
                                }
                                mOpenGateHelps = helps;
                                // A new adapter per load replaces the old one, so only the latest
                                // response is shown.
                                mOpenGateHelpAdapter = new OpenGateHelpAdapter(context, mOpenGateHelps);
                                xRecyclerView.verticalLayoutManager().setAdapter(mOpenGateHelpAdapter);
                                xRecyclerView.refreshComplete();
                                // An empty result array with success true shows the empty state,
                                // not the content.
                                if (mOpenGateHelps.isEmpty())
                                    view.empty();
                                else
                                    view.success();
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed("请求失败，点击刷新");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        // Network errors show a shorter message than the success-false and parse
                        // failures, which add a tap-to-refresh hint.
                        view.failed("请求失败");
                    }
                }
        ) {
        };
        //3.把新创的请求对象添加到请求队列中
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
