/*
 * Calls two HTTP endpoints through a shared Volley request queue and reports the outcomes to a
 * FaceRecognitionView. showFaceRecognitionList posts ticket, companyId and serviceId, parses each
 * returned entry's fafId and imgPath into mFaceRecognitionLists, and installs a new adapter on the
 * given XRecyclerView. getMyGuid looks up a guid for a user id and saves it in the "gate"
 * SharedPreferences. Both methods return at once; Volley later calls their listeners on the main
 * thread, and the listeners drive the view callbacks.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.FaceRecognitionAdapter;
import com.belvovio.propro.community.bean.DoorFaceRecognitionList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceRecognitionPresenter {

    private Context context;
    private Activity activity;
    private FaceRecognitionView view;

    private FaceRecognitionAdapter mFaceRecognitionAdapter;
    /**
     * Shared by every load: each showFaceRecognitionList call clears it, its response refills it,
     * and the adapter is built over this same list.
     */
    private List<DoorFaceRecognitionList> mFaceRecognitionLists = new ArrayList<>();

    public FaceRecognitionPresenter(Context context, Activity activity, FaceRecognitionView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    public void showFaceRecognitionList(final XRecyclerView xRecyclerView, String ticket, String companyId , String serviceId) {
        // Clearing the list and notifying the old adapter before the request removes stale rows
        // from the screen while the new load runs.
        if (!mFaceRecognitionLists.isEmpty()){
            mFaceRecognitionLists.clear();
            if (mFaceRecognitionAdapter != null) {
                mFaceRecognitionAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // The body is sent as form fields from getParams below. The response is JSON with an rstId
        // and, on success, an array under "object".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://faceapp.example/face/queryFaces.do", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // rstId "1" means entries were returned, "0" means none, and any other value
                    // counts as a failure. For example,
                    // {"rstId":"1","object":[{"fafId":"a","imgPath":"p"}]} adds one entry and
                    // shows the content.
                    if (object.getString("rstId").equals("1")){

                        JSONArray jsonArray = object.getJSONArray("object");
                        for (int i= 0; i<jsonArray.length();i++){
                            JSONObject object1 = (JSONObject) jsonArray.opt(i);

                            DoorFaceRecognitionList lists = new DoorFaceRecognitionList();
                                // A missing fafId or imgPath throws JSONException and reports a
                                // failure, even though earlier entries have already been added to
                                // the list.
                                lists.setFafId(object1.getString("fafId"));
                                lists.setImgPath(object1.getString("imgPath"));

                            mFaceRecognitionLists.add(lists);
                        }
                        // Every successful load creates and sets a new adapter, replacing the one
                        // that was kept only for the clear step.
                        mFaceRecognitionAdapter = new FaceRecognitionAdapter(context,activity,mFaceRecognitionLists);
                        xRecyclerView.verticalLayoutManager().setAdapter(mFaceRecognitionAdapter);
                        // refreshComplete ends the pull-to-refresh indicator. It is called on
                        // success, on an unknown rstId, on parse errors and on network errors.
                        xRecyclerView.refreshComplete();

                        view.success();
                    }else if (object.getString("rstId").equals("0")){
                        view.empty();
                    }else {
                        xRecyclerView.refreshComplete();
                        view.failed("请求失败，请重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，请重试");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors report "请求失败" without parsing anything.
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请求失败");
            }
        }){
            // Volley calls getParams when it builds the POST body, so the three captured arguments
            // are encoded as form fields.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("ticket", ticket);
                params.put("companyId", companyId);
                params.put("serviceId", serviceId);
                return params;
            }
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    public void getMyGuid(String userId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        // userId is percent-encoded with Uri.encode before it is appended, so characters such as
        // spaces or & cannot break the query string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://uat.saas.example/saasiot/api/uface/userGuid?userId="+Uri.encode(userId), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.e("gate1" , object.toString());
                    // When success is true, the response must hold a "result" object with a "guid"
                    // string. If either is missing, JSONException is thrown and reported as the
                    // same init failure.
                    if (object.getBoolean("success")){

                        JSONObject object1 = object.getJSONObject("result");

                        SharedPreferences preferences2 = context.getSharedPreferences("gate", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = preferences2.edit();
                        editor2.putString("guid",object1.getString("guid"));
                        // apply writes to disk asynchronously, but later reads of these
                        // preferences in this process already see the new guid.
                        editor2.apply();

                        view.getMyGuidSuccess();
                    }else {
                        view.getMyGuidFailed("初始化失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.getMyGuidFailed("初始化失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.getMyGuidFailed("请求失败");
            }
        }){
        };

        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
