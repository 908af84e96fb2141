/*
 * Picker entry pairing an Int value with its label; a null label displays as empty text.
 */
package com.valrovex.business

import com.contrarywind.interfaces.IPickerViewData

class SetUpHeightChooseBean(var value: Int? = null, var des: String? = null) : IPickerViewData {
    override fun getPickerViewText(): String {
        return des ?: ""
    }
}
