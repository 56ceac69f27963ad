/*
 * Loads the list of phone categories and shows them in a two-column grid, reporting progress and
 * outcomes through a ConveniencePhoneView. requestPhoneTypeList clears the held categories, calls
 * view.start() and sends a GET carrying the token. On response it fills the list, binds a new
 * adapter and calls empty, success, failureToken or failed. mDecoratedView remembers which
 * recycler view already received the grid layout and divider, so repeated refreshes do not stack
 * them.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.ConveniencePhoneListAdapter;
import com.belvovio.propro.community.bean.ConveniencePhoneType;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConveniencePhonePresenter {

    private ConveniencePhoneListAdapter mConveniencePhoneListAdapter;
    private Context context;
    private ConveniencePhoneView view;
    /**
     * Categories from the latest response. The list is cleared before each request and passed to
     * each new adapter.
     */
    private List<ConveniencePhoneType> mConveniencePhoneTypes=new ArrayList<>();
    /**
     * The recycler view last given the grid layout and decoration; it is null until the first
     * successful load.
     */
    private XRecyclerView mDecoratedView;

    public ConveniencePhonePresenter(ConveniencePhoneView view,Context context) {
        this.view = view;
        this.context=context;
    }

    public void requestPhoneTypeList(final XRecyclerView xRecyclerView, final String token) {
        if (!mConveniencePhoneTypes.isEmpty()) {
            mConveniencePhoneTypes.clear();
            if (mConveniencePhoneListAdapter != null) {
                mConveniencePhoneListAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest commentRequest = new StringRequest(Request.Method.GET, "http://phone-api.example:8083/api/ambitus/phone/api/type/list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getString("code").equals("200")) {
                                JSONArray items = result.getJSONArray("result");
                                for (int i=0; i<items.length(); i++) {
                                    JSONObject item = (JSONObject) items.opt(i);
                                    // Each category is built from its id, name and log fields. A
                                    // missing key throws and leads to the JSONException branch.
                                    ConveniencePhoneType conveniencePhoneType=new ConveniencePhoneType(
                                            item.getString("id"),
                                            item.getString("name"),
                                            item.getString("log")
                                    );
                                    mConveniencePhoneTypes.add(conveniencePhoneType);
                                }
                                // Decoration is added once per view. A second refresh on the same
                                // view finds it equal here and skips, while a different view
                                // instance gets its own layout and divider.
                                if (mDecoratedView != xRecyclerView) {
                                    xRecyclerView.gridLayoutManager(2).addItemDecoration(new MyDecoration(context,1,1,R.color.line));
                                    mDecoratedView = xRecyclerView;
                                }
                                mConveniencePhoneListAdapter=new ConveniencePhoneListAdapter(context,mConveniencePhoneTypes);
                                xRecyclerView.setAdapter(mConveniencePhoneListAdapter);
                                // Every outcome, including parse and network errors, calls
                                // refreshComplete so the refresh indicator stops.
                                xRecyclerView.refreshComplete();
                                if(mConveniencePhoneTypes.isEmpty()){
                                    view.empty();
                                }else {
                                    view.success();
                                }

                            } else if (result.getString("code").equals("403")) {
                                xRecyclerView.refreshComplete();
                                view.failureToken(result.getString("message"));
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed(result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            xRecyclerView.refreshComplete();
                            view.failed("请求失败，点击重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
                        xRecyclerView.refreshComplete();
                        view.failed("请检查网络连接");
                    }
                }){
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(commentRequest);
    }

}
