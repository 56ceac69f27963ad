/*
 * Reports whether location is on and opens the system location settings. Through GPS_Presenter, it
 * also forwards location on/off changes to a GPS_Interface. GPS_Presenter registers its broadcast
 * receiver when it is constructed, and each instance must be paired with one onDestroy call to
 * unregister it.
 */
package com.belvovio.propro.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 定位开关（GPS）判断与监听
 */
public class LocationisPermissionUtil {

    /**
     * 手机是否开启了定位服务（GPS或网络定位任意一个）
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service, location is reported as off.
        if (locationManager == null) {
            return false;
        }
        // Either provider is enough: GPS off with network location on still counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 跳转到系统的定位设置界面
     */
    public static void toOpenGPS(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 定位开关变化的回调
     */
    public interface GPS_Interface {
        void gpsSwitchState(boolean isOpen);
    }

    /**
     * 监听定位开关的变化，结果交给GPS_Interface
     */
    public static class GPS_Presenter {
        private Context context;
        private GPS_Interface gpsInterface;
        /**
         * Re-queries both providers on each change broadcast, so the callback gets the combined
         * state and may receive the same value repeatedly.
         */
        private BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    gpsInterface.gpsSwitchState(isLocationEnabled(context));
                }
            }
        };

        public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
            this.context = context;
            this.gpsInterface = gpsInterface;
            // Registration happens here, so the context must stay alive until onDestroy.
            context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }

        public void onDestroy() {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // this must run exactly once.
            context.unregisterReceiver(receiver);
        }
    }
}
