/*
 * Callbacks for the order-history list: loading started, rows shown, no rows, failure and token
 * failure.
 */
package com.belvovio.propro.leader.l_service.order_food.food_history;

/**
 * 订餐历史记录V层
 */

public interface OrderFoodHistoryView {
    void success();   //有数据

    void failed(String result);

    void start();//开始加载

    void empty();   //无数据

    void failureToken(String result);
}
