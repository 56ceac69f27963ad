/*
 * Runs the settings screen. It shows the app version and a check-for-update row, and offers
 * address management, password change and logout only when the community user id is not "0".
 * Clicks are routed by comparing the clicked view with the bound fields. The update row asks
 * SettingPresenter to query the release endpoint, and the presenter calls updataEmpty when it
 * finds no newer version. Logout asks for confirmation first; clear() then wipes several
 * preference files, keeps the stored mobile and password, notifies the "MainTabActivity" listener
 * and opens the login screen.
 */
package com.belvovio.propro.community.f_my.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.f_my.setting.address_manage.AddressManageActivity;
import com.belvovio.propro.community.f_my.setting.change_pwd.ChangePasswordActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.util.GetSystemUtil;
import com.belvovio.propro.util.ToastUtil;
import com.umeng.socialize.utils.ContextUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener, SettingView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rlay_address_manage)
    RelativeLayout mRlayAddressManage;
    @Bind(R.id.tv_app_version_name)
    TextView mTvAppVersionName;
    @Bind(R.id.rlay_updata)
    RelativeLayout mRlayUpdata;
    @Bind(R.id.rlay_change_pwd)
    RelativeLayout mRlayChangePwd;
    @Bind(R.id.rlay_exit)
    RelativeLayout mRlayExit;
    private SettingPresenter mSettingPresenter;
    /**
     * These are read once in onCreate; clear() writes these values back after wiping "user", not
     * whatever the file holds at logout.
     */
    private String mobile="",psd="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This must follow setContentView so the binder finds the ids in the inflated layout;
        // every setOnClickListener below depends on these fields being set.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayAddressManage.setOnClickListener(this);
        mRlayUpdata.setOnClickListener(this);
        mRlayChangePwd.setOnClickListener(this);
        mRlayExit.setOnClickListener(this);
        // The activity serves as context, activity and callback view at once.
        mSettingPresenter = new SettingPresenter(this, this, this);

        // The version name gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        mTvAppVersionName.setText("V" + GetSystemUtil.getVersionName(ContextUtil.getContext()));

        SharedPreferences sharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
        mobile = sharedPreferences.getString("mobile", "");
        psd = sharedPreferences.getString("password", "");
        // An id of "0" hides the exit, password and address rows; any other id shows all three.
        if (AppConstants.userId_Community(this).equals("0")) {
            mRlayExit.setVisibility(View.GONE);
            mRlayChangePwd.setVisibility(View.GONE);
            mRlayAddressManage.setVisibility(View.GONE);
        } else {
            mRlayExit.setVisibility(View.VISIBLE);
            mRlayChangePwd.setVisibility(View.VISIBLE);
            mRlayAddressManage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; a click from any other view falls through every branch
        // and does nothing.
        if (v == mIvBack) {
            finish();
        } else if (v == mRlayAddressManage) {
            startActivity(new Intent(this, AddressManageActivity.class));
        } else if (v == mRlayChangePwd) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        } else if (v == mRlayUpdata) {
            // Both values are "1"; the presenter places the second in the platform query parameter
            // and the first in the app parameter.
            mSettingPresenter.updata("1", "1");
        } else if (v == mRlayExit) {
            // Only the positive button leads to clear(); the negative button just closes the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定退出到登录界面吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    clear();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    /**
     * Logs out locally by wiping the "user", "door", "ladder", "gate", "location" and
     * "JCVD_PROGRESS" preference files, then hands control to the login screen.
     */
    private void clear(){
        SharedPreferences sharedPreferencesUser = this.getSharedPreferences("user", Activity.MODE_PRIVATE);
        String pass = sharedPreferencesUser.getString("password", "");
        // With no stored password the "user" file is emptied outright. Otherwise it is emptied and
        // refilled with isLogin=false plus the mobile and password captured in onCreate.
        if (pass.equals("")){
            SharedPreferences.Editor editor = sharedPreferencesUser.edit();
            editor.clear();
            editor.apply();
        }else {
            SharedPreferences.Editor editor = sharedPreferencesUser.edit();
            editor.clear();
            editor.putBoolean("isLogin", false);;
            editor.putString("mobile", mobile);
            editor.putString("password", psd);
            editor.apply();
        }

        // Each of the next five files is cleared completely, with nothing kept.
        SharedPreferences sharedPreferencesDoor = this.getSharedPreferences("door", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editorDoor = sharedPreferencesDoor.edit();
        editorDoor.clear();editorDoor.apply();

        SharedPreferences sharedPreferencesLadder = this.getSharedPreferences("ladder", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editorLadder = sharedPreferencesLadder.edit();
        editorLadder.clear();editorLadder.apply();

        SharedPreferences sharedPreferencesGate = this.getSharedPreferences("gate", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editorGate = sharedPreferencesGate.edit();
        editorGate.clear();editorGate.apply();

        SharedPreferences sharedPreferencesLoc = this.getSharedPreferences("location", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editorLoc = sharedPreferencesLoc.edit();
        editorLoc.clear();editorLoc.apply();

        SharedPreferences sharedPreferencesProgress = this.getSharedPreferences("JCVD_PROGRESS", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editorProgress = sharedPreferencesProgress.edit();
        editorProgress.clear();editorProgress.apply();

        // Sends the event "finish" with null data to the listener registered under
        // "MainTabActivity".
        AppConstants.getNotifyListener("MainTabActivity").getDate("finish",null);

        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void updataEmpty() {
        // Shown after an empty result, a version no newer than the installed one, a parse failure
        // or a network error.
        ToastUtil.showToast(ContextUtil.getContext(), "暂无新版本");
    }
}
