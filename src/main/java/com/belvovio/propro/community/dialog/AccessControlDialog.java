/*
 * Shows a full-screen menu with two door actions and two ways to close. Tapping the open-door text
 * starts OpenDoorActivity. Tapping the check-door text starts CheckGateActivity and passes the
 * device code given to the constructor as the "devCode" extra. The cancel button and the
 * background layout both dismiss the dialog, but neither launch branch dismisses it. A private
 * helper builds a form-encoded POST through the shared Volley queue with seven parameters and
 * reads "rstId" from the JSON reply.
 */
package com.belvovio.propro.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_intelligent.door.access_control.CheckGateActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door.OpenDoorActivity;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessControlDialog extends Dialog implements View.OnClickListener {
    private RelativeLayout mRlay_other;
    private Button mBtCancle;
    private Context context;
    private TextView mTvOpenDoor, mTvCheckDoor;

    /**
     * Starts as an empty string, then the constructor overwrites it with the caller's value, which
     * may be null. It is forwarded unchanged as the "devCode" extra.
     */
    private String mDevCode = "";

    /**
     * The stored context is used both to launch the two activities and to reach the Volley queue.
     */
    public AccessControlDialog(@NonNull Context context, String devCode) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.mDevCode = devCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, because findViewById searches
        // only the inflated layout.
        setContentView(R.layout.dialog_access_control);
        mRlay_other = (RelativeLayout) findViewById(R.id.rlay_dialog_other);
        mTvOpenDoor = (TextView) findViewById(R.id.tv_open_door);
        mTvCheckDoor = (TextView) findViewById(R.id.tv_check_door);
        mBtCancle = (Button) findViewById(R.id.bt_cancle);
        mRlay_other.setOnClickListener(this);
        mTvOpenDoor.setOnClickListener(this);
        mTvCheckDoor.setOnClickListener(this);
        mBtCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBtCancle) {
            dismiss();
        } else if (v == mRlay_other) {
            dismiss();
        } else if (v == mTvOpenDoor) {
            context.startActivity(new Intent(context, OpenDoorActivity.class));
        } else if (v == mTvCheckDoor) {
            Intent intent = new Intent(context, CheckGateActivity.class);
            // The key is the literal "devCode", so CheckGateActivity must read the extra under
            // that same name.
            intent.putExtra( "devCode",mDevCode);
            context.startActivity(intent);
        }
    }

    /**
     * Each of the seven arguments becomes a form field through getParams, which Volley calls when
     * it encodes the POST body. The reply is handled asynchronously by the listeners below.
     */
    private void openDoor(final String uId, final String uMac, final String devCode,
                          final String ticket, final String openType, final String companyId,
                          final String serviceId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://door-api.example/wyOwner/openDoorRemote.do",


                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Android's JSONObject.getString turns a numeric 1 into "1" as well,
                            // so both forms pass this test. A missing "rstId" key throws
                            // JSONException, which is only printed.
                            if (jsonObject.getString("rstId").equals("1")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures and error HTTP statuses. Only a log entry
                // is written, and nothing is shown to the user.
                Log.e("aaa", error.getMessage(), error);

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("uId", uId);
                map.put("uMac", uMac);
                map.put("devCode", devCode);
                map.put("ticket", ticket);
                map.put("openType", openType);
                map.put("companyId", companyId);
                map.put("serviceId", serviceId);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
