/*
 * Holds Bluetooth constants: retry counts, timing values, and the service and characteristic UUIDs
 * used to write to a device and to receive its notifications.
 */
package com.pelrerex.sdk.manager.ble;

import java.util.UUID;

public final class BleConfig {

    public static final int REQCODE_OPEN_BT = 0x999;
    /**
     * 6000 and 10000 both stay under the short limit of 32767.
     */
    public static final short SCAN_DURATION = 6 * 1000;
    public static final short CONNECT_TIMEOUT = 10 * 1000;
    public static final byte CONNECT_RETRY_COUNT = 3;
    public static final byte SEND_DATA_RETRY_COUNT = 6;
    public static final short SEND_DATA_INTERVAL = 20;

    public static final String SERVICE_NOTIFY = "0000ffe0-0000-1000-8000-00805f9b34fb";//通知服务的UUID
    public static final String SERVICE_WRITE = "0000ffe5-0000-1000-8000-00805f9b34fb";//服务的UUID
    public static final String CHARACTER_WRITE = "0000ffe9-0000-1000-8000-00805f9b34fb";//写的UUID
    public static final String CHARACTER_NOTIFY = "0000ffe4-0000-1000-8000-00805f9b34fb";//通知的UUID

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor, which a client writes
     * to switch notifications on.
     */
    public static final UUID BLE_NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID FILE_UUID = UUID.fromString("00001105-0000-1000-8000-00805F9B34FB");//文件通道的UUID

}
