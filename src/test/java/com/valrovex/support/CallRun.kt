package com.valrovex.support

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.valrovex.business.R
import com.valrovex.business.ui.mainbusiness.activity.MainActivity

/**
 * What the call tests need: an elder with a calling device on the backend stand-in, the guard
 * circle tab of the main screen, and the views shown in its windows.
 */
object CallRun {

    fun record(vararg pairs: Pair<String, Any>) = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v is Number) addProperty(k, v) else if (v is Boolean) addProperty(k, v) else addProperty(k, v.toString()) }
    }

    /** The main screen on its guard circle tab, once its page shows [text]. */
    fun guardTab(main: MainActivity, text: String) {
        main.findViewById<View>(R.id.ll_guard_circle).userClick()
        check(AppRun.waitFor { text in AppRun.screenTexts() }) { "no \"$text\" in ${AppRun.screenTexts()}" }
    }

    /** The first shown view of any window (top window first) that [match] accepts. */
    fun view(match: (View) -> Boolean): View? =
        AppRun.windows().reversed().firstNotNullOfOrNull { AppRun.find(it, match) }

    fun text(text: String): View = view { it is TextView && it.text.toString() == text }
        ?: throw AssertionError("no \"$text\" in ${AppRun.screenTexts()}")

    fun id(id: Int): View = view { it.id == id } ?: throw AssertionError("no view ${id}")
}
