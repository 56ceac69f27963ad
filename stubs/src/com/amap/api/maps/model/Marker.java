// Stand-in for AMap 3D map's com.amap.api.maps.model.Marker (map renderer SDK; its served jar needs native
// libraries): a marker kept on its map with its position, texts and info-window state.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private String snippet;
    private boolean infoWindowShown;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** Pins the marker to a screen point; the stand-in draws nothing, so only the geographic position is kept. */
    public void setPositionByPixels(int x, int y) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
