/*
 * Callbacks the presenter uses to report results: one success carrying the loaded detail, separate
 * failure paths for loading, check-in and rent, and failureToken when any request's token is
 * rejected.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import com.belvovio.propro.propro.bean.AssetsManagementDetailRentList;
import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.List;

public interface AssetsManagementDetailView
{
    void success(String id,String assetsName,Boolean isLease,Boolean isRent,List<BaseKeyValue> baseKeyValues,List<BaseKeyValue> baseKeyValues2,List<AssetsManagementDetailRentList> assetsManagementDetailRentLists);
    void failed(String message);
    void checkInSuccess();
    void checkInFailed(String message);
    void rentSuccess();
    void rentFailed(String message);
    void failureToken(String message);
}
