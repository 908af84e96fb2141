package com.pelrerex.sdk.interfs;

import android.bluetooth.BluetoothDevice;

/**
 * Scan events of the BLE helpers.
 */
public interface IBleScanCallback {
	void onStartScan();

	void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

	void onStopScan();
}
