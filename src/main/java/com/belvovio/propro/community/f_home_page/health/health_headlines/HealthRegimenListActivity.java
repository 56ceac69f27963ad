/*
 * Shows a paged list of health regimen articles for the category id and title passed in the
 * launching intent. On start it creates its presenter and requests page 1 of 10 items.
 * Pull-to-refresh and taps on the empty or error state reload page 1. Load-more raises the page
 * counter and requests that page. The presenter answers through HealthRegimenListView callbacks,
 * which switch the LoadingLayout between loading, empty, content and error states; a rejected
 * token shows the message and calls ExitUtil.exit.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.app.Activity;
import android.os.Build;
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
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import me.shihao.library.XRecyclerView;

public class HealthRegimenListActivity extends Activity implements View.OnClickListener,HealthRegimenListView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv_health_regiment)
    XRecyclerView mXrclvHealthRegiment;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private HealthRegimenListPresenter mHealthRegimenListPresenter;
    /**
     * The page last requested. Every reload resets it to 1, load-more raises it, and failed()
     * steps it back after a failed load-more.
     */
    private int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_health_regiment);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mHealthRegimenListPresenter=new HealthRegimenListPresenter(this,this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // The first load passes page "1" and size "10" as strings, with the token and user id read
        // from AppConstants.
        mHealthRegimenListPresenter.showHealthHeadlinsList(mXrclvHealthRegiment, AppConstants.userToken_Community(this),getIntent().getStringExtra("id"),"1","10", AppConstants.userId_Community(this));
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the page here makes the next load-more after this reload request page
                // 2.
                page = 1;
                mHealthRegimenListPresenter.showHealthHeadlinsList(mXrclvHealthRegiment, AppConstants.userToken_Community(HealthRegimenListActivity.this),getIntent().getStringExtra("id"),"1","10", AppConstants.userId_Community(HealthRegimenListActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page = 1;
                mHealthRegimenListPresenter.showHealthHeadlinsList(mXrclvHealthRegiment, AppConstants.userToken_Community(HealthRegimenListActivity.this),getIntent().getStringExtra("id"),"1","10", AppConstants.userId_Community(HealthRegimenListActivity.this));
            }
        });
        mXrclvHealthRegiment.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mHealthRegimenListPresenter.showHealthHeadlinsList(mXrclvHealthRegiment, AppConstants.userToken_Community(HealthRegimenListActivity.this),getIntent().getStringExtra("id"),""+page,"10", AppConstants.userId_Community(HealthRegimenListActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so from page 1 the first load-more asks
                // for ""+2, which is "2". If that load fails, failed() undoes the increment.
                page++;
                mHealthRegimenListPresenter.loadMoreHealthHeadlinsList(mXrclvHealthRegiment, AppConstants.userToken_Community(HealthRegimenListActivity.this),getIntent().getStringExtra("id"),""+page,"10", AppConstants.userId_Community(HealthRegimenListActivity.this));
            }
        });
    }

    private void setStatusBar() {
        // Runs only on API 23 (Android 6.0) and later, where light status bars with dark icons
        // exist. Older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            //设置状态栏字体为黑色
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Subclasses can override these three hooks. Here the bar is colored with bg_withe, uses dark
     * icons and is not full screen.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }
    /**
     * 状态栏字颜色是否为黑色
     * @return
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 是否全屏 设置透明状态栏和透明图标
     * @return
     */
    protected boolean isUseFullScreenMode(){
        return false;
    }
    @Override
    public void onClick(View view) {
        if(view==mIvBack){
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
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Ends the load-more spinner while the rows already shown stay visible.
            mXrclvHealthRegiment.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
    // Only a failed first page replaces the list with the error state, and tapping that state
    // reloads page 1.
    mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // The server message is shown first, then the activity is handed to ExitUtil.exit.
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }
}
