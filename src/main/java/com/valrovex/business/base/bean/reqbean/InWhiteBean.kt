package com.valrovex.business.base.bean.reqbean

/**
 * Whitelist of a calling device (whitelist/device/list): the guardians whose calls it accepts.
 * The entry with isCustomer 1 is the service centre (customerPhone); the others are family
 * members. status 3 means the entry is in effect on the device.
 */
class InWhiteBean {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean {
            var accountId: String? = null
            var name: String? = null
            var phone: String? = null

            /**
             * 3 in effect, other values pending; the app sets -1 on an entry added but not yet
             * saved.
             */
            var status: Int = 0

            /**
             * 1 for the service-centre entry, 0 for a guardian.
             */
            var isCustomer: Int = 0
            var customerPhone: String? = null
        }
    }
}
