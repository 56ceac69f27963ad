// Stand-in for AMap 3D map's com.amap.api.maps.model.BitmapDescriptorFactory (map renderer SDK; its served jar needs
// native libraries).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
