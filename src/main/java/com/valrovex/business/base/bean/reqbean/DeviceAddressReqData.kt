package com.valrovex.business.base.bean.reqbean

/**
 * The family's address as stored for its devices (device/address): region, address text and the
 * position with its coordinate system (2 GCJ-02, as picked on the map).
 */
class DeviceAddressReqData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var regionId: String? = null
        var orgAddress: String? = null
        var regionDesc: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var coordsys: Int? = null
    }
}
