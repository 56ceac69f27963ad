// Stand-in for AMap 3D map's com.amap.api.maps.CameraUpdate (map renderer SDK; its served jar needs native
// libraries): a camera move, as a target (null keeps the current one), a zoom (NaN keeps it) or bounds to fit.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
