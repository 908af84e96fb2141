package com.valrovex.business.base.config

/**
 * 事件回放查询的条件
 */
class EventSearch(
    val index: Int//选中的位置
)
