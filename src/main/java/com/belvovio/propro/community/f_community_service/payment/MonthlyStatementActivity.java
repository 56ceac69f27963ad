/*
 * Shows one house's bill for a chosen month. The year, month and house id arrive as intent extras,
 * the presenter fetches the bill, and the activity receives the outcome through the three
 * MonthlyStatementView callbacks. Tapping the month label opens a month picker, and its choice
 * re-runs the same fetch for the same house, so the callbacks may fire many times on one instance.
 * A successful result fills the header fields and the item list. A failure hides the content and
 * shows the message in the tip view.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.belvovio.propro.community.adapter.PaymentInfoAdapter;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.dialog.MonthChooseDialog;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.TimeNowUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

public class MonthlyStatementActivity extends BaseActivity implements View.OnClickListener, MonthlyStatementView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_month_payment)
    TextView mTvMonthPayment;
    @Bind(R.id.tv_month_choose)
    TextView mTvMonthChoose;
    @Bind(R.id.llay_month)
    LinearLayout mLlayMonth;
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
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.llay_conent)
    LinearLayout mLlayConent;
    @Bind(R.id.tv_sum)
    TextView mTvSum;

    /**
     * Created in onCreate before initData, which already uses it to start the first fetch.
     */
    private MonthlyStatementPresenter mMonthlyStatementPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it. The listeners come after bind because the fields are null until then.
        setContentView(R.layout.activity_payment_monthly_statement);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvMonthChoose.setOnClickListener(this);
        mMonthlyStatementPresenter=new MonthlyStatementPresenter(this,this);
        initData();
    }

    private void initData(){
        // A missing extra yields null, which string concatenation here prints as the word null.
        mTvMonthPayment.setText(getIntent().getStringExtra("year")+"年"+getIntent().getStringExtra("month")+"月账单");
        mTvMonthChoose.setText(getIntent().getStringExtra("year")+"年"+getIntent().getStringExtra("month")+"月");
        mMonthlyStatementPresenter.showDetail(AppConstants.userToken_Community(this),getIntent().getStringExtra("houseId"),getIntent().getStringExtra("year"),getIntent().getStringExtra("month"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvMonthChoose) {
            // The picker opens with the current year and month joined by a slash.
            new MonthChooseDialog(this, TimeNowUtil.getYear() + "/" + TimeNowUtil.getMonth(), new MonthChooseDialog.DialogListener() {
                @Override
                public void refreshUI(String time) {
                    mTvMonthPayment.setText(time.replace("/","年")+"月账单");
                    mTvMonthChoose.setText(time.replace("/","年")+"月");
                    // time must hold a slash. Splitting it gives the year at index 0 and the month
                    // at index 1, and a value without a slash leaves s[1] out of range.
                    String s[]=time.split("/");
                    Log.e("sssssss",s[0]+"ssssss"+s[1]);
                    mMonthlyStatementPresenter.showDetail(AppConstants.userToken_Community(MonthlyStatementActivity.this),getIntent().getStringExtra("houseId"),s[0],s[1]);
                }
            }).show();
        }
    }

    @Override
    public void success(String number, String clientName, String address, String companyName, List<BaseKeyValue> data, String sum) {
        mLlayConent.setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.GONE);
        mTvDoorNo.setText(number);
        mTvName.setText(clientName);
        mTvHouseAddress.setText(address);
        mTvCollectDepart.setText(companyName);
        mTvSum.setText("¥"+sum);


        PaymentInfoAdapter adapter=new PaymentInfoAdapter(this,data);
        // The list does not scroll on its own. A new layout manager and adapter replace the old
        // ones on every success.
        LinearLayoutManager mLayoutManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // success runs again after each month change, and each addItemDecoration call would stack
        // one more divider, so the decoration is added only the first time.
        if (mRclv.getItemDecorationCount() == 0) {
            mRclv.addItemDecoration(new MyDecoration(this, 0,1,R.color.line));
        }
        mRclv.setLayoutManager(mLayoutManager);
        mRclv.setAdapter(adapter);
    }

    @Override
    public void failed(String message) {
        mLlayConent.setVisibility(View.GONE);
        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
