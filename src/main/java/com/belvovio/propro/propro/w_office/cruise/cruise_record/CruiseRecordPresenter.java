/*
 * Loads a paged list of cruise task records from an HTTP JSON service through Volley, puts them in
 * a RecyclerView adapter, and reports each state to the CruiseRecordView callbacks. A refresh call
 * builds a filtered GET URL, empties the shared record list, and on success parses the first page
 * into that list and sets a new adapter over it. A load-more call builds the same kind of URL for
 * a later page and appends the parsed rows to the same list. The two calls share the record list,
 * the adapter and a refresh counter: load-more relies on a refresh having already created the
 * adapter, and its responses are dropped once a newer refresh has started. Both send the caller's
 * token as a header, send server code 403 to the token callback, and send other non-200 codes or
 * parse errors to the failure callback.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.propro.adapter.CruiseRecordAdapter;
import com.belvovio.propro.propro.bean.CruiseRecordList;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseRecordPresenter {
	/**
	 * Every request URL in this class starts with this prefix, followed by the same list path.
	 */
	private static final String BASE_URL = "http://api.example:8083/app-wgb";

	/**
	 * Rows shown by the list: refresh clears and refills it, load-more appends to it, and each new
	 * adapter is built over it.
	 */
	private List<CruiseRecordList> mCruiseRecordLists = new ArrayList<>();
	/**
	 * Generation counter, raised once per refresh. Only equality is checked, so even a wrap past
	 * Integer.MAX_VALUE still gives consecutive refreshes different values.
	 */
	private int mRefreshCount;
	/**
	 * Null until the first successful refresh response, then replaced by a new instance on each
	 * later success.
	 */
	private CruiseRecordAdapter mCruiseRecordAdapter;
	private Context context;
	private CruiseRecordView view;

	/**
	 * The context is kept only to build adapters and to reach the Volley singleton; the view
	 * receives every loading, result and error callback.
	 */
	public CruiseRecordPresenter(Context context, CruiseRecordView view) {

		this.context = context;
		this.view = view;
	}

	//获取巡航记录列表
	public void showCruiseRecordList(final XRecyclerView list, final String token, String start_time, String end_time, String keyword, String page_num, String page_size, String matterType, String projectId, String functionTypeId, String normal_state) {
		// Raising the counter first marks any load-more still in flight as stale, so its rows are
		// not appended to the list this refresh rebuilds.
		mRefreshCount++;
		String url = "";
		// Each value is percent-encoded before it is concatenated, so a keyword "a b" becomes
		// "a%20b". The empty checks below run on the encoded text, and every argument must be
		// non-null because equals is called on it.
		start_time = Uri.encode(start_time);
		end_time = Uri.encode(end_time);
		keyword = Uri.encode(keyword);
		page_num = Uri.encode(page_num);
		page_size = Uri.encode(page_size);
		projectId = Uri.encode(projectId);
		functionTypeId = Uri.encode(functionTypeId);
		normal_state = Uri.encode(normal_state);
		matterType = Uri.encode(matterType);

		// The eight branches cover every mix of start date, stop date and keyword being empty or
		// present, so url is always set, and an empty filter is left out instead of sent blank.
		// Example: only keyword "pump", page "1", size "10" gives
		// .../myList?&keyword=pump&pageIndex=1&pageSize=10&matterType=...
		if (!start_time.equals("") && !end_time.equals("") && !keyword.equals("")) {//三个条件都有

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&stopDate=" + end_time + "&keyword=" + keyword + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (start_time.equals("") && !end_time.equals("") && !keyword.equals("")) {//有结束时间和查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?stopDate=" + end_time + "&keyword=" + keyword + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (start_time.equals("") && end_time.equals("") && !keyword.equals("")) {//有查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?&keyword=" + keyword + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (start_time.equals("") && end_time.equals("") && keyword.equals("")) {//仅有分页

			url = BASE_URL + "/cruise/task/xunhang/myList?&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (!start_time.equals("") && end_time.equals("") && !keyword.equals("")) {//开始时间和查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&keyword=" + keyword + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (!start_time.equals("") && !end_time.equals("") && keyword.equals("")) {//有开始结束时间

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&stopDate=" + end_time + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (!start_time.equals("") && end_time.equals("") && keyword.equals("")) {//仅有开始时间

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		} else if (start_time.equals("") && !end_time.equals("") && keyword.equals("")) {//仅有结束时间

			url = BASE_URL + "/cruise/task/xunhang/myList?stopDate=" + end_time + "&pageIndex=" + page_num + "&pageSize=" + page_size + "&matterType=" + matterType;
		}

			// Project, function type and task state are always appended, even when empty, in which
			// case the server gets a parameter with no value, such as &projectId=.
			url = url + "&projectId=" + projectId + "&functionTypeId=" + functionTypeId + "&taskState=" + normal_state;

		// Emptying the rows and notifying the adapter before the request makes the old results
		// disappear while the new query loads.
		if (!mCruiseRecordLists.isEmpty()) {
			mCruiseRecordLists.clear();
			if (mCruiseRecordAdapter != null) {
				mCruiseRecordAdapter.notifyDataSetChanged();
			}
		}

		view.start();
		VolleySingleton.getVolleySingleton(context).getRequestQueue();

		final String finalUrl = url;
		// Volley delivers these listeners on the main thread by default, which is where the list
		// and the adapter are touched.
		StringRequest stringRequest = new StringRequest(Request.Method.GET, finalUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// getString turns a numeric code into text, so a JSON code of 200 passes this
					// string comparison as well.
					if (jsonObject.getString("code").equals("200")) {
						JSONObject result = jsonObject.getJSONObject("result");
						JSONArray jsonArray = result.getJSONArray("list");
						// Cleared again because a load-more started after this refresh carries the
						// same generation and may have appended rows before this response arrived.
						mCruiseRecordLists.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							// Every field is read with getString, so one record that lacks any of
							// these keys throws JSONException and the whole page is reported as
							// failed.
							JSONObject object = (JSONObject) jsonArray.opt(i);
							CruiseRecordList cruiseRecordList = new CruiseRecordList();
							cruiseRecordList.setDetail_id(object.getString("detail_id"));
							cruiseRecordList.setMatter_id(object.getString("matter_id"));
							cruiseRecordList.setLocation_name(object.getString("location_name"));
							cruiseRecordList.setNormal_state(object.getString("normal_state"));
							cruiseRecordList.setNormal_state_text(object.getString("normal_state_text"));
							cruiseRecordList.setCreate_time(object.getString("create_time"));
							cruiseRecordList.setTask_title(object.getString("task_title"));
							cruiseRecordList.setMatter_code(object.getString("matter_code"));
							cruiseRecordList.setMatter_name(object.getString("matter_name"));
							cruiseRecordList.setMatter_type_text(object.getString("matter_type_text"));
							mCruiseRecordLists.add(cruiseRecordList);
						}
						// A new adapter is built on every successful refresh. Load-more later
						// notifies this instance, so it must exist before any load-more response
						// is handled.
						mCruiseRecordAdapter = new CruiseRecordAdapter(context, mCruiseRecordLists);

						list.verticalLayoutManager().setAdapter(mCruiseRecordAdapter);
						list.refreshComplete();

						// An empty first page goes to the empty state and not to success.
						if (mCruiseRecordLists.isEmpty()) {
							view.empty();
						} else {

							view.success(mCruiseRecordAdapter);
						}
					} else if (jsonObject.getString("code").equals("403")) {
						// The server's message is passed to the token callback as it is.
						view.failureToken(jsonObject.getString("message"));
					} else {

						list.refreshComplete();
						view.failed(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					// Malformed JSON or a missing field ends here with a fixed retry prompt in
					// place of the server message.
					e.printStackTrace();
					list.refreshComplete();
					view.failed("请求失败，点击刷新");
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Timeouts, lost connections and HTTP error statuses all end the refresh indicator
				// and show the same fixed network prompt.
				Log.e("sss", error.getMessage(), error);
				list.refreshComplete();
				view.failed("请检查网络连接");
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				// The token is sent as a header named token on each request and not in the query
				// string.
				HashMap<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}
		};
		// The request runs asynchronously, so this method returns before any callback fires.
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
	}

	//加载更多巡航记录列表
	public void loadMoreCruiseRecordList(final XRecyclerView list, final String token, String start_time, String end_time, String keyword, String page_num, String page_size, String matterType, String projectId, String functionTypeId, String normal_state) {
		// Snapshot of the refresh generation. Both callbacks compare it with mRefreshCount and
		// drop the response if a refresh started after this call, because that refresh has already
		// cleared and refilled the rows.
		final int refreshCount = mRefreshCount;

		String url = "";
		start_time = Uri.encode(start_time);
		end_time = Uri.encode(end_time);
		keyword = Uri.encode(keyword);
		page_num = Uri.encode(page_num);
		page_size = Uri.encode(page_size);
		projectId = Uri.encode(projectId);
		functionTypeId = Uri.encode(functionTypeId);
		normal_state = Uri.encode(normal_state);
		matterType = Uri.encode(matterType);
		// The same eight-way filter choice as the refresh; the caller supplies the next page_num.
		if (!start_time.equals("") && !end_time.equals("") && !keyword.equals("")){//三个条件都有

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&stopDate=" + end_time+"&keyword="+keyword+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (start_time.equals("") && !end_time.equals("") && !keyword.equals("")){//有结束时间和查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?stopDate=" + end_time+"&keyword="+keyword+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (start_time.equals("") && end_time.equals("") && !keyword.equals("")){//有查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?&keyword="+keyword+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (start_time.equals("") && end_time.equals("") && keyword.equals("")){//仅有分页

			url = BASE_URL + "/cruise/task/xunhang/myList?&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (!start_time.equals("") && end_time.equals("") && !keyword.equals("")){//开始时间和查询条件

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time+"&keyword="+keyword+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (!start_time.equals("") && !end_time.equals("") && keyword.equals("")){//有开始结束时间

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time + "&stopDate=" + end_time+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (!start_time.equals("") && end_time.equals("") && keyword.equals("")){//仅有开始时间

			url = BASE_URL + "/cruise/task/xunhang/myList?startDate=" + start_time+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}else if (start_time.equals("") && !end_time.equals("") && keyword.equals("")){//仅有结束时间

			url = BASE_URL + "/cruise/task/xunhang/myList?stopDate=" + end_time+"&pageIndex=" + page_num + "&pageSize=" + page_size;
		}

		// matterType is appended once here for every branch, so the query carries the same
		// parameters as the refresh URL.
		url = url + "&projectId=" + projectId + "&functionTypeId=" + functionTypeId+"&taskState="+normal_state+"&matterType="+matterType;
		VolleySingleton.getVolleySingleton(context).getRequestQueue();

		final String finalUrl = url;
		StringRequest stringRequest = new StringRequest(Request.Method.GET, finalUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// A stale page from an older query is dropped before it touches the shared list.
				if (refreshCount != mRefreshCount) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getString("code").equals("200")) {
						JSONObject result = jsonObject.getJSONObject("result");
						JSONArray jsonArray = result.getJSONArray("list");
						// Rows are added after the existing ones and nothing is cleared, so
						// requesting the same page twice lists its records twice.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject object = (JSONObject) jsonArray.opt(i);
							CruiseRecordList cruiseRecordList = new CruiseRecordList();
							cruiseRecordList.setDetail_id(object.getString("detail_id"));
							cruiseRecordList.setMatter_id(object.getString("matter_id"));
							cruiseRecordList.setLocation_name(object.getString("location_name"));
							cruiseRecordList.setNormal_state(object.getString("normal_state"));
							cruiseRecordList.setNormal_state_text(object.getString("normal_state_text"));
							cruiseRecordList.setCreate_time(object.getString("create_time"));
							cruiseRecordList.setTask_title(object.getString("task_title"));
							cruiseRecordList.setMatter_code(object.getString("matter_code"));
							cruiseRecordList.setMatter_name(object.getString("matter_name"));
							cruiseRecordList.setMatter_type_text(object.getString("matter_type_text"));

							mCruiseRecordLists.add(cruiseRecordList);
						}
						// Relies on mCruiseRecordAdapter having been set by a successful refresh.
						mCruiseRecordAdapter.notifyDataSetChanged();
						list.refreshComplete();
						// Only an empty page marks the end of the data; a page with fewer than
						// page_size rows does not.
						if (jsonArray.length() == 0) {
							list.loadMoreNoData("已经到底啦");
						}

					} else if (jsonObject.getString("code").equals("403")) {
						view.failureToken(jsonObject.getString("message"));
					} else {

						view.failed(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					view.failed("请求失败，点击刷新");
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Stale errors are ignored too, so a network failure from an older query shows no
				// prompt over the new results.
				if (refreshCount != mRefreshCount) {
					return;
				}

				Log.e("sss", error.getMessage(), error);
				view.failed("请检查网络连接");
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				// The same token header as the refresh request.
				HashMap<String, String> headers = new HashMap<>();
				headers.put("token", token);
				return headers;
			}
		};
		VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
	}
}
