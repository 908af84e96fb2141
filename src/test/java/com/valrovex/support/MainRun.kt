package com.valrovex.support

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.valrovex.appbase.bean.reqbean.LoginReqData
import com.valrovex.appbase.tools.util.AppSharedPreferenceUtil
import com.valrovex.appbase.tools.util.UserUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the main-screen tests need around the app: a logged-in user (an account on the backend
 * stand-in, and the app's store as LoginViewModel.initUserInfo and jumpToDiffActivity leave it
 * after the first login),
 * the account's elders on the backend, and the screens the app starts.
 */
object MainRun {

    /** The account with this phone and name on the backend, logged in on the app; returns its record. */
    fun loggedIn(phone: String = "13800000001", name: String = "李明"): JsonObject {
        val account = JsonObject().apply {
            addProperty("accountId", "acc$phone")
            addProperty("phoneNum", phone)
            addProperty("displayName", name)
            addProperty("headImage", "")
            addProperty("token", "token-$phone")
        }
        AppRun.backend.table("account").add(account)
        val familyList = JsonArray()
        AppRun.backend.table("careRelation").filter { it.asJsonObject["accountId"].asString == "acc$phone" }
            .forEach { familyList.add(JsonObject().apply { add("careObjectId", it.asJsonObject["careObjectId"]) }) }
        val body = JsonObject().apply {
            addProperty("token", "token-$phone")
            add("userInfo", JsonObject().apply {
                addProperty("accountId", "acc$phone")
                addProperty("phoneNum", phone)
                addProperty("displayName", name)
                addProperty("headImage", "")
                add("managerAddress", JsonArray())
                add("familyList", familyList)
            })
        }
        val login = Gson().fromJson(JsonObject().apply {
            addProperty("status", "200")
            add("body", body)
        }, LoginReqData::class.java)
        AppSharedPreferenceUtil.initAppSharedPreference(phone, login.body.sip)
        UserUtils.initUserMessage(phone, "", name, "", true, emptyList(), login.body.userInfo.familyList, login)
        MMKV.defaultMMKV().putBoolean("jpushIsClear", true)
        UserUtils.putStatue("LOGIN_SUCCESS", true)
        // the usage notice was agreed at the first login
        UserUtils.putStatue("isCheckUsageNotice", true)
        return account
    }

    /** An elder on the backend that the account follows (as its installer when [admin]); returns the elder. */
    fun elder(account: JsonObject, careObjectId: String, name: String, admin: Boolean = true): JsonObject {
        val elder = JsonObject().apply {
            addProperty("careObjectId", careObjectId)
            addProperty("name", name)
            addProperty("gender", 2)
            addProperty("photo", "")
        }
        AppRun.backend.table("careObject").add(elder)
        AppRun.backend.table("careRelation").add(JsonObject().apply {
            addProperty("relationId", "rel-$careObjectId")
            add("accountId", account["accountId"])
            addProperty("careObjectId", careObjectId)
            addProperty("relationDesc", "儿子")
            addProperty("admin", admin)
        })
        return elder
    }

    /** Navigates to [path] as the app does (ARouter) and returns the activity it starts. */
    fun open(app: Application, path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        return startNext(app)!!
    }

    /** Creates the activity the app asked to start last, or null when it asked for none. */
    fun startNext(app: Application): Activity? {
        val intent: Intent = shadowOf(app).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
