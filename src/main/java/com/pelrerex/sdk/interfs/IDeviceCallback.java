package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;

/**
 * A BLE helper's listener: raw notifications and connection changes of the manager it belongs to.
 */
public interface IDeviceCallback {
	void handleData(byte[] data);

	void onStateChanged(IDeviceManager master, CONNECTION_STATE state);

	IDeviceManager getMaster();
}
