package com.valrovex.nb_dfu_update.bean

/**
 * v1.0/device/checkVersion
 * 描云的查询未支持的定制项目
 */
class CheckCustomStatusBean(var isCustom: String? = null/*"1":隐藏豆胖瘦*/, var orgName: String? = null//机构名称
)
