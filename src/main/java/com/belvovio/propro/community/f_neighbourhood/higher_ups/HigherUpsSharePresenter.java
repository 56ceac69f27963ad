/*
 * Fetches the ranking by share count with Volley and fills the screen from it. showHigherUps
 * queues a GET that carries the user id. When the reply's success flag is true, it reports the
 * user's own entry, with shareCount as its value, to the HigherUpsShareView, or calls noLogin. It
 * then turns each element of list into a HigherUpsList and installs a new adapter and a
 * non-scrolling layout manager on the given RecyclerView.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.HigherUpsAdapter;
import com.belvovio.propro.community.bean.HigherUpsList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HigherUpsSharePresenter {

    private Context context;
    private HigherUpsShareView view;
    private HigherUpsAdapter mHigherUpsAdapter;
    /**
     * Handed to every adapter this presenter creates; each reply's rows are appended to it.
     */
    private List<HigherUpsList> mHigherUpsLists = new ArrayList<>();

    public HigherUpsSharePresenter(Context context, HigherUpsShareView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Returns at once; Volley runs the listener later on the main thread, where the captured
     * RecyclerView is filled.
     */
    public void showHigherUps(final RecyclerView recyclerView, String userId) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(
                Request.Method.GET,
                "http://api.community.example:8083/api/rank/list/by_share?userId=" + userId,
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A missing success key throws; a false value skips all view updates.
                            boolean success = jsonObject.getBoolean("success");

                            if (success) {
                                JSONObject result = jsonObject.getJSONObject("result");

                                // getString turns an object into its JSON text, which is never
                                // empty, so only a userVO of "" leads to noLogin; any other value
                                // that is not an object makes getJSONObject throw.
                                if (result.getString("userVO").equals("")) {
                                    view.noLogin();
                                } else {
                                    JSONObject object = result.getJSONObject("userVO");

                                    view.showUserInfo(
                                            object.getString("logo"),
                                            object.getString("nickName"),
                                            object.getString("shareCount"),
                                            object.getString("number")
                                    );
                                }

                                // Read after the header, so the header is already updated when an
                                // entry lacks nickName, logo or shareCount; that entry throws and
                                // skips the remaining rows and the adapter.
                                JSONArray jsonArray = result.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject s = (JSONObject) jsonArray.opt(i);
                                    // Uses the four-argument constructor with an empty fourth
                                    // value, unlike the three-argument one in the experience
                                    // presenter.
                                    HigherUpsList mHigherUpsList = new HigherUpsList(
                                            s.getString("nickName"),
                                            s.getString("logo"),
                                            s.getString("shareCount"),
                                            ""
                                    );
                                    mHigherUpsLists.add(mHigherUpsList);
                                }

                                // "1" is passed through to HigherUpsAdapter, where the experience
                                // ranking passes "0".
                                mHigherUpsAdapter = new HigherUpsAdapter(context, mHigherUpsLists, "1");
                                LinearLayoutManager manager = new LinearLayoutManager(context) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false; //重写方法，禁止RecyclerView下拉滚动
                                    }
                                };
                                manager.setOrientation(LinearLayoutManager.VERTICAL);
                                recyclerView.setLayoutManager(manager);
                                recyclerView.setAdapter(mHigherUpsAdapter);
                            }

                        } catch (JSONException e) {
                            // Parse errors are only printed; view updates made before the failing
                            // field stay.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures only reach the log, so the view gets no callback.
                Log.e("aaa", error.getMessage(), error);
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

}
