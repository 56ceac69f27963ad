/*
 * Sends work report actions to a remote HTTP API through a shared Volley request queue and reports
 * each outcome back to a WriteWorkReportDetailView. Each public method builds one request with the
 * caller's token, queues it and returns at once. The result arrives later in a listener that
 * parses the JSON reply and branches on its code: "200" leads to success handling, "403" goes to
 * failureToken, and any other code goes to the matching failure callback with the server's
 * message. A JSON parse error or a Volley error also goes to that failure callback, but with a
 * fixed message. Only showDetail uses the two list fields, which it refills on each successful
 * response.
 */
package com.belvovio.propro.propro.w_office.work_report;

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
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;
import com.belvovio.propro.util.MultipartFileRequest;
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

public class WriteWorkReportDetailPresenter {
    /**
     * Receives every outcome. It is set once in the constructor and read from inside the
     * asynchronous listeners.
     */
    private WriteWorkReportDetailView view;
    /**
     * Used on each call to reach the VolleySingleton that owns the request queue.
     */
    private Context context;
    /**
     * Comment list built by showDetail and passed to showDetailSuccess by reference, so the view
     * holds the same list object this presenter fills.
     */
    private List<DailyWorkReportRecordCommentReplyList> mDailyWorkReportRecordCommentReplyLists = new ArrayList<>();
    /**
     * Holds the ustatus text of each report member in the same order as the member list given to
     * showDetailSuccess, so index i of both lists refers to the same member.
     */
    private List<String> ustatus = new ArrayList<>();

    public WriteWorkReportDetailPresenter(Context context, WriteWorkReportDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts a finished report to the endpoint chosen by type. "daily", "week" and "month" each
     * select their own URL, and any other value leaves the URL as an empty string. A null type
     * throws NullPointerException at the first equals, before any request is built.
     */
    public void submitReport(final String token, String type,
                             final String workCompletion, final String workNocompletion, final String unfinishedReason,
                             final String weekSummary, final String nextWeeksPlan, final String workDifficulties,
                             final String imgs, final String memberIds) {
        // Stays empty unless type matches one of the three exact, case-sensitive values below.
        String url = "";
        if (type.equals("daily")) {
            url = "http://api.workreport.example:8083/app-wgb/customers/workreport/add/daily";
        } else if (type.equals("week")) {
            url = "http://api.workreport.example:8083/app-wgb/customers/workreport/add/weekly";
        } else if (type.equals("month")) {
            url = "http://api.workreport.example:8083/app-wgb/customers/workreport/add/monthly";
        }
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // The anonymous subclass supplies the token header and the form body. Volley calls
        // getHeaders and getParams when it sends the request, not here.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // getString coerces the value to text, so both a numeric code 200 and
                            // the string "200" match this comparison.
                            if (jsonObject.getString("code").equals("200")) {
                                view.submitSuccess();
                            } else if (jsonObject.getString("code").equals("403")) {
                                // Code "403" goes to failureToken instead of submitFailed. Every
                                // method in this class makes the same split, so the view has one
                                // place to handle it.
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.submitFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            // A reply that isn't valid JSON, or that lacks "code" or "message",
                            // ends here. The view then gets a fixed failure text instead of the
                            // server's message.
                            e.printStackTrace();
                            view.submitFailed("提交失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts, connection failures and non-2xx HTTP statuses arrive here rather than
                // in onResponse, and the view gets the fixed network message for all of them.
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.submitFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Each request built in this class sends the token in a header named "token";
                // upload instead hands the token to MultipartFileRequest.
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body. Each of the eight report fields
                // goes under its own key unchanged, and imgs and memberIds are sent as the
                // caller's prepared strings.
                Map<String, String> params = new HashMap<>();
                params.put("workCompletion", workCompletion);
                params.put("workNocompletion", workNocompletion);
                params.put("unfinishedReason", unfinishedReason);
                params.put("weekSummary", weekSummary);
                params.put("nextWeeksPlan", nextWeeksPlan);
                params.put("workDifficulties", workDifficulties);
                params.put("imgs", imgs);
                params.put("memberIds", memberIds);
                Log.e("workreport", workCompletion + "\n" + workNocompletion + "\n" + unfinishedReason + "\n" +
                        weekSummary + "\n" + nextWeeksPlan + "\n" + workDifficulties + "\n" +
                        imgs + "\n" + memberIds);
                return params;
            }
        };
        // The request runs asynchronously, so this method returns before any view callback fires.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Loads one report by id and hands its text fields, image list, members, member statuses and
     * comment thread to showDetailSuccess. The id is concatenated into the query string as given.
     */
    public void showDetail(final String token, String id) {
        // Points the fields at fresh lists before a new load. Lists handed to the view by an
        // earlier showDetail therefore keep their contents when this response refills the fields.
        if (!ustatus.isEmpty()) {
            ustatus = new ArrayList<>();
        }
        if (!mDailyWorkReportRecordCommentReplyLists.isEmpty()) {
            mDailyWorkReportRecordCommentReplyLists = new ArrayList<>();
        }
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.workreport.example:8083/app-wgb/customers/workreport/getReportById?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // The listener reads the fields at response time and clears
                                // whatever lists they point to, so entries are never appended onto
                                // a previous result.
                                ustatus.clear();
                                mDailyWorkReportRecordCommentReplyLists.clear();
                                // Expects result to hold a CommentReply array and a selectById
                                // object containing a memberList array. A missing key throws
                                // JSONException, and the view gets showDetailFailed.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                JSONArray reply = jsonObject1.getJSONArray("CommentReply");
                                JSONObject selectById = jsonObject1.getJSONObject("selectById");
                                JSONArray member = selectById.getJSONArray("memberList");
                                List<String> sListImg = new ArrayList<>();
                                // imgs arrives as a string holding a JSON array. Both "[]" and ""
                                // mean no images and leave sListImg empty. Otherwise the text is
                                // parsed again, so ["a.jpg","b.jpg"] yields the two entries a.jpg
                                // and b.jpg.
                                if (!selectById.getString("imgs").equals("[]") && !selectById.getString("imgs").equals("")) {
                                    JSONArray array = new JSONArray(selectById.getString("imgs"));
                                    for (int p = 0; p < array.length(); p++) {
                                        sListImg.add(array.opt(p).toString());
                                    }
                                }
                                List<AZAddressBook> azAddressBooks = new ArrayList<>();
                                JSONObject jsonObject2 = null;
                                // Each member becomes an AZAddressBook from name, id and logo,
                                // with the other four arguments set to empty strings. Its ustatus
                                // is added at the same index, so member k and ustatus k stay
                                // paired.
                                for (int k = 0; k < member.length(); k++) {
                                    jsonObject2 = (JSONObject) member.opt(k);
                                    AZAddressBook aZAddressBook = new AZAddressBook(jsonObject2.getString("name"),
                                            jsonObject2.getString("id"), "", "", jsonObject2.getString("logo"), "", "");
                                    azAddressBooks.add(aZAddressBook);
                                    ustatus.add(jsonObject2.getString("ustatus"));
                                }
                                JSONObject jsonObject3 = null;

                                // Builds one DailyWorkReportRecordCommentReplyList per comment, in
                                // server order. The nested replyEntities become ReplyEntitiesBean
                                // objects, and an empty replyEntities array gives an empty reply
                                // list rather than null.
                                for (int k = 0; k < reply.length(); k++) {
                                    Log.e("dsadasdasd", reply.length() + "");
                                    jsonObject3 = (JSONObject) reply.opt(k);
                                    DailyWorkReportRecordCommentReplyList dailyWorkReportRecordCommentReplyList = new DailyWorkReportRecordCommentReplyList();
                                    dailyWorkReportRecordCommentReplyList.setId(jsonObject3.getString("id"));
                                    dailyWorkReportRecordCommentReplyList.setCommentLogo(jsonObject3.getString("commentLogo"));
                                    dailyWorkReportRecordCommentReplyList.setCommentName(jsonObject3.getString("commentName"));
                                    dailyWorkReportRecordCommentReplyList.setCreateTime(jsonObject3.getString("createTime"));
                                    dailyWorkReportRecordCommentReplyList.setComment(jsonObject3.getString("comment"));

                                    // replyEntities is required on every comment. If it is
                                    // missing, the whole detail load fails, not just that comment.
                                    JSONArray jsonArray = jsonObject3.getJSONArray("replyEntities");
                                    JSONObject jsonObject4 = null;
                                    List<DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean> replyEntitiesBeans = new ArrayList<>();
                                    for (int l = 0; l < jsonArray.length(); l++) {
                                        jsonObject4 = (JSONObject) jsonArray.opt(l);
                                        DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean replyEntitiesBean = new DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean();
                                        replyEntitiesBean.setReplyName(jsonObject4.getString("replyName"));
                                        replyEntitiesBean.setCreateTime(jsonObject4.getString("createTime"));
                                        replyEntitiesBean.setReply(jsonObject4.getString("reply"));
                                        replyEntitiesBeans.add(replyEntitiesBean);
                                    }
                                    dailyWorkReportRecordCommentReplyList.setReplyEntities(replyEntitiesBeans);
                                    mDailyWorkReportRecordCommentReplyLists.add(dailyWorkReportRecordCommentReplyList);
                                }

                                // Passes the image and member lists built in this response
                                // together with the two field lists themselves, rather than
                                // copies.
                                view.showDetailSuccess(selectById.getString("createBy"),
                                        selectById.getString("workCompletion"), selectById.getString("workNocompletion"),
                                        selectById.getString("unfinishedReason"), selectById.getString("weekSummary"),
                                        selectById.getString("nextWeeksPlan"), selectById.getString("workDifficulties"),
                                        sListImg, azAddressBooks, ustatus, mDailyWorkReportRecordCommentReplyLists);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                // Any code other than "200" or "403" reaches the view with the
                                // server's own message text.
                                view.showDetailFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.showDetailFailed("请检查网络连接");
            }
        }
        ) {
            // Only the token header is added. This is a GET, so no form body is sent and the id
            // travels in the URL instead.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the current staff list, with the token as the only input. Each element of result
     * becomes an AZAddressBook built from name, id and logo, the same way showDetail builds report
     * members, and an empty result array gives the view an empty list.
     */
    public void getLeaderInfo(final String token) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.workreport.example:8083/app-wgb/customers/workreport/getCurrentStaff",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // Here result must be a JSON array, not an object as in
                                // showDetail. If it isn't, getJSONArray throws and the view gets
                                // showLeaderInfoFailed.
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<AZAddressBook> azAddressBooks = new ArrayList<>();
                                JSONObject jsonObject1 = null;
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    jsonObject1 = (JSONObject) jsonArray.opt(k);
                                    AZAddressBook aZAddressBook = new AZAddressBook(jsonObject1.getString("name"),
                                            jsonObject1.getString("id"), "", "", jsonObject1.getString("logo"), "", "");

                                    azAddressBooks.add(aZAddressBook);
                                }
                                view.showLeaderInfoSuccess(azAddressBooks);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.showLeaderInfoFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showLeaderInfoFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.showLeaderInfoFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Uploads image files in one multipart request, with each file as a part named "file". The
     * strings the server returns in result are passed to uploadSuccess in server order. An empty
     * fileList still sends a request, just with no parts.
     */
    public void upload(final String token, List<File> fileList) {
        List<FilePart> f = new ArrayList<>();
        // The first FileNotFoundException from FilePart stops the loop. No request is sent, and
        // the view gets uploadFailed exactly once.
        try {
            for (int i = 0; i < fileList.size(); i++) {
                f.add(new FilePart("file", fileList.get(i)));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            view.uploadFailed("图片上传失败");
            return;
        }
        // MultipartFileRequest receives the token and the parts as constructor arguments instead
        // of through overridden methods, and is added straight to the queue.
        VolleySingleton.getVolleySingleton(context).getRequestQueue().add(new MultipartFileRequest(
                "http://api.workreport.example:8083/app-wgb/upload/form/multiple", token,
                f.toArray(new Part[f.size()]),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Log.e("shangchuan", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("result");
                                List<String> strings = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // get(i).toString() turns each element into text whatever its
                                    // JSON type.
                                    strings.add(jsonArray.get(i).toString());
                                }
                                view.uploadSuccess(strings);
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.uploadFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.uploadFailed("图片上传失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The same fixed text is used for parse errors and network errors, so the
                        // view cannot tell these two failures apart.
                        Log.e("MultipartRequest", error.getMessage(), error);
                        view.uploadFailed("图片上传失败");
                    }
                }));
    }

    /**
     * Saves a draft to the single temporarySave endpoint for every report kind. Unlike
     * submitReport, type is sent as a form parameter instead of choosing the URL, and saveSuccess
     * receives the server's message.
     */
    public void saveReport(final String token, final String workCompletion, final String workNocompletion,
                           final String unfinishedReason, final String weekSummary, final String nextWeeksPlan,
                           final String workDifficulties, final String imgs, final String memberIds, final String type) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workreport.example:8083/app-wgb/customers/workreport/temporarySave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                view.saveSuccess(jsonObject.getString("message"));
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.saveFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.saveFailed("保存失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.saveFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("workCompletion", workCompletion);
                params.put("workNocompletion", workNocompletion);
                params.put("unfinishedReason", unfinishedReason);
                params.put("weekSummary", weekSummary);
                params.put("nextWeeksPlan", nextWeeksPlan);
                params.put("workDifficulties", workDifficulties);
                params.put("imgs", imgs);
                params.put("memberIds", memberIds);
                // type is the one parameter that submitReport doesn't send; getSaveRecord posts a
                // type parameter under the same key when it reads a draft back.
                params.put("type", type);
                Log.e("workreport", workCompletion + "\n" + workNocompletion + "\n" + unfinishedReason + "\n" +
                        weekSummary + "\n" + nextWeeksPlan + "\n" + workDifficulties + "\n" +
                        imgs + "\n" + memberIds);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Fetches the saved draft for type and hands its six text fields and its members to
     * getSaveSuccess. azAddressBooks is created once per call and captured by the listener, so
     * each call fills its own list.
     */
    public void getSaveRecord(final String token, final String type) {
        final List<AZAddressBook> azAddressBooks = new ArrayList<>();
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workreport.example:8083/app-wgb/customers/workreport/getSave",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                // getString returns the JSON text of result, so an empty string
                                // means no draft. In that case no view callback runs at all,
                                // neither success nor failure.
                                if (!jsonObject.getString("result").equals("")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                                    // memberList is skipped when its text is "" or "[]", which
                                    // leaves azAddressBooks empty. The draft still reaches
                                    // getSaveSuccess, just without members.
                                    if (!jsonObject1.getString("memberList").equals("")&&!jsonObject1.getString("memberList").equals("[]")) {
                                        JSONArray jsonArray = jsonObject1.getJSONArray("memberList");
                                        JSONObject jsonObject2 = null;
                                        for (int k = 0; k < jsonArray.length(); k++) {
                                            jsonObject2 = (JSONObject) jsonArray.opt(k);
                                            AZAddressBook aZAddressBook = new AZAddressBook(jsonObject2.getString("name"),
                                                    jsonObject2.getString("id"), "", "", jsonObject2.getString("logo"), "", "");
                                            azAddressBooks.add(aZAddressBook);
                                        }
                                    }
                                    // All six text fields are required in the draft object. If one
                                    // is missing, JSONException sends the view to getSaveFailed
                                    // even though the members were already parsed.
                                    view.getSaveSuccess(jsonObject1.getString("workCompletion"), jsonObject1.getString("workNocompletion"),
                                            jsonObject1.getString("unfinishedReason"), jsonObject1.getString("weekSummary"),
                                            jsonObject1.getString("nextWeeksPlan"), jsonObject1.getString("workDifficulties"), azAddressBooks);
                                }

                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.getSaveFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.getSaveFailed("获取草稿失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.getSaveFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // type is the only body parameter; the token travels in the header.
                params.put("type", type);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts a comment, sending the two identifiers as given under the keys eportId and typeId. On
     * success the view receives only the server's message, not the new comment.
     */
    public void addComment(final String token, final String eportId, final String typeId,
                           final String comment) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workreport.example:8083/app-wgb/customers/workreportComment/addComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                view.addCommentSuccess(jsonObject.getString("message"));
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.addCommentFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.addCommentFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.addCommentFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("eportId", eportId);
                params.put("typeId", typeId);
                params.put("comment", comment);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * Posts a reply text to the comment named by commentId. As with addComment, only the server's
     * message reaches the view. Within this class, replies are read back only by showDetail, as
     * replyEntities.
     */
    public void addReply(final String token, final String commentId, final String reply) {
        RequestQueue mQueue = VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workreport.example:8083/app-wgb/customers/workreportComment/addReply",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("200")) {
                                view.addReplySuccess(jsonObject.getString("message"));
                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.addReplyFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.addReplyFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("sss", volleyError.getMessage(), volleyError);
                view.addReplyFailed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("commentId", commentId);
                params.put("reply", reply);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
