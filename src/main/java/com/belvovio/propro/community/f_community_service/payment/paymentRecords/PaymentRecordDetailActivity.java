/*
 * Shows one payment record and lets the user phone the number it carries. onCreate binds the
 * views, then asks PaymentRecordDetailPresenter for the record whose id came in the launching
 * intent under "id", passing the community user token. As a PaymentRecordDetailView, success fills
 * the text fields, loads the avatar as a circle and lists the line items in a non-scrolling
 * RecyclerView; failed shows a toast, and failureToken exits and shows a toast. mTel, set by
 * success, is the number used by both the call dialog and the permission result handler.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.adapter.PaymentInfoAdapter;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.GlideCircleTransform;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class PaymentRecordDetailActivity extends BaseActivity implements View.OnClickListener, PaymentRecordDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_face)
    ImageView mIvFace;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_house)
    TextView mTvHouse;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_pay_way)
    TextView mTvPayWay;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;
    @Bind(R.id.tv_pay_transaction_no)
    TextView mTvPayTransactionNo;
    @Bind(R.id.tv_initiate_time)
    TextView mTvInitiateTime;
    @Bind(R.id.tv_pay_time)
    TextView mTvPayTime;
    @Bind(R.id.tv_call)
    TextView mTvCall;
    private PaymentRecordDetailPresenter mPaymentRecordDetailPresenter;
    /**
     * Starts empty, so a tap on the call button before success has run opens the dialog with no
     * message and dials "tel:".
     */
    private String mTel = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_record_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvCall.setOnClickListener(this);

        mPaymentRecordDetailPresenter = new PaymentRecordDetailPresenter(this, this);
        // getStringExtra returns null when the intent has no "id", and that null is passed on
        // unchanged.
        mPaymentRecordDetailPresenter.showDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvCall) {
            callTelephone(mTel);
        }
    }

    private void callTelephone(final String mTel) {
        // The positive button has an empty handler and only dismisses the dialog; the negative
        // button is the one that places the call.
        new AlertDialog.Builder(this).setTitle("是否拨打电话？").setMessage(mTel)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel));
                // ACTION_CALL needs CALL_PHONE granted at runtime, so this is checked before
                // starting the intent.
                if (ActivityCompat.checkSelfPermission(PaymentRecordDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    SharedPreferences sp = PaymentRecordDetailActivity.this.getSharedPreferences("convenience_phone", Context.MODE_PRIVATE);
                    // First tap: no rationale and no saved flag, so the system prompt is shown.
                    // After one denial the rationale is true, and after "don't ask again" the flag
                    // is true; both open app settings instead.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(PaymentRecordDetailActivity.this,
                            Manifest.permission.CALL_PHONE) && !sp.getBoolean("call_phone_requested", false)) {
                        // Saving the flag before requesting means a second prompt is never shown
                        // from here, even when rationale stays false.
                        sp.edit().putBoolean("call_phone_requested", true).apply();
                        ActivityCompat.requestPermissions(PaymentRecordDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        ToastUtil.showToast(PaymentRecordDetailActivity.this, "请授权！");
                        // 跳转到系统设置权限页面
                        Intent intent2 = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent2.setData(Uri
                                .fromParts("package", getPackageName(), null));
                        startActivity(intent2);
                    }
                    // Returning keeps startActivity from running without the permission; a grant
                    // later dials from onRequestPermissionsResult instead.
                    return;
                }
                startActivity(intent);
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request above; grantResults can be empty when the prompt is
        // cancelled, hence the length check.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mTel)));
        }
    }

    @Override
    public void success(String mTel, String avatar, String name, String house, String sum, String payWay, String orderNo, String payTransactionNo, String initiateTime, String payTime, List<BaseKeyValue> baseKeyValues) {
        // Stored so the call button and the permission handler dial the number from the latest
        // record.
        this.mTel = mTel;
        // Glide loads the avatar asynchronously and applies the circle transform before putting it
        // into mIvFace.
        Glide.with(this).load(avatar).transform(new GlideCircleTransform(this)).into(mIvFace);
        mTvName.setText(name);
        mTvHouse.setText(house);
        mTvSum.setText(sum);
        mTvPayWay.setText(payWay);
        mTvOrderNo.setText(orderNo);
        mTvPayTransactionNo.setText(payTransactionNo);
        mTvInitiateTime.setText(initiateTime);
        mTvPayTime.setText(payTime);

        PaymentInfoAdapter paymentInfoAdapter = new PaymentInfoAdapter(this, baseKeyValues);
        // Vertical scrolling is turned off for the list, so the RecyclerView does not scroll its
        // rows by itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        mRclv.setLayoutManager(linearLayoutManager);
        mRclv.setAdapter(paymentInfoAdapter);
    }

    @Override
    public void failed(String message) {
        ToastUtil.showToast(this, message);
    }

    @Override
    public void failureToken(String message) {
        // The exit runs first, then the toast shows the message using this activity as context.
        ExitUtil.exit(this, this);
        ToastUtil.showToast(this, message);
    }
}
