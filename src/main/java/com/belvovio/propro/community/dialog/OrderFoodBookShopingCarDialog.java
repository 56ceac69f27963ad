/*
 * Shopping-cart popup for the food-ordering screen. It holds two parallel lists, menu items and
 * their counts at the same index, and shows them through OrderFoodBookShopingCarPopAdapter. Plus
 * and minus taps change a count, remove an item when its count reaches zero, refresh the adapter
 * and push both lists to the listener registered under "OrderFoodBookFraListFragment" with key
 * "shopingOperate". The clear button dismisses and sends "shopingCarClear"; the outside area only
 * dismisses. onCreate must set the content view before ButterKnife binds the fields.
 */
package com.belvovio.propro.community.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.leader.adapter.OrderFoodBookShopingCarPopAdapter;
import com.belvovio.propro.leader.adapter.OrderFoodListMenuAdapter;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class OrderFoodBookShopingCarDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.tv_clear)
    TextView mTvClear;
    @Bind(R.id.rclv_order_food_shoping_car)
    RecyclerView mRclvOrderFoodShopingCar;
    @Bind(R.id.rlay_other)
    RelativeLayout mRlayOther;

    private List<OrderFoodMenuList> mOrderFoodMenuLists = new ArrayList<>();
    private List<Integer> mFoodCount = new ArrayList<>();

    private Context context;
    private Activity activity;

    /**
     * Stores the caller's list references rather than copies, so the items and counts stay tied to
     * the caller's lists.
     */
    public OrderFoodBookShopingCarDialog(@NonNull Context context, Activity activity,
                                         List<OrderFoodMenuList> orderFoodMenuLists, List<Integer> foodCount) {
        super(context, R.style.OrderFoodDialog);
        this.context = context;
        this.activity = activity;
        if (!mOrderFoodMenuLists.isEmpty()) {
            mOrderFoodMenuLists.clear();
        }
        if (!mFoodCount.isEmpty()) {
            mFoodCount.clear();
        }
        mOrderFoodMenuLists = orderFoodMenuLists;
        mFoodCount = foodCount;
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBar() {
        // Only runs on API 23 (M) and above, and works on the host activity's status bar, not on
        // the dialog window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 修改了状态栏的颜色
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(activity);
            } else {
                StatusBarUtil.setStatusBarColor(activity, getStatusBarColor());
            }
            // 修改了状态栏的字体色
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(activity, true, isUseFullScreenMode());
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the hooks below unchanged, this sets the status bar colour to R.color.bg_withe and
        // turns on dark status bar text, with full-screen mode off.
        setStatusBar();
        setContentView(R.layout.dialog_order_food_shoping_car);

        // Binding must come after setContentView; before it the required ids are not in the
        // dialog's view tree and the binder fails.
        ButterKnife.bind(this);

        mTvClear.setOnClickListener(this);
        mRlayOther.setOnClickListener(this);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvOrderFoodShopingCar.setLayoutManager(mLinearLayoutManager);
        final OrderFoodBookShopingCarPopAdapter mOrderFoodBookShopingCarPopAdapter =
                new OrderFoodBookShopingCarPopAdapter(context, mOrderFoodMenuLists, mFoodCount);
        mRclvOrderFoodShopingCar.setAdapter(mOrderFoodBookShopingCarPopAdapter);

        // The click handlers below edit the lists returned by the adapter and pass them back
        // through refresh, keeping the adapter's data and the notified lists the same.
        final List<OrderFoodMenuList> orderFoodMenuLists = mOrderFoodBookShopingCarPopAdapter.orderFoodMenuLists();
        final List<Integer> foodCount = mOrderFoodBookShopingCarPopAdapter.foodCounts();

        mOrderFoodBookShopingCarPopAdapter.setOnItemSubtractionClickListener(new OrderFoodListMenuAdapter
                .OnItemSubtractionClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the count would drop to zero, the item and its count are removed at the
                // same index, so the two lists stay aligned. For example, counts [2, 1] with minus
                // on position 1 become [2] and the matching menu item goes too. The dialog
                // dismisses once the cart is empty, yet the listener is still notified with the
                // empty lists.
                if ((foodCount.get(position) - 1) == 0) {
                    foodCount.remove(position);
                    orderFoodMenuLists.remove(position);
                    mOrderFoodBookShopingCarPopAdapter.refresh(orderFoodMenuLists, foodCount);
                    if (orderFoodMenuLists.isEmpty()) {
                        dismiss();
                    }
                    Object[] date = {orderFoodMenuLists, foodCount};
                    AppConstants.getNotifyListener("OrderFoodBookFraListFragment").getDate("shopingOperate", date);
                } else {
                    // Otherwise the count just drops by one; for example 3 becomes 2, and the item
                    // stays.
                    foodCount.set(position, (foodCount.get(position) - 1));
                    mOrderFoodBookShopingCarPopAdapter.refresh(orderFoodMenuLists, foodCount);

                    Object[] date = {orderFoodMenuLists, foodCount};
                    AppConstants.getNotifyListener("OrderFoodBookFraListFragment").getDate("shopingOperate", date);

                }
            }
        });
        mOrderFoodBookShopingCarPopAdapter.setOnItemAddClickListener(new OrderFoodListMenuAdapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int position) {
                // Adding has no upper limit; the count at that position simply grows by one and
                // the new lists are sent on.
                foodCount.set(position, (foodCount.get(position) + 1));
                mOrderFoodBookShopingCarPopAdapter.refresh(orderFoodMenuLists, foodCount);
                Object[] date = {orderFoodMenuLists, foodCount};
                AppConstants.getNotifyListener("OrderFoodBookFraListFragment").getDate("shopingOperate", date);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The dialog does not empty its own lists here; it only dismisses and sends
        // "shopingCarClear" with no data, leaving the clearing to the receiving listener.
        if (v == mTvClear) {
            dismiss();
            AppConstants.getNotifyListener("OrderFoodBookFraListFragment").getDate("shopingCarClear", null);

        } else if (v == mRlayOther) {
            dismiss();
        }
    }

    /**
     * 沉浸式状态栏
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

}
