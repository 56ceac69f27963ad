/*
 * Shows a paged, pull-to-refresh list of records loaded by ExchangeRecordPresenter, with a back
 * button and a rule button that opens a fixed dialog. The activity owns the page counter. Refresh
 * and both retry buttons reset it to 1 and call the presenter's full load, while load-more
 * increments it and asks for the next page. The presenter answers through the ExchangeRecordView
 * methods, which switch the LoadingLayout between loading, empty, content and error states. failed
 * uses the page counter to tell a failed load-more from a failed first page.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class ExchangeRecordActivity extends BaseActivity implements View.OnClickListener, ExchangeRecordView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_rule)
    TextView mTvRule;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    //当前页
    private int page = 1;
    /**
     * Both page and pageSize are sent as strings built by concatenation, for example page 2
     * becomes "2".
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_exchange_record);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
        // The presenter must exist before initView, because initView issues the first request
        // through it right away.
        mExchangeRecordPresenter = new ExchangeRecordPresenter(this, this);
        initView();
    }

    /**
     * Assigned in onCreate; declaring it below the method is fine because Java field order does
     * not affect use in methods.
     */
    private ExchangeRecordPresenter mExchangeRecordPresenter;


    private void initView() {
        //初始化
        mExchangeRecordPresenter.showIngetraRecordlList(mXrclv, AppConstants.userToken(this), page + "", pageSize + "");
        // This runs right after the first request is queued; its response arrives later through
        // the view callbacks, so the list is already set up.
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, 0, 1, R.color.background));
        //重新获取数据
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view starts over at page 1, which also makes a later
                // failure take the full-screen branch in failed.
                page = 1;
                mExchangeRecordPresenter.showIngetraRecordlList(mXrclv, AppConstants.userToken(ExchangeRecordActivity.this), page + "", pageSize + "");
            }
        });
        //重新获取数据
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's retry works the same way: back to page 1 and a full reload.
                page = 1;
                mExchangeRecordPresenter.showIngetraRecordlList(mXrclv, AppConstants.userToken(ExchangeRecordActivity.this), page + "", pageSize + "");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets the counter so the next load-more asks for page 2.
                page = 1;
                mExchangeRecordPresenter.showIngetraRecordlList(mXrclv, AppConstants.userToken(ExchangeRecordActivity.this), page + "", pageSize + "");
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the request. If that page fails, failed steps it
                // back; for example 2 becomes 3, the request fails, and it returns to 2, so the
                // next pull asks for 3 again.
                page = page + 1;
                mExchangeRecordPresenter.loadMoreIngetraRecordlList(mXrclv, AppConstants.userToken(ExchangeRecordActivity.this), page + "", pageSize + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button only closes the screen; the rule button shows a static dialog and makes
        // no request.
        if (v == mIvBack) {
            finish();
        } else if (v == mTvRule) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("如何领取");
            builder.setMessage("联系项目综合员领取");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void start() {
        // The presenter calls start only for a full refresh, so load-more never shows the loading
        // overlay.
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // Reached when a refresh succeeds with zero records.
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
            // The presenter's load-more error branches do not end the footer's loading state
            // themselves, so it is done here.
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, message);
            return;
        }
        // A first-page failure replaces the list area with the message; the state click listener
        // set in initView retries page 1.
        mLoadingLayout.showState(message);
    }

    @Override
    public void failureToken(String message) {
        // The message is shown before handing off to ExitUtil.exit.
        ToastUtil.showToast(this, message);
        ExitUtil.exit(this, this);
    }
}
