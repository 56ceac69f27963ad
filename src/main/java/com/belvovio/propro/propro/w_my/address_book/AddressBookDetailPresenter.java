/*
 * Sends the contact-detail screen's three HTTP requests through the shared Volley queue and turns
 * each JSON reply into calls on AddressBookDetailView. Each reply's string "code" picks the path:
 * "200" leads to a success callback, "403" leads to failureToken with "message", and any other
 * code leads to a failure callback. A JSON parse error or a network error also ends in a failure
 * callback, with fixed text. The two service requests carry the user token in a "token" header,
 * while chat creation posts a form field with an "imToken" header.
 */
package com.belvovio.propro.propro.w_my.address_book;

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

public class AddressBookDetailPresenter{

    private AddressBookDetailView view;
    private Context context;

    /**
     * The view receives every outcome; the context is used to reach VolleySingleton.
     */
    public AddressBookDetailPresenter(AddressBookDetailView addressBookDetailView,Context c){
        view = addressBookDetailView;
        context = c;
    }

    public void ShowAddressBookDetail(final String token, String id) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The id is concatenated into the query as-is, so characters with special meaning in a URL
        // must already be encoded, and a null id becomes the text "null".
        StringRequest request = new StringRequest(Request.Method.GET, "http://service.example:8083/app-wgb/workmate/detail?id="+id
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "code" makes getString throw, which lands in the catch and
                    // shows the retry message.
                    if (jsonObject.getString("code").equals("200")){
                        JSONObject object = jsonObject.getJSONObject("result");
                        // If any of these seven fields is missing, getString throws before
                        // ShowDetail runs, so the screen stays unfilled and the retry message
                        // appears instead; ShowDetailSuccess is called only after the fields are
                        // shown.
                        view.ShowDetail(object.getString("name"),object.getString("mobile"),object.getString("tel"),object.getString("project_name"),
                                object.getString("dept_name"),object.getString("position_name"),object.getString("imObjectId"));

                        view.ShowDetailSuccess();
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }
                    else {
                        view.ShowDetailFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowDetailFailed("请求失败，请重试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                // A transport failure, such as no connection, a timeout or an HTTP error status,
                // ends here rather than in the JSON branches above.
                view.ShowDetailFailed("请检查网络连接");
            }
        }){
            // Adds the token header to this GET; Volley asks for the headers when the request is
            // sent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Creates a private chat with the given IM id. On "200" the success callback gets "sessionId"
     * from the "data" object, unlike the service requests, which read "result".
     */
    public void addChat(final String token, final String id){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "http://chat.example:8083/api/im/chat/private/create"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        JSONObject object = jsonObject.getJSONObject("data");
                        view.addChatSuccess(object.getString("sessionId"));
                    }else if (jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }
                    else {
                        view.addChatFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.addChatFailed("创建失败");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.addChatFailed("创建失败");
            }
        }){
            // Volley form-encodes these params as the POST body, so the server receives targetId
            // set to the id.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("targetId", id);
                return map;
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("imToken",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Fetches the number shown before dialing. On "200" the "result" field itself is the number
     * string, and errors are reported through ShowDetailFailed.
     */
    public void ShowMobile(final String token, String id){
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "http://service.example:8083/app-wgb/workmate/jurisdiction?id="+id
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")){
                        view.showMobileSuccess(jsonObject.getString("result"));
                    }else if(jsonObject.getString("code").equals("403")){
                        view.failureToken(jsonObject.getString("message"));
                    }
                    else {
                        // On an unexpected code this reads "result" rather than "message", so a
                        // reply without "result" ends in the catch with the retry message.
                        view.ShowDetailFailed(jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ShowDetailFailed("请求失败，请重试");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.ShowDetailFailed("请检查网络连接");
            }
        }){
            // Same token header as the detail request; both service calls expect the token from
            // AppConstants.userToken.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token",token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
