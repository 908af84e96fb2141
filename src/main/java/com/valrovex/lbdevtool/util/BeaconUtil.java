package com.valrovex.lbdevtool.util;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

/**
 * Checks on the advertisements of the company's BLE devices. Names read type name, generation,
 * version, e.g. "NB-AN" + "2" + "1A"; boot-mode names contain "BOOT". The manufacturer data
 * starts with the device type byte.
 */
public class BeaconUtil {
    /**
     * The legacy broadcast layout: type, power and at least 7 more bytes up to the version byte.
     */
    private static final int LONG_ADV_MIN_LENGTH = 9;

    /**
     * {generation, version}: the first character after the type name, and the rest. A name with
     * no digit gives generation "0" and version "".
     */
    public static String[] getVersionAndGeneration(String deviceName) {
        if (deviceName == null) {
            return new String[]{"0", ""};
        }
        int start = 0;
        while (start < deviceName.length() && !Character.isDigit(deviceName.charAt(start))) {
            start++;
        }
        if (start >= deviceName.length()) {
            return new String[]{"0", ""};
        }
        return new String[]{deviceName.substring(start, start + 1), deviceName.substring(start + 1)};
    }

    /**
     * Whether the manufacturer data's first byte is the given device type.
     */
    public static boolean isTypeCorrect(int type, byte[] manufacturerData) {
        return manufacturerData != null && manufacturerData.length > 0 && (manufacturerData[0] & 0xFF) == type;
    }

    /**
     * Connectable devices advertise a name; broadcast-only ones do not.
     */
    public static boolean isConnectable(String deviceName) {
        return !TextUtils.isEmpty(deviceName);
    }

    public static boolean isLongAdv(byte[] manufacturerData) {
        return manufacturerData != null && manufacturerData.length >= LONG_ADV_MIN_LENGTH;
    }

    /**
     * Whether the address is a well-formed Bluetooth MAC ("AA:BB:CC:DD:EE:FF").
     */
    public static boolean isLbDev(String mac) {
        return mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
    }

    /**
     * Whether the record carries the company's advertising data at all.
     */
    public static boolean isContainLbData(byte[] manufacturerData) {
        return manufacturerData != null && manufacturerData.length > 0;
    }

    public static boolean isBootDev(String deviceName) {
        return deviceName != null && deviceName.contains("BOOT");
    }
}
