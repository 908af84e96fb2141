/*
 * Key-value access to a per-user MMKV store whose ID is read from the USER_NUMBER entry of
 * SpUtils' store, falling back to "app". The ID is looked up on every access, so changing
 * USER_NUMBER sends all later reads and writes to another store. Objects are saved as Gson JSON
 * strings and read back through GsonUtil.fromJsonWithDefaultValue. The one-argument getters use
 * fixed defaults: "" for strings, false for booleans and -1 for ints.
 */
package com.valrovex.appbase.tools.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.bean.config.SharePrefenceConfig
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData.BodyBean.DataBean
import com.orhanobut.logger.Logger
import com.tencent.mmkv.MMKV

object SputilForNyrc {
    private val spFileName: String?
        get() = SpUtils.getPreferences().getString("USER_NUMBER", "app")

    /**
     * Resolved on each access rather than held in a field, so it always follows the current
     * USER_NUMBER.
     */
    val perferences: MMKV
        get() = MMKV.mmkvWithID(spFileName)


    fun getString(strKey: String?): String? {
        return perferences.getString(strKey, "")
    }

    @JvmStatic
    fun getString(strKey: String?, strDefault: String?): String? {
        return perferences.getString(strKey, strDefault)
    }

    @JvmStatic
    fun putString(strKey: String?, strData: String?) {
        perferences.putString(strKey, strData)
    }

    fun getBoolean(strKey: String?): Boolean {
        return perferences.getBoolean(strKey, false)
    }

    @JvmStatic
    fun getBoolean(strKey: String?, strDefault: Boolean?): Boolean {
        // strDefault here and strData in putBoolean are unwrapped with !!, so passing null throws
        // a NullPointerException.
        return perferences.getBoolean(strKey, strDefault!!)
    }

    @JvmStatic
    fun putBoolean(strKey: String?, strData: Boolean?) {
        perferences.putBoolean(strKey, strData!!)
    }

    fun getInt(strKey: String?): Int {
        return perferences.getInt(strKey, -1)
    }

    fun getInt(strKey: String?, strDefault: Int): Int {
        return perferences.getInt(strKey, strDefault)
    }

    fun putInt(strKey: String?, strData: Int) {
        perferences.putInt(strKey, strData)
    }

    @JvmStatic
    fun putUser(strKey: String?, loginReqData: LoginReqData?) {
        perferences.putString(strKey, Gson().toJson(loginReqData))
    }

    @JvmStatic
    fun getUser(): LoginReqData {
            // Reads the fixed key "userData", whatever key putUser was given; a missing entry
            // passes "" to GsonUtil.
            val jsondata = perferences.getString("userData", "")
            return GsonUtil().fromJsonWithDefaultValue(
                jsondata,
                LoginReqData::class.java
            ) as LoginReqData
        }

    /**
     * The configuration beans below are stored as their Gson JSON under strKey.
     */
    fun putTencentInfo(strKey: String?, bean: Any?) {
        perferences.putString(strKey, Gson().toJson(bean))
    }

    fun putShengxunRtc(strKey: String?, bean: Any?) {
        perferences.putString(strKey, Gson().toJson(bean))
    }

    fun putLimit(strKey: String?, bean: Any?) {
        perferences.putString(strKey, Gson().toJson(bean))
    }

    fun putReleaseNetParams(strKey: String?, bean: Any?) {
        perferences.putString(strKey, Gson().toJson(bean))
    }

    fun putOldManMessage(strKey: String?, listmsgBean: List<DataBean?>?) {
        try {
            perferences.putString(strKey, Gson().toJson(listmsgBean))
        } catch (e: Exception) {
            Logger.e("存储数据异常  $e")
        }
    }

    @JvmStatic
    fun getOldManMessage(): List<DataBean> {
            var jsondata = perferences.getString(SharePrefenceConfig.ELDERLY_DATA_NORMAl, "[]")
            // Gson writes a null list as the text "null", so both that text and a missing entry
            // become an empty JSON array before parsing.
            if (jsondata == "null") {
                jsondata = "[]"
            }
            return GsonUtil().fromJsonWithDefaultValue(
                jsondata,
                object : TypeToken<List<DataBean?>?>() {}.type
            ) as List<DataBean>
        }
}
