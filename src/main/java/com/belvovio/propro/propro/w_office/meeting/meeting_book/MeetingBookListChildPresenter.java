/*
 * Fetches one page of meeting rooms and their bookings from the server through Volley and turns
 * each room into a group of 34 half-hour slots for the adapter. showMeetingBookList replaces the
 * whole list and creates a new adapter. loadMoreMeetingBookList builds the next page on its own
 * and appends it to that adapter, so a successful showMeetingBookList must come first.
 * mRefreshCount ties the two together: each full load increments it, and a load-more response that
 * arrives after a newer full load is dropped. Results go back through the view callbacks, except
 * that a successful load-more only updates the adapter and the recycler view.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.MeetingBookListGroupAdapter;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.propro.bean.MeetingBookListGroup;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shihao.library.XRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingBookListChildPresenter {
    private Context context;
    private MeetingBookListChildView view;

    /**
     * Created anew on each successful full load. loadMoreMeetingBookList appends to it and needs
     * it to be non-null.
     */
    private MeetingBookListGroupAdapter mMeetingBookListGroupAdapter;
    /**
     * Rooms of the current full load. The list is cleared and refilled on every successful
     * showMeetingBookList and handed to the new adapter.
     */
    private List<MeetingBookListGroup> mMeetingBookListGroups = new ArrayList<>();
    /**
     * Counts calls to showMeetingBookList. A load-more remembers the value at its start and drops
     * its response if a full load has begun since then.
     */
    private int mRefreshCount;

    public MeetingBookListChildPresenter(Context context,MeetingBookListChildView view){
        this.context = context;
        this.view = view;

    }

    /**
     * Requests page pageIndex with pageSize items for the given date and name filter, sending the
     * token as a header and the rest as POST form fields. On success it rebuilds the list from
     * scratch.
     */
    public void showMeetingBookList(final XRecyclerView xRecyclerView, final String token, final String reserveTime, final String meetingName, final String pageIndex, final String pageSize){
        // Incremented before the request is sent, so any load-more still in flight sees a
        // different count and ignores its answer.
        mRefreshCount++;
        view.start();
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        // Both methods post to the same listPage endpoint; they differ only in how the result is
        // merged into the list.
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/meetingApply/list/listPage", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code "200" has its records parsed. Code "403" goes to failureToken, and
                    // any other code passes the server message to failed. The code field is
                    // compared as a string.
                    if(jsonObject.getString("code").equals("200")){
                        // Cleared only after a successful response, so a failed refresh leaves the
                        // previous groups untouched.
                        mMeetingBookListGroups.clear();
                        JSONArray records = jsonObject.getJSONObject("result").getJSONArray("records");
                        for(int i=0;i<records.length();i++){
                            // Each record is one room. Its reserveTime comes from the request, not
                            // from the record.
                            JSONObject o = (JSONObject) records.opt(i);
                            MeetingBookListGroup mMeetingBookListGroup = new MeetingBookListGroup();
                            mMeetingBookListGroup.setMeetingName(o.getString("meetingName"));
                            mMeetingBookListGroup.setCapacity(o.getString("capacity"));
                            mMeetingBookListGroup.setReserveTime(reserveTime);
                            mMeetingBookListGroup.setId(o.getString("id"));
                            // The room's list array holds its bookings, and a room without
                            // bookings keeps all 34 slots free.
                            JSONArray listArray = o.getJSONArray("list");
                            List<MeetingBookListChild> mMeetingBookListChildren = new ArrayList<>();
                            // One free half-hour slot each, starting at 07:00
                            for(int k=0;k<17*2;k++){
                                // 17*2 gives 34 slots, from 07:00 up to 24:00. Each slot starts as
                                // type "0" with every text field set to an empty string.
                                MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                mMeetingBookListChild.setStaffId("");
                                mMeetingBookListChild.setMeetingTheme("");
                                mMeetingBookListChild.setMeetingNames("");
                                mMeetingBookListChild.setMeetingTime("");
                                mMeetingBookListChild.setType("0");
                                mMeetingBookListChild.setMeetingRoomName("");
                                mMeetingBookListChild.setMeetingMaxNum("");
                                mMeetingBookListChild.setApplyId("");
                                mMeetingBookListChildren.add(mMeetingBookListChild);
                            }
                            // Each booking overwrites the slots it spans, so overlapping bookings
                            // end up in the slots of whichever comes later in the list.
                            for(int j = 0;j<listArray.length();j++){
                                JSONObject listO = (JSONObject) listArray.opt(j);

                                // Attendee uname values are joined with a trailing comma, for
                                // example "A,B,", and the last comma is cut off when the slot is
                                // filled. With no attendees the names stay empty.
                                JSONArray listNameArray = listO.getJSONArray("list");
                                String nameStr = "";
                                for(int f= 0;f<listNameArray.length();f++){
                                    JSONObject nameO = (JSONObject) listNameArray.opt(f);
                                    nameStr+=nameO.getString("uname")+",";
                                }
                                // Takes characters 0 to 3 and 6 to 9 of meetingTime. For
                                // "09:30-11:00" that gives "09:3" and "11:0", and the last
                                // character of each is the tens digit of the minutes.
                                String startTime = listO.getString("meetingTime").substring(0,4);
                                String endTime = listO.getString("meetingTime").substring(6,10);
                                // Map start/end times to half-hour slot indices counted from 07:00
                                int starI=0;
                                // The start index is hour*2-14, plus 1 when the minutes are not on
                                // the hour. For example, "09:3" gives 18+1-14 = 5, which is the
                                // 09:30 slot.
                                if(startTime.substring(3,4).equals("0")){
                                    starI = Integer.valueOf(startTime.substring(0,2))*2-14;

                                }else{
                                    starI = Integer.valueOf(startTime.substring(0,2))*2+1-14;

                                }
                                // The end index is one less than the slot the end time would
                                // begin, so the range is inclusive. For example, "11:0" gives
                                // 22-14-1 = 7, so 09:30-11:00 fills slots 5, 6 and 7.
                                int endI=0;
                                if(endTime.substring(3,4).equals("0")){
                                    endI = Integer.valueOf(endTime.substring(0,2))*2-14-1;

                                }else{
                                    endI = Integer.valueOf(endTime.substring(0,2))*2+1-14-1;

                                }
                                Log.e("meetingTime",starI+"//"+endI+"--->"+(endI-starI));


                                // Bookings whose staffId equals AppConstants.userId get type "2"
                                // and all others get type "1". Apart from that, the two branches
                                // fill the same fields.
                                if(listO.getString("staffId").equals(AppConstants.userId(context))){
                                    // Start and end times must lie between 07:00 and 24:00 so that
                                    // both indices fall within 0..33 for set.
                                    for(int l=starI;l<=endI;l++){


                                        MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                        mMeetingBookListChild.setStaffId(listO.getString("staffId"));
                                        mMeetingBookListChild.setMeetingTheme(listO.getString("meetingTheme"));
                                        if(nameStr.equals("")){
                                            mMeetingBookListChild.setMeetingNames("");
                                        }else{
                                            mMeetingBookListChild.setMeetingNames(nameStr.substring(0,nameStr.length()-1));
                                        }
                                        mMeetingBookListChild.setMeetingTime(listO.getString("meetingTime"));
                                        mMeetingBookListChild.setType("2");
                                        mMeetingBookListChild.setMeetingRoomName(o.getString("meetingName"));
                                        mMeetingBookListChild.setMeetingMaxNum(o.getString("capacity"));
                                        mMeetingBookListChild.setApplyId(listO.getString("applyId"));
                                        // set replaces the slot at that index rather than
                                        // inserting, so the group always keeps 34 entries.
                                        mMeetingBookListChildren.set(l,mMeetingBookListChild);
                                    }
                                }else{
                                    for(int y=starI;y<=endI;y++){
                                        MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                        mMeetingBookListChild.setStaffId(listO.getString("staffId"));
                                        mMeetingBookListChild.setMeetingTheme(listO.getString("meetingTheme"));
                                        if(nameStr.equals("")){
                                            mMeetingBookListChild.setMeetingNames("");
                                        }else{
                                            mMeetingBookListChild.setMeetingNames(nameStr.substring(0,nameStr.length()-1));
                                        }
                                        mMeetingBookListChild.setMeetingTime(listO.getString("meetingTime"));
                                        mMeetingBookListChild.setType("1");
                                        mMeetingBookListChild.setMeetingRoomName(o.getString("meetingName"));
                                        mMeetingBookListChild.setMeetingMaxNum(o.getString("capacity"));
                                        mMeetingBookListChild.setApplyId(listO.getString("applyId"));
                                        mMeetingBookListChildren.set(y,mMeetingBookListChild);
                                    }
                                }

                                Log.e("meetingTime",startTime+"//"+endTime);

                            }
                            mMeetingBookListGroup.setMeetingBookListChildren(mMeetingBookListChildren);
                            mMeetingBookListGroups.add(mMeetingBookListGroup);


                        }

                        // A new adapter is built over the shared list each time and set on a
                        // vertical layout manager, replacing whatever the recycler showed before.
                        mMeetingBookListGroupAdapter = new MeetingBookListGroupAdapter(context,mMeetingBookListGroups);
                        xRecyclerView.verticalLayoutManager().setAdapter(mMeetingBookListGroupAdapter);
                        // Every branch of both response listeners in this method calls
                        // refreshComplete, whether the response succeeded or not, so the pull
                        // indicator stops.
                        xRecyclerView.refreshComplete();

                        // Empty versus success is judged by the number of rooms returned, not by
                        // whether any slot is booked.
                        if(mMeetingBookListGroups.isEmpty()){
                            view.empty();
                        }else{
                            view.success();
                        }


                    }else if(jsonObject.getString("code").equals("403")){
                        // A "403" code ends the refresh and sends the server message to
                        // failureToken.
                        xRecyclerView.refreshComplete();
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        xRecyclerView.refreshComplete();
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    xRecyclerView.refreshComplete();
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP errors stop the refresh indicator and report a connection
                // message.
                Log.e("aaa",volleyError.getMessage(),volleyError);
                xRecyclerView.refreshComplete();
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token travels as a header named "token", and getParams supplies the four
                // filters as form fields.
                Map<String,String> mMap = new HashMap<>();
                mMap.put("token",token);
                return mMap;
            }

            @Override
            protected Map<String, String> getParams() {
                // All parameters are strings, which is why the fragment formats page numbers with
                // page+"".
                Map<String,String> mMap = new HashMap<>();
                mMap.put("pageIndex",pageIndex);
                mMap.put("pageSize",pageSize);
                mMap.put("reserveTime",reserveTime);
                mMap.put("meetingName",meetingName);
                return mMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);

    }

    /**
     * Fetches the next page with the same filters and appends its rooms to the existing adapter.
     * It never calls view.start, so the current list stays visible while the page loads.
     */
    public void loadMoreMeetingBookList(final XRecyclerView xRecyclerView, final String token, final String reserveTime, final String meetingName, final String pageIndex, final String pageSize) {
        // Snapshot of mRefreshCount. If showMeetingBookList runs before this response arrives, the
        // counts differ and the response is dropped without touching the new list.
        final int refreshCount = mRefreshCount;
        // This local list shadows the field, so the appended page is built separately from the
        // groups of the full load.
        final List<MeetingBookListGroup> mMeetingBookListGroups = new ArrayList<>();

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/customers/meetingApply/list/listPage", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (refreshCount != mRefreshCount) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getString("code").equals("200")){
                        JSONArray records = jsonObject.getJSONObject("result").getJSONArray("records");
                        // Rooms are parsed slot by slot exactly as in the full load, so each
                        // page's rooms get the same 34-slot layout.
                        for(int i=0;i<records.length();i++){
                            JSONObject o = (JSONObject) records.opt(i);
                            MeetingBookListGroup mMeetingBookListGroup = new MeetingBookListGroup();
                            mMeetingBookListGroup.setMeetingName(o.getString("meetingName"));
                            mMeetingBookListGroup.setCapacity(o.getString("capacity"));
                            mMeetingBookListGroup.setReserveTime(reserveTime);
                            mMeetingBookListGroup.setId(o.getString("id"));
                            JSONArray listArray = o.getJSONArray("list");
                            List<MeetingBookListChild> mMeetingBookListChildren = new ArrayList<>();
                            // One free half-hour slot each, starting at 07:00
                            for(int k=0;k<17*2;k++){
                                MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                mMeetingBookListChild.setStaffId("");
                                mMeetingBookListChild.setMeetingTheme("");
                                mMeetingBookListChild.setMeetingNames("");
                                mMeetingBookListChild.setMeetingTime("");
                                mMeetingBookListChild.setType("0");
                                mMeetingBookListChild.setMeetingRoomName("");
                                mMeetingBookListChild.setMeetingMaxNum("");
                                mMeetingBookListChild.setApplyId("");
                                mMeetingBookListChildren.add(mMeetingBookListChild);
                            }
                            for(int j = 0;j<listArray.length();j++){
                                JSONObject listO = (JSONObject) listArray.opt(j);

                                JSONArray listNameArray = listO.getJSONArray("list");
                                String nameStr = "";
                                for(int f= 0;f<listNameArray.length();f++){
                                    JSONObject nameO = (JSONObject) listNameArray.opt(f);
                                    nameStr+=nameO.getString("uname")+",";
                                }
                                String startTime = listO.getString("meetingTime").substring(0,4);
                                String endTime = listO.getString("meetingTime").substring(6,10);
                                // Map start/end times to half-hour slot indices counted from 07:00
                                int starI=0;
                                if(startTime.substring(3,4).equals("0")){
                                    starI = Integer.valueOf(startTime.substring(0,2))*2-14;

                                }else{
                                    starI = Integer.valueOf(startTime.substring(0,2))*2+1-14;

                                }
                                int endI=0;
                                if(endTime.substring(3,4).equals("0")){
                                    endI = Integer.valueOf(endTime.substring(0,2))*2-14-1;

                                }else{
                                    endI = Integer.valueOf(endTime.substring(0,2))*2+1-14-1;

                                }
                                Log.e("meetingTime",starI+"//"+endI+"--->"+(endI-starI));


                                if(listO.getString("staffId").equals(AppConstants.userId(context))){
                                    for(int l=starI;l<=endI;l++){

                                        MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                        mMeetingBookListChild.setStaffId(listO.getString("staffId"));
                                        mMeetingBookListChild.setMeetingTheme(listO.getString("meetingTheme"));
                                        if(nameStr.equals("")){
                                            mMeetingBookListChild.setMeetingNames("");
                                        }else{
                                            mMeetingBookListChild.setMeetingNames(nameStr.substring(0,nameStr.length()-1));
                                        }
                                        mMeetingBookListChild.setType("2");
                                        mMeetingBookListChild.setMeetingRoomName(o.getString("meetingName"));
                                        mMeetingBookListChild.setMeetingMaxNum(o.getString("capacity"));
                                        mMeetingBookListChild.setMeetingTime(listO.getString("meetingTime"));
                                        mMeetingBookListChild.setMeetingMaxNum(o.getString("capacity"));
                                        mMeetingBookListChild.setApplyId(listO.getString("applyId"));
                                        mMeetingBookListChildren.set(l,mMeetingBookListChild);
                                    }
                                }else{
                                    for(int y=starI;y<=endI;y++){
                                        MeetingBookListChild mMeetingBookListChild = new MeetingBookListChild();
                                        mMeetingBookListChild.setStaffId(listO.getString("staffId"));
                                        mMeetingBookListChild.setMeetingTheme(listO.getString("meetingTheme"));
                                        if(nameStr.equals("")){
                                            mMeetingBookListChild.setMeetingNames("");
                                        }else{
                                            mMeetingBookListChild.setMeetingNames(nameStr.substring(0,nameStr.length()-1));
                                        }
                                        mMeetingBookListChild.setMeetingTime(listO.getString("meetingTime"));
                                        mMeetingBookListChild.setType("1");
                                        mMeetingBookListChild.setMeetingRoomName(o.getString("meetingName"));
                                        mMeetingBookListChild.setMeetingMaxNum(o.getString("capacity"));
                                        mMeetingBookListChild.setApplyId(listO.getString("applyId"));
                                        mMeetingBookListChildren.set(y,mMeetingBookListChild);
                                    }
                                }

                                Log.e("meetingTime",startTime+"//"+endTime);

                            }
                            mMeetingBookListGroup.setMeetingBookListChildren(mMeetingBookListChildren);
                            mMeetingBookListGroups.add(mMeetingBookListGroup);


                        }

                        // addData receives only this page's rooms, and the adapter must already
                        // exist from an earlier successful showMeetingBookList.
                        mMeetingBookListGroupAdapter.addData(mMeetingBookListGroups);
                        xRecyclerView.refreshComplete();

                        // A page with no records passes an end-of-list message to loadMoreNoData
                        // on the recycler.
                        if(records.length()==0){
                            xRecyclerView.loadMoreNoData("已经到底啦");
                        }


                    }else if(jsonObject.getString("code").equals("403")){
                        // Unlike the full load, the error paths here do not call refreshComplete.
                        // The fragment's failed does that while page is above 1 and also steps
                        // page back.
                        view.failureToken(jsonObject.getString("message"));
                    }else{
                        view.failed(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error on a later page also goes through failed, where the fragment
                    // rolls page back so the next load-more asks for the same page.
                    view.failed("请求失败，点击刷新");
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors from a superseded load-more are dropped too, so they never reach failed
                // after a newer full load.
                if (refreshCount != mRefreshCount) {
                    return;
                }
                Log.e("aaa",volleyError.getMessage(),volleyError);
                view.failed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String,String> mMap = new HashMap<>();
                mMap.put("token",token);
                return mMap;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> mMap = new HashMap<>();
                mMap.put("pageIndex",pageIndex);
                mMap.put("pageSize",pageSize);
                mMap.put("reserveTime",reserveTime);
                mMap.put("meetingName",meetingName);
                return mMap;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }
}
