/*
 * Turns a BLE scan record and a MAC address into a typed device object, then runs it through
 * filters that a Builder sets once. parse may first try the third-party beacon path. Otherwise it
 * runs a pre-check and a devType-driven dispatch to the per-model parsers. It then fills in the
 * MAC and name, and drops the result for boot state, low battery, an unlisted generation or a bad
 * IMEI. Any exception during parsing yields null.
 */
package com.valrovex.lbdevtool

import com.valrovex.lbdevtool.base.LbBaseDevice
import com.valrovex.lbdevtool.lbdev.LbAOPhone
import com.valrovex.lbdevtool.lbdev.LbAPhone
import com.valrovex.lbdevtool.lbdev.LbBeacon
import com.valrovex.lbdevtool.lbdev.LbButton
import com.valrovex.lbdevtool.lbdev.LbFallSos
import com.valrovex.lbdevtool.lbdev.LbInfusionDisplay
import com.valrovex.lbdevtool.lbdev.LbJZ
import com.valrovex.lbdevtool.lbdev.LbLamp
import com.valrovex.lbdevtool.lbdev.LbLaunchBoard
import com.valrovex.lbdevtool.lbdev.LbProbe
import com.valrovex.lbdevtool.lbdev.LbRecSos
import com.valrovex.lbdevtool.lbdev.LbSosBeacon
import com.valrovex.lbdevtool.lbdev.LbTemphum
import com.valrovex.lbdevtool.lbdev.LbWatch
import com.valrovex.lbdevtool.lbdev.LbWristband
import com.valrovex.lbdevtool.util.BeaconUtil
import com.valrovex.lbdevtool.util.ScanRecordUtil

class LbAdvParseFactoryV2 private constructor(builder: Builder) {
    private val devType: Int
    private val isOnlyConnect: Boolean
    private val abandonBoot: Boolean
    private val abandonThird: Boolean
    private val imeiVerify: Boolean

    private val limitPower: Int
    private val generations: Array<out String>

    /**
     * Returns null whenever a step rejects the record. The order matters because the filters read
     * fields that only the chosen parser fills in.
     */
    fun parse(scanRecord: ByteArray?, mac: String): LbBaseDevice? {
        try {
            val scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord)
            var baseDevice: LbBaseDevice? = null
            if (!abandonThird) {
                baseDevice = getBaseThirdDevice(scanRecordUtil)
                if (baseDevice != null) {
                    // A third-party result whose uuid IBeaconUUIDs.isValidUuid accepts is
                    // discarded, so the record falls through to the own-device pre-check and
                    // parsers below.
                    if (LbCommonFilterFactory.IBeaconUUIDs.isValidUuid(baseDevice.uuid)) {
                        baseDevice = null
                    }
                }
            }
            if (baseDevice == null) {
                val preVerify = preVerify(scanRecordUtil, mac)
                if (!preVerify) {
                    return null
                }
                baseDevice = getBaseDevice(scanRecordUtil)
            }
            if (baseDevice == null) {
                return null
            }
            baseDevice.mac = mac
            baseDevice.deviceName = scanRecordUtil.deviceName
            if (abandonBoot && baseDevice.isBoot) {
                return null
            }
            //电量过滤
            if (baseDevice.power != -1 && baseDevice.power != 255 && baseDevice.power < limitPower) {
                return null
            }
            //型号过滤
            if (!baseDevice.isThirdDevice && generations.isNotEmpty()) {
                var validGeneration = false
                for (devGeneration in generations) {
                    if (devGeneration == baseDevice.generation) {
                        validGeneration = true
                        break
                    }
                }
                if (!validGeneration) {
                    return null
                }
            }
            // The IMEI is checked only when verification is enabled, the device is not in boot,
            // and ImeiFlagEnum marks its devType and generation. In that case a null imei, or one
            // that imeiValidate rejects, drops the device.
            if (imeiVerify && !baseDevice.isBoot && LbCommonFilterFactory.ImeiFlagEnum.isImeiOnFlag(
                    baseDevice.devType,
                    baseDevice.generation
                )
            ) {
                if (baseDevice.imei == null || !LbBaseDevice.imeiValidate(baseDevice.imei)) {
                    return null
                }
            }
            return baseDevice
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Gate before own-device parsing. A nameless record fails in connect-only mode, and the MAC
     * must pass isLbDev. A record whose ADV_RECORD manufacturer data fails isContainLbData passes
     * only if boot devices are allowed and its name marks a boot device.
     */
    private fun preVerify(scanRecordUtil: ScanRecordUtil, mac: String): Boolean {
        val manufactorData: ByteArray? =
            scanRecordUtil.getManufacturerSpecificData(ADV_RECORD)
        if (scanRecordUtil.deviceName == null && isOnlyConnect) return false
        if (!BeaconUtil.isLbDev(mac)) return false
        if (!BeaconUtil.isContainLbData(manufactorData)) {
            if (abandonBoot || !BeaconUtil.isBootDev(scanRecordUtil.deviceName)) {
                return false
            }
        }
        return true
    }

    private fun getBaseDevice(scanRecordUtil: ScanRecordUtil): LbBaseDevice? {
        // Each explicit devType goes to exactly one parser; a value that is neither listed here
        // nor -1 yields null.
        if (devType == 1) {
            return LbWatch.parse(scanRecordUtil)
        }
        if (devType == 49) {
            return LbButton.parse(scanRecordUtil)
        }
        if (devType == 2) {
            return LbWristband.parse(scanRecordUtil)
        }
        if (devType == 50) {
            return LbBeacon.parse(scanRecordUtil)
        }
        if (devType == 51) {
            return LbProbe.parse(scanRecordUtil)
        }
        if (devType == 53) {
            return LbTemphum.parse(scanRecordUtil)
        }
        if (devType == 54) {
            return LbAPhone.parse(scanRecordUtil)
        }
        if (devType == 176) {
            return LbSosBeacon.parse(scanRecordUtil)
        }
        if (devType == 52) {
            return LbLamp.parse(scanRecordUtil)
        }
        if (devType == 192) {
            return LbRecSos.parse(scanRecordUtil)
        }
        if (devType == 170) {
            return LbLaunchBoard.parse(scanRecordUtil)
        }
        if (devType == 5) {
            return LbFallSos.parse(scanRecordUtil)
        }
        if (devType == 57) {
            return LbAOPhone.parse(scanRecordUtil)
        }
        if (devType == 56) {
            return LbInfusionDisplay.parse(scanRecordUtil)
        }
        if (devType == 55) {
            return LbJZ.parse(scanRecordUtil)
        }
        // 未指定类型时依次尝试各设备解析
        if (devType == -1) {
            // With devType -1 the parsers are tried in this fixed order and the first non-null
            // result wins. Moving a line therefore changes which model claims a record that more
            // than one parser accepts.
            var tmpDevice: LbBaseDevice? = LbWatch.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbButton.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbWristband.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbBeacon.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbProbe.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbTemphum.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbAPhone.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbSosBeacon.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbLamp.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbRecSos.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbLaunchBoard.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbFallSos.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbAOPhone.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbInfusionDisplay.parse(scanRecordUtil)
            if (tmpDevice != null) return tmpDevice
            tmpDevice = LbJZ.parse(scanRecordUtil)
            return tmpDevice
        }
        return null
    }

    /**
     * Only devType 50 has a third-party path; every other type, including -1, returns null here.
     */
    private fun getBaseThirdDevice(scanRecordUtil: ScanRecordUtil): LbBaseDevice? {
        return if (devType == 50) LbBeacon.parseThird(scanRecordUtil) else null
    }

    class Builder {
        /**
         * Defaults: devType -1 tries every parser, third-party parsing is off, IMEI verification
         * is on, and limitPower 0 keeps any power of 0 or more.
         */
        internal var devType = -1
        internal var isOnlyConnect = false
        internal var abandonBoot = false
        internal var abandonThird = true
        internal var limitPower = 0
        internal var enableTouch = false
        internal var imeiVerify = true

        internal var generations: Array<out String> = arrayOf<String>()

        fun setDevType(devType: Int): Builder {
            this.devType = devType
            return this
        }

        fun setOnlyConnect(onlyConnect: Boolean): Builder {
            isOnlyConnect = onlyConnect
            return this
        }

        fun abandonBoot(flag: Boolean): Builder {
            abandonBoot = flag
            return this
        }

        fun abandonThird(flag: Boolean): Builder {
            abandonThird = flag
            return this
        }

        fun setLimitPower(power: Int): Builder {
            var power = power
            // Clamps the value to 0..100, so 150 becomes 100 and -5 becomes 0.
            if (power > 100) power = 100 else if (power < 0) power = 0
            limitPower = power
            return this
        }

        fun setTouchMode(flag: Boolean){
            enableTouch = flag;
        }

        /**
         * Called with no arguments, it sets an empty array, which turns the generation filter off.
         */
        fun setGeneration(vararg generations: String): Builder {
            this.generations = generations
            return this
        }

        fun setImeiVerify(flag: Boolean): Builder {
            this.imeiVerify = flag
            return this
        }

        fun build(): LbAdvParseFactoryV2 {
            return LbAdvParseFactoryV2(this)
        }
    }

    companion object {
        const val ADV_RECORD = 0x424C
        const val ADV_RESPONSE = 0x424D
    }

    init {
        // Values are read from the builder once, here. Changing devType or a flag on the builder
        // afterward doesn't affect this instance.
        devType = builder.devType
        isOnlyConnect = builder.isOnlyConnect
        abandonBoot = builder.abandonBoot
        abandonThird = builder.abandonThird
        limitPower = builder.limitPower
        generations = builder.generations
        imeiVerify = builder.imeiVerify
    }
}
