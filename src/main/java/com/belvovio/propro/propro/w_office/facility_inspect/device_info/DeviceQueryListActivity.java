/*
 * Shows a paged list of facility records, filtered by project, system, device id and device code
 * read from the launching intent. The activity keeps the page counter and sends every load to the
 * presenter, which calls back through the view interface to switch the loading layout between
 * loading, empty, content and error states. The first load, pull-to-refresh and a tap on the error
 * or empty state all request page 1 and replace the list. Load-more asks for the next page and
 * appends it.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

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

/**
 * Description：设施巡检 -> 设施巡检查询 -> 设施巡检列表页
 */

public class DeviceQueryListActivity extends Activity implements View.OnClickListener,DeviceQueryListView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;

    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private DeviceQueryListPresenter mDeviceQueryListPresenter;

    /**
     * These are the filter values sent with every request. initData overwrites these defaults with
     * the intent extras, and getStringExtra yields null for any extra that is absent.
     */
    private String mProjectId="0",mSystemId="0",mDeviceId="0",mDeviceCode="";

    /**
     * Number of the last page requested, starting at 1. Only the load-more path raises it, and
     * failed() lowers it again.
     */
    private int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_query_list);

        // Binding must run before any use of the bound fields below, or mIvBack and the list would
        // still be null.
        ButterKnife.bind(this);

        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);

        // The presenter is created before initData because initData starts the first request
        // through it. The activity is passed both as the context and as the callback view.
        mDeviceQueryListPresenter = new DeviceQueryListPresenter(this, this);


        initData();


    }

    private void initData() {
        mProjectId = getIntent().getStringExtra("mProjectId");
        mSystemId = getIntent().getStringExtra("mSystemId");
        mDeviceId = getIntent().getStringExtra("mDeviceId");
        mDeviceCode = getIntent().getStringExtra("mDeviceCode");


        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0,1, R.color.background));
        mDeviceQueryListPresenter.showDeviceQueryList(mXrclv, AppConstants.userToken(this), AppConstants.comId(this),mProjectId,mSystemId,mDeviceId,mDeviceCode, "1", "10");

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDeviceQueryListPresenter.showDeviceQueryList(mXrclv, AppConstants.userToken(DeviceQueryListActivity.this),AppConstants.comId(DeviceQueryListActivity.this), mProjectId,mSystemId,mDeviceId,mDeviceCode, "1", "10");
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDeviceQueryListPresenter.showDeviceQueryList(mXrclv, AppConstants.userToken(DeviceQueryListActivity.this), AppConstants.comId(DeviceQueryListActivity.this), mProjectId,mSystemId,mDeviceId,mDeviceCode, "1", "10");
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mDeviceQueryListPresenter.showDeviceQueryList(mXrclv, AppConstants.userToken(DeviceQueryListActivity.this), AppConstants.comId(DeviceQueryListActivity.this), mProjectId,mSystemId,mDeviceId,mDeviceCode, page + "", "10");
            }

            @Override
            public void onLoadMore() {
                // Example: after page 1 is shown, the first load-more sets page to 2 and requests
                // pageIndex "2", which the presenter appends to the existing list.
                page = page + 1;
                mDeviceQueryListPresenter.loadMoreDeviceQueryList(mXrclv, AppConstants.userToken(DeviceQueryListActivity.this), AppConstants.comId(DeviceQueryListActivity.this), mProjectId,mSystemId,mDeviceId,mDeviceCode, page + "", "10");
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
    public void failed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // On a first-page failure the message becomes the layout's error state. Tapping it runs
        // the state click listener, which reloads page 1.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        // The presenter calls this when the reply code is "403": the server message is shown, then
        // control passes to ExitUtil.
        ExitUtil.exit(this, this);
    }
}
