package com.valrovex.business.base.bean.normal

/**
 * Response of the elder name/phone check. No caller reads a field of it yet.
 */
class CheckOlderNameBean
