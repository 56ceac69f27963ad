/*
 * Lets the user book meals by date and meal type, and keeps a running cart total. onCreate
 * registers the activity as a notify listener and asks the presenter for the date list.
 * dateSuccess fills the date column, selects the first date and breakfast, and loads a list
 * fragment into fra_list with the arguments dateStr and mealType. Each date click and meal-tab
 * click replaces that fragment, using the current mDateStr and mMealType. getDate receives the
 * menu list and the per-item counts, and recomputes mFigureUp and mCount. mCount gates both the
 * cart dialog and submission to SubmitOrderActivity.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.community.dialog.OrderFoodBookShopingCarDialog;
import com.belvovio.propro.leader.adapter.OrderFoodListDateAdapter;
import com.belvovio.propro.leader.l_service.order_food.SubmitOrderActivity;
import com.belvovio.propro.leader.l_service.order_food.food_history.OrderFoodHistoryActivity;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFoodBookActivity extends FragmentActivity implements View.OnClickListener, OrderFoodBookView, IDNotifyListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_book_list)
    TextView mTvBookList;//预定记录
    @Bind(R.id.rclv_date)
    RecyclerView mRclvDate;//日期显示
    @Bind(R.id.tv_food_breakfast)
    TextView mTvFoodBreakfast;//早
    @Bind(R.id.v_food_breakfast)
    View mVFoodBreakfast;
    @Bind(R.id.tv_food_lunch)
    TextView mTvFoodLunch;//中
    @Bind(R.id.v_food_lunch)
    View mVFoodLunch;
    @Bind(R.id.tv_food_dinner)
    TextView mTvFoodDinner;//晚
    @Bind(R.id.v_food_dinner)
    View mVFoodDinner;
    @Bind(R.id.iv_food_shoping_car)
    ImageView mIvFoodShopingCar;//购物车
    @Bind(R.id.tv_food_sum_rmb)
    TextView mTvFoodSumRmb;//合计￥
    @Bind(R.id.tv_food_sum)
    TextView mTvFoodSum;//合计 value
    @Bind(R.id.tv_food_submit)
    TextView mTvFoodSubmit;//提交
    @Bind(R.id.tv_food_shoping_car_count)
    TextView mTvFoodShopingCarCount;//购物车中食物数量
    @Bind(R.id.llay_order_food)
    LinearLayout mLlayOrderFood;//底部layout
    @Bind(R.id.rlay_bg)
    RelativeLayout mRlayBg;
    @Bind(R.id.fra_list)
    FrameLayout fraList;
    /**
     * Only the meal-tab branches of onClick commit mFragmentTransaction. The date clicks and
     * dateSuccess begin their own local transactions.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private OrderFoodBookPresenter mOrderFoodBookPresenter;
    /**
     * Holds one selection flag per date item. It is filled in dateSuccess and passed to the
     * adapter whenever the selection changes.
     */
    private List<Boolean> isClicks = new ArrayList<>();//日期RecyclerView点击集合

    /**
     * Only checkCategory changes this value. It is sent as "mealType" to each fragment and to the
     * submit screen.
     */
    private String mMealType = "1";//判断当前餐次,默认早餐，1，2，3，晚餐
    private String mDateStr = "";//定位点击日期
    private String mWeekStr = "";//定位点击日期对应的星期
    /**
     * The cart total as a double. getDate computes it with BigDecimal and then converts it.
     */
    private double mFigureUp = 0;
    /**
     * The total item count across all dishes. While it is zero, the cart and the submit button do
     * nothing.
     */
    private int mCount = 0;//点击数
    /**
     * Parallel to mFoodCount by index: entry i of mFoodCount is the quantity of dish i in this
     * list.
     */
    private List<OrderFoodMenuList> mOrderFoodMenuLists;//传值给你二级列表，并接收
    private List<Integer> mFoodCount;//传值接收每单个食物的点击数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_order_food_book);
        ButterKnife.bind(this);
        // The listener is registered under the key "OrderFoodBookActivity" before any data is
        // requested, so getDate can receive data from the start.
        AppConstants.setNotifyListener("OrderFoodBookActivity", this);
        mIvBack.setOnClickListener(this);
        mTvFoodBreakfast.setOnClickListener(this);
        mTvFoodLunch.setOnClickListener(this);
        mTvFoodDinner.setOnClickListener(this);
        mIvFoodShopingCar.setOnClickListener(this);
        mTvFoodSubmit.setOnClickListener(this);
        mTvBookList.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        mOrderFoodBookPresenter = new OrderFoodBookPresenter(this, this);
        // Starts loading the dates with the community user token. The result is rendered in
        // dateSuccess or reported through dateFailed or failureToken.
        mOrderFoodBookPresenter.ShowDateList(AppConstants.userToken_Community(this));
    }

    /**
     * 设置状态栏颜色及字体颜色
     */
    private void setStatusBar() {
        // Status bar changes apply only on API 23 and above. On older versions the default bar is
        // kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * This hook and the two below can be overridden. By default they give a white bar, dark status
     * icons, and no full-screen mode.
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

    /**
     * 全局控制餐次显示文本颜色，背景颜色，1为早餐，2为中餐，3为晚餐
     */
    private void checkCategory(int index) {
        mTvFoodBreakfast.setTextColor(getResources().getColor(R.color.title_4));
        mVFoodBreakfast.setBackgroundResource(R.color.transparent);

        mTvFoodLunch.setTextColor(getResources().getColor(R.color.title_4));
        mVFoodLunch.setBackgroundResource(R.color.transparent);

        mTvFoodDinner.setTextColor(getResources().getColor(R.color.title_4));
        mVFoodDinner.setBackgroundResource(R.color.transparent);

        if (index == 1) {
            mTvFoodBreakfast.setTextColor(getResources().getColor(R.color.title_2));
            mVFoodBreakfast.setBackgroundResource(R.color.app_color);
            mMealType = "1";
        } else if (index == 2) {
            mTvFoodLunch.setTextColor(getResources().getColor(R.color.title_2));
            mVFoodLunch.setBackgroundResource(R.color.app_color);
            mMealType = "2";
        } else if (index == 3) {
            mTvFoodDinner.setTextColor(getResources().getColor(R.color.title_2));
            mVFoodDinner.setBackgroundResource(R.color.app_color);
            mMealType = "3";
        }
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun for every click, but only the three meal-tab branches commit it.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            finish();
        } else if (v == mTvBookList) {
            startActivity(new Intent(this, OrderFoodHistoryActivity.class));
        } else if (v == mTvFoodBreakfast) {
            // The tab is selected before the bundle is built, so "mealType" carries the newly
            // chosen value. For example, tapping lunch sends "2".
            checkCategory(1);
            Bundle bundle = new Bundle();
            bundle.putString("dateStr", mDateStr);
            bundle.putString("mealType", mMealType);
            OrderFoodBookFraListFragment orderFoodBookFraListFragment = new OrderFoodBookFraListFragment();
            orderFoodBookFraListFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, orderFoodBookFraListFragment);
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved, without throwing.
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvFoodLunch) {
            checkCategory(2);
            Bundle bundle = new Bundle();
            bundle.putString("dateStr", mDateStr);
            bundle.putString("mealType", mMealType);
            OrderFoodBookFraListFragment orderFoodBookFraListFragment = new OrderFoodBookFraListFragment();
            orderFoodBookFraListFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, orderFoodBookFraListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mTvFoodDinner) {
            checkCategory(3);
            Bundle bundle = new Bundle();
            bundle.putString("dateStr", mDateStr);
            bundle.putString("mealType", mMealType);
            OrderFoodBookFraListFragment orderFoodBookFraListFragment = new OrderFoodBookFraListFragment();
            orderFoodBookFraListFragment.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, orderFoodBookFraListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mIvFoodShopingCar) {
            // The cart dialog receives the current menu list and counts, which are parallel by
            // index.
            if (mCount != 0) {//当数量不为0的时候，进入购物车，否则不让进
                OrderFoodBookShopingCarDialog orderFoodBookShopingCarDialog = new OrderFoodBookShopingCarDialog(this, this, mOrderFoodMenuLists, mFoodCount);
                orderFoodBookShopingCarDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // mRlayBg is visible only while the dialog is showing. The dismiss
                        // listener below hides it again.
                        mRlayBg.setVisibility(View.VISIBLE);
                    }
                });
                orderFoodBookShopingCarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mRlayBg.setVisibility(View.GONE);
                    }
                });
                orderFoodBookShopingCarDialog.show();
            }
        } else if (v == mTvFoodSubmit) {
            // The total, the date, the week string and the meal type all go to SubmitOrderActivity
            // as extras. The lists travel in a bundle as Serializable.
            if (mCount != 0) {//当数量不为0的时候，才能提交订单
                Bundle bundle = new Bundle();
                bundle.putSerializable("foodlist", (Serializable) mOrderFoodMenuLists);//传入的二级记录
                bundle.putSerializable("foodconts", (Serializable) mFoodCount);//传入的每个食物的数量
                Intent intent = new Intent(this, SubmitOrderActivity.class);
                // The total is sent as text through string concatenation of a double. For example,
                // 33.0 becomes "33.0".
                intent.putExtra("priceSum", "" + mFigureUp);
                intent.putExtras(bundle);
                intent.putExtra("dateStr", mDateStr);
                intent.putExtra("weekStr", mWeekStr);
                intent.putExtra("mealType", mMealType);
                startActivity(intent);
            }
        }
    }


    @Override
    public void dateSuccess(List<BaseKY> baseKYList) {
        //显示日期列表
        final OrderFoodListDateAdapter orderFoodListDateAdapter = new OrderFoodListDateAdapter(this, baseKYList);
        // Vertical scrolling is switched off, so the date column does not scroll inside its
        // RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止纵向滚动
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvDate.setLayoutManager(layoutManager);
        mRclvDate.setAdapter(orderFoodListDateAdapter);
        for (int i = 0; i < baseKYList.size(); i++) {
            isClicks.add(false);
        }
        orderFoodListDateAdapter.setOnItemClickListener(new OrderFoodListDateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, BaseKY ky) {
                mDateStr = ky.getValue();
                mWeekStr = ky.getValue2();
                // Clears every flag and then sets the tapped one, so exactly one date is marked.
                // The meal type stays as it was.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
                orderFoodListDateAdapter.refresh(isClicks);

                FragmentTransaction ft = mFragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("dateStr", mDateStr);
                bundle.putString("mealType", mMealType);
                OrderFoodBookFraListFragment orderFoodBookFraListFragment = new OrderFoodBookFraListFragment();
                orderFoodBookFraListFragment.setArguments(bundle);
                ft.replace(R.id.fra_list, orderFoodBookFraListFragment);
                ft.commitAllowingStateLoss();
            }
        });
        // The first date and breakfast are the initial selection. checkCategory(1) runs before the
        // bundle, so "mealType" is "1".
        mDateStr = baseKYList.get(0).getValue();
        mWeekStr = baseKYList.get(0).getValue2();
        checkCategory(1);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("dateStr", mDateStr);
        bundle.putString("mealType", mMealType);
        OrderFoodBookFraListFragment orderFoodBookFraListFragment = new OrderFoodBookFraListFragment();
        orderFoodBookFraListFragment.setArguments(bundle);
        ft.replace(R.id.fra_list, orderFoodBookFraListFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dateFailed(String errMsg) {
        ToastUtil.showToast(this, errMsg);
    }

    @Override
    public void failureToken(String errMsg) {
        ToastUtil.showToast(this, errMsg);
        // The message is shown first, then ExitUtil.exit is called with this activity.
        ExitUtil.exit(this, this);
    }

    /**
     * 接收一级列表的数据，更改二级列表展示
     */
    @Override
    public void getDate(String action, Object t) {
        if (action.equals("orderFoodMenuLists")) {
            //初始化金额数
            mOrderFoodMenuLists = new ArrayList<>();
            mOrderFoodMenuLists = (List<OrderFoodMenuList>) t;
            // A new menu makes the old counts meaningless, so the total, the count and the bottom
            // bar return to their empty styling.
            mFigureUp = 0;
            mCount = 0;
            mTvFoodSum.setText(mFigureUp + "");
            mTvFoodShopingCarCount.setText(mCount + "");
            mIvFoodShopingCar.setBackgroundResource(R.drawable.order_food_shopingcar_empty);
            mTvFoodSumRmb.setTextColor(getResources().getColor(R.color.title_3));
            mTvFoodSum.setTextColor(getResources().getColor(R.color.title_3));
            mTvFoodShopingCarCount.setVisibility(View.GONE);
            mTvFoodSubmit.setBackgroundResource(R.drawable.order_food_submit_default);
        } else if (action.equals("figureUp")) {
            mFoodCount = new ArrayList<>();
            mFoodCount = (List<Integer>) t;
            mFigureUp = 0;
            mCount = 0;
            BigDecimal sum = BigDecimal.ZERO;
            // Assumes that mFoodCount is at least as long as mOrderFoodMenuLists, and that each
            // price string, after trim, parses as a BigDecimal. Worked example: prices "12.50" and
            // "8" with counts 2 and 1 give 25.00 + 8 = 33.00, and mCount becomes 3.
            for (int i = 0; i < mOrderFoodMenuLists.size(); i++) {
                sum = sum.add(new BigDecimal(mOrderFoodMenuLists.get(i).getSinglePrice().trim()).multiply(BigDecimal.valueOf(mFoodCount.get(i))));
                mCount += mFoodCount.get(i);
            }
            mFigureUp = sum.doubleValue();
            // The total is shown through the double's string form, so 33.00 displays as "33.0".
            mTvFoodSum.setText(mFigureUp + "");
            mTvFoodShopingCarCount.setText(mCount + "");
            // The styling depends on the total, not on mCount. If only zero-priced dishes are
            // chosen, the bar stays in its empty style, while mCount is above zero and still opens
            // the cart and submit.
            if (mFigureUp == 0.0) {
                mIvFoodShopingCar.setBackgroundResource(R.drawable.order_food_shopingcar_empty);
                mTvFoodSumRmb.setTextColor(getResources().getColor(R.color.title_3));
                mTvFoodSum.setTextColor(getResources().getColor(R.color.title_3));
                mTvFoodShopingCarCount.setVisibility(View.GONE);
                mTvFoodSubmit.setBackgroundResource(R.drawable.order_food_submit_default);
            } else {
                mIvFoodShopingCar.setBackgroundResource(R.drawable.order_food_shopingcar_add);
                mTvFoodSumRmb.setTextColor(getResources().getColor(R.color.title_2));
                mTvFoodSum.setTextColor(getResources().getColor(R.color.title_2));
                mTvFoodShopingCarCount.setVisibility(View.VISIBLE);
                mTvFoodSubmit.setBackgroundResource(R.drawable.order_food_submit);
            }
        }
    }

}
