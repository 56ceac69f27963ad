/*
 * Collects a contact name, phone number, address and shop name and submits them as a new phone
 * entry. On confirm, it first requires the name, address and shop name to be non-empty after
 * trimming, then lets CheckMobile.isPhone validate the number. It then posts the entry along with
 * the community user id, the type given at construction, stored longitude and latitude, and a
 * fixed community id "0". If the JSON reply has success true, the dialog dismisses and shows a
 * pending-review toast. Otherwise the server's message is toasted, and parse or network failures
 * show generic error toasts.
 */
package com.belvovio.propro.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPhoneDialog extends Dialog implements View.OnClickListener {
    Context context;
    RelativeLayout mRalyBg;

    EditText mEtAddPhoneName, mEtAddPhoneNum, mEtAddAddress, mEtAddShopName;
    Button mBtConfrim;
    /**
     * Fixed when the dialog is built and sent unchanged as the "type" form field on every submit.
     */
    private String type = "";

    public AddPhoneDialog(@NonNull Context context, String type) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_phone);
        mRalyBg = (RelativeLayout) findViewById(R.id.rlay_dialog_other);
        mEtAddPhoneName = (EditText) findViewById(R.id.et_add_name);
        mEtAddPhoneNum = (EditText) findViewById(R.id.et_add_mobile);
        mEtAddAddress = (EditText) findViewById(R.id.et_add_address_name);
        mEtAddShopName = (EditText) findViewById(R.id.et_add_shop_name);
        mBtConfrim = (Button) findViewById(R.id.bt_confirm);

        mRalyBg.setOnClickListener(this);
        mBtConfrim.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mRalyBg) {
            dismiss();

        } else if (v == mBtConfrim) {
            // Each field is trimmed, so input made only of spaces counts as empty in the check
            // below.
            String phoneName = mEtAddPhoneName.getText().toString().trim();
            String phoneNum = mEtAddPhoneNum.getText().toString().trim();
            String address = mEtAddAddress.getText().toString().trim();
            String shopName = mEtAddShopName.getText().toString().trim();
            // The phone number is not part of this emptiness check. An empty number still goes to
            // CheckMobile.isPhone, which alone decides whether it is acceptable.
            if (phoneName.equals("") || address.equals("") || shopName.equals("")) {
                ToastUtil.showToast(context, "请填写完整信息");
            } else {
                // When isPhone returns false, no request is sent and this method shows nothing
                // further.
                if (CheckMobile.isPhone(context, phoneNum)){
                    // The argument order maps the shop name to the "name" field and the person
                    // name to "contact". For example, shop "Fruit" with contact "A" sends
                    // name=Fruit and contact=A. Longitude and latitude are read from
                    // AppConstants.location by key, and communityId is always "0" from this
                    // dialog.
                    submit(AppConstants.userId_Community(context),type,shopName,phoneNum,address, AppConstants.location(context,"Longitude"), AppConstants.location(context,"Latitude"),phoneName,"0");
                }
            }
        }
    }

    /**
     * Public, so it can be called without the dialog's own validation. It posts the nine values as
     * form fields and reacts to the reply on the dialog.
     */
    public void submit(final String userId, final String type,final String name,final String phone,
                       final String address,final String longitude,final String latitude,
                       final String contact,final String communityId) {

        VolleySingleton.getVolleySingleton(context).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://phone-api.example:8083/api/ambitus/phone/api/add",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or non-boolean "success" throws JSONException and ends in
                            // the catch below with the failure toast.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                // The dialog is dismissed before the toast, but the toast still
                                // appears because it uses the stored context, not the dialog.
                                dismiss();
                                ToastUtil.showToast(context,"添加成功，待审核");
                            }else {
                                // If the reply has no "message", getString throws, and the catch
                                // shows the generic failure toast instead.
                                ToastUtil.showToast(context,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(context,"请求失败，点击刷新");
                        }

                    }
                }

                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network errors and error HTTP statuses. The user gets a toast asking
                // them to check their connection.
                Log.e("sss", error.getMessage(), error);
                ToastUtil.showToast(context,"请检查网络连接");

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("type", type);
                map.put("name", name);
                map.put("phone", phone);
                map.put("address", address);
                map.put("longitude", longitude);
                map.put("latitude", latitude);
                map.put("contact", contact);
                map.put("communityId", communityId);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(context).addToRequestQueue(stringRequest);
    }
}
