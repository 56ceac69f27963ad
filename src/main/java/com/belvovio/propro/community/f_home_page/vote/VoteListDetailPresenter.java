/*
 * Fetches one vote's detail and submits a vote over HTTP with Volley, sending the token as a
 * request header, and reports each outcome to a VoteListDetailView. Both requests read a JSON body
 * whose "code" field picks the callback: "200" means success, "403" goes to failureToken, and any
 * other code passes the server's "message" to the failure callback. A JSON parse error or a
 * network error also ends in the failure callback, with a fixed message. The option list is a
 * field reused across detail loads and handed to the view on each success.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteListDetailPresenter {

    private Context context;
    private VoteListDetailView view;

    /**
     * Reused for every load: it is cleared when a request starts and again just before the
     * response refills it.
     */
    private List<BaseKeyValue> mBaseKeyValues = new ArrayList<>();

    public VoteListDetailPresenter(Context context, VoteListDetailView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 投票详情
     */
    public void ShowVoteDetail(final String token, String id) {
        if (!mBaseKeyValues.isEmpty()) {
            mBaseKeyValues.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://community-api.example:8083/api/customers/voting/getVotingById?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Android's JSONObject.getString turns a numeric value into text, so a
                            // code sent as 200 or as "200" both match here.
                            if (jsonObject.getString("code").equals("200")) {
                                JSONObject result = jsonObject.getJSONObject("result");

                                JSONObject selectVoting = result.getJSONObject("selectVoting");

                                JSONArray options = selectVoting.getJSONArray("options");
                                // Clearing again at parse time keeps the list to one response's
                                // options; if two loads overlap, the second response does not
                                // append to the first.
                                mBaseKeyValues.clear();
                                for (int i1 = 0; i1 < options.length(); i1++) {
                                    // Each option maps "item" to key, "text" to value and "num" to
                                    // value2; the key is what the detail screen later joins and
                                    // submits.
                                    JSONObject opt = (JSONObject) options.opt(i1);
                                    BaseKeyValue baseKeyValue = new BaseKeyValue();
                                    baseKeyValue.setKey(opt.getString("item"));
                                    baseKeyValue.setValue(opt.getString("text"));
                                    baseKeyValue.setValue2(opt.getString("num"));
                                    mBaseKeyValues.add(baseKeyValue);
                                }
                                // answer and num stay at "" and 0 unless one of the cases below
                                // sets them.
                                String answer = "";
                                int num = 0;

                                // With votingStatus 0 there is no answer and num is 0. With status
                                // 1, sum and questionAnswer are read only when votingState is 1.
                                // With status 2, sum is always read, but questionAnswer only when
                                // votingState is 1. For example, status 2 with state 0 gives num =
                                // sum and an empty answer.
                                if (selectVoting.getString("votingStatus").equals("0")) {
                                    answer = "";
                                    num = 0;
                                } else if (selectVoting.getString("votingStatus").equals("1")) {
                                    if (result.getString("votingState").equals("0")) {
                                        answer = "";
                                        num = 0;
                                    } else if (result.getString("votingState").equals("1")) {
                                        num = result.getInt("sum");
                                        answer = selectVoting.getString("questionAnswer");
                                    }
                                } else if (selectVoting.getString("votingStatus").equals("2")) {
                                    num = result.getInt("sum");
                                    if (result.getString("votingState").equals("0")) {
                                        answer = "";
                                    } else if (result.getString("votingState").equals("1")) {
                                        answer = selectVoting.getString("questionAnswer");
                                    }
                                }

                                // votingState comes from result, while votingSettings,
                                // votingStatus and votesMaximum come from selectVoting. getInt or
                                // getString on a missing key throws JSONException, which ends in
                                // the catch below.
                                view.showDetailSuccess(selectVoting.getString("title"), selectVoting.getString("author"), selectVoting.getString("votingContent"), selectVoting.getString("startTime"), selectVoting.getString("endTime"), mBaseKeyValues, num, answer, result.getInt("votingState"),selectVoting.getInt("votingSettings"), selectVoting.getInt("votingStatus"), selectVoting.getInt("votesMaximum"));

                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.showDetailFailed(jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and HTTP error statuses arrive here rather than in
                // onResponse, so the code check above never sees them.
                Log.e("ss", error.getMessage(), error);
                view.showDetailFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                // The header map is rebuilt on each call from the token captured when the request
                // was created.
                header.put("token", token);
                return header;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    /**
     * 提交投票
     *
     * @param token
     * @param id
     * @param value
     */
    public void submitVote(final String token, final String id, final String value) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://community-api.example:8083/api/customers/voting/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("code").equals("200")) {
                                // The activity's submitSuccess starts a new ShowVoteDetail, so a
                                // success here leads to a second request.
                                view.submitSuccess();

                            } else if (jsonObject.getString("code").equals("403")) {
                                view.failureToken(jsonObject.getString("message"));
                            } else {
                                view.submitFailed(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.submitFailed("提交失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.submitFailed("请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("token", token);
                return header;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("votingId", id);
                param.put("questionAnswer", value);
                return param;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
