/*
 * Lets a user enter room and barrier sizes for a washroom, draws them with a fall alarm device on
 * a position diagram, and returns the diagram layout to the caller. The caller launches it through
 * startActivityForResult with a RoomDeviceInfoPostBean and a toilet id. initView stores both in
 * the view model, whose setupInfo observer either parses saved map JSON into the fields or draws a
 * default room. Every size edit goes through showInputDialog, which validates and writes one
 * field; resetCoordinate then re-checks all six fields and rebuilds the diagram. The finish button
 * runs submitDeviceInfo, which repeats the checks and puts diagramPositionResult into the result
 * Intent before finishing.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.NBTC2SetUpPositionDiagramView
import com.valrovex.business.NumberDecimalInputFilter
import com.valrovex.business.R
import com.valrovex.business.RoomDeviceInfoPostBean
import com.valrovex.business.RoomDeviceSetupInfo
import com.valrovex.business.databinding.ActivityNbtc2SeniorSetUpBinding
import com.valrovex.business.ui.dialog.LengthInputDialog
import com.valrovex.business.ui.dialog.NBTC2WallDistanceInputDialog
import com.valrovex.business.viewmodel.WashroomFallSosDeviceSetUpViewModel
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.util.Locale

/**
 * The six EditTexts are the only store of the sizes. resetCoordinate and submitDeviceInfo read
 * them again on every call instead of keeping copies in fields.
 */
class NBTC2SeniorSetUpActivity: BaseActivity() {

    companion object {
        const val REQUEST_CODE = 432
        const val SUCCESS_CODE = 912
        /**
         * Puts the bean under "info" and the id under "toiletId". initView reads the same keys, so
         * renaming one side breaks the hand-off. The caller supplies the request code. The result
         * comes back either as RESULT_OK with "data" or as SUCCESS_CODE with "toiletId".
         */
        fun startActivityForResult(activity: Activity, bean: RoomDeviceInfoPostBean?,toiletId: String?,requestCode: Int) {
            val intent = Intent(activity, NBTC2SeniorSetUpActivity::class.java)
            intent.putExtra("info", bean)
            intent.putExtra("toiletId", toiletId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Inflated first in onCreate, because initView and every helper reach the views through it.
     */
    lateinit var binding: ActivityNbtc2SeniorSetUpBinding

    private fun initView(){
        binding.tvCenterTitle.text = "洗手间设备-跌倒报警器绑定-安装步骤"
        binding.swipeRefresh.isEnabled = false
        initStepSetting()
        initEvent()
        initObserve()

        // Order matters here. initStepSetting has already filled the barrier fields with defaults,
        // and initObserve has registered the setupInfo observer. Setting the value now lets that
        // observer draw the diagram once the activity becomes active.
        viewModel.toiletId = intent.getStringExtra("toiletId")
        viewModel.setupInfo.value = intent.getParcelableExtra("info")
    }

    private fun initObserve(){

        // The refresh gesture is disabled in initView, so the SwipeRefreshLayout only acts as a
        // spinner driven by dataRefreshStatus. The isRefreshing checks avoid setting a state it
        // already has.
        viewModel.dataRefreshStatus.observe(this) {
            if (it) {
                if (!binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = true
                }
            } else {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }

        // Null info, or info with an empty toiletMapContent, draws a default diagram: roomDefault
        // true fills empty room fields with 4.0 and uses the default barrier sizes. Otherwise
        // parse fills the fields from the JSON and draws from them.
        viewModel.setupInfo.observe(this){
            if(it != null){
                if(it.toiletMapContent.isNullOrEmpty()){
                    resetCoordinate(false,true)
                }else{
                    parse(it.toiletMapContent)
                }

            }else{
                resetCoordinate(false,true)

            }

        }

        // Shows the loading dialog while the view model reports a submission in progress and
        // cancels it when that ends.
        viewModel.submitStatus.observe(this){
            when(it){
                true -> DialogLoadingUtils.showLoading(this, "处理中")
                false -> DialogLoadingUtils.cancel()
            }
        }

        // A second exit besides submitDeviceInfo. When the view model reports success, the caller
        // gets SUCCESS_CODE with only the toilet id and no diagram data.
        viewModel.submitSuccess.observe(this){
            if(it){

                Intent().let {intent ->
                    intent.putExtra("toiletId",viewModel.toiletId)
                    setResult(SUCCESS_CODE,intent)
                    finish()
                }
            }
        }

    }

    /**
     * Copies saved sizes from the map JSON into the fields and then redraws; a null or empty
     * string does nothing. Room sizes are divided by 10 and shown with one decimal. Barrier sizes
     * are multiplied by 10 and truncated to whole numbers.
     */
    private fun parse(content: String?){
        if(!content.isNullOrEmpty()){
            val info = GsonUtil().fromJsonWithDefaultValue(content, RoomDeviceSetupInfo::class.java)
            // Logs the parsed object re-serialised with a plain Gson, so the log shows the values
            // after GsonUtil applied its defaults.
            Logger.d(Gson().toJson(info))
            info?.apply {
                if(this.roomLength != null && this.roomWidth != null){
                    // Locale.US keeps a dot as the decimal separator, so BigDecimal can parse the
                    // text later. Example: roomLength 35 becomes "3.5" and roomWidth 40 becomes
                    // "4.0". Both sizes must be present, or neither field is touched.
                    binding.etRoomLength.setText(String.format(Locale.US, "%.1f",(this.roomLength ?: 0f) / 10f))
                    binding.etRoomWidth.setText(String.format(Locale.US, "%.1f",(this.roomWidth ?: 0f) / 10f))
                }

                // Only elements typed "toilet" or "washer" fill fields. Any other type is ignored
                // here and reaches the diagram only through initPosition.
                this.elementInfo?.forEach {
                    when(it.type){
                        "toilet" -> {
                            if(it.length != null && it.width != null){
                                // The toilet's width goes into etToiletLength and its length into
                                // etToiletWidth. resetCoordinate swaps them back when building the
                                // toilet barrier, so both places must change together. Example:
                                // width 6.0 gives "60" and length 4.0 gives "40".
                                binding.etToiletLength.setText(((it.width ?: 0f) * 10).toInt().toString())
                                binding.etToiletWidth.setText(((it.length ?: 0f) * 10).toInt().toString())
                            }

                        }
                        "washer" -> {
                            if(it.length != null && it.width != null){
                                binding.etWasherLength.setText(((it.length ?: 0f) * 10).toInt().toString())
                                binding.etWasherWidth.setText(((it.width ?: 0f) * 10).toInt().toString())
                            }

                        }
                    }
                }


            }

            // Called without roomDefault. If the JSON had no room size and the room fields are
            // empty, this returns silently and does not reset the diagram.
            resetCoordinate()

            // When resetCoordinate has queued its reset, this runnable runs after it in the view's
            // message queue. The saved element positions are therefore applied to the freshly
            // rebuilt elements.
            binding.diagramView.post {
                binding.diagramView.initPosition(info!!.elementInfo)
            }
        }






    }



    override fun initActivity() {
    }


    override fun getlayoutId() = R.layout.activity_washroom_fall_sos_device_set_up
    /**
     * Two versions of the step-two caption. closeSpan is shown while the edit panel is visible and
     * draws 收起 with an up arrow. expandSpan is shown while the panel is hidden and draws 展开 with a
     * down arrow. Both are built once in initStepSetting.
     */
    lateinit var closeSpan: SpannableStringBuilder
    lateinit var expandSpan: SpannableStringBuilder


    /**
     * Sets hints from the range constants and fills the barrier fields with defaults, so the first
     * resetCoordinate has values to read. It also builds both caption spans and installs the input
     * filters. It must run before the setupInfo observer fires.
     */
    private fun initStepSetting(){

        binding.etRoomLength.hint = "请输入${minRoomLength}-${maxRoomLength}之间的数字"
        binding.etRoomWidth.hint = "请输入${minRoomWidth}-${maxRoomWidth}之间的数字"

        binding.etToiletLength.setText(defaultToiletLength.toString())
        binding.etToiletWidth.setText(defaultToiletWidth.toString())
        binding.etWasherLength.setText(defaultWasherLength.toString())
        binding.etWasherWidth.setText(defaultWasherWidth.toString())

        binding.etToiletLength.hint = "请输入$minBarrierLength~$maxBarrierLength"
        binding.etToiletWidth.hint = "请输入$minBarrierWidth~$maxBarrierWidth"
        binding.etWasherLength.hint = "请输入$minBarrierLength~$maxBarrierLength"
        binding.etWasherWidth.hint = "请输入$minBarrierWidth~$maxBarrierWidth"



        // The caption text is followed by one placeholder character, "图". The ImageSpan and the
        // ClickableSpan both cover exactly that character, so the label and arrow are drawn in its
        // place and a tap on it toggles the panel.
        closeSpan = SpannableStringBuilder()
        val closeDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.img_blue_up_arrow, null)
        closeDrawable!!.setBounds(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        val closeIconSpan = object : ImageSpan(closeDrawable) {

            // Adds 100 px to the drawable's width so the line reserves room for the label that
            // draw paints before the arrow. This fixed amount is not measured from the label.
            override fun getSize(
                paint: Paint,
                text: CharSequence?,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
            ) = super.getSize(paint, text, start, end, fm) + 100

            // Paints the label at 15sp with the arrow to its right. It then restores the paint's
            // text size so the rest of the line keeps its own size.
            override fun draw(
                canvas: Canvas,
                text: CharSequence?,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint
            ) {
                val textSize = paint.textSize
                paint.textSize =
                    resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
                val drawable = drawable
                val d = drawable.bounds.bottom
                // Shifts the baseline by half the difference between the line's text size and the
                // label size. Example: line text 42 px and label 45 px give y - (42 - 45) / 2 = y
                // + 1.5, which truncates to y + 1.
                val dy = (y - (textSize - paint.textSize.toInt()) / 2).toInt()
                paint.color = Color.parseColor("#03a0ea")
                val text1Size = paint.measureText("收起 ")
                canvas.drawText("收起 ", x, dy.toFloat(), paint)
                paint.textSize = textSize
                canvas.save()
                // Uses the restored text size's metrics. (2y + descent + ascent) / 2 is halfway
                // between ascent and descent, and half the icon height is subtracted to centre the
                // arrow. Example: y 100, ascent -30, descent 8 and icon 36 px give 89 - 18 = 71.
                val transY = ((y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - drawable.bounds.bottom /2)
                canvas.translate(x + text1Size, transY.toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }
        }
        // Toggles llStepTwoEditContent and shows the span that matches its new state.
        // expandClickSpan does the same, so a tap flips the panel whichever caption is showing.
        val closeClickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if(binding.llStepTwoEditContent.visibility == View.GONE){
                    binding.llStepTwoEditContent.visibility = View.VISIBLE
                    binding.titleStepTwoContent.text = closeSpan
                }else{
                    binding.llStepTwoEditContent.visibility = View.GONE
                    binding.titleStepTwoContent.text = expandSpan
                }
            }
            // Does not call super, so the span keeps the paint's own colour instead of the link
            // colour, and it gets no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去掉下划线
            }
        }
        // States the default sizes, which are kept in step with defaultToiletLength,
        // defaultToiletWidth, defaultWasherLength and defaultWasherWidth. Its length fixes where
        // the placeholder sits in both spans.
        val huaxian = "默认马桶长宽为60*40cm，洗衣机长宽为60*60cm；用户可根据实际尺寸修改 "
        closeSpan.append(huaxian)
        closeSpan.append("图")
        // SPAN_EXCLUSIVE_EXCLUSIVE over [huaxian.length, huaxian.length + 1) covers only the
        // placeholder. Text inserted at either edge does not join the span.
        closeSpan.setSpan(closeIconSpan, huaxian.length, huaxian.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        closeSpan.setSpan(closeClickSpan, huaxian.length, huaxian.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)



        expandSpan = SpannableStringBuilder()
        val expandDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.img_blue_down_arrow, null)
        expandDrawable!!.setBounds(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        // Mirrors closeIconSpan with the down arrow and the 展开 label. Keep the two draw routines
        // identical apart from label and icon.
        val expandIconSpan = object : ImageSpan(expandDrawable) {

            override fun getSize(
                paint: Paint,
                text: CharSequence?,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?
            ) = super.getSize(paint, text, start, end, fm) + 100

            override fun draw(
                canvas: Canvas,
                text: CharSequence?,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint
            ) {
                val textSize = paint.textSize
                paint.textSize =
                    resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
                val drawable = drawable
                val d = drawable.bounds.bottom
                val dy = (y - (textSize - paint.textSize.toInt()) / 2).toInt()
                paint.color = Color.parseColor("#03a0ea")
                val text1Size = paint.measureText("展开 ")
                canvas.drawText("展开 ", x, dy.toFloat(), paint)
                paint.textSize = textSize
                canvas.save()
                val transY = ((y + y + paint.fontMetricsInt.descent + paint.fontMetricsInt.ascent) / 2 - drawable.bounds.bottom /2)
                canvas.translate(x + text1Size, transY.toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }
        }
        val expandClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if(binding.llStepTwoEditContent.visibility == View.GONE){
                    binding.llStepTwoEditContent.visibility = View.VISIBLE
                    binding.titleStepTwoContent.text = closeSpan
                }else{
                    binding.llStepTwoEditContent.visibility = View.GONE
                    binding.titleStepTwoContent.text = expandSpan
                }
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去掉下划线
            }
        }

        expandSpan.append(huaxian)
        expandSpan.append("图")
        expandSpan.setSpan(expandIconSpan, huaxian.length, huaxian.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        expandSpan.setSpan(expandClickSpan, huaxian.length, huaxian.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // caption toggle would not respond.
        binding.titleStepTwoContent.movementMethod = LinkMovementMethod.getInstance()
        binding.titleStepTwoContent.highlightColor = Color.TRANSPARENT // 防止点击时产生背景色。
        // Starts with closeSpan, the caption used while llStepTwoEditContent is visible.
        binding.titleStepTwoContent.text = closeSpan

        // Each barrier field gets a NumberDecimalInputFilter built from 0 and its maximum of 100.
        // The room fields get none here. Their ranges are enforced only by showInputDialog,
        // resetCoordinate and submitDeviceInfo.
        binding.etToiletLength.filters = arrayOf<InputFilter>(NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierLength.toLong())))
        binding.etToiletWidth.filters = arrayOf<InputFilter>(NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierWidth.toLong())))
        binding.etWasherLength.filters = arrayOf<InputFilter>(NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierLength.toLong())))
        binding.etWasherWidth.filters = arrayOf<InputFilter>(NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierWidth.toLong()))



        )

    }

    /**
     * Checks the six fields in order: room length, room width, toilet length and width, washer
     * length and width. It returns at the first failure without touching the diagram, and shows a
     * toast only when showToast is true. roomDefault substitutes 4.0 for an empty room field. On
     * success it rebuilds the device, toilet and washer and resets the diagram to the room size.
     */
    private fun resetCoordinate(showToast: Boolean = false,roomDefault: Boolean = false) {
        var roomLengthStr = binding.etRoomLength.text.toString().trim()
        var roomWidthStr: String
        if (roomLengthStr.isEmpty()) {
            if (!roomDefault) {
                if (showToast) {
                    ToastUtil.show("请输入房间长墙长度")
                }
                return
            }
            // The default goes only into the local string and the field stays empty. A later call
            // without roomDefault will stop at this check.
            roomLengthStr = defaultRoomLength.toString()
        }
        try {
            // BigDecimal throws on malformed text, and the catch below handles it. compareTo
            // ignores scale, so "4", "4.0" and "4.00" all pass the 1.0–5.0 check. Both bounds are
            // inclusive.
            val roomLength = BigDecimal(roomLengthStr)
            if (roomLength.compareTo(BigDecimal(maxRoomLength)) > 0 || roomLength.compareTo(BigDecimal(minRoomLength)) < 0) {
                if (showToast) {
                    ToastUtil.show("房间长墙长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("房间长墙长度格式不正确")
            }
            return
        }

        roomWidthStr = binding.etRoomWidth.text.toString().trim()
        // The room width follows the same rules, with an inclusive 1.0–4.0 range.
        if (roomWidthStr.isEmpty()) {
            if (!roomDefault) {
                if (showToast) {
                    ToastUtil.show("请输入房间短墙长度")
                }
                return
            }
            roomWidthStr = defaultRoomWidth.toString()
        }
        try {
            val roomWidth = BigDecimal(roomWidthStr)
            if (roomWidth.compareTo(BigDecimal(maxRoomWidth)) > 0 || roomWidth.compareTo(BigDecimal(minRoomWidth)) < 0) {
                if (showToast) {
                    ToastUtil.show("房间短墙长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("房间短墙长度格式不正确")
            }
            return
        }

        // Barrier sizes must lie in 10–100 inclusive. Unlike room sizes, an empty barrier field
        // fails even when roomDefault is true.
        val toiletLengthStr = binding.etToiletLength.text.toString().trim()
        if (toiletLengthStr.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶长度")
            }
            return
        }
        try {
            val toiletLength = BigDecimal(toiletLengthStr)
            if (toiletLength.compareTo(BigDecimal(maxBarrierLength)) > 0 || toiletLength.compareTo(BigDecimal(minBarrierLength)) < 0) {
                if (showToast) {
                    ToastUtil.show("马桶长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("马桶长度格式不正确")
            }
            return
        }

        val toiletWidthStr = binding.etToiletWidth.text.toString().trim()
        if (toiletWidthStr.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶宽度")
            }
            return
        }
        try {
            val toiletWidth = BigDecimal(toiletWidthStr)
            if (toiletWidth.compareTo(BigDecimal(maxBarrierWidth)) > 0 || toiletWidth.compareTo(BigDecimal(minBarrierWidth)) < 0) {
                if (showToast) {
                    ToastUtil.show("马桶宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("马桶宽度格式不正确")
            }
            return
        }

        val washerLengthStr = binding.etWasherLength.text.toString().trim()
        if (washerLengthStr.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机长度")
            }
            return
        }
        try {
            val washerLength = BigDecimal(washerLengthStr)
            if (washerLength.compareTo(BigDecimal(maxBarrierLength)) > 0 || washerLength.compareTo(BigDecimal(minBarrierLength)) < 0) {
                if (showToast) {
                    ToastUtil.show("洗衣机长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("洗衣机长度格式不正确")
            }
            return
        }

        val washerWidthStr = binding.etWasherWidth.text.toString().trim()
        if (washerWidthStr.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机宽度")
            }
            return
        }
        try {
            val washerWidth = BigDecimal(washerWidthStr)
            if (washerWidth.compareTo(BigDecimal(maxBarrierWidth)) > 0 || washerWidth.compareTo(BigDecimal(minBarrierWidth)) < 0) {
                if (showToast) {
                    ToastUtil.show("洗衣机宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if (showToast) {
                ToastUtil.show("洗衣机宽度格式不正确")
            }
            return
        }

        // The alarm device always gets the same fixed id, size and placement settings. Only the
        // barriers take their sizes from the fields.
        val device = NBTC2SetUpPositionDiagramView.DiagramDevice().apply {
            id = "device_fall_sos_tc2_1"
            type = "device_fall_sos_tc2"
            name = "跌倒报警器"
            length = 50f
            width = 50f
            thickness = 0f
            canDelete = false
            canDrag = true
            imgResId = R.mipmap.img_device_fall_sos_nbtc2
            originalPosFlag = 3
            angle = 360f
            radius = 400f
            setupMode = 0
            defaultAngle = 0
        }

        val washer = NBTC2SetUpPositionDiagramView.DiagramBarrier().apply {
            id = "barrier_washer_1"
            type = "washer"
            name = "洗衣机"
            // These strings have already passed the BigDecimal checks above, so toFloat receives
            // in-range numbers such as "60".
            length = washerLengthStr.toFloat()
            width = washerWidthStr.toFloat()
            canDelete = true
            canDrag = true
            imgResId = R.mipmap.img_washer
        }

        val toilet = NBTC2SetUpPositionDiagramView.DiagramBarrier().apply {
            id = "barrier_toilet_1"
            type = "toilet"
            name = "马桶"
            // The toilet's length comes from etToiletWidth and its width from etToiletLength. This
            // inverts the mapping in parse, so the element's sizes round-trip to the same fields.
            length = toiletWidthStr.toFloat()
            width = toiletLengthStr.toFloat()
            canDelete = false
            canDrag = true
            imgResId = R.mipmap.img_toilet
            originalPosFlag = 1
            setupMode = 1
        }



        // initTopElement runs at once with the washer. reset is posted to the view's queue and
        // receives the room sizes multiplied by 100. Example: "4.0" by "3.5" becomes 400 by 350,
        // with the elements passed as device, toilet, washer.
        binding.diagramView.initTopElement(washer)
        binding.diagramView.post {
            binding.diagramView.reset((roomLengthStr.toFloat() * 100).toInt(), (roomWidthStr.toFloat() * 100).toInt(),
                mutableListOf(device,toilet,washer))
        }
    }

    private fun initEvent(){
        // Shares llStepTwoEditContent with the caption span toggles. This control relabels
        // tvShowSize and iconClose instead of swapping spans.
        binding.clShowSize.setOnClickListener {
            if(binding.llStepTwoEditContent.visibility == View.VISIBLE){
                binding.llStepTwoEditContent.visibility = View.GONE
                binding.tvShowSize.text = "展开"
                binding.iconClose.setImageResource(R.mipmap.img_blue_down_arrow)

            }else{
                binding.llStepTwoEditContent.visibility = View.VISIBLE
                binding.tvShowSize.text = "收起"
                binding.iconClose.setImageResource(R.mipmap.img_blue_up_arrow)
            }

        }

        // Each size field opens showInputDialog with a tag naming the field and its current
        // trimmed text. The tag selects the dialog title and the validation branch.
        binding.etRoomLength.clickWithTrigger {
            showInputDialog("room_length",binding.etRoomLength.text.toString().trim())
        }

        binding.etRoomWidth.clickWithTrigger {
            showInputDialog("room_width",binding.etRoomWidth.text.toString().trim())
        }

        binding.etToiletLength.clickWithTrigger {
            showInputDialog("toilet_length",binding.etToiletLength.text.toString().trim())
        }

        binding.etToiletWidth.clickWithTrigger {
            showInputDialog("toilet_width",binding.etToiletWidth.text.toString().trim())
        }

        binding.etWasherLength.clickWithTrigger {
            showInputDialog("washer_length",binding.etWasherLength.text.toString().trim())
        }

        binding.etWasherWidth.clickWithTrigger {
            showInputDialog("washer_width",binding.etWasherWidth.text.toString().trim())
        }

        binding.btnFinish.clickWithTrigger {
            submitDeviceInfo()
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Diagram callbacks. delete asks for confirmation and changeElementPosition opens a
        // distance dialog; both apply the change back through diagramView.
        binding.diagramView.setActionCallBack(object : NBTC2SetUpPositionDiagramView.ActionCallback{
            override fun delete(element: NBTC2SetUpPositionDiagramView.DiagramElement) {
                BaseDialog.Builder(this@NBTC2SeniorSetUpActivity)
                    .setTitle(getString(R.string.device_prompt))
                    .setContentOne("确定删除${element.name}吗？删除后，可重新拖动图标到示意图中")
                    .setContentOneGravity(Gravity.CENTER)
                    .setNegativeButton("取消") { dialog ->
                        dialog.dismiss()
                    }
                    .setPositiveButton("确定") { dialog, view ->
                        dialog.dismiss()
                        // Removal happens only after the user confirms; cancelling leaves the
                        // element in place.
                        binding.diagramView.deleteElement(element)
                    }
                    .create().show()
            }

            override fun changeElementPosition(
                element: NBTC2SetUpPositionDiagramView.DiagramElement,
                oldLeftDis: Float?,
                oldBottomDis: Float?,
                minLeftDis: Float?,
                maxLeftDis: Float?,
                minBottomDis: Float?,
                maxBottomDis: Float?
            ) {
                // Null distance limits become 0f before reaching the dialog. The confirmed left
                // and bottom distances go to changeElementDistance for the same element.
                NBTC2WallDistanceInputDialog(context,
                    "修改${element.name}距离",
                    element,
                    oldLeftDis,
                    oldBottomDis,
                    maxLeftDis ?: 0f,
                    minLeftDis ?: 0f,
                    maxBottomDis ?: 0f,
                    minBottomDis ?: 0f
                ) { dialog, leftDis, bottomDis ->
                    dialog.dismiss()
                    binding.diagramView.changeElementDistance(element, leftDis, bottomDis)
                }.show()
            }

            override fun changeFinish(list: MutableList<NBTC2SetUpPositionDiagramView.RoomElementInfo>) {
            }
        })

    }

    /**
     * First requires a toilet id and loaded setupInfo. It then runs the same six checks as
     * resetCoordinate, but with no room defaults, so both room fields must be filled. A null
     * diagramPositionResult shows a toast even when showToast is false. On success it sets
     * RESULT_OK with the result under "data" and finishes.
     */
    private fun submitDeviceInfo(showToast: Boolean = true){

        // A null or empty toilet id stops submission before any field is read.
        if(viewModel.toiletId.isNullOrEmpty()){
            if(showToast){
                ToastUtil.show("未获取当前房间id，请返回重试")
            }
            return
        }

        // With null setupInfo the observer still draws a default diagram, but submission stops
        // here.
        if(viewModel.setupInfo.value == null){
            if(showToast){
                ToastUtil.show("请先获取安装信息")
            }
            return
        }

        var roomLengthStr = binding.etRoomLength.text.toString().trim()
        val roomWidthStr: String
        if (roomLengthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入房间长墙长度")
            }
            return
        }
        try {
            val roomLength = BigDecimal(roomLengthStr)
            if (roomLength.compareTo(BigDecimal(maxRoomLength)) > 0 || roomLength.compareTo(BigDecimal(minRoomLength)) < 0) {
                if(showToast){
                    ToastUtil.show("房间长墙长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("房间长墙长度格式不正确")
            }
            return
        }

        roomWidthStr = binding.etRoomWidth.text.toString().trim()
        if (roomWidthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入房间短墙长度")
            }
            return
        }
        try {
            val roomWidth = BigDecimal(roomWidthStr)
            if (roomWidth.compareTo(BigDecimal(maxRoomWidth)) > 0 || roomWidth.compareTo(BigDecimal(minRoomWidth)) < 0) {
                if(showToast){
                    ToastUtil.show("房间短墙长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("房间短墙长度格式不正确")
            }
            return
        }

        val toiletLengthStr = binding.etToiletLength.text.toString().trim()
        if (toiletLengthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入马桶长度")
            }
            return
        }
        try {
            val toiletLength = BigDecimal(toiletLengthStr)
            if (toiletLength.compareTo(BigDecimal(maxBarrierLength)) > 0 || toiletLength.compareTo(BigDecimal(minBarrierLength)) < 0) {
                if(showToast){
                    ToastUtil.show("马桶长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("马桶长度格式不正确")
            }
            return
        }

        val toiletWidthStr = binding.etToiletWidth.text.toString().trim()
        if (toiletWidthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入马桶宽度")
            }
            return
        }
        try {
            val toiletWidth = BigDecimal(toiletWidthStr)
            if (toiletWidth.compareTo(BigDecimal(maxBarrierWidth)) > 0 || toiletWidth.compareTo(BigDecimal(minBarrierWidth)) < 0) {
                if(showToast){
                    ToastUtil.show("马桶宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("马桶宽度格式不正确")
            }
            return
        }

        val washerLengthStr = binding.etWasherLength.text.toString().trim()
        if (washerLengthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入洗衣机长度")
            }
            return
        }
        try {
            val washerLength = BigDecimal(washerLengthStr)
            if (washerLength.compareTo(BigDecimal(maxBarrierLength)) > 0 || washerLength.compareTo(BigDecimal(minBarrierLength)) < 0) {
                if(showToast){
                    ToastUtil.show("洗衣机长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("洗衣机长度格式不正确")
            }
            return
        }

        val washerWidthStr = binding.etWasherWidth.text.toString().trim()
        if (washerWidthStr.isEmpty()) {
            if(showToast){
                ToastUtil.show("请输入洗衣机宽度")
            }
            return
        }
        try {
            val washerWidth = BigDecimal(washerWidthStr)
            if (washerWidth.compareTo(BigDecimal(maxBarrierWidth)) > 0 || washerWidth.compareTo(BigDecimal(minBarrierWidth)) < 0) {
                if(showToast){
                    ToastUtil.show("洗衣机宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            //数字转换错误
            if(showToast){
                ToastUtil.show("洗衣机宽度格式不正确")
            }
            return
        }

        // A null result keeps the activity open with a toast; only a non-null result finishes it.
        val resultBody = binding.diagramView.diagramPositionResult()
        if(resultBody != null){
            // The first check already proved toiletId non-empty. The ?: "" only satisfies the
            // nullable type.
            resultBody.toiletId = viewModel.toiletId ?: ""
            Intent().let {intent ->
                intent.putExtra("data",resultBody)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }else{
            ToastUtil.show("未获取设备安装信息，请重新设置！")
        }
    }

    /**
     * oldValue decides the title, with no 修改 prefix when it is empty. It is compared to the new
     * text as a string, so "4" replacing "4.0" still counts as a change and triggers a redraw.
     * Invalid or empty input shows a toast and leaves the dialog open; only valid input dismisses
     * it.
     */
    private fun showInputDialog(tagName: String,oldValue: String = ""){
        val title = when (tagName) {
            "room_length" -> if(oldValue.isEmpty()) "房间长墙长度" else "修改房间长墙长度"
            "room_width" -> if(oldValue.isEmpty()) "房间短墙长度" else "修改房间短墙长度"
            "toilet_length" -> if(oldValue.isEmpty()) "马桶长度" else "修改马桶长度"
            "toilet_width" -> if(oldValue.isEmpty()) "马桶宽度" else "修改马桶宽度"
            "washer_length" -> if(oldValue.isEmpty()) "洗衣机长度" else "修改洗衣机长度"
            "washer_width" -> if(oldValue.isEmpty()) "洗衣机宽度" else "修改洗衣机宽度"
            else -> "修改长度"
        }
        // Every branch follows one pattern. Empty text shows a toast and returns from the lambda,
        // and BigDecimal parse failures are caught. Out-of-range values show the allowed range.
        // Valid values dismiss the dialog, write the field and call resetCoordinate without toasts
        // or room defaults.
        LengthInputDialog(context, title, tagName, oldValue, "device_nbtc2") { dialog, t, newValue ->
            when (t) {
                "washer_length" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入洗衣机长度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        // Example: "120" exceeds 100 and shows the range; "60" dismisses the
                        // dialog and, if it differs from the old text, redraws the diagram.
                        if (value.compareTo(BigDecimal(maxBarrierLength)) > 0 ) {
                            ToastUtil.show("洗衣机长度$minBarrierLength~${maxBarrierLength}cm")
                        } else if(value.compareTo(BigDecimal(minBarrierWidth)) < 0){
                            ToastUtil.show("洗衣机长度$minBarrierLength~${maxBarrierLength}cm")
                        }else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etWasherLength.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtil.show("洗衣机长度格式不正确")
                    }

                }
                "room_length" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入房间长墙长度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        // Room bounds are inclusive and in metres. "5.0" passes, while "5.01"
                        // shows 房间长墙长度1.0~5.0m, since the Double limits print with one decimal.
                        if (value.compareTo(BigDecimal(maxRoomLength)) > 0) {
                            ToastUtil.show("房间长墙长度$minRoomLength~${maxRoomLength}m")
                        } else if(value.compareTo(BigDecimal(minRoomLength)) < 0){
                            ToastUtil.show("房间长墙长度$minRoomLength~${maxRoomLength}m")
                        } else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etRoomLength.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        //数字转换错误
                        ToastUtil.show("房间长墙长度格式不正确")
                    }
                }
                "washer_width" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入洗衣机宽度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        if (value.compareTo(BigDecimal(maxBarrierWidth)) > 0 ) {
                            ToastUtil.show("洗衣机宽度$minBarrierWidth~${maxBarrierWidth}cm")
                        }  else if(value.compareTo(BigDecimal(minBarrierWidth)) < 0){
                            ToastUtil.show("洗衣机宽度$minBarrierWidth~${maxBarrierWidth}cm")
                        }else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etWasherWidth.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        ToastUtil.show("洗衣机宽度格式不正确")
                    }
                }
                "room_width" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入房间短墙长度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        if (value.compareTo(BigDecimal(maxRoomWidth)) > 0) {
                            ToastUtil.show("房间短墙长度$minRoomWidth~${maxRoomWidth}m")
                        } else if(value.compareTo(BigDecimal(minRoomWidth)) < 0){
                            ToastUtil.show("房间短墙长度$minRoomWidth~${maxRoomWidth}m")
                        } else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etRoomWidth.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        //数字转换错误
                        ToastUtil.show("房间短墙长度格式不正确")
                    }
                }
                "toilet_width" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入马桶宽度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        if (value.compareTo(BigDecimal(maxBarrierWidth)) > 0) {
                            ToastUtil.show("马桶宽度$minBarrierWidth~${maxBarrierWidth}cm")
                        } else if (value.compareTo(BigDecimal(minBarrierWidth)) < 0) {
                            ToastUtil.show("马桶宽度$minBarrierWidth~${maxBarrierWidth}cm")
                        } else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etToiletWidth.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        //数字转换错误
                        ToastUtil.show("马桶宽度格式不正确")
                    }
                }
                "toilet_length" -> {
                    try {
                        if(newValue.isEmpty()){
                            ToastUtil.show("请输入马桶长度")
                            return@LengthInputDialog
                        }
                        val value = BigDecimal(newValue)
                        if (value.compareTo(BigDecimal(maxBarrierLength)) > 0) {
                            ToastUtil.show("马桶长度$minBarrierLength~${maxBarrierLength}cm")
                        } else if (value.compareTo(BigDecimal(minBarrierLength)) < 0) {
                            ToastUtil.show("马桶长度$minBarrierLength~${maxBarrierLength}cm")
                        } else {
                            dialog.dismiss()
                            if(oldValue != newValue){
                                binding.etToiletLength.setText(newValue)
                                resetCoordinate()
                            }
                        }
                    } catch (e: Exception) {
                        //数字转换错误
                        ToastUtil.show("马桶长度格式不正确")
                    }
                }
            }
        }.show()
    }

    /**
     * Room limits, in the metres named in the toasts. As Doubles they print as 1.0 and 5.0 in
     * hints and messages.
     */
    private val maxRoomLength = 5.0
    private val minRoomLength = 1.0

    private val maxRoomWidth = 4.0
    private val minRoomWidth = 1.0

    /**
     * Used only when resetCoordinate is called with roomDefault and a room field is empty.
     */
    private val defaultRoomLength = 4.0
    private val defaultRoomWidth = 4.0

    /**
     * Barrier limits in centimetres, shared by toilet and washer for both length and width.
     */
    private val maxBarrierLength = 100
    private val minBarrierLength = 10

    private val maxBarrierWidth = 100
    private val minBarrierWidth = 10

    /**
     * Initial barrier field values, matching the sizes stated in the step-two caption.
     */
    private val defaultToiletLength = 60
    private val defaultToiletWidth = 40
    private val defaultWasherLength = 60
    private val defaultWasherWidth = 60

    /**
     * Created by viewModels() on first access and scoped to this activity, so it outlives
     * configuration changes.
     */
    val viewModel: WashroomFallSosDeviceSetUpViewModel by viewModels()

    /**
     * The binding exists before super.onCreate. setContentView uses binding.root, so the views
     * that initView edits are the ones on screen, and initView runs only after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityNbtc2SeniorSetUpBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this@NBTC2SeniorSetUpActivity, ContextCompat.getColor(context, R.color.bottomblue))
        binding.deviceBean = DeviceNameConstant
        setContentView(binding.root)
        initView()
    }

}
