/*
 * Reads stored login, door, gate, ladder and location values from private SharedPreferences files,
 * and keeps a static map of notify listeners keyed by string. Each getter opens its file by name
 * through prefs and returns a fixed default when the key is absent, so a missing key never yields
 * null. One page registers a listener with setNotifyListener, and another fetches it with
 * getNotifyListener under the same key to call it.
 */
package com.belvovio.propro.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvovio.propro.listener.IDNotifyListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录信息（SharedPreferences）与页面间通知
 */
public class AppConstants {

    /**
     * Static, so registrations are shared process-wide, and putting the same key again replaces
     * the earlier listener.
     */
    private static final Map<String, IDNotifyListener> notifyListeners = new HashMap<>();

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads the "user" file with "" as the default, so a missing key and a stored empty string
     * look the same.
     */
    private static String user(Context context, String key) {
        return prefs(context, "user").getString(key, "");
    }

    public static String userToken(Context context) {
        return user(context, "userToken");
    }

    public static String userId(Context context) {
        return user(context, "userId");
    }

    public static String userToken_Community(Context context) {
        return user(context, "userToken_community");
    }

    /** "0" when nobody (or a guest) is logged in */
    public static String userId_Community(Context context) {
        // Defaults to "0" rather than "", so callers test against "0", not emptiness.
        return prefs(context, "user").getString("userId_community", "0");
    }

    public static String mobile(Context context) {
        return user(context, "mobile");
    }

    public static String userName(Context context) {
        return user(context, "userName");
    }

    public static String imToken(Context context) {
        return user(context, "imToken");
    }

    public static String imObjectId(Context context) {
        return user(context, "imObjectId");
    }

    public static String comId(Context context) {
        return user(context, "compId");
    }

    public static String staffDeptHeader(Context context) {
        return user(context, "staffDeptHeader");
    }

    public static String userSignStatus(Context context) {
        return user(context, "signStatus");
    }

    public static boolean isOwner(Context context) {
        return prefs(context, "user").getBoolean("isOwner", false);
    }

    public static boolean is_staff(Context context) {
        return prefs(context, "user").getBoolean("is_staff", false);
    }

    /**
     * This getter and the three after it read the "door" file and default to "".
     */
    public static String companyId(Context context) {
        return prefs(context, "door").getString("companyId", "");
    }

    public static String serviceId(Context context) {
        return prefs(context, "door").getString("serviceId", "");
    }

    public static String ticket(Context context) {
        return prefs(context, "door").getString("ticket", "");
    }

    public static String uMac(Context context) {
        return prefs(context, "door").getString("uMac", "");
    }

    public static String gateToken(Context context) {
        return prefs(context, "gate").getString("token", "");
    }

    public static String gateMyGuid(Context context) {
        return prefs(context, "gate").getString("guid", "");
    }

    public static String ladderToken(Context context) {
        return prefs(context, "ladder").getString("token", "");
    }

    /** Latitude, Longitude, Address, City, District, Province as the location callback stored them */
    public static String location(Context context, String key) {
        // Only Latitude and Longitude default to "0.0", e.g. with nothing stored, "City" gives ""
        // but "Latitude" gives "0.0"; key must be non-null because equals is called on it.
        return prefs(context, "location").getString(key, key.equals("Latitude") || key.equals("Longitude") ? "0.0" : "");
    }

    public static void setNotifyListener(String key, IDNotifyListener listener) {
        notifyListeners.put(key, listener);
    }

    /**
     * Returns null for an unregistered key, or after null was set for it.
     */
    public static IDNotifyListener getNotifyListener(String key) {
        return notifyListeners.get(key);
    }
}
