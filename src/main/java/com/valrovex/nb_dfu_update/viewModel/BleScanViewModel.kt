/*
 * Checks whether a BLE device with a given MAC is advertising nearby. startScan runs an unfiltered
 * low-latency scan, and its callback clears searchMac when a parsed advertisement matches.
 * searchMacForTimeout sets searchMac and polls it until it is cleared or the timeout passes, so
 * the scan must be running while the flow is collected. The scan is stopped when the ViewModel is
 * cleared.
 */
package com.valrovex.nb_dfu_update.viewModel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

import androidx.lifecycle.ViewModel

import com.valrovex.lbdevtool.LbAdvParseFactory
import com.valrovex.nb_dfu_update.util.LogUtil
import com.valrovex.nb_dfu_update.util.ToolUtil

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BleScanViewModel : ViewModel() {

     lateinit var bleAdapter: BluetoothAdapter
    init {
        bleAdapter = BluetoothAdapter.getDefaultAdapter()
    }
    private var searchMac = ""


    /**
     * An empty searchMac means no search is pending. A result that parse returns null for is
     * skipped. A match on either searchMac or its ToolUtil.mac2Boot form clears searchMac, which
     * is the signal the polling flow waits for.
     */
    val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (searchMac == "") {
                return
            }
            val factory = LbAdvParseFactory.Builder()
                .setOnlyConnect(true)
                .build()
            val info =
                factory.parse(result?.scanRecord?.bytes, result?.device?.address) ?: return
            if (info.mac == searchMac ||
                info.mac == ToolUtil.mac2Boot(searchMac)
            ) {
                LogUtil.writeLog("扫到了${info.mac}")
                searchMac = ""
            }
        }
    }

    fun startScan() {
        val scanner = bleAdapter.bluetoothLeScanner
        val setting = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        scanner?.startScan(null, setting, scanCallback)
    }

    fun stopScan() {
        try {
            val scanner = bleAdapter.bluetoothLeScanner
            scanner.stopScan(scanCallback)
        } catch (e: Exception) {
        }
    }

    // Emits true if the scan callback found the MAC (clearing searchMac) before the timeout ran out
    suspend fun searchMacForTimeout(mac: String, timeout: Long = 5000): Flow<Boolean> {
        // Nothing runs until collection. With the default 5000, time reaches 0 after 50 waits and
        // is not yet below zero, so a 51st wait takes it to -100 and breaks, about 5100 ms. On
        // timeout it emits false and searchMac stays set, so a later match still clears it.
        return flow {
            var time = timeout
            this@BleScanViewModel.searchMac = mac
            while (searchMac != "") {
                delay(100)
                time -= 100
                if (time < 0) {
                    break
                }
            }
            emit(searchMac == "")
        }
    }

    /**
     * Unregisters the scan callback so results stop arriving after the owner is gone.
     */
    override fun onCleared() {
        stopScan()
    }
}
