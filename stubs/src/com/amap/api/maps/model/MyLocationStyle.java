// Stand-in for AMap 3D map's com.amap.api.maps.model.MyLocationStyle (map renderer SDK; its served jar needs native
// libraries): how the own-location dot looks; nothing is drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
