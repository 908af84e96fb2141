package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;

/**
 * Receives a device manager's connection changes and results (DeviceManager.callbackState/dataCallback).
 */
public interface IBaseCallback {
	void onStateChanged(IDeviceManager deviceManager, CONNECTION_STATE state);

	void onResultCallback(IDeviceManager deviceManager, CallbackData callbackData);
}
