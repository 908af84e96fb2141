/*
 * An immutable result of one regex match, holding the matched text, its position and its kind.
 */
package com.valrovex.appbase.bean.normal

/**
 * 正则查找的内容(网址、电话)
 */
data class MatcherBean(
    val data: String,  //匹配到的内容
    val position: Int, //匹配到的位置
    val dataType: Int //0:电话， 1：网址
) {
    /**
     * These are the named dataType values, for comparing instead of raw numbers.
     */
    companion object {
        const val DATA_TYPE_PHONE = 0
        const val DATA_TYPE_URL = 1
    }
}
