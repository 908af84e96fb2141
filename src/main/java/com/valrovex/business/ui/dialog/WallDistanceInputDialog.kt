/*
 * Lets the user edit one or both wall distances of a diagram element, showing each stored value
 * divided by 100 with one decimal and turning the entered text back into stored units by
 * multiplying by 100. A null old distance hides its row and yields null in the callback. onCreate
 * derives hints and input filters from the stored-unit limits, and confirm checks the entries
 * against those limits before calling actionSure.
 */
package com.valrovex.business.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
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

class WallDistanceInputDialog(
    context: Context,
    private val titleContent: String? = "修改内容",
    private val element: NBTC2SetUpPositionDiagramView.DiagramElement,
    //距离左墙的距离
    private val oldLeftDistance: Float? = null,
    //距离底墙的距离
    private val oldBottomDistance: Float? = null,
    private val maxLeftDis: Float,
    private val minLeftDis: Float = 0f,
    private val maxBottomDis: Float,
    private val minBottomDis: Float = 0f,
    val actionSure: (WallDistanceInputDialog, leftDis: Float?, bottomDis: Float?) -> Unit
) :
    Dialog(context) {

    /**
     * Decimal places allowed by the input filters, matching the one-decimal display format.
     */
    private var pointLength = 1

    val binding = DialogInputWallDistanceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        window?.run {
            attributes = attributes.apply {
                // Dialog width is 80% of the screen, e.g. a 1080 px screen gives 864 px.
                width = (0.8 * this@WallDistanceInputDialog.context.resources.displayMetrics.widthPixels).toInt()
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Resolves to the dialog's key listener; returning true for the back key consumes it,
            // so back does not close the dialog.
            setOnKeyListener { dialog, keyCode, event ->
                //屏蔽返回按钮的时间
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        initEditor()
        initClick()
        initData()
    }

    private fun initData() {
        if (oldLeftDistance != null) {
            // Rounds to the nearest tenth of the display unit, e.g. 1234 → 123.4 → 123 → "12.3",
            // but truncates where rounding up would pass the maximum.
            val oldLeft =
                String.format(Locale.US, "%.1f", (oldLeftDistance / 10).roundToInt().let { if (it * 10f > maxLeftDis) (oldLeftDistance / 10).toInt() else it } / 10f)
            // When rounding would pass the maximum the value is truncated instead, e.g. 5675 with
            // maxLeftDis 5670: 567.5 rounds to 568, 5680 exceeds 5670, so 567 is used and the
            // field shows "56.7".
            binding.etValueLeft.setText(oldLeft)
            // The hint range stays inside the limits: the maximum is truncated and the minimum
            // rounded up to one decimal, e.g. max 5678 gives 56.7 and min 1234 gives 12.4.
            val max = (maxLeftDis / 10).toInt() / 10f
            val min = ceil((minLeftDis / 10).toDouble()).toFloat() / 10f
            binding.etValueLeft.filters =
                arrayOf<InputFilter>(
                    NumberDecimalInputFilter(
                        pointLength,
                        BigDecimal(max.toString())
                    )
                )
            binding.clLeft.visibility = View.VISIBLE
            binding.etValueLeft.hint = String.format(
                "范围 %.1f～%.1f",
                min,
                max
            )
            // Device elements get a label for the distance from their centre, and other elements
            // get the plain left-wall label.
            binding.titleTagBottomLeft.text =
                if (element is NBTC2SetUpPositionDiagramView.DiagramDevice) "中心距离左墙" else "距离左墙"
        } else {
            binding.clLeft.visibility = View.GONE
        }

        if (oldBottomDistance != null) {
            // Rounded the same way as the left value, e.g. 1234 → 123.4 → 123 → "12.3".
            val oldBottom = String.format(Locale.US, "%.1f", (oldBottomDistance / 10).roundToInt().let { if (it * 10f > maxBottomDis) (oldBottomDistance / 10).toInt() else it } / 10f)
            binding.etValueBottom.setText(oldBottom)
            // Same derivation as the left row, e.g. maxBottomDis 3005 gives 30.0 and minBottomDis
            // 15 gives 0.2.
            val max = (maxBottomDis / 10).toInt() / 10f
            val min = ceil((minBottomDis / 10).toDouble()).toFloat() / 10f
            binding.etValueBottom.filters =
                arrayOf<InputFilter>(
                    NumberDecimalInputFilter(
                        pointLength, BigDecimal(max.toString())
                    )
                )
            binding.clBottom.visibility = View.VISIBLE
            binding.etValueBottom.hint = String.format(
                "范围 %.1f～%.1f",
                min,
                max
            )
        } else {
            binding.clBottom.visibility = View.GONE
        }
    }

    private fun initEditor() {
        binding.tvTitle.text = titleContent
    }

    private fun initClick() {
        binding.tvConfirm.clickWithTrigger {
            try {
                // The entered text times 100, back in stored units, e.g. "12.3" gives 1230; empty
                // or non-numeric text makes BigDecimal throw, and the catch below reports it.
                val num =
                    if (oldLeftDistance != null) BigDecimal(oldLeftDistance.toString()).run {
                        BigDecimal(binding.etValueLeft.text.toString().trim()).multiply(BigDecimal("100"))
                    } else null
                val numBottom =
                    if (oldBottomDistance != null) BigDecimal(oldBottomDistance.toString()).run {
                        BigDecimal(binding.etValueBottom.text.toString().trim()).multiply(BigDecimal("100"))
                    } else null
                if (num != null) {
                    // The checks run left max, left min, bottom max, then bottom min, and the
                    // first failure toasts and keeps the dialog open. The raw limits are used, so
                    // with maxLeftDis 5678 an entry of 56.7 passes and 56.8 fails.
                    if (num.compareTo(BigDecimal(maxLeftDis.toString())) == 1) {
                        ToastUtil.show("左墙距离超出范围")
                        return@clickWithTrigger
                    }
                    if (num.compareTo(BigDecimal(minLeftDis.toString())) == -1) {
                        ToastUtil.show("左墙距离应大于最小值")
                        return@clickWithTrigger
                    }
                }
                if (numBottom != null) {
                    if (numBottom.compareTo(BigDecimal(maxBottomDis.toString())) == 1) {
                        ToastUtil.show("底墙距离超出范围")
                        Log.e(TAG, "maxBottomDis:$maxBottomDis bottom:$numBottom")
                        return@clickWithTrigger
                    }
                    if (numBottom.compareTo(BigDecimal(minBottomDis.toString())) == -1) {
                        ToastUtil.show("底墙距离应大于最小值")
                        return@clickWithTrigger
                    }
                }
                // Values reach the caller in stored units, or null for a hidden row; the dialog
                // stays open, so the callback must dismiss it if needed.
                actionSure(this, num?.toFloat(), numBottom?.toFloat())
            } catch (e: Exception) {
                ToastUtil.show("填写的格式不正确")
            }
        }
        binding.tvRefuse.clickWithTrigger {
            dismiss()
        }
    }

    companion object {
        const val TAG = "WallDistanceInputDialog"
    }
}
