/*
 * Models a response whose body holds accounts, contacts, emergency contacts and a service phone.
 * Name fields on emergency contacts and accounts pass through toNameShort on every read, while the
 * stored value stays whole. AccountListBean also holds a local selection flag next to its data
 * fields.
 */
package com.valrovex.business.base.bean.reqbean

import com.valrovex.appbase.tools.util.toNameShort

class ContactAccountReqData {
    var body: BodyBean? = null
    var msg: String? = null
    var status: String? = null

    class BodyBean {
        var accountList: List<AccountListBean>? = null
        var contactsList: List<ContactsListBean>? = null
        var servicePhone: String? = null
        var emergencyContactsList: List<EmergencyContactsListBean>? = null


        class EmergencyContactsListBean {
            /**
             * The getter returns toNameShort of the stored name and gives null when the field is
             * null. The setter stores the full value unchanged.
             */
            var contactsName: String? = null
                get() = if (field != null) toNameShort(field!!) else field

            var contactsPhone: String? = null
            var contactsRelation: String? = null
        }

        class ContactsListBean {
            var contactsId: String? = null
            var contactsType: Int? = null
            var relationDesc: String? = null
            var phoneNum: String? = null
            var name: String? = null
        }

        class AccountListBean {
            /**
             *本地标志，是否已经选择了此人
             */
            var localHaveChoose = false

            var phoneNum: String? = null
            var relationId: String? = null
            var username: String? = null
            /**
             * Same rule as contactsName: each read shortens the stored original afresh, so
             * repeated reads return the same result.
             */
            var displayName: String? = null
                get() = if (field != null) toNameShort(field!!) else field
            var contactsId: String? = null
            var relationDesc: String? = null
            var headImage: String? = null
            var accountId: String? = null
            var isAdmin = 0
        }
    }
}
