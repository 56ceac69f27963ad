/*
 * Shows a household's property fee bill and lets the user pay it through Alipay or WeChat Pay.
 * onCreate binds the views and asks PayFeeDetailPresenter for the bill, and the presenter answers
 * through the PayFeeDetailView callbacks. success fills the header, total and item list and
 * records the house id. Tapping submit opens PayWayDialog, whose chosen method is sent with the
 * house id, and the returned order data goes to the Alipay SDK on a worker thread or to the WeChat
 * API. Alipay's result comes back through mHandler on the main thread and ends in a success or
 * failure dialog.
 */
package com.belvovio.propro.community.f_community_service.payment.payNew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.PayResult;
import com.belvovio.propro.community.f_community_service.payment.paymentRecords.PaymentRecordsActivity;
import com.belvovio.propro.propro.adapter.PayFeeDetailInfoAdapter;
import com.belvovio.propro.propro.bean.PayFeeDetailInfoList;
import com.belvovio.propro.propro.dialog.PayWayDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class PayFeeDetailActivity extends BaseActivity implements View.OnClickListener , PayFeeDetailView {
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
    TextView mTvSubmit;
    @Bind(R.id.tv_no_pay)
    TextView mTvNoPay;
    @Bind(R.id.llay_pay)
    LinearLayout mLlayPay;

    /**
     * Static reference to the live activity, set in onCreate and cleared in onDestroy only while
     * it still points here; mHandler uses it to forward a payment result that arrives after this
     * instance is gone.
     */
    public static PayFeeDetailActivity instance;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals; for example 12.5
     * gives 12.50 and 0 gives 0.00.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Empty until success() stores the id from the bill; the payment record screen and the payment
     * request both send whatever value it holds at that moment.
     */
    private String houseId="";
    /**
     * Code picked in PayWayDialog; the presenter treats 1 as Alipay and 2 as WeChat.
     */
    private String payWay="";
    private PayFeeDetailPresenter mPayFeeDetailPresenter;
    /**
     * Put in msg.what by the Alipay thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True when closing needs no confirmation: it starts true, and success() sets it false when
     * the bill has items to pay.
     */
    private boolean back=true;
    /**
     * Set in onDestroy so mHandler can tell that a late result has reached a finished instance.
     */
    private boolean mDestroyed=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fee_detail);
        ButterKnife.bind(this);
        PayFeeDetailActivity.instance = this;

        mIvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mTvPayRecord.setOnClickListener(this);
        mPayFeeDetailPresenter=new PayFeeDetailPresenter(this,this);
        String token=AppConstants.userToken_Community(this);
        // The answer arrives later through success, failed or failureToken; until then back stays
        // true and houseId stays empty.
        mPayFeeDetailPresenter.ShowDetail(token);
        mTvPayRecord.setVisibility(View.VISIBLE);
        // Kept in the static api field, which getWXPayInfoSuccess uses to launch the WeChat
        // payment.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        // Clears the static reference only if no newer instance has replaced it, so a new
        // activity's reference survives the old one's destroy.
        if (PayFeeDetailActivity.instance == this) {
            PayFeeDetailActivity.instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view==mIvBack){
            // When back is false, the dialog's negative button finishes the activity and the
            // positive one only closes the dialog, which keeps the user on the bill.
            if (back){
                finish();
            }else {
                AlertDialog.Builder builder =new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("您的账单尚未支付，是否取消支付？");
                builder.setNegativeButton("取消支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }else if (view==mTvPayRecord){
            Intent in=new Intent(this, PaymentRecordsActivity.class);
            in.putExtra("houseId",houseId);
            startActivity(in);

        }else if (view==mTvSubmit){
            // The state chosen in the dialog becomes payWay and is posted with the current
            // houseId; the answer comes back in getAliPayInfoSuccess, getWXPayInfoSuccess,
            // getPayInfoFailed or failureToken.
            new PayWayDialog(this, new PayWayDialog.DialogListener() {
                @Override
                public void refreshUI(String state, String num) {
                    payWay=state;
                    String token = AppConstants.userToken_Community(PayFeeDetailActivity.this);
                    mPayFeeDetailPresenter.getPayInfo(token,houseId,payWay);

                }
            }).show();

        }
    }

    @Override
    public void success(String id, String status, String depart, String name, String address, Double sum, String remark, List<PayFeeDetailInfoList> mPayFeeDetailInfoLists) {
        houseId=id;
        // Status 0 shows the submit button and status 1 hides it; any other status leaves its
        // visibility as the layout or an earlier call left it.
        if (status.equals("0")){
            mTvSubmit.setVisibility(View.VISIBLE);
            mTvSubmit.setText("立即缴费");
        }else if (status.equals("1")){
            mTvSubmit.setVisibility(View.GONE);
        }
        // An empty item list shows the no-payment notice and lets back close directly; a non-empty
        // list shows the payment area and makes back ask first.
        if (mPayFeeDetailInfoLists.isEmpty()){
            mTvTipTitle.setText("应缴账单");
            mTvNoPay.setVisibility(View.VISIBLE);
            mLlayPay.setVisibility(View.GONE);
            back=true;

        }else {
            mTvTipTitle.setText("应缴金额明细");
            mTvNoPay.setVisibility(View.GONE);
            mLlayPay.setVisibility(View.VISIBLE);
            back=false;
        }
        mTvDepart.setText(depart);
        mTvName.setText(name);
        mTvAddress.setText(address);
        // For example, a total of 12.5 is shown as ¥12.50.
        mTvSum.setText("¥"+df.format(sum));
        // An empty remark hides the note line; otherwise the note is shown with a prefix.
        if (remark.equals("")){
            mTvTip.setVisibility(View.GONE);
        }else {
            mTvTip.setVisibility(View.VISIBLE);
            mTvTip.setText("备注："+remark);
        }

        PayFeeDetailInfoAdapter adapter=new PayFeeDetailInfoAdapter(this,mPayFeeDetailInfoLists);
        // Vertical scrolling is disabled in this layout manager, so the RecyclerView itself never
        // scrolls vertically and shows its rows in the space the layout gives it.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.setLayoutManager(linearLayoutManager);
        mRclv.setAdapter(adapter);
    }

    @Override
    public void failed(String msg) {
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void getAliPayInfoSuccess(final String body) {
        // The Alipay call runs on a new thread, and its result map is sent to mHandler instead of
        // touching views from that thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayFeeDetailActivity.this);
                // body is the order string returned by the presenter; the resulting map is wrapped
                // in PayResult inside mHandler.
                Map<String,String> result = alipay.payV2(body,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getWXPayInfoSuccess(String appNonceStr, String appId, String appSign, String appTradeType, String appReturnMsg, String appResultCode, String appMchId, String appReturnCode, String appPrepayId, String appTimeStamp) {
        // Fills the WeChat request from the server fields: mch_id becomes partnerId, and
        // packageValue is the fixed Sign=WXPay value.
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = appMchId;
        request.prepayId= appPrepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr= appNonceStr;
        request.timeStamp= appTimeStamp;
        request.sign= appSign;
        // sendReq only reports whether the request was handed to WeChat; the payment outcome is
        // not delivered to this method, and the log records that flag and checkArgs.
        boolean sent = api.sendReq(request);
        Log.e("WXPAY",appTimeStamp+"//"+sent+"//"+request.checkArgs());
    }

    @Override
    public void getPayInfoFailed(String s) {
        ToastUtil.showToast(this,s);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // A 403 code from either request ends here: the message is shown, then ExitUtil.exit is
        // called with this activity.
        ExitUtil.exit( this,this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // A result that reaches a destroyed instance is handed to the current live instance if
            // it is a different one; otherwise it is dropped.
            if (mDestroyed) {
                PayFeeDetailActivity current = PayFeeDetailActivity.instance;
                if (current != null && current != PayFeeDetailActivity.this) {
                    current.mHandler.handleMessage(msg);
                }
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only status 9000 counts as success; any other value, including a missing
                    // one, shows the failure dialog and keeps the activity open.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        AlertDialog.Builder builder = new AlertDialog.Builder(PayFeeDetailActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("支付成功");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Closing the success dialog also finishes the activity.
                                finish();
                                dialog.dismiss();
                            }
                        });
                        builder.show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

                        AlertDialog.Builder builder = new AlertDialog.Builder(PayFeeDetailActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("支付失败");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Static, so all instances share it, and each onCreate replaces it.
     */
    private static IWXAPI api;

}
