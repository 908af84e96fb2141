/*
 * Immutable pair of a type code and a current position.
 */
package com.valrovex.appbase.bean.jpush

data class EventBusUpdateBean(
    val type: Int,
    val currentPosition: Int
)
