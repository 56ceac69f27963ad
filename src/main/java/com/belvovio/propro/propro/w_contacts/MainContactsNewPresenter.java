/*
 * Loads the two data sets for MainContactsNewView with Volley. The organization list uses a GET
 * with a "token" header. Recent chat contacts use a POST with an "imToken" header. In both
 * replies, the "code" string picks the outcome. "200" parses the array into beans and calls the
 * success callback. "403" calls failureToken. Any other code calls the matching failure callback
 * with the server's "message". Parse errors and network errors become failure callbacks with fixed
 * texts. Parsed beans are appended to lists the presenter keeps, and those lists are passed to the
 * view as they are.
 */
package com.belvovio.propro.propro.w_contacts;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.MainContactsCommonList;
import com.belvovio.propro.propro.bean.MainContactsOrganizationList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainContactsNewPresenter {
    private MainContactsNewView view;
    private Context context;
    /**
     * This list is never cleared. Calling showOrgaization twice on one presenter passes the first
     * reply's items and then the second's, for example 3 + 3 = 6.
     */
    private List<MainContactsOrganizationList> mMainContactsOrganizationLists = new ArrayList<>();
    private List<MainContactsCommonList> mMainContactsCommonLists = new ArrayList<>();

    public MainContactsNewPresenter(Context context, MainContactsNewView view) {
        this.context = context;
        this.view = view;
    }

    public void showOrgaization(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String URL = "http://api.example:8083/app-wgb/workmate/organize";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Parses the whole body as one JSON object. A body that is not valid
                            // JSON goes to the catch below.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // opt returns a plain Object. An array element that is not a
                                    // JSON object fails this cast with ClassCastException, which
                                    // the JSONException catch does not handle.
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    MainContactsOrganizationList mainContactsOrganizationList = new MainContactsOrganizationList();
                                    // getString throws JSONException when a key is missing. Items
                                    // already added stay in the shared list, and this reply makes
                                    // no success call.
                                    mainContactsOrganizationList.setId(jsonObject1.getString("id"));
                                    mainContactsOrganizationList.setPid(jsonObject1.getString("pid"));
                                    mainContactsOrganizationList.setDept_name(jsonObject1.getString("dept_name"));
                                    mainContactsOrganizationList.setImGroupId(jsonObject1.getString("imGroupId"));
                                    mMainContactsOrganizationLists.add(mainContactsOrganizationList);
                                }
                                // The view gets the presenter's own list object, not a copy made
                                // here.
                                view.organizationSuccess(mMainContactsOrganizationLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                // A 403 reply never touches the organization list; only
                                // failureToken is called.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.organizationFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body or missing field sends this fixed text instead of
                            // the server message.
                            view.organizationFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network and HTTP errors never reach onResponse; they finish here with a fixed
                // text.
                view.organizationFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        // The request is queued and the method returns at once. Volley calls the listeners later
        // on the main thread, so the view callbacks can touch views.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void showCommon(final String imToken) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        String URL = "http://im.example:8083/api/im/chat/recent/user";
        // There is no body override, so the header is the only thing sent with this POST.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // This reply keeps its array under "data", while the organization
                                // reply uses "result".
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    // Every item must contain a targetUser object. A missing one
                                    // throws and goes to the catch below.
                                    JSONObject targetUser = jsonObject1.getJSONObject("targetUser");
                                    MainContactsCommonList mainContactsCommonList = new MainContactsCommonList();
                                    mainContactsCommonList.setSessionId(jsonObject1.getString("sessionId"));
                                    mainContactsCommonList.setLastMsgTime(jsonObject1.getString("lastMsgTime"));
                                    // The nested user fields are copied into a separate
                                    // TargetUserBean and attached to the item with setTargetUser.
                                    MainContactsCommonList.TargetUserBean targetUserBean = new MainContactsCommonList.TargetUserBean();
                                    targetUserBean.setObjectId(targetUser.getString("objectId"));
                                    targetUserBean.setOriginId(targetUser.getString("originId"));
                                    targetUserBean.setObjectName(targetUser.getString("objectName"));
                                    targetUserBean.setPortraitUri(targetUser.getString("portraitUri"));
                                    targetUserBean.setMobile(targetUser.getString("mobile"));
                                    targetUserBean.setOrganize(targetUser.getString("organize"));
                                    mainContactsCommonList.setTargetUser(targetUserBean);
                                    // Appends to a list that is never cleared, just like the
                                    // organization list.
                                    mMainContactsCommonLists.add(mainContactsCommonList);
                                }
                                view.commomChatSuccess(mMainContactsCommonLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.commomChatFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Same fixed failure text as the organization request, sent through
                            // the recent-chat failure callback.
                            view.commomChatFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                view.commomChatFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                // The IM token goes under the header name "imToken", not "token" like the
                // organization request.
                params.put("imToken", imToken);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
