package com.valrovex.support

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import com.google.gson.JsonObject
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.R

/** What the device-settings tests need: the way from the main screen to an elder's settings, and the pickers. */
object SettingRun {

    fun record(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    /** Main screen → Mine → settings → the row [row] of MySettingActivity; returns the elder settings screen. */
    fun elderSettings(app: Application, row: Int): Activity {
        val main = MainRun.open(app, "/nyhaadr/mainActivity")
        check(AppRun.waitFor { SputilForNyrc.getOldManMessage().isNotEmpty() })
        main.findViewById<View>(R.id.ll_mine).userClick()
        val entry = AppRun.waitFor { AppRun.find(main.window.decorView) { it.id == R.id.settingElder } != null }
        check(entry)
        AppRun.find(main.window.decorView) { it.id == R.id.settingElder }!!.userClick()
        val mySetting = MainRun.startNext(app)!!
        mySetting.findViewById<View>(row).userClick()
        return MainRun.startNext(app)!!
    }

    /** Clicks [view] of [screen]'s page once it is shown, and returns the screen it starts. */
    fun open(app: Application, screen: Activity, view: Int): Activity {
        check(AppRun.waitFor { AppRun.find(screen.window.decorView) { it.id == view } != null }) { "row not shown" }
        // a pause, as a user's: the rows ignore a second tap within half a second
        AppRun.settle()
        AppRun.find(screen.window.decorView) { it.id == view }!!.userClick()
        return MainRun.startNext(app)!!
    }

    /** Picks [text] on the picker shown on top, and confirms. */
    fun pick(text: String) {
        val top = AppRun.windows().last()
        val wheel = AppRun.find(top) { it is NumberPicker } as NumberPicker
        wheel.value = wheel.displayedValues.indexOf(text).also { check(it >= 0) { "$text not offered" } }
        AppRun.find(top) { it is TextView && it.text.toString() == "确定" }!!.userClick()
        AppRun.settle()
    }
}
