/*
 * Callbacks the menu-list presenter drives: start when a load begins, then empty, success, failed
 * or failureToken.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import com.belvovio.propro.community.bean.OrderFoodMenuList;

import java.util.List;

public interface OrderFoodBookFraListView {
    void start();
    void empty();
    void success(List<OrderFoodMenuList> jsonObject);
    void failed(String msg);
    void failureToken(String msg);
}
