package com.pelrerex.sdk.bm8701_2_ble.interfs;

import com.pelrerex.sdk.bm8701_2_ble.domain.RealtimeData;
import com.pelrerex.sdk.interfs.IDeviceManager;

/**
 * Registered with BM8701Helper; called with each RealtimeData the device reports.
 */
public interface RealtimeDataListener {
	void onRealtimeData(IDeviceManager deviceManager, RealtimeData data);
}
