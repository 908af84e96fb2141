/*
 * A dialog that edits an element's distance from the left wall and the bottom wall. A field is
 * shown only when its old distance is given, and a hidden field is reported to the callback as
 * null. The old values and the limits are in centimetres, while the fields show metres with one
 * decimal. initData divides by 100 and keeps every prefilled value and shown limit inside the real
 * range, and confirm multiplies the entered metres by 100 again. Confirm checks each shown value
 * against its min and max before it calls actionSure; any parse failure shows a toast and leaves
 * the dialog open.
 */
package com.valrovex.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.NumberDecimalInputFilter
import com.valrovex.business.databinding.DialogInputWallDistanceBinding
import java.math.BigDecimal
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

class NBTC2WallDistanceInputDialog(
    context: Context,
    private val titleContent: String? = "修改内容",
    private val element: NBTC2SetUpPositionDiagramView.DiagramElement,
    private val oldLeftDistance: Float? = null,//左侧单位：CM
    private val oldBottomDistance: Float? = null,//底部单位：CM
    private val maxLeftDis: Float,//左侧距离限制范围
    private val minLeftDis: Float = 0f,
    private val maxBottomDis: Float,//底部距离限制范围
    private val minBottomDis: Float = 0f,
    val actionSure: (dialog: NBTC2WallDistanceInputDialog, leftValue: Float?, bottomValue: Float?) -> Unit
) : Dialog(context) {
    companion object{
        const val TAG = "WallDistanceInputDialog"
    }
    private var pointLength: Int = 1//精确到小数点后几位
    val binding: DialogInputWallDistanceBinding = DialogInputWallDistanceBinding.inflate(layoutInflater)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initView()
    }

    private fun initView() {
        setContentView(binding.root)
        window?.apply {
            val layoutParams = attributes
            //为获取屏幕宽、高
            val display = context.resources.displayMetrics
            layoutParams.width = (display.widthPixels * 0.8).toInt()
            attributes = layoutParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        initEditor()
        initClick()
        initData()
    }

    private fun initData() {

        if (oldLeftDistance != null) {
            // Converts to tenths of a metre and rounds: 347 cm gives 34.7, which rounds to 35, or
            // 3.5 m. If 35 × 10 = 350 exceeds a maxLeftDis of 349, it truncates instead, giving
            // 34, or 3.4 m, so the prefilled value never goes over the limit.
            val oldLeft = ((oldLeftDistance / 10f).roundToInt().let { if (it * 10f > maxLeftDis) (oldLeftDistance / 10f).toInt() else it } / 10f)

            // Locale.US keeps a dot as the decimal separator, which is the form the BigDecimal
            // parse on confirm accepts.
            binding.etValueLeft.setText(String.format(Locale.US, "%.1f", oldLeft))
            // The shown max is truncated and the shown min is rounded up to tenths: 349 cm shows
            // as 3.4 and 12 cm shows as 0.2, so the displayed range lies inside the real limits.
            val maxLeft = ((maxLeftDis / 10f).toInt() / 10f)
            val minLeft = ceil(minLeftDis / 10f) / 10f
            binding.etValueLeft.filters = arrayOf(
                //限制小数位数和最大值
                NumberDecimalInputFilter(pointLength, BigDecimal(maxLeft.toString()))
            )
            binding.clLeft.visibility = View.VISIBLE
            binding.etValueLeft.hint = String.format("范围 %.1f～%.1f", minLeft,maxLeft)
            // Devices are measured to their centre, so they get the "centre from the left wall"
            // label; all other elements get the plain one.
            binding.titleTagBottomLeft.text = if (element is NBTC2SetUpPositionDiagramView.DiagramDevice) {
                "中心距离左墙" // 如果是设备，则使用"中心距离左墙"
            } else {
                "距离左墙" // 如果不是设备，则使用"距离左墙"
            }
        } else {
            // A hidden left field also keeps leftValue null on confirm, which skips its range
            // checks.
            binding.clLeft.visibility = View.GONE
        }
        if (oldBottomDistance != null) {
            // The same rounding as for the left side, checked against maxBottomDis; for example,
            // 1996 cm with a max of 1990 gives 199.6, truncated to 199, or 19.9 m.
            val oldBottom = ((oldBottomDistance / 10f).roundToInt().let { if (it * 10f > maxBottomDis) (oldBottomDistance / 10f).toInt() else it } / 10f)
            binding.etValueBottom.setText(String.format(Locale.US, "%.1f", oldBottom))
            val maxBottom = ((maxBottomDis / 10f).toInt() / 10f)
            val minBottom = ceil(minBottomDis / 10f) / 10f
            binding.etValueBottom.filters = arrayOf(
                //限制小数位数和最大值
                NumberDecimalInputFilter(pointLength, BigDecimal(maxBottom.toString()))
            )
            binding.clBottom.visibility = View.VISIBLE
            binding.etValueBottom.hint = String.format("范围 %.1f～%.1f", minBottom, maxBottom)
            binding.titleTagBottom.text = if (element is NBTC2SetUpPositionDiagramView.DiagramDevice) {
                "中心距离底墙" // 如果是设备，则使用"中心距离底墙"
            } else {
                "距离底墙" // 如果不是设备，则使用"距离底墙"
            }
        } else {
            binding.clBottom.visibility = View.GONE
        }
    }

    private fun initEditor() {
        binding.tvTitle.text = titleContent
    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger(block = {
            try {
                // 左侧、底侧距离不能小于或大于限制值
                var leftValue: BigDecimal? = null
                var bottomValue: BigDecimal? = null
                if (oldLeftDistance != null) {
                    leftValue = BigDecimal(oldLeftDistance.toString())
                    // Entered metres become centimetres, so "3.5" gives 350.0. Empty or
                    // non-numeric text throws here and is handled by the catch below.
                    leftValue =  BigDecimal(binding.etValueLeft.text.toString().trim()).multiply(BigDecimal("100"))//m转为cm
                }
                if (oldBottomDistance != null) {
                    bottomValue = BigDecimal(oldBottomDistance.toString())
                    bottomValue =  BigDecimal(binding.etValueBottom.text.toString().trim()).multiply(BigDecimal("100"))//m转为cm
                }
                // A compareTo result of 1 means strictly greater, so a value equal to the limit
                // passes. The Float limit goes through toString, so 349.0f becomes
                // BigDecimal("349.0").
                if (leftValue != null && leftValue.compareTo(BigDecimal(maxLeftDis.toString())) == 1) {
                    ToastUtil.show("左墙距离超出范围")
                    return@clickWithTrigger
                }
                // The < operator on BigDecimal uses compareTo, so a value equal to minLeftDis is
                // accepted.
                if (leftValue != null && leftValue < BigDecimal(minLeftDis.toString())) {
                    ToastUtil.show("左墙距离应大于最小值")
                    return@clickWithTrigger
                }
                // The bottom checks run only after both left checks pass, so at most one toast
                // appears per click.
                if (bottomValue != null && bottomValue.compareTo(BigDecimal(maxBottomDis.toString())) == 1) {
                    ToastUtil.show("底墙距离超出范围")
                    return@clickWithTrigger
                }
                if (bottomValue != null && bottomValue < BigDecimal(minBottomDis.toString())) {
                    ToastUtil.show("底墙距离应大于最小值")
                    return@clickWithTrigger
                }
                // This is reached only when every shown value is within its limits. The dialog
                // stays open, and the callback receives centimetres as Float, or null for a hidden
                // side.
                actionSure.invoke(
                    this@NBTC2WallDistanceInputDialog,
                    leftValue?.toFloat(),
                    bottomValue?.toFloat()
                )
            } catch (e: Exception) {
                ToastUtil.show("填写的格式不正确")
            }
        })
        // Cancel closes the dialog without reporting any value.
        binding.tvRefuse.clickWithTrigger(block = {
            dismiss()
        })
    }

}
