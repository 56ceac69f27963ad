/*
 * Lists tribe entries of one type, taken along with the title from the launching intent, ten per
 * page, using location values read through AppConstants. TribeListPresenter does the loading and
 * calls back start, success, empty and failed, which drive the LoadingLayout. page holds the last
 * page asked for: refresh resets it to 1, load more moves it up, and a failed load-more moves it
 * back so the same page is requested next time.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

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
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class TribeListActivity extends BaseActivity implements View.OnClickListener,TribeListView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private TribeListPresenter mTribeListPresenter;
    /**
     * 1-based page counter; only the refresh and load-more paths read it, while the first load and
     * both retry taps pass page 1 as a literal.
     */
    private int page=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_list);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTribeListPresenter=new TribeListPresenter(this,this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 10, R.color.line));

        // First load of page 1 with page size 10; type is re-read from the intent at each call
        // rather than stored.
        mTribeListPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(this),getIntent().getStringExtra("type"),
                AppConstants.location(this, "Longitude"),
                AppConstants.location(this,"Latitude"),"1","10");
        // Both the error-state tap and the empty-state tap repeat the first load unchanged.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTribeListPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(TribeListActivity.this),
                        getIntent().getStringExtra("type"),
                        AppConstants.location(TribeListActivity.this, "Longitude"),
                        AppConstants.location(TribeListActivity.this,"Latitude"),"1","10");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTribeListPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(TribeListActivity.this),
                        getIntent().getStringExtra("type"),
                        AppConstants.location(TribeListActivity.this, "Longitude"),
                        AppConstants.location(TribeListActivity.this,"Latitude"),"1","10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mTribeListPresenter.showActivitiesList(mXrclv,AppConstants.userId_Community(TribeListActivity.this),
                        getIntent().getStringExtra("type"),
                        AppConstants.location(TribeListActivity.this, "Longitude"),
                        AppConstants.location(TribeListActivity.this,"Latitude"),page+"","10");
            }

            @Override
            public void onLoadMore() {
                // Worked example: with page at 1, load more asks for page 2; if that fails, failed
                // sets page back to 1, so the next load more asks for page 2 again.
                page=page+1;

                mTribeListPresenter.LoadMoreActivitiesList(mXrclv,AppConstants.userId_Community(TribeListActivity.this),
                        getIntent().getStringExtra("type"),
                        AppConstants.location(TribeListActivity.this, "Longitude"),
                        AppConstants.location(TribeListActivity.this,"Latitude"),page+"","10");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if(view == mIvBack){
            finish();
        }
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    @Override
    public void failed(String t) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Stops the list's loading indicator; on this path the message appears only as a
            // toast.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, t);
            return;
        }
        // With page at 1, from the first load, a retry or a refresh, the whole LoadingLayout
        // switches to its error state showing the message.
        mLoadingLayout.showState(t);
    }
}
