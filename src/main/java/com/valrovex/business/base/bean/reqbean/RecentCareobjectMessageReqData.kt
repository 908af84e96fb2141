/*
 * Response body with kin contacts, emergency contacts and a last relation, all nullable.
 */
package com.valrovex.business.base.bean.reqbean

class RecentCareobjectMessageReqData {

    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        /**
         * Reuses the kin contact entry type from another response.
         */
        var contactsList: List<OldManMessageByCareObjectId.BodyBean.KinsfolkContactsListBean>? =
            null

        var emergencyContactsList: List<EmergencyContactsBean>? = null
        var lastRelation: String? = null

    }
}
