/*
 * A bound service that owns a single GATT connection. After binding, a client uses
 * LocalBinder.getService, then calls initialize, then connect. A connection triggers service
 * discovery, and once ACTION_GATT_SERVICES_DISCOVERED arrives the client calls
 * enableTXNotification. Incoming notifications then come back as ACTION_DATA_AVAILABLE, and
 * writeRXCharacteristic sends data. bluetoothGatt is the shared state: connect replaces it, and
 * the last unbind closes it. Broadcasts go through LocalBroadcastManager, so only receivers in
 * this process get them.
 */
package com.valrovex.appbase.baseui.service

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.orhanobut.logger.Logger
import java.util.UUID

/**
 * 蓝牙串口（Nordic UART）服务：连接设备、写入 RX 特征、接收 TX 特征的通知，
 * 状态和数据以本地广播发出（"com.nordicsemi.nrfUART.*"）
 */
@SuppressLint("MissingPermission")
class UartService : Service() {

    inner class LocalBinder : Binder() {
        /**
         * Returns the service object itself, which works only for clients in the same process.
         */
        fun getService(): UartService = this@UartService
    }

    private val binder = LocalBinder()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Logger.d("UartService 已连接")
                broadcastUpdate(ACTION_GATT_CONNECTED)
                // Services must be discovered before the getService lookups in
                // enableTXNotification and writeRXCharacteristic can find anything.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.d("UartService 已断开")
                // The GATT object is kept after a disconnect; only close() or a new connect()
                // releases it.
                broadcastUpdate(ACTION_GATT_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // A failed discovery sends no broadcast, so a client waiting for it hears nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED)
            }
        }

        @Deprecated("Deprecated in API 33")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Only notifications from the TX characteristic are forwarded; other characteristics
            // are ignored.
            if (characteristic.uuid == TX_CHAR_UUID) {
                val intent = Intent(ACTION_DATA_AVAILABLE)
                @Suppress("DEPRECATION")
                intent.putExtra(EXTRA_DATA, characteristic.value)
                LocalBroadcastManager.getInstance(this@UartService).sendBroadcast(intent)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // A successful write is silent; only failures are broadcast.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(SEND_FAILED)
            }
        }
    }

    private fun broadcastUpdate(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onUnbind(intent: Intent?): Boolean {
        // Runs when the last client unbinds, so a later client must connect again.
        close()
        return super.onUnbind(intent)
    }

    /**
     * 取得蓝牙适配器，设备没有蓝牙时返回 false
     */
    fun initialize(): Boolean {
        // Returns false without touching the adapter when the system has no Bluetooth service.
        val manager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager? ?: return false
        bluetoothAdapter = manager.adapter
        return bluetoothAdapter != null
    }

    /**
     * 按 MAC 地址连接设备，结果以 ACTION_GATT_CONNECTED / ACTION_GATT_DISCONNECTED 广播
     */
    fun connect(address: String?): Boolean {
        val adapter = bluetoothAdapter ?: return false
        // checkBluetoothAddress accepts only the colon-separated form with uppercase hex letters,
        // e.g. "00:11:22:AA:BB:CC".
        if (address.isNullOrEmpty() || !BluetoothAdapter.checkBluetoothAddress(address)) return false
        // Any earlier connection is closed first, so at most one GATT connection is held.
        bluetoothGatt?.close()
        val device = adapter.getRemoteDevice(address)
        bluetoothGatt = device.connectGatt(this, false, gattCallback)
        // A non-null GATT means only that the attempt started; the outcome arrives later as a
        // broadcast.
        return bluetoothGatt != null
    }

    fun disconnect() {
        bluetoothGatt?.disconnect()
    }

    private fun close() {
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /**
     * 打开 TX 特征的通知，设备没有串口服务时广播 DEVICE_DOES_NOT_SUPPORT_UART
     */
    fun enableTXNotification() {
        // Without a connection this returns silently, with no broadcast.
        val gatt = bluetoothGatt ?: return
        val txChar = gatt.getService(RX_SERVICE_UUID)?.getCharacteristic(TX_CHAR_UUID)
        if (txChar == null) {
            broadcastUpdate(DEVICE_DOES_NOT_SUPPORT_UART)
            return
        }
        // This enables notifications locally only; the descriptor write below tells the device to
        // send them, and without it onCharacteristicChanged never fires.
        gatt.setCharacteristicNotification(txChar, true)
        // A missing descriptor also ends the call silently.
        val descriptor = txChar.getDescriptor(CCCD) ?: return
        @Suppress("DEPRECATION")
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        @Suppress("DEPRECATION")
        gatt.writeDescriptor(descriptor)
    }

    /**
     * 写入 RX 特征，写不出去时广播 SEND_FAILED
     */
    fun writeRXCharacteristic(value: ByteArray) {
        val gatt = bluetoothGatt
        val rxChar = gatt?.getService(RX_SERVICE_UUID)?.getCharacteristic(RX_CHAR_UUID)
        if (rxChar == null) {
            // With no connection the action is SEND_FAILED. When connected but the service or
            // characteristic is missing, including before discovery ends, it is
            // DEVICE_DOES_NOT_SUPPORT_UART.
            broadcastUpdate(if (gatt == null) SEND_FAILED else DEVICE_DOES_NOT_SUPPORT_UART)
            return
        }
        @Suppress("DEPRECATION")
        rxChar.value = value
        @Suppress("DEPRECATION")
        if (!gatt.writeCharacteristic(rxChar)) {
            broadcastUpdate(SEND_FAILED)
        }
    }

    companion object {
        /**
         * The actions are private, so receivers must register with these literal strings.
         */
        private const val ACTION_GATT_CONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED"
        private const val ACTION_GATT_DISCONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED"
        private const val ACTION_GATT_SERVICES_DISCOVERED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED"
        private const val ACTION_DATA_AVAILABLE = "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE"
        private const val EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA"
        private const val DEVICE_DOES_NOT_SUPPORT_UART = "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART"
        private const val SEND_FAILED = "com.nordicsemi.nrfUART.SEND_FAILED"

        /**
         * Writing ENABLE_NOTIFICATION_VALUE to this descriptor switches notifications on at the
         * device.
         */
        private val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        private val RX_SERVICE_UUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        private val RX_CHAR_UUID: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        private val TX_CHAR_UUID: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    }
}
