package com.valrovex.support

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity
import com.valrovex.business.ui.mainbusiness.activity.setting.PoliceMemberCentreActivity
import org.robolectric.RuntimeEnvironment

/**
 * What the Mine-tab tests need: a logged-in user with an elder on the main screen's mine tab, the
 * rows and dialogs they tap, and the records the backend stand-in keeps.
 */
object MineRun {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The user (with elder co1 "王芳") on the mine tab; returns the main screen. */
    fun mineTab(): MainActivity {
        AppRun.workManager()
        MainRun.elder(MainRun.loggedIn(), "co1", "王芳")
        val main = MainRun.open(app, "/nyhaadr/mainActivity") as MainActivity
        check(AppRun.waitFor { com.valrovex.appbase.tools.util.SputilForNyrc.getOldManMessage().size == 1 })
        LoginRun.tap(main.findViewById(R.id.ll_mine))
        check(AppRun.waitFor { "个人信息" in AppRun.screenTexts() })
        return main
    }

    /** Taps the row with this text on [activity] and returns the screen it opens. */
    fun open(activity: Activity, text: String): Activity {
        tapRow(activity, text)
        return LoginRun.next()
    }

    /** Taps the row (the clickable view around the text) with this text. */
    fun tapRow(activity: Activity, text: String) {
        var view: View = LoginRun.text(activity, text)
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        LoginRun.tap(view)
    }

    /** The topmost window's first shown view with this text (a dialog's button). */
    fun onTop(text: String): View = AppRun.windows().reversed().firstNotNullOfOrNull { w ->
        AppRun.find(w) { it is TextView && it.text.toString() == text }
    } ?: throw AssertionError("no \"$text\" shown: ${AppRun.screenTexts()}")

    /** The texts of each row of a list, bound one by one (rows off the screen too). */
    fun rows(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        val adapter = list.adapter!!
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        return (0 until adapter.itemCount).map { i ->
            texts(adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView).joinToString(" ")
        }
    }

    fun records(table: String): List<JsonObject> = AppRun.backend.table(table).map { it.asJsonObject }

    /** Puts a record into a backend table. */
    fun record(table: String, vararg pairs: Pair<String, Any>) = AppRun.backend.table(table).add(JsonObject().apply {
        pairs.forEach { (k, v) -> when (v) { is Number -> addProperty(k, v); is Boolean -> addProperty(k, v); else -> addProperty(k, v.toString()) } }
    })

    /** A Wi-Fi network the scan finds. */
    fun scan(ssid: String, bssid: String) = android.net.wifi.ScanResult().apply {
        SSID = ssid
        BSSID = bssid
        level = -50
    }

    /** Enters the days to renew the guard centre for, through the screen's input dialog. */
    fun days(centre: PoliceMemberCentreActivity, days: String) {
        centre.binding.inputDay.requestFocus()
        AppRun.settle()
        (AppRun.find(AppRun.windows().last()) { it is EditText } as EditText).setText(days)
        LoginRun.tap(AppRun.windows().last().findViewById(com.valrovex.configuration.R.id.tv_confirm))
    }

    /** The values of the keys in the table's only record. */
    fun values(table: String, vararg keys: String): List<String> = records(table).single().let { r -> keys.map { r[it].asString } }

    /** Picks a way to pay on the payment screen and pays. */
    fun pay(pay: Activity, way: Int) {
        LoginRun.tap(pay.findViewById(way))
        LoginRun.tap(pay.findViewById(R.id.fukuan))
    }
}
