/*
 * Describes the people in care together with their devices and a family address. Each care object
 * holds its own devices: mattress, glucose meter, band, bracelet, positioner, sphygmomanometer and
 * crutch. Several getters derive their values instead of returning what was stored. For example,
 * name is shortened on read, and deviceIsBand and isMultiFamilyBoolean come from comparing string
 * codes.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.base.bean.normal.DeviceBean

class FamilyMessageReqBean {

    var careObjectList: List<CareObjectListBean>? = null

    var familyAddress: FamilyAddressReqBean? = null // 监护位置信息


    class CareObjectListBean {
        /**
         * identity : 父亲
         * gender : 1
         * age : 23
         * birthday : 2
         */

        var identity: String? = null
        /**
         * Each read passes the stored value through toNameShort, while a null name stays null. The
         * backing field itself keeps the unshortened value that was assigned.
         */
        var name: String? = null
            get() = field?.let { toNameShort(it) }
        var mattress: MattressBean? = null
        var gender: Int = 1
        var age: String? = null
        var birthday: String? = null
        var deviceType: String? = null //0 手环 1 手锚

        /**
         * The getter ignores the backing field, so assigning this property has no effect. It is
         * true only when deviceType is exactly "0"; a value of "1" or null reads as false.
         */
        var deviceIsBand: Boolean = false
            get() = deviceType == "0"

        /**
         * This field is private with no setter in the class, so isMultiFamilyBoolean reads true
         * unless the field ends up holding something other than "1".
         */
        private var isMultiFamily = "1" //0 否 1 是
        val isMultiFamilyBoolean: Boolean
            get() = isMultiFamily == "1"

        var receiveAlarmDevice: DeviceBean? = null

        var band: DeviceBean? = null

        // 设备手环 手锚
        var positioner: DeviceBean? = null

        var bloodGlucoseMeter: BloodGlucoseMeter? = null

        class BloodGlucoseMeter {


            /**
             * bloodGlucoseMeterId : 3714
             * mac : 26:2E:B8:E6:13
             * type : 0
             */
            var bloodGlucoseMeterId: String? = null
            var mac: String? = null
            /**
             * The type defaults to 0 when unset.
             */
            var type = 0
        }

        class MattressBean {
            /**
             * mattressId : 1#78c90913fb6f490
             * isLatestVersion : 1
             * deviceName : 43-DD-32-27-BE
             * hardwareVersion : v0.1
             * status : 2
             * isBindingConfig : 0
             * scene : 0
             * positionDesc : 子床
             * deviceType : 0
             * mac : 43-DD-32-27-BE
             * careObjectId : 1739
             * mattressDisposeVO : null
             */
            var isBindingConfig: Int? = 0
            var mattressId: String? = null
            var isLatestVersion: String? = null
            var deviceName: Any? = null
            var hardwareVersion: String? = null
            var status: Any? = null
            var scene: Any? = null
            var positionDesc: String? = null
            var deviceType: Int = 0
            var mac: String? = null
            var careObjectId: String? = null
            var mattressDisposeVO: Any? = null
        }

        var bracelet: DeviceBean? = null

        var sphygmomanometer: DeviceBean? = null

        var crutch: CrutchBean? = null

        var phoneNum: String? = null

        var photo: String? = null

        var relationDesc: String? = null

        var diseaseStatus: String? = null

        var careObjectId: String? = null

        class CrutchBean {
            /**
             * crutchId : 3345
             * deviceType : 0
             * careObjectId : 4517
             */
            var crutchId: String? = null
            var deviceType: Int = 0
            var careObjectId: String? = null
        }
    }
}
