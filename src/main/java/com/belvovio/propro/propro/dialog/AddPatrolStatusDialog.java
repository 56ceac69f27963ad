/*
 * Records a place status for a patrol task at the most recent point of the given track. The radio
 * group updates placeStatus as the user picks an option. Confirm builds a Volley form POST whose
 * parameters are read only when Volley asks for the body, so they reflect the state at send time.
 * The dialog closes on cancel, or when the server's reply has a true "success" field. Any other
 * reply, a parse failure or a network error leaves it open and shows a message.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amap.api.maps.model.LatLng;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPatrolStatusDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private RadioGroup mRgPatrolStatus;
    private RadioButton mRbPatrolStatus1;
    private RadioButton mRbPatrolStatus2;
    private EditText mEtPatrolStatus;
    private Button mBtCancel;
    private Button mBtConfirm;

    /**
     * Sent as is when the user never changes the radio group; onCheckedChanged sets it to "1" or
     * "2".
     */
    private String placeStatus = "2";

    private String taskId = "";

    /**
     * Only the last element is read, for the longitude and latitude, so the list must hold at
     * least one point before confirm is tapped.
     */
    private List<LatLng> points = new ArrayList<>();

    private Context context;

    public AddPatrolStatusDialog(Context context, String taskId, List<LatLng> points) {

        super(context, R.style.Dialog_Fullscreen);

        this.context = context;
        this.taskId = taskId;
        this.points = points;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_add_patrol_status);
        mRgPatrolStatus = (RadioGroup) findViewById(R.id.rg_patrol_status);
        mRbPatrolStatus1 = (RadioButton) findViewById(R.id.rb_patrol_status1);
        mRbPatrolStatus2 = (RadioButton) findViewById(R.id.rb_patrol_status2);

        mEtPatrolStatus = (EditText) findViewById(R.id.et_patrol_status);
        mRgPatrolStatus = (RadioGroup) findViewById(R.id.rg_patrol_status);
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtConfirm = (Button) findViewById(R.id.bt_confirm);

        mBtCancel.setOnClickListener(this);
        mBtConfirm.setOnClickListener(this);
        mRgPatrolStatus.setOnCheckedChangeListener(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two known buttons leave placeStatus unchanged.
        switch (checkedId) {
            case R.id.rb_patrol_status1:
                placeStatus = "1";
                break;
            case R.id.rb_patrol_status2:
                placeStatus = "2";
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v == mBtCancel) {
            dismiss();
        } else if (v == mBtConfirm) {

            VolleySingleton.getVolleySingleton(context).getRequestQueue();

            String url = "http://patrol-api.example:8083/task/addTaskPlaceInfo";


            // A form POST whose parameters come from the getParams override below.
            StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Log.e("taskId", jsonObject.toString());
                        // A missing or non-boolean "success" makes getBoolean throw, which lands
                        // in the catch block, so the dialog stays open.
                        if (jsonObject.getBoolean("success")) {

                            ToastUtil.showToast(context, "添加状态成功");
                            dismiss();

                        } else {
                            // Failure keeps the dialog open, so the user can change the input and
                            // confirm again.
                            ToastUtil.showToast(context, "添加状态失败");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(context, "请求失败，请重试");

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Called for transport or HTTP errors, not for well-formed replies that report
                    // failure.
                    Log.e("sss", volleyError.getMessage(), volleyError);
                    ToastUtil.showToast(context, "请检查网络连接");
                }
            }) {
                // Volley calls this when it builds the request body, so the status, point and
                // remark are read at that moment, not when confirm was tapped.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("taskId", taskId);
                    map.put("placeStatus", placeStatus);
                    // With an empty list, size() - 1 is -1 and get throws
                    // IndexOutOfBoundsException here.
                    map.put("longitude", String.valueOf(points.get(points.size() - 1).longitude));
                    map.put("latitude", String.valueOf(points.get(points.size() - 1).latitude));
                    // Trimmed, so a remark made only of spaces is sent as an empty string.
                    map.put("remark", mEtPatrolStatus.getText().toString().trim());
                    Log.e("taskId", taskId + "///" + String.valueOf(points.get(points.size() - 1).longitude) + "****" + String.valueOf(points.get(points.size() - 1).latitude));
                    return map;
                }
            };

            // Each tap on confirm enqueues a new, separate request.
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
        }
    }
}
