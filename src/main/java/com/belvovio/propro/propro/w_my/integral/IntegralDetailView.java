/*
 * Callbacks for a detail screen: success with avatar, staff name, department name and detail
 * entries, a failure message, and a separate token-failure message.
 */
package com.belvovio.propro.propro.w_my.integral;

import com.belvovio.propro.propro.bean.IntegralDetailList;

import java.util.List;

public interface IntegralDetailView
{
    void success(String logo, String staff_name, String dept_name, List<IntegralDetailList> detailLists);

    void failed(String info);

    void failureToken(String info);
}
