/*
 * Lists the user's past food orders, ten at a time. The presenter receives the list view and the
 * token and drives the loading layout through start, empty, success and failed, while this
 * activity tracks only the page number. A pull to refresh, a retry tap on the empty or error
 * state, and a "refresh" notification each reload page 1 with showVoteList. Scrolling to the end
 * asks loadMoreVoteList for the next page.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.MyDecoration;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import me.shihao.library.XRecyclerView;

public class OrderFoodHistoryActivity extends BaseActivity implements View.OnClickListener, OrderFoodHistoryView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;


    private OrderFoodHistoryPresenter mOrderFoodHistoryPresenter;
    /**
     * Number of the last page requested, starting at 1. failed rolls it back when a later page
     * fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_food_history);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // Registers this activity under this key, so a notification delivered to getDate can
        // reload the list.
        AppConstants.setNotifyListener("OrderFoodHistoryActivity",this);
        mOrderFoodHistoryPresenter = new OrderFoodHistoryPresenter(this,this);
        // 添加分割线
        mXrclv.verticalLayoutManager().addItemDecoration(new MyDecoration(this, LinearLayoutManager.HORIZONTAL, 1, R.color.background));
        initData();
    }

    private void initData() {
        // The first load passes "1" directly, which matches the initial value of page.
        mOrderFoodHistoryPresenter.showVoteList(mXrclv,AppConstants.userToken_Community(this),"1","10");
        //空数据处理
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reload resets page to 1, so the next onLoadMore requests page 2.
                page = 1;
                mOrderFoodHistoryPresenter.showVoteList(mXrclv,AppConstants.userToken_Community(OrderFoodHistoryActivity.this),"1","10");
            }
        });
        //加载错误处理
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                mOrderFoodHistoryPresenter.showVoteList(mXrclv,AppConstants.userToken_Community(OrderFoodHistoryActivity.this),"1","10");
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mOrderFoodHistoryPresenter.showVoteList(mXrclv, AppConstants.userToken_Community(OrderFoodHistoryActivity.this),""+page,"10");
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request goes out, and failed decrements it again
                // if the request fails.
                page++;
                //加载下一页
                mOrderFoodHistoryPresenter.loadMoreVoteList(mXrclv, AppConstants.userToken_Community(OrderFoodHistoryActivity.this),""+page,"10");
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
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        mLoadingLayout.showEmpty("暂无订单信息");
    }

    @Override
    public void success() {
        mLoadingLayout.showContent();
    }

    @Override
    public void failed(String data) {
        // For example, a failed request for page 3 sets page back to 2, so the next scroll asks
        // for page 3 again.
        if (page > 1) {//加载更多失败：保留已加载的订单，下次重新请求这一页
            page--;
            mXrclv.refreshComplete();
            ToastUtil.showToast(this, data);
            return;
        }
        // On page 1 there are no loaded orders to keep, so the loading layout shows its error
        // state with the message, and tapping it retries page 1.
        mLoadingLayout.showState(data);
    }

    @Override
    public void failureToken(String data) {
        ToastUtil.showToast(this,data);
        ExitUtil.exit(this,this);
    }

    @Override
    public void getDate(String type, Object data) {
        // Only the "refresh" type is handled; any other type is ignored.
        if (type.equals("refresh")){
            page = 1;
            mOrderFoodHistoryPresenter.showVoteList(mXrclv,AppConstants.userToken_Community(OrderFoodHistoryActivity.this),""+page,"10");
        }
    }
}
