/*
 * Searches the network interfaces for wlan0 and formats its hardware address as colon-separated
 * hex pairs.
 */
package com.belvovio.propro.util;

import java.net.NetworkInterface;
import java.util.Collections;

/** The device's Wi-Fi MAC address ("AA:BB:CC:DD:EE:FF"), read from the network interface wlan0. */
public class MacUtil {

    public static String getMacFromHardware() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // If wlan0 exists but has no address, the result is ""; if there is no wlan0
                    // or an exception is thrown, the fixed fallback below is returned.
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // %02X on a Byte prints negative values in unsigned form, e.g. bytes 0A and FF
                    // give "0A:FF:", trimmed to "0A:FF".
                    sb.append(String.format("%02X:", b));
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
}
