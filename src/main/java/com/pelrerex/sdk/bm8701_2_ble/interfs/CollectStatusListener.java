package com.pelrerex.sdk.bm8701_2_ble.interfs;

import com.pelrerex.sdk.bm8701_2_ble.domain.CollectStatus;
import com.pelrerex.sdk.interfs.IDeviceManager;

/**
 * Registered with BM8701Helper; called with each CollectStatus the device reports.
 */
public interface CollectStatusListener {
	void onCollectStatusChanged(IDeviceManager deviceManager, CollectStatus status);
}
