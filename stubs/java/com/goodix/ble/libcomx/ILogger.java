/*
 * Stand-in for the Goodix BLE library (com.goodix.ble.libcomx, vendor AAR with no public
 * coordinates): the logger interface EasyDfu2 writes to.
 */
package com.goodix.ble.libcomx;

public interface ILogger {
    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
