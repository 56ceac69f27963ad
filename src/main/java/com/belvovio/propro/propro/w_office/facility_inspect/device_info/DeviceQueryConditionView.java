/*
 * Callbacks through which the presenter reports each request's outcome: one success and one
 * failure method for each option list, plus failureToken for a response with code 403.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.propro.bean.CommunityList;

import java.util.List;

public interface DeviceQueryConditionView {
    void getCommunitySuccess(List<CommunityList> mCommunityLists);
    void getCommunityFailed(String error);
    void getSystemSuccess(List<BaseKeyValue> mSystemLists);
    void getSystemFailed(String error);
    void getDeviceSuccess(List<BaseKeyValue> mDeviceNames);
    void getDeviceFailed(String error);
    void failureToken(String error);
}
