/*
 * Shows a paged list of reservations for one service type, taking its id and name from the
 * launching intent. onCreate loads page 1 with 10 items through ServiceReservationPresenter.
 * Pull-to-refresh, load-more and the loading layout's retry and empty taps all go back through the
 * presenter. The presenter reports through the ServiceReservationView callbacks, which switch the
 * loading layout between loading, empty, content and error states. page is shared between the list
 * listeners and the failure callback.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ServiceReservationActivity extends BaseActivity implements ServiceReservationView, View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_service_reservation_type)
    TextView mTvServiceReservationType;
    @Bind(R.id.xrclv_service_reservation)
    XRecyclerView mXrclvServiceReservation;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ServiceReservationPresenter mServiceReservationPresenter;
    /**
     * Last page requested, starting at 1; refresh and retries reset it to 1, and each load-more
     * raises it by one before its request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_reservation_list);
        ButterKnife.bind(this);
        mXrclvServiceReservation.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mIvBack.setOnClickListener(this);
        mServiceReservationPresenter = new ServiceReservationPresenter(this, this);
        mTvServiceReservationType.setText(getIntent().getStringExtra("name"));
        mServiceReservationPresenter.showServiceReservationList(mXrclvServiceReservation, getIntent().getStringExtra("id"), "1", "10");
        // Both retry taps reset page, so a later load-more continues from page 2 instead of from a
        // stale count.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mServiceReservationPresenter.showServiceReservationList(mXrclvServiceReservation, getIntent().getStringExtra("id"), "1", "10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mServiceReservationPresenter.showServiceReservationList(mXrclvServiceReservation, getIntent().getStringExtra("id"), "1", "10");
            }
        });
        mXrclvServiceReservation.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mServiceReservationPresenter.showServiceReservationList(mXrclvServiceReservation, getIntent().getStringExtra("id"), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the next page number is sent; after pages 1 and 2
                // are shown, page becomes 3 and "3" is sent.
                page++;
                mServiceReservationPresenter.LoadMoreServiceReservationList(mXrclvServiceReservation, getIntent().getStringExtra("id"), page + "", "10");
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
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowServiceReservationListSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowServiceReservationListFailed(String message) {
        // Example: loading page 3 fails, so page drops back to 2 and the next load-more asks for 3
        // again.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclvServiceReservation.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // Reached only when page is 1, which covers the first load, refresh and retries, so the
        // whole layout switches to the error state with the message.
        mLoadingLayout.showState(message);
    }
}
