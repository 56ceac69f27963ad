/*
 * Runs the daily-record screen. Three tab labels, each with an underline view, swap the fragment
 * shown in the list container; a back icon closes the screen and a write icon opens the add-record
 * screen. On creation it binds views, registers itself as a notify listener under a string key,
 * starts two token-authenticated GET requests and shows the received tab. One response decides
 * whether the statistics area is visible. The other decides whether the write icon is visible and
 * keeps the raw body in data, which is handed to the add screen; a "success" notification switches
 * to the sent tab, and on destroy the home listener is notified.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_office.daily_record.data_statistics.DataStatisticsFragmentss;
import com.belvovio.propro.propro.w_office.daily_record.my_received.MyReceivedFragment;
import com.belvovio.propro.propro.w_office.daily_record.my_send.MySendFragment;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志首页
 */

public class DailyRecordActivity extends FragmentActivity implements View.OnClickListener, IDNotifyListener {

    /**
     * Bound fields stay non-private because the generated binder assigns them directly.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_my_received)
    TextView mTvMyReceived;
    @Bind(R.id.v_my_received)
    View mVMyReceived;
    @Bind(R.id.tv_my_send)
    TextView mTvMySend;
    @Bind(R.id.v_my_send)
    View mVMySend;
    @Bind(R.id.tv_data_statistics)
    TextView mTvDataStatistics;
    @Bind(R.id.v_data_statistics)
    View mVDataStatistics;
    @Bind(R.id.iv_write_report)
    ImageView mIvWriteReport;
    /**
     * Set in onCreate before any click or notification can reach code that uses it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Reassigned on every click, since a fragment transaction can be committed only once.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Shown or hidden only by the isPermission response.
     */
    @Bind(R.id.rlay_data)
    RelativeLayout mRlayData;
    /**
     * Stays empty until showDetail finds non-empty logContents; a tap on the write icon before
     * then passes an empty string.
     */
    private String data = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_daily_record);
        // Must follow setContentView so the ids exist; the listener calls below need the fields to
        // be non-null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvMyReceived.setOnClickListener(this);
        mTvMySend.setOnClickListener(this);
        mTvDataStatistics.setOnClickListener(this);
        mIvWriteReport.setOnClickListener(this);
        // Other code finds this activity by this exact key to call getDate on it.
        AppConstants.setNotifyListener("DailyRecordActivity", this);
        mFragmentManager = getSupportFragmentManager(); //初始化fragment管理类
        // Both requests are asynchronous, so their callbacks can arrive in either order and after
        // the initial fragment is already shown.
        isPermission(AppConstants.userToken(this));
        showDetail(AppConstants.userToken(this));
        // Highlights tab 1 so it matches the MyReceivedFragment placed below.
        chooseType(1);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        MyReceivedFragment receivedFragment = new MyReceivedFragment();
        transaction.replace(R.id.fra_list, receivedFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    protected int getStatusBarColor() {
        //状态栏颜色
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        //是否全屏,状态栏透明
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        //状态栏字体是否使用黑色
        return true;
    }

    /**
     * With the hooks above, on SDK M and later this sets the bg_withe colour, skips the
     * transparent bar, then requests dark status-bar text with full screen false; on older SDKs
     * nothing changes.
     */
    private void setStatusBar() {
        //6.0以上才设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(DailyRecordActivity.this);
            } else {
                StatusBarUtil.setStatusBarColor(DailyRecordActivity.this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(DailyRecordActivity.this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Resets all three labels and underlines to the idle colours, then highlights one: 1 is
     * received, 2 sent, 3 statistics. Any other value leaves every tab idle; for example
     * chooseType(2) turns only mTvMySend and mVMySend to app_color_1.
     */
    private void chooseType(int integer){
        mTvMyReceived.setTextColor(getResources().getColor(R.color.title_2));
        mTvMySend.setTextColor(getResources().getColor(R.color.title_2));
        mTvDataStatistics.setTextColor(getResources().getColor(R.color.title_2));
        mVMyReceived.setBackgroundResource(R.color.line);
        mVMySend.setBackgroundResource(R.color.line);
        mVDataStatistics.setBackgroundResource(R.color.line);
        if (integer == 1){
            mTvMyReceived.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyReceived.setBackgroundResource(R.color.app_color_1);
        }else if (integer == 2){
            mTvMySend.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMySend.setBackgroundResource(R.color.app_color_1);
        }else if (integer == 3){
            mTvDataStatistics.setTextColor(getResources().getColor(R.color.app_color_1));
            mVDataStatistics.setBackgroundResource(R.color.app_color_1);
        }
    }


    @Override
    public void onClick(View view) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Views are compared by identity; each branch serves one of the five listeners set in
        // onCreate.
        if (view == mIvBack) {
            finish();
        }else if (view == mTvMyReceived){
            chooseType(1);
            // Each tap builds a new fragment that replaces whatever is in fra_list, so tapping the
            // current tab again reloads it.
            mFragmentTransaction.replace(R.id.fra_list, new MyReceivedFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (view == mTvMySend){
            chooseType(2);
            mFragmentTransaction.replace(R.id.fra_list, new MySendFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (view == mTvDataStatistics){
            chooseType(3);
            mFragmentTransaction.replace(R.id.fra_list, new DataStatisticsFragmentss());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (view == mIvWriteReport){
            // Passes data, either empty or the whole showDetail response body, under the "data"
            // key.
            Intent intent = new Intent(DailyRecordActivity.this, AddDailyRecordActivity.class);
            intent.putExtra("data",data);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the listener registered as "MainHomePageFragmentNew" that this screen closed, with
        // key "success" and a null value.
        IDNotifyListener idNotifyListenerMainHome = AppConstants.getNotifyListener("MainHomePageFragmentNew");
        idNotifyListenerMainHome.getDate("success",null);
    }

    @Override
    public void getDate(String key, Object date) {
        // Any other key is ignored; key must be non-null because equals is called on it.
        if (key.equals("success")) {
            chooseType(2);
            //切换到我发出的列表
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            MySendFragment mySendFragment = new MySendFragment();
            transaction.replace(R.id.fra_list, mySendFragment);
            transaction.commitAllowingStateLoss();

        }
    }

    //判断是否有权限
    private void isPermission(String token) {
        //获取消息队列
        VolleySingleton.getVolleySingleton(getApplicationContext()).getRequestQueue();

        // Volley delivers the listener callbacks on the main thread, so the views can be changed
        // directly inside them.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.worklog.example:8083/app-wgb/customers/logtable/getStaffDeptHeader", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is compared as a string: "200" applies the result, "403" shows the
                    // message and calls ExitUtil.exit, any other code only shows the message.
                    if (jsonObject.getString("code").equals("200")) {
                        Log.e("isPermission", response);
                        // Only the exact string "false" hides the area; any other result, such as
                        // "true", shows it.
                        if (jsonObject.getString("result").equals("false")) {
                            mRlayData.setVisibility(View.GONE);
                        } else {
                            mRlayData.setVisibility(View.VISIBLE);
                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        ToastUtil.showToast(getApplicationContext(), jsonObject.getString("message"));
                        ExitUtil.exit(DailyRecordActivity.this, DailyRecordActivity.this);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(), "请求失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 请求出错时执行
                Log.e("ss", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(getApplicationContext(), "请检查网络连接");
            }
        }) {

            // Sends the token captured from the method parameter under the header name "token".
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // 将请求添加到队列中
        VolleySingleton.getVolleySingleton(getApplicationContext()).addToRequestQueue(stringRequest);
    }


    /**
     * Same request pattern as isPermission, aimed at the write icon instead of the statistics
     * area.
     */
    public  void showDetail(String token){
        //获取消息队列
        VolleySingleton.getVolleySingleton(this).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.worklog.example:8083/app-wgb/customers/logtable/getLogStaff", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("code").equals("200")) {
                        // result is first checked as text: "[]" or "" hides the icon. Any other
                        // value must be a JSON object, or getJSONObject throws and the catch below
                        // shows the failure toast.
                        if (jsonObject.getString("result").equals("[]")||jsonObject.getString("result").equals("")){
                            mIvWriteReport.setVisibility(View.GONE);
                        }else {
                            // An empty or "[]" logContents hides the icon. For a body like
                            // {"code":"200","result":{"logContents":[…]}}, the icon is shown and
                            // data takes the whole body, not just result.
                            if (jsonObject.getJSONObject("result").getString("logContents").equals("")||jsonObject.getJSONObject("result").getString("logContents").equals("[]")){
                                mIvWriteReport.setVisibility(View.GONE);
                            }else {
                                mIvWriteReport.setVisibility(View.VISIBLE);
                                data = response;

                            }

                        }
                    } else if (jsonObject.getString("code").equals("403")) {
                        ToastUtil.showToast(getApplicationContext(), jsonObject.getString("message"));
                        ExitUtil.exit(DailyRecordActivity.this,DailyRecordActivity.this);
                    }else {
                        ToastUtil.showToast(getApplicationContext(),jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getApplicationContext(),"请求失败");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // 请求出错时执行
                Log.e("sss", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(getApplicationContext(), "请检查网络连接");
            }
        }) {

            // The token header must match the one sent by isPermission.
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("token", token);
                return headers;
            }
        };
        // 将请求添加到队列中
        VolleySingleton.getVolleySingleton(this).addToRequestQueue(stringRequest);
    }

}
