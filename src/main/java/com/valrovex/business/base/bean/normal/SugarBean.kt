package com.valrovex.business.base.bean.normal

/**
@ClassName SugarBean

@Description 录入页面血糖设备信息

 */
data class SugarBean(
    var mac:String,
    var type:String,
    var sn:String=""
)
