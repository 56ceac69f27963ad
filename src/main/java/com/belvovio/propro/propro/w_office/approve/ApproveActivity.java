/*
 * Hosts the approval section. Three tabs swap one of three list fragments into the R.id.fra_list
 * container, and checkType restyles the tabs and the title to match the chosen one. onCreate
 * styles the status bar, binds the views, wires the click listeners and opens the first tab with
 * ApplyFragment. It then sends a Volley request whose JSON reply shows or hides two red-dot
 * markers. Requests go through the shared VolleySingleton queue with the user's token as a "token"
 * header, and replies arrive in the listeners on the main thread. When the activity is destroyed,
 * the listener registered under "MainHomePageFragmentNew" is told "success".
 */
package com.belvovio.propro.propro.w_office.approve;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.w_office.approve.apply.ApplyFragment;
import com.belvovio.propro.propro.w_office.approve.approve.ApproveFragment;
import com.belvovio.propro.propro.w_office.approve.my.MyFragment;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @Bind(R.id.iv_back) ImageView mIvBack;
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.iv_approve_apply)ImageView mIvApproveApply;
    @Bind(R.id.tv_approve_apply)TextView mTvApproveApply;
    @Bind(R.id.llay_approve_apply)LinearLayout mLlayApproveApply;
    @Bind(R.id.iv_approve_my)ImageView mIvApproveMy;
    @Bind(R.id.tv_approve_my)TextView mTvApproveMy;
    @Bind(R.id.llay_approve_my)LinearLayout mLlayApproveMy;
    @Bind(R.id.iv_approve)ImageView mIvApprove;
    @Bind(R.id.tv_approve)TextView mTvApprove;
    @Bind(R.id.llay_approve)LinearLayout mLlayApprove;

    /**
     * Red-dot markers beside the my-apply tab and the approve tab. getRedPoint shows or hides them
     * from the server's flags.
     */
    @Bind(R.id.v_approve_my_point)View mVApproveMyPoint;
    @Bind(R.id.v_approve_point)View mVApprovePoint;

    private FragmentManager mFragmentManager;
    /**
     * A fresh transaction is begun in onCreate and on every click, because a FragmentTransaction
     * can be committed only once and cannot be reused.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Hold the last red-dot flags from the server. They are written only by getRedPoint on a 200
     * reply, so they stay false until one arrives.
     */
    private boolean me = false;
    private boolean check = false;

    /**
     * Colour resource that setStatusBar passes to StatusBarUtil when full-screen mode is off.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    /**
     * With isUseFullScreenMode, this works as a fixed setting read only by setStatusBar. Returning
     * true asks for dark status bar icons on the light background.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_approve);
        // bind must come after setContentView so that the ids resolve in the inflated layout. All
        // the listener wiring below depends on the bound fields.
        ButterKnife.bind(this);

        //设置监听事件
        mIvBack.setOnClickListener(this);
        mLlayApprove.setOnClickListener(this);
        mLlayApproveApply.setOnClickListener(this);
        mLlayApproveMy.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();

        // Starts on tab 1 with ApplyFragment, which gives the same result as tapping the apply
        // tab.
        checkType(1);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fra_list,new ApplyFragment());
        // commitAllowingStateLoss lets the replace go through even after the state has been saved,
        // at the cost of this change not being restored later.
        mFragmentTransaction.commitAllowingStateLoss();

        // The token read from AppConstants is sent as the request header. The red dots keep their
        // layout visibility until the reply arrives.
        getRedPoint(AppConstants.userToken(this));
    }


    private void setStatusBar() {
        // Styling only happens on API 23 and above; older devices keep the default bar. With the
        // current settings (not full screen, dark font), this sets the bg_withe colour and the
        // light status bar mode.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    //选中状态
    private void checkType(int type){
        // Resets all three tabs to their normal icon and the title_2 text colour first, so only
        // one tab is highlighted at a time. Only types 1, 2 and 3 are handled. For example,
        // checkType(2) leaves only the my-apply tab in app_color_1 and sets its title. Any other
        // value leaves all three tabs unselected and the title unchanged.
        mIvApproveApply.setImageResource(R.drawable.approve_apply);
        mIvApproveMy.setImageResource(R.drawable.approve_myapply);
        mIvApprove.setImageResource(R.drawable.approve_approve);

        mTvApproveApply.setTextColor(getResources().getColor(R.color.title_2));
        mTvApproveMy.setTextColor(getResources().getColor(R.color.title_2));
        mTvApprove.setTextColor(getResources().getColor(R.color.title_2));

        if(type == 1){
            mIvApproveApply.setImageResource(R.drawable.approve_apply_press);
            mTvApproveApply.setTextColor(getResources().getColor(R.color.app_color_1));
            mTvTitle.setText("申请");
        }else if(type == 2){
            mIvApproveMy.setImageResource(R.drawable.approve_myapply_press);
            mTvApproveMy.setTextColor(getResources().getColor(R.color.app_color_1));
            mTvTitle.setText("我的申请");
        }else if(type == 3){
            mIvApprove.setImageResource(R.drawable.approve_approve_press);
            mTvApprove.setTextColor(getResources().getColor(R.color.app_color_1));
            mTvTitle.setText("审批");
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The result of getNotifyListener is used without a null check, so this call assumes a
        // listener is registered under that key when the activity closes.
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success",null);
    }

    @Override
    public void onClick(View v) {
        // Begun before the branch, so even a back tap starts a transaction. Each tab branch
        // commits the one begun for that click.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if(v == mIvBack){
            finish();
        }else if(v == mLlayApproveApply){
            // Every tab tap, including a tap on the tab already shown, replaces the container with
            // a new fragment instance.
            checkType(1);
            mFragmentTransaction.replace(R.id.fra_list,new ApplyFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if(v == mLlayApproveMy){
            checkType(2);
            mFragmentTransaction.replace(R.id.fra_list,new MyFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if(v == mLlayApprove){
            checkType(3);
            mFragmentTransaction.replace(R.id.fra_list,new ApproveFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }


    //判断是否显示审批
    private void isPermission(final String token ) {
        // Shows the approve tab unless the reply's "result" string is exactly "false". The
        // server's "message" is toasted for any code other than 200.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.office-app.example:8083/app-wgb/customers/logtable/getStaffDeptHeader",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws JSONException when "code" is absent, so a reply
                            // without it ends in the catch block with the generic failure toast.
                            if (object.getString("code").equals("200")) {
                                Log.e("isPermission",response);
                                if(object.getString("result").equals("false")){
                                    mLlayApprove.setVisibility(View.GONE);
                                }else{
                                   mLlayApprove.setVisibility(View.VISIBLE);
                                }
                            } else if (object.getString("code").equals("403")) {
                                ToastUtil.showToast(getApplicationContext(), object.getString("message"));
                            } else {
                                ToastUtil.showToast(getApplicationContext(), object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // This catch also covers a 200 reply that lacks "result", or a non-200
                            // reply that lacks "message".
                            ToastUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                // Transport or HTTP-level failures skip the JSON handling entirely and show only
                // the network-check toast.
                ToastUtil.showToast(getApplicationContext(), "请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it sends the request. The header is always named
                // "token", with the value captured from the caller.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(stringRequest);
    }


    //审批红点判断
    private void getRedPoint(final String token ) {
        // Expects a "result" object holding the booleans "me" and "check", and each flag controls
        // one dot. For example, {"code":"200","result":{"me":true,"check":false}} shows the
        // my-apply dot and hides the approve dot.
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.office-app.example:8083/app-wgb/customers/rovalProcess/getRed",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")) {
                                Log.e("getRedPoint",response);

                                JSONObject jsonObject = object.getJSONObject("result");

                                // Both flags are stored in the fields as well as applied to the
                                // views. A missing key throws, which leaves both dots as they
                                // were.
                                me = jsonObject.getBoolean("me");
                                check = jsonObject.getBoolean("check");

                                if(jsonObject.getBoolean("me")){
                                    mVApproveMyPoint.setVisibility(View.VISIBLE);
                                }else{
                                    mVApproveMyPoint.setVisibility(View.GONE);
                                }

                                if(jsonObject.getBoolean("check")){
                                    mVApprovePoint.setVisibility(View.VISIBLE);
                                }else{
                                    mVApprovePoint.setVisibility(View.GONE);
                                }

                            } else if (object.getString("code").equals("403")) {
                                ToastUtil.showToast(getApplicationContext(), object.getString("message"));
                            } else {
                                // Any code other than 200 leaves the dots and the stored flags
                                // unchanged.
                                ToastUtil.showToast(getApplicationContext(), object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(getApplicationContext(), "请求失败");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ss", error.getMessage(), error);
                // When the request fails, the dots keep whatever visibility they already had.
                ToastUtil.showToast(getApplicationContext(), "请检查网络连接");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Uses the same header scheme as isPermission: one "token" entry.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                return map;
            }
        };
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(stringRequest);
    }

}
