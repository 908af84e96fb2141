/*
 * Holds a response whose body names a mattress rule and its thickness and material codes.
 */
package com.valrovex.business.base.bean.reqbean

class MattressSettingBean {
    var body: BodyBean? = null
    var msg: String? = null
    var status: String? = null

    class BodyBean {
        var mattressDisposeId: String? = null
        var thickness: Int? = 1 //Integer 1 1薄床垫,2中床垫 3 厚床垫
        var material: Int? = 1 //Integer 1 1:棉质,2:乳胶 3 棕垫
    }
}
