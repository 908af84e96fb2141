package com.valrovex.appbase.bean.normal

/**
 * Description:通讯录联系人，一个号码一条
 */
class PersonBean(var phoneNumber: String?, var contactName: String?)
