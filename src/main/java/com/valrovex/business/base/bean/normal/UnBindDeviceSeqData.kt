/*
 * Pairs an Int device type with an enum listing device kinds.
 */
package com.valrovex.business.base.bean.normal

/**
 * The constructor is private, so only code inside this class can create an instance.
 */
class UnBindDeviceSeqData private constructor(var deviceType: Int) {
    enum class DeviceType {
        NOMEAN, IBEACON, PROBE, BUTTON, WATCH, SMOKE, GAS, TERMINAL, TEPANDHUM, HELPLOCATOR, SPHYGMOMANOMETER, RECEIVALARM, WRISTBAND, MATTRESS, SUGAR, CRUTCHES, GATE
    }
}
