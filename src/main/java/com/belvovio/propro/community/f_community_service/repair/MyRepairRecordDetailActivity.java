/*
 * Shows one repair record. onCreate asks MyRepairRecordDetailPresenter to load the record named by
 * the "id" intent extra, using the community user token, and the presenter reports back through
 * showDetail, failed or failureToken. showDetail fills the number, time and remark text, keeps the
 * returned phone number in telNum and feeds the image URLs to the nine-grid layout. Tapping the
 * call icon opens a confirmation dialog, which then dials, asks for CALL_PHONE or sends the user
 * to the app settings page. Tapping a grid picture opens ImagePreviewActivity with a
 * shared-element transition.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.OnItemPictureClickListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRepairRecordDetailActivity extends BaseActivity implements MyRepairRecordDetailView, View.OnClickListener, OnItemPictureClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_plan)
    RecyclerView mRclvPlan;
    @Bind(R.id.tv_repair_num)
    TextView mTvRepairNum;
    @Bind(R.id.iv_repair_call)
    ImageView mIvRepairCall;
    @Bind(R.id.tv_repair_time)
    TextView mTvRepairTime;
    @Bind(R.id.tv_repair_remark)
    TextView mTvRepairRemark;
    @Bind(R.id.nineTestlayout)
    NineGridTestLayout mNineTestlayout;

    private MyRepairRecordDetailPresenter mMyRepairRecordDetailPresenter;
    /**
     * Starts empty, so a tap on the call icon before the detail arrives shows a toast instead of
     * dialling; showDetail overwrites it.
     */
    private String telNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_repair_record_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mMyRepairRecordDetailPresenter=new MyRepairRecordDetailPresenter(this,this);
        // The plan RecyclerView is passed straight to the presenter, along with the token and the
        // record id taken from the intent.
        mMyRepairRecordDetailPresenter.showRepairDetail(mRclvPlan, AppConstants.userToken_Community(this),getIntent().getStringExtra("id"));
        mIvRepairCall.setOnClickListener(this);
        mNineTestlayout.setListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        } else if (view == mIvRepairCall) {
            // equals is called on telNum, so showDetail must never store null here.
            if (telNum.equals("")){
                ToastUtil.showToast(this,"暂无物业联系方式");
            }else {
                callTelephone(telNum);
            }

        }
    }

    private void callTelephone(final String tel) {
        // The positive button has an empty listener and only dismisses the dialog; dialling is
        // attached to the negative button.
        new AlertDialog.Builder(this)
                .setTitle("是否拨打物业电话？").setMessage(tel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                // Without CALL_PHONE there are two paths. If no rationale is due and the
                // "call_phone_requested" flag is unset, the flag is saved and the system prompt is
                // shown. Otherwise a toast appears and the app details settings page opens.
                // Example: the first tap prompts; after a denial, either the rationale is due or
                // the flag is set, so every later tap goes to settings.
                if (ActivityCompat.checkSelfPermission(MyRepairRecordDetailActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sp = MyRepairRecordDetailActivity.this.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(MyRepairRecordDetailActivity.this, Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                        sp.edit().putBoolean("call_phone_requested", true).apply();
                        ActivityCompat.requestPermissions(MyRepairRecordDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        ToastUtil.showToast(MyRepairRecordDetailActivity.this,"请授权！");
                        Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent1.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent1);
                    }
                } else {
                    startActivity(intent);
                }
            }
        }).show();
    }

    /**
     * Same value, 1, that MyRepairRecordActivity checks in its own permission callback.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Dials telNum as it stands now, which is the number callTelephone was given, since
            // onClick always passes telNum.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNum)));
        }
    }

    @Override
    public void showDetail(String repairOrderNo, String repairPhone, String repairTime, String repairRemark, List<String> repairImgUrlList) {
        mTvRepairNum.setText(repairOrderNo);
        mTvRepairRemark.setText(repairRemark);
        mTvRepairTime.setText(repairTime);
        telNum=repairPhone;
        // Show-all off and a spacing of 5 are set before the URL list, so the grid lays out with
        // them.
        mNineTestlayout.setIsShowAll(false);
        mNineTestlayout.setSpacing(5);
        mNineTestlayout.setUrlList(repairImgUrlList);
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onItemPictureClick(int position, int i, String url, List<String> urlList, ImageView imageView) {
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        // The cast requires urlList to be an ArrayList, otherwise it throws ClassCastException.
        // The two positions tell the preview which item and image to open first.
        intent.putStringArrayListExtra("imageList", (ArrayList<String>) urlList);
        intent.putExtra("start_item_position", position);
        intent.putExtra("start_item_image_position", i);

// 动画形式切换至大图预览页
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, imageView.getTransitionName());
        // makeSceneTransitionAnimation pairs imageView with its transition name, which needs API
        // 21, hence the RequiresApi mark on this method.
        startActivity(intent, options.toBundle());
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // The server message is shown first, then ExitUtil.exit handles the rejected token.
        ExitUtil.exit(this, this);
    }
}
