package com.valrovex.business.ui.install.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * 日期选择的一列滚轮（年、月或日），BirthDatePicker 设置其取值范围
 */
class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs)
