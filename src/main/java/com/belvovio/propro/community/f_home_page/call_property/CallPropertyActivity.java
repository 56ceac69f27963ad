/*
 * Shows the call-property contact list through CallPropertyPresenter, which loads every entry in a
 * single request and drives the LoadingLayout via the CallPropertyView callbacks. Pull-to-refresh
 * and the retry clicks on the error and empty states all reload the full list, while load-more
 * reports at once that there is no more data. It also completes a call that is waiting on the
 * permission request with code 1, dialing the number held in CallPropertyListAdapter.pendingTel.
 */
package com.belvovio.propro.community.f_home_page.call_property;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.adapter.CallPropertyListAdapter;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

/**
 * 拨打物业
 */

public class CallPropertyActivity extends BaseActivity implements View.OnClickListener, CallPropertyView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv_call_property)
    XRecyclerView mXrclvCallProperty;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private CallPropertyPresenter mCallPropertyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_property);
        ButterKnife.bind(this);

        //设置RecyclerView管理器
        mXrclvCallProperty.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));

        mIvBack.setOnClickListener(this);

        // The activity fills all three roles: view callbacks, Context and Activity.
        mCallPropertyPresenter = new CallPropertyPresenter(this, this, this);
        mCallPropertyPresenter.ShowCallPropertyList(mXrclvCallProperty, AppConstants.userToken_Community(CallPropertyActivity.this));

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallPropertyPresenter.ShowCallPropertyList(mXrclvCallProperty, AppConstants.userToken_Community(CallPropertyActivity.this));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallPropertyPresenter.ShowCallPropertyList(mXrclvCallProperty, AppConstants.userToken_Community(CallPropertyActivity.this));
            }
        });
        mXrclvCallProperty.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCallPropertyPresenter.ShowCallPropertyList(mXrclvCallProperty, AppConstants.userToken_Community(CallPropertyActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The list is not paged, so load-more ends immediately with no new rows.
                mXrclvCallProperty.loadMoreNoData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener.
        if (v == mIvBack) {
            CallPropertyActivity.this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is placed only when the first permission in the result is granted and a number
        // is waiting.
        if (requestCode == 1 && CallPropertyListAdapter.pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + CallPropertyListAdapter.pendingTel)));
        }
        // The waiting number is cleared for any result with code 1, granted or not, so a denied
        // request does not leave a number to be dialed later.
        if (requestCode == 1) {
            CallPropertyListAdapter.pendingTel = null;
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
    public void ShowSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowFailed(String message) {
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
