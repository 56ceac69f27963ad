// Stand-in for AMap 3D map's com.amap.api.maps.model.CameraPosition (map renderer SDK; its served jar needs native
// libraries): where the map looks.
package com.amap.api.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
