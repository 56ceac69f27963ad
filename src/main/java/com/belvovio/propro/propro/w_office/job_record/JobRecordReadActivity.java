/*
 * Shows one category of work logs, chosen by the "type" extra, in a pull-to-refresh list and
 * passes the presenter's state callbacks on to a loading layout. onCreate binds views, registers a
 * refresh broadcast receiver, creates the presenter and requests page 1. Pull-down, the state and
 * empty retry clicks and the broadcast all reset page to 1 and reload. Loading more raises page
 * before asking for the next page, and a failed load-more steps it back.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class JobRecordReadActivity extends Activity implements View.OnClickListener, JobRecordReadView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.rclv_job_record_read)
    XRecyclerView mRclvJobRecordRead;
    @Bind(R.id.tv_record_read_title)
    TextView mTvRecordReadTitle;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    //页码
    private int page = 1;
    private JobRecordReadPresenter mJobRecordReadPresenter;
    /**
     * Reloads page 1 whenever an "action.refreshList" broadcast arrives while this activity is
     * registered.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshList")) {
                page = 1;
                mJobRecordReadPresenter.ShowJobRecordList(mRclvJobRecordRead, getIntent().getStringExtra("type"), AppConstants.userId(JobRecordReadActivity.this), "1");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_record_read);
        ButterKnife.bind(this);
        mRclvJobRecordRead.verticalLayoutManager()
                .addItemDecoration(new MyDecoration(this, 0, 1, R.color.colorAccent));
        mIvBack.setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshList");
        // Paired with unregisterReceiver in onDestroy, so the receiver does not outlive the
        // activity.
        registerReceiver(mRefreshBroadcastReceiver, filter);


        String type = getIntent().getStringExtra("type");
        // The activity is passed as view, context and activity alike.
        mJobRecordReadPresenter = new JobRecordReadPresenter(this, this, this);
        mJobRecordReadPresenter.ShowJobRecordList(mRclvJobRecordRead, type, AppConstants.userId(this), "1");


        // Only types 1 to 4 set a title; any other value leaves the layout's own text.
        if (type.equals("1")) {
            mTvRecordReadTitle.setText("待我批阅");
        } else if (type.equals("2")) {
            mTvRecordReadTitle.setText("抄送我的");
        } else if (type.equals("3")) {
            mTvRecordReadTitle.setText("我的日志");
        } else if (type.equals("4")) {
            mTvRecordReadTitle.setText("已批阅");
        }
        // Tapping the error state reloads from page 1, the same as the broadcast does.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mJobRecordReadPresenter.ShowJobRecordList(mRclvJobRecordRead, getIntent().getStringExtra("type"), AppConstants.userId(JobRecordReadActivity.this), "1");
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mJobRecordReadPresenter.ShowJobRecordList(mRclvJobRecordRead, getIntent().getStringExtra("type"), AppConstants.userId(JobRecordReadActivity.this), "1");
            }
        });
        mRclvJobRecordRead.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page was just set to 1, so this sends "1" like the other reload paths.
                mJobRecordReadPresenter.ShowJobRecordList(mRclvJobRecordRead, getIntent().getStringExtra("type"), AppConstants.userId(JobRecordReadActivity.this), page + "");
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so the URL asks for the next page. For example, with
                // pages 1 and 2 shown, page becomes 3; if that request fails,
                // ShowJobRecordListFailed steps it back to 2, so the next load-more asks for 3
                // again.
                page++;
                mJobRecordReadPresenter.LoadMoreJobRecordList(mRclvJobRecordRead, getIntent().getStringExtra("type"), AppConstants.userId(JobRecordReadActivity.this), page + "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            this.finish();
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
    public void ShowJobRecordListSuccess() {
        // Reached only after a page-1 load returns at least one row.
        mLoadingLayout.showContent();
    }

    @Override
    public void ShowJobRecordListFailed(String failMessage) {
        if (page > 1) {//加载更多失败：保留已加载的列表，下次重新请求这一页
            page--;
            // Needed here because the presenter's load-more failure paths do not end the footer's
            // loading themselves.
            mRclvJobRecordRead.refreshComplete();
            ToastUtil.showToast(this, failMessage);
            return;
        }
        // With page at 1, the failure replaces the list with the loading layout's error state, and
        // its click listener reloads.
        mLoadingLayout.showState(failMessage);
    }
}
