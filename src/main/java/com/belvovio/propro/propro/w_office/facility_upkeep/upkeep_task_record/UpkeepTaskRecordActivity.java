/*
 * Shows a paged list of upkeep records filtered by the four values received as intent extras.
 * initData reads the extras, sets up the list and asks the presenter for page 1 with a page size
 * of 10. Pull-to-refresh, the empty-view click and the state-view click all reload page 1, while
 * load-more increments page and asks for the next one. The presenter reports back through start,
 * empty, success and failed, which switch LoadingLayout between its loading, empty, content and
 * error states. failed also rolls page back when a load-more fails.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/*****************************************
 * 功能描述：设施保养-保养记录
 */
public class UpkeepTaskRecordActivity extends Activity implements UpkeepTaskRecordView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_filtrate)
    TextView mTvFiltrate;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    private UpkeepTaskRecordPresenter mUpkeepTaskRecordPresenter;
    private String mStartDate = "";
    private String mStopDate = "";
    private String mProjectId = "0";
    private String mTaskState = "0";
    /**
     * Current page number, 1-based. It is reset to 1 on every reload and incremented before each
     * load-more request.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upkeep_record);
        ButterKnife.bind(this);

        Eyes.translucentStatusBar(this, false);

        mIvBack.setOnClickListener(this);
        mUpkeepTaskRecordPresenter = new UpkeepTaskRecordPresenter(this, this);
        initData();
    }

    private void initData() {
        // These overwrite the defaults above; getStringExtra returns null for an absent extra.
        // When started from the filter screen, all four are present, with "0" or "" for filters
        // that were not set.
        mStartDate = getIntent().getStringExtra("startDate");
        mStopDate = getIntent().getStringExtra("stopDate");
        mProjectId = getIntent().getStringExtra("projectId");
        mTaskState = getIntent().getStringExtra("taskState");
        mXrclv.verticalLayoutManager().addItemDecoration(
                new MyDecoration(this, 0, 1, R.color.background));//分割线

        // The first load passes "1" directly; page already holds 1 at this point.
        mUpkeepTaskRecordPresenter.showUpkeepRecordList(mXrclv, AppConstants.userToken(this),
                mStartDate, mStopDate, mProjectId, mTaskState, "1", "10");

        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before reloading so that a later load-more continues from page 2.
                page = 1;
                mUpkeepTaskRecordPresenter.showUpkeepRecordList(mXrclv,
                        AppConstants.userToken(UpkeepTaskRecordActivity.this),
                        mStartDate, mStopDate, mProjectId, mTaskState, "1", "10");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mUpkeepTaskRecordPresenter.showUpkeepRecordList(mXrclv,
                        AppConstants.userToken(UpkeepTaskRecordActivity.this),
                        mStartDate, mStopDate, mProjectId, mTaskState, "1", "10");
            }
        });

        //XRecyclerView添加刷新加载更多监听
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mUpkeepTaskRecordPresenter.showUpkeepRecordList(mXrclv, AppConstants.userToken(UpkeepTaskRecordActivity.this),
                        mStartDate, mStopDate, mProjectId, mTaskState, "" + page, "10");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the call, so after the first page a load-more asks for "2"
                // with 10 per page.
                page++;
                mUpkeepTaskRecordPresenter.loadMoreUpkeepRecordList(mXrclv, AppConstants.userToken(UpkeepTaskRecordActivity.this),
                        mStartDate, mStopDate, mProjectId, mTaskState, "" + page, "10");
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
    public void failed(String mess) {
        // For example, if loading page 3 fails, page goes back to 2, so the next load-more asks
        // for 3 again. refreshComplete ends the list's pending indicator without touching the
        // shown state.
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, mess);
            return;
        }
        // A failure on page 1, from the first load or a refresh, replaces the list with the error
        // state showing the message.
        mLoadingLayout.showState(mess);
    }

    @Override
    public void failureToken(String mess) {
        // The token was rejected: shows the message and then hands off to ExitUtil.exit.
        ToastUtil.showToast(this, mess);
        ExitUtil.exit(this, this);
    }
}
