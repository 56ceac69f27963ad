// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptor (map renderer SDK; its served jar needs native
// libraries): an image for markers and lines, by resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
