/*
 * Callbacks the presenter drives: load, exchange and refresh each have a success and a failure
 * method, while failureToken is shared by all three requests when the server answers with code
 * 403.
 */
package com.belvovio.propro.propro.w_my.integral;

import com.belvovio.propro.propro.bean.IntegralShopList;

import java.util.List;

public interface IntegralShopView
{
    void success(String logo, String staff_name, String dept_name, String integral_balance, String rank, List<IntegralShopList> mIntegralShopLists);

    void failed(String info);

    void conversionSuccess();

    void conversionFailed(String info);

    void refreshNumSuccess(String integral_balance, String rank);

    void refreshNumFailed(String info);

    void failureToken(String info);
}
