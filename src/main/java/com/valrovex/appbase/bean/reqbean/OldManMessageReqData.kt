/*
 * Models a response holding a status, a message and a body that wraps a list of user entries. Each
 * entry carries admin and self flags, unread counts, family and relation ids, device details and
 * SIP account settings. Most fields start as empty strings, zero or false, so only body, data and
 * sipAccountList need null checks.
 */
package com.valrovex.appbase.bean.reqbean

import android.text.TextUtils
import com.valrovex.appbase.tools.util.toNameShort

/**
 * Description:用户信息请求bean
 */
class OldManMessageReqData {
    var body: BodyBean? = null
    var msg: String = ""
    var status: String = ""

    class BodyBean {
        var data: List<DataBean>? = null

        class DataBean {
            var admin = false
            var centerExpireTime: Long = 0
            var isModeChange = 0
            var localIsSelf = false
            var localUnReadTime: Long = 0
            var orgType = 0
            var sipAccountList: List<SipAccountListBean>? = null
            var trackUnReadCount = 0
            var unReadCount = 0
            var careObjectId = ""
            var familyId = ""

            /**
             * Reading name returns toNameShort of the stored value, so it may differ from what was
             * assigned.
             */
            var name = ""
                get() = toNameShort(field)

            var gender = 1
            var phoneNum = ""
            var photo = ""
            var identity = ""
            var relationId = ""
            var electricityMode = ""
            /**
             * Starts at -1, not 0 like most other numeric fields.
             */
            var deviceType = -1
            var deviceIterationNumber = ""
            /**
             * The raw string stays private, and callers read it through getIsMultiFamily as a
             * boolean.
             */
            private var isMultiFamily = ""

            // "1" marks a multi-family account
            fun getIsMultiFamily(): Boolean {
                return !TextUtils.isEmpty(isMultiFamily) && "1" == isMultiFamily
            }

            class SipAccountListBean {
                var sipAccount = ""
                var sipPassword = ""
                var sipIp = ""
                var sipPort = ""
                var sipAccountType = ""
            }
        }
    }
}
