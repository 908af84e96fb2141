/*
 * Shows a modal dialog for editing one barrier area: its name when canEdit allows, and two decimal
 * sizes whose labels depend on serialNum. The constructor works on a copy of the given
 * BarrierInfo. initView sizes the window and sets the labels, then initEditor fills the fields and
 * initClick wires the buttons. On confirm the fields are written into the copy and checked in
 * order. Only a copy that passes every check goes to actionSure with position, and the dialog
 * stays open for the callback to close.
 */
package com.valrovex.business.tcSetUp.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.google.gson.Gson
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NumberDecimalInputFilter
import com.valrovex.business.R
import com.valrovex.business.databinding.DialogInputBinding
import com.valrovex.business.tcSetUp.bean.BarrierInfo
import java.math.BigDecimal

class InputDialog(
    context: Context,
    barrierInfo: BarrierInfo,
    val position: Int,
    val maxLength: BigDecimal,
    val maxWidth: BigDecimal,
    val max: BigDecimal = 1000.toBigDecimal(),
    val min: BigDecimal = 0.toBigDecimal(),
    val actionSure: (dialog: InputDialog, barrier: BarrierInfo, position: Int) -> Unit
) : Dialog(context) {

    //复制一份到本地
    private var currentInfo: BarrierInfo? = null

    /**
     * Serialising to JSON and back gives a separate object, so changes made on confirm do not
     * reach the caller's barrierInfo; if this throws, currentInfo stays null.
     */
    init {
        try {
            currentInfo = Gson().fromJson(Gson().toJson(barrierInfo), BarrierInfo::class.java)
        } catch (e: Exception) {

        }
    }

    val binding: DialogInputBinding = DialogInputBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        // A missing copy counts as not editable.
        val canEditInitialName = currentInfo?.canEdit ?: false

        val dialogWindow = this.window
        dialogWindow?.also {
            val lp: WindowManager.LayoutParams = it.attributes
            val d: DisplayMetrics = context.resources.displayMetrics

            // The window is 80% of the screen width, e.g. 1080 px gives 864 px.
            lp.width = (d.widthPixels * 0.8).toInt()
            it.attributes = lp
            it.setBackgroundDrawable(ColorDrawable(0))
            // Consuming the back key means only the refuse button closes the dialog.
            this.setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        binding.etNameValue.setEnabled(canEditInitialName)
        binding.etNameValue.setTextColor(
            if (canEditInitialName) context.resources.getColor(R.color.cycle_image_bg) else
                context.resources.getColor(R.color.lightblack)
        )
        // A serialNum of "2" labels the two fields as width and thickness; any other value,
        // including null, keeps length and width.
        if(currentInfo?.serialNum == "2"){
            binding.titleTagSecond.text = "厚度(米)"
            binding.titleTag.text = "宽度(米)"
        }else{
            binding.titleTagSecond.text = "宽度(米)"
            binding.titleTag.text = "长度(米)"
        }
        initEditor()
        initClick()
    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            // With a null copy the confirm click does nothing.
            currentInfo?.apply {
                try {
                    var areaName: String
                    // The name is read and checked only when canEdit is true; after trimming it
                    // must be non-blank and at most five characters.
                    if (canEdit) {
                        areaName = binding.etNameValue.text.toString().trim()
                        if (areaName.isBlank()) {
                            ToastUtil.shortShow("请输入区域名称")
                            return@clickWithTrigger
                        } else if (areaName.length > 5) {
                            ToastUtil.shortShow("区域名称最多五个字符")
                            return@clickWithTrigger
                        }
                        this.positionDesc = areaName
                    }
                    areaName = binding.etTagValue.text.toString().trim()
                    // toBigDecimal throws on blank or non-numeric text, which the catch turns into
                    // the format message.
                    val length = areaName.toBigDecimal()
                    // Values are stored into the copy before validation, so a rejected confirm
                    // leaves them there until the next confirm overwrites them from the fields.
                    this.length = length

                    areaName = binding.etTagValueSecond.text.toString().trim()
                    val width = areaName.toBigDecimal()
                    this.width = width

                    // compareTo ignores scale, so "0" and "0.0" are both rejected
                    if (length.compareTo(BigDecimal.ZERO) == 0) {
                        ToastUtil.shortShow("请输入正确的长度")
                        return@clickWithTrigger
                    }else if(width.compareTo(BigDecimal.ZERO) == 0){
                        if(currentInfo?.serialNum == "2"){
                            ToastUtil.shortShow("请输入正确的厚度")
                        }else{
                            ToastUtil.shortShow("请输入正确的宽度")
                        }
                        return@clickWithTrigger
                    }

                    // The upper limits come from the caller and equal values pass, e.g. with a
                    // maxLength of 5, "5" is accepted and "5.1" is rejected.
                    if (length > maxLength) {
                        ToastUtil.shortShow("该区域的长度不能超过房间的长度")
                        return@clickWithTrigger
                    }
                    if(width > maxWidth){
                        if(currentInfo?.serialNum == "2"){
                            ToastUtil.shortShow("该区域的厚度不能超过房间的宽度")
                        }else{
                            ToastUtil.shortShow("该区域的宽度不能超过房间的宽度")
                        }
                        return@clickWithTrigger
                    }

                    // Passes the validated copy, not the original, together with the area index.
                    actionSure.invoke(this@InputDialog, this@apply, this@InputDialog.position)

                } catch (e: Exception) {
                    ToastUtil.shortShow("数据格式不正确")
                }
            }
        }
        binding.tvRefuse.clickWithTrigger {
            dismiss()
        }
    }

    private fun initEditor() {
        currentInfo?.apply info@{
            binding.apply {
                // The title number is position + 1, so index 0 is shown as 1.
                titleAreaName.text = "区域${this@InputDialog.position + 1}"
                etNameValue.setText(this@info.positionDesc ?: "")
                clName.visibility = View.VISIBLE
                etTagValue.setText(this@info.length?.toString() ?: "")
                etTagValueSecond.setText(this@info.width?.toString() ?: "")
            }
        }
        // The filters are set even when the copy is null, and they replace any filters from the
        // layout.
        binding.etTagValue.filters = arrayOf(NumberDecimalInputFilter(1, max))
        binding.etTagValueSecond.filters = arrayOf(NumberDecimalInputFilter(1, max))
    }
}
