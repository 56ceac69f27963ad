/*
 * Callbacks PatrolMapPresenter uses to deliver route coordinates and to report whether loading
 * them worked.
 */
package com.belvovio.propro.propro.w_office.patrol;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface PatrolMapView {
    public void GetLatitude_longitudeSuccess();
    public void GetLatitude_longitudFailed(String message);
    public void readLatLngs(List<LatLng> points);
}
