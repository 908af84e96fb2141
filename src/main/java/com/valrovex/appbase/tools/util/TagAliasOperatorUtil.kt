/*
 * Sends push alias and tag changes through one shared instance. Each call packs a TagAliasBean and
 * hands it to the helper's handleAction, with the next number from TagAliasOperatorHelper's shared
 * sequence.
 */
package com.valrovex.appbase.tools.util

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.tools.util.TagAliasOperatorHelper.TagAliasBean

/**
 * 极光推送的别名和标签操作，每次操作取一个新序号交给 TagAliasOperatorHelper（失败时由它重试）
 */
class TagAliasOperatorUtil private constructor() {

    private fun handle(bean: TagAliasBean) {
        // The counter is raised before it is read, so each call passes the next number in turn.
        TagAliasOperatorHelper.sequence++
        TagAliasOperatorHelper.getInstance()
            ?.handleAction(BaseApplication.getContext(), TagAliasOperatorHelper.sequence, bean)
    }

    /**
     * 用 tags 覆盖全部标签
     */
    fun setTags(tags: Set<String>) {
        handle(TagAliasBean(TagAliasOperatorHelper.ACTION_SET, tags, null, false))
    }

    /**
     * 按 action 增加（ACTION_ADD）或删除（ACTION_DELETE_ALIAS）这些标签
     */
    fun updateTags(tags: Set<String>, action: Int) {
        handle(TagAliasBean(action, tags, null, false))
    }

    fun deleteAlias(alias: String?) {
        handle(TagAliasBean(TagAliasOperatorHelper.ACTION_DELETE_ALIAS, null, alias, true))
    }

    /**
     * 设置别名（登录的手机号）和全部标签（关注的长者）
     */
    fun setTagsAndAlias(alias: String?, tags: Set<String>) {
        // Two operations go out, alias first and tags second, and each takes its own sequence
        // number.
        handle(TagAliasBean(TagAliasOperatorHelper.ACTION_SET, null, alias, true))
        setTags(tags)
    }

    companion object {
        /**
         * The volatile field together with the second null check under the lock makes getInstance
         * build a single instance, even when threads call it at the same time.
         */
        @Volatile
        private var instance: TagAliasOperatorUtil? = null

        @JvmStatic
        fun getInstance(): TagAliasOperatorUtil? {
            if (instance == null) {
                synchronized(TagAliasOperatorUtil::class.java) {
                    if (instance == null) {
                        instance = TagAliasOperatorUtil()
                    }
                }
            }
            return instance
        }
    }
}
