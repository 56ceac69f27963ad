/*
 * Shows the list of door access controls. onCreate binds the views, creates the presenter and asks
 * it to load the list into the recycler view. The presenter then drives this activity's loading
 * layout through the start, empty, success and failed callbacks. The same request is sent from
 * three more places: the empty-state tap, the error-state tap and pull-to-refresh. Each time it
 * uses type "1" and the ticket, company id and service id read from AppConstants. The back icon
 * closes the screen and the password label opens PwdSettingActivity.
 */
package com.belvovio.propro.community.f_intelligent.door.access_control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

/**
 * 门禁列表
 */
public class AccessControlActivity extends Activity implements View.OnClickListener, AccessControlView {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_door_pwd_setting)
    TextView mTvDoorPwdSetting;

    /**
     * 门禁列表 Presenter
     */
    private AccessControlPresenter mAccessControlPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_control);
        Eyes.translucentStatusBar(this, false);
        // Binding must come before the setOnClickListener calls below, because the fields stay
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvDoorPwdSetting.setOnClickListener(this);

        // The activity is passed both as the Context and as the AccessControlView, so every
        // presenter callback updates this screen's loading layout.
        mAccessControlPresenter = new AccessControlPresenter(this, this);
        mAccessControlPresenter.showAccessControlList(mXrclv, AppConstants.ticket(this), "1", AppConstants.companyId(this), AppConstants.serviceId(this));

        // Tapping the empty state, shown when a reply holds no items, reloads the whole list.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccessControlPresenter.showAccessControlList(mXrclv, AppConstants.ticket(AccessControlActivity.this), "1", AppConstants.companyId(AccessControlActivity.this), AppConstants.serviceId(AccessControlActivity.this));
            }
        });

        // Tapping the state view, which failed fills with the error message, retries the same
        // request.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAccessControlPresenter.showAccessControlList(mXrclv, AppConstants.ticket(AccessControlActivity.this), "1", AppConstants.companyId(AccessControlActivity.this), AppConstants.serviceId(AccessControlActivity.this));
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAccessControlPresenter.showAccessControlList(mXrclv, AppConstants.ticket(AccessControlActivity.this), "1", AppConstants.companyId(AccessControlActivity.this), AppConstants.serviceId(AccessControlActivity.this));
            }

            // There is no paging, so loading more only tells the list that nothing further exists
            // and shows the given text.
            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound fields, so a click from any other view
        // does nothing.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvDoorPwdSetting) {
            startActivity(new Intent(this, PwdSettingActivity.class));
        }
    }

    /**
     * 开始刷新
     */
    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    /**
     * 刷新成功，返回数据为空
     */
    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    /**
     * 刷新成功，返回数据不为空
     */
    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    /**
     * 刷新失败
     *
     * @param msg 错误消息
     */
    @Override
    public void failed(String msg) {
        mLoadingLayout.showState(msg);
    }
}
