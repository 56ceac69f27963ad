/*
 * Shows one bill for a house and lets the user either pay it or prepay ahead, then starts the
 * payment through the Alipay or WeChat SDK. onCreate binds the views, picks the icon and title
 * from the "type" extra, and asks the presenter for the bill. The view callback success then fills
 * the screen and stores the state and unit price that later clicks rely on. On submit, mState and
 * the type decide which of three presenter requests is sent; each carries the payment code held in
 * mPayway, plus either mPrepayCount or mPrepayMoney. WeChat payment data goes straight to the
 * shared api. Alipay data is paid on a worker thread whose result is posted to mHandler, which
 * shows a success or failure dialog.
 */
package com.belvovio.propro.community.f_community_service.payment.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.adapter.PaymentInfoAdapter;
import com.belvovio.propro.community.bean.PayResult;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 支付详情页
 */
public class PayDetailActivity extends BaseActivity implements View.OnClickListener, PayDetailView, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rlay_title)
    RelativeLayout mRlayTitle;
    @Bind(R.id.iv_type)
    ImageView mIvType;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_payable_sum)
    TextView mTvPayableSum;
    @Bind(R.id.rlay_payable_sum)
    RelativeLayout mRlayPayableSum;
    @Bind(R.id.tv_door_no)
    TextView mTvDoorNo;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_house_address)
    TextView mTvHouseAddress;
    @Bind(R.id.tv_collect_depart)
    TextView mTvCollectDepart;
    @Bind(R.id.rclv)
    RecyclerView mRclv;
    @Bind(R.id.rb_wechat)
    RadioButton mRbWechat;
    @Bind(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @Bind(R.id.rb_jianshe_bank)
    RadioButton mRbJiansheBank;
    @Bind(R.id.rg_pay_way)
    RadioGroup mRgPayWay;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    @Bind(R.id.tv_pay_submit)
    TextView mTvPaySubmit;
    @Bind(R.id.rlay_pay_do)
    RelativeLayout mRlayPayDo;
    @Bind(R.id.tv_prepay_msg)
    TextView mTvPrepayMsg;
    @Bind(R.id.tv_prepay)
    TextView mTvPrepay;
    @Bind(R.id.llay_prepay)
    LinearLayout mLlayPrepay;
    @Bind(R.id.llay_pay_way)
    LinearLayout mLlayPayWay;
    @Bind(R.id.llay_pay_detail)
    LinearLayout mLlayPayDetail;
    @Bind(R.id.llay_prepay_house_property)
    LinearLayout mLlayPrepayHouseProperty;
    @Bind(R.id.llay_water_ele_gas)
    LinearLayout mLlayWaterEleGas;
    @Bind(R.id.llay_prepay_detail)
    LinearLayout mLlayPrepayDetail;
    @Bind(R.id.tv_pay_unit)
    TextView mTvPayUnit;
    @Bind(R.id.tv_minus)
    TextView mTvMinus;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.tv_prepare_sum)
    TextView mTvPrepareSum;
    @Bind(R.id.tv_prepay_10)
    TextView mTvPrepay10;
    @Bind(R.id.tv_prepay_30)
    TextView mTvPrepay30;
    @Bind(R.id.tv_prepay_50)
    TextView mTvPrepay50;
    @Bind(R.id.tv_prepay_100)
    TextView mTvPrepay100;
    @Bind(R.id.tv_prepay_500)
    TextView mTvPrepay500;
    private PayDetailPresenter mPayDetailPresenter;
    /**
     * Number of prepay periods for rent or property fees. It starts at 1, rises without limit on
     * the add button and stops at 0 on the minus button, and it is sent as text with the prepay
     * request.
     */
    private int mPrepayCount = 1;
    /**
     * Price of one prepay period. It stays 0 until success supplies it, so any stepper total
     * computed before the bill arrives is 0.
     */
    private double mPrepayUnit = 0;
    /**
     * =1,预存,形成电子账单
     * =2,无需预存,形成电子账单
     */
    private String mState = "1";
    /**
     * The field is static, so every instance shares it, and each onCreate replaces it with a new
     * object; getWXPayInfoSuccess sends through whichever object was created last.
     */
    private static IWXAPI api;
    /**
     * The codes match onCheckedChanged: 1 for mRbAlipay, 2 for mRbWechat and 3 for mRbJiansheBank.
     * The code is passed unchanged to each of the presenter's pay requests.
     */
    private String mPayway = "1";//默认值为支付宝支付

    /**
     * Kept as text because it is passed as-is to getPayUpToInfo and shown as-is in mTvSum. Only
     * prepayMoney changes it, always to one of 10, 30, 50, 100 or 500.
     */
    private String mPrepayMoney = "10";//水电气默认选择的预存金额


    /**
     * Tags messages that carry an Alipay result; handleMessage ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy if it still refers to it.
     */
    public static PayDetailActivity instance;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // A result that arrives after this screen is destroyed goes to the newest one, if any.
            if (isDestroyed()) {
                // The check against this stops a destroyed screen from passing the message to
                // itself, which would recurse without end.
                if (instance != null && instance != PayDetailActivity.this) {
                    // The message is handled directly rather than re-posted, so the newer screen
                    // deals with it at once and applies its own destroyed check first.
                    instance.mHandler.handleMessage(msg);
                }
                return;
            }
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned on the worker thread; the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        final AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PayDetailActivity.this);
                        normalDialog.setTitle("提示");
                        normalDialog.setMessage("支付成功");
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On success the screen closes once the user confirms.
                                        finish();
                                        dialog.dismiss();
                                    }
                                });
                        // 显示
                        normalDialog.show();

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        final AlertDialog.Builder normalDialog =
                                new AlertDialog.Builder(PayDetailActivity.this);
                        normalDialog.setTitle("提示");
                        normalDialog.setMessage("支付失败");
                        normalDialog.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // On failure only the dialog closes, so the screen keeps
                                        // its selections and the user can choose again and
                                        // resubmit.
                                        dialog.dismiss();
                                    }
                                });
                        // 显示
                        normalDialog.show();


                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        // Must follow setContentView, because binding looks up views in the layout just set; every
        // listener line below depends on these fields.
        ButterKnife.bind(this);
        // Recorded so that mHandler can forward late payment results to the newest screen;
        // onDestroy clears it.
        instance = this;
        mIvBack.setOnClickListener(this);
        mTvPaySubmit.setOnClickListener(this);
        mTvPrepay.setOnClickListener(this);
        mTvMinus.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvPrepay10.setOnClickListener(this);
        mTvPrepay30.setOnClickListener(this);
        mTvPrepay50.setOnClickListener(this);
        mTvPrepay100.setOnClickListener(this);
        mTvPrepay500.setOnClickListener(this);
        // The listener is attached before the default button is checked, so onCheckedChanged also
        // runs for that default and sets mPayway to 1.
        mRgPayWay.setOnCheckedChangeListener(this);
        mRbAlipay.setChecked(true);
        // Creates a new WeChat API object for the application context and stores it in the static
        // field.
        api = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", false);
        mPayDetailPresenter = new PayDetailPresenter(this, this);
        // The pattern #.00 gives two decimals but drops a zero integer part: 76.5 becomes 76.50,
        // 0.5 becomes .50 and 0 becomes .00.
        df = new DecimalFormat("#.00");
        // The extra must be present, because switching on a null String throws
        // NullPointerException. Types 1 to 5 pick the icon and title; any other value leaves them
        // as the layout has them, but the bill is still requested.
        switch (getIntent().getStringExtra("type")) {
            case "1":
                mIvType.setBackgroundResource(R.drawable.icon_pay_house);
                mTvTitle.setText("房租");
                mTvType.setText("房租");
                break;
            case "2":
                mIvType.setBackgroundResource(R.drawable.icon_pay_property);
                mTvTitle.setText("物业费");
                mTvType.setText("物业费");
                break;
            case "3":
                mIvType.setBackgroundResource(R.drawable.icon_pay_water);
                mTvTitle.setText("水费");
                mTvType.setText("水费");
                break;
            case "4":
                mIvType.setBackgroundResource(R.drawable.icon_pay_electricity);
                mTvTitle.setText("电费");
                mTvType.setText("电费");
                break;
            case "5":
                mIvType.setBackgroundResource(R.drawable.icon_pay_gas);
                mTvTitle.setText("燃气费");
                mTvType.setText("燃气费");
                break;
        }
        // mState and mPrepayUnit keep their defaults until success runs, so a submit pressed
        // before then uses state 1.
        mPayDetailPresenter.showDetail(AppConstants.userToken_Community(this),
                getIntent().getStringExtra("houseId"), getIntent().getStringExtra("type"));

    }

    @Override
    public void onClick(View v) {
        // Dispatches by identity against the bound fields; each view that got this listener in
        // onCreate has a branch here.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvPaySubmit) {
            // State 2 pays the current bill, and state 1 pays a prepayment whose amount depends on
            // the type. Any other state makes submit do nothing.
            if (mState.equals("2")) {
                mPayDetailPresenter.getPayInfo(AppConstants.userToken_Community(this),
                        getIntent().getStringExtra("houseId"), getIntent().getStringExtra("type"), mPayway);
            } else if (mState.equals("1")) {
                switch (getIntent().getStringExtra("type")) {
                    case "1"://房租
                    case "2"://物业费
                        // Sends the number of periods as text, for example 3 as "3"; the unit
                        // price is only shown on screen, not sent.
                        mPayDetailPresenter.getPrepayInfo(AppConstants.userToken_Community(this),
                                getIntent().getStringExtra("houseId"), getIntent().getStringExtra("type"),
                                mPrepayCount + "", mPayway);
                        break;
                    case "3":
                    case "4":
                    case "5":
                        // Water, electricity and gas send the chosen fixed amount instead of a
                        // count.
                        mPayDetailPresenter.getPayUpToInfo(AppConstants.userToken_Community(this),
                                getIntent().getStringExtra("houseId"), getIntent().getStringExtra("type"),
                                mPrepayMoney, mPayway);
                        break;
                }


            }
        } else if (v == mTvPrepay) {
            // Swaps the bill view for the prepay form. Rent and property fees use the count
            // stepper, while water, electricity and gas use the fixed amount buttons.
            switch (getIntent().getStringExtra("type")) {
                case "1"://房租
                case "2"://物业费
                    mLlayPayDetail.setVisibility(View.GONE);
                    mLlayPrepay.setVisibility(View.GONE);
                    mLlayPrepayDetail.setVisibility(View.VISIBLE);
                    mLlayPrepayHouseProperty.setVisibility(View.VISIBLE);
                    mLlayWaterEleGas.setVisibility(View.GONE);
                    mLlayPayWay.setVisibility(View.VISIBLE);
                    mRlayPayDo.setVisibility(View.VISIBLE);
                    mTvCount.setText("" + mPrepayCount);//默认显示为1
                    // With a count of 1 and a unit of 25.5, both totals read 25.50.
                    mTvPrepareSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
                    mTvSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
                    break;
                case "3"://水费
                case "4"://电费
                case "5"://燃气费
                    mLlayPayDetail.setVisibility(View.GONE);
                    mLlayPrepay.setVisibility(View.GONE);
                    mLlayPrepayDetail.setVisibility(View.VISIBLE);
                    mLlayPrepayHouseProperty.setVisibility(View.GONE);
                    mLlayWaterEleGas.setVisibility(View.VISIBLE);
                    mRlayPayDo.setVisibility(View.VISIBLE);
                    mLlayPayWay.setVisibility(View.VISIBLE);
                    // Resets the choice to 10 each time the form opens, even if another amount was
                    // picked before.
                    prepayMoney(10);//默认预存10元
                    break;
            }
        } else if (v == mTvMinus) {
            // At a count of 0 the count stays 0 and the totals are written as a plain 0, so the
            // stepper never goes negative.
            if (mPrepayCount == 0) {
                mTvPrepareSum.setText("0");
                mTvSum.setText("0");
            } else if (mPrepayCount == 1) {
                // Going from 1 to 0 also writes plain 0 totals instead of the formatted .00.
                mPrepayCount = mPrepayCount - 1;
                mTvCount.setText("" + mPrepayCount);
                mTvPrepareSum.setText("0");
                mTvSum.setText("0");

            } else {
                mPrepayCount = mPrepayCount - 1;
                mTvCount.setText("" + mPrepayCount);
                // For example, stepping from 4 down to 3 with a unit of 25.5 gives 76.50.
                mTvPrepareSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
                mTvSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
            }
        } else if (v == mTvAdd) {
            // There is no upper limit; each press adds one period and recomputes both totals from
            // the stored unit.
            mPrepayCount = mPrepayCount + 1;
            mTvCount.setText("" + mPrepayCount);
            mTvPrepareSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
            mTvSum.setText("" + df.format(mPrepayCount * mPrepayUnit));
        } else if (v == mTvPrepay10) {
            prepayMoney(10);

        } else if (v == mTvPrepay30) {
            prepayMoney(30);
        } else if (v == mTvPrepay50) {
            prepayMoney(50);
        } else if (v == mTvPrepay100) {
            prepayMoney(100);
        } else if (v == mTvPrepay500) {
            prepayMoney(500);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked button id to its payment code; an id that matches none of the three
        // leaves mPayway unchanged.
        switch (i) {
            case R.id.rb_wechat:
                mPayway = "2";
                break;
            case R.id.rb_alipay:
                mPayway = "1";
                break;
            case R.id.rb_jianshe_bank:
                mPayway = "3";
                break;
        }
    }


    /**
     * 水电气预存金额的选择
     */
    private void prepayMoney(int money) {
        // First restores all five buttons to the unselected look, then highlights only the chosen
        // one, so at most one appears selected.
        mTvPrepay10.setBackgroundResource(R.drawable.corner_bt_title_3);
        mTvPrepay30.setBackgroundResource(R.drawable.corner_bt_title_3);
        mTvPrepay50.setBackgroundResource(R.drawable.corner_bt_title_3);
        mTvPrepay100.setBackgroundResource(R.drawable.corner_bt_title_3);
        mTvPrepay500.setBackgroundResource(R.drawable.corner_bt_title_3);

        mTvPrepay10.setTextColor(getResources().getColor(R.color.title_3));
        mTvPrepay30.setTextColor(getResources().getColor(R.color.title_3));
        mTvPrepay50.setTextColor(getResources().getColor(R.color.title_3));
        mTvPrepay100.setTextColor(getResources().getColor(R.color.title_3));
        mTvPrepay500.setTextColor(getResources().getColor(R.color.title_3));

        // Only 10, 30, 50, 100 and 500 are handled. Any other value leaves every button unselected
        // and leaves mPrepayMoney and the total unchanged.
        switch (money) {
            case 10:
                mTvPrepay10.setBackgroundResource(R.drawable.corner_bt_6699ff);
                mTvPrepay10.setTextColor(getResources().getColor(R.color.app_color_1));
                mPrepayMoney="10";
                // The total shows the amount as plain text, for example 30, without the
                // two-decimal format used for period prepay.
                mTvSum.setText(mPrepayMoney);
                break;
            case 30:
                mTvPrepay30.setBackgroundResource(R.drawable.corner_bt_6699ff);
                mTvPrepay30.setTextColor(getResources().getColor(R.color.app_color_1));
                mPrepayMoney="30";
                mTvSum.setText(mPrepayMoney);
                break;
            case 50:
                mTvPrepay50.setBackgroundResource(R.drawable.corner_bt_6699ff);
                mTvPrepay50.setTextColor(getResources().getColor(R.color.app_color_1));
                mPrepayMoney="50";
                mTvSum.setText(mPrepayMoney);
                break;
            case 100:
                mTvPrepay100.setBackgroundResource(R.drawable.corner_bt_6699ff);
                mTvPrepay100.setTextColor(getResources().getColor(R.color.app_color_1));
                mPrepayMoney="100";
                mTvSum.setText(mPrepayMoney);
                break;
            case 500:
                mTvPrepay500.setBackgroundResource(R.drawable.corner_bt_6699ff);
                mTvPrepay500.setTextColor(getResources().getColor(R.color.app_color_1));
                mPrepayMoney="500";
                mTvSum.setText(mPrepayMoney);
                break;
        }
    }

    /**
     * Created in onCreate and used only for the stepper totals, not for the bill amount shown by
     * success.
     */
    private DecimalFormat df;

    /**
     * @param payableSumExplain 应付款项为空时,预存款项的说明
     * @param prepayUnit        预存价格的单价
     * @param state             =1,预存,形成电子账单
     *                          =2,无需预存,形成电子账单
     */
    @Override
    public void success(String doorNo, String name, String houseAddress, String collectDepart,
                        double payableSum, String payableSumExplain, final List<BaseKeyValue> baseKeyValue,
                        double prepayUnit, String packageMoney, String state) {
        // State and unit are stored first because submit and the stepper read them later; the
        // remaining steps only fill the screen.
        mState = state;
        mPrepayUnit = prepayUnit;
        mLlayPayDetail.setVisibility(View.VISIBLE);
        mTvDoorNo.setText(doorNo);//门牌号
        mTvName.setText(name);//姓名或物业名称

        mTvHouseAddress.setText(houseAddress);//服务地址or物业公司
        mTvCollectDepart.setText(collectDepart);//收费单位

        // Joins the number and the text directly, so a unit of 25.0 with packageMoney "/m" shows
        // "25.0/m".
        mTvPayUnit.setText(prepayUnit + packageMoney);
        // A sum of exactly 0 means nothing is owed: the pay button and methods are hidden, and
        // only the prepay entry and its explanation are shown. Any other sum shows the amount
        // ready to pay.
        if (payableSum == 0) {
            mRlayPayableSum.setVisibility(View.GONE);
            mRlayPayDo.setVisibility(View.GONE);
            mLlayPayWay.setVisibility(View.GONE);
            mLlayPrepay.setVisibility(View.VISIBLE);
            mTvPrepayMsg.setText(payableSumExplain);
        } else {
            mRlayPayableSum.setVisibility(View.VISIBLE);
            mRlayPayDo.setVisibility(View.VISIBLE);
            mLlayPayWay.setVisibility(View.VISIBLE);
            mLlayPrepay.setVisibility(View.GONE);
            // Plain concatenation, so a sum of 120 shows as 120.0 here and as ¥120.0 in
            // mTvPayableSum.
            mTvSum.setText(payableSum + "");
            mTvPayableSum.setText("\u00a5"+payableSum);

        }
        PaymentInfoAdapter adapter = new PaymentInfoAdapter(this, baseKeyValue);
        // Vertical scrolling is turned off so the list lays out every charge inside the page
        // instead of scrolling on its own.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclv.addItemDecoration(new MyDecoration(this, 0, 1,
                R.color.line));
        mRclv.setLayoutManager(manager);
        mRclv.setAdapter(adapter);

    }

    @Override
    public void failed(String msg) {
        // Only shows the message; the screen keeps whatever it was showing.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void getAliPayInfoSuccess(String payWay, final String result) {
        if (payWay.equals("2")) {
            // payV2 blocks until the payment finishes, so it runs on a new thread, and its result
            // map is handed to mHandler for the dialogs.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayDetailActivity.this);
                    Map<String, String> payResult = alipay.payV2(result, true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = payResult;
                    // The message goes to this instance's handler; if the screen is destroyed by
                    // then, handleMessage passes it on to the newest screen.
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void getWXPayInfoSuccess(final String nonceStr, final String appId, final String sign, String packageValue,
                                    String paySign, final String url, final String partnerId,
                                    final String billTitle, final String prepayId, final String timeStamp) {
        // Builds the request from the returned fields and hands it to the static api. The outcome
        // of this payment does not come back through this screen's handler.
        final PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        // The package value is a fixed string rather than the packageValue argument.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        api.sendReq(request);//调起微信支付
        Log.e("WXPAY", timeStamp);

    }

    @Override
    public void getPayInfoFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        // Shows the message first, then calls ExitUtil.exit with this screen as both arguments.
        ExitUtil.exit(this, this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, so a newer screen opened in
        // the meantime stays registered for late payment results.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
