/*
 * Runs the work-report screen. A row of three text tabs with underline views decides which
 * fragment fills the fra_list container, a button opens the report-writing screen, and a
 * statistics area is shown or hidden by a server reply. onCreate binds the views, registers this
 * activity as a notify listener under its own name, starts the permission request and shows the
 * received tab. Tab clicks and a "committed" notification both call chooseType for the highlight
 * and then replace the container's fragment with a new instance. onDestroy notifies the listener
 * registered as MainHomePageFragmentNew.
 */
package com.belvovio.propro.propro.w_office.work_report;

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
import com.belvovio.propro.propro.w_office.work_report.data_statistics.DataStatisticsFragment;
import com.belvovio.propro.propro.w_office.work_report.my_received.MyReceivedFragment;
import com.belvovio.propro.propro.w_office.work_report.my_send.MySendFragment;
import com.belvovio.propro.propro.w_office.work_report.write_report.WriteReportInletActivity;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.VolleySingleton;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportActivity extends FragmentActivity implements View.OnClickListener,IDNotifyListener {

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
    @Bind(R.id.rlay_data)
    RelativeLayout mRlayData;
    /**
     * Reassigned on every click, because a transaction can be committed only once. onCreate and
     * getDate use local variables of the same name instead.
     */
    private FragmentTransaction mFragmentTransaction;

    /**
     * Set in onCreate before any transaction is begun; onClick and getDate rely on it being
     * non-null.
     */
    private FragmentManager mFragmentManager;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_work_report);
        // Fills the @Bind fields, so it must come before the listener wiring below; before this
        // call those fields are null.
        ButterKnife.bind(this);
        // Registering under "WorkReportActivity" lets other code look up this instance and call
        // getDate, for example with "committed".
        AppConstants.setNotifyListener("WorkReportActivity", this);
        mIvBack.setOnClickListener(this);
        mTvMyReceived.setOnClickListener(this);
        mTvMySend.setOnClickListener(this);
        mTvDataStatistics.setOnClickListener(this);
        mIvWriteReport.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        // The request is asynchronous, so mRlayData keeps its layout-defined visibility until the
        // reply arrives on the main thread.
        isPermission(AppConstants.userToken(WorkReportActivity.this));
        // Highlights tab 1 to match the MyReceivedFragment placed into the container next.
        chooseType(1);
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        MyReceivedFragment mMyReceivedFragment = new MyReceivedFragment();
        mFragmentTransaction.replace(R.id.fra_list, mMyReceivedFragment);
        // commitAllowingStateLoss commits even after the activity state has been saved. In that
        // case the change may be lost if the state is later restored.
        mFragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Acts only on API 23 and above; older versions keep the default status bar. With the defaults
     * below (not full screen, black font), it sets the color to bg_withe and turns on light status
     * bar mode.
     */
    private void setStatusBar() {
        //判断系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
    /**
     * The three protected hooks below decide setStatusBar's behaviour and can be overridden by a
     * subclass.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    //type:1=我收到的,2=我发出的,3=数据统计
    private void chooseType(int type) {
        // All three labels are reset to title_2 and all three underlines to line first, so at most
        // one tab is highlighted afterwards. For example, chooseType(2) resets everything and then
        // colors mTvMySend and mVMySend with app_color_1. A type outside 1–3 leaves all three
        // unhighlighted.
        mTvMyReceived.setTextColor(getResources().getColor(R.color.title_2));
        mTvMySend.setTextColor(getResources().getColor(R.color.title_2));
        mTvDataStatistics.setTextColor(getResources().getColor(R.color.title_2));
        mVMyReceived.setBackgroundResource(R.color.line);
        mVMySend.setBackgroundResource(R.color.line);
        mVDataStatistics.setBackgroundResource(R.color.line);

        if (type == 1) {
            mTvMyReceived.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMyReceived.setBackgroundResource(R.color.app_color_1);
        }
        else if(type == 2)
        {
            mTvMySend.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMySend.setBackgroundResource(R.color.app_color_1);
        }
        else if(type == 3)
        {
            mTvDataStatistics.setTextColor(getResources().getColor(R.color.app_color_1));
            mVDataStatistics.setBackgroundResource(R.color.app_color_1);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the home page listener that this screen closed, passing "success" and no payload.
        // This expects a listener to be registered under that key.
        IDNotifyListener listener = AppConstants.getNotifyListener("MainHomePageFragmentNew");
        listener.getDate("success", null);
    }

    @Override
    public void onClick(View view) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The clicked view is matched by identity against the bound views to pick the action.
        if (view == mIvBack) {
            finish();
        }
        else if (view == mTvMyReceived) {
            chooseType(1);
            // Each tab click builds a new fragment, so reselecting a tab reloads its content
            // instead of reusing the earlier instance.
            MyReceivedFragment mMyReceivedFragment = new MyReceivedFragment();
            mFragmentTransaction.replace(R.id.fra_list, mMyReceivedFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
        else if (view == mTvMySend) {
            chooseType(2);
            MySendFragment mySendFragment = new MySendFragment();
            mFragmentTransaction.replace(R.id.fra_list, mySendFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
        else if (view ==mTvDataStatistics) {
            chooseType(3);
            DataStatisticsFragment data=new DataStatisticsFragment();
            mFragmentTransaction.replace(R.id.fra_list, data);
            mFragmentTransaction.commitAllowingStateLoss();

        }
        else if (view == mIvWriteReport) {
            // Opens the writing screen without finishing this one, so going back returns here.
            startActivity(new Intent(this,WriteReportInletActivity.class));
        }
    }

    @Override
    public void getDate(String DataType, Object object) {
        // Only "committed" is handled and any other DataType is ignored. It switches to tab 2 with
        // a new MySendFragment, the same result as tapping the sent label.
        if (DataType.equals("committed")) {
            chooseType(2);
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            MySendFragment mMySendFragment = new MySendFragment();
            mFragmentTransaction.replace(R.id.fra_list, mMySendFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    // Asks the server whether the user may see the data statistics tab
    private void isPermission(final String token) {
        VolleySingleton.getVolleySingleton(this.getApplicationContext())
                .getRequestQueue();
        // A GET request whose only authentication is the token header added in getHeaders below.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://api.example:8083/app-wgb/customers/logtable/getStaffDeptHeader",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On code "200", a result of "false" hides the statistics area and any
                            // other result shows it. For example, {"code":"200","result":"true"}
                            // makes it VISIBLE. Every other code, 403 included, shows the server's
                            // message in a toast.
                            if (jsonObject.getString("code").equals("200")) {
                                Log.e("isPermission", response);
                                if (jsonObject.getString("result").equals("false")) {
                                    mRlayData.setVisibility(View.GONE);
                                } else {
                                    mRlayData.setVisibility(View.VISIBLE);
                                }
                            } else if (jsonObject.getString("code").equals("403")) {
                                ToastUtil.showToast(getApplicationContext(), jsonObject.getString("message"));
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
                Log.e("ss", volleyError.getMessage(), volleyError);
                ToastUtil.showToast(getApplicationContext(), "请检查网络连接");
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The map is rebuilt each time Volley asks for headers, and always carries the
                // token passed in from onCreate.
                Map<String, String> headers = new HashMap<>();
                headers.put("token", token);
                return headers;
            }
        };
        VolleySingleton.getVolleySingleton(this.getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
