package com.valrovex.business.base.bean.normal

/**
 * Body of a region query: the child regions of the requested region.
 */
class RegionBean {
    var regionList: List<Region>? = null
}
