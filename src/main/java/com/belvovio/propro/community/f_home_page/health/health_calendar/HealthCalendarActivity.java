/*
 * Screen that lists health calendar entries page by page. It binds views with ButterKnife, creates
 * a HealthCalendarPresenter and asks it for page 1. Pull-to-refresh and retry taps reload page 1,
 * and load-more requests the next page. The presenter's callbacks are turned into loading, empty,
 * content or error states of a LoadingLayout. The page field is the only paging state, and it is
 * kept in step with the presenter's failures.
 */
package com.belvovio.propro.community.f_home_page.health.health_calendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class HealthCalendarActivity extends BaseActivity implements HealthCalendarView, View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv_health_calendar)
    XRecyclerView mXrclvHealthCalendar;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private HealthCalendarPresenter mHealthCalendarPresenter;
    /**
     * Last page requested. It is 1 after any reload, raised by each load more, and lowered again
     * when that load fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_calendar_list);
        // Must run after setContentView and before any bound field is used, because the fields
        // stay null until then.
        ButterKnife.bind(this);
        mXrclvHealthCalendar.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mIvBack.setOnClickListener(this);
        mHealthCalendarPresenter = new HealthCalendarPresenter(this, this);
        mHealthCalendarPresenter.ShowCalendarList(mXrclvHealthCalendar, "1");
        //重新加载
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the empty view and the error view retry from page 1. Resetting page here
                // means the next load more asks for page 2.
                page = 1;
                mHealthCalendarPresenter.ShowCalendarList(mXrclvHealthCalendar, "1");
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mHealthCalendarPresenter.ShowCalendarList(mXrclvHealthCalendar, "1");
            }
        });
        mXrclvHealthCalendar.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mHealthCalendarPresenter.ShowCalendarList(mXrclvHealthCalendar, page + "");
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the number sent is the next unseen page. For
                // example, after a reload page goes from 1 to 2 and "2" is requested.
                page = page + 1;
                mHealthCalendarPresenter.LoadMoreCalendarList(mXrclvHealthCalendar, page + "");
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
    public void start() {   //加载数据
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {   //暂无数据
        mLoadingLayout.showEmpty();
    }
    @Override
    public void ShowCalendarListSuccess() {
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowCalendarListFailed(String message) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // The presenter's load-more failure paths do not end the footer animation, so it is
            // ended here. Example: loading page 3 fails, page drops back to 2, and the next load
            // more asks for page 3 again.
            mXrclvHealthCalendar.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // Only first-page failures replace the list with the error state, whose tap handler
        // reloads page 1.
        mLoadingLayout.showState(message);
    }

}
