/*
 * Screen listing the user's appointments ten per page, with the user id taken from AppConstants.
 * onCreate binds the views and sends every list request through MyAppointmentPresenter: page one
 * on opening, on pull-to-refresh and on taps in the error or empty overlay, and the following page
 * on load-more. Its MyAppointmentView callbacks switch LoadingLayout between loading, content,
 * empty and a message. The page field keeps the number of the last page requested.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyAppointmentActivity extends BaseActivity implements View.OnClickListener, MyAppointmentView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Starts at 1 to match the first request; every refresh path resets it so the next load-more
     * asks for page 2.
     */
    private int page=1;/**当前页号*/
    private MyAppointmentPresenter mMyAppointmentPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appointment);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,1,R.color.line));
        mMyAppointmentPresenter=new MyAppointmentPresenter(this,this);
        mMyAppointmentPresenter.showMyAppointmentList(mXrclv, AppConstants.userId_Community(this),"1","10");
        // Tapping the error message retries from page one, which keeps page in step with the
        // reload.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMyAppointmentPresenter.showMyAppointmentList(mXrclv, AppConstants.userId_Community(MyAppointmentActivity.this),"1","10");

            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMyAppointmentPresenter.showMyAppointmentList(mXrclv, AppConstants.userId_Community(MyAppointmentActivity.this),"1","10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyAppointmentPresenter.showMyAppointmentList(mXrclv, AppConstants.userId_Community(MyAppointmentActivity.this), page+"","10");
            }
            @Override
            public void onLoadMore() {
                // Incremented before the request, e.g. after a refresh page is 1, so the first
                // load-more sends "2".
                page++;
                mMyAppointmentPresenter.loadMoreMyAppointmentList(mXrclv, AppConstants.userId_Community(MyAppointmentActivity.this), page+"","10");
            }
        });


    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; it closes the screen.
        if (view==mIvBack){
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
    public void failed(String failed) {
        mLoadingLayout.showState(failed);
    }
}
