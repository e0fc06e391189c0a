package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's Wi-Fi MAC address, which the app sends as its device id.
 */
public class MacUtils {

    /** Android's placeholder, given when the address can't be read. */
    private static final String UNKNOWN = "02:00:00:00:00:00";

    /** The MAC of wlan0 as "aa:bb:cc:dd:ee:ff", or 02:00:00:00:00:00 when it can't be read. */
    public static String getMacOnly(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null && mac.length > 0) {
                    StringBuilder text = new StringBuilder();
                    for (byte b : mac) {
                        if (text.length() > 0) {
                            text.append(':');
                        }
                        text.append(String.format("%02x", b));
                    }
                    return text.toString();
                }
            }
        } catch (Exception e) {
            // no network interfaces to read
        }
        return UNKNOWN;
    }
}
