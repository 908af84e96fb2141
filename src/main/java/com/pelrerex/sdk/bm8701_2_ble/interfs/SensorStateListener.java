package com.pelrerex.sdk.bm8701_2_ble.interfs;

import com.pelrerex.sdk.bm8701_2_ble.domain.SensorState;
import com.pelrerex.sdk.interfs.IDeviceManager;

/**
 * Registered with BM8701Helper; called with each SensorState the device reports.
 */
public interface SensorStateListener {
	void onSensorStateChanged(IDeviceManager deviceManager, SensorState state);
}
