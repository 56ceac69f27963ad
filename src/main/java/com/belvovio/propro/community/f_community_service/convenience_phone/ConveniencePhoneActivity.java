/*
 * Shows the convenience-phone category list and mirrors the state of each request in a
 * LoadingLayout. onCreate binds the views, creates the presenter with this activity for both
 * constructor arguments, and requests the list at once using the community user token. The
 * presenter reports back through start, empty, success, failed and failureToken, each of which
 * switches the LoadingLayout or exits accordingly. Tapping the empty state or the error state, and
 * pulling to refresh, all repeat the same request.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class ConveniencePhoneActivity extends BaseActivity implements View.OnClickListener, ConveniencePhoneView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv_convenience_phone)
    XRecyclerView mXrclvConveniencePhone;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private ConveniencePhonePresenter mConveniencePhonePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_phone);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mConveniencePhonePresenter = new ConveniencePhonePresenter(this, this);
        // The request needs the bound recycler view, so it must come after ButterKnife.bind.
        mConveniencePhonePresenter.requestPhoneTypeList(mXrclvConveniencePhone, AppConstants.userToken_Community(this));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConveniencePhonePresenter.requestPhoneTypeList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConveniencePhonePresenter.requestPhoneTypeList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneActivity.this));
            }
        });
        mXrclvConveniencePhone.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mConveniencePhonePresenter.requestPhoneTypeList(mXrclvConveniencePhone, AppConstants.userToken_Community(ConveniencePhoneActivity.this));
            }

            @Override
            public void onLoadMore() {
                // No paging request exists on this screen; a load-more gesture only tells the list
                // there is no more data.
                mXrclvConveniencePhone.loadMoreNoData();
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
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String s) {
        // s is shown in the error state, and tapping that state retries through the listener set
        // in onCreate.
        mLoadingLayout.showState(s);
    }

    @Override
    public void failureToken(String tips) {
        ToastUtil.showToast(this,tips);
        ExitUtil.exit(this,this);
    }


}
