/*
 * A Dialog pinned to the bottom at full width whose content is one AddressSelector. Each setter
 * and request forwards straight to that selector, so the dialog keeps no address state of its own.
 */
package com.valrovex.business.ui.install.view.address

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

/** 从底部弹出的地址选择对话框，内容是 AddressSelector。 */
class BottomDialog(context: Context) : Dialog(context) {

    /**
     * Created with the dialog and never replaced, so every setter reaches the same selector.
     */
    private val selector = AddressSelector(context)

    init {
        setContentView(selector.getView())
        window?.setGravity(Gravity.BOTTOM)
        // Spans the screen's width and takes only the selector's height.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setTextSize(size: Float) = selector.setTextSize(size)

    fun setIndicatorBackgroundColor(colorRes: Int) = selector.setIndicatorBackgroundColor(colorRes)

    fun setTextSelectedColor(colorRes: Int) = selector.setTextSelectedColor(colorRes)

    fun setTextUnSelectedColor(colorRes: Int) = selector.setTextUnSelectedColor(colorRes)

    fun setOnAddressSelectedListener(listener: OnAddressSelectedListener?) = selector.setOnAddressSelectedListener(listener)

    fun setDialogDismisListener(listener: AddressSelector.OnDialogCloseListener?) = selector.setOnDialogCloseListener(listener)

    /** 从省份开始选择 */
    fun requestProvinces() = selector.getProvinces()

    /** 回显已选的省、市、县/区、街道（未选的级别传空串） */
    fun setDisplaySelectorArea(provinceId: String?, cityId: String?, countyId: String?, streetId: String?) =
        selector.showSelectedData(provinceId, cityId, countyId, streetId)
}
