/*
 * Shows a list of id/name entries loaded by WorkOrderWaitAppointPresenter and acts as that
 * presenter's view. onCreate binds the views and builds the presenter and a progress dialog, then
 * initData starts the load and hooks retry and pull-to-refresh to reload it. After a load, tapping
 * a row does one of two things, chosen by the intent's "type" extra: it posts an assignment
 * request, or it hands the row back to another screen. The result callbacks close the dialog,
 * notify the screen that opened this one and finish.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.WorkOrderWaitAppointAdapter;
import com.belvovio.propro.propro.dialog.RequestLoadingDialog;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class WorkOrderWaitAppointActivity extends BaseActivity implements View.OnClickListener, WorkOrderWaitAppointView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private WorkOrderWaitAppointPresenter mWorkOrderWaitAppointPresenter;
    private RequestLoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order_wait_appoint);
        // Must run after setContentView and before any bound field is used below.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        // The activity is passed both as the Context and as the callback view.
        mWorkOrderWaitAppointPresenter = new WorkOrderWaitAppointPresenter(this, this);
        dialog = new RequestLoadingDialog(this);
        initData();

    }

    private void initData() {
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.line));
        mWorkOrderWaitAppointPresenter.showAppointList(mXrclv, AppConstants.userToken(this));
        // The empty view and the error view both reload the whole list with the same call that
        // pull-to-refresh makes.
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorkOrderWaitAppointPresenter.showAppointList(mXrclv, AppConstants.userToken(WorkOrderWaitAppointActivity.this));
            }
        });
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWorkOrderWaitAppointPresenter.showAppointList(mXrclv, AppConstants.userToken(WorkOrderWaitAppointActivity.this));

            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWorkOrderWaitAppointPresenter.showAppointList(mXrclv, AppConstants.userToken(WorkOrderWaitAppointActivity.this));
            }

            @Override
            public void onLoadMore() {
                // The whole list comes from one request with no paging, so load-more only shows a
                // fixed end-of-list message.
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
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
    public void success(WorkOrderWaitAppointAdapter workOrderWaitAppointAdapter) {
        mLoadingLayout.showContent();
        // The presenter builds a new adapter on every successful load, so the item listener must
        // be attached again here each time.
        workOrderWaitAppointAdapter.setOnItemClickListener(new WorkOrderWaitAppointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, String[] data) {
                Log.e("dsadasdsa", data[1] + getIntent().getStringExtra("type"));
                // The taskPool, workOrder and workFollow types each post an assignment with
                // data[0] as the staff id, and the dialog stays up until a reply arrives. The
                // distribute type sends the row to the listener registered as DistributeActivity
                // and closes without a request.
                if (getIntent().getStringExtra("type").equals("taskPool")) {
                    dialog.show();
                    // This path sends the "ids" extra, while the workOrder/workFollow branch sends
                    // the "id" extra.
                    mWorkOrderWaitAppointPresenter.taskGetSubmit(AppConstants.userToken(WorkOrderWaitAppointActivity.this), data[0], getIntent().getStringExtra("ids"));
                } else if (getIntent().getStringExtra("type").equals("workOrder") || getIntent().getStringExtra("type").equals("workFollow")) {
                    dialog.show();
                    mWorkOrderWaitAppointPresenter.appointSubmit(AppConstants.userToken(WorkOrderWaitAppointActivity.this), data[0], getIntent().getStringExtra("id"));
                } else if (getIntent().getStringExtra("type").equals("distribute")) {
                    Log.e("dsadasdsa", data[1]);
                    AppConstants.getNotifyListener("DistributeActivity").getDate("success", data);
                    finish();
                }
            }
        });
    }

    @Override
    public void failed(String error) {
        // The state view's click listener, set in initData, reloads the list.
        mLoadingLayout.showState(error);
    }

    @Override
    public void appointSuccess() {
        dialog.dismiss();
        // Picks which registered screen to tell, using the same type extra. For example, workOrder
        // notifies WorkOrderWaitingListFragment, whose getDate resets to page 1 and refetches.
        if (getIntent().getStringExtra("type").equals("workOrder")) {
            AppConstants.getNotifyListener("WorkOrderWaitingListFragment").getDate("success", null);
        } else if (getIntent().getStringExtra("type").equals("taskPool")) {
            AppConstants.getNotifyListener("TaskPoolActivity").getDate("success", null);
        } else if (getIntent().getStringExtra("type").equals("workFollow")) {
            // The WorkFollowActivity listener is called only when one is registered.
            if (AppConstants.getNotifyListener("WorkFollowActivity") != null)
                AppConstants.getNotifyListener("WorkFollowActivity").getDate("success", null);
        }

        finish();
    }

    @Override
    public void appointFailed(String error) {
        dialog.dismiss();
        // The screen stays open so that another row can be tried.
        ToastUtil.showToast(this, error);

    }

    @Override
    public void failureToken(String message) {
        // Can also be reached from a list load, when the dialog is not showing. Either way the
        // dialog is closed before ExitUtil.exit.
        dialog.dismiss();
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
