/*
 * Presenter for the meeting-room booking screens: each public method sends one Volley
 * StringRequest to a fixed host with the caller's session token as a "token" header, then turns
 * the JSON reply into exactly one kind of call on MeetingBookDetailView. Every reply is read the
 * same way: a "code" of "200" means success with data under "result", "403" goes to failureToken,
 * and any other code passes the server "message" to a failure callback. Malformed replies and
 * network errors also end in failure callbacks, with fixed texts. Two detail requests also turn
 * booked time ranges into a 34-entry half-hour grid for display. The class keeps no state besides
 * the view and context given at construction, so calls are independent and their results arrive
 * later through the callbacks.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several requests from one instance may be in flight at once; nothing here tracks or cancels
 * them, and each reply is matched to its screen only by which view callback it triggers.
 */
public class MeetingBookDetailPresenter {
    /**
     * Receiver of every success, failure and token-expiry callback; set once in the constructor
     * and never replaced.
     */
    private MeetingBookDetailView view;
    /**
     * Used to reach the shared VolleySingleton queue and, while building slot grids, to read the
     * current user id through AppConstants.userId.
     */
    private Context context;

    /**
     * Stores both arguments and does no network work; requests start only when one of the public
     * methods is called.
     */
    public MeetingBookDetailPresenter(Context context,MeetingBookDetailView view) {
        this.context = context;
        this.view = view;
    }
//会议室预订详情
    public void meetingBookDetail(final String token,final String  id,final String reserveTime) {
        // Loads one room's details and its bookings for a day: a GET with id and reserveTime in
        // the query string, answered through meetingBookToDetailSuccess with the room fields,
        // image list and slot grid, or through meetingBookToDetailFailed.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/detail?id=" + id + "&reserveTime=" +  reserveTime,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // org.json getString returns a number's text form, so the check works
                            // whether the server sends code as 200 or "200"; a reply without
                            // "code" throws JSONException and lands in the catch below.
                            if (json.getString("code").equals("200")) {
                                JSONObject obj = json.getJSONObject("result");
                                List<String> meetingImg = new ArrayList<>();
                                // meetingImg arrives as one comma-separated string, not a JSON
                                // array; an empty string or the literal "[]" leaves the list
                                // empty. For example "a.jpg,b.jpg" becomes two entries in that
                                // order, and a value with no comma becomes one entry.
                                if(!obj.getString("meetingImg").equals("") && !obj.getString("meetingImg").equals("[]")){
                                    String[] img = obj.getString("meetingImg").split(",");
                                    for (int j = 0; j <
                                              img.length; j++) {
                                            meetingImg.add(img[j]);
                                    }
                                }

                                // "list" holds the day's existing bookings; if the key is missing
                                // the JSONException skips the view's success callback entirely and
                                // reports the fixed failure text instead.
                                JSONArray arrays = obj.getJSONArray("list");
                                List<MeetingBookListChild> lists = new ArrayList<>();
                                // 34 half-hour slots starting at 07:00, all free by default
                                for(int a = 0; a < 34; a++){
                                    MeetingBookListChild Ludonames = new MeetingBookListChild();
                                    Ludonames.setStaffId("");
                                    Ludonames.setMeetingTheme("");
                                    Ludonames.setMeetingNames("");
                                    Ludonames.setMeetingTime("");
                                    Ludonames.setType("0");
                                    lists.add(Ludonames);
                                }
                                // Each booking's meetingTime is read by position: characters 0-3
                                // give the start (two-digit hour, colon, tens digit of minutes)
                                // and characters 6-9 the end. A slot index is hour times two, plus
                                // one for a half hour, minus 14, so 07:00 is index 0 and 23:30 is
                                // index 33.
                                for(int i = 0; i < arrays.length(); i++){
                                    JSONObject s = (JSONObject) arrays.opt(i);
                                    String START_TIME = s.getString("meetingTime").substring(0,4);
                                    String END_TIME = s.getString("meetingTime").substring(6,10);
                                    int STl = 0;
                                    int ENl = 0;
                                    // Only the tens digit of the minutes is checked: "0" means on
                                    // the hour, any other digit is treated as half past. For
                                    // "08:00-09:30" the start "08:0" gives 8*2-14 = 2, and a start
                                    // such as "08:15" would be placed in the 08:30 slot (index 3).
                                    if(START_TIME.substring(3,4).equals("0")){
                                        STl = (Integer.valueOf(START_TIME.substring(0,2))*2)-14 ;
                                    }else{
                                        STl = (Integer.valueOf(START_TIME.substring(0,2))*2+1)-14 ;
                                    }
                                    // The extra minus one makes the end exclusive, so the last
                                    // filled slot is the one before the end time. For
                                    // "08:00-09:30" the end "09:3" gives (9*2+1)-14-1 = 4, so
                                    // slots 2, 3 and 4 (08:00, 08:30, 09:00) are marked; an end of
                                    // "10:00" would give 5.
                                    if(END_TIME.substring(3,4).equals("0")){
                                        ENl = (Integer.valueOf(END_TIME.substring(0,2))*2)-14-1 ;
                                    }else{
                                        ENl = (Integer.valueOf(END_TIME.substring(0,2))*2+1)-14-1 ;
                                    }
                                    // Bookings made by the current user are marked type "2",
                                    // everyone else's type "1", leaving untouched slots at "0".
                                    // Each slot gets its own new object, and when two bookings
                                    // overlap the later one in the array overwrites the earlier
                                    // one's slots.
                                    if(s.getString("staffId").equals(AppConstants.userId(context))){
                                        for(int j = STl; j <= ENl; j++){
                                            MeetingBookListChild Ludonames = new MeetingBookListChild();
                                            Ludonames.setStaffId(s.getString("staffId"));
                                            Ludonames.setMeetingTheme(s.getString("meetingTheme"));
                                            Ludonames.setType("2");
                                            Ludonames.setMeetingTime(s.getString("meetingTime"));
                                            // List.set needs an index from 0 to 33, so every
                                            // booking must start no earlier than 07:00 and end no
                                            // later than 24:00. A range whose end index comes
                                            // before its start fills nothing.
                                            lists.set(j, Ludonames);
                                        }
                                    }else{
                                        for(int b = STl; b <= ENl; b++){
                                            MeetingBookListChild Ludonames = new MeetingBookListChild();
                                            Ludonames.setStaffId(s.getString("staffId"));
                                            Ludonames.setMeetingTheme(s.getString("meetingTheme"));
                                            Ludonames.setMeetingTime(s.getString("meetingTime"));
                                            Ludonames.setType("1");
                                            lists.set(b, Ludonames);
                                        }
                                    }

                                }
                                // Argument order is room name, capacity, reserveTime, longitude,
                                // latitude, location, images, then the grid; every scalar is read
                                // with getString, so any missing key aborts here before the view
                                // is called.
                                view.meetingBookToDetailSuccess(obj.getString("meetingName"),obj.getString("capacity"),obj.getString("reserveTime"),obj.getString("longitude"),obj.getString("latitude"),obj.getString("location"),meetingImg,lists);
                            }else if (json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }else{
                                view.meetingBookToDetailFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.meetingBookToDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this instead of onResponse for transport failures and error HTTP
                // statuses; the body is not parsed, and the view always gets the same fixed
                // connection text.
                Log.e("ss",error.getMessage(),error);
                view.meetingBookToDetailFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }
        };
        // Queuing is what actually sends the request; the method returns at once and the outcome
        // arrives later through one of the two listeners above.
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
//创建预订
    public void doBook(final String token,final String meetingId,final String staffId,final String contactName,final String mobile,final String meetingTheme,final String reserveTime,final String meetingTime,final String meetingDescribe,final String meetingPeople,final String remarks,final String memberIds){
        // Creates a booking by POSTing the form fields below to the add endpoint; the reply body
        // is used only for its code and message, ending in bookSuccess, failureToken or
        // bookFailed.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A successful booking carries no data back; the view only learns that it
                    // succeeded.
                    if (json.getString("code").equals("200")) {
                        view.bookSuccess( );
                    }else if(json.getString("code").equals("403")){
                        view.failureToken(json.getString("message"));
                    }
                    else {
                        view.bookFailed(json.getString("message"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures get a fixed booking-failed text rather than a server message,
                    // since none could be read.
                    view.bookFailed("预订失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                view.bookFailed("请检查网络连接");
            }
        };
        // Because getParams is overridden, Volley sends these values as a form-encoded POST body
        // rather than in the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.workspace.example:8083/app-wgb/customers/meetingApply/add", stringListener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Eleven fields are sent under the server's key names; doBookEdit sends the same
                // keys plus "id", so a key renamed here must also be renamed there.
                Map<String,String> params = new HashMap<>();
                params.put("meetingId",meetingId);
                params.put("staffId",staffId);
                params.put("contactName",contactName);
                params.put("mobile",mobile);
                params.put("meetingTheme",meetingTheme);
                params.put("reserveTime",reserveTime);
                params.put("meetingTime",meetingTime);
                params.put("meetingDescribe",meetingDescribe);
                params.put("meetingPeople",meetingPeople);
                params.put("remarks",remarks);
                params.put("memberIds",memberIds);
                Log.e("meetdobook",meetingId + "\n" + staffId + "\n" + mobile + "\n" + meetingTheme + "\n" + reserveTime + "\n" + meetingTime + "\n" + meetingDescribe + "\n" + meetingPeople + "\n" + remarks + "\n" + memberIds);
                return params;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


    /**
     * Loads one booking for approval: a POST with the booking's id and scheduledStatus, answered
     * through meetingApprovePrepareDetailSuccess or meetingApprovePrepareDetailFailed; no slot
     * grid is built.
     */
    public void meetingBookApproveDetail(final String token,final String applyId,final String scheduledStatus) {
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/approvalListByOne",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        JSONObject obj = json.getJSONObject("result");
                        List<String> meetingImg = new ArrayList<>();
                        if(!obj.getString("meetingImg").equals("") && !obj.getString("meetingImg").equals("[]")){
                            String[] img = obj.getString("meetingImg").split(",");
                            for (int j = 0; j <
                                    img.length; j++) {
                                meetingImg.add(img[j]);
                            }
                        }
                        // Attendee names come from "list" in server order; an empty array gives an
                        // empty list, while an entry without staffName aborts the whole reply
                        // through the catch.
                        List<String> meetingPeople = new ArrayList<>();
                        JSONArray jsonArray = obj.getJSONArray("list");
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            meetingPeople.add(jsonObject.getString("staffName"));
                        }
                        // Fifteen arguments are passed: two meetingPeople values reach the view,
                        // the name list built above and the server's own "meetingPeople" string as
                        // the last argument.
                        view.meetingApprovePrepareDetailSuccess(obj.getString("meetingName"),obj.getString("meetingTheme"),obj.getString("capacity"),obj.getString("reserveTime"),obj.getString("longitude"),obj.getString("latitude"),obj.getString("location"),meetingImg,obj.getString("meetingTime"),obj.getString("meetingDescribe"),obj.getString("remarks"),obj.getString("userName"),obj.getString("mobile"),meetingPeople,obj.getString("meetingPeople"));
                    }else if(json.getString("code").equals("403")){
                        view.failureToken(json.getString("message"));
                    }else{
                        view.meetingApprovePrepareDetailFailed(json.getString("message"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    view.meetingApprovePrepareDetailFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.meetingApprovePrepareDetailFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("id",applyId);
                params.put("scheduledStatus",scheduledStatus);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
//会议室预订审核
    public void doMeetingBookApprove(final String token,final String id,final String scheduledStatus){
        // Approves or refuses a booking by POSTing its id with the new scheduledStatus; which
        // success callback runs depends on that status, not on anything in the reply.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/updateScheduledStatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                // On success, "1" leads to doSuccess and "2" to doRefuse; any
                                // other status value gets code 200 but produces no callback at
                                // all.
                                if(scheduledStatus.equals("1")){
                                    view.doSuccess();
                                }
                                if(scheduledStatus.equals("2")){
                                    view.doRefuse();
                                }
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }
                            else {
                                view.doFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            // Parse failures use a fixed approval-failed text; network failures
                            // below use the shared connection text through the same doFailed
                            // callback.
                            view.doFailed("通过审核失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.doFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("id",id);
                params.put("scheduledStatus",scheduledStatus);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
//会议室准备详情
    public void meetingBookPrepareDetail(final String token,final String applyId,final String prepareStatus) {
        // Loads one booking for room preparation: same reply parsing and the same view callbacks
        // as meetingBookApproveDetail, but a different endpoint and a prepareStatus field in place
        // of scheduledStatus.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/prepareListByOne",
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        JSONObject obj = json.getJSONObject("result");
                        List<String> meetingImg = new ArrayList<>();
                        if(!obj.getString("meetingImg").equals("") && !obj.getString("meetingImg").equals("[]")){
                            String[] img = obj.getString("meetingImg").split(",");
                            for (int j = 0; j <
                                    img.length; j++) {
                                meetingImg.add(img[j]);
                            }
                        }
                        // Same attendee-name extraction as the approval detail, so the view
                        // receives the same argument layout for both requests.
                        List<String> meetingPeople = new ArrayList<>();
                        JSONArray jsonArray = obj.getJSONArray("list");
                        for(int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                            meetingPeople.add(jsonObject.getString("staffName"));
                        }

                        view.meetingApprovePrepareDetailSuccess(obj.getString("meetingName"),obj.getString("meetingTheme"),obj.getString("capacity"),obj.getString("reserveTime"),obj.getString("longitude"),obj.getString("latitude"),obj.getString("location"),meetingImg,obj.getString("meetingTime"),obj.getString("meetingDescribe"),obj.getString("remarks"),obj.getString("userName"),obj.getString("mobile"),meetingPeople,obj.getString("meetingPeople"));
                    }else if(json.getString("code").equals("403")){
                        view.failureToken(json.getString("message"));
                    }else{
                        view.meetingApprovePrepareDetailFailed(json.getString("message"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    view.meetingApprovePrepareDetailFailed("请求失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.meetingApprovePrepareDetailFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("id",applyId);
                params.put("prepareStatus",prepareStatus);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

    //会议室准备审核
    public void doMeetingBookPrepare(final String token,final String id){
        // Marks a booking as prepared by POSTing only its id; unlike doMeetingBookApprove there is
        // no status to branch on, so any 200 reply leads to doSuccess.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/updatePrepareStatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                view.doSuccess();
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }
                            else {
                                view.doFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            // Fixed preparation-failed text for an unreadable reply; server
                            // messages are passed through only when a code other than 200 or 403
                            // is present.
                            view.doFailed("通过准备失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.doFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("id",id);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }


//我参与的会议详情
public void myMeetingJoinDetail(final String token,final String staffCode,final String id) {
    // Loads a meeting the user takes part in: a GET with staffCode and id in the query string,
    // reported through the same meetingApprovePrepareDetail callbacks as the approval and
    // preparation details.
    VolleySingleton.getVolleySingleton(context).getRequestQueue();
    StringRequest stringRequest = new StringRequest(Request.Method.GET,
            "http://api.workspace.example:8083/app-wgb/customers/meetingApply/participateByOne?staffCode=" + staffCode + "&id=" + id,
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("code").equals("200")) {
                            JSONObject obj = json.getJSONObject("result");
                            List<String> meetingImg = new ArrayList<>();
                            if(!obj.getString("meetingImg").equals("") && !obj.getString("meetingImg").equals("[]")){
                                String[] img = obj.getString("meetingImg").split(",");
                                for (int j = 0; j <
                                        img.length; j++) {
                                    meetingImg.add(img[j]);
                                }
                            }
                            // As in the other detail requests, only staffName is kept from each
                            // attendee entry.
                            List<String> meetingPeople = new ArrayList<>();
                            JSONArray jsonArray = obj.getJSONArray("list");
                            for(int i=0; i<jsonArray.length(); i++){
                                JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                                meetingPeople.add(jsonObject.getString("staffName"));
                            }

                            view.meetingApprovePrepareDetailSuccess(obj.getString("meetingName"),obj.getString("meetingTheme"),obj.getString("capacity"),obj.getString("reserveTime"),obj.getString("longitude"),obj.getString("latitude"),obj.getString("location"),meetingImg,obj.getString("meetingTime"),obj.getString("meetingDescribe"),obj.getString("remarks"),obj.getString("userName"),obj.getString("mobile"),meetingPeople,obj.getString("meetingPeople"));
                        }else if(json.getString("code").equals("403")){
                            view.failureToken(json.getString("message"));
                        }
                        else{
                            view.meetingApprovePrepareDetailFailed(json.getString("message"));
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                        view.meetingApprovePrepareDetailFailed("请求失败");
                    }
                }
            }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("ss",error.getMessage(),error);
            view.meetingApprovePrepareDetailFailed("请检查网络连接");
        }
    }){
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            HashMap<String, String> params = new HashMap<>();
            params.put("token",token);
            return params;
        }

    };
    VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
}
//我的会议预订详情
    public void myMeetingBookDetail(final String token,final String staffId,final String id) {
        // Loads one of the user's own bookings: a GET with staffId and id, combining attendee
        // details with a slot grid of the day's bookings, reported through myMeetingDetailSuccess
        // or myMeetingDetailFailed.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.workspace.example:8083/app-wgb/customers/meetingApply/selectOneByUser?staffId=" + staffId + "&id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                JSONObject obj = json.getJSONObject("result");
                                List<String> meetingImg = new ArrayList<>();
                                if(!obj.getString("meetingImg").equals("") && !obj.getString("meetingImg").equals("[]")){
                                    String[] img = obj.getString("meetingImg").split(",");
                                    for (int j = 0; j <
                                            img.length; j++) {
                                        meetingImg.add(img[j]);
                                    }
                                }
                                List<String> meetingPeople = new ArrayList<>();
                                // sid is built in step with meetingPeople, so index i of both
                                // lists comes from the same attendee entry; if either key is
                                // missing in an entry, the whole reply fails.
                                List<String> sid = new ArrayList<>();
                                JSONArray jsonArray = obj.getJSONArray("list");
                                for(int i=0; i<jsonArray.length(); i++){
                                    meetingPeople.add(((JSONObject) jsonArray.opt(i)).getString("staffName"));
                                    sid.add(((JSONObject) jsonArray.opt(i)).getString("sid"));
                                }
                                // Two arrays are read here: "list" supplies attendees and "lists"
                                // supplies the bookings that fill the grid, using the same slot
                                // rules as meetingBookDetail.
                                JSONArray array = obj.getJSONArray("lists");
                                List<MeetingBookListChild> lists = new ArrayList<>();
                                // 34 half-hour slots starting at 07:00, all free by default
                                for(int a = 0; a < 34; a++){
                                    MeetingBookListChild Ludonames = new MeetingBookListChild();
                                    Ludonames.setStaffId("");
                                    Ludonames.setMeetingTheme("");
                                    Ludonames.setMeetingNames("");
                                    Ludonames.setMeetingTime("");
                                    Ludonames.setType("0");
                                    lists.add(Ludonames);
                                }
                                // Same position-based mapping as meetingBookDetail. For
                                // "13:30-15:00" the start "13:3" gives (13*2+1)-14 = 13 and the
                                // end "15:0" gives 15*2-14-1 = 15, marking 13:30, 14:00 and 14:30.
                                for(int i = 0; i < array.length(); i++){
                                    JSONObject s = (JSONObject) array.opt(i);
                                    String START_TIME = s.getString("meetingTime").substring(0,4);
                                    String END_TIME = s.getString("meetingTime").substring(6,10);
                                    int STl = 0;
                                    int ENl = 0;
                                    if(START_TIME.substring(3,4).equals("0")){
                                        STl = (Integer.valueOf(START_TIME.substring(0,2))*2)-14 ;
                                    }else{
                                        STl = (Integer.valueOf(START_TIME.substring(0,2))*2+1)-14 ;
                                    }
                                    if(END_TIME.substring(3,4).equals("0")){
                                        ENl = (Integer.valueOf(END_TIME.substring(0,2))*2)-14-1 ;
                                    }else{
                                        ENl = (Integer.valueOf(END_TIME.substring(0,2))*2+1)-14-1 ;
                                    }
                                    // The current user's own bookings are again type "2" and
                                    // others' type "1", so the view can tell its own slots from
                                    // everyone else's on the same grid.
                                    if(s.getString("staffId").equals(AppConstants.userId(context))){
                                        for(int j = STl; j <= ENl; j++){
                                            MeetingBookListChild Ludonames = new MeetingBookListChild();
                                            Ludonames.setStaffId(s.getString("staffId"));
                                            Ludonames.setMeetingTheme(s.getString("meetingTheme"));
                                            Ludonames.setType("2");
                                            Ludonames.setMeetingTime(s.getString("meetingTime"));
                                            lists.set(j, Ludonames);
                                        }
                                    }else{
                                        for(int b = STl; b <= ENl; b++){
                                            MeetingBookListChild Ludonames = new MeetingBookListChild();
                                            Ludonames.setStaffId(s.getString("staffId"));
                                            Ludonames.setMeetingTheme(s.getString("meetingTheme"));
                                            Ludonames.setMeetingTime(s.getString("meetingTime"));
                                            Ludonames.setType("1");
                                            lists.set(b, Ludonames);
                                        }
                                    }

                                }


                                // Nineteen arguments are passed, including both attendee lists,
                                // the grid, and the result's meetingId and staffId, values that
                                // doBookEdit also takes as parameters.
                                view.myMeetingDetailSuccess(obj.getString("meetingName"),obj.getString("meetingTheme"),obj.getString("capacity"),obj.getString("reserveTime"),obj.getString("longitude"),obj.getString("latitude"),obj.getString("location"),meetingImg,obj.getString("meetingTime"),obj.getString("meetingDescribe"),obj.getString("remarks"),obj.getString("userName"),obj.getString("mobile"),meetingPeople,sid,obj.getString("meetingPeople"),lists,obj.getString("meetingId"),obj.getString("staffId"));
                            }else if(json.getString("code").equals("403")){
                                view.failureToken(json.getString("message"));
                            }
                            else{
                                // A non-200, non-403 code passes the server message through; only
                                // parse and network failures use fixed texts.
                                view.myMeetingDetailFailed(json.getString("message"));
                            }
                        }catch (JSONException e) {
                            e.printStackTrace();
                            view.myMeetingDetailFailed("请求失败");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss",error.getMessage(),error);
                view.myMeetingDetailFailed("请检查网络连接");
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

//修改预订跟创建预定一样
    public void doBookEdit(final String token,final String meetingId,final String staffId,final String contactName,final String mobile,final String meetingTheme,final String reserveTime,final String meetingTime,final String meetingDescribe,final String meetingPeople,final String remarks,final String memberIds,final String id){
        // Changes an existing booking: the same form fields as doBook plus the booking's id,
        // POSTed to the update endpoint and reported through doEditSuccess, failureToken or
        // doEditFailed.
        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        Response.Listener stringListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("code").equals("200")) {
                        view.doEditSuccess();
                    }else if(json.getString("code").equals("403")){
                        view.failureToken(json.getString("message"));
                    }
                    else {
                        view.doEditFailed(json.getString("message"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // Fixed edit-failed text when the reply cannot be parsed.
                    view.doEditFailed("修改失败");
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sss",error.getMessage(),error);
                view.doEditFailed("请检查网络连接");
            }
        };
        // Same request shape as doBook; only the endpoint, the extra id field and the callbacks
        // differ.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.workspace.example:8083/app-wgb/customers/meetingApply/update", stringListener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token",token);
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put("meetingId",meetingId);
                params.put("staffId",staffId);
                params.put("contactName",contactName);
                params.put("mobile",mobile);
                params.put("meetingTheme",meetingTheme);
                params.put("reserveTime",reserveTime);
                params.put("meetingTime",meetingTime);
                params.put("meetingDescribe",meetingDescribe);
                params.put("meetingPeople",meetingPeople);
                params.put("remarks",remarks);
                params.put("memberIds",memberIds);
                // id identifies which booking to change; the other eleven keys match doBook's so
                // the server receives the full new booking.
                params.put("id",id);
                Log.e("meetdobook",meetingId + "\n" + staffId + "\n" + mobile + "\n" + meetingTheme + "\n" + reserveTime + "\n" + meetingTime + "\n" + meetingDescribe + "\n" + meetingPeople + "\n" + remarks + "\n" + memberIds);
                return params;
            }

        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }

}
