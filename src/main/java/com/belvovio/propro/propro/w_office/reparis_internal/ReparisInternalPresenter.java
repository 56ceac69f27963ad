/*
 * Talks to a work-order server over HTTP with Volley and reports every outcome to a
 * ReparisInternalView: it uploads image or sound files, submits a new work order, and loads
 * departments, communities, feedback channels, three levels of categories and the current user's
 * profile. Every method builds its request, attaches the caller's token (the uploads hand it to
 * MultipartFileRequest, the rest send it as a "token" header) and enqueues it on the queue from
 * VolleySingleton, then returns at once; the view hears back later from the listeners. Every
 * response is read as JSON whose "code" string picks the branch: "200" for success, "403" for an
 * expired token, anything else for a failure carrying the server's "message". The list fields are
 * the only state shared between calls.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.util.Log;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;
import com.belvovio.propro.util.MultipartFileRequest;
import com.belvovio.propro.util.VolleyErrorUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state of its own apart from the lists below, so several requests may be in
 * flight at once, each reporting to the view independently when it finishes.
 */
public class ReparisInternalPresenter {

    /**
     * Receives every success and failure callback; it is never checked for null, so it must stay
     * set for as long as requests may still complete.
     */
    private ReparisInternalView view;
    /**
     * Each list field is owned by the presenter and handed to the view by reference, so the view
     * sees it emptied as soon as the matching fetch is called again.
     */
    private List<CommunityList> mCommunityLists = new ArrayList<>();
    /**
     * Filled by getDepart: key is the department id, value its name.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();
    /**
     * Filled by getFeedbackWay: key is the channel id, value its channel_name.
     */
    private List<BaseKeyValue> mFeedbackWays = new ArrayList<>();
    /**
     * The three category lists share one layout, key = id, value = code, value2 = category_name,
     * and are filled by getChooseClassify1, 2 and 3 respectively.
     */
    private List<BaseKeyValue> mChooseClassifys1 = new ArrayList<>();
    private List<BaseKeyValue> mChooseClassifys2 = new ArrayList<>();
    private List<BaseKeyValue> mChooseClassifys3 = new ArrayList<>();
    /**
     * Used only to reach the VolleySingleton queue and, in most error listeners, passed to
     * VolleyErrorUtil.checkError.
     */
    private Context context;

    public ReparisInternalPresenter(ReparisInternalView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Sends every file in one multipart request; type is not sent to the server but echoed back to
     * view.uploadSuccess, so the view can tell which of its uploads finished.
     */
    public void upload(String token, final List<File> list, final int type) {

        // Every file becomes a part under the same field name "file", so the server receives them
        // as one repeated field in list order.
        List<FilePart> filePartList = new ArrayList<FilePart>();
        try {
            // If any file cannot be opened, the whole batch is abandoned before any request is
            // made, so no files are uploaded at all; an empty list yields zero parts and the
            // request is still sent.
            for (int file = 0; file < list.size(); file++) {
                FilePart filePart = new FilePart("file", list.get(file));
                filePartList.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The early return here means the failure callback fires synchronously, before upload
            // returns, unlike every other outcome, which arrives later from the queue.
            view.uploadFailed("图片上传失败");
            return;
        }


        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The token is passed to MultipartFileRequest rather than set in a getHeaders override as
        // the other requests do.
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest("http://workorder.example:8083/app-wgb/upload/form/multiple", token, filePartList.toArray(new Part[filePartList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("shangchuan", s);
                        try {
                            JSONObject response = new JSONObject(s);
                            // getString coerces a numeric code to text, so both "200" and 200 in
                            // the JSON take this branch.
                            if (response.getString("code").equals("200")) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                List<String> data = new ArrayList<>();
                                // Each element of "result" is stored by its string form; for three
                                // elements the view receives a three-item list in server order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.get(i).toString());
                                }
                                view.uploadSuccess(data, type);
                            } else if (response.getString("code").equals("403")) {
                                // Token expiry goes to failureToken for both upload kinds and for
                                // every other request here, so the view handles re-login in one
                                // place.
                                view.failureToken(response.getString("message"));
                            } else {
                                view.uploadFailed(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not JSON, or that lacks "code", "result" or
                            // "message", lands here with a fixed message instead of the server's.
                            view.uploadFailed("图片上传失败");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                        // Transport failures (no connection, timeout, HTTP error status) end up
                        // here, with a fixed message and no server text.
                        view.uploadFailed("图片上传失败");
                    }
                });
        requestQueue.add(multipartFileRequest);

    }

    /**
     * Mirrors upload against the same endpoint but reports through the sound callbacks, and its
     * echoed type is a String rather than an int.
     */
    public void uploadSound(String token, final List<File> list, final String type) {

        List<FilePart> filePartList = new ArrayList<FilePart>();
        try {
            for (int file = 0; file < list.size(); file++) {
                FilePart filePart = new FilePart("file", list.get(file));
                filePartList.add(filePart);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // As in upload, one unreadable file cancels the entire batch and reports
            // synchronously.
            view.uploadSoundFailed("语音上传失败");
            return;
        }


        RequestQueue requestQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        MultipartFileRequest multipartFileRequest = new MultipartFileRequest("http://workorder.example:8083/app-wgb/upload/form/multiple",
                token, filePartList.toArray(new Part[filePartList.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("shangchuan", s);
                        try {
                            JSONObject response = new JSONObject(s);
                            if (response.getString("code").equals("200")) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                List<String> data = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    data.add(jsonArray.get(i).toString());
                                }
                                // The parsed result list and the caller's type go to
                                // uploadSoundSuccess, not uploadSuccess, which is the only thing
                                // separating this path from an image upload.
                                view.uploadSoundSuccess(data, type);
                            } else if (response.getString("code").equals("403")) {
                                view.failureToken(response.getString("message"));
                            } else {
                                view.uploadSoundFailed(response.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.uploadSoundFailed("语音上传失败");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("MultipartRequest", volleyError.getMessage(), volleyError);
                        view.uploadSoundFailed("语音上传失败");
                    }
                });
        requestQueue.add(multipartFileRequest);

    }


    /**
     * Posts a new work order as form fields; every argument except the token goes into the body,
     * and the token alone goes into the header, so none of the text fields are sent as query
     * parameters.
     */
    public void SubmitReparis(final String token, final String projectId, final String type, final String userId,
                              final String content, final String mobile, final String location, final String orderTime,
                              final String imageList, final String audio, final String departId,
                              final String sourceChannel, final String categoryLevel1, final String categoryLevel2,
                              final String categoryLevel3, final String deviceKey) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The server's message is passed straight to the view on success as well as on failure, so
        // whatever text it sends is what the user sees.
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        view.success(jsonObject.getString("message"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not JSON or lacks "code" or "message", including a
                    // 200 reply that has no "message".
                    view.failed("请求失败，请重试");
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // Any network or HTTP-status failure is reported with the same fixed text
                // regardless of its cause.
                view.failed("请检查网络连接");
            }
        };

        // An anonymous StringRequest subclass is used so the body and header can be supplied
        // through overrides that capture the final parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://workorder.example:8083/app-wgb/workOrder/add",
                successListener, errorListener) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Fifteen fields are sent; their keys are the server's field names, so renaming a
                // key changes what the server receives.
                params.put("type", type);
                params.put("projectId", projectId);
                params.put("userId", userId);
                params.put("content", content);
                params.put("mobile", mobile);
                params.put("location", location);
                params.put("orderTime", orderTime);
                params.put("imageList", imageList);
                params.put("departId", departId);
                params.put("audio", audio);
                params.put("sourceChannel", sourceChannel);
                params.put("categoryLevel1", categoryLevel1);
                params.put("categoryLevel2", categoryLevel2);
                params.put("categoryLevel3", categoryLevel3);
                params.put("deviceKey", deviceKey);
                Log.e("ddddddd", sourceChannel + "//" + categoryLevel1 + "//" +
                        categoryLevel2 + "//" + categoryLevel3 + "deviceKey--" + deviceKey);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Enqueued through the singleton helper, while the uploads add directly to the
        // RequestQueue obtained from it.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the departments of one project; projectId is appended to the query string as is, so
     * the caller must supply a value that is valid inside a URL.
     */
    public void getDepart(final String token, String projectId) {
        // Emptying the list as soon as the fetch starts means the view never shows departments
        // from an earlier project while the new request is in flight.
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Clearing again before refilling keeps overlapping calls from doubling
                        // entries: if two fetches both clear at the start, each success still
                        // rebuilds the list from scratch, so the second reply replaces the first
                        // instead of appending to it.
                        mBaseKeyValues.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is cast to JSONObject; a missing "id" or "name" throws
                            // JSONException partway through, leaving the entries added so far in
                            // the list while the view is told the fetch failed.
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue bean = new BaseKeyValue();
                            bean.setKey(rs.getString("id"));
                            bean.setValue(rs.getString("name"));
                            mBaseKeyValues.add(bean);
                        }

                        // The view receives the presenter's own list, not a copy made here, so it
                        // must not keep it past the next getDepart call if it needs the old
                        // contents.
                        view.getDepartSuccess(mBaseKeyValues);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getDepartFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getDepartFailed("部门列表获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA", volleyError.getMessage(), volleyError);
                // The error goes to VolleyErrorUtil.checkError with the context before the view
                // hears of it, so both happen for every transport failure.
                VolleyErrorUtil.checkError(volleyError, context);
                view.getDepartFailed("部门列表获取失败");

            }
        };

        // GET request with the token header only; the project filter travels in the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/workOrder/dept/list?projectId=" + projectId,
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the community list; unlike getDepart it takes no filter, so the server decides the
     * scope from the token.
     */
    public void getCommunity(final String token) {
        if (!mCommunityLists.isEmpty()) {
            mCommunityLists.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        // Same clear-then-refill rule as getDepart, so a repeated call replaces
                        // rather than extends the list.
                        mCommunityLists.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Six fields are required per entry; any one missing aborts the loop
                            // with JSONException and reports failure, leaving the entries already
                            // added in the list.
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            CommunityList bean = new CommunityList();
                            bean.setId(rs.getString("id"));
                            bean.setName(rs.getString("name"));
                            bean.setProvince(rs.getString("province"));
                            bean.setCity(rs.getString("city"));
                            bean.setDistrict(rs.getString("district"));
                            bean.setProperty_type(rs.getString("property_type"));
                            mCommunityLists.add(bean);
                        }
                        // The list passed here is the field itself, cleared again by the next
                        // getCommunity call.
                        view.getCommunitySuccess(mCommunityLists);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getCommunityFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getCommunityFailed("小区列表获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                view.getCommunityFailed("小区列表获取失败");

            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/cruise/base/community/list",
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the feedback channels; each becomes a key/value pair of id and channel name.
     */
    public void getFeedbackWay(final String token) {
        if (!mFeedbackWays.isEmpty()) {
            mFeedbackWays.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mFeedbackWays.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue bean = new BaseKeyValue();
                            bean.setKey(rs.getString("id"));
                            // The display text comes from "channel_name", not "name" as in
                            // getDepart, so the two lists are built from differently shaped JSON.
                            bean.setValue(rs.getString("channel_name"));
                            mFeedbackWays.add(bean);
                        }
                        // Hands the view the shared mFeedbackWays list, which the next
                        // getFeedbackWay call empties.
                        view.feedbackWaySuccess(mFeedbackWays);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.feedbackWayFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.feedbackWayFailed("反馈途径获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("AAA", volleyError.getMessage(), volleyError);
                VolleyErrorUtil.checkError(volleyError, context);
                view.feedbackWayFailed("反馈途径获取失败");

            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/workOrder/channel",
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Fetches the first category level; the request carries no query string, so it returns
     * whatever the endpoint lists by default.
     */
    public void getChooseClassify1(final String token, String code) {
        if (!mChooseClassifys1.isEmpty()) {
            mChooseClassifys1.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mChooseClassifys1.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue bean = new BaseKeyValue();
                            bean.setKey(rs.getString("id"));
                            // value keeps the category "code" and value2 its "category_name"; a
                            // missing field throws JSONException and ends in chooseClassifyFailed.
                            bean.setValue(rs.getString("code"));
                            bean.setValue2(rs.getString("category_name"));
                            mChooseClassifys1.add(bean);
                        }
                        view.chooseClassify1Success(mChooseClassifys1);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // All three category levels report failure through the single
                        // chooseClassifyFailed callback, so the view cannot tell from the callback
                        // alone which level failed.
                        view.chooseClassifyFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.chooseClassifyFailed("工单分级获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");

            }
        };

        // Same endpoint as levels two and three, but without the code parameter.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/workOrder/category",
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the second category level by passing code as the "code" query parameter; the list is
     * built exactly as for level one.
     */
    public void getChooseClassify2(final String token, String code) {
        if (!mChooseClassifys2.isEmpty()) {
            mChooseClassifys2.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mChooseClassifys2.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue bean = new BaseKeyValue();
                            bean.setKey(rs.getString("id"));
                            bean.setValue(rs.getString("code"));
                            bean.setValue2(rs.getString("category_name"));
                            mChooseClassifys2.add(bean);
                        }
                        view.chooseClassify2Success(mChooseClassifys2);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.chooseClassifyFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.chooseClassifyFailed("工单分级获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");

            }
        };

        // code is concatenated unencoded, so it must already be valid inside a query string; a
        // null code becomes the text "null" in the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/workOrder/category?code=" + code,
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Third level, identical to the second except that its results go to mChooseClassifys3 and
     * chooseClassify3Success.
     */
    public void getChooseClassify3(final String token, String code) {
        if (!mChooseClassifys3.isEmpty()) {
            mChooseClassifys3.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        mChooseClassifys3.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject rs = (JSONObject) jsonArray.opt(i);
                            BaseKeyValue bean = new BaseKeyValue();
                            bean.setKey(rs.getString("id"));
                            bean.setValue(rs.getString("code"));
                            bean.setValue2(rs.getString("category_name"));
                            mChooseClassifys3.add(bean);
                        }
                        // Only the success callback differs per level; failures share
                        // chooseClassifyFailed with the other two levels.
                        view.chooseClassify3Success(mChooseClassifys3);
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        // Non-200, non-403 codes pass the server's message through, as the other
                        // two levels do.
                        view.chooseClassifyFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.chooseClassifyFailed("工单分级获取失败");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorUtil.checkError(volleyError, context);
                view.chooseClassifyFailed("工单分级获取失败");

            }
        };

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/workOrder/category?code=" + code,
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads the signed-in user's profile and passes four fields from it to the view as separate
     * strings; it keeps no list and stores nothing in the presenter.
     */
    public void personal(final String token) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        // "result" must be an object here, not an array as in the list fetches;
                        // each of the four fields is required or the parse fails.
                        JSONObject rs = jsonObject.getJSONObject("result");
                        // The arguments are ordered project name, department name, project id,
                        // department id, so swapping any two shows the wrong value without any
                        // error.
                        view.getPersonInfoSuccess(rs.getString("projectName"), rs.getString("staffDeptName"),
                                rs.getString("projectId"), rs.getString("staffDeptId"));
                    } else if (jsonObject.getString("code").equals("403")) {
                        view.failureToken(jsonObject.getString("message"));
                    } else {
                        view.getPersonInfoFailed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures and network failures both pass an empty message, while
                    // server-side failures pass the server's message.
                    view.getPersonInfoFailed("");
                }

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                // This error path logs but does not call VolleyErrorUtil.checkError, unlike the
                // list fetches.
                view.getPersonInfoFailed("");

            }
        };

        // GET with only the token header; the user is identified by the token alone, with no id in
        // the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://workorder.example:8083/app-wgb/user/info",
                successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                return map;
            }
        };
        // Returns right after enqueuing; the profile arrives later through one of the callbacks
        // above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
