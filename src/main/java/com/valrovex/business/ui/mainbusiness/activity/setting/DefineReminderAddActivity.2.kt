/*
 * Converts the every-day label to the full seven-weekday list, and any seven-part list back to it.
 */
package com.valrovex.business.ui.mainbusiness.activity.setting

fun String.everyDayToXq():String{
    if(this == "每天"){
        return "周一、周二、周三、周四、周五、周六、周日"
    }
    return this
}
fun String.xqToEveryDay():String{
    if(this.split("、").size == 7){
        return "每天"
    }
    return this
}
