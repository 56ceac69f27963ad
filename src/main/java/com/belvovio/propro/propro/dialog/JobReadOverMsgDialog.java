/*
 * Collects a free-text remark for the item identified by id and posts it to the read-over
 * endpoint. Cancel only dismisses the dialog. Submit checks the trimmed text, then queues a Volley
 * POST whose form body getParams builds from the same EditText. The response handler parses the
 * JSON reply and shows its message. Only on success does it notify the listener registered under
 * "JobReadOverMsgDialog" and close the dialog.
 */
package com.belvovio.propro.propro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobReadOverMsgDialog extends Dialog implements View.OnClickListener {
    private EditText mEtReadoverMsg;
    private Button mBtCancel;
    private Button mBtSubmit;

    private Context context;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_readover);

        mEtReadoverMsg = (EditText) findViewById(R.id.et_readover_msg);
        mBtCancel = (Button) findViewById(R.id.bt_cancel);
        mBtSubmit = (Button) findViewById(R.id.bt_submit);

        mBtCancel.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);
    }

    /**
     * The context is kept for toasts and for reaching the Volley singleton; id is sent unchanged
     * as the "id" form field.
     */
    public JobReadOverMsgDialog(Context context, String id) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (view == mBtCancel) {
            dismiss();
        } else if (view == mBtSubmit) {
            // This check uses the trimmed text, the same text getParams sends.
            if (mEtReadoverMsg.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(context, "请填写您的意见");
            } else {
                VolleySingleton.getVolleySingleton(context).getRequestQueue();

                final StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/workreport/readover",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    Log.d("jsonObject", jsonObject.toString());
                                    // getBoolean throws JSONException when "success" is missing or
                                    // not a boolean, which drops to the catch below with no toast
                                    // and the dialog still open.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (success) {
                                        ToastUtil.showToast(context, jsonObject.getString("message"));
                                        // The listener gets "success" with null data, so the
                                        // screen that opened this dialog can react; dismissal
                                        // happens only after that call returns.
                                        AppConstants.getNotifyListener("JobReadOverMsgDialog").getDate("success", null);
                                        dismiss();
                                    } else {
                                        // A false flag leaves the dialog open with the typed text,
                                        // so the user can edit it and submit again.
                                        ToastUtil.showToast(context, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only printed; the user sees nothing and
                                    // can press Submit again.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Network and HTTP errors are logged and shown to the user;
                                // the dialog stays open.
                                Log.e("sss", volleyError.getMessage(), volleyError);
                                ToastUtil.showToast(context, "提交失败，请检查网络后重试");
                            }
                        }
                ) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Volley calls this while building the request body, so the EditText is
                        // read at send time and trimmed as in the check above.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("remark", mEtReadoverMsg.getText().toString().trim());
                        return map;
                    }
                };
                // The request runs asynchronously, and each tap on Submit queues a separate POST.
                VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
            }
        }
    }
}
