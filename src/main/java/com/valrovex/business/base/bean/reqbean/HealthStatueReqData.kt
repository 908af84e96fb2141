/*
 * Holds a health-status response: status, msg and a body with free-text otherDisease plus a
 * disease list that starts as an empty ArrayList, never null.
 */
package com.valrovex.business.base.bean.reqbean

class HealthStatueReqData {
    var status: String? = null
    var msg: String? = null
    var body: BodyBean? = null

    class BodyBean {
        var otherDisease: String? = null
        var allDisease: MutableList<AllDiseaseBean> = ArrayList()

        class AllDiseaseBean {
            var diseaseId: String? = null
            var diseaseName: String? = null

            //1-否，0是
            var diseaStatus: Int = 0
        }
    }
}
