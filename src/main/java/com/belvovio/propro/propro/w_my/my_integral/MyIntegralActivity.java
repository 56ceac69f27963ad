/*
 * Shows the user's integral balance, taken from the "integralBalance" intent extra, above a paged
 * list of integral records. The activity binds its views, hands the list widget to the presenter
 * and tracks the page number itself. Pull-to-refresh and taps on the empty or error layout reload
 * page 1, while load-more requests the next page. The presenter reports back through the
 * MyIntegralView callbacks, which switch the LoadingLayout between loading, empty, content and
 * error states, or show a message and exit on token failure.
 */
package com.belvovio.propro.propro.w_my.my_integral;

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
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyIntegralActivity extends BaseActivity implements View.OnClickListener, MyIntegralView{

    private MyIntegralPresenter mMyIntegralPresenter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;//我的积分列表
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Last page requested. It is reset to 1 on every reload, raised before each load-more and
     * lowered again by failed when a load-more fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);

        // Must run before any of the bound fields is used; until then they are null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvIntegral.setText(getIntent().getStringExtra("integralBalance"));

        mMyIntegralPresenter = new MyIntegralPresenter(this, this);
        // The first load asks for page 1 with 10 rows, matching page's initial value.
        mMyIntegralPresenter.showIngetralList(mXrclv, AppConstants.userToken(this), "1", "10");//显示我的积分列表

        //空布局
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting page here means the next load-more asks for page 2 rather than
                // continuing from an old count.
                page = 1;
                mMyIntegralPresenter.showIngetralList(mXrclv, AppConstants.userToken(MyIntegralActivity.this), "1", "10");
            }
        });
        //错误点击重新加载
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mMyIntegralPresenter.showIngetralList(mXrclv, AppConstants.userToken(MyIntegralActivity.this), "1", "10");
            }
        });
        //上拉刷新及加载更多
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mMyIntegralPresenter.showIngetralList(mXrclv, AppConstants.userToken(MyIntegralActivity.this), page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. For example, page 1 becomes 2 and
                // "2" is sent; if that request fails, failed brings it back to 1.
                page++;
                mMyIntegralPresenter.loadMoreIngetralList(mXrclv, AppConstants.userToken(MyIntegralActivity.this), page + "", "10");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
    }

    @Override
    public void start() {//正在加载
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {//空布局
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {//加载成功
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String e) {//加载失败
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, e);
            return;
        }
        // A failure on page 1 replaces the list area with the error state showing the message, and
        // tapping it reloads through the state click listener.
        mLoadingLayout.showState(e);
    }

    @Override
    public void failureToken(String e) {//token失效
        // The message is shown first, then ExitUtil.exit is called with this activity.
        ToastUtil.showToast(this, e);
        ExitUtil.exit(this, this);
    }
}
