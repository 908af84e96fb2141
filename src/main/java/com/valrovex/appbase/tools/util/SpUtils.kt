/*
 * Wraps one MMKV store with the ID "app", reached through two getters and two properties that all
 * return the same instance. It also keeps a per-ID JSON record of an OlderUpdateTimeBean. Saving
 * stamps the bean with the current time in whole seconds. Reading returns null for an empty ID or
 * a missing entry.
 */
package com.valrovex.appbase.tools.util

import android.text.TextUtils
import com.google.gson.Gson
import com.valrovex.appbase.bean.normal.OlderUpdateTimeBean
import com.tencent.mmkv.MMKV

object SpUtils {

    private const val spFileName = "app"

    private val mmkv: MMKV = MMKV.mmkvWithID(spFileName)

    fun getPreferences(): MMKV {
        return mmkv
    }

    fun getPreferencesEdit(): MMKV {
        return mmkv
    }

    /**
     * Property forms of getPreferences() / getPreferencesEdit(), for the callers that read them as
     * SpUtils.preferences / SpUtils.preferencesEdit.
     */
    @get:JvmName("preferencesValue")
    val preferences: MMKV get() = mmkv

    @get:JvmName("preferencesEditValue")
    val preferencesEdit: MMKV get() = mmkv

    @JvmStatic
    fun saveOlderUpateTime(olderobectId: String, updateTime: List<String?>?) {
        if (TextUtils.isEmpty(olderobectId)) return

        val olderUpdateTimeBean =
            OlderUpdateTimeBean(System.currentTimeMillis() / 1000, updateTime)
        // The key is the ID with "salt" appended, so ID "42" is stored under "42salt"; an empty ID
        // writes nothing.
        getPreferences().putString(olderobectId + "salt",  Gson().toJson(olderUpdateTimeBean) )
    }

    @JvmStatic
    fun getOlderUpateTime(olderobectId: String): OlderUpdateTimeBean? {
        if (TextUtils.isEmpty(olderobectId)) return null
        var olderUpdateTimeBean: OlderUpdateTimeBean? = null
        val olderUpdateTime = getPreferences().getString(olderobectId + "salt", "")
        if (!TextUtils.isEmpty(olderUpdateTime))
            olderUpdateTimeBean= Gson().fromJson(olderUpdateTime, OlderUpdateTimeBean::class.java)

        return olderUpdateTimeBean
    }



}
