/*
 * Pairs a string message type with an account id; both are required constructor arguments that may
 * be null.
 */
package com.valrovex.business.module.jpush.jpushbean

data class JpushElderMessageChanged(
    var msgType: String?,
    var accountId: String?)
