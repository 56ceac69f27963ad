/*
 * Fetches keyword search results with Volley, one page per call, and owns the row list, the
 * parallel fileType list and the adapter used by the results recycler. Page 1 clears both lists
 * before the request and again when its response arrives, then builds a new adapter over them.
 * Later pages append rows and only notify the existing adapter, so page 1 must have succeeded
 * first. Each response ends the recycler's refresh and then reports empty, end of data or success
 * to the view; server, JSON and network errors report failed with a message.
 */
package com.belvovio.propro.community.f_neighbourhood.search;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.PrecinctExchangeListAdapter;
import com.belvovio.propro.community.bean.PrecinctExchangeList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the neighbourhood talk posts (邻里交流) by keyword, page by page, into the same list rows
 * as the talk tab.
 */
public class SearchDetailPresenter {
    private Context context;
    private Activity activity;
    private SearchDetailView view;

    /**
     * Rows shown by the adapter. The same list instance is kept and mutated, so the adapter built
     * on page 1 sees the rows of later pages.
     */
    private List<PrecinctExchangeList> mPrecinctExchangeLists = new ArrayList<>();
    /**
     * fileType of each row, added in the same order as mPrecinctExchangeLists, so index i in both
     * lists refers to the same post.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Null until the first page-1 response succeeds; it is replaced on each later page-1 response.
     */
    private PrecinctExchangeListAdapter mPrecinctExchangeListAdapter;

    public SearchDetailPresenter(Context context, Activity activity, SearchDetailView view) {
        this.context = context;
        this.activity = activity;
        this.view = view;
    }

    /**
     * pageIndex "1" starts a new result list; a later page is added to it ("已经到底啦" when empty).
     */
    public void showSearchList(final XRecyclerView xRecyclerView, String userId, String keyword, String longitude, String latitude, final String pageIndex, String pageSize) {
        // Clearing before sending empties the visible list at once for a fresh search; the notify
        // is needed because the adapter still holds these lists.
        if (pageIndex.equals("1")) {
            mPrecinctExchangeLists.clear();
            types.clear();
            if (mPrecinctExchangeListAdapter != null) {
                mPrecinctExchangeListAdapter.notifyDataSetChanged();
            }
        }
        // Uri.encode escapes the keyword so that spaces or an ampersand in it cannot break the
        // query string.
        String url = "http://community-api.example:8083/api/around/search?userId=" + userId + "&keyword=" + Uri.encode(keyword)
                + "&longitude=" + longitude + "&latitude=" + latitude + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("success")) {
                        JSONArray resultArray = object.getJSONArray("result");
                        // Clearing again here drops any rows that another response appended
                        // between sending this request and receiving its reply.
                        if (pageIndex.equals("1")) {
                            mPrecinctExchangeLists.clear();
                            types.clear();
                        }
                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject result = (JSONObject) resultArray.opt(i);
                            types.add(result.getString("fileType"));
                            PrecinctExchangeList precinctExchangeList = new PrecinctExchangeList();
                            precinctExchangeList.setId(result.getString("id"));
                            precinctExchangeList.setTitle(result.getString("title"));
                            precinctExchangeList.setContent(result.getString("content"));
                            precinctExchangeList.setFileType(result.getString("fileType"));
                            precinctExchangeList.setReadCount(result.getString("readCount"));
                            precinctExchangeList.setShareCount(result.getString("shareCount"));
                            precinctExchangeList.setPraiseCount(result.getString("praiseCount"));
                            precinctExchangeList.setCommentCount(result.getString("commentCount"));
                            precinctExchangeList.setLongitude(result.getString("longitude"));
                            precinctExchangeList.setLatitude(result.getString("latitude"));
                            precinctExchangeList.setCreateBy(result.getString("createBy"));
                            precinctExchangeList.setCreateName(result.getString("createName"));
                            precinctExchangeList.setCreateLogo(result.getString("createLogo"));
                            precinctExchangeList.setCreateTime(result.getString("createTime"));
                            precinctExchangeList.setPraise(result.getBoolean("praise"));
                            // fileType 1 carries a JSON array of image strings inside the file
                            // string, parsed into the image list; fileType 2 carries a single
                            // string stored as the video image; any other type sets neither.
                            if (result.getString("fileType").equals("1")) {
                                JSONArray resultJsonArray = new JSONArray(result.getString("file"));
                                List<String> file = new ArrayList<>();
                                for (int j = 0; j < resultJsonArray.length(); j++) {
                                    file.add(resultJsonArray.get(j).toString());
                                }
                                precinctExchangeList.setImageList(file);
                            } else if (result.getString("fileType").equals("2")) {
                                precinctExchangeList.setVideoImg(result.getString("file"));
                            }
                            mPrecinctExchangeLists.add(precinctExchangeList);
                        }
                        // Page 1 attaches a fresh adapter over the lists. Later pages only notify,
                        // because their rows were appended to the lists the adapter already holds.
                        if (pageIndex.equals("1")) {
                            mPrecinctExchangeListAdapter = new PrecinctExchangeListAdapter(context, activity, mPrecinctExchangeLists, types);
                            xRecyclerView.verticalLayoutManager().setAdapter(mPrecinctExchangeListAdapter);
                        } else {
                            mPrecinctExchangeListAdapter.notifyDataSetChanged();
                        }
                        xRecyclerView.refreshComplete();
                        // The checks run in order. No rows at all means empty, e.g. page 1
                        // returning an empty array. Rows kept but none on this page means end of
                        // data, e.g. page 3 returning an empty array after two full pages.
                        // Anything else means success.
                        if (mPrecinctExchangeLists.isEmpty()) {
                            view.empty();
                        } else if (resultArray.length() == 0) {
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        } else {
                            view.success();
                        }
                    } else {
                        xRecyclerView.refreshComplete();
                        view.failed(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        });
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
    }
}
