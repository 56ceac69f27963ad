/*
 * Shows the signed-in user's cars in a pull-to-refresh list and reloads it on request. onCreate
 * binds the views, registers the activity for notifications under "MyCarActivity", and hands the
 * list to MyCarPresenter. The presenter fetches the data and calls back through the MyCarView
 * methods, which switch the LoadingLayout between loading, empty, content and error states. The
 * first load, both retry taps, pull-to-refresh and a "success" notification all call showMyCarList
 * with the current token and user id.
 */
package com.belvovio.propro.community.f_my.my_car;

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
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class MyCarActivity extends BaseActivity implements View.OnClickListener, MyCarView, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.tv_add_my_car)
    TextView mTvAddMyCar;
    private MyCarPresenter mMyCarPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car);
        // Must come after setContentView so the annotated fields find their views; the listeners
        // set just below dereference them.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mTvAddMyCar.setOnClickListener(this);
        // Lets other screens reach getDate through AppConstants under this key, so they can ask
        // this list to reload.
        AppConstants.setNotifyListener("MyCarActivity", this);

        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mMyCarPresenter = new MyCarPresenter(this, this);
        mMyCarPresenter.showMyCarList(mXrclv, AppConstants.userToken_Community(this), AppConstants.userId_Community(this));

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {//无数据点击事件
            @Override
            public void onClick(View v) {
                mMyCarPresenter.showMyCarList(mXrclv, AppConstants.userToken_Community(MyCarActivity.this), AppConstants.userId_Community(MyCarActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {//网络错误点击事件
            @Override
            public void onClick(View v) {
                mMyCarPresenter.showMyCarList(mXrclv, AppConstants.userToken_Community(MyCarActivity.this), AppConstants.userId_Community(MyCarActivity.this));
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMyCarPresenter.showMyCarList(mXrclv, AppConstants.userToken_Community(MyCarActivity.this), AppConstants.userId_Community(MyCarActivity.this));
            }

            @Override
            public void onLoadMore() {
                // Loading is not paged: the presenter fetches the whole list in one request, so
                // pulling up only shows the end-of-list footer.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvAddMyCar) {
            Intent intent = new Intent(this, AddMyCarActivity.class);
            startActivity(intent);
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
    public void failed(String error) {
        mLoadingLayout.showState(error);
    }

    /**
     * Reached when the presenter sees code 403: shows the server's message, then calls
     * ExitUtil.exit.
     */
    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this, msg);
        ExitUtil.exit(this, this);
    }

    @Override
    public void getDate(String notify, Object data) {
        // Only the "success" notify string triggers a reload; the data argument is ignored.
        if (notify.equals("success")) {
            mMyCarPresenter.showMyCarList(mXrclv, AppConstants.userToken_Community(MyCarActivity.this), AppConstants.userId_Community(MyCarActivity.this));
        }
    }
}
