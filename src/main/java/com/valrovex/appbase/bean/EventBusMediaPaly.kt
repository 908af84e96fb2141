/*
 * Event payload that pairs an Int change type with a mutable record id.
 */
package com.valrovex.appbase.bean

class EventBusMediaPaly ( //事件类型

    val changeType : Int,


    //记录id
    var recordId: String = ""
)
