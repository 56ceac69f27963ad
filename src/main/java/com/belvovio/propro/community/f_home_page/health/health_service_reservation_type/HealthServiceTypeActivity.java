/*
 * Shows the service reservation types in a refreshable list and maps the presenter's callbacks
 * onto a loading layout. onCreate sets the layout and binds the views. It then hands the list to a
 * presenter that uses this activity as both view and context. Pull-to-refresh, the empty view and
 * the error view each reload through the same presenter call.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthServiceTypeActivity extends BaseActivity implements View.OnClickListener, HealthServiceTypeView{
    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.xrclv_health_service_type)
    XRecyclerView mXrclvHealthServiceType;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private HealthServiceTypePresenter mHealthServiceTypePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_service_type);
        // Binding must come after setContentView and before any use of the fields, because the
        // fields stay null until bind runs.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);

        // The activity is passed twice because it is both the HealthServiceTypeView and the
        // Context the presenter needs.
        mHealthServiceTypePresenter = new HealthServiceTypePresenter(this, this);
        mHealthServiceTypePresenter.showServiceType(mXrclvHealthServiceType);

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHealthServiceTypePresenter.showServiceType(mXrclvHealthServiceType);
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHealthServiceTypePresenter.showServiceType(mXrclvHealthServiceType);
            }
        });
        mXrclvHealthServiceType.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHealthServiceTypePresenter.showServiceType(mXrclvHealthServiceType);
            }

            @Override
            public void onLoadMore() {
                // The list is never paged, so load-more shows the end-of-list text at once.
                mXrclvHealthServiceType.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    /**
     * The four view callbacks switch the loading layout between its loading, empty, content and
     * message states.
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void ShowServiceTypeSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowServiceTypeFailed(String message) {
        // Passes the presenter's failure text, either the server message or a local one, to
        // showState.
        mLoadingLayout.showState(message);
    }
}
