/*
 * Carries an integer type code and an optional id that defaults to null.
 */
package com.valrovex.appbase.bean.normal

class EventBusBase(val type: Int, val id:String? = null)
