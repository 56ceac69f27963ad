/*
 * Callbacks a detail presenter uses to report one order's loaded fields, a general failure message
 * or a token failure.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

import com.belvovio.propro.community.bean.OrderFoodMenuList;

import java.util.List;

/**
 * 订餐历史记录详情V层
 */

public interface OrderFoodHistoryDetailView {
    //请求接口成功后的状态
    void success(List<OrderFoodMenuList> mOrderFoodMenuLists, List<Integer> mFoodCounts,String state,String address,String createTime,String orderCode,String useDate,String weekName,String mealType,String remark);

    void failed(String result);

    void failureToken(String msg);
}
