/*
 * Contract for a device connection manager: connecting to an address with a timeout and an
 * optional device type, querying and ending the connection, registering listeners, and running
 * device operations. Operations come in two forms, one that returns a CallbackData and one that
 * hands it to an IResultCallback.
 */
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceType;

public interface IDeviceManager {

    void disconnect();

    CONNECTION_STATE getConnectionState();

    boolean isConnected();

    void release();

    String getAddress();

    void registCallBack(IBaseCallback callbackV2);

    void unRegistCallBack(IBaseCallback callbackV2);

    void connectDevice(String address, DeviceType deviceType, int timeoutSeconds);

    void connectDevice(String address, int timeoutSeconds);

    void getDeviceInfo();

    CallbackData deviceOper(byte operType, short delayedTime, byte[] data, int timeoutSeconds);

    void deviceOper(byte operType, short delayedTime, byte[] data, int timeoutSeconds, IResultCallback callback);

    void getDeviceVersion(int timeoutSeconds);

}
