/*
 * Builds each map app's URI-scheme link for a place and sends it as a view intent tied to that
 * app's package, all through open.
 */
package com.belvovio.propro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a place in the Gaode (AMap), Baidu or Tencent map app through their URI schemes. A missing
 * app gives a toast.
 */
public class ThirdPartyMapsGuide {

    public static void goToGaodeActivity(Context context, Double longitude, Double latitude, String location) {
        // Uri.encode keeps spaces or Chinese in the place name inside the query; all three links
        // put latitude before longitude even though the methods take longitude first.
        open(context, "androidamap://viewMap?sourceApplication=propro&poiname=" + Uri.encode(location)
                + "&lat=" + latitude + "&lon=" + longitude + "&dev=0", "com.autonavi.minimap", "高德地图");
    }

    public static void baiduMap(Context context, Double longitude, Double latitude) {
        // coord_type=gcj02 tells Baidu which coordinate system the point is in; the marker title
        // is always "destination".
        open(context, "baidumap://map/marker?location=" + latitude + "," + longitude
                + "&title=" + Uri.encode("目的地") + "&coord_type=gcj02", "com.baidu.BaiduMap", "百度地图");
    }

    public static void goToTengxunActivity(Context context, Double longitude, Double latitude, String location) {
        open(context, "qqmap://map/routeplan?type=drive&to=" + Uri.encode(location)
                + "&tocoord=" + latitude + "," + longitude, "com.tencent.map", "腾讯地图");
    }

    private static void open(Context context, String uri, String packageName, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Tying the intent to the package stops other apps from taking it, so a missing app throws
        // ActivityNotFoundException and the toast asks the user to install it.
        intent.setPackage(packageName);
        // NEW_TASK lets the start work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装" + name);
        }
    }
}
