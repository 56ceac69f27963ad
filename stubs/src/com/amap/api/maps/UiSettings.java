// Stand-in for AMap 3D map's com.amap.api.maps.UiSettings (map renderer SDK; its served jar needs native
// libraries): the map's own controls, kept.
package com.amap.api.maps;

public class UiSettings {

    private boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
