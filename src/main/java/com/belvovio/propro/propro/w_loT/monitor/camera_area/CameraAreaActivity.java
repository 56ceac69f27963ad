/*
 * Shows the list of camera areas, backed by CameraAreaPresenter. onCreate binds the views, then
 * initData creates the presenter and starts the first fetch. The same fetch runs again on
 * pull-to-refresh and on taps in the empty or error panels. The presenter reports progress through
 * the CameraAreaView callbacks, which switch the loading layout between its loading, empty,
 * content and error panels. A rejected token shows a toast and hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_loT.monitor.camera_area;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

public class CameraAreaActivity extends Activity implements View.OnClickListener , CameraAreaView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private CameraAreaPresenter mCameraAreaPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_area);
        // Must run after setContentView and before any use of the bound fields, because mIvBack,
        // mXrclv and mLoadingLayout stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this,false);
        mIvBack.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The activity acts as both the context and the view callback, so the presenter's results
        // arrive in the methods below.
        mCameraAreaPresenter=new CameraAreaPresenter(this,this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,1,R.color.line));
        // The token is fetched from AppConstants at each call rather than held here, and the same
        // call is repeated by every retry path below.
        mCameraAreaPresenter.getAreaName(mXrclv, AppConstants.userToken(this));
        // Tapping the empty panel or the error panel repeats the fetch, and the presenter clears
        // the old rows before requesting again.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraAreaPresenter.getAreaName(mXrclv,AppConstants.userToken(CameraAreaActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraAreaPresenter.getAreaName(mXrclv,AppConstants.userToken(CameraAreaActivity.this));
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCameraAreaPresenter.getAreaName(mXrclv,AppConstants.userToken(CameraAreaActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole area list arrives in one response, so load-more never fetches and only
                // shows the no-more-data footer.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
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
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // The server's message is shown first, then ExitUtil takes over with this activity passed
        // as both arguments.
        ToastUtil.showToast(this,message);
        ExitUtil.exit(this,this);
    }
}
