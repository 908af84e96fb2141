/*
 * A flat holder for one report display item: nullable type and iteration numbers, plus the item's
 * text, description, icon and key strings.
 */
package com.valrovex.appbase.bean.reqbean

class ItemReportShowConfigBean {
    var reportType: Int? = null
    var reportDeviceType: Int? = null
    var deviceIterationNumber: Int? = null
    var showItem: String? = null
    var showItemDesc: String? = null
    var showItemIcon: String? = null
    var showItemKey: String? = null
}
