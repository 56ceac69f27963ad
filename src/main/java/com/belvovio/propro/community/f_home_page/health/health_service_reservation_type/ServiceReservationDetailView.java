/*
 * Callbacks that a service reservation detail screen implements for its presenter: load success or
 * failure, detail fields with image URLs, banner dots and visibility, and whether reservation is
 * allowed.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import java.util.List;

public interface ServiceReservationDetailView {
    void ShowDetailSuccess();

    void ShoeDetailFailed(String result);

    void ShowDetail(List<String> imgUrlList, String id, String name, String serviceDay, String serviceTime, String address, String price, String unit, String orderCount, String detail);

    void refreshPoint(int position);

    void initPointsLayout(int size);

    void isBanner(Boolean b);

    void isCanReservation(Boolean b);
}
