/*
 * Shows one talent record. onCreate binds the views, wires clicks and asks
 * TalentPoolDetailPresenter to fetch the record whose id came in the launching intent's "id"
 * extra; the presenter later calls back into showDetail, failed or failureToken. showDetail fills
 * the text views, loads the face image as a circle and adds one tag view per comma-separated
 * skill. The mobile number it stores in tel is shared with the dial flow: tapping the mobile text
 * opens a confirm dialog, and the call is placed at once when CALL_PHONE is granted, or after
 * onRequestPermissionsResult reports a grant.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.FlowViewGroup;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;

public class TalentPoolDetailActivity extends BaseActivity implements View.OnClickListener, TalentPoolDetailView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.iv_face)
    ImageView mIvFace;

    @Bind(R.id.tv_talent_name)
    TextView mTvTalentName;

    @Bind(R.id.tv_talent_name_info)
    TextView mTvTalentNameInfo;

    @Bind(R.id.tv_talent_mobile)
    TextView mTvTalentMobile;

    @Bind(R.id.tv_talent_email)
    TextView mTvTalentEmail;

    @Bind(R.id.tv_talent_age)
    TextView mTvTalentAge;

    @Bind(R.id.tv_talent_intro)
    TextView mTvTalentIntro;

    @Bind(R.id.fl)
    FlowViewGroup mFl;

    /**
     * Built in onCreate with this activity as both the context and the view callback.
     */
    private TalentPoolDetailPresenter mTalentPoolDetailPresenter;

    /**
     * Starts empty and is replaced by showDetail; both the click handler and the permission result
     * read it.
     */
    private String tel = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_pool_detail);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        mTvTalentMobile.setOnClickListener(this);

        mTalentPoolDetailPresenter = new TalentPoolDetailPresenter(this,this);
        // The request is asynchronous; results come back through the TalentPoolDetailView methods
        // below.
        mTalentPoolDetailPresenter.showDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));

        mFl.setDefaultDisplayMode(-1);

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, so only the two views registered in onCreate reach a
        // branch.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvTalentMobile) {
            callTelephone(tel);
        }
    }

    /**
     * 调用拨号功能 直接拨打电话
     *
     * @param phone 电话号码
     */
    public void callTelephone(final String phone) {
        // Builds the confirm dialog with the number as its message; only the negative-button
        // handler acts, and the positive one does nothing.
        new AlertDialog.Builder(TalentPoolDetailActivity.this).
                setTitle("是否拨打电话？").setMessage(phone)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Built up front but only started when the permission is already granted.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        //权限检查
                        if (ActivityCompat.checkSelfPermission(TalentPoolDetailActivity.this, Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            SharedPreferences sp = TalentPoolDetailActivity.this.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                            // Asks the system only once: when no rationale is wanted and the saved
                            // call_phone_requested flag is unset, the flag is saved and the system
                            // request is made. Any later attempt while still denied, or a denial
                            // where the system wants a rationale, instead shows a toast and opens
                            // this app's details page in system settings so the user can grant it
                            // there.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(TalentPoolDetailActivity.this, Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                                //申请CALL_PHONE权限
                                sp.edit().putBoolean("call_phone_requested", true).apply();
                                // The answer arrives in onRequestPermissionsResult under request
                                // code 1.
                                ActivityCompat.requestPermissions(TalentPoolDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            } else {
                                ToastUtil.showToast(TalentPoolDetailActivity.this, "请授权！");
                                // 启动应用的设置
                                Intent intentSetting = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intentSetting.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intentSetting);
                            }
                        } else {
                            // Permission already granted, so the call is placed directly.
                            startActivity(intent);
                        }
                    }
                })
                .show();
    }

    /**
     * Request code that ties the permission request to its result callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the system returns when the request is interrupted, falls
        // through without dialing. The number comes from tel; onClick passes tel to callTelephone,
        // so it matches what the dialog showed.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
        }
    }

    @Override
    public void showDetail(String imageUrl, String name, String position, String project, String type,
                           String mobile, String email, String age, String talent_introduce, String flow) {
        // Kept for the dial flow, which runs later on a tap.
        tel = mobile;
        Glide.with(this).load(imageUrl).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvTalentName.setText(name);
        // Joins position, project and type with "  |  ", e.g. "Engineer  |  Site A  |  Civil".
        mTvTalentNameInfo.setText(position + "  |  " + project + "  |  " + type);
        mTvTalentMobile.setText(mobile);
        mTvTalentEmail.setText(email);
        // Appends the years suffix to the raw age string, e.g. "28" shows as "28岁".
        mTvTalentAge.setText(age + "岁");
        mTvTalentIntro.setText(talent_introduce);


        // A blank skills string adds no tags; otherwise "a,b,c" yields three tag views in that
        // order, appended after any views mFl already holds.
        if (!flow.equals("")) {
            for (String tag : flow.split(",")) {
                // Inflated with mFl as parent so layout params apply, but not attached (false),
                // then added explicitly below.
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_talent_tag, mFl, false);
                view.setText(tag);
                mFl.addView(view);
            }
        }
    }

    @Override
    public void failed(String data) {
        ToastUtil.showToast(this,data);
    }

    /**
     * Nothing to do after a successful load, since showDetail has already updated the screen.
     */
    @Override
    public void success() {

    }

    @Override
    public void failureToken(String message) {
        // The token was rejected: the server message is shown first, then ExitUtil.exit receives
        // this activity as both arguments.
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
