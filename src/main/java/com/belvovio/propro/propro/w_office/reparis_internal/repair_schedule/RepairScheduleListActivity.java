/*
 * Shows a paged list of repair work orders filtered by criteria that arrive as Intent extras.
 * onCreate binds the views, creates RepairScheduleListPresenter and issues the first request for
 * page 1; pull-to-refresh and taps on the empty or error screen reload page 1, and load-more asks
 * for the next page, passing "10" with each page number. The presenter answers through the
 * RepairScheduleListView callbacks, which switch the LoadingLayout between loading, content, empty
 * and error states. The page field is shared by the listeners and failed, which rolls it back when
 * a later page fails.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class RepairScheduleListActivity extends BaseActivity implements View.OnClickListener, RepairScheduleListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    private RepairScheduleListPresenter mRepairScheduleListPresenter;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * 1-based number of the page last requested: incremented before load-more, reset to 1 before
     * any reload, and decremented by failed when a page after the first fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_schedule_list);
        // Must follow setContentView, since binding looks up the @Bind fields in the inflated
        // layout; they are null before this.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mRepairScheduleListPresenter = new RepairScheduleListPresenter(this, this);
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this,0,20,
                R.color.background));

        // Runs after the presenter exists, because request uses it immediately.
        initData();

    }

    /**
     * Reads every filter from the Intent extras on each call, passing null for any absent extra,
     * and always asks for page "1"; callers reset page to 1 first so the field matches what was
     * requested.
     */
    private void request(){
        mRepairScheduleListPresenter.showScheduleList(mXrclv,
                AppConstants.userToken(RepairScheduleListActivity.this),
                getIntent().getStringExtra("projectId"),
                getIntent().getStringExtra("orderState"),
                getIntent().getStringExtra("location"),
                getIntent().getStringExtra("orderCode"),
                getIntent().getStringExtra("categoryLevel1"),
                getIntent().getStringExtra("categoryLevel2"),
                getIntent().getStringExtra("categoryLevel3"),
                getIntent().getStringExtra("contactName"),
                getIntent().getStringExtra("contactMobile"),
                getIntent().getStringExtra("sourceChannel"),
                getIntent().getStringExtra("content"),
                getIntent().getStringExtra("startDate"),
                getIntent().getStringExtra("stopDate"),
                "1","10");
    }

    private void initData() {
        request();

        // The empty-state and error-state retry taps both start over from page 1 rather than
        // retrying the last page.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                request();
            }
        });

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                request();
            }
        });

        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Same call as request, but with page + "", which is "1" after the reset above.
                mRepairScheduleListPresenter.showScheduleList(mXrclv,
                        AppConstants.userToken(RepairScheduleListActivity.this),
                        getIntent().getStringExtra("projectId"),
                        getIntent().getStringExtra("orderState"),
                        getIntent().getStringExtra("location"),
                        getIntent().getStringExtra("orderCode"),
                        getIntent().getStringExtra("categoryLevel1"),
                        getIntent().getStringExtra("categoryLevel2"),
                        getIntent().getStringExtra("categoryLevel3"),
                        getIntent().getStringExtra("contactName"),
                        getIntent().getStringExtra("contactMobile"),
                        getIntent().getStringExtra("sourceChannel"),
                        getIntent().getStringExtra("content"),
                        getIntent().getStringExtra("startDate"),
                        getIntent().getStringExtra("stopDate"),
                        page + "","10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call so the new page is requested: from page 1 this asks
                // for "2"; if that fails, failed moves page back to 1 and the next load-more asks
                // for "2" again.
                page++;
                mRepairScheduleListPresenter.loadMoreScheduleList(mXrclv,
                        AppConstants.userToken(RepairScheduleListActivity.this),
                        getIntent().getStringExtra("projectId"),
                        getIntent().getStringExtra("orderState"),
                        getIntent().getStringExtra("location"),
                        getIntent().getStringExtra("orderCode"),
                        getIntent().getStringExtra("categoryLevel1"),
                        getIntent().getStringExtra("categoryLevel2"),
                        getIntent().getStringExtra("categoryLevel3"),
                        getIntent().getStringExtra("contactName"),
                        getIntent().getStringExtra("contactMobile"),
                        getIntent().getStringExtra("sourceChannel"),
                        getIntent().getStringExtra("content"),
                        getIntent().getStringExtra("startDate"),
                        getIntent().getStringExtra("stopDate"),
                        page + "","10");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        if (v == mIvBack){
            finish();
        }
    }

    @Override
    public void start() {
        // The loading view covers the list until success, empty or failed switches the state.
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
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // On page 1, the first load or a refresh, the error replaces the list in the
        // LoadingLayout, whose state click listener retries from page 1.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // The server message is shown before ExitUtil.exit runs, so it appears before leaving.
        ToastUtil.showToast(this,msg);
        ExitUtil.exit(this,this);
    }
}
