/*
 * Loads one department's sub-departments and staff, creates a group chat from chosen members, and
 * adds members to an existing group. Each is one asynchronous Volley StringRequest whose anonymous
 * subclass supplies the headers, and for the two POSTs also the form parameters. The request is
 * queued on the shared VolleySingleton queue, so the method returns at once and the view is called
 * later from a response or error listener. Replies are JSON with a code: "200" goes to that
 * request's success callback, "403" to failureToken, and any other code or a parse error to its
 * failure callback.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contact picker: the sub-departments and colleagues of a department, and creating a group
 * chat or adding members to one.
 */
public class ContactsChatPresenter {
    /**
     * Receives every outcome; set once in the constructor and called from the Volley listeners,
     * not from the method that queued the request.
     */
    private ContactsChatView view;
    private Context context;
    /**
     * Filled by showAZ from deptList, with the department id as key and its name as value; this
     * same list instance is handed to view.success.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    /**
     * Filled by showAZ from staffList, one AZAddressBook per staff entry, in the order the server
     * sends them; this same list instance is handed to view.success.
     */
    private List<AZAddressBook> mAzAddressBooks = new ArrayList<>();

    public ContactsChatPresenter(Context context, ContactsChatView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Lists the departments and staff under department pid, sending the API token in the "token"
     * header. start() is called before queuing so the view knows a request is in flight; later one
     * of success, failureToken or failed is called.
     */
    public void showAZ(final String token, String pid) {
        view.start();
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        // pid is appended to the query string as given, so it must already be URL-safe.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/app-wgb/workmate/list4?pid=" + pid, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is read with getString, which on Android's org.json turns a numeric 200
                    // into "200", so both forms match.
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                        JSONArray deptList = jsonObject1.getJSONArray("deptList");
                        JSONArray staffList = jsonObject1.getJSONArray("staffList");
                        //机构
                        for (int i = 0; i < deptList.length(); i++) {
                            JSONObject deptListItem = (JSONObject) deptList.opt(i);
                            BaseKeyValue value = new BaseKeyValue();
                            // Each field is read with getString, so a missing key throws
                            // JSONException and the whole reply is reported through failed, even
                            // if earlier rows were already added to the lists.
                            value.setKey(deptListItem.getString("id"));
                            value.setValue(deptListItem.getString("name"));
                            mBaseKeyValues.add(value);
                        }
                        //同事
                        for (int j = 0; j < staffList.length(); j++) {
                            JSONObject staffListItem = (JSONObject) staffList.opt(j);
                            // The constructor takes name, id, dept_name, project_name, logo,
                            // imObjectId and mobile in that order; all seven keys must be present
                            // or the reply goes to the failure path.
                            AZAddressBook book = new AZAddressBook(staffListItem.getString("name"), staffListItem.getString("id"),
                                    staffListItem.getString("dept_name"), staffListItem.getString("project_name"), staffListItem.getString("logo"), staffListItem.getString("imObjectId"), staffListItem.getString("mobile"));
                            mAzAddressBooks.add(book);
                        }
                        // Called only after both loops finish, so the view receives every
                        // department and staff entry in one call.
                        view.success(mBaseKeyValues, mAzAddressBooks);
                    } else if (jsonObject.getString("code").equals("403")) {
                        // A 403 carries the server's message to failureToken, kept apart from
                        // ordinary failures.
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
            public void onErrorResponse(VolleyError error) {
                Log.e("sss", error.getMessage(), error);
                // Network, timeout and HTTP-status errors arrive here instead of onResponse, and
                // the view gets a fixed message about the connection.
                view.failed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request, so the captured token is the
                // one passed to showAZ.
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Creates a group named objectName with image portraitUri and the members in objectIds. It
     * authenticates with the "imToken" header, not the API token used by showAZ, and does not call
     * view.start(). On success the view gets data.sessionId as its first argument and
     * data.targetId as its second.
     */
    public void addChat(final String imToken, final String objectName, final String portraitUri, final String objectIds) {
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/group/create", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        view.addChatSuccess(data.getString("sessionId"), data.getString("targetId"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.addChatFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.addChatFailed("创建失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.addChatFailed("创建失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body; objectIds travels as one string,
                // so the caller must join several member ids into a single value.
                Map<String, String> map = new HashMap<>();
                map.put("objectName", objectName);
                map.put("portraitUri", portraitUri);
                map.put("objectIds", objectIds);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("imToken", imToken);
                return map;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }

    /**
     * Adds the members in objectIds to the existing group groupId. Success passes only the
     * server's message to pesionAddChatSuccess, so the view gets no ids back; a parse or network
     * failure uses a fixed fallback message.
     */
    public void pesionAddChat(final String imToken, final String groupId, final String objectIds) {
        VolleySingleton volleySingleton = VolleySingleton.getVolleySingleton(context);
        volleySingleton.getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://im.example:8083/api/im/chat/group/addUser", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.pesionAddChatSuccess(jsonObject.getString("message"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.pesionAddChatFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.pesionAddChatFailed("添加失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                view.pesionAddChatFailed("添加失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("groupId", groupId);
                map.put("objectIds", objectIds);
                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("imToken", imToken);
                return map;
            }
        };
        volleySingleton.addToRequestQueue(stringRequest);
    }
}
