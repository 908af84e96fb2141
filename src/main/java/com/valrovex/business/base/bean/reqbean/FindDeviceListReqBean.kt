/*
 * Models a device-list response whose body lists devices, each tied to a care object whose name
 * reads back shortened.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

/**
 * ClassName : FindDeviceListReqBean
 */
class FindDeviceListReqBean {


    var msg: String? = null
    var body: BodyBean? = null
    var status: String? = null

    class BodyBean {

        var data: List<DeviceListBean>? = null

        class DeviceListBean {
            var deviceId: String? = null
            var deviceType: Int = -1
            var careObjectId: String? = null
            var deviceIterationNumber: String? = null
            /**
             * Null passes through unchanged; otherwise each read shortens the stored name with
             * toNameShort, and the backing field keeps the full value.
             */
            var careObjectName: String? = null
                get() = if (field == null) field else field!!.toNameShort()
        }
    }


}
