package com.valrovex.nb_dfu_update.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import com.google.gson.Gson
import com.valrovex.lbdevtool.LbAdvParseFactory
import com.valrovex.lbdevtool.LbCommonFilterFactory
import com.valrovex.lbdevtool.base.LbBaseDevice
import com.valrovex.lbdevtool.config.CommonFilterType
import com.valrovex.lbdevtool.util.ScanRecordUtil
import com.valrovex.nb_dfu_update.bean.Signal
import com.valrovex.nb_dfu_update.config.DeviceTypeConfig
import java.util.regex.Pattern

/**
 * Each scan mode pairs a start method with a stop method that must get the same callback object,
 * because Android stops a scan by callback identity.
 */
class BlueToothUtil {

    /**
     * Receives results from all four scan callbacks; only one listener is held, and setting a new
     * one replaces the old.
     */
    interface ScanListern{
        fun scanResult(mData: List<Signal>)
        fun matchResult(signal: Signal)
        fun matchBootResult(signal: Signal)

        /**
         * Called for every advertisement seen during matchScan, before the address is compared
         * with the target.
         */
        fun matchMac(mac: String)
    }


    private var scanListern: ScanListern?=null

    fun setScanListern(scanListern: ScanListern){
        this.scanListern=scanListern
    }


    companion object{
        /**
         * Process-wide instance, built once on first access under a lock; all scan state below is
         * shared through it.
         */
        val blueToothUtils:BlueToothUtil by lazy(mode =LazyThreadSafetyMode.SYNCHRONIZED){ BlueToothUtil()  }
    }


    /**
     * Cached on first successful lookup; stays null while no adapter exists, so each later call
     * asks the system again.
     */
    private var btAdapter : BluetoothAdapter?=null;

    private fun getBlueToothAdapter(context:Context):BluetoothAdapter?{
        if(btAdapter==null){
            val bluetoothManager = context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            btAdapter=bluetoothManager.getAdapter()
        }
        return btAdapter
    }

    /**
     * True only when the device reports the BLE feature and an adapter could be obtained; this
     * also fills the cache that the start methods need.
     */
    fun isBluetoothValid(context: Context):Boolean{
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && getBlueToothAdapter(context) !=null
    }


    /**
     * Returns null, not false, when no adapter is available.
     */
    fun isBluetoothEnable(context: Context):Boolean? {
        return getBlueToothAdapter(context)?.isEnabled
    }

    fun openBle(context: Activity){
        val notifyIntent=Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Request code 1 comes back to the given Activity's onActivityResult with the user's
        // choice.
        context.startActivityForResult(notifyIntent,1)
    }


    private var mData: MutableList<Signal> = mutableListOf()
    private var locationType = 0
    private var generationList: List<String> = listOf()


    /**
     * Filters are null, so every advertisement reaches scanCallback, and the filtering by
     * locationType and generationList happens there.
     */
    fun scan(mData:MutableList<Signal>,locationType:Int, generationList: List<String>){
        this.mData=mData
        Log.e("jdoe", "scan: " + Gson().toJson(generationList))
        this.generationList= generationList
        this.locationType=locationType
        // Nothing starts if the adapter was never cached.
        btAdapter?.let {
            it.bluetoothLeScanner?.startScan(
                null
                , ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                ,scanCallback
            )
        }
    }
    fun stopScan(context:Context?){
        // The context must be non-null, and the cached adapter is looked up again before stopping.
        if (getBlueToothAdapter(context!!) != null) {
            btAdapter?.let {
                it.bluetoothLeScanner?.stopScan(scanCallback)
            }
        }
    }



    /**
     * An empty generation list accepts every device; otherwise the Signal's generation must appear
     * in it exactly.
     */
    private fun checkGeneration(signal: Signal): Boolean {
        if (this.generationList.size == 0) {
            return true
        }
        return this.generationList.contains(signal.generation)
    }

    //常规扫描回调，BedPad(153)单独处理
    private val scanCallback: ScanCallback = object:ScanCallback() {
        // Results are merged by MAC address: a known address is replaced in place, and only a new
        // address is checked against generationList before being appended.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (result.scanRecord?.bytes == null) {
                return
            }
            if (locationType == 153) {
                // Both branches report rssi + 100; this branch also drops weak signals, e.g. rssi
                // -85 gives 15 and is ignored, while -70 gives 30 and is kept.
                if (result.rssi + 100 < 20) {
                    return
                }
                // The record bytes were checked for null above, so the non-null assertions hold
                // here.
                val bedPadName: String = getDeviceNameBedPad(result.scanRecord!!.bytes!!)
                if (!checkBM8701_2(bedPadName)) {
                    return
                }
                // The BedPad signal is built from the advertisement alone, with fixed power "100",
                // empty version, not boot and generation "1", and it skips the generation check.
                val signal = Signal(
                    result.device.address,
                    "",
                    "100",
                    (result.rssi + 100).toString(),
                    "",
                    false,  
                    "1",
                    "",
                    result.device
                )
                signal.bedPadName = bedPadName
                signal.devType = 153
                // An existing entry is replaced, not appended, so each address appears once and
                // its values track the latest advertisement.
                for (i in 0 until mData!!.size) {
                    if (result.device.address == mData!![i].macAddress) {
                        mData!![i] = signal
                        scanListern?.scanResult(mData!!)
                        return
                    }
                }
                mData!!.add(signal)
                scanListern?.scanResult(mData!!)
                return
            }
            // A new filter factory is built for each result from the current locationType, with
            // the force-bind update filter type; a null device means the advertisement did not
            // pass.
            val installFactory: LbCommonFilterFactory
            installFactory = LbCommonFilterFactory.Builder().setDevType(locationType)
                .setFilterType(CommonFilterType.TYPE_FORCEBIND_UPDATE)
                .build()
            val device: LbBaseDevice? =
                installFactory.filter(result.scanRecord?.bytes, result.device.address)
            if (device == null) {
                return
            }
            var rssi = 0
            rssi = result.rssi + 100
            var version = device.version
            // The version is reformatted only for watch or NB-R names that lack the boot marker;
            // if handleVersion throws, the raw device version stays.
            try {
                if (device.deviceName
                        .contains(DeviceTypeConfig.WHATCH_ANME) || device.deviceName.contains(
                        DeviceTypeConfig.WHATCH_ANME_NEW
                    )
                ) {
                    if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                        version = handleVersion(device.version)
                    }
                } else if (device.deviceName.contains("NB-R") ||
                    device.deviceName.contains("NBR-")
                ) {
                    if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                        version = handleVersion(device.version)
                    }
                }
            } catch (e: Exception) {
            }

            // Power is converted to unsigned before formatting, and the strength is stored as rssi
            // + 100.
            val signal = Signal(
                device.mac,
                "",
                device.power.toUInt().toString(),
                rssi.toString(),
                version,
                device.isBoot,
                device.generation,
                device.deviceReleaseName,
                result.device
            )
            signal.devType = device.devType
           
            // Replacement happens before the generation check, so an address already in the list
            // is updated even when its generation is no longer accepted.
            for (i in 0 until mData!!.size) {
                if (device.mac == mData!![i].macAddress) {
                    mData!![i] = signal
                    scanListern?.scanResult(mData!!)
                    return
                }
            }
            if (!checkGeneration(signal)) {
                return
            }
            mData!!.add(signal)
            scanListern?.scanResult(mData!!)
        }
    }

    //从厂商数据(19778)中取BedPad设备名
    private fun getDeviceNameBedPad(record: ByteArray): String {
        // The name is "BM" plus the manufacturer data for id 19778 decoded as a string, or an
        // empty string when that data is absent, which then fails checkBM8701_2.
        val scanRecord = ScanRecordUtil.parseFromBytes(record)
        val manufacturerSpecificData =
            scanRecord.getManufacturerSpecificData(19778)
        return if (manufacturerSpecificData == null) {
            ""
        } else "BM" + String(manufacturerSpecificData)
    }

    //过滤#检测BM8701是否符合规则
    private fun checkBM8701_2(deviceName: String?): Boolean {
        // Accepts BM8722 followed by exactly seven letters, digits or dashes, e.g.
        // "BM8722ABC-123"; null or anything longer or shorter is rejected.
        return if (deviceName == null) {
            false
        } else Pattern.compile("^(BM8722)[0-9a-zA-Z-]{7}$").matcher(deviceName).matches()
    }

    //版权扫描回调
    private val copyrightScanCallback = object:ScanCallback() {
        // Works like scanCallback without the BedPad branch: the factory gets no filter type, and
        // only watch names have their version reformatted.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (result.scanRecord?.bytes == null) {
                return
            }
            val installFactory: LbCommonFilterFactory
            installFactory = LbCommonFilterFactory.Builder().setDevType(locationType!!)
                .build()
            val device: LbBaseDevice? =
                installFactory.filter(result.scanRecord?.bytes, result.device.address)
            if (device == null) {
                return
            }
            var rssi = 0
            rssi = result.rssi + 100
            var version = device.version
            try {
                if (device.deviceName
                        .contains(DeviceTypeConfig.WHATCH_ANME) ||
                    device.deviceName.contains(DeviceTypeConfig.WHATCH_ANME_NEW)
                ) {
                    if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                        version = handleVersion(device.version)
                    }
                }
            } catch (e: Exception) {
            }

            val signal = Signal(
                device.mac,
                "",
                device.power.toUInt().toString(),
                rssi.toString(),
                version,
                device.isBoot,
                device.generation,
                device.deviceReleaseName,
                result.device
            )
            signal.devType = device.devType

            // Merging by MAC and the generation check for new addresses follow the same rules as
            // in scanCallback.
            for (i in 0 until mData!!.size) {
                if (device.mac == mData!![i].macAddress) {
                    mData!![i] = signal
                    scanListern?.scanResult(mData!!)
                    return
                }
            }
            if (!checkGeneration(signal)) {
                return
            }
            mData!!.add(signal)
            scanListern?.scanResult(mData!!)
        }
    }


    fun copyrightScan(mData:MutableList<Signal>,locationType:Int, generationList: List<String>){
        this.mData=mData
        Log.e("jdoe", "scan: " + Gson().toJson(generationList))
        this.generationList= generationList
        this.locationType=locationType
        btAdapter?.let {
            it.bluetoothLeScanner?.startScan(
                null
                , ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                ,copyrightScanCallback
            )
        }
    }

    fun copyrightStopscan(context:Context?){
        if (getBlueToothAdapter(context!!) != null) {
            btAdapter?.let {
                it.bluetoothLeScanner?.stopScan(copyrightScanCallback)
            }
        }
    }


    
    /**
     * Target address for matchScan; after the first match it is set to the empty string, so no
     * later result matches again.
     */
    private var mac:String?=null

    
    /**
     * Compared with the device's system name, not with the parsed version, when matchResult is
     * gated.
     */
    private var versionName:String?=null

    /**
     * Stores the target and starts an unfiltered scan; the listener gets matchMac for every result
     * and matchResult at most once per call.
     */
    fun matchScan(mac:String?,versionName:String?=null){
        this.mac=mac
        this.versionName=versionName

        btAdapter?.let {
            it.bluetoothLeScanner?.startScan(
                null
                , ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                ,matchCallback
            )
        }
    }

    fun stopMatchScan(context:Context?){
        if (getBlueToothAdapter(context!!) != null) {
            btAdapter?.let {
                it.bluetoothLeScanner?.stopScan(matchCallback)
            }
        }
    }



    private val matchCallback = object:ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            result.scanRecord?.bytes!!
            val instance = result.rssi + 100
            val mac = result.device.address

            scanListern?.matchMac(mac)

            // Results from any address other than the target stop here, after matchMac has already
            // been reported.
            if (this@BlueToothUtil.mac != mac) {
                return
            }
            if (locationType == 153) {
                
                // For locationType 153 a match is reported with only the address and an empty
                // update version, without parsing the advertisement, and then the target is
                // cleared.
                if (!(this@BlueToothUtil.mac == "")) {
                    this@BlueToothUtil.mac = ""
                    scanListern?.apply {
                        matchResult(Signal().apply {
                            macAddress=result.device.address
                            updateVersion=""
                        })
                    }
                    if (!(versionName==null)) {
                        
                    }
                }
                return
            } else {
                // Returns from onScanResult when the advertisement carries no device name.
                val name: String = result.scanRecord?.deviceName.let {
                    if(it==null) return
                    else it
                }

                
                // Only advertised names containing "NB" are parsed; other devices at the target
                // address are ignored without clearing the target.
                if (name != null && name != "" && name.contains("NB")) {
                    Log.e("匹配成功了！", "onScanResult: 目标版本" + versionName + "|当前版本" + result.device.name)
                    val installFactory: LbAdvParseFactory
                    // Parsed with a different factory than the scans, with only-connect on and
                    // IMEI verification off.
                    installFactory = LbAdvParseFactory.Builder().setOnlyConnect(true)
                        .setImeiVerify(false).build()
                    val device: LbBaseDevice? =
                        installFactory.parse(result.scanRecord?.bytes, result.device.address)
                    if (device == null) {
                        return
                    }
                    var version = device.version
                    try {
                        if (device.deviceName
                                .contains(DeviceTypeConfig.WHATCH_ANME) || device.deviceName.contains(
                                DeviceTypeConfig.WHATCH_ANME_NEW
                            )
                        ) {
                            if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                                version = handleVersion(device.version)
                            }
                        } else if (device.deviceName.contains("NB-R") ||
                            device.deviceName.contains("NBR-")
                        ) {
                            if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                                version = handleVersion(device.version)
                            }
                        }
                    } catch (e: Exception) {
                    }

                    val signal = Signal(
                        device.mac,
                        "",
                        device.power.toUInt().toString(),
                        instance.toString(),
                        version,
                        device.isBoot,
                        device.generation,
                        device.deviceReleaseName,
                        result.device
                    )
                    signal.devType = device.devType
                    // When a target version is given and devType is not 56, 1 or 192, the match
                    // waits until the system name equals versionName; otherwise the first parsed
                    // result matches. In both cases the target is then cleared.
                    if (!(this@BlueToothUtil.mac == "")) {
                        if (!(versionName == null) &&
                                device.devType != 56 && device.devType != 1 && device.devType != 192) {
                            if (versionName == result.device.name) {
                                scanListern?.matchResult(signal)
                                this@BlueToothUtil.mac = ""
                            }
                        } else {
                            scanListern?.matchResult(signal)
                            this@BlueToothUtil.mac = ""
                        }
                    }
                }

            }
        }
    }


    
    /**
     * Addresses added by matchBootScan stay listed until a match clears them; stopping the scan
     * does not empty the list.
     */
    private var bootMacs:MutableList<String> = mutableListOf()

    
    /**
     * Appends to any addresses left from earlier calls, then starts the boot scan.
     */
    fun matchBootScan(vararg macs:String) {
        for (mac in macs){
            bootMacs.add(mac)
        }
        btAdapter?.let {
            it.bluetoothLeScanner?.startScan(
                null
                , ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
                ,matchBootCallback
            )
        }
    }

    fun stopMatchBootScan(context:Context?){
        if (getBlueToothAdapter(context!!) != null) {
            btAdapter?.let {
                it.bluetoothLeScanner?.stopScan(matchBootCallback)
            }
        }
    }
    private val matchBootCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val scanRecord: ScanRecord? = result.scanRecord
            scanRecord?.bytes!!
            val instance = result.rssi + 100
            val mac = result.device.address
            // Any listed address can match, and the first that parses reports matchBootResult and
            // clears the whole list, so the rest are ignored.
            if (!bootMacs.contains(mac)) {
                return
            } else {
                val name: String? = result.scanRecord?.deviceName
                    
                val installFactory: LbCommonFilterFactory
                // Built with no devType or filter type, unlike the scans, which set both from
                // locationType.
                installFactory = LbCommonFilterFactory.Builder().build()
                val device: LbBaseDevice? =
                    installFactory.filter(result.scanRecord?.bytes, result.device.address)
                if (device == null) {
                    return
                }
                var version = device.version
                try {
                    if (device.deviceName
                            .contains(DeviceTypeConfig.WHATCH_ANME) || device.deviceName.contains(
                            DeviceTypeConfig.WHATCH_ANME_NEW
                        )
                    ) {
                        if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                            version = handleVersion(device.version)
                        }
                    } else if (device.deviceName.contains("NB-R") ||
                        device.deviceName.contains("NBR-")
                    ) {
                        if (!device.deviceName.contains(DeviceTypeConfig.BOOT_KEY)) {
                            version = handleVersion(device.version)
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
                val signal = Signal(
                    device.mac,
                    "",
                    device.power.toUInt().toString(),
                    instance.toString(),
                    version,
                    device.isBoot,
                    device.generation,
                    device.deviceReleaseName,
                    result.device
                )
                // Once the list has been cleared, later results from the same address stop at the
                // contains check above, so each call reports at most once.
                if (!(bootMacs.size==0)) {
                    scanListern?.matchBootResult(signal)
                    bootMacs.clear()
                }
            }
        }
    }

    
    /**
     * Removes every dash and then inserts one before the last two characters, e.g. "1-0203"
     * becomes "10203" and then "102-03".
     */
    private fun handleVersion(input:String):String{
        val result = input.replace("-", "")
        // Inputs shorter than two characters after removing dashes throw here; every caller
        // catches this and keeps the unformatted version.
        val firstPart = result.substring(0, result.length - 2)
        val lastTwoDigits = result.substring(result.length - 2)
        return "$firstPart-$lastTwoDigits"
    }

}
