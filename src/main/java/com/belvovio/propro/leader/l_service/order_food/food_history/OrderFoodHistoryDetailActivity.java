/*
 * Shows one past meal order. onCreate inflates the layout, binds the views, makes the back icon
 * close the screen and asks OrderFoodHistoryDetailPresenter to load the order named by the "id"
 * intent extra. The presenter answers through the OrderFoodHistoryDetailView callbacks. success
 * fills the status, place, times, pickup code, remark and item list; failed shows a toast;
 * failureToken shows a toast and then calls ExitUtil.exit.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.BaseActivity;
import com.belvovio.propro.community.bean.OrderFoodMenuList;
import com.belvovio.propro.community.view.MyDecoration;
import com.belvovio.propro.leader.adapter.OrderFoodListSunmitAdapter;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

import java.util.List;

/**
 * 订餐历史记录详情
 */
public class OrderFoodHistoryDetailActivity extends BaseActivity implements View.OnClickListener, OrderFoodHistoryDetailView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_order_book_name)
    TextView mTvOrderBookName;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_order_book_time)
    TextView mTvOrderBookTime;
    @Bind(R.id.tv_order_book_code)
    TextView mTvOrderBookCode;
    @Bind(R.id.tv_meal_time)
    TextView mTvMealTime;
    @Bind(R.id.rclv_order_list)
    RecyclerView mRclvOrderList;
    @Bind(R.id.et_remark)
    EditText mEtRemark;

    /**
     * Created in onCreate with this activity as both Context and callback target, so its answers
     * come back to success, failed or failureToken below.
     */
    private OrderFoodHistoryDetailPresenter mOrderFoodHistoryDetailPresenter;  //订餐历史记录详情P层

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_food_history_detail);
        // Must follow setContentView, since the bound ids are looked up in that layout. It must
        // also come before the listener setup, which reads mIvBack.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mOrderFoodHistoryDetailPresenter = new OrderFoodHistoryDetailPresenter(this, this);
        //订餐历史记录详情
        mOrderFoodHistoryDetailPresenter.orderFoodHistoryDetail(AppConstants.userToken_Community(this), getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            OrderFoodHistoryDetailActivity.this.finish();
        }
    }

    @Override
    public void success(List<OrderFoodMenuList> mOrderFoodMenuLists, List<Integer> mFoodCounts, String state, String address, String createTime, String orderCode, String useDate, String weekName, String mealType, String remark) {
        //订单状态：1待取餐，2已取餐
        if (state.equals("1")) {
            // State "1" shows the pending text in the app colour and "2" the picked-up text in
            // title_3. Any other value leaves the status view as the layout set it.
            mTvOrderStatus.setText("待取餐");
            mTvOrderStatus.setTextColor(getResources().getColor(R.color.app_color));
        } else if (state.equals("2")) {
            mTvOrderStatus.setText("已取餐");
            mTvOrderStatus.setTextColor(getResources().getColor(R.color.title_3));
        }
        mTvOrderBookName.setText(address);   //预定地点
        mTvOrderBookTime.setText(createTime);  //下单时间
        mTvOrderBookCode.setText(orderCode);  //取餐码
        //餐别类型（1早餐，2午餐，3晚餐）
        String mealTypeStr = "";
        if (mealType.equals("1")) {
            mealTypeStr = "早餐";
        } else if (mealType.equals("2")) {
            mealTypeStr = "午餐";
        } else if (mealType.equals("3")) {
            mealTypeStr = "晚餐";
        }
        // Example: useDate D, weekName W and mealType "2" give "D (W) 午餐". A mealType outside 1 to
        // 3 leaves mealTypeStr empty, so the line ends with a space.
        mTvMealTime.setText(useDate + " (" + weekName + ") " + mealTypeStr); //取餐时间
        // An empty remark is shown as "无" rather than as a blank field.
        if (remark.equals("")) {
            mEtRemark.setText("无");
        } else {
            mEtRemark.setText(remark);//备注说明
        }
        //加载订单列表适配器
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(OrderFoodHistoryDetailActivity.this);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRclvOrderList.addItemDecoration(new MyDecoration(OrderFoodHistoryDetailActivity.this, 0, 1, R.color.background));
        mRclvOrderList.setLayoutManager(mLayoutManager1);
        // The adapter receives both lists, which the presenter fills in step, so the count for the
        // menu entry at index i is mFoodCounts.get(i).
        OrderFoodListSunmitAdapter mOrderFoodListSunmitAdapter = new OrderFoodListSunmitAdapter(OrderFoodHistoryDetailActivity.this, mOrderFoodMenuLists, mFoodCounts);
        mRclvOrderList.setAdapter(mOrderFoodListSunmitAdapter);
    }

    @Override
    public void failed(String result) {
        // The message is either the server's text or one of the presenter's fixed network or parse
        // messages.
        ToastUtil.showToast(OrderFoodHistoryDetailActivity.this, result);
    }

    @Override
    public void failureToken(String result) {
        // The toast goes up before ExitUtil.exit is called with this activity as both arguments.
        ToastUtil.showToast(OrderFoodHistoryDetailActivity.this, result);
        //退出登录
        ExitUtil.exit(OrderFoodHistoryDetailActivity.this, OrderFoodHistoryDetailActivity.this);
    }
}
