/*
 * Nests a removal list inside registration_ids, and the list stays null until it is assigned.
 */
package com.valrovex.appbase.bean.jpush

/**
 * @desc  删除极光注册时的推送设备标识
 */
class JpushDeleteBean {
    var registration_ids: RegistrationIdsBean =
        RegistrationIdsBean()

    class RegistrationIdsBean {
        var remove: List<String>? = null
    }
}
