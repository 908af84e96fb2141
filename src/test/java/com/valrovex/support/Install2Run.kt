package com.valrovex.support

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** What the scan-binding, mattress and washroom tests need around the app: list rows and a bed pad's advertisement. */
object Install2Run {

    /** Scrolls the list until the [nth] row that shows [text], and clicks that row (as a finger would). */
    fun clickRow(list: RecyclerView, text: String, nth: Int = 1) {
        var seen = 0
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppRun.waitFor(1) { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (AppRun.find(row) { it is TextView && it.text.toString() == text } != null && ++seen == nth) {
                AppRun.settle()
                row.userClick()
                return
            }
        }
        error("no row \"$text\" in the list")
    }

    /** A bed pad's advertisement: flags, then its name after "BM" as manufacturer data under company id 0x4D42. */
    fun padAdv(name: String): ByteArray {
        val data = name.removePrefix("BM").toByteArray()
        return byteArrayOf(2, 0x01, 0x06, (data.size + 3).toByte(), 0xFF.toByte(), 0x42, 0x4D) + data
    }
}
