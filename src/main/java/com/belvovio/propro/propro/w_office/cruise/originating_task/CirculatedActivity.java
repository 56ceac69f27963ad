/*
 * Lets the user pick staff to circulate a task to and hands that choice back to the originating
 * task screen. onCreate binds the views, wires the clicks and creates a CirculatedPresenter, whose
 * getStaffList request drives the CirculatedView callbacks: start shows the loading state, then
 * empty, success, failed or failureToken settles it. The same request is sent again from the
 * loading layout's retry and empty taps and from pull-to-refresh. Submitting reads the selection
 * from the adapter that success builds.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.StaffListAdapter;
import com.belvovio.propro.propro.bean.StaffList;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

import me.shihao.library.XRecyclerView;

public class CirculatedActivity extends BaseActivity implements View.OnClickListener, CirculatedView {

    private CirculatedPresenter mCirculatedPresenter;

    /**
     * Null until the first success callback; onClick treats null the same as nothing selected.
     */
    private StaffListAdapter mStaffListAdapter;

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_circulated_submit)
    TextView mTvCirculatedSubmit;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circulated);
        // Must run after setContentView so the bound fields exist before listeners are set on
        // them.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvCirculatedSubmit.setOnClickListener(this);
        mCirculatedPresenter = new CirculatedPresenter(this, this);
        initData();
    }

    private void initData() {
        mCirculatedPresenter.getStaffList(mXrclv, AppConstants.userToken(this));

        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirculatedPresenter.getStaffList(mXrclv, AppConstants.userToken(CirculatedActivity.this));
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCirculatedPresenter.getStaffList(mXrclv, AppConstants.userToken(CirculatedActivity.this));
            }
        });


        // Pull-to-refresh reloads the whole list, while load-more only ever shows the end-of-list
        // message and requests nothing.
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCirculatedPresenter.getStaffList(mXrclv, AppConstants.userToken(CirculatedActivity.this));
            }

            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        } else if (v == mTvCirculatedSubmit) {
            // A null adapter means no list has loaded yet, so both cases get the same prompt to
            // pick recipients first.
            if (mStaffListAdapter == null || mStaffListAdapter.getSelectedItem().isEmpty()) {
                ToastUtil.showToast(this, "请先选择传阅人");
            } else {
                // Passes the selected staff under the key "staffInfo" to the listener registered
                // as "OriginatingTaskActivity" before closing.
                AppConstants.getNotifyListener("OriginatingTaskActivity").getDate("staffInfo", mStaffListAdapter.getSelectedItem());
                finish();
            }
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
    public void success(List<StaffList> list) {
        mLoadingLayout.showContent();
        // Each success builds a new adapter over the new list and replaces the old one, and
        // onClick reads the selection from whichever adapter is current.
        mStaffListAdapter = new StaffListAdapter(this, list);
        mXrclv.verticalLayoutManager().setAdapter(mStaffListAdapter);
        mXrclv.refreshComplete();
    }

    @Override
    public void failed(String message) {
        // Shows the message in the loading layout's state view, whose tap sends the request again.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
