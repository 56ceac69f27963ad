/*
 * Screen that lists a house's payment records page by page, with the house id taken from the
 * "houseId" intent extra. onCreate binds the views, creates the presenter and calls initData.
 * initData requests page 1 and wires retry, pull-to-refresh and load-more listeners. The activity
 * owns the current page number, and the presenter reports back through the PaymentRecordsView
 * methods, which switch the LoadingLayout state. A failed load-more rolls the page number back.
 */
package com.belvovio.propro.community.f_community_service.payment.paymentRecords;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * @Function: PaymentRecordsActivity
 * 缴费记录列表
 */
public class PaymentRecordsActivity extends BaseActivity implements View.OnClickListener ,PaymentRecordsView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private PaymentRecordsPresenter mPaymentRecordsPresenter;

    /**
     * One-based page number sent as text. Refresh and the state retry reset it to 1, load-more
     * raises it before the request, and failed lowers it again when load-more fails.
     */
    private int page = 1;
    private String pageSize = "10";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_records);
        // Binding has to happen before mIvBack, mXrclv or mLoadingLayout is used on the next
        // lines.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mPaymentRecordsPresenter = new PaymentRecordsPresenter(this,this);
        initData();
    }

    private void initData() {

        mPaymentRecordsPresenter.showRecordList(mXrclv, AppConstants.userToken_Community(PaymentRecordsActivity.this),getIntent().getStringExtra("houseId"),page+"",pageSize);
        //LoadingLayout增加点击事件监听器
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reuses the current page value without resetting it.
                mPaymentRecordsPresenter.showRecordList(mXrclv, AppConstants.userToken_Community(PaymentRecordsActivity.this),getIntent().getStringExtra("houseId"),page+"",pageSize);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state view appears only for page-1 failures. showRecordList replaces the
                // whole list, so the page is reset to match.
                page = 1;
                mPaymentRecordsPresenter.showRecordList(mXrclv, AppConstants.userToken_Community(PaymentRecordsActivity.this),getIntent().getStringExtra("houseId"),page+"",pageSize);
            }
        });

        //XRecyclerView相关设置
        //设置刷新和加载更多监听器
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPaymentRecordsPresenter.showRecordList(mXrclv, AppConstants.userToken_Community(PaymentRecordsActivity.this),getIntent().getStringExtra("houseId"),page+"",pageSize);
            }

            @Override
            public void onLoadMore() {
                // Example: after page 2 loads, this makes page 3 and requests "3". If that request
                // fails, failed sets it back to 2, so the next load-more asks for page 3 again.
                page++;
                mPaymentRecordsPresenter.loadMoreRecordList(mXrclv,AppConstants.userToken_Community(PaymentRecordsActivity.this),getIntent().getStringExtra("houseId"),page+"",pageSize);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack){
            finish();
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // A failure on page 1 (first load or refresh) replaces the list area with the state view
        // showing the message. Tapping it triggers the state click listener above.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(PaymentRecordsActivity.this,message);
        ExitUtil.exit(PaymentRecordsActivity.this,PaymentRecordsActivity.this);
    }
}
