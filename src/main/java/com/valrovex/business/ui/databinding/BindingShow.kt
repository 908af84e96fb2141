/*
 * Data-binding adapters copy layout attribute values into custom views. The two preContentText
 * adapters are overloads, and the data-binding compiler picks one by the view's type. Each of them
 * turns a null text into an empty title.
 */
package com.valrovex.business.ui.databinding

import androidx.databinding.BindingAdapter
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem
import com.valrovex.business.base.view.LayoutLifeStatisticsItem
import com.valrovex.nb_dfu_update.view.DeviceUpdateCompactView
import kotlin.jvm.JvmStatic

object BindingShow {
    /**
     * Because requireAll is false, this adapter runs when any one of the three attributes is set,
     * and any unset attribute reaches its setter as null.
     */
    @BindingAdapter(value = ["additional", "description", "title"], requireAll = false)
    @JvmStatic
    fun init(
        view: DeviceUpdateCompactView,
        additional: String?, description: String?, title: String?
    ) {
        view.setTvTitle(title)
        view.setTvDesc(description)
        view.setTvAdditional(additional)
    }

    @BindingAdapter("preContentText")
    @JvmStatic
    fun setPreContentText(view: LayoutAlarmStatisticsItem, preContentText: String?) {
        view.setItemTitle(preContentText ?: "")
    }

    @BindingAdapter("preContentText")
    @JvmStatic
    fun setPreContentText(view: LayoutLifeStatisticsItem, preContentText: String?) {
        view.setItemTitle(preContentText ?: "")
    }
}
