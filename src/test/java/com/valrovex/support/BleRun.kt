package com.valrovex.support

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import java.util.UUID
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * Stand-in for BLE devices near the phone (buttons, bands, pads, radars): a plain device model
 * over Robolectric's Bluetooth shadows. The app's own scanning, connecting, GATT writes and
 * parsing run unchanged; a [Device] advertises the bytes the run gives it and answers each packet
 * written to it with what the run's [Device.reply] returns, as notifications.
 *
 *     val pad = BleRun.Device("C0:11:22:33:44:55", "BM1234", adv,
 *         services = listOf(BleRun.service(SERVICE, RX, TX))) { uuid, bytes -> listOf(TX to answerFor(bytes)) }
 *     BleRun.on(); BleRun.advertise(pad)
 *     waitFor { BleRun.tick(); pad.written.isNotEmpty() }
 */
object BleRun {

    val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    /** A device: what it advertises, the services it offers, and how it answers what is written. */
    class Device(
        val address: String,
        val name: String?,
        var advertisement: ByteArray,
        var rssi: Int = -50,
        val services: List<BluetoothGattService> = emptyList(),
        /** For a packet written to characteristic uuid: the (characteristic, value) notifications to send back. */
        val reply: (UUID, ByteArray) -> List<Pair<UUID, ByteArray>> = { _, _ -> emptyList() },
    ) {
        /** Every packet the app wrote, in order: (characteristic, value). */
        val written = mutableListOf<Pair<UUID, ByteArray>>()
        /** The GATT links the app opened to it (last = current). */
        val gatts = mutableListOf<BluetoothGatt>()
        val bluetoothDevice: BluetoothDevice get() = adapter().getRemoteDevice(address)
    }

    private val devices = mutableListOf<Device>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun adapter(): BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /** Bluetooth on, with the scan/connect/location permissions granted (as the user would). */
    fun on() {
        devices.clear()
        // the app's Bluetooth helpers keep the adapter and the UART link of the phone they first met, as a
        // process does: a new test is a new process (a link left up would be taken as still there)
        com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle.stop()
        com.valrovex.lbdevtool.LbDevUartTool::class.java.getDeclaredField("mLbUartTool").apply { isAccessible = true }.set(null, null)
        com.valrovex.business.base.tools.util.BlueToothUtils::class.java.getDeclaredField("blueToothUtils").apply { isAccessible = true }.set(null, null)
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter()).setEnabled(true)
        shadowOf(adapter()).setState(BluetoothAdapter.STATE_ON)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
        )
    }

    /** A service whose characteristics can be read, written (with or without answer) and notify. */
    fun service(uuid: UUID, vararg characteristics: UUID): BluetoothGattService =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            characteristics.forEach { c ->
                addCharacteristic(BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                        BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE).apply {
                    addDescriptor(BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE))
                })
            }
        }

    /**
     * The device comes into range: it advertises now (to running scans) and at each later [tick].
     * (Not through the scanner shadow's stored results: it hands those over inside startScan,
     * before the app has set up for them, where a phone reports them a moment later.)
     */
    fun advertise(device: Device) {
        val bt = device.bluetoothDevice
        val shadow: ShadowBluetoothDevice = shadowOf(bt)
        device.name?.let { shadow.setName(it) }
        shadow.setGattConnectionInterceptor { gatt -> link(device, gatt) }
        devices.removeAll { it.address == device.address }
        devices += device
        tick()
    }

    /** One advertising round: every device in range reaches every scan running now (both APIs). */
    fun tick() {
        val adapter = adapter()
        for (device in devices.toList()) {
            adapter.bluetoothLeScanner?.let { shadowOf(it).scanCallbacks }?.forEach { it.onScanResult(1, result(device)) }
            shadowOf(adapter).leScanCallbacks.forEach { it.onLeScan(device.bluetoothDevice, device.rssi, device.advertisement) }
        }
    }

    /** The device sends [value] on characteristic [uuid] by itself (a button press, a reading). */
    fun notify(device: Device, uuid: UUID, value: ByteArray) {
        val gatt = device.gatts.lastOrNull() ?: error("${device.address} is not connected")
        deliver(gatt, uuid, value)
    }

    private fun result(device: Device) =
        ScanResult(device.bluetoothDevice, ScanRecord.parseFromBytes(device.advertisement), device.rssi, System.nanoTime())

    /** connectGatt: the link comes up a moment later, offering the device's services. */
    private fun link(device: Device, gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        device.services.forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.forEach { shadow.allowCharacteristicNotification(it) }
        }
        val app = shadow.gattCallback
        shadow.setGattCallback(Relay(app) { c, value ->
            device.written += c.uuid to value
            device.reply(c.uuid, value).forEach { (uuid, answer) -> main.post { deliver(gatt, uuid, answer) } }
        })
        device.gatts += gatt
        main.post { shadow.notifyConnection(device.address) }
    }

    private fun deliver(gatt: BluetoothGatt, uuid: UUID, value: ByteArray) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        if (!shadow.isConnected || shadow.isClosed) return
        val c = gatt.services.flatMap { it.characteristics }.firstOrNull { it.uuid == uuid } ?: return
        @Suppress("DEPRECATION") c.value = value
        shadow.gattCallback.onCharacteristicChanged(gatt, c, value)
    }

    /** Hands every GATT event on to the app's callback, and each completed write to the device. */
    private class Relay(val app: BluetoothGattCallback, val onWrite: (BluetoothGattCharacteristic, ByteArray) -> Unit) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) = app.onConnectionStateChange(gatt, status, newState)
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)
        override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) = app.onCharacteristicRead(gatt, c, value, status)
        @Deprecated("") override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) = app.onCharacteristicRead(gatt, c, status)
        override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            @Suppress("DEPRECATION") val value = c.value?.copyOf() ?: ByteArray(0)
            app.onCharacteristicWrite(gatt, c, status)
            onWrite(c, value)
        }
        override fun onCharacteristicChanged(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) = app.onCharacteristicChanged(gatt, c, value)
        @Deprecated("") override fun onCharacteristicChanged(gatt: BluetoothGatt, c: BluetoothGattCharacteristic) = app.onCharacteristicChanged(gatt, c)
        override fun onDescriptorRead(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int, value: ByteArray) = app.onDescriptorRead(gatt, d, status, value)
        @Deprecated("") override fun onDescriptorRead(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorRead(gatt, d, status)
        override fun onDescriptorWrite(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = app.onDescriptorWrite(gatt, d, status)
        override fun onReliableWriteCompleted(gatt: BluetoothGatt, status: Int) = app.onReliableWriteCompleted(gatt, status)
        override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = app.onReadRemoteRssi(gatt, rssi, status)
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(gatt, mtu, status)
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyUpdate(gatt, txPhy, rxPhy, status)
        override fun onPhyRead(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) = app.onPhyRead(gatt, txPhy, rxPhy, status)
        override fun onServiceChanged(gatt: BluetoothGatt) = app.onServiceChanged(gatt)
    }
}
