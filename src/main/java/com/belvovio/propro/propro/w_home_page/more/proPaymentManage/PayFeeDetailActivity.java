/*
 * Shows what is due on one payment (who owes it, for which house, each charge line, the total and
 * an optional note) and lets the user request a payment QR code. onCreate binds the views, builds
 * the presenter with this activity as both context and view, and starts the detail request for the
 * intent's "id" extra. The presenter answers through success or failed. Tapping the QR text opens
 * a pay-way dialog, and the choice made there triggers the QR request, which is answered through
 * showQrSuccess, showQrFailed or failureToken.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.PayFeeDetailInfoAdapter;
import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;
import com.belvovio.propro.propro.dialog.PayQRImgDialog;
import com.belvovio.propro.propro.dialog.PayWayDialog;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 应缴金额详情
 */
public class PayFeeDetailActivity extends BaseActivity implements View.OnClickListener, PayFeeDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_pay_record)
    TextView mTvPayRecord;
    @Bind(R.id.tv_depart)
    TextView mTvDepart;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_tip_title)
    TextView mTvTipTitle;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.tv_show_qr)
    TextView mTvShowQr;
    @Bind(R.id.tv_no_pay)
    TextView mTvNoPay;
    @Bind(R.id.llay_pay)
    LinearLayout mLlayPay;

    private PayFeeDetailPresenter mPayFeeDetailPresenter;
    /**
     * Always two decimals and at least one integer digit: 12.5 gives "12.50" and 0.456 gives
     * "0.46".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private RequestLoadingDialog requestLoadingDialog;
    /**
     * Holds the code picked in the pay-way dialog; it stays empty until a choice is made and is
     * read only when the QR request is sent.
     */
    private String payWay = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee_detail);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvShowQr.setOnClickListener(this);
        mPayFeeDetailPresenter = new PayFeeDetailPresenter(this, this);
        // Created before any request is sent, so every QR callback has a dialog to dismiss.
        requestLoadingDialog=new RequestLoadingDialog(this);
        mPayFeeDetailPresenter.ShowDetail(AppConstants.userToken(this),getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View view) {
        if(view==mIvBack){
            finish();
        }else if(view==mTvShowQr){
            new PayWayDialog(this, new PayWayDialog.DialogListener() {
                @Override
                public void refreshUI(String pay, String payName) {
                    payWay=pay;
                    // The loading dialog stays up until showQrSuccess, showQrFailed or
                    // failureToken dismisses it.
                    requestLoadingDialog.show();
                    mPayFeeDetailPresenter.ShowQr(AppConstants.userToken(PayFeeDetailActivity.this),getIntent().getStringExtra("id"),payWay);
                }
            }).show();
        }
    }

    @Override
    public void success(String status,String paymentUnit, String ownerName, String houseName, Double total,String remark, List<PayFeeDetailInfoList> list) {
        // Status "0" shows the QR button and "1" hides it; any other value leaves its visibility
        // as the layout set it.
        if(status.equals("0")){
            mTvShowQr.setVisibility(View.VISIBLE);
        }else if(status.equals("1")){
            mTvShowQr.setVisibility(View.GONE);
        }
        // An empty list swaps the breakdown area for the no-bill notice and uses the other title
        // text.
        if(list.isEmpty()){
            mTvTipTitle.setText("应缴账单");
            mTvNoPay.setVisibility(View.VISIBLE);
            mLlayPay.setVisibility(View.GONE);
        }else {
            mTvTipTitle.setText("应缴金额明细");
            mTvNoPay.setVisibility(View.GONE);
            mLlayPay.setVisibility(View.VISIBLE);
        }
        mTvDepart.setText(paymentUnit);
        mTvName.setText(ownerName);
        mTvAddress.setText(houseName);
        // A total of 12.5 is shown as "¥12.50".
        mTvSum.setText("¥" + df.format(total));
        // An empty remark hides the note line; otherwise the remark is shown after a label.
        if(remark.equals("")){
            mTvTip.setVisibility(View.GONE);
        }else {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("备注："+remark);
        }
        PayFeeDetailInfoAdapter payFeeDetailInfoAdapter = new PayFeeDetailInfoAdapter(this, list);
        // Vertical scrolling is switched off, so the list itself never scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.setLayoutManager(linearLayoutManager);
        mRclv.setAdapter(payFeeDetailInfoAdapter);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void showQrSuccess(String imgCode) {
        requestLoadingDialog.dismiss();
       new PayQRImgDialog(this, imgCode, new PayQRImgDialog.Listener() {
           @Override
           public void refreshUI() {
               // When the QR dialog reports back, a listener looked up by the key
               // "PaymentManageListActivity" receives "refresh", and then this screen closes.
               AppConstants.getNotifyListener("PaymentManageListActivity").getDate("refresh",null);
               finish();
           }
       }).show();
    }

    @Override
    public void showQrFailed(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void failureToken(String msg) {
        requestLoadingDialog.dismiss();
        ToastUtil.showToast(this,msg);
        // Reached when either request answers with code 403; after the message, ExitUtil.exit
        // takes over.
        ExitUtil.exit(this,this);
    }
}
