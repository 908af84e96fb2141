/*
 * Holds one region record. Only regionName and regionId are exposed to Java as plain fields
 * through @JvmField.
 */
package com.valrovex.business.base.bean.normal

class Region {
    /**
     * parentId : 14
     * status : 3
     * hasChild : 1
     * regionName : 宁乡县
     * regionId : 1635
     */
    var parentId: String? = null
    var status = 0
    var hasChild = 0
    @JvmField
    var regionName: String? = null
    @JvmField
    var regionId: String? = null
}
