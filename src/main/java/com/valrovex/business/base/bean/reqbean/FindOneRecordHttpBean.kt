/*
 * Wraps one device track record, typed by the push module's bean, in a msg/status response
 * envelope.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.business.module.jpush.jpushbean.JpushFindDeviceBean

class FindOneRecordHttpBean {

    var msg: String? = null
    var body: JpushFindDeviceBean.DeviceTrackBean? = null
    var status: String? = null

}
