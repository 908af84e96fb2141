/*
 * Push-service contract exposed as an ARouter provider: it initialises with a Context, returns the
 * registration id, and assigns an alias and tags or updates a tag set.
 */
package com.valrovex.appbase.basemvp

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The meaning of the Int action passed to updateTags is left to the implementation.
 */
interface JpushService : IProvider {
    /**
     * jpush初始化
     * @param context Context
     */
    fun jpushInit(context: Context)

    /**
     * 获取注册id
     * @param context Context
     * @return String
     */
    fun getRegistrationID(context: Context): String

    /**
     * 设置别名和标签
     * @param alias String   别名
     * @param tags MutableList<String>   标签
     */
    fun setTagAndAlias(alias: String, tags: MutableList<String>)

    /**
     * 更新tags
     * @param tags MutableSet<String>  tags记录
     * @param action Int  操作类型
     */
    fun updateTags(tags: MutableSet<String>, action: Int)
}
