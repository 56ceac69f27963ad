/*
 * Callbacks for loading the date list: the parsed entries on success, or a message on failure or
 * on a rejected token.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import com.belvovio.propro.community.bean.BaseKY;

import java.util.List;

public interface OrderFoodBookView {
    void dateSuccess(List<BaseKY> baseKEYValues);
    void dateFailed(String msg);
    void failureToken(String msg);
}
