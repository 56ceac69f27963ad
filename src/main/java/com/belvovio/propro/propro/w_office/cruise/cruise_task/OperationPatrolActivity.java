/*
 * Shows the operation patrol items for one task, loads them through OperationPatrolPresenter and
 * sends the filled-in results on. The task title, id and object code come from the launching
 * intent. The same showPatrolList call runs on create, on pull-to-refresh and when the empty or
 * failure state is tapped. The OperationPatrolView callbacks here switch the LoadingLayout state
 * and install a new adapter for each list. Submitting checks that every result is filled in,
 * serializes the results with Gson and passes the JSON on before the screen closes.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.propro.adapter.OperationPatrolAdapter;
import com.belvovio.propro.propro.bean.MyUpkeepTaskValueArray;
import com.belvovio.propro.propro.bean.OperationPatrolResult;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

import me.shihao.library.XRecyclerView;

public class OperationPatrolActivity extends BaseActivity
        implements View.OnClickListener, OperationPatrolView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @Bind(R.id.bt_submit)
    Button mBtSubmit;
    private OperationPatrolPresenter mOperationPatrolPresenter;
    /**
     * Set only in show(), so tapping submit does nothing until a list has arrived.
     */
    private OperationPatrolAdapter mOperationPatrolAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_patrol);
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtSubmit.setOnClickListener(this);

        mTvTitle.setText(getIntent().getStringExtra("taskTitle"));
        mXrclv.verticalLayoutManager().addItemDecoration(
                new MyDecoration(this,
                        0, 20, R.color.line));

        mOperationPatrolPresenter = new OperationPatrolPresenter(this, this);

        // Initial load; the intent extras are read again on each call rather than stored.
        mOperationPatrolPresenter.showPatrolList(
                AppConstants.userToken(this),
                getIntent().getStringExtra("taskId"),
                getIntent().getStringExtra("objectCode"));
        //重新拉取数据  失败了
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperationPatrolPresenter.showPatrolList(
                        AppConstants.userToken(OperationPatrolActivity.this),
                        getIntent().getStringExtra("taskId"),
                        getIntent().getStringExtra("objectCode"));
            }
        });
        //重新拉取数据  失败了
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOperationPatrolPresenter.showPatrolList(
                        AppConstants.userToken(OperationPatrolActivity.this),
                        getIntent().getStringExtra("taskId"),
                        getIntent().getStringExtra("objectCode"));
            }
        });

        //刷新加载
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOperationPatrolPresenter.showPatrolList(
                        AppConstants.userToken(OperationPatrolActivity.this),
                        getIntent().getStringExtra("taskId"),
                        getIntent().getStringExtra("objectCode"));
            }

            @Override
            public void onLoadMore() {
                //不允许上拉加载
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack)
            finish();
        else if (v == mBtSubmit && mOperationPatrolAdapter != null) {
            // Results are read from the current adapter. The first item with an empty result value
            // stops submission with a toast, so nothing is sent for a partly filled form. For
            // example, with three items and the second one blank, the toast appears and the screen
            // stays open.
            List<MyUpkeepTaskValueArray> lm = mOperationPatrolAdapter.resultValueArray();
            for (int i = 0; i < lm.size(); i++) {
                if (lm.get(i).getResult_value().equals("")) {
                    ToastUtil.showToast(this, "操作结果填写完整");
                    return;
                }
            }
            // The whole list is serialized into a JSON array and delivered under the event name
            // operationSuccess to the listener registered as TaskDisposeActivity; only then does
            // this screen close.
            Gson gson = new Gson();
            String json = gson.toJson(lm);

            AppConstants.getNotifyListener("TaskDisposeActivity").getDate("operationSuccess", json);

            finish();

        }

    }

    //巡检列表开始加载
    @Override
    public void start() {
        // Called when a load begins, so the user sees the loading view while the request runs.
        mLoadingLayout.showLoading();
    }

    //巡检列表为空
    @Override
    public void empty() {
        mLoadingLayout.showEmpty();
    }

    //巡检列表加载完成
    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    //巡检列表数据
    @Override
    public void show(List<OperationPatrolResult> list) {
        // A new adapter replaces the old one on every load, so submit always reads results from
        // the latest list.
        mOperationPatrolAdapter = new OperationPatrolAdapter(this, list);
        mXrclv.verticalLayoutManager().setAdapter(mOperationPatrolAdapter);
        mXrclv.refreshComplete();
    }

    //巡检列表加载失败
    @Override
    public void failed(String str) {
        // Stops the refresh indicator and shows the message as the failure state; tapping that
        // state reloads the list.
        mXrclv.refreshComplete();
        mLoadingLayout.showState(str);
    }

    @Override
    public void failureToken(String message) {
        //token过期
        ToastUtil.showToast(this, message);
        // The server's message is shown before ExitUtil.exit is called.
        ExitUtil.exit(this, this);
    }
}
