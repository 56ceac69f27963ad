/*
 * Fetches one work report by id, user and type, hands it to a JobRecordDetailView, and fills a
 * RecyclerView with its copy readers. showDetail first calls view.start. On success it passes
 * seven fields of "result" to view.showDetail, rebuilds mCopyReaders from "ccStaffList", installs
 * a fresh vertical layout manager and CopyReaderAdapter, and calls view.success. A false "success"
 * flag, a parse error or a Volley error each end in view.failed. The reader list and the
 * decoration flag persist across repeated calls on the same presenter.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.CopyReaderAdapter;
import com.belvovio.propro.propro.bean.CopyReader;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobRecordDetailPresenter {
    private JobRecordDetailView view;
    private Context context;
    private CopyReaderAdapter mCopyReaderAdapter;
    /**
     * Set once the divider is added, so repeated loads do not stack dividers; this holds only
     * while every call passes the same RecyclerView.
     */
    private boolean mDecorationAdded = false;
    /**
     * Reused across loads: it is cleared and refilled on each success and then handed to the new
     * adapter.
     */
    private ArrayList<CopyReader> mCopyReaders = new ArrayList<CopyReader>();

    public JobRecordDetailPresenter(JobRecordDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void showDetail(final RecyclerView rv, String id, String type, String userId){
        // Puts the view into its loading state before the request is even queued, so every call
        // shows the loading state first.
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://api.example:8083/workreport/detail?id=" + id + "&userId=" + userId + "&type=" + type, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        JSONObject info = jsonObject.getJSONObject("result");
                        // All arguments are read before showDetail runs, so a missing key skips
                        // the call and goes straight to the catch block.
                        view.showDetail(info.getString("type"), info.getString("applier_name"), info.getString("cycle_time"), info.getString("readover_staff_name"), info.getString("is_readover"), info.getString("summary"), info.getString("plan"));
                        JSONArray jsonArray = info.getJSONArray("ccStaffList");
                        // Cleared only after the header fields have parsed. Each array element
                        // becomes one CopyReader, so an array of three entries gives three rows.
                        mCopyReaders.clear();
                        for(int i=0;i<jsonArray.length();i++){
                        JSONObject info1 = (JSONObject) jsonArray.opt(i);
                            CopyReader copyReader = new CopyReader(info1.getString("cc_staff_id"),info1.getString("is_read"),info1.getString("read_time"),
                                    info1.getString("cc_staff_name"));
                            mCopyReaders.add(copyReader);
                        }
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        // Each success replaces the layout manager and adapter from any earlier
                        // load.
                        rv.setLayoutManager(layoutManager);
                        mCopyReaderAdapter = new CopyReaderAdapter(context,mCopyReaders);
                        rv.setAdapter(mCopyReaderAdapter);
                        if (!mDecorationAdded) {
                            rv.addItemDecoration(new MyDecoration(context, 0, 1, R.color.line));
                            mDecorationAdded = true;
                        }
                        // Called last, so the content appears only after the list is attached.
                        view.success();
                    } else {
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A fixed tap-to-refresh text, which fits the activity's state-click listener
                    // that repeats this request.
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("ss", volleyError.getMessage(), volleyError);
                view.failed("请检查网络连接");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
