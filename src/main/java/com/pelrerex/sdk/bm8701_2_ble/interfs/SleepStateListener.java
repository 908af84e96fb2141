package com.pelrerex.sdk.bm8701_2_ble.interfs;

import com.pelrerex.sdk.bm8701_2_ble.domain.SleepState;
import com.pelrerex.sdk.interfs.IDeviceManager;

/**
 * Registered with BM8701Helper; called with each SleepState the device reports.
 */
public interface SleepStateListener {
	void onSleepStateChanged(IDeviceManager deviceManager, SleepState state);
}
