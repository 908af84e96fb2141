/*
 * Runs Bluetooth LE scans and turns nearby advertisements into DeviceBean entries for a listener.
 * A caller takes the shared instance from getInstance, registers a ScanListern, then calls scan
 * with a numeric device type, a location type and a wanted generation. mScanCallback reads those
 * stored fields on every result, picks a parser or name check by device type, filters by signal,
 * generation and name pattern, and appends to mData, which is handed whole to the listener. The
 * second scan overload uses mScanCallbackUnbind to watch one MAC address and fires
 * ScanConfirmListern when that device's advertisement passes a force-bind filter. Only
 * getBlueToothAdapter fills btAdapter, so one of the check or stop methods must run before either
 * scan can start anything.
 */
package com.valrovex.business.base.tools.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.fragment.app.FragmentActivity

import com.valrovex.appbase.tools.util.AcpUtil
import com.valrovex.business.base.bean.normal.DeviceBean
import com.valrovex.lbdevtool.LbAdvParseFactory
import com.valrovex.lbdevtool.LbCommonFilterFactory
import com.valrovex.lbdevtool.config.CommonFilterType
import com.valrovex.lbdevtool.lbdev.LbAPhone
import com.valrovex.lbdevtool.lbdev.LbButton
import com.valrovex.lbdevtool.lbdev.LbFallSos
import com.valrovex.lbdevtool.lbdev.LbProbe
import com.valrovex.lbdevtool.lbdev.LbRecSos
import com.valrovex.lbdevtool.lbdev.LbSosBeacon
import com.valrovex.lbdevtool.lbdev.LbTemphum
import com.valrovex.lbdevtool.lbdev.LbWatch
import com.valrovex.lbdevtool.lbdev.LbWristband
import com.valrovex.lbdevtool.util.ScanRecordUtil
import com.orhanobut.logger.Logger

import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so values set by one caller's scan (device type, flags, listeners,
 * found devices) stay in place for the next caller until they are overwritten.
 */
class BlueToothUtils private constructor() {
    /**
     * Devices found in the current session, at most one entry per MAC. The filtering scan overload
     * clears it and the MAC-watching overload does not. The same list object is passed to
     * ScanListern each time, so it keeps changing after delivery.
     */
    private val mData: MutableList<DeviceBean> = ArrayList()

    /**
     * Cached adapter. It is set only inside getBlueToothAdapter and read directly by both scan
     * overloads, which start nothing while it is still null.
     */
    private var btAdapter: BluetoothAdapter? = null
    /**
     * Selects the branch in mScanCallback. The codes 9995 to 9999 and 101010 to 101012 use name
     * checks or ParseSphygmometerUtil. Every other value goes to LbAdvParseFactory as its device
     * type.
     */
    private var deviceType = 0
    /**
     * Copied as a string into most beans' deviceType. It also narrows the generations accepted for
     * beacons (4) and probes (2, 61, 299).
     */
    private var locationType = 0
    /**
     * Compared as a string with the parsed generation for fall alarms, SOS locators and
     * single-choice probes.
     */
    private var needGeneration: String? = null
    private var scanDeviceTag = "扫描设备"
    /**
     * Receives the whole mData list after each change.
     */
    private var scanListern: ScanListern? = null
    /**
     * Set to null after its first scanConfirm call, so one unbind scan confirms at most once.
     */
    private var scanConfirmListern: ScanConfirmListern? = null
    /**
     * When true, the probe branch keeps only devices whose generation equals needGeneration and
     * reports each one at once.
     */
    private var mSingleChoose = false

    /**
     * Forwarded to the button parser through setOnlyConnect.
     */
    private var misOnlyConnect = false

    /**
     * 扫描手表时是否校验IMEI
     */
    private var mCheckImei = true
    fun setScanListern(scanListern: ScanListern?) {
        this.scanListern = scanListern
    }



    /**
     * Asks BluetoothManager for the adapter only while the cache is empty and reuses it
     * afterwards. The result is still null when the system has no adapter, and that null is
     * returned to the caller.
     */
    private fun getBlueToothAdapter(context: Context): BluetoothAdapter? {

        if (btAdapter == null) {
            //蓝牙管理类
            val mBluetoothManager =
                (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager)
            //通过蓝牙管理类得到蓝牙适配器，适配类是操作蓝牙的核心
            btAdapter = mBluetoothManager.adapter
        }
        return btAdapter
    }

    /**
     * 手机是否有蓝牙功能
     *
     * @param context
     *
     * @return
     */
    fun isBluetoothValid(context: Context): Boolean {
        // Returns true only when the LE feature is declared and an adapter can be obtained. As a
        // side effect, the adapter is cached for scan.
        return if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        ) {
            if (getBlueToothAdapter(context) != null) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 手机蓝牙是否已开启
     *
     * @param context
     *
     * @return
     */
    fun isBluetoothEnable(context: Context): Boolean {
        return if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        ) {
            // The !! assumes an adapter exists whenever the LE feature is present. If none is
            // returned, a NullPointerException is thrown here. This call also caches the adapter.
            val btAdapter: BluetoothAdapter = getBlueToothAdapter(context)!!
            btAdapter.isEnabled
        } else {
            false
        }
    }

    /**
     * 请求打开蓝牙
     */
    fun openBle(context: FragmentActivity, requestCode: Int) {
        // ACTION_REQUEST_ENABLE asks the user to turn Bluetooth on. The outcome comes back to the
        // activity's onActivityResult under requestCode.
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // The intent is started only inside the callback passed to AcpUtil.requestBlueToothAuth,
        // so nothing is shown unless that helper invokes it.
        AcpUtil.requestBlueToothAuth(context) {
            context.startActivityForResult(enableBtIntent, requestCode)
        }

    }

    /**
     * 开始Scan
     *
     * @param deviceType
     *
     * @param needGeneration 设备代别
     * @param checkImei      检测Imei   true :  校验 flase：不校验
     */
    fun scan(
        deviceType: Int,
        locationType: Int,
        needGeneration: String?,
        checkImei: Boolean = true,
        onlyConnect: Boolean = false,
        singleChoose: Boolean = false
    ) {
        // mScanCallback reads these three fields on every result, so they are stored before
        // startScan begins delivering results.
        this.deviceType = deviceType
        this.locationType = locationType
        this.needGeneration = needGeneration
        Logger.d("开始蓝牙扫描")
        // Drops the devices from the previous session, so listener deliveries describe only this
        // scan.
        mData.clear()
        // Does nothing if btAdapter was never filled. The scanner can also be null, for example
        // while Bluetooth is off, and the safe call then skips startScan.
        if (btAdapter != null) {
            val scanner = btAdapter!!.bluetoothLeScanner // 扫描器
            // No filter list is passed, so every nearby advertisement reaches mScanCallback and
            // all filtering happens in code. Low-latency mode favours quick discovery over
            // battery.
            @Suppress("DEPRECATION")
            scanner?.startScan(
                null,
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                mScanCallback
            )
        }
        // checkImei, onlyConnect and singleChoose default to true, false and false. They only
        // affect the watch, button and probe branches respectively.
        mSingleChoose = singleChoose
        mCheckImei = checkImei
        misOnlyConnect = onlyConnect
    }

    /**
     * 开始Scan
     * 解绑使用
     * deviceType
     */
    fun scan(deviceMac: String?, scanConfirmListern: ScanConfirmListern?) {
        // deviceMac is the one address mScanCallbackUnbind accepts. The listener replaces any
        // earlier one, and mData is left as it was.
        this.deviceMac = deviceMac
        this.scanConfirmListern = scanConfirmListern
        if (btAdapter != null) {
            val scanner = btAdapter!!.bluetoothLeScanner // 扫描器
            @Suppress("DEPRECATION")
            scanner?.startScan(
                null,
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                mScanCallbackUnbind
            )
        }
    }

    /**
     * Reads the manufacturer data stored under key 0x4D42 and returns "BM" plus those bytes as
     * text. With no such data it returns an empty string, never null. The caller's elvis return is
     * therefore not reached, and checkBM8701_2 rejects the empty name instead.
     */
    private fun getDeviceName(record: ByteArray): String? {
        val rescord = ScanRecordUtil.parseFromBytes(record)
        val manufacturerSpecificData = rescord.getManufacturerSpecificData(0x4D42)
        return if (manufacturerSpecificData == null)
            ""
        else
            "BM" + String(manufacturerSpecificData)
    }

    /**
     * Same scheme with key 0x394D and prefix "M9". For example, data "01L12345678" becomes
     * "M901L12345678", which checkM901L accepts.
     */
    private fun getDeviceNameBedPads4G(record: ByteArray): String? {
        val rescord = ScanRecordUtil.parseFromBytes(record)
        val manufacturerSpecificData = rescord.getManufacturerSpecificData(0x394D)
        return if (manufacturerSpecificData == null)
            ""
        else
            "M9" + String(manufacturerSpecificData)
    }

    /**
     * Accepts "ZTW3" followed by exactly nine letters, digits or hyphens, 13 characters in all,
     * e.g. "ZTW3AB12-3456". The pattern is compiled again on every call.
     */
    private fun checkZ400TWP3(deviceName: String?): Boolean {
        return if (deviceName == null) {
            false
        } else Pattern.compile("^(ZTW3)[0-9a-zA-Z-]{9}$").matcher(deviceName).matches()
    }

    /**
     * Accepts "BM8722" followed by exactly seven letters, digits or hyphens. Because getDeviceName
     * adds "BM", the manufacturer data itself must be 11 characters starting with "8722", e.g.
     * "8722ABC1234".
     */
    private fun checkBM8701_2(deviceName: String?): Boolean {
        return if (deviceName == null) {
            false
        } else Pattern.compile("^(BM8722)[0-9a-zA-Z-]{7}$").matcher(deviceName).matches()
    }

    /**
     * Accepts "M901L" followed by exactly eight letters or digits, with no hyphen allowed. It is
     * public and is used by the 9998 branch.
     */
    fun checkM901L(deviceName: String?): Boolean {
        return if (deviceName == null) {
            false
        } else Pattern.compile("^(M901L)[0-9a-zA-Z]{8}$").matcher(deviceName).matches()
    }

    /**
     * 从广播数据中取出类型为 type 的字段内容，未找到时返回 null
     */
    @Suppress("SameParameterValue")
    fun getBleDeviceName(type: Int, record: ByteArray): String? {
        // Stays null unless a field of the requested type is found, so an unmatched record returns
        // null.
        var nameRange: ByteArray? = null
        var pointer = 0
        // Walks the advertisement as length-type-data fields. The loop needs at least two bytes
        // left to read a length and a type.
        while (pointer + 1 < record.size) {
            val tmpLen = record[pointer].toInt() and 0xFF
            val tmpType = record[pointer + 1].toInt() and 0xFF
            // Stops at a zero length, at a field that would run past the array, or at one ending
            // beyond offset 0x3E. A truncated record therefore ends the search with whatever was
            // found before it.
            if (pointer + tmpLen + 1 > 0x3E || tmpLen == 0 || pointer + tmpLen >= record.size) {
                break
            }
            if (type == tmpType) {
                // The length byte counts the type byte too, so the data is tmpLen - 1 bytes
                // starting two after pointer. Example: bytes 02 01 06 05 FF 61 62 63 64 with type
                // 0xFF skip the first field (pointer 0 to 3), then match at 3 with length 5 and
                // copy four bytes from index 5, giving "abcd".
                nameRange = ByteArray(tmpLen - 1)
                for (i in nameRange.indices) {
                    nameRange[i] = record[pointer + 2 + i]
                }
                break
            }
            // Moves past this field: one length byte plus tmpLen bytes.
            pointer += tmpLen + 1
        }
        return if (nameRange != null) {
            String(nameRange)
        } else {
            null
        }
    }

    /**
     * 停止Scan
     */
    fun stopScan(context: Context) {
        // Going through getBlueToothAdapter caches the adapter, so stopping before any scan still
        // prepares a later scan call. This cancels only mScanCallback; the unbind scan needs
        // stopScanForConfirm.
        if (getBlueToothAdapter(context) != null) {
            getBlueToothAdapter(context)?.bluetoothLeScanner?.stopScan(mScanCallback)
        }
    }

    /**
     * 停止解绑Scan
     */
    fun stopScanForConfirm(context: Context) {
        // Cancels only mScanCallbackUnbind, the callback started by the MAC-watching scan.
        if (getBlueToothAdapter(context) != null) {
            getBlueToothAdapter(context)?.bluetoothLeScanner?.stopScan(mScanCallbackUnbind)
        }
    }

    /**
     * Compared by exact string equality with each result's address, so it must use the same format
     * and letter case the platform reports.
     */
    private var deviceMac: String? = null

    /**
     * 解绑确认用的扫描回调
     */
    private val mScanCallbackUnbind: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            val address = result?.device?.address
            // Every advertisement from another address is ignored before any parsing.
            if (address != deviceMac) {
                return
            }
            val lock = ReentrantLock()
            lock.lock()
            // A non-null result from the force-bind-update filter counts as confirmation. Any null
            // parse leaves the listener in place for the next advertisement.
            val factory =
                LbCommonFilterFactory.Builder().setFilterType(CommonFilterType.TYPE_FORCEBIND_UPDATE)
                    .build()
            val parse = factory.filter(result?.scanRecord?.bytes, address)
            if (parse != null) {
                scanConfirmListern?.scanConfirm()
                // Clearing the listener means later matching advertisements do nothing until scan
                // is called again with a new listener. The scan keeps running until
                // stopScanForConfirm.
                scanConfirmListern = null
            }
            lock.unlock()
        }
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result ?: return
            // A missing scan record becomes an empty array, which the name helpers and parsers
            // then see as having no fields.
            val scanRecord = result.scanRecord?.bytes ?: byteArrayOf()
            /** 排除无效数据干扰， 及已经添加的设备   */
            val btAddress = result.device?.address?.trim { it <= ' ' }
            // Shifts RSSI by 100, so a raw -60 dBm becomes 40. Anything at or below -100 is then
            // clamped to 1, e.g. -105 becomes -5 and then 1.
            var rssiTmp = result.rssi + 100

            /*** 信号值最小为 1 */
            if (rssiTmp <= 0) {
                rssiTmp = 1
            }
            /**是否已经添加过  */
            for (i in mData.indices) {
                // Deduplicates by MAC. A known device only has its signal raised when the new
                // reading is stronger: stored 30 with new 42 updates and notifies, while new 20
                // does nothing. Either way the callback ends here, so other device details are
                // never refreshed.
                if (btAddress == mData[i].mac) {
                    if (mData[i].rssi < rssiTmp) {
                        mData[i].rssi = rssiTmp
                        scanListern?.scanResult(mData)
                    }
                    return
                }
            }
            // The special codes are matched first and skip the signal threshold. All other types
            // go through the labelled block below.
            when (deviceType) {
                9999 -> {
                    // The elvis return is never taken because getDeviceName returns "" rather than
                    // null. Filtering happens in checkBM8701_2.
                    val deviceName = getDeviceName(scanRecord) ?: return
                    if (checkBM8701_2(deviceName).not()) return
                    mData.add(DeviceBean().apply {
                        mac = btAddress
                        this.deviceName = deviceName
                        rssi = rssiTmp
                    })
                }
                9998 -> {
                    val deviceName = getDeviceNameBedPads4G(scanRecord) ?: return
                    if (checkM901L(deviceName).not()) return
                    mData.add(DeviceBean().apply {
                        mac = btAddress
                        this.deviceName = deviceName
                        rssi = rssiTmp
                    })
                }
                9997 -> {
                    // 0xFF is the manufacturer-specific field type in BLE advertising, and its raw
                    // bytes are taken as the name.
                    val deviceName = getBleDeviceName(0xFF, scanRecord) ?: return
                    if (checkZ400TWP3(deviceName).not()) return
                    mData.add(DeviceBean().apply {
                        mac = btAddress
                        this.deviceName = deviceName
                        rssi = rssiTmp
                    })
                }
                9996 -> {
                    // Keeps only advertised names starting with "YDK_Cane". The remainder of the
                    // name becomes imei, e.g. "YDK_Cane8612" gives imei "8612".
                    val caneName = result.device.name
                    if (caneName != null && caneName.startsWith("YDK_Cane")) {
                        mData.add(DeviceBean().apply {
                            mac = btAddress
                            imei = result.device.name.replace("YDK_Cane", "")
                            deviceName = result.device.name ?: ""
                            this.rssi = rssiTmp
                        })
                    }
                }
                101010 -> {
                    // ParseSphygmometerUtil.parse returns a bean or null. A bean is tagged with
                    // locationType before it is added.
                    ParseSphygmometerUtil.parse(
                        scanRecord,
                        result.device, deviceType, rssiTmp
                    )?.let {
                        it.deviceType = locationType.toString()
                        mData.add(it)
                    }
                }
                101011 -> {
                    // Handled the same way as 101010. The helper receives this code as its
                    // deviceType.
                    ParseSphygmometerUtil.parse(
                        scanRecord,
                        result.device, deviceType, rssiTmp
                    )?.let {
                        it.deviceType = locationType.toString()
                        mData.add(it)
                    }
                }
                101012 -> {
                    // Kept when the advertised name contains the fixed marker string. No parsing
                    // is done, and no imei or deviceType is set.
                    if (result.device.name != null && result.device.name.contains("Sinocare")) {
                        mData.add(
                            DeviceBean().apply {
                                mac = btAddress
                                this.deviceName = result.device.name ?: ""
                                this.rssi = rssiTmp
                            }
                        )
                    }
                }
                9995 -> {
                    // Uses the name carried inside the scan record rather than device.name, and
                    // requires an exact match.
                    val flag =result.scanRecord?.deviceName?.let { it == "ClinkBlood"} ?: false
                    if (flag) {
                        mData.add(
                            DeviceBean().apply {
                                mac = result.device?.address
                                this.rssi = rssiTmp
                                this.deviceType = this@BlueToothUtils.locationType.toString()
                            }
                        )
                    }

                    ParseSphygmometerUtil.parse(
                        scanRecord,
                        result.device, deviceType, rssiTmp
                    )
                }

                else -> run devices@{
                    /** 信号过弱时忽略（温湿度、求救定位器、结警器除外） */
                    if (deviceType != 53 && deviceType != 176 && deviceType != 192 && rssiTmp < 25) {
                        // This return leaves onScanResult and skips the final listener call. Types
                        // 53, 176 and 192 bypass the check. For the others, a raw RSSI below -75
                        // dBm (a shifted value under 25) is dropped.
                        return
                    }
                    // Inside this block, return@devices leaves only the block and still reaches
                    // the final notification, while a bare return leaves onScanResult and skips
                    // it. A null parse result uses return@devices.
                    when (deviceType) {
                        /**  手表  */
                        1 -> {
                            // This bean gets no deviceType, unlike the other branches here.
                            // Whether an unverified IMEI is rejected depends on the parser, which
                            // receives mCheckImei.
                            val watch = LbAdvParseFactory.Builder().setDevType(1)
                                .setImeiVerify(mCheckImei).abandonBoot(true).build().parse(
                                    scanRecord, btAddress
                                ) as LbWatch? ?: return@devices
                            val watchBean = DeviceBean()
                            watchBean.mac = watch.mac
                            watchBean.energy = "" + watch.power
                            watchBean.deviceIterationNumber = watch.generation
                            watchBean.rssi = rssiTmp
                            watchBean.hardwareVersion = watch.version
                            watchBean.imei = watch.imei
                            watchBean.deviceVersionType = "15"
                            mData.add(watchBean)
                        }
                        /**  手环  */
                        2 -> {
                            val wristband =
                                LbAdvParseFactory.Builder().setDevType(2)
                                    .abandonBoot(true).build().parse(
                                        scanRecord, btAddress
                                    ) as LbWristband? ?: return@devices

                            val wristbandBean =
                                DeviceBean()
                            wristbandBean.deviceType = locationType.toString()
                            wristbandBean.mac = wristband.mac
                            wristbandBean.energy = "" + wristband.power
                            wristbandBean.deviceIterationNumber = wristband.generation
                            wristbandBean.rssi = rssiTmp
                            // The name is built as "NB-WH" plus generation plus version. For
                            // example, generation "2" and version "10" give "NB-WH210".
                            wristbandBean.deviceName =
                                "NB-WH" + wristband.generation + wristband.version
                            wristbandBean.hardwareVersion = wristband.version
                            wristbandBean.imei = wristband.imei
                            wristbandBean.platformType = wristband.platform.toString()
                            wristbandBean.deviceVersionType = "17"
                            mData.add(wristbandBean)
                        }
                        /**  跌倒报警器  */
                        5 -> {
                            val fallDevice = LbAdvParseFactory.Builder()
                                .setDevType(deviceType).abandonBoot(true)
                                .build().parse(
                                    scanRecord, btAddress
                                ) ?: return@devices
                            Logger.d("扫描到跌倒报警器设备")
                            // Fall alarms must match needGeneration exactly. The check runs before
                            // the cast to LbFallSos, using the generation on the parsed result.
                            if (fallDevice.generation != needGeneration) {
                                return
                            }
                            val fall = fallDevice as LbFallSos
                            val fallBean =
                                DeviceBean()
                            fallBean.deviceType = locationType.toString()
                            fallBean.mac = fall.mac
                            fallBean.imei = fall.imei
                            fallBean.platformType = fall.platform.toString()
                            fallBean.deviceIterationNumber = fall.generation
                            fallBean.energy = "" + fall.power
                            fallBean.rssi = rssiTmp
                            fallBean.deviceName = "NB-AN" + fall.generation + fall.version
                            fallBean.hardwareVersion = fall.version
                            fallBean.deviceVersionType = "18"
                            mData.add(fallBean)
                        }
                        /**  求救定位器  */
                        176 -> {
                            val beaconDevice = LbAdvParseFactory.Builder()
                                .setDevType(176).abandonBoot(true)
                                .build().parse(
                                    scanRecord, btAddress
                                ) ?: return@devices
                            Logger.d("求救定位器设备")
                            val beacon = beaconDevice as LbSosBeacon
                            // needGeneration "0" keeps only generation-0 locators, "2" keeps every
                            // generation except 0, and any other value keeps all of them.
                            if (needGeneration == "0" && beacon.generation != "0") {
                                return
                            }
                            if (needGeneration == "2" && beacon.generation == "0") {
                                return
                            }
                            val beaconBean = DeviceBean()
                            beaconBean.deviceType = locationType.toString()
                            beaconBean.mac = beacon.mac
                            beaconBean.energy = "" + beacon.power
                            beaconBean.deviceIterationNumber = beacon.generation
                            beaconBean.rssi = rssiTmp
                            beaconBean.deviceName = "NB-WT" + beacon.generation + beacon.version
                            beaconBean.hardwareVersion = beacon.version
                            beaconBean.imei = beacon.imei
                            beaconBean.platformType = beacon.platform.toString()
                            // Platform "2" is reported as "3", and only for locators.
                            if (beaconBean.platformType == "2") {
                                beaconBean.platformType = "3"
                            }
                            beaconBean.deviceMode = beacon.cardMode
                            beaconBean.deviceCardId = beacon.ccid
                            beaconBean.deviceVersionType = "10"
                            mData.add(beaconBean)
                        }
                        /**  结警器  */
                        192 -> {
                            val sos = LbAdvParseFactory.Builder()
                                .setDevType(192).abandonBoot(true)
                                .build().parse(
                                    scanRecord, btAddress
                                ) as LbRecSos? ?: return@devices
                            Logger.d("扫描到结警器设备")
                            val sosBean = DeviceBean()
                            sosBean.deviceType = locationType.toString()
                            sosBean.mac = sos.mac
                            sosBean.energy = "" + sos.power
                            sosBean.deviceIterationNumber = sos.generation
                            sosBean.rssi = rssiTmp
                            sosBean.deviceName = "NB-R" + sos.generation + sos.version
                            sosBean.hardwareVersion = sos.version
                            sosBean.imei = sos.imei
                            sosBean.platformType = sos.platform.toString()
                            sosBean.deviceMode = sos.cardMode
                            sosBean.deviceCardId = sos.ccid
                            sosBean.deviceVersionType = "15"
                            mData.add(sosBean)
                        }
                        /**  温湿度  */
                        53 -> {
                            val humidity = LbAdvParseFactory.Builder()
                                .setDevType(deviceType)
                                .abandonBoot(true).build().parse(
                                    scanRecord, btAddress
                                ) as LbTemphum? ?: return@devices
                            Logger.d("扫描温湿度设备")
                            val humidityBean =
                                DeviceBean()
                            humidityBean.deviceType = locationType.toString()
                            humidityBean.mac = humidity.mac
                            humidityBean.energy = "" + humidity.power
                            humidityBean.deviceIterationNumber = humidity.generation
                            humidityBean.rssi = rssiTmp
                            humidityBean.deviceName = "NB-AW" + humidity.generation + humidity.version
                            humidityBean.hardwareVersion = humidity.version
                            humidityBean.deviceVersionType = "9"
                            mData.add(humidityBean)
                        }
                        54 -> {
                            /**  分机 */
                            val phoneDevice = LbAdvParseFactory.Builder().setDevType(deviceType)
                                .abandonBoot(true).build().parse(
                                    scanRecord, btAddress
                                ) ?: return@devices
                            /** 只扫描 3 代设备 */
                            if (phoneDevice.generation != "3") {
                                // return@devices still runs the final listener call, which resends
                                // the unchanged list if it is not empty.
                                return@devices
                            }
                            Logger.d("扫描到分机设备")
                            val phone = phoneDevice as LbAPhone
                            val phoneBean = DeviceBean()
                            phoneBean.deviceType = locationType.toString()
                            phoneBean.mac = phone.mac
                            phoneBean.imei = phone.imei
                            phoneBean.platformType = phone.platform.toString()
                            phoneBean.deviceIterationNumber = phone.generation
                            phoneBean.energy = "" + phone.power
                            phoneBean.rssi = rssiTmp
                            phoneBean.deviceName =
                                "NB-AN" + phone.generation + phone.version
                            phoneBean.hardwareVersion = phone.version
                            phoneBean.deviceVersionType = "54"
                            mData.add(phoneBean)
                        }
                        // onlyConnect from scan is forwarded with setOnlyConnect. This is the only
                        // branch that uses it.
                        49 -> {
                            /**  按键 */
                            val button = LbAdvParseFactory.Builder().setDevType(deviceType)
                                .setOnlyConnect(misOnlyConnect).abandonBoot(true).build().parse(
                                    scanRecord, btAddress
                                ) ?: return@devices
                            Logger.d("扫描到按钮设备")
                            // After this cast, button is treated as LbButton. A parser result of
                            // another type would throw ClassCastException.
                            button as LbButton

                            val buttonBean = DeviceBean()
                            buttonBean.deviceType = locationType.toString()

                            buttonBean.mac = button.mac
                            buttonBean.imei = button.imei
                            buttonBean.platformType = button.platform.toString()
                            buttonBean.deviceIterationNumber = button.generation
                            buttonBean.energy = "" + button.power
                            buttonBean.rssi = rssiTmp
                            buttonBean.deviceName = "NB-AN" + button.generation  + button.version
                            buttonBean.hardwareVersion = button.version
                            // Only buttons and probes fill startupTime, taken from the parser's
                            // timeCount.
                            buttonBean.startupTime = button.timeCount
                            buttonBean.deviceVersionType = "2"
                            mData.add(buttonBean)
                        }
                        50 -> {
                            /**  信标 */
                            val gatheringXin = LbAdvParseFactory.Builder().setDevType(deviceType)
                                .abandonBoot(true)
                                .setImeiVerify(false).build().parse(
                                    scanRecord, btAddress
                                ) ?: return@devices
                            Logger.d("扫描到信标设备")
                            /*** locationType 为 4 时只要 3 代信标，否则排除 3 代信标 */
                            if (locationType == 4) {
                                // With locationType 4, generation "2" is dropped. With any other
                                // locationType, generation "3" is dropped and generation "2" is
                                // kept.
                                if (gatheringXin.generation != "3") {
                                    return
                                }
                            } else {
                                if (gatheringXin.generation == "3") {
                                    return
                                }
                            }
                            val devBean = DeviceBean()
                            devBean.deviceType = locationType.toString()
                            devBean.mac = gatheringXin.mac
                            devBean.energy = "" + gatheringXin.power
                            devBean.deviceIterationNumber = gatheringXin.generation
                            devBean.rssi = rssiTmp
                            devBean.deviceName = "NB-AX" + gatheringXin.generation + gatheringXin.version
                            devBean.hardwareVersion = gatheringXin.version
                            devBean.deviceVersionType = "1"
                            mData.add(devBean)
                        }
                        299, 51 ->
                            /**  探测器 */
                        {
                            val sensor = LbAdvParseFactory.Builder().setDevType(deviceType)
                                .abandonBoot(true).build().parse(
                                    scanRecord, btAddress
                                ) as LbProbe? ?: return@devices
                            Logger.d("---${needGeneration}----${sensor.generation}---${sensor.mac}")
                            /**  查找mac设备 */
                            if (mSingleChoose) {
                                // Single-choice mode ignores locationType and sets no deviceType.
                                // It notifies immediately and returns, so the final notification
                                // is not reached.
                                if (sensor.generation != needGeneration) {
                                    return
                                }
                                val devBean = DeviceBean()
                                devBean.mac = sensor.mac
                                devBean.flagVoice = sensor.flagVoice //是否开启语音  false 不开启
                                devBean.energy = "" + sensor.power
                                devBean.startupTime = sensor.timeCount
                                devBean.deviceIterationNumber = sensor.generation
                                devBean.rssi = rssiTmp
                                devBean.deviceName = "NB-T" + sensor.generation + sensor.version
                                devBean.hardwareVersion = sensor.version
                                devBean.deviceVersionType = "3"
                                devBean.imei = sensor.imei
                                devBean.platformType = sensor.platform.toString()
                                devBean.deviceIsDamage = !sensor.isNormal /**false 正常 true 损坏 */
                                mData.add(devBean)
                                scanListern?.scanResult(mData)
                                return
                            }
                            /**  locationType 为 299 时只要 6、7 代设备 */
                            if (locationType == 299) {
                                // Generation 6 or 7 beans get deviceType "2" instead of the
                                // locationType and are reported at once. Other generations are
                                // discarded without notification.
                                if (sensor.generation == "6" || sensor.generation == "7") {
                                    val devBean =DeviceBean()
                                    devBean.deviceType = "2"
                                    devBean.mac = sensor.mac
                                    devBean.energy = "" + sensor.power
                                    devBean.startupTime = sensor.timeCount
                                    devBean.deviceIterationNumber = sensor.generation
                                    devBean.rssi = rssiTmp
                                    devBean.deviceName = "NB-T" + sensor.generation + sensor.version
                                    devBean.hardwareVersion = sensor.version
                                    devBean.deviceVersionType = "3"
                                    devBean.imei = sensor.imei
                                    devBean.platformType = sensor.platform.toString()
                                    devBean.deviceIsDamage = !sensor.isNormal /**false 正常 true 损坏 */
                                    mData.add(devBean)
                                    scanListern?.scanResult(mData)
                                }
                                return
                            }
                            /**  locationType 为 2 时只要 3、5 代设备 */
                            if (locationType == 2) {
                                // locationType 2 accepts generations 3 and 5, and 61 accepts 0 and
                                // 2. Any other locationType accepts every generation.
                                if (sensor.generation != "3" && sensor.generation != "5") {
                                    return
                                }
                            } else if (locationType == 61) {
                                /**  locationType 为 61 时只要 0、2 代设备 */
                                if (sensor.generation != "0" && sensor.generation != "2") {
                                    return
                                }
                            }
                            // The default probe bean, reported through the common notification
                            // after the when.
                            val devBean = DeviceBean()
                            devBean.deviceType = locationType.toString()
                            devBean.mac = sensor.mac
                            devBean.energy = "" + sensor.power
                            devBean.startupTime = sensor.timeCount
                            devBean.deviceIterationNumber = sensor.generation
                            devBean.rssi = rssiTmp
                            devBean.deviceName = "NB-T" + sensor.generation + sensor.version
                            devBean.hardwareVersion = sensor.version
                            devBean.deviceVersionType = "3"
                            devBean.imei = sensor.imei
                            devBean.platformType = sensor.platform.toString()
                            devBean.deviceIsDamage = !sensor.isNormal /**false 正常 true 损坏 */
                            mData.add(devBean)
                        }
                        else -> {}
                    }
                }
            }
            // Reached by every path that does not return early. It sends the whole list even if
            // this result added nothing, so a filtered-out advertisement still resends earlier
            // finds.
            if (mData.size > 0) {
                scanListern?.scanResult(mData)
            }
        }
    }

    /**
     * Receives the live mData list, not a copy, and is called on each addition and each stronger
     * reading.
     */
    interface ScanListern {
        fun scanResult(mData: List<DeviceBean>)
    }

    /**
     * Called once per unbind scan, when the watched device's advertisement passes the force-bind
     * filter.
     */
    interface ScanConfirmListern {
        fun scanConfirm()
    }

    companion object {
        private const val TAG = "BlueToothUtils"

        /**
         * Volatile, so that the double-checked lock in getInstance publishes a fully built
         * instance to other threads.
         */
        @Volatile
        private var blueToothUtils: BlueToothUtils? = null

        @JvmStatic
        fun getInstance(): BlueToothUtils {
                // The outer check skips the lock once the instance exists. The inner check stops
                // two threads that both saw null from creating two instances.
                if (blueToothUtils == null) {
                    synchronized(BlueToothUtils::class.java) {
                        if (blueToothUtils == null) {
                            blueToothUtils = BlueToothUtils()
                        }
                    }
                }
                return blueToothUtils!!
            }
    }
}
