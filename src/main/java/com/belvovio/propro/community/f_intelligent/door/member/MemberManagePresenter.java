/*
 * Fetches door-access data over HTTP with Volley and reports each outcome to a MemberManageView.
 * One request tells the view whether the user has any gate locks. Another builds room groups, each
 * holding its lock entries. Two more requests share one endpoint: one loads the first page of
 * household members into a recycler view and the other appends later pages. The room-group and
 * member lists are fields shared with the adapter that the first-page load creates, so
 * LoadMoreMemberList depends on showMemberList having succeeded. Each response handler requires
 * success true and rstId "1" before parsing, and sends any other outcome to a failure callback.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.community.adapter.MemberManageAdapter;
import com.belvovio.propro.community.bean.DoorMemberList;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockChild;
import com.belvovio.propro.community.bean.OwnerRoomNoAndLockGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberManagePresenter {

    private Context context;
    private MemberManageView view;
    /**
     * Member rows gathered from the first-page response and every later load-more response; the
     * adapter is built on this same list object, so rows appended here become visible after
     * notifyDataSetChanged.
     */
    private List<DoorMemberList> mDoorMemberLists = new ArrayList<>();
    /**
     * Room groups filled by getOwnerRoom and cleared at the start of each call; it is passed, as
     * this list object, to every adapter created in showMemberList.
     */
    private List<OwnerRoomNoAndLockGroup> mOwnerRoomNoAndLockGroups = new ArrayList<>();
    /**
     * Null until showMemberList parses a successful response, then replaced by a new adapter on
     * each later success; LoadMoreMemberList calls it without a null check, so it must only run
     * after a first page has loaded.
     */
    private MemberManageAdapter mMemberManageAdapter;

    public MemberManagePresenter(Context context, MemberManageView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Asks the server for the user's gate locks and answers through view.isOwner: true with the
     * data array re-serialised as a JSON string when it holds at least one entry, otherwise false
     * with an empty string. Every failure path calls failed first and then isOwner(false, ""), so
     * the view gets an ownership answer whatever happens.
     */
    public void isOwner(String ticket, String type, String companyId, String serviceId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Parameters are appended to the query string as given, without encoding, so callers must
        // pass values that are already valid in a URL.
        StringRequest request = new StringRequest(Request.Method.GET, "http://gate-api.example:8083/api/eto/wyOwner/gateLockList" + "?ticket=" + ticket + "&type=" + type
                + "&companyId=" + companyId + "&serviceId=" + serviceId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                String rstID = jsonObject.getString("rstId");

                                if (rstID.equals("1")) {
                                    JSONObject object = jsonObject.getJSONObject("object");
                                    JSONArray jsArray = object.getJSONArray("data");

                                    // For example, a data array with two locks gives isOwner(true,
                                    // "[{...},{...}]"), while an empty array gives isOwner(false,
                                    // "") and no failed call, since an empty list is a valid
                                    // answer.
                                    if (jsArray.length() >= 1) {
                                        view.isOwner(true, jsArray.toString());
                                    } else {
                                        view.isOwner(false, "");
                                    }
                                } else {
                                    view.failed("请求失败");
                                    view.isOwner(false, "");
                                }
                            } else {
                                view.failed("请求失败");
                                view.isOwner(false, "");
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing key such as "object" or "data" ends up
                            // here.
                            e.printStackTrace();
                            view.failed("请求失败");
                            view.isOwner(false, "");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败");
                view.isOwner(false, "");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }


    /**
     * Rebuilds the room-to-lock tree: each element of "object" becomes one group with its roomId
     * and roomNo, and each entry of that room's gatelockDtoList becomes a child. When parsing
     * finishes, ownerRoomSuccess tells the view the groups are ready.
     */
    public void getOwnerRoom(String ticket, String companyId, String serviceId) {

        String url = "https://member-app.example/wyOwner/ownerRoomNoAndLock.do" + "?ticket=" + ticket + "&companyId=" + companyId + "&serviceId=" + serviceId;
        // The groups are cleared before the request is sent, so the list stays empty while the
        // request is pending and after any failure.
        if (!mOwnerRoomNoAndLockGroups.isEmpty()) {
            mOwnerRoomNoAndLockGroups.clear();
        }
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                String rstID = jsonObject.getString("rstId");
                                if (rstID.equals("1")) {
                                    JSONArray array = jsonObject.getJSONArray("object");
                                    for (int i = 0; i < array.length(); i++) {
                                        // opt(i) followed by a cast assumes that each element of
                                        // "object" is a JSON object.
                                        JSONObject jsObject = (JSONObject) array.opt(i);
                                        final OwnerRoomNoAndLockGroup group = new OwnerRoomNoAndLockGroup();
                                        group.setRoomId(jsObject.getString("roomId"));
                                        group.setRoomNo(jsObject.getString("roomNo"));
                                        List<OwnerRoomNoAndLockChild> listChild = new ArrayList<>();
                                        // The lock array is looked up again on every pass; a room
                                        // whose array is empty still gets a group, with an empty
                                        // child list.
                                        for (int j = 0; j < jsObject.getJSONArray("gatelockDtoList").length(); j++) {
                                            JSONObject object = (JSONObject) jsObject.getJSONArray("gatelockDtoList").opt(j);
                                            final OwnerRoomNoAndLockChild lockChild = new OwnerRoomNoAndLockChild();
                                            lockChild.setLockId(object.getString("lockId"));
                                            lockChild.setDevCode(object.getString("devCode"));
                                            lockChild.setLockName(object.getString("lockName"));
                                            // Only the first uId is kept; optString(0) returns an
                                            // empty string when the uId array is empty.
                                            lockChild.setUId(object.getJSONArray("uId").optString(0));
                                            listChild.add(lockChild);
                                        }
                                        group.setOwnerRoomNoAndLockChildren(listChild);
                                        // Groups are added one by one, so a JSONException in a
                                        // later room leaves the earlier rooms in the list even
                                        // though ownerRoomFailed is reported.
                                        mOwnerRoomNoAndLockGroups.add(group);
                                    }
                                    view.ownerRoomSuccess();
                                } else {
                                    view.ownerRoomFailed("请求失败");
                                }
                            } else {
                                view.ownerRoomFailed("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.ownerRoomFailed("请求失败");
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.ownerRoomFailed("请求失败");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);

    }


    /**
     * Loads the first page of members, replaces any earlier rows and installs a new adapter on the
     * recycler view. It calls view.start, then exactly one of success, empty or failed. Every path
     * ends pull-to-refresh through refreshComplete, so the refresh indicator stops even when the
     * request fails.
     */
    public void showMemberList(final XRecyclerView xRecyclerView, String ticket, String page, String pageSize, String companyId, String serviceId) {

        // Old rows are cleared and the current adapter is notified before the request is sent, so
        // stale members disappear at once instead of lingering until the response arrives.
        if(!mDoorMemberLists.isEmpty()){
            mDoorMemberLists.clear();
            if (mMemberManageAdapter != null) {
                mMemberManageAdapter.notifyDataSetChanged();
            }
        }
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "https://member-app.example/wyOwner/newMemberList.do" + "?ticket=" + ticket + "&page=" + page + "&pageSize=" + pageSize
                + "&companyId=" + companyId + "&serviceId=" + serviceId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                // The whole successful response is logged under the tag shown.
                                Log.e("参数",jsonObject.toString());
                                String rstID = jsonObject.getString("rstId");
                                if (rstID.equals("1")) {
                                    JSONObject object = jsonObject.getJSONObject("object");
                                    JSONArray rows = object.getJSONArray("rows");
                                    JSONObject rowsObj = (JSONObject) rows.opt(0);
                                    for (int i = 0; i < rows.length(); i++) {
                                        // Every listed field is read with getString, so a row
                                        // missing any one of them throws, and the whole page is
                                        // reported as failed.
                                        JSONObject object1 = (JSONObject) rows.opt(i);
                                        DoorMemberList doorMemberList = new DoorMemberList();
                                        doorMemberList.setGender(object1.getString("gender"));
                                        doorMemberList.setName(object1.getString("name"));
                                        doorMemberList.setUserType(object1.getString("userType"));
                                        doorMemberList.setDetailRoomNo(object1.getString("detailRoomNo"));
                                        doorMemberList.setParentId(object1.getString("parentId"));
                                        doorMemberList.setPhone(object1.getString("phone"));
                                        doorMemberList.setDisableTag(object1.getString("disableTag"));
                                        doorMemberList.setGateLockIdStr(object1.getString("gateLockIdStr"));
                                        doorMemberList.setOId(object1.getString("oId"));
                                        mDoorMemberLists.add(doorMemberList);
                                    }
                                    // A fresh adapter is built on the shared member and room lists
                                    // and set through verticalLayoutManager, which
                                    // LoadMoreMemberList later notifies when it appends rows.
                                    mMemberManageAdapter = new MemberManageAdapter(context, mDoorMemberLists, mOwnerRoomNoAndLockGroups);
                                    xRecyclerView.verticalLayoutManager().setAdapter(mMemberManageAdapter);
                                    xRecyclerView.refreshComplete();

                                    // The choice between empty and success uses the list size
                                    // after parsing, so a rows array of length 0 shows the empty
                                    // state.
                                    if(mDoorMemberLists.isEmpty()){
                                        view.empty();
                                    }else {
                                        view.success();
                                    }
                                } else {
                                    xRecyclerView.refreshComplete();
                                    view.failed("请求失败，点击刷新");
                                }
                            } else {
                                xRecyclerView.refreshComplete();
                                view.failed("请求失败，点击刷新");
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
                view.failed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);


    }

    /**
     * Appends the next page to the shared member list without clearing it; the caller supplies the
     * page number, for example "2" after a first load with page "1". The adapter must already
     * exist from showMemberList.
     */
    public void LoadMoreMemberList(final XRecyclerView xRecyclerView, String ticket, String page, String pageSize, String companyId, String serviceId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.GET, "https://member-app.example/wyOwner/newMemberList.do" + "?ticket=" + ticket + "&page=" + page + "&pageSize=" + pageSize
                + "&companyId=" + companyId + "&serviceId=" + serviceId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                String rstID = jsonObject.getString("rstId");
                                if (rstID.equals("1")) {
                                    JSONObject object = jsonObject.getJSONObject("object");
                                    JSONArray rows = object.getJSONArray("rows");
                                    for (int i = 0; i < rows.length(); i++) {
                                        JSONObject object1 = (JSONObject) rows.opt(i);
                                        DoorMemberList doorMemberList = new DoorMemberList();
                                        doorMemberList.setGender(object1.getString("gender"));
                                        doorMemberList.setName(object1.getString("name"));
                                        doorMemberList.setUserType(object1.getString("userType"));
                                        doorMemberList.setDetailRoomNo(object1.getString("detailRoomNo"));
                                        doorMemberList.setPhone(object1.getString("phone"));
                                        doorMemberList.setParentId(object1.getString("parentId"));
                                        doorMemberList.setDisableTag(object1.getString("disableTag"));
                                        doorMemberList.setGateLockIdStr(object1.getString("gateLockIdStr"));
                                        doorMemberList.setOId(object1.getString("oId"));
                                        mDoorMemberLists.add(doorMemberList);
                                    }
                                    // Notifies the existing adapter rather than creating a new
                                    // one, so the scroll position and the rows already shown are
                                    // kept.
                                    mMemberManageAdapter.notifyDataSetChanged();
                                    xRecyclerView.refreshComplete();
                                    // An empty page marks the end of the data: if page 3 returns
                                    // no rows, the list shows the no-more-data footer and nothing
                                    // is added.
                                    if (rows.length() == 0) {
                                        xRecyclerView.loadMoreNoData("已经到底啦");
                                    }
                                } else {
                                    // Unlike showMemberList, the failure paths here call only
                                    // view.failed and not refreshComplete.
                                    view.failed("请求失败，点击刷新");
                                }
                            } else {
                                view.failed("请求失败，点击刷新");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.failed("请求失败，点击刷新");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("aaa", error.getMessage(), error);
                view.failed("请求失败，请检查网络");
            }
        }) {
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);


    }


}
