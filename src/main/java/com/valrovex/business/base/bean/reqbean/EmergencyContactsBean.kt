package com.valrovex.business.base.bean.reqbean

/**
 * An emergency contact of a care object (name, phone, relation): the same record that
 * OldManMessageByCareObjectId carries as EmergencyContactsListBean.
 */
typealias EmergencyContactsBean = OldManMessageByCareObjectId.BodyBean.EmergencyContactsListBean
