/*
 * Shows a searchable, paged list of cameras for the area name passed in the intent. Each fresh
 * query, whether first load, search submit, search button, pull-to-refresh or a tap on the error
 * or empty state, resets page to 1 and calls showMonitoringList for page "1" with size "15".
 * Scrolling to the end increments page and calls loadMoreMonitoringList. The presenter reports
 * back through start, empty, success, failed and failureToken, which drive the LoadingLayout
 * states, and failed undoes the page increment when a load-more fails.
 */
package com.belvovio.propro.propro.w_loT.monitor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.flyn.Eyes;

import me.shihao.library.XRecyclerView;

/**
 * 云监控列表
 */
public class MonitoringControlActivity extends Activity implements MonitoringControlView,View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rclv)
    XRecyclerView mRclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.sv_search)
    SearchView mSvSearch;
    @Bind(R.id.bt_search)
    TextView mBtSearch;


    private MonitoringControlPresenter mMonitoringControlPresenter;
    /**
     * Index of the last page requested; onLoadMore is the only place that raises it above 1, and
     * failed lowers it again.
     */
    private int page=1;
    /**
     * Replaced in initData by the intent's areaName extra.
     */
    private String mAreaName = "";
    /**
     * Search text, updated on every keystroke by onQueryTextChange, so the search button and retry
     * taps use whatever is typed even if it was never submitted.
     */
    private String mChannelName = "";



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_list);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this,false);
        mIvBack.setOnClickListener(this);
        mBtSearch.setOnClickListener(this);
        mTvTitle.setText("云监控");
        initData();
        initView();
    }

    private void initView(){
        // Reaches the SearchView's inner text field and plate through their support-library ids to
        // restyle them; the cast and calls assume those child views exist.
        TextView textView = (TextView) mSvSearch.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(R.color.title_2));
        textView.setHintTextColor(getResources().getColor(R.color.hint));
        View plate = mSvSearch.findViewById(R.id.search_plate);
        plate.setBackgroundColor(Color.TRANSPARENT);
        mSvSearch.setQueryHint("请输入搜索内容");
        mSvSearch.setIconifiedByDefault(false);
        mSvSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                mChannelName=s;
                page = 1;
                // Passes "1" directly; page has just been reset to 1, so it matches what refresh
                // sends.
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,"1","15");
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mChannelName=s;
                return true;
            }
        });
    }

    private void initData() {
        mAreaName=getIntent().getStringExtra("areaName");
        mMonitoringControlPresenter=new MonitoringControlPresenter(this,this);
        // The first load sends the initial empty channelName together with the intent's area name.
        mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(this),mAreaName,mChannelName,"1","15");
        // Taps on the error state and on the empty state both reload page 1 with the current
        // search text.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,"1","15");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,"1","15");
            }
        });

        mRclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,page+"","15");
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 are shown, this sets page to 3 and requests "3"; if
                // that fails, failed sets it back to 2, so the next scroll asks for page 3 again.
                page++;
                mMonitoringControlPresenter.loadMoreMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,page+"","15");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v==mIvBack){
            // Hides the keyboard before leaving, using the decor view's window token;
            // peekDecorView returns null when the window has no decor yet.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        }else if (v==mBtSearch){
            page = 1;
            mMonitoringControlPresenter.showMonitoringList(mRclv, AppConstants.userToken(MonitoringControlActivity.this),mAreaName,mChannelName,"1","15");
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
    public void failed(String msg) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Ends the list's loading indicator here, since the presenter's load-more failure
            // paths do not call refreshComplete themselves.
            mRclv.refreshComplete();
            ToastUtil.showToast(this, msg);
            return;
        }
        // First-page failures replace the list area with the message, and the state click listener
        // set in initData retries.
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        ToastUtil.showToast(this,msg);
        // Reached after a 403 reply: shows the server's message, then hands the activity to
        // ExitUtil.
        ExitUtil.exit(this,this);
    }
}
