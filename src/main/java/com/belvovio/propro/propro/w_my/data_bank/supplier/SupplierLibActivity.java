/*
 * Lists suppliers for the id passed in the launching Intent, ten per page, in an XRecyclerView
 * wrapped by a LoadingLayout. The activity owns the page number: refresh and retry taps reset it
 * to 1 and ask the presenter for a fresh list. Scrolling to the end raises it and asks for that
 * page, and a failed load-more steps it back so the same page is asked for again. It also places a
 * pending phone call once permission is granted, using the number SupplierLibAdapter left in
 * pendingTel.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.SupplierLibAdapter;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class SupplierLibActivity extends BaseActivity implements View.OnClickListener, SupplierLibView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private SupplierLibPresenter mSupplierLibPresenter;
    /**
     * Last page requested; failed uses a value above 1 to tell a load-more failure from a
     * first-page failure.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_xrlcv);
        ButterKnife.bind(this);
        mTvTitle.setText("供应商库");
        mIvBack.setOnClickListener(this);
        mSupplierLibPresenter = new SupplierLibPresenter(this, this,this);
        initData();
    }

    private void initData() {
        // The first load asks for page "1" directly, matching the field's starting value.
        mSupplierLibPresenter.showCruiseList(mXrclv, AppConstants.userToken(this), getIntent().getStringExtra("id"), "1", "10");
        // Taps on the empty state and on the error state both retry in the same way as a
        // pull-to-refresh.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mSupplierLibPresenter.showCruiseList(mXrclv, AppConstants.userToken(SupplierLibActivity.this), getIntent().getStringExtra("id"), "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mSupplierLibPresenter.showCruiseList(mXrclv, AppConstants.userToken(SupplierLibActivity.this), getIntent().getStringExtra("id"), "1", "10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mSupplierLibPresenter.showCruiseList(mXrclv, AppConstants.userToken(SupplierLibActivity.this), getIntent().getStringExtra("id"), String.valueOf(page), "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, e.g. from 2 to 3; if page 3 fails, failed brings it
                // back to 2, so the next scroll asks for 3 again.
                page += 1;
                mSupplierLibPresenter.loadMoreCruiseList(mXrclv, AppConstants.userToken(SupplierLibActivity.this), getIntent().getStringExtra("id"), String.valueOf(page), "10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, the number left in pendingTel is dialled only when there is a result
        // and its first permission was granted.
        if (requestCode == 1 && SupplierLibAdapter.pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SupplierLibAdapter.pendingTel)));
        }
        // Cleared whether or not the call was placed, so a later grant cannot dial an old number.
        if (requestCode == 1) {
            SupplierLibAdapter.pendingTel = null;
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
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // On a first-page failure the whole area switches to the error state with the message, and
        // tapping it retries through the state listener.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // Runs for token rejections from both fresh loads and load-more, whatever the current
        // page.
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }
}
