/*
 * Shows a paged list of cruise records in an XRecyclerView and drives DepartRecordsPresenter from
 * the list's gestures. Pull-to-refresh, the retry and empty taps, and new filter values all reset
 * page to 1 and call showSpotList. Load-more raises page and calls loadMoreSpotList. The presenter
 * answers through the DepartRecordsView callbacks, which switch LoadingLayout between the loading,
 * empty, content and error states. The filter fields and the page counter are shared by every
 * request, so each call sends their current values.
 */
package com.belvovio.propro.propro.w_office.cruise.depart_records;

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
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class DepartRecordsActivity extends BaseActivity implements View.OnClickListener, DepartRecordsView, IDNotifyListener {


    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    /**
     * Index of the last page requested, starting at 1; load-more raises it and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private DepartRecordsPresenter mDepartRecordsPresenter;
    /**
     * Filter values sent with every request; an empty date makes the presenter leave that
     * parameter out of the query, and getDate replaces all four.
     */
    private String mProjectId = "0";
    private String mFunctionId = "0";
    private String mStartDate = "";
    private String mStopDate = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart_records);
        ButterKnife.bind(this);
        // Registers this screen under its class name as an IDNotifyListener, the interface through
        // which getDate receives filter values.
        AppConstants.setNotifyListener("DepartRecordsActivity",this);
        mIvBack.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        // The activity serves as context, activity and view, so the presenter calls back start,
        // empty, success and the failure methods here.
        mDepartRecordsPresenter = new DepartRecordsPresenter(this, this, this);
        initData();
    }

    private void initData() {

        // The first load asks for page 1 with ten rows; page already holds 1 at this point.
        mDepartRecordsPresenter.showSpotList(AppConstants.userToken(this),mProjectId,mFunctionId,mStartDate,mStopDate, "1", "10", mXrclv);

        // Tapping the error state retries from the first page, as does tapping the empty state
        // below.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDepartRecordsPresenter.showSpotList(AppConstants.userToken(DepartRecordsActivity.this),mProjectId,mFunctionId,mStartDate,mStopDate, "1", "10", mXrclv);
            }
        });

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mDepartRecordsPresenter.showSpotList(AppConstants.userToken(DepartRecordsActivity.this),mProjectId,mFunctionId,mStartDate,mStopDate, "1", "10", mXrclv);
            }
        });
        // Refresh and load-more share the page counter: after a refresh to page 1, the first
        // load-more requests page 2 and the next one page 3.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //轮巡列表刷新
                page = 1;
                mDepartRecordsPresenter.showSpotList(AppConstants.userToken(DepartRecordsActivity.this),mProjectId,mFunctionId,mStartDate,mStopDate, page + "", "10", mXrclv);
            }

            @Override
            public void onLoadMore() {
                //轮巡列表加载
                page++;
                mDepartRecordsPresenter.loadMoreSpotList(AppConstants.userToken(DepartRecordsActivity.this),mProjectId,mFunctionId,mStartDate,mStopDate, page + "", "10", mXrclv);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvSearch) {
            startActivity(new Intent(DepartRecordsActivity.this, RecordsSearchActivity.class));
        }
    }

    @Override
    public void start() {
        //列表正在联网获取
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        //列表为空时状态改变
        mLoadingLayout.showEmpty();
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String message) {
        //失败动作
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            // Example: a load-more for page 3 fails, so page drops back to 2 and the next
            // load-more asks for page 3 again.
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // With page at 1 the failure came from a first-page load, so the whole list area shows the
        // message along with its retry tap.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(DepartRecordsActivity.this, message);
        // After a rejected token the toast is shown and then control passes to ExitUtil.exit.
        ExitUtil.exit(this, DepartRecordsActivity.this);
    }

    @Override
    public void getDate(String type, Object obj) {
        // Only type "success" is handled. obj must then be a String[] with at least four entries,
        // in the order start date, stop date, project id, function id, or the cast or the indexing
        // throws. The list then reloads from page 1 with the new filters.
        if (type.equals("success")) {
            String[] date = (String[]) obj;
            mStartDate = date[0];
            mStopDate = date[1];
            mProjectId = date[2];
            mFunctionId = date[3];
            page = 1;
            mDepartRecordsPresenter.showSpotList(AppConstants.userToken(DepartRecordsActivity.this), mProjectId, mFunctionId, mStartDate, mStopDate, "1", "10", mXrclv);
        }
    }
}
