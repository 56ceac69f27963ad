/*
 * Declares the callbacks for an appointment-detail screen: an image list plus ten detail strings,
 * success and failure signals, and banner hooks for sizing and refreshing the page-indicator dots.
 */
package com.belvovio.propro.community.f_my.health_hut;

import java.util.List;

/**
 * Implemented by MyAppointmentDetailActivity.
 */
public interface MyAppointmentDetailView {
    void ShoeDetailFailed(String failed);

    void ShowDetailSuccess();

    void ShowDetail(List<String> imgList, String id, String name, String tel, String theme, String reservable_date, String org_name, String cost_price, String price_unit, String capacity, String consumer_promise);

    void isBanner(Boolean isBanner);

    void initPointsLayout(int size);

    void refreshPoint(int i);
}
