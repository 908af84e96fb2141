package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;

/**
 * Connection changes passed on by BM8701Helper.
 */
public interface IConnectionStateCallback {
	void onStateChanged(IDeviceManager deviceManager, CONNECTION_STATE state);
}
