// Stand-in for AMap 3D map's com.amap.api.maps.LocationSource (map renderer SDK; its served jar needs native
// libraries): the app's source of the own-location dot.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
