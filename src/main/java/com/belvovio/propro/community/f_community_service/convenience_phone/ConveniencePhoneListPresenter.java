/*
 * Drives the screen that lists the phone entries of one type, and checks whether the user may add
 * an entry. It fetches JSON over Volley and reports each outcome through a
 * ConveniencePhoneListView. showPhoneList empties the shared list, reloads it and builds a fresh
 * adapter. LoadMorePhoneList appends to that same list and notifies the adapter, so it expects a
 * successful showPhoneList to have run first. mRefreshCount links the two: each reload bumps it,
 * and load-more responses sent before the latest reload are dropped. isCanAdd is independent and
 * only signals canAdd, NoCanAdd or an error.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.ConveniencePhoneAdapter;
import com.belvovio.propro.community.bean.ConveniencePhoneList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConveniencePhoneListPresenter {
    private ConveniencePhoneAdapter mConveniencePhoneAdapter;
    private Context context;
    private Activity activity;
    private ConveniencePhoneListView view;
    /**
     * Holds the rows for the current type. It is cleared at the start of each reload, filled by
     * both parse loops, and handed to each new adapter.
     */
    private List<ConveniencePhoneList> mConveniencePhoneLists=new ArrayList<>();
    /**
     * Generation counter bumped by each showPhoneList call. Load-more callbacks compare it with
     * the value they captured to detect a newer reload.
     */
    private int mRefreshCount;

    public ConveniencePhoneListPresenter(ConveniencePhoneListView view,Activity activity,Context context) {
        this.view = view;
        this.activity=activity;
        this.context=context;
    }

    /**
     * Reloads the rows for typeId. The list is emptied and view.start() called before sending; on
     * response the adapter is rebuilt and the view is told empty, success, failureToken or failed.
     * Every branch, including parse and network errors, calls refreshComplete so the
     * pull-to-refresh indicator stops.
     */
    public void showPhoneList(final XRecyclerView xRecyclerView, final String token, String typeId) {
        // Bumping the counter here makes any load-more still in flight discard its response. For
        // example, a load-more captured 3 and this call makes it 4, so that response returns early
        // instead of appending old rows to the cleared list.
        mRefreshCount++;
        if (!mConveniencePhoneLists.isEmpty()) {
            mConveniencePhoneLists.clear();
            // The adapter is null until the first successful load, hence the check. Notifying it
            // keeps the shown rows in step with the cleared list while the request runs.
            if (mConveniencePhoneAdapter != null) {
                mConveniencePhoneAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest commentRequest = new StringRequest(Request.Method.GET, "http://phone-api.example:8083/api/ambitus/phone/api/type/detail?id=" + typeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            // The code is read as a string, so a numeric 200 in the JSON matches
                            // too, since getString returns the text form of numbers. 403 is
                            // handled as a token failure; any other code is a failure carrying the
                            // server's message.
                            if (result.getString("code").equals("200")) {
                                JSONArray items = result.getJSONArray("result");
                                for (int i=0; i<items.length(); i++) {
                                    // A missing address, contact, phone or name key makes
                                    // getString throw, which jumps to the JSONException branch.
                                    JSONObject item = (JSONObject) items.opt(i);
                                    ConveniencePhoneList conveniencePhoneList=new ConveniencePhoneList();
                                    conveniencePhoneList.setAddress(item.getString("address"));
                                    conveniencePhoneList.setContact(item.getString("contact"));
                                    conveniencePhoneList.setPhone(item.getString("phone"));
                                    conveniencePhoneList.setName(item.getString("name"));
                                    mConveniencePhoneLists.add(conveniencePhoneList);
                                }
                                // A new adapter over the whole list is created on each successful
                                // reload and bound with a vertical layout manager.
                                mConveniencePhoneAdapter=new ConveniencePhoneAdapter(context,activity,mConveniencePhoneLists);
                                xRecyclerView.verticalLayoutManager().setAdapter(mConveniencePhoneAdapter);
                                xRecyclerView.refreshComplete();
                                // Empty versus success is decided from the list after parsing. For
                                // example, a result array of length 0 leaves the list empty and
                                // yields view.empty().
                                if(mConveniencePhoneLists.isEmpty()){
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
            // Sends the caller's token as a request header; each request in this class adds the
            // same header.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(commentRequest);
    }
    /**
     * Fetches the same type detail endpoint and appends the parsed rows to the existing list
     * without clearing it, then notifies the adapter built by the last successful showPhoneList.
     * Unlike a reload, it does not call view.start(), and only its success path calls
     * refreshComplete.
     */
    public void LoadMorePhoneList(final XRecyclerView xRecyclerView, final String token, String typeId) {
        // Captured so that both callbacks can tell whether showPhoneList ran after this request
        // was sent.
        final int refreshCount = mRefreshCount;
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest commentRequest = new StringRequest(Request.Method.GET, "http://phone-api.example:8083/api/ambitus/phone/api/type/detail?id=" + typeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getString("code").equals("200")) {
                                JSONArray items = result.getJSONArray("result");
                                for (int i=0; i<items.length(); i++) {
                                    JSONObject item = (JSONObject) items.opt(i);
                                    ConveniencePhoneList conveniencePhoneList=new ConveniencePhoneList();
                                    conveniencePhoneList.setAddress(item.getString("address"));
                                    conveniencePhoneList.setContact(item.getString("contact"));
                                    conveniencePhoneList.setPhone(item.getString("phone"));
                                    conveniencePhoneList.setName(item.getString("name"));
                                    mConveniencePhoneLists.add(conveniencePhoneList);
                                }

                                mConveniencePhoneAdapter.notifyDataSetChanged();
                                xRecyclerView.refreshComplete();
                                // Only this response's item count is checked. Zero new items tells
                                // the list there is nothing more to load, even while earlier rows
                                // are shown.
                                if(items.length()==0){
                                    xRecyclerView.loadMoreNoData();
                                }
                            } else if (result.getString("code").equals("403")) {
                                view.failureToken(result.getString("message"));
                            } else {
                                view.failed(result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击重试");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error that arrives after a newer reload is ignored, so it
                        // cannot report failure over the fresh load.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        Log.e("aaa", error.getMessage(), error);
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
    /**
     * Asks the server whether userId may add an entry of typeId and maps the boolean result to
     * canAdd or NoCanAdd. It touches neither the list nor a recycler view.
     */
    public void isCanAdd(final String token, final String userId,String typeId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest commentRequest = new StringRequest(Request.Method.GET, "http://phone-api.example:8083/api/ambitus/phone/api/is/add?userId=" + userId+"&type="+typeId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject result = new JSONObject(response);
                            if (result.getString("code").equals("200")) {
                                // getBoolean accepts a JSON boolean or the strings true and false;
                                // any other value throws and ends in view.failed.
                                Boolean isCanAdd= (Boolean) result.getBoolean("result");
                                if (isCanAdd==true){
                                    view.canAdd();
                                }else{
                                    view.NoCanAdd();
                                }

                            } else if (result.getString("code").equals("403")) {
                                view.failureToken(result.getString("message"));
                            } else {
                                view.failed(result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("aaa", error.getMessage(), error);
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
