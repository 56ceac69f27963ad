/*
 * Shows a confirmation screen for a scanned login QR code: the back and cancel buttons close it,
 * and the login button POSTs the user token and the code from the launching intent to the
 * scan-login endpoint. A loading dialog is shown while the request runs, and each response outcome
 * dismisses it. Code 200 shows the server message and closes the screen. Code 403 hands off to
 * ExitUtil.exit. Any other code, an unparsable body or a network error shows a toast and reopens
 * CaptureActivity before closing.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.w_home_page.zxing.android.CaptureActivity;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PCLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, and they stay non-private because
     * the generated binder assigns them directly.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_login)
    Button mBtLogin;
    @Bind(R.id.bt_login_cancel)
    Button mBtLoginCancel;
    /**
     * Created in onCreate, shown by pcLogin and dismissed in every response branch.
     */
    private RequestLoadingDialog dialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_login);
        // Must run after setContentView so the views exist, and before the listeners are set
        // because the fields are null until bound.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);
        mBtLoginCancel.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mBtLoginCancel) {
            finish();
        } else if (v == mBtLogin) {
            // The qrcode extra is read at click time; if the intent lacks it, getStringExtra
            // yields null, and that null goes into the request parameters.
            pcLogin(AppConstants.userToken(this), getIntent().getStringExtra("qrcode"));
        }
    }

    private void pcLogin(final String token, final String qrcode) {
        // Shown before the request is queued, so every callback below must dismiss it.
        dialog.show();
        VolleySingleton.getVolleySingleton(PCLoginActivity.this).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/qrcode/pc/scanlogin", new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A body without a "code" or "message" key makes getString throw, which sends
                    // control to the JSONException branch.
                    if (object.getString("code").equals("200")){
                        ToastUtil.showToast(PCLoginActivity.this, object.getString("message"));
                        dialog.dismiss();
                        finish();
                    }else if (object.getString("code").equals("403")){
                        ToastUtil.showToast(PCLoginActivity.this, object.getString("message"));
                        // Unlike the other branches, this one neither calls finish nor reopens the
                        // scanner; leaving the screen is up to ExitUtil.exit.
                        ExitUtil.exit(PCLoginActivity.this, PCLoginActivity.this);
                        dialog.dismiss();
                    }else {
                        ToastUtil.showToast(PCLoginActivity.this, object.getString("message"));
                        // Other codes send the user back to the scanner to try a fresh code.
                        startActivity(new Intent(PCLoginActivity.this, CaptureActivity.class));
                        dialog.dismiss();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Covers a body that is not JSON or lacks the expected keys, using a fixed
                    // failure message instead of a server one.
                    ToastUtil.showToast(PCLoginActivity.this, "登录失败");
                    startActivity(new Intent(PCLoginActivity.this, CaptureActivity.class));
                    dialog.dismiss();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("aaa",volleyError.getMessage(),volleyError);
                ToastUtil.showToast(PCLoginActivity.this, "登录失败");
                startActivity(new Intent(PCLoginActivity.this, CaptureActivity.class));
                dialog.dismiss();
                finish();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String,String> map=new HashMap<String, String>();
                map.put("token", token);
                return map;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("qrcode",qrcode);
                return hashMap;
            }
        };
        // Volley delivers both listeners on the main thread, which lets them touch the dialog and
        // start activities.
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }
}
