/*
 * Declares the callbacks for an activity-detail screen: ten detail fields passed as strings,
 * success and failure signals, and banner hooks for sizing and refreshing the page-indicator dots.
 */
package com.belvovio.propro.community.f_my.health_hut;

/**
 * Implemented by MyActivitiesDetailActivity.
 */
public interface MyActivitiesDetailView {
    void failed(String message);

    void showDetail(String theme, String contract, String phone, String startTime, String endTime, String address_all, String mobilePhone, String sponsor, String remark, String status);

    void refreshPoint(int currentItem);

    void initPointsLayout(int size);

    void isBanner(Boolean is);

    void success();
}
