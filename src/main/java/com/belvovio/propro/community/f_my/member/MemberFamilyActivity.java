/*
 * Shows the members of the signed-in user's house. On create it binds the views, builds a
 * MemberFamilyPresenter and requests the list with the stored token and user id. It requests the
 * list again on pull-to-refresh and on taps of the empty or error state. The presenter reports
 * back through the MemberFamilyView methods, which switch the LoadingLayout between loading,
 * empty, content and error. A rejected token sends the user out through ExitUtil.
 */
package com.belvovio.propro.community.f_my.member;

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

/**
 * 成员界面
 */
public class MemberFamilyActivity extends BaseActivity implements MemberFamilyView, View.OnClickListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MemberFamilyPresenter mMemberFamilyPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_family);
        // Must run before the listeners below, since the bound fields are null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // The activity serves as both context and view, so the presenter's callbacks land on the
        // methods below.
        mMemberFamilyPresenter = new MemberFamilyPresenter(this, this);
        mMemberFamilyPresenter.showMemberList(mXrclv, AppConstants.userToken_Community(this), AppConstants.userId_Community(this));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMemberFamilyPresenter.showMemberList(mXrclv, AppConstants.userToken_Community(MemberFamilyActivity.this), AppConstants.userId_Community(MemberFamilyActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMemberFamilyPresenter.showMemberList(mXrclv, AppConstants.userToken_Community(MemberFamilyActivity.this), AppConstants.userId_Community(MemberFamilyActivity.this));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMemberFamilyPresenter.showMemberList(mXrclv, AppConstants.userToken_Community(MemberFamilyActivity.this), AppConstants.userId_Community(MemberFamilyActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole member list comes in one response, so load-more only shows the
                // end-of-list footer.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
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
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // Passes the session to ExitUtil, then shows the server's message as a toast.
        ExitUtil.exit(this, this);
        ToastUtil.showToast(this, message);
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view wired to this listener.
        if (v == mIvBack) {
            finish();
        }
    }
}
