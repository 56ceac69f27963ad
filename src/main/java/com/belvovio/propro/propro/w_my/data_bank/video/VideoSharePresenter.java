/*
 * Fetches the public share list of one class page by page and hands the parsed items to a
 * VideoShareView, which renders them itself. showVideoShare bumps mRefreshCount, clears the shared
 * list and reports the first page through success or empty. loadMoreVideoShare appends the next
 * page to that same list and reports it through successMore or end. The view is always handed the
 * presenter's own list object, so it grows with each page and is emptied by the next refresh. Both
 * requests send the token as a header and report token rejection and other failures through the
 * view.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.bean.ExperienceShareList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSharePresenter {

    /**
     * Accumulates every page since the last refresh; only showVideoShare clears it.
     */
    private List<ExperienceShareList> mExperienceShareLists = new ArrayList<>();
    /**
     * Refresh generation, incremented by each showVideoShare and captured by each load-more, so
     * replies that outlive a refresh are discarded.
     */
    private int mRefreshCount;

    private Context context;
    private VideoShareView view;

    public VideoSharePresenter(Context context,VideoShareView view) {
        this.context = context;
        this.view = view;
    }


    /**
     * 获取体验分享信息
     */
    public void showVideoShare(final String token, String shareClass, String pageIndex, String pageSize){
        // Increment first, so any load-more request still pending now holds an older value and is
        // ignored when it arrives.
        mRefreshCount++;
        if(!mExperienceShareLists.isEmpty()){
            mExperienceShareLists.clear();
        }
        // view.start runs before the request is queued, so the loading state shows while the
        // request is pending.
        view.start();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(
                Request.Method.GET,  "http://api.share-host.example:8083/app-wgb/doclib/share/list?pageIndex="+pageIndex
                +"&pageSize="+pageSize+"&shareClass="+shareClass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //拿到json
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // The code is compared as a string: "200" parses the items, "403"
                            // means the token was rejected, and any other code shows the server
                            // message.
                            if (jsonObject.getString("code").equals("200")) {

                                //获取result
                                JSONObject result = jsonObject
                                        .getJSONObject("result");
                                JSONArray list = result
                                        .getJSONArray("list");

                                for (int i = 0; i<list.length(); i++){

                                    JSONObject jsonStudent = (JSONObject)list.opt(i);
                                    //将数据保存进对象
                                    ExperienceShareList mExperienceShareList = new ExperienceShareList();
                                    //jsonStudent.getString("")参数必须和json中的名称一致
                                    mExperienceShareList.setId(jsonStudent.getString("id"));
                                    mExperienceShareList.setTitle(jsonStudent.getString("title"));
                                    mExperienceShareList.setContent(jsonStudent.getString("content"));
                                    // Items here also read staff_name and logo. Each getString
                                    // throws if its key is absent, which sends the whole page to
                                    // the catch block.
                                    mExperienceShareList.setStaff_name(jsonStudent.getString("staff_name"));
                                    mExperienceShareList.setCreate_time(jsonStudent.getString("create_time"));
                                    mExperienceShareList.setLogo(jsonStudent.getString("logo"));
                                    mExperienceShareList.setVideo_url(jsonStudent.getString("video_url"));

                                    // imgs is a JSON array stored as a string and is parsed again.
                                    // Its first element becomes the image, and an empty array
                                    // stores a fixed marker string instead.
                                    JSONArray jsonIMG = new JSONArray(jsonStudent.getString("imgs"));
                                    Log.e("dssd",jsonIMG.length()+"");
                                    if(jsonIMG.length()!=0){
                                        mExperienceShareList.setImg(jsonIMG.opt(0).toString());
                                    }else{
                                        mExperienceShareList.setImg("空");
                                    }

                                    mExperienceShareLists.add(mExperienceShareList);
                                }

                                // The view gets the presenter's list itself: a non-empty first
                                // page goes to success, and a zero-item page goes to empty.
                                if(mExperienceShareLists.isEmpty()){
                                    view.empty();
                                }else{
                                    view.success(mExperienceShareLists);
                                }

                            } else {
                                //返回403时token失效
                                if(jsonObject.getString("code")
                                        .equals("403")){
                                    //提示
                                    view.failureToken(jsonObject.getString("message"));
                                }else{
                                    view.failed(jsonObject.getString("message"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }
                ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley network and HTTP errors land here, and the view shows a connection
                // prompt.
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                // The token is sent as a header named token on each attempt.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context)
                .addToRequestQueue(request);
    }


    /**
     * 加载更多体验分享信息
     */
    public void loadMoreVideoShare(final String token, String shareClass, String pageIndex, String pageSize){
        // Snapshot of the refresh generation this page belongs to.
        final int refreshCount = mRefreshCount;

        Log.e("sdsadsadsa","http://api.share-host.example:8083/app-wgb/doclib/share/list?pageIndex="+pageIndex
                +"&pageSize="+pageSize+"&shareClass="+shareClass);

        VolleySingleton.getVolleySingleton(context).getRequestQueue();

        StringRequest request = new StringRequest(
                Request.Method.GET,  "http://api.share-host.example:8083/app-wgb/doclib/share/list?pageIndex="+pageIndex
                +"&pageSize="+pageSize+"&shareClass="+shareClass,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // If a refresh ran after this request was sent, the list was cleared and
                        // restarted from page 1. Appending this page would put it after the new
                        // first page, so it is skipped. Example: captured 5, current 6, so the
                        // listener returns.
                        if (refreshCount != mRefreshCount) {
                            return;
                        }
                        //拿到json
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("code").equals("200")) {

                                //获取result
                                JSONObject result = jsonObject
                                        .getJSONObject("result");
                                JSONArray list = result
                                        .getJSONArray("list");

                                for (int i = 0; i<list.length(); i++){

                                    JSONObject jsonStudent = (JSONObject)list.opt(i);
                                    //将数据保存进对象
                                    ExperienceShareList mExperienceShareList = new ExperienceShareList();
                                    //jsonStudent.getString("")参数必须和json中的名称一致
                                    mExperienceShareList.setId(jsonStudent.getString("id"));
                                    mExperienceShareList.setTitle(jsonStudent.getString("title"));
                                    mExperienceShareList.setContent(jsonStudent.getString("content"));
                                    mExperienceShareList.setStaff_name(jsonStudent.getString("staff_name"));
                                    mExperienceShareList.setCreate_time(jsonStudent.getString("create_time"));
                                    mExperienceShareList.setLogo(jsonStudent.getString("logo"));
                                    mExperienceShareList.setVideo_url(jsonStudent.getString("video_url"));
                                    JSONArray jsonIMG = new JSONArray(jsonStudent.getString("imgs"));
                                    Log.e("dssd",jsonIMG.length()+"");
                                    if(jsonIMG.length()!=0){
                                        mExperienceShareList.setImg(jsonIMG.opt(0).toString());
                                    }else{
                                        mExperienceShareList.setImg("空");
                                    }
                                    //将刚加载的数据添加到集合
                                    mExperienceShareLists.add(mExperienceShareList);
                                }

                                //当到底即没有数据时，给予已经到底啦提示
                                if(list.length()==0){
                                    // An empty page tells the view to stop offering more; the
                                    // activity then shows the no-more-data footer.
                                    view.end();
                                }else{
                                    // successMore receives the whole accumulated list, not only
                                    // the new page. Example: ten items from page 1 plus ten from
                                    // page 2 arrive as one list of twenty.
                                    view.successMore(mExperienceShareLists);
                                }

                            } else {
                                //返回403时token失效
                                if(jsonObject.getString("code")
                                        .equals("403")){
                                    //提示
                                    view.failureToken(jsonObject.getString("message"));
                                }else{
                                    view.failed(jsonObject.getString("message"));
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }
                    }
                }
                ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors for a superseded page are ignored too, so they cannot put a failure state
                // over a newer refresh.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("sss", error.getMessage(), error);
                view.failed("请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", token);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context)
                .addToRequestQueue(request);
    }
}
