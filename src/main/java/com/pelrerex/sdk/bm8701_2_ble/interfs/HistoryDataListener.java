package com.pelrerex.sdk.bm8701_2_ble.interfs;

import com.pelrerex.sdk.bm8701_2_ble.domain.HistoryData;
import com.pelrerex.sdk.interfs.IDeviceManager;

/**
 * Registered with BM8701Helper; called with each HistoryData the device reports.
 */
public interface HistoryDataListener {
	void onHistoryData(IDeviceManager deviceManager, HistoryData data);
}
