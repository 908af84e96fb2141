/*
 * Mutable data holders for one work-order service response: an outer envelope carries status, msg
 * and an optional body, and the body nests five kinds of child records in lists. No field has a
 * constructor argument, so each starts at a default (0, 0.0, false or null) until it is assigned.
 * Across the whole tree, only careObjectName and getServiceProject have code that turns stored
 * values into another form.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * The envelope's status and msg sit beside body, and body stays null until it is assigned, so
 * callers must null-check it before reading any order detail.
 */
class WorkServiceBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null
    /**
     * Numeric fields default to 0 or 0.0, so an order that never had a value assigned reads the
     * same as one whose value is really zero. Flags such as isBind and isBookOrder are Ints, not
     * Booleans.
     */
    class BodyBean {
        var isBind = 0
        var phoneNum: String? = null
        var orderCredits = 0
        var isBookOrder = 0
        var careObjectId: String? = null
        var orderType = 0
        var orgId: String? = null
        var workOrderId: String? = null
        var serveOrderId: String? = null
        var staffType = 0
        var orderStatus = 0
        var proOrderCash = 0.0
        var orgOrderCash = 0.0
        /**
         * signTime, servePlanTime, createTime and serveFinishTime are Long. bookOrderTime and
         * birthday are Int, which has a far smaller range than Long.
         */
        var signTime: Long = 0
        var cash = 0.0
        var orgOrderVoucher = 0.0
        var name: String? = null
        var pictureUrl: String? = null
        /**
         * Fields typed Any?, such as signUrl, description and the shoot and photo fields, hold a
         * value of any type, so a reader must check its type before casting it.
         */
        var signUrl: Any? = null
        var disposeResult: String? = null
        var orderHandleType = 0
        var servePlanTime: Long = 0
        var photo: String? = null
        var orderSettlePrice = 0.0
        var coupon = 0.0
        var orderVoucher = 0.0
        var serveType = 0
        /**
         * The coordinates come in two pairs, lng/lat and longitude/latitude, and all four are Any?
         * with no numeric type enforced.
         */
        var lng: Any? = null
        var createTime:Long=0
        var description: Any? = null
        var gender: String? = null
        var age=0
        var latitude: Any? = null
        var beforeShootUrl: Any? = null
        var birthday:Int = 0
        var careObjectAddress: String? = null
        var audioUrl: String? = null
        var signPosition: String? = null
        var serviceEval = 0
        var afterFirstPhoto: Any? = null
        var evaluateTime: Any? = null
        var bookOrderType = 0
        var serveFinishTime: Long = 0
        var afterShootUrl: Any? = null
        var lat: Any? = null
        var bookOrderTime=0
        var longitude: Any? = null
        var beforeShoot: Any? = null
        var proOrderVoucher = 0.0
        var evaluation: String? = null
        var afterShoot: Any? = null
        var beforeFirstPhoto: Any? = null
        var careObjectPhone: String? = null
        var consumeResult: String? = null
        var orderCash = 0.0
        var careObjectRegion: String? = null
        // Read back in its shortened display form
        var careObjectName: String? = null
            get() = field?.toNameShort()

        /**
         * Each list is nullable and starts as null, so callers must treat null apart from an empty
         * list.
         */
        var relatives: List<RelativesBean>? = null
        var healthMonitorInfoResVos: List<HealthMonitorInfoResVosBean>? = null
        var sendOrderVOS: List<SendOrderVOSBean>? = null
        var emergencyContactsDOS: List<EmergencyContactsDOSBean>? = null
        var serveItemVOS: List<ServeItemVOSBean>? = null

        /**
         * Each relative record repeats contact details, and its isGuardian and isLocal are Int
         * flags that default to 0.
         */
        class RelativesBean {
            var contactsId: String? = null
            var createTime: Any? = null
            var updateTime: Any? = null
            var identity: String? = null
            var relation: String? = null
            var gender: String? = null
            var region: Any? = null
            var isGuardian = 0
            var phoneNum: String? = null
            var isLocal = 0
            var name: String? = null
            var address: Any? = null
            var birthday: Any? = null
            var careObjectId: Any? = null
        }

        /**
         * Here updateTime is an Int defaulting to 0, unlike the Any? updateTime in the sibling
         * records.
         */
        class HealthMonitorInfoResVosBean {
            var indexSymbol: Any? = null
            var number: String? = null
            var srcNumber: String? = null
            var color: String? = null
            var updateTime = 0
            var describe: Any? = null
            var index: String? = null
            var indexName: String? = null
            var unit: String? = null
            var normal = 0
            var gender = 0
        }

        /**
         * Each send-order record holds a workOrderId beside the body's own workOrderId field.
         */
        class SendOrderVOSBean {
            var teamName: Any? = null
            var phoneNum: String? = null
            var serveProviderId: String? = null
            var createTime: Any? = null
            var status = 0
            var workOrderId: String? = null
            var providerType = 0
            var principal: Any? = null
            var principalPhone: Any? = null
            var staffName: String? = null
        }

        /**
         * Emergency contacts carry their own careObjectId and orgId beside the body's own, plus an
         * Int distance that defaults to 0.
         */
        class EmergencyContactsDOSBean {
            var contactsName: String? = null
            var contactsRelation: String? = null
            var distance = 0
            var address: Any? = null
            var emergencyContactsId: String? = null
            var isGuardian = 0
            var contactsPhone: String? = null
            var familyId: Any? = null
            var isDelete: Any? = null
            var updateTime: Any? = null
            var orgId: String? = null
            var identity: String? = null
            var birthday: Any? = null
            var careObjectId: String? = null
            var region: Any? = null
            var isLocal = 0
            var gender: String? = null
            var createTime: Any? = null
        }

        /**
         * Each serve item keeps serveNum and price as Doubles, while serveCredits is an Int.
         */
        class ServeItemVOSBean {
            var serveNum = 0.0
            var orderDetailId: String? = null
            var updateTime: Any? = null
            var objectContent: Any? = null
            var dataValue: String? = null
            var type = 0
            var isCharge: Any? = null
            /**
             * isIsVolunteer is the only Boolean in the tree, and it defaults to false.
             */
            var isIsVolunteer = false
            var serveItemId: String? = null
            var status = 0
            var serveName: String? = null
            var sysDictId: Any? = null
            var price = 0.0
            var serveCredits = 0
            var itemType = 0
            var createTime: Any? = null
            var itemDetail: Any? = null
            var discountedPrice: Any? = null
            var chargeMode = 0
            /**
             * The getter joins serveName, a yuan sign and price on every read. For serveName
             * "Bath" and price 30.0 it gives "Bath￥30.0". A null serveName gives "null￥30.0",
             * because Kotlin's nullable string plus writes null as text.
             */
            val getServiceProject: String
                get() = serveName+"￥"+price
        }
    }
}
