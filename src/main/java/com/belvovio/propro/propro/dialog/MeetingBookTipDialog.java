/*
 * Shows the details of one meeting-room booking in a full-screen dialog and lets the user cancel
 * that booking. The constructor stores the booking and a callback. onCreate fills the views from
 * the booking, and onClick either closes the dialog or starts a cancel request. meetingCancel
 * posts the booking's apply id with the user's token through the shared Volley queue. Only a reply
 * whose code is "200" calls the listener's refreshUI and closes the dialog, so the caller's screen
 * is refreshed only after the server confirms the cancellation.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.bean.MeetingBookListChild;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingBookTipDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DialogListener mDialogListener;
    private TextView mTvMeetingRoomName, mTvMeetingMaxNum, mTvMeetingTime, mTvMeetingTheme, mTvMeetingStaffNames;
    private RelativeLayout mRlayOther;
    private Button mBtMeetingCancel;
    private MeetingBookListChild mMeetingBookListChild;

    /**
     * The booking must be non-null, because onCreate reads it without a check and the cancel
     * request sends its apply id.
     */
    public MeetingBookTipDialog(@NonNull Context context, MeetingBookListChild meetingBookListChild, DialogListener dialogListener) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mMeetingBookListChild = meetingBookListChild;
        this.mDialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meeting_room_tip);
        mRlayOther = (RelativeLayout) findViewById(R.id.rlay_other);
        mTvMeetingRoomName = (TextView) findViewById(R.id.tv_meeting_room_name);
        mTvMeetingMaxNum = (TextView) findViewById(R.id.tv_meeting_max_num);
        mTvMeetingTime = (TextView) findViewById(R.id.tv_meeting_time);
        mTvMeetingTheme = (TextView) findViewById(R.id.tv_meeting_theme);
        mTvMeetingStaffNames = (TextView) findViewById(R.id.tv_meeting_staff_names);
        mBtMeetingCancel = (Button) findViewById(R.id.bt_cancel_meeting);
        mRlayOther.setOnClickListener(this);
        mBtMeetingCancel.setOnClickListener(this);
        mTvMeetingRoomName.setText(mMeetingBookListChild.getMeetingRoomName());
        mTvMeetingMaxNum.setText("可容纳人数："+mMeetingBookListChild.getMeetingMaxNum());
        mTvMeetingTime.setText(mMeetingBookListChild.getMeetingTime());
        mTvMeetingTheme.setText("主题："+mMeetingBookListChild.getMeetingTheme());
        // The attendee row is shown only when the names string is non-empty. An empty string sets
        // the row to GONE, so it takes no space in the layout.
        if (!mMeetingBookListChild.getMeetingNames().equals("")){
            mTvMeetingStaffNames.setVisibility(View.VISIBLE);
            mTvMeetingStaffNames.setText("参会人员："+mMeetingBookListChild.getMeetingNames());
        }else {
            mTvMeetingStaffNames.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A tap on rlay_other closes the dialog without any request or callback.
        if (v == mRlayOther) {
            dismiss();
        } else if (v == mBtMeetingCancel){
            // The token is read when the button is clicked, not stored with the dialog.
            String userToken = AppConstants.userToken(context);
            meetingCancel(userToken,mMeetingBookListChild.getApplyId());
        }
    }
    /**
     * Sends a POST with the token in a "token" header and the id as an "id" form field. Volley
     * calls both listeners on the main thread, so they can show toasts and dismiss the dialog
     * directly.
     */
    public void meetingCancel(final String token, final String applyId) {

        String url = "http://api.example:8083/app-wgb/customers/meetingApply/delete";

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also turns a numeric code into text, so both 200 and "200"
                            // match. A reply without a code field throws JSONException and ends in
                            // the catch block with the failure toast.
                            if (jsonObject.getString("code").equals("200")) {
                                // The listener is told before the dialog is dismissed, and its
                                // argument is a fixed message rather than data from the reply.
                                mDialogListener.refreshUI("取消会议回调");
                                MeetingBookTipDialog.this.dismiss();
                            } else if (jsonObject.getString("code").equals("403")) {
                                // no toast for code 403
                            } else {
                                ToastUtil.showToast(context, "取消失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context, "取消失败");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors, timeouts and non-2xx HTTP statuses all arrive here and
                        // show the same failure toast as an unexpected code.
                        Log.e("sss", error.getMessage(), error);
                        ToastUtil.showToast(context, "取消失败");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", applyId);
                return params;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(mStringRequest);
    }

    /**
     * Implemented by the caller, whose refreshUI runs once for each cancellation the server
     * confirms.
     */
    public interface DialogListener {
        void refreshUI(String deviceType);
    }

}
