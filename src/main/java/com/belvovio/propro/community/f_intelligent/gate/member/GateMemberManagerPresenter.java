/*
 * Fetches the member list with a form-encoded Volley POST and fills an XRecyclerView with it.
 * showGateMemberList loads the first page: it clears the shared list and reports start. On success
 * it installs a fresh adapter over that list and reports empty or success. LoadMoreGateMemberList
 * appends a later page to the same list and notifies the existing adapter, so a successful
 * showGateMemberList must come first. mRefreshCount links the two, so a load-more answer that
 * arrives after a newer refresh is dropped.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.GateMemberManageAdapter;
import com.belvovio.propro.community.bean.GateMemberManageList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GateMemberManagerPresenter {

	private Context						context;
	private GateMemberManagerView		view;

	/**
	 * Created only by a successful first-page load. Load-more calls notifyDataSetChanged on it, so
	 * it stays null until then.
	 */
	private GateMemberManageAdapter		mGateMemberManageAdapter;
	/**
	 * One list is kept across refreshes and shared with every adapter built on it; a refresh
	 * clears it and load-more appends to it.
	 */
	private List<GateMemberManageList>	mGateMemberManageLists	= new ArrayList<>();
	/**
	 * A generation counter that each first-page load increments; load-more responses carrying an
	 * older value are ignored.
	 */
	private int mRefreshCount;

	public GateMemberManagerPresenter(Context context, GateMemberManagerView view) {
		this.context = context;
		this.view = view;
	}

	public void showGateMemberList(final XRecyclerView mXrclv, final String token, final String type, final String index, final String length) {
		// Incrementing before the request starts makes any load-more still in flight stale at
		// once.
		mRefreshCount++;
		if (!mGateMemberManageLists.isEmpty()) {
			mGateMemberManageLists.clear();
		}
		view.start();
		VolleySingleton.getVolleySingleton(context).getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gs-api.uface.uni-ubi.com/v1/YOUR_APP_ID//people/search", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					Log.e("membergate", jsonObject.toString());
					// getString throws if result is missing, and the catch below turns that into a
					// failure report. Any value other than "1" also counts as a failure.
					String result = jsonObject.getString("result");
					if (result.equals("1")) {
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray content = data.getJSONArray("content");
						for (int i = 0; i < content.length(); i++) {
							// A missing name, createTime, guid or phone makes getString throw
							// JSONException, which sends the whole page to the failure path.
							JSONObject jsonObject1 = (JSONObject) content.opt(i);
							GateMemberManageList gateMemberManageList = new GateMemberManageList();
							gateMemberManageList.setName(jsonObject1.getString("name"));
							gateMemberManageList.setCreateTime(jsonObject1.getString("createTime"));
							gateMemberManageList.setGuid(jsonObject1.getString("guid"));
							gateMemberManageList.setPhone(jsonObject1.getString("phone"));
							mGateMemberManageLists.add(gateMemberManageList);
						}
						// Each successful refresh builds a new adapter instead of notifying the
						// old one.
						mGateMemberManageAdapter = new GateMemberManageAdapter(context, mGateMemberManageLists);
						mXrclv.verticalLayoutManager().setAdapter(mGateMemberManageAdapter);
						// refreshComplete runs on every outcome so the pull-to-refresh indicator
						// stops.
						mXrclv.refreshComplete();
						if (mGateMemberManageLists.isEmpty()) {
							view.empty();
						} else {
							view.success();
						}

					} else {
						mXrclv.refreshComplete();
						view.failed("请求失败,点击刷新");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mXrclv.refreshComplete();
					view.failed("请求失败,点击刷新");
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("aaa", error.getMessage(), error);
				mXrclv.refreshComplete();
				view.failed("请求失败,点击刷新");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("token", token);
				map.put("type", type);
				map.put("index", index);
				map.put("length", length);
				return map;
			}
		};
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

	}

	public void LoadMoreGateMemberList(final XRecyclerView mXrclv, final String token, final String type, final String index, final String length) {
		// Records the generation at send time. For example, a refresh raises it to 3 and this
		// captures 3. If another refresh raises it to 4 before the reply arrives, the reply is
		// discarded rather than appending page 2 to the new page 1.
		final int refreshCount = mRefreshCount;
		VolleySingleton.getVolleySingleton(context).getRequestQueue();
		StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://gs-api.uface.uni-ubi.com/v1/YOUR_APP_ID//people/search", new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (refreshCount != mRefreshCount) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					Log.e("membergate", jsonObject.toString());
					String result = jsonObject.getString("result");
					if (result.equals("1")) {
						JSONObject data = jsonObject.getJSONObject("data");
						JSONArray content = data.getJSONArray("content");
						for (int i = 0; i < content.length(); i++) {
							JSONObject jsonObject1 = (JSONObject) content.opt(i);
							GateMemberManageList gateMemberManageList = new GateMemberManageList();
							gateMemberManageList.setName(jsonObject1.getString("name"));
							gateMemberManageList.setCreateTime(jsonObject1.getString("createTime"));
							gateMemberManageList.setGuid(jsonObject1.getString("guid"));
							gateMemberManageList.setPhone(jsonObject1.getString("phone"));
							mGateMemberManageLists.add(gateMemberManageList);
						}
						// The existing adapter already wraps mGateMemberManageLists, so notifying
						// it shows the appended rows.
						mGateMemberManageAdapter.notifyDataSetChanged();
						mXrclv.refreshComplete();
						// An empty page marks the end of the list with the given footer message.
						if (content.length() == 0) {
							mXrclv.loadMoreNoData("已经到底啦");
						}

					} else {
						view.failed("请求失败,点击刷新");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.failed("请求失败,点击刷新");
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Uses the same staleness check as the success path, so an old error cannot
				// overwrite the state of a newer refresh.
				if (refreshCount != mRefreshCount) {
					return;
				}
				Log.e("aaa", error.getMessage(), error);
				view.failed("请求失败,点击刷新");
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				map.put("token", token);
				map.put("type", type);
				map.put("index", index);
				map.put("length", length);
				return map;
			}
		};
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);

	}

}
