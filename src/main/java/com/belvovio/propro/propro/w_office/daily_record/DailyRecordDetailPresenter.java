/*
 * Loads one log record and posts comments and replies to it over HTTP through the shared Volley
 * request queue, reporting each outcome to a DailyRecordDetailView. Each method builds a
 * StringRequest that sends the caller's token as a "token" header. Every response is parsed as
 * JSON whose "code" picks the callback: "200" means success, "403" means failureToken, and
 * anything else means the failure callback with the server's "message". showDetail also turns the
 * result into member, status and comment lists kept in fields and hands those lists to
 * showDatailSuccess.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.AZAddressBook;
import com.belvovio.propro.propro.bean.DailyWorkReportRecordCommentReplyList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyRecordDetailPresenter {

    /**
     * Used only to reach the VolleySingleton and its request queue.
     */
    private Context context;
    private DailyRecordDetailView view;
    /**
     * Parallel with ustatus: index i of both lists comes from the same memberLogList entry.
     */
    private List<AZAddressBook> mAzAddressBooks = new ArrayList<>();
    private List<String> ustatus = new ArrayList<>();
    /**
     * One entry per comment, each carrying its own list of replies.
     */
    private List<DailyWorkReportRecordCommentReplyList> mDailyWorkReportRecordCommentReplyLists = new ArrayList<>();

    public DailyRecordDetailPresenter(Context context, DailyRecordDetailView view) {

        this.context = context;
        this.view = view;
    }

    /**
     * id is appended to the query string as given, so it must already be fit for a URL.
     */
    public void showDetail(final String token, String id) {
        // A non-empty list was handed to the view's adapters by the previous load. It is replaced
        // rather than cleared, which leaves those adapters' data intact until the new result
        // arrives.
        if (!mAzAddressBooks.isEmpty()) {
            mAzAddressBooks = new ArrayList<>();
        }
        if (!ustatus.isEmpty()) {
            ustatus = new ArrayList<>();
        }
        if (!mDailyWorkReportRecordCommentReplyLists.isEmpty()) {
            mDailyWorkReportRecordCommentReplyLists = new ArrayList<>();
        }
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        // GET request. The record id travels in the URL, and the token travels in the header added
        // below.
        StringRequest request = new StringRequest(
                Request.Method.GET,
                "http://api.worklog.example:8083/app-wgb/customers/logtable/getLogById?id="+id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A body that is not JSON, or that lacks any key read with a get
                            // method, throws JSONException and ends in showDetailFailed with a
                            // fixed message.
                            JSONObject jsonObject = new JSONObject(s);
                            // getString coerces a numeric value to text, so a code sent as the
                            // number 200 or the string "200" both match.
                            if(jsonObject.getString("code").equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("result");
                                JSONObject object1 = object.getJSONObject("selectById");
                                // CommentReply sits directly on result, while memberLogList sits
                                // one level lower, on selectById.
                                JSONArray jsonArray = object.getJSONArray("CommentReply");
                                JSONArray memberLogLists = object1.getJSONArray("memberLogList");
                                // Emptied before filling, so the lists hold only this response's
                                // entries even if they gained items after showDetail ran.
                                mAzAddressBooks.clear();
                                ustatus.clear();
                                mDailyWorkReportRecordCommentReplyLists.clear();
                                for(int i = 0; i < memberLogLists.length(); i++) {
                                    // opt returns the element at i, and the cast expects every
                                    // element to be a JSON object.
                                    JSONObject memberLogList = (JSONObject) memberLogLists.opt(i);
                                    // Only name, id and logo come from the response. The other
                                    // four constructor arguments are empty strings.
                                    AZAddressBook addressBook = new AZAddressBook(
                                            memberLogList.getString("name")
                                            ,memberLogList.getString("id")
                                            ,""
                                            ,""
                                            ,memberLogList.getString("logo")
                                            ,""
                                            ,"");
                                    mAzAddressBooks.add(addressBook);
                                    // Added right after its member, at the same index, which keeps
                                    // the two lists parallel.
                                    ustatus.add(memberLogList.getString("ustatus"));
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.e("dsadasdasd", jsonArray.length() + "");
                                    JSONObject jsonObject1 = (JSONObject) jsonArray.opt(i);
                                    DailyWorkReportRecordCommentReplyList dailyWorkReportRecordCommentReplyList = new DailyWorkReportRecordCommentReplyList();
                                    dailyWorkReportRecordCommentReplyList.setId(jsonObject1.getString("id"));
                                    dailyWorkReportRecordCommentReplyList.setCommentLogo(jsonObject1.getString("commentLogo"));
                                    dailyWorkReportRecordCommentReplyList.setCommentName(jsonObject1.getString("commentName"));
                                    dailyWorkReportRecordCommentReplyList.setCreateTime(jsonObject1.getString("createTime"));
                                    dailyWorkReportRecordCommentReplyList.setComment(jsonObject1.getString("comment"));
                                    // Every comment must carry a replyEntities array, which may be
                                    // empty. A comment with two replies yields a bean whose reply
                                    // list has two entries in response order.
                                    JSONArray jsonArray2 = jsonObject1.getJSONArray("replyEntities");
                                    List<DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean> replyEntities = new ArrayList<>();
                                    for (int j = 0; j < jsonArray2.length(); j++) {
                                        JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(j);
                                        DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean replyEntitiesBean = new DailyWorkReportRecordCommentReplyList.ReplyEntitiesBean();
                                        replyEntitiesBean.setReplyName(jsonObject2.getString("replyName"));
                                        replyEntitiesBean.setCreateTime(jsonObject2.getString("createTime"));
                                        replyEntitiesBean.setReply(jsonObject2.getString("reply"));
                                        replyEntities.add(replyEntitiesBean);
                                    }
                                    dailyWorkReportRecordCommentReplyList.setReplyEntities(replyEntities);
                                    mDailyWorkReportRecordCommentReplyLists.add(dailyWorkReportRecordCommentReplyList);
                                }
                                // The view receives the same list objects held in the fields, not
                                // copies, along with the record's scalar fields. timeInterval is
                                // read from result, and the rest from selectById.
                                view.showDatailSuccess(
                                        object1.getString("id"),
                                        object1.getString("createBy"),
                                        object1.getString("createTime"),
                                        object1.getString("staffName"),
                                        object.getString("timeInterval"),
                                        object1.getString("logContent"),
                                        object1.getString("completionStatus"),
                                        object1.getString("information"),
                                        mAzAddressBooks,
                                        ustatus,
                                        mDailyWorkReportRecordCommentReplyLists);
                            }else if(jsonObject.getString("code").equals("403")) {
                                // Code 403 skips the normal failure path and goes to failureToken
                                // with the server's message.
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.showDetailFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures report a fixed message instead of anything from the
                            // server.
                            view.showDetailFailed("\u8bf7\u6c42\u5931\u8d25");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        // Transport errors also report a fixed message; no response body is read
                        // here.
                        view.showDetailFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Only the token header is set; every request built in this class adds it the same
                // way.
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("token", token);

                return headers;
            }
        };
        // Queued for sending. The listeners above run later, when the response or error arrives.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Posts a comment: eportId, typeId and comment are sent unchanged as form parameters. The view
     * hears back through addCommentSuccess, addCommentFailed or failureToken.
     */
    public void addComment(final String token, final String eportId, final String typeId, final String comment) {
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "http://api.worklog.example:8083/app-wgb/customers/workreportComment/addComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Same code mapping as showDetail, but success carries only the
                            // server's message and no data.
                            if(jsonObject.getString("code").equals("200")) {
                                view.addCommentSuccess(jsonObject.getString("message"));
                            }else if(jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.addCommentFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures report a fixed message through addCommentFailed.
                            view.addCommentFailed("\u8bf7\u6c42\u5931\u8d25");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        // Transport errors report a fixed message; the popup is closed by the view
                        // either way.
                        view.addCommentFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("token", token);

                return headers;
            }

            // Volley sends these parameters as the form-encoded body of the POST.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("eportId", eportId);
                params.put("typeId", typeId);
                params.put("comment", comment);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }

    /**
     * Posts a reply: commentId is the id of the comment being answered and reply is its text. The
     * view hears back through addReplySuccess, addReplyFailed or failureToken.
     */
    public void addReply(final String token, final String commentId, final String reply) {
        VolleySingleton.getVolleySingleton(context).
                getRequestQueue();
        StringRequest request = new StringRequest(
                Request.Method.POST,
                "http://api.worklog.example:8083/app-wgb/customers/workreportComment/addReply",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Same code mapping as addComment, routed to the reply callbacks.
                            if(jsonObject.getString("code").equals("200")) {
                                view.addReplySuccess(jsonObject.getString("message"));
                            }else if(jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            }else{
                                view.addReplyFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures report a fixed message through addReplyFailed.
                            view.addReplyFailed("\u8bf7\u6c42\u5931\u8d25");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("sss", volleyError.getMessage(), volleyError);
                        // Transport errors report a fixed message through addReplyFailed.
                        view.addReplyFailed("\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5");
                    }

                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("token", token);

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("commentId", commentId);
                params.put("reply", reply);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
