/*
 * Sends three Volley string requests for an add-member screen and reports each outcome through the
 * AddMemberView given to the constructor. getOwnerRoom GETs the owner's rooms with their door
 * locks, parses them into group and child beans, and hands the list to ownerRoomSuccess.
 * AddMemberMy and AddMember POST form fields built in getParams, and map the reply to
 * addMySuccess/addMyFailed and to success/failed. Every request goes onto the queue held by
 * VolleySingleton, and the replies arrive later through the listeners. A JSON parse error or a
 * network error on any of the three requests ends in that request's failure callback.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockChild;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberPresenter {

    private Context            context;
    private AddMemberView      view;
    /**
     * One list is reused for every getOwnerRoom call. It is cleared and refilled in place, so the
     * view receives the same instance each time, and a later successful call changes the list the
     * view already holds.
     */
    private List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups = new ArrayList<>();

    public AddMemberPresenter(Context context, AddMemberView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The three values are joined into the query string exactly as given, and the reply is handled
     * asynchronously.
     */
    public void getOwnerRoom(String ticket, String companyId, String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.GET,
                "https://door-service.example/wyOwner/ownerRoomNoAndLock.do?ticket=" + ticket
                        + "&companyId=" + companyId + "&serviceId=" + serviceId, new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply counts as good only when success is true and rstId is the string
                    // "1". Either check failing gives the same fixed failure message, and a
                    // missing key throws JSONException, which ends in the catch below.
                    if (jsonObject.getBoolean("success")){
                        if (jsonObject.getString("rstId").equals("1")){
                            JSONArray array = jsonObject.getJSONArray("object");
                            // Clearing happens only after both checks pass, so a rejected reply
                            // leaves the earlier groups in place.
                            mOwnerRoomNoAndLockGroups.clear();
                            for (int i = 0; i < array.length(); i++) {
                                // Each element of the object array is read as a JSON object
                                // holding roomId, roomNo and a gatelockDtoList array.
                                JSONObject child = (JSONObject) array.opt(i);
                                OwnerRoomNoAndLockGroup group = new OwnerRoomNoAndLockGroup();

                                group.setRoomId(child.getString("roomId"));
                                group.setRoomNo(child.getString("roomNo"));
                                List<OwnerRoomNoAndLockChild> list = new ArrayList<>();

                                // The lock array is looked up again on each pass. If a room lacks
                                // the key, JSONException jumps to the catch with the groups parsed
                                // so far still in the field, and no success callback is made.
                                for (int j = 0; j < child.getJSONArray("gatelockDtoList").length
                                        (); j++) {
                                    JSONObject o = (JSONObject) child.getJSONArray
                                            ("gatelockDtoList").opt(j);

                                    OwnerRoomNoAndLockChild ownerRoomNoAndLockChild = new
                                            OwnerRoomNoAndLockChild();

                                    ownerRoomNoAndLockChild.setLockId(o.getString("lockId"));
                                    ownerRoomNoAndLockChild.setDevCode(o.getString("devCode"));
                                    ownerRoomNoAndLockChild.setLockName(o.getString("lockName"));
                                    // uId is an array and only its first entry is kept.
                                    // optString(0) yields an empty string when the array is empty
                                    // instead of throwing.
                                    ownerRoomNoAndLockChild.setUId(o.getJSONArray("uId").optString(0));
                                    list.add(ownerRoomNoAndLockChild);
                                }

                                group.setOwnerRoomNoAndLockChildren(list);
                                mOwnerRoomNoAndLockGroups.add(group);
                            }

                            // The callback runs once, after every room is parsed. An empty object
                            // array still counts as success and delivers an empty list.
                            view.ownerRoomSuccess(mOwnerRoomNoAndLockGroups);
                        }else {
                            view.ownerRoomFailed("请求失败");
                        }
                    }else {
                        view.ownerRoomFailed("请求失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    view.ownerRoomFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, timeout and HTTP error statuses all land here and give the same failure
                // message as a bad reply.
                Log.e("aaa", error.getMessage(), error);
                view.ownerRoomFailed("请求失败");
            }
        }) {

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }


    /**
     * Posts six member fields as a form body to the member service. Only the success flag decides
     * the outcome, with no rstId check.
     */
    public void AddMemberMy(final String userId, final String name, final String phone,final String sex, final String roomNo,final
    String identityType) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(Request.Method.POST, "http://member-service.example:8083/api/user/house/api/add", new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")){
                        view.addMySuccess();
                    }else {
                        // The server's message field becomes the failure text. If that field is
                        // missing, getString throws and the catch sends the generic retry message
                        // instead.
                        view.addMyFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.addMyFailed("请求失败,请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.addMyFailed("请求失败");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userId",userId);
                params.put("name",name);
                params.put("phone",phone);
                params.put("sex",sex);
                params.put("roomNo",roomNo);
                params.put("identityType",identityType);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

    /**
     * Posts eleven form fields to the door service. Unlike getOwnerRoom, the outcome here rests on
     * rstId alone and ignores the success flag.
     */
    public void AddMember(final String ticket, final String oper, final String name, final String
            phone, final String gender, final String userType, final String roomValid, final
    String lockAuths, final String disableTag, final String companyId, final String serviceId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> listener = new Response
                .Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The whole parsed reply is logged before the check, on every response,
                    // whatever its outcome.
                    Log.e("请求失败1",jsonObject.toString());
                    if (jsonObject.getString("rstId").equals("1")) {
                        view.success();
                    } else {
                        // rstDesc from the server becomes the failure text. A reply missing both
                        // rstId and rstDesc reaches the catch and shows the retry message.
                        view.failed(jsonObject.getString("rstDesc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.failed("请求失败,请重试");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败");
            }
        };

        // The listeners are built first and passed in here, while the body fields come from the
        // overridden getParams.
        StringRequest request = new StringRequest(Request.Method.POST, "https://door-service.example/wyOwner/operate.do", listener, errorListener) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("ticket", ticket);
                params.put("oper", oper);
                params.put("name", name);
                params.put("phone", phone);
                params.put("gender", gender);
                params.put("userType", userType);
                params.put("roomValid", roomValid);
                params.put("lockAuths", lockAuths);
                params.put("disableTag", disableTag);
                params.put("companyId", companyId);
                params.put("serviceId", serviceId);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }

}
