/*
 * Groups device entries under one title, and the list starts out empty.
 */
package com.valrovex.business.base.bean.expand

import java.util.ArrayList

class DeviceBindItemBean {
     var titleName: String = ""
     var deviceList: MutableList<DeviceDetailBean> = ArrayList()

    /**
     * Because this is an inner class, creating an entry needs an existing DeviceBindItemBean
     * instance.
     */
    inner class DeviceDetailBean {
         var deviceName: String = ""
         var deviceImageSource: Int = 0
    }

}
