// Stand-in for AMap 3D map's com.amap.api.maps.utils.overlay.SmoothMoveMarker (map renderer SDK; its served jar needs
// native libraries): a marker that travels along points. setPoints puts it on the first point; startSmoothMove takes
// it to the last one at once (the stand-in does not animate).
package com.amap.api.maps.utils.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private int totalDuration;
    private Marker marker;

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        if (!points.isEmpty()) {
            if (marker == null) {
                marker = map.addMarker(new MarkerOptions().position(points.get(0)));
            } else {
                marker.setPosition(points.get(0));
            }
        }
    }

    public void setTotalDuration(int seconds) {
        totalDuration = seconds;
    }

    public void startSmoothMove() {
        if (marker != null) {
            marker.setPosition(points.get(points.size() - 1));
        }
    }

    public Marker getMarker() {
        return marker;
    }
}
