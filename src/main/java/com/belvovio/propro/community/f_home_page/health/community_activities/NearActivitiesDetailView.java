/*
 * Callbacks the detail presenter uses to show an activity, its banner dots and reservation state,
 * and to report success or failure.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

public interface NearActivitiesDetailView {
    void showDetail(String theme,String start_date,String stop_date,String address,String head_phone,
                    String sponsor_head,String cost_price,String unit,String content);
    void initPointsLayout(int pics);
    void refreshPoint(int tag);
    void isCanReservation(Boolean isCan);
    void succes();
    void failed(String message);
    void isBanner(Boolean isBanner);
}
