/*
 * Shows the menu for one date and meal type as a list and keeps a per-dish quantity list in step
 * with it. onActivityCreated reads both values from the arguments, creates the presenter and
 * starts the load. The presenter then calls start, empty, success, failed or failureToken. On
 * success a count list, matched to the menu by index, is built and pushed with the menu to the
 * listener registered as "OrderFoodBookActivity". That listener can later clear or overwrite the
 * counts through getDate.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.leader.adapter.OrderFoodListMenuAdapter;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.shihao.library.XRecyclerView;

public class OrderFoodBookFraListFragment extends Fragment implements OrderFoodBookFraListView, IDNotifyListener {
    @Bind(R.id.xrclv)
    XRecyclerView mXrclv;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Empty until onActivityCreated copies them from the arguments; every reload reuses these two
     * values.
     */
    private String mDateStr = "";
    private String mMealType = "";
    private OrderFoodBookFraListPresenter mOrderFoodBookFraListPresenter;
    private OrderFoodListMenuAdapter mOrderFoodListMenuAdapter;
    private List<OrderFoodMenuList> mOrderFoodMenuLists;
    /**
     * Quantity chosen for each dish, at the same index as in mOrderFoodMenuLists; rebuilt as all
     * zeros on each successful load.
     */
    private List<Integer> mFoodCounts;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xrclv, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mOrderFoodBookFraListPresenter = new OrderFoodBookFraListPresenter(getContext(), this);
        // Registers under this key so the activity can send cart events to this fragment through
        // getDate.
        AppConstants.setNotifyListener("OrderFoodBookFraListFragment", this);
        Log.e("dateStr---2", getArguments().getString("dateStr") + "// " + getArguments().getString("mealType"));
        // Both values come from the fragment arguments and are passed unchanged to the presenter
        // as query parameters.
        mDateStr = getArguments().getString("dateStr");
        mMealType = getArguments().getString("mealType");
        initData();
    }

    private void initData() {
        mOrderFoodBookFraListPresenter.showOrderFoodMenuList(AppConstants.userToken_Community(getContext()),
                mDateStr, mMealType);
        // Tapping the error state, tapping the empty state and pulling to refresh all repeat the
        // same request with the stored date and meal type.
        mLoadingLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderFoodBookFraListPresenter.showOrderFoodMenuList(AppConstants.userToken_Community(getContext()),
                        mDateStr, mMealType);
            }
        });
        mLoadingLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrderFoodBookFraListPresenter.showOrderFoodMenuList(AppConstants.userToken_Community(getContext()),
                        mDateStr, mMealType);
            }
        });
        mXrclv.setOnRefreshListener(new XRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mOrderFoodBookFraListPresenter.showOrderFoodMenuList(AppConstants.userToken_Community(getContext()),
                        mDateStr, mMealType);
            }

            // The whole menu arrives in one response, so load-more never fetches anything and only
            // shows the end-of-list footer.
            @Override
            public void onLoadMore() {
                mXrclv.loadMoreNoData("已经到底啦");
            }
        });
    }

    @Override
    public void start() {
        mLoadingLayout.showLoading();
    }

    @Override
    public void empty() {
        // The layout field is null once the view is unbound, so callbacks that arrive after
        // onDestroyView are dropped.
        if (mLoadingLayout == null) return;
        mLoadingLayout.showEmpty("暂无菜单信息");
    }

    @Override
    public void success(final List<OrderFoodMenuList> mOrderFoodMenuLists) {
        if (mLoadingLayout == null) return;
        this.mOrderFoodMenuLists=mOrderFoodMenuLists;
        // The activity gets the fresh menu first and then the zeroed counts under "figureUp"; the
        // counts list it receives is the same instance this fragment changes later.
        AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("orderFoodMenuLists", mOrderFoodMenuLists);
        mLoadingLayout.showContent();
        mOrderFoodListMenuAdapter = new OrderFoodListMenuAdapter(getContext(), mOrderFoodMenuLists);
        mXrclv.verticalLayoutManager().setAdapter(mOrderFoodListMenuAdapter);
        mXrclv.refreshComplete();
        // One zero per dish, so a three-dish menu gives [0, 0, 0]; a reload therefore drops any
        // quantities chosen before it.
        mFoodCounts = new ArrayList<>();
        for (int i = 0; i < mOrderFoodMenuLists.size(); i++) {
            mFoodCounts.add(0);
        }
        AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
        // Both buttons change the count at the tapped position by one, redraw the adapter with the
        // whole list and publish it again under "figureUp".
        mOrderFoodListMenuAdapter.setOnItemSubtractionClickListener(new OrderFoodListMenuAdapter.OnItemSubtractionClickListener() {
            @Override
            public void onItemClick(int position) {
                mFoodCounts.set(position, mFoodCounts.get(position) - 1);
                mOrderFoodListMenuAdapter.refresh(mFoodCounts);
                AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
            }
        });
        mOrderFoodListMenuAdapter.setOnItemAddClickListener(new OrderFoodListMenuAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int position) {
                mFoodCounts.set(position, mFoodCounts.get(position) + 1);
                mOrderFoodListMenuAdapter.refresh(mFoodCounts);
                AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
            }
        });
    }

    @Override
    public void failed(String msg) {
        if (mLoadingLayout == null) return;
        mLoadingLayout.showState(msg);
    }

    @Override
    public void failureToken(String msg) {
        // A "403" reply ends here: the message is shown and ExitUtil.exit is called with the
        // context and activity.
        ToastUtil.showToast(getContext(), msg);
        ExitUtil.exit(getContext(), getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void getDate(String key, Object value) {
        // Keys sent by the activity: clearing the cart and a finished order both set every count
        // to zero, while a cart operation rebuilds the counts from the cart contents.
        if (key.equals("shopingCarClear")) {//购物车清空
            for (int i = 0; i < mFoodCounts.size(); i++) {
                mFoodCounts.set(i, 0);
                mOrderFoodListMenuAdapter.refresh(mFoodCounts);
                AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
            }
        } else if (key.equals("shopingOperate")) {//购物车操作返回信息
            // The value is an Object[] holding the cart's dishes and their quantities, with each
            // quantity at the same index as its dish.
            Object[] objects = (Object[]) value;
            List<OrderFoodMenuList> mOrderFoodMenuLists1 = (List<OrderFoodMenuList>) objects[0];
            List<Integer> shopingCarListCounts = (List<Integer>) objects[1];
            // Counts are zeroed first so that dishes no longer in the cart show zero.
            for (int i = 0; i < mOrderFoodMenuLists.size(); i++) {
                mFoodCounts.set(i, 0);
            }
            // Each cart entry is matched to the menu by id; for example, menu ids [7, 9, 12] with
            // cart ids [12, 7] and quantities [2, 1] give counts [1, 0, 2]. Cart entries that are
            // not on this menu are skipped.
            for (int i = 0; i < mOrderFoodMenuLists1.size(); i++) {
                for (int j = 0; j < mOrderFoodMenuLists.size(); j++) {
                    if (mOrderFoodMenuLists1.get(i).getId() == mOrderFoodMenuLists.get(j).getId()) {
                        mFoodCounts.set(j, shopingCarListCounts.get(i));
                    }
                }
            }
            mOrderFoodListMenuAdapter.refresh(mFoodCounts);
            AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
        } else if (key.equals("submitRefresh")) {//订餐后刷新
            for (int i = 0; i < mFoodCounts.size(); i++) {
                mFoodCounts.set(i, 0);
                mOrderFoodListMenuAdapter.refresh(mFoodCounts);
                AppConstants.getNotifyListener("OrderFoodBookActivity").getDate("figureUp", mFoodCounts);
            }
        }
    }

}
