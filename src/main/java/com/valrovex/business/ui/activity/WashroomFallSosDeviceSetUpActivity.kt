/*
 * Lets the user enter washroom, toilet and washer sizes, place a fall SOS device on a position
 * diagram, and return the diagram's placement result. onCreate builds the binding. initView sets
 * up defaults, listeners and LiveData observers, then copies the intent's toiletId and setup info
 * into the view model, so the setupInfo observer fires with that info. The observer either parses
 * saved map JSON into the size fields or falls back to defaults. Both paths end in
 * resetCoordinate, which validates every field and rebuilds the diagram. Size edits go through
 * LengthInputDialog, and the finish button validates again before returning the result.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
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
import com.valrovex.business.databinding.ActivityWashroomFallSosDeviceSetUpBinding
import com.valrovex.business.ui.dialog.LengthInputDialog
import com.valrovex.business.ui.dialog.WallDistanceInputDialog
import com.valrovex.business.viewmodel.WashroomFallSosDeviceSetUpViewModel
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.util.Locale

/**
 * Screen state lives in three places. The size text fields are the source every rebuild reads
 * from. The diagram view holds the elements and their positions. The view model holds toiletId and
 * setupInfo, and submitDeviceInfo requires both to be set.
 */
class WashroomFallSosDeviceSetUpActivity : BaseActivity() {


    /**
     * Room length and width bounds in metres, inclusive at both ends. BigDecimal comparison goes
     * through compareTo, which ignores scale, so "1.0", "4.0" and "4.00" pass while "4.1" or "0.9"
     * is rejected.
     */
    private val maxRoomLength = 4.0
    private val minRoomLength = 1.0
    private val maxRoomWidth = 4.0
    private val minRoomWidth = 1.0

    /**
     * Used only by resetCoordinate with roomDefault set, when a room field is empty. The default
     * reaches the diagram but is not written back into the field, so submitDeviceInfo still asks
     * for the size.
     */
    private val defaultRoomLength = 4.0
    private val defaultRoomWidth = 3.0

    /**
     * Toilet and washer bounds in centimetres, inclusive, compared the same way as the room
     * bounds. The maxima also feed the input filters set in initStepSetting.
     */
    private val maxBarrierLength = 100
    private val minBarrierLength = 10
    private val maxBarrierWidth = 100
    private val minBarrierWidth = 10

    /**
     * Written into the four barrier fields by initStepSetting, so those fields start non-empty
     * before saved data or the user replaces them. The numbers match the sizes quoted in the step
     * two hint text.
     */
    private val defaultToiletLength = 60
    private val defaultToiletWidth = 40
    private val defaultWasherLength = 60
    private val defaultWasherWidth = 60

    /**
     * Layout resource handed to the base class; onCreate also sets the content view from the
     * generated binding.
     */
    override fun getlayoutId(): Int {
        return R.layout.activity_washroom_fall_sos_device_set_up
    }

    /**
     * The binding is created and given DeviceNameConstant before super.onCreate, so it is already
     * assigned when the base class runs. initView runs last, after the content view is in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityWashroomFallSosDeviceSetUpBinding.inflate(layoutInflater)
        binding.deviceBean = DeviceNameConstant;
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))
        setContentView(binding.root)
        initView()
    }

    /**
     * Left empty; all setup on this screen happens in initView, called from onCreate.
     */
    override fun initActivity() {
    }




    /**
     * Assigned at the start of onCreate. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityWashroomFallSosDeviceSetUpBinding

    /**
     * Order matters here. initStepSetting writes the default barrier sizes and the observers are
     * attached before setupInfo is assigned, so when the observer calls parse or resetCoordinate
     * the fields already hold values to validate.
     */
    private fun initView() {
        binding.tvCenterTitle.text = "洗手间设备-跌倒报警器绑定-安装步骤"
        // Pull to refresh is off, so the spinner only appears when dataRefreshStatus drives it.
        binding.swipeRefresh.isEnabled = false
        initStepSetting()
        initEvent()
        initObserve()
        // A missing "info" extra sets null, which the observer treats as a fresh setup and draws
        // the default 4.0 by 3.0 m room.
        viewModel.toiletId = intent.getStringExtra("toiletId")
        viewModel.setupInfo.value = intent.getParcelableExtra("info")
    }

    /**
     * Binds four view model streams: the refresh spinner, setup info into the diagram, a blocking
     * progress dialog during submission, and submit success, which closes the screen.
     */
    private fun initObserve() {
        viewModel.dataRefreshStatus.observe(this) { status: Boolean ->
            run {
                // Checking isRefreshing first avoids setting the same state again.
                if (status) {
                    if (!binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = true
                    }
                } else {
                    if (binding.swipeRefresh.isRefreshing)
                        binding.swipeRefresh.isRefreshing = false
                }
            }
        }
        // Null info or empty map content means there is no saved layout, so the defaults are
        // drawn. Otherwise the saved JSON drives both the size fields and the element positions.
        viewModel.setupInfo.observe(this) {
            if (it != null) {
                if (it.toiletMapContent.isNullOrEmpty()) {
                    resetCoordinate(roomDefault = true)
                } else {
                    parse(it.toiletMapContent)
                }
            } else {
                resetCoordinate(roomDefault = true)
            }
        }
        // Shows a loading dialog while the view model submits and cancels it when the flag drops.
        viewModel.submitStatus.observe(this){
            run {
                if (it) {
                    DialogLoadingUtils.showLoading(this, "处理中")
                } else {
                    DialogLoadingUtils.cancel()
                }
            }
        }

        // This path finishes with SUCCESS_CODE and carries only toiletId. submitDeviceInfo instead
        // finishes with RESULT_OK and the diagram result under "data", so a caller can receive
        // either shape.
        viewModel.submitSuccess.observe(this){
            if (it){
                var intent = Intent()
                intent.putExtra("toiletId", viewModel.toiletId)
                setResult(SUCCESS_CODE, intent)
                finish()
            }
        }

    }


    /**
     * Restores sizes from saved map JSON, then rebuilds the diagram and applies the saved element
     * positions. Null or empty content does nothing here; the observer handles that case before
     * calling.
     */
    private fun parse(content: String?) {
        run {
            if (!content.isNullOrEmpty()) {
                val info =
                    GsonUtil().fromJsonWithDefaultValue(content, RoomDeviceSetupInfo::class.java)
                // Logs the parsed object serialized back to JSON so what was read can be
                // inspected.
                Logger.d(Gson().toJson(info))
                info?.run {
                    // Room size is applied only when both values exist. Stored values are divided
                    // by 10 and printed with one decimal in Locale.US, so a stored 35 shows as
                    // "3.5". The separator is a dot, which the BigDecimal parsing in
                    // resetCoordinate accepts.
                    if (roomLength != null && roomWidth != null) {
                        binding.etRoomLength.text = String.format(Locale.US, "%.1f", (roomLength ?: 0F) / 10F)
                        binding.etRoomWidth.text = String.format(Locale.US, "%.1f", (roomWidth ?: 0F) / 10F)
                    }
                    elementInfo?.run {
                        var item: RoomDeviceSetupInfo.ElementInfo
                        // Each saved element is matched by its type string and unknown types are
                        // ignored. If a type repeats, the later entry overwrites the fields.
                        for (i in indices) {
                            item = get(i)
                            when (item.type) {
                                "toilet" -> {
                                    // Skipped unless both sizes are present, which leaves the
                                    // default 60 by 40 in place.
                                    if (item.length != null && item.width != null) {
                                        // Sizes are multiplied by 10 and truncated to an integer,
                                        // so a saved 6.0 shows as 60 and 4.25 as 42.
                                        val toiletLength = ((item.length ?: 0F) * 10F).toInt()
                                        val toiletWidth = ((item.width ?: 0F) * 10F).toInt()
                                        // 马桶长宽与输入框对调
                                        binding.etToiletLength.text = "$toiletWidth"
                                        // resetCoordinate swaps the two back when it builds the
                                        // toilet. A saved length of 6.0 appears in the width field
                                        // as 60 and returns to the diagram as the toilet's length.
                                        binding.etToiletWidth.text = "$toiletLength"
                                    }
                                }
                                "washer" -> {
                                    // Washer sizes are not swapped; a saved 6.0 by 6.0 shows as 60
                                    // and 60.
                                    if (item.length != null && item.width != null) {
                                        val washerLength = ((item.length ?: 0F) * 10F).toInt()
                                        val washerWidth = ((item.width ?: 0F) * 10F).toInt()
                                        binding.etWasherLength.text = "$washerLength"
                                        binding.etWasherWidth.text = "$washerWidth"
                                    }
                                }
                                "device_fall_sos" -> {
                                }
                            }
                        }
                    }
                }
                // Runs without roomDefault, so an empty room field makes it return without
                // rebuilding the diagram.
                resetCoordinate()
                // This runnable is queued after resetCoordinate's own posted reset, so the
                // elements are rebuilt first and then moved to the saved positions.
                binding.diagramView.post {
                    binding.diagramView.initPosition(info?.elementInfo)
                }
            }
        }
    }


    /**
     * Two versions of the step two hint. closeSpan ends in a collapse label with an up arrow and
     * is shown while the edit area is visible. expandSpan ends in an expand label with a down
     * arrow. Each click swaps one for the other.
     */
    lateinit var closeSpan: SpannableStringBuilder
    lateinit var expandSpan: SpannableStringBuilder


    /**
     * Fills in the barrier defaults and range hints, builds the two clickable hint spans and
     * attaches input filters. Called once from initView, before any saved data arrives.
     */
    private fun initStepSetting() {
        binding.etToiletLength.text = "$defaultToiletLength"
        binding.etToiletWidth.text = "$defaultToiletWidth"
        binding.etWasherLength.text = "$defaultWasherLength"
        binding.etWasherWidth.text = "$defaultWasherWidth"
        // Hints show the inclusive range taken from the bounds, 10~100 for all four barrier
        // fields.
        binding.etToiletLength.hint = "请输入$minBarrierLength~$maxBarrierLength"
        binding.etToiletWidth.hint = "请输入$minBarrierWidth~$maxBarrierWidth"
        binding.etWasherLength.hint = "请输入$minBarrierLength~$maxBarrierLength"
        binding.etWasherWidth.hint = "请输入$minBarrierWidth~$maxBarrierWidth"

        closeSpan = SpannableStringBuilder()
        // The arrow icon is sized as a square of the sp_12 dimension. The non-null assertion below
        // throws if the drawable cannot be loaded.
        val drawableUp = ResourcesCompat.getDrawable(resources, R.mipmap.img_blue_up_arrow, null)
        drawableUp?.setBounds(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        // Draws a text label plus the arrow over the placeholder character. getSize reports the
        // drawable's right edge plus 100 px, so the line reserves room for the label drawn before
        // the arrow.
        val imageSpanUp: ImageSpan = object : ImageSpan(drawableUp!!) {
            override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?,
            ): Int {
                return super.getSize(paint, text, start, end, fm) + 100
            }

            override fun draw(
                canvas: Canvas,
                text: CharSequence,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint,
            ) {
                // Draws the label at the sp_15 size, then the arrow just after it. The baseline
                // moves by half the size difference. With a 36 px paint and a 45 px label, y - (36
                // - 45) / 2 gives y + 4.5, truncated to y + 4, which lowers the larger label.
                val texSize = paint.textSize
                val resText = "收起 "
                paint.textSize =
                    resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
                val drawable = drawable
                val b = drawable.bounds
                val transY = (y - (texSize - paint.textSize.toInt()) / 2).toInt()
                paint.color = Color.parseColor("#03a0ea")
                val textWidth = paint.measureText(resText)
                canvas.drawText(resText, x, transY.toFloat(), paint)
                // The size is restored before the font metrics are read, so the arrow is centred
                // on the surrounding text rather than on the label.
                paint.textSize = texSize
                canvas.save()
                val fm = paint.fontMetricsInt
                // Ascent is negative, so (descent + y + y + ascent) / 2 is the vertical middle of
                // the text line. Subtracting half the drawable height centres the arrow on that
                // line.
                val textY = (fm.descent + y + y + fm.ascent) / 2
                canvas.translate(x + textWidth, (textY - b.bottom / 2).toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }
        }
        val clickSpanUp: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // Toggles the size editor and swaps the hint so the label names the next action: a
                // visible editor gets closeSpan and a hidden one gets expandSpan.
                if (binding.llStepTwoEditContent.visibility == View.GONE) {
                    binding.llStepTwoEditContent.visibility = View.VISIBLE
                    binding.titleStepTwoContent.text = closeSpan
                } else {
                    binding.llStepTwoEditContent.visibility = View.GONE
                    binding.titleStepTwoContent.text = expandSpan
                }
            }

            // Turns off the underline without calling super, so the default link colour is not
            // applied either.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // Both spans share this text. The placeholder "图" appended after it, at index
        // preContent.length, is the single character covered by the image and click spans.
        val preContent =
            "默认马桶长宽为60*40cm，洗衣机长宽为60*60cm；用户可根据实际尺寸修改 ";
        closeSpan.append(preContent)
        closeSpan.append("图")
        // Exclusive-exclusive flags keep the spans from growing when text is inserted at either
        // edge.
        closeSpan.setSpan(imageSpanUp, preContent.length, preContent.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        closeSpan.setSpan(clickSpanUp, preContent.length, preContent.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        expandSpan = SpannableStringBuilder()
        val drawableDown = ResourcesCompat.getDrawable(resources, R.mipmap.img_blue_down_arrow, null)
        drawableDown?.setBounds(
            0,
            0,
            resources.getDimensionPixelSize(R.dimen.sp_12),
            resources.getDimensionPixelSize(R.dimen.sp_12)
        )
        // Mirrors the collapse span, drawing the expand label and down arrow with the same sizing
        // and centring.
        val imageSpanDown: ImageSpan = object : ImageSpan(drawableDown!!) {
            override fun getSize(
                paint: Paint,
                text: CharSequence,
                start: Int,
                end: Int,
                fm: Paint.FontMetricsInt?,
            ): Int {
                return super.getSize(paint, text, start, end, fm) + 100
            }

            override fun draw(
                canvas: Canvas,
                text: CharSequence,
                start: Int,
                end: Int,
                x: Float,
                top: Int,
                y: Int,
                bottom: Int,
                paint: Paint,
            ) {
                val texSize = paint.textSize
                val resText = "展开 "
                paint.textSize =
                    resources.getDimensionPixelSize(R.dimen.sp_15).toFloat()
                val drawable = drawable
                val b = drawable.bounds
                val transY = (y - (texSize - paint.textSize.toInt()) / 2).toInt()
                paint.color = Color.parseColor("#03a0ea")
                val textWidth = paint.measureText(resText)
                canvas.drawText(resText, x, transY.toFloat(), paint)
                paint.textSize = texSize
                canvas.save()
                val fm = paint.fontMetricsInt
                val textY = (fm.descent + y + y + fm.ascent) / 2
                canvas.translate(x + textWidth, (textY - b.bottom / 2).toFloat())
                drawable.draw(canvas)
                canvas.restore()
            }
        }

        // Same toggle as clickSpanUp, so a click on either span flips visibility and swaps the
        // hint.
        val clickSpanDown: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                run {
                    if (binding.llStepTwoEditContent.visibility == View.GONE) {
                        binding.llStepTwoEditContent.visibility = View.VISIBLE
                        binding.titleStepTwoContent.text = closeSpan
                    } else {
                        binding.llStepTwoEditContent.visibility = View.GONE
                        binding.titleStepTwoContent.text = expandSpan
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        expandSpan.append(preContent)
        expandSpan.append("图")
        expandSpan.setSpan(imageSpanDown, preContent.length, preContent.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        expandSpan.setSpan(clickSpanDown, preContent.length, preContent.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // LinkMovementMethod is needed for taps to reach a ClickableSpan's onClick. A transparent
        // highlight hides the tap background.
        binding.titleStepTwoContent.movementMethod = LinkMovementMethod.getInstance()
        binding.titleStepTwoContent.highlightColor = Color.TRANSPARENT
        // Starts with closeSpan; the first click takes whichever branch matches the edit area's
        // visibility at that moment.
        binding.titleStepTwoContent.text = closeSpan

        // Each barrier field gets a NumberDecimalInputFilter built from 0 and that field's maximum
        // of 100.
        binding.etToiletLength.filters = arrayOf(
            NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierLength.toLong()))
        )
        binding.etToiletWidth.filters = arrayOf(
            NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierWidth.toLong()))
        )
        binding.etWasherLength.filters = arrayOf(
            NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierLength.toLong()))
        )
        binding.etWasherWidth.filters = arrayOf(
            NumberDecimalInputFilter(0, BigDecimal.valueOf(maxBarrierWidth.toLong()))
        )
    }

    /**
     * Validates all six size fields and, only if every one passes, rebuilds the diagram with a
     * fall device, a toilet and a washer. The first failing field ends the method with no rebuild,
     * and it shows a toast only when showToast is set. roomDefault lets empty room fields fall
     * back to 4.0 by 3.0 m instead of failing.
     */
    private fun resetCoordinate(showToast: Boolean = false, roomDefault: Boolean = false) {

        var roomLength: String
        var roomWidth: String
        val toiletLength: String
        val toiletWidth: String
        val washerLength: String
        val washerWidth: String

        // Checks run in order: room length, room width, toilet, washer. For example, "4.5" exceeds
        // 4.0 and returns. "abc" makes BigDecimal throw NumberFormatException and lands in the
        // format branch.
        roomLength = binding.etRoomLength.text.toString().trim();
        if (roomLength.isEmpty()) {
            if (!roomDefault) {
                if (showToast) {
                    ToastUtil.show("请输入房间长度")
                }
                return
            }
            // The default is a Double, so it becomes "4.0" and is parsed below like typed input.
            roomLength = "$defaultRoomLength"
        }
        try {
            val roomLengthDecimal = BigDecimal(roomLength)
            if (roomLengthDecimal > BigDecimal(maxRoomLength)
                ||
                roomLengthDecimal < BigDecimal(minRoomLength)
            ) {
                if (showToast) {
                    ToastUtil.show("房间长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("房间长度格式不正确")
            }
            return
        }

        roomWidth = binding.etRoomWidth.text.toString().trim();
        if (roomWidth.isEmpty()) {
            if (!roomDefault) {
                if (showToast) {
                    ToastUtil.show("请输入房间宽度")
                }
                return
            }
            roomWidth = "$defaultRoomWidth"
        }
        try {
            val roomWidthDecimal = BigDecimal(roomWidth)
            if (roomWidthDecimal > BigDecimal(maxRoomWidth)
                ||
                roomWidthDecimal < BigDecimal(minRoomWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("房间宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("房间宽度格式不正确")
            }
            return
        }

        // Barrier fields have no default fallback, so an empty value stops the rebuild even when
        // roomDefault is set.
        toiletLength = binding.etToiletLength.text.toString().trim();
        if (toiletLength.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶长度")
            }
            return
        }
        try {
            val toiletLengthDecimal = BigDecimal(toiletLength)
            if (toiletLengthDecimal > BigDecimal(maxBarrierLength)
                ||
                toiletLengthDecimal < BigDecimal(minBarrierLength)
            ) {
                if (showToast) {
                    ToastUtil.show("马桶长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("马桶长度格式不正确")
            }
            return
        }

        toiletWidth = binding.etToiletWidth.text.toString().trim();
        if (toiletWidth.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶宽度")
            }
            return
        }
        try {
            val toiletWidthDecimal = BigDecimal(toiletWidth)
            if (toiletWidthDecimal > BigDecimal(maxBarrierWidth)
                ||
                toiletWidthDecimal < BigDecimal(minBarrierWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("马桶宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("马桶宽度格式不正确")
            }
            return
        }

        washerLength = binding.etWasherLength.text.toString().trim();
        if (washerLength.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机长度")
            }
            return
        }
        try {
            val washerLengthDecimal = BigDecimal(washerLength)
            if (washerLengthDecimal > BigDecimal(maxBarrierLength)
                ||
                washerLengthDecimal < BigDecimal(minBarrierLength)
            ) {
                if (showToast) {
                    ToastUtil.show("洗衣机长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗衣机长度格式不正确")
            }
            return
        }
        washerWidth = binding.etWasherWidth.text.toString().trim();
        if (washerWidth.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机宽度")
            }
            return
        }
        try {
            val washerWidthDecimal = BigDecimal(washerWidth)
            if (washerWidthDecimal > BigDecimal(maxBarrierWidth)
                ||
                washerWidthDecimal < BigDecimal(minBarrierWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("洗衣机宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗衣机宽度格式不正确")
            }
            return
        }

        //跌倒报警器
        val fall_sos = NBTC2SetUpPositionDiagramView.DiagramDevice();
        // The fall device is recreated on every call with fixed size and diagram settings. It can
        // be dragged but not deleted.
        fall_sos.id = "device_fall_sos_1"
        fall_sos.type = "device_fall_sos"
        fall_sos.name = "跌倒报警器"
        fall_sos.length = 30f
        fall_sos.width = 40f
        fall_sos.thickness = 15f
        fall_sos.canDelete = false
        fall_sos.canDrag = true
        fall_sos.imgResId = R.mipmap.img_fall_sos
        fall_sos.originalPosFlag = 2
        fall_sos.angle = 140f
        fall_sos.radius = 400f
        fall_sos.setupMode = 1
        fall_sos.stickImgResId = R.mipmap.img_fall_sos_stick
        fall_sos.defaultAngle = 180

        //洗衣机
        val washer = NBTC2SetUpPositionDiagramView.DiagramBarrier()
        // The washer is the only one of the three elements marked deletable.
        washer.id = "barrier_washer_1"
        washer.type = "washer"
        washer.name = "洗衣机"
        washer.length = washerLength.toFloat()
        washer.width = washerWidth.toFloat()
        washer.canDelete = true
        washer.canDrag = true
        washer.imgResId = R.mipmap.img_washer

        //马桶，长宽与输入框对调
        val toilet = NBTC2SetUpPositionDiagramView.DiagramBarrier()
        toilet.id = "barrier_toilet_1"
        toilet.type = "toilet"
        toilet.name = "马桶"
        // The toilet's length comes from the width field and its width from the length field. With
        // the defaults, the toilet is 40 long and 60 wide in the diagram.
        toilet.length = toiletWidth.toFloat()
        toilet.width = toiletLength.toFloat()
        toilet.canDelete = false
        toilet.canDrag = true
        toilet.imgResId = R.mipmap.img_toilet
        toilet.originalPosFlag = 1
        toilet.setupMode = 1

        // The washer goes to initTopElement immediately, while reset runs later from the view's
        // message queue, after the current setup code finishes.
        binding.diagramView.initTopElement(washer)
        binding.diagramView.post {
            // Room sizes reach the view in centimetres: "4.0" becomes 400 and "3.5" becomes 350.
            // The element list order is fall device, toilet, washer.
            binding.diagramView.reset(
                (roomLength.toFloat() * 100).toInt(),
                (roomWidth.toFloat() * 100).toInt(),
                mutableListOf(fall_sos, toilet, washer)
            )
        }
    }

    /**
     * Registers every user action: the size section toggle, one tap handler per size field that
     * opens an input dialog with the current text, finish, back, and the diagram callbacks for
     * moving and deleting elements.
     */
    private fun initEvent() {
        // This header toggle changes the same edit area as the hint spans, but it updates
        // tvShowSize and iconClose instead of the step two hint.
        binding.clShowSize.setOnClickListener {
            if (binding.llStepTwoEditContent.visibility == View.VISIBLE) {
                binding.llStepTwoEditContent.visibility = View.GONE
                binding.tvShowSize.text = "展开"
                binding.iconClose.setImageResource(R.mipmap.img_blue_down_arrow)
            } else {
                binding.llStepTwoEditContent.visibility = View.VISIBLE
                binding.tvShowSize.text = "收起"
                binding.iconClose.setImageResource(R.mipmap.img_blue_up_arrow)
            }
        }
        // The tag string tells showInputDialog which field to validate and write; the current
        // trimmed text becomes the dialog's old value.
        binding.etRoomLength.clickWithTrigger {
            showInputDialog("room_length", binding.etRoomLength.text.toString().trim())
        }
        binding.etRoomWidth.clickWithTrigger {
            showInputDialog("room_width", binding.etRoomWidth.text.toString().trim())
        }
        binding.etToiletLength.clickWithTrigger {
            showInputDialog("toilet_length", binding.etToiletLength.text.toString().trim())
        }
        binding.etToiletWidth.clickWithTrigger {
            showInputDialog("toilet_width", binding.etToiletWidth.text.toString().trim())
        }
        binding.etWasherLength.clickWithTrigger {
            showInputDialog("washer_length", binding.etWasherLength.text.toString().trim())
        }
        binding.etWasherWidth.clickWithTrigger {
            showInputDialog("washer_width", binding.etWasherWidth.text.toString().trim())
        }

        binding.btnFinish.clickWithTrigger {
            submitDeviceInfo()
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // changeFinish ignores the updated list. Positions stay inside the diagram view and are
        // read back only by submitDeviceInfo.
        binding.diagramView.setActionCallBack(object :
            NBTC2SetUpPositionDiagramView.ActionCallback {
            override fun changeFinish(list: MutableList<NBTC2SetUpPositionDiagramView.RoomElementInfo>) {

            }

            override fun changeElementPosition(
                element: NBTC2SetUpPositionDiagramView.DiagramElement,
                oldLeftDis: Float?,
                oldBottomDis: Float?,
                minLeftDis: Float?,
                maxLeftDis: Float?,
                minBottomDis: Float?,
                maxBottomDis: Float?,
            ) {
                // Opens a distance editor for the dragged element. Null bounds become 0, and the
                // max values are passed before the min values.
                WallDistanceInputDialog(context,
                    "修改" + element.name + "距离",
                    element,
                    oldLeftDis,
                    oldBottomDis,
                    maxLeftDis ?: 0f,
                    minLeftDis ?: 0f,
                    maxBottomDis ?: 0f,
                    minBottomDis ?: 0f,
                    { dialog, positionDistance, distance ->
                    }).show()
            }

            // Asks for confirmation first. Only the positive button calls deleteElement, and the
            // message says the icon can be dragged back into the diagram.
            override fun delete(element: NBTC2SetUpPositionDiagramView.DiagramElement) {
                BaseDialog.Builder(this@WashroomFallSosDeviceSetUpActivity)
                    .setTitle(getString(R.string.device_prompt))
                    .setContentOne("确定删除" + element.name + "吗？删除后，可重新拖动图标到示意图中")
                    .setContentOneGravity(Gravity.CENTER)
                    .setNegativeButton(
                        "取消"
                    ) { dialog -> dialog.dismiss() }
                    .setPositiveButton("确定",
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            binding.diagramView.deleteElement(element)
                        })
                    .create()
                    .show()
            }

        })

    }

    /**
     * Validates the same fields as resetCoordinate, plus toiletId and setupInfo, with no default
     * fallbacks, then reads the final placement from the diagram. Success finishes with RESULT_OK
     * and the result under "data". showToast defaults to true, so each failed check shows a toast.
     */
    private fun submitDeviceInfo(showToast: Boolean = true) {

        val roomLength: String
        val roomWidth: String
        val toiletLength: String
        val toiletWidth: String
        val washerLength: String
        val washerWidth: String

        // toiletId comes from the launching intent. A null or empty id stops here, before any
        // field is checked.
        val toiletId = viewModel.toiletId
        if (toiletId.isNullOrEmpty()) {
            if (showToast) {
                ToastUtil.show("未获取当前房间id，请返回重试")
            }
            return
        }

        // setupInfo is null when the intent lacked "info", so such a screen can edit the diagram
        // but cannot submit.
        val setupInfo = viewModel.setupInfo.value
        if (setupInfo == null) {
            if (showToast) {
                ToastUtil.show("请先获取安装信息")
            }
            return
        }

        // Unlike resetCoordinate, an empty room field is an error here, even though the diagram
        // may show the 4.0 by 3.0 m default.
        roomLength = binding.etRoomLength.text.toString().trim();
        if (roomLength.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗手间长度")
            }
            return
        }
        try {
            val roomLengthDecimal = BigDecimal(roomLength)
            if (roomLengthDecimal > BigDecimal(maxRoomLength)
                ||
                roomLengthDecimal < BigDecimal(minRoomLength)
            ) {
                if (showToast) {
                    ToastUtil.show("洗手间长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗手间长度格式不正确")
            }
            return
        }

        // Messages here name the washroom (洗手间), but the bounds are the same room bounds used in
        // resetCoordinate.
        roomWidth = binding.etRoomWidth.text.toString().trim();
        if (roomWidth.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗手间宽度")
            }
            return
        }
        try {
            val roomWidthDecimal = BigDecimal(roomWidth)
            if (roomWidthDecimal > BigDecimal(maxRoomWidth)
                ||
                roomWidthDecimal < BigDecimal(minRoomWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("洗手间宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗手间宽度格式不正确")
            }
            return
        }

        toiletLength = binding.etToiletLength.text.toString().trim();
        if (toiletLength.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶长度")
            }
            return
        }
        try {
            val toiletLengthDecimal = BigDecimal(toiletLength)
            if (toiletLengthDecimal > BigDecimal(maxBarrierLength)
                ||
                toiletLengthDecimal < BigDecimal(minBarrierLength)
            ) {
                if (showToast) {
                    ToastUtil.show("马桶长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("马桶长度格式不正确")
            }
            return
        }

        toiletWidth = binding.etToiletWidth.text.toString().trim();
        if (toiletWidth.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入马桶宽度")
            }
            return
        }
        try {
            val toiletWidthDecimal = BigDecimal(toiletWidth)
            if (toiletWidthDecimal > BigDecimal(maxBarrierWidth)
                ||
                toiletWidthDecimal < BigDecimal(minBarrierWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("马桶宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("马桶宽度格式不正确")
            }
            return
        }

        washerLength = binding.etWasherLength.text.toString().trim();
        if (washerLength.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机长度")
            }
            return
        }
        try {
            val washerLengthDecimal = BigDecimal(washerLength)
            if (washerLengthDecimal > BigDecimal(maxBarrierLength)
                ||
                washerLengthDecimal < BigDecimal(minBarrierLength)
            ) {
                if (showToast) {
                    ToastUtil.show("洗衣机长度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗衣机长度格式不正确")
            }
            return
        }
        washerWidth = binding.etWasherWidth.text.toString().trim();
        if (washerWidth.isEmpty()) {
            if (showToast) {
                ToastUtil.show("请输入洗衣机宽度")
            }
            return
        }
        try {
            val washerWidthDecimal = BigDecimal(washerWidth)
            if (washerWidthDecimal > BigDecimal(maxBarrierWidth)
                ||
                washerWidthDecimal < BigDecimal(minBarrierWidth)
            ) {
                if (showToast) {
                    ToastUtil.show("洗衣机宽度不在正确的范围内！")
                }
                return
            }
        } catch (e: Exception) {
            if (showToast) {
                ToastUtil.show("洗衣机宽度格式不正确")
            }
            return
        }
        // If diagramPositionResult returns null, a toast is shown and the screen stays open.
        var result = binding.diagramView.diagramPositionResult()
        if (result != null) {
            // toiletId was checked non-empty above; the Elvis fallback only satisfies the nullable
            // type.
            result.toiletId = viewModel.toiletId ?: ""


            var intent = Intent()
            intent.putExtra("data", result);
            setResult(RESULT_OK, intent);
            finish()

        } else {
            ToastUtil.show("未获取设备安装信息，请重新设置！")
        }
    }

    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives configuration
     * changes; first accessed in initView.
     */
    val viewModel: WashroomFallSosDeviceSetUpViewModel by viewModels()

    /**
     * Opens LengthInputDialog for one field. The tag picks the title, prefixed with 修改 when the
     * field already has text. Unknown tags get a generic title and match no branch in the
     * callback, so their input is ignored.
     */
    private fun showInputDialog(tagName: String, oldValue: String = "") {
        var title = ""
        when (tagName) {
            "washer_length" -> {
                title = if (oldValue.isEmpty()) "洗衣机长度" else "修改洗衣机长度"
            }
            "room_length" -> {
                title = if (oldValue.isEmpty()) "房间长度" else "修改房间长度"
            }
            "washer_width" -> {
                title = if (oldValue.isEmpty()) "洗衣机宽度" else "修改洗衣机宽度"
            }
            "room_width" -> {
                title = if (oldValue.isEmpty()) "房间宽度" else "修改房间宽度"
            }
            "toilet_width" -> {
                title = if (oldValue.isEmpty()) "马桶宽度" else "修改马桶宽度"
            }
            "toilet_length" -> {
                title = if (oldValue.isEmpty()) "马桶长度" else "修改马桶长度"
            }
            else -> {
                title = "修改长度"
            }
        }
        LengthInputDialog(context,
            title,
            tagName,
            oldValue) { dialog, changeTagName, newValue ->
            run {
                // Each branch rejects empty, too-large and too-small input with a toast and keeps
                // the dialog open by returning from the lambda. Only valid input dismisses it.
                // Room values are in metres and barrier values in centimetres.
                when (changeTagName) {
                    "washer_length" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入洗衣机长度")
                                return@LengthInputDialog
                            }
                            // For example, "120" exceeds 100 and "5" is below 10; both show
                            // 洗衣机长度10~100cm. Non-numeric text throws and shows the format toast.
                            val roomLengthDecimal = BigDecimal(newValue)
                            if (roomLengthDecimal > BigDecimal(maxBarrierLength)
                            ) {
                                ToastUtil.show("洗衣机长度" + minBarrierLength
                                        + "~" + maxBarrierLength + "cm"
                                )
                                return@LengthInputDialog
                            }
                            if (roomLengthDecimal < BigDecimal(minBarrierWidth)
                            ) {
                                ToastUtil.show("洗衣机长度" + minBarrierLength
                                        + "~" + maxBarrierLength + "cm"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            // The field is written and the diagram rebuilt only if the text
                            // changed. The comparison is by string, so "60" and "60.0" count as
                            // different. resetCoordinate runs without toasts, so an invalid value
                            // in another field silently leaves the old diagram.
                            if (oldValue != newValue) {
                                binding.etWasherLength.text = newValue
                                resetCoordinate()
                            }
                        } catch (e: Exception) {
                            ToastUtil.show("洗衣机长度格式不正确")
                        }
                    }
                    "room_length" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入房间长度")
                                return@LengthInputDialog
                            }
                            val roomLengthDecimal = BigDecimal(newValue)
                            if (roomLengthDecimal > BigDecimal(maxRoomLength)
                            ) {
                                // The room range toast prints the Double bounds, giving
                                // 房间长度1.0~4.0m.
                                ToastUtil.show("房间长度" + minRoomLength
                                        + "~" + maxRoomLength + "m"
                                )
                                return@LengthInputDialog
                            }
                            if (roomLengthDecimal < BigDecimal(minRoomLength)
                            ) {
                                ToastUtil.show("房间长度" + minRoomLength
                                        + "~" + maxRoomLength + "m"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            if (oldValue != newValue) {
                                binding.etRoomLength.text = newValue
                                resetCoordinate()
                            }
                        } catch (e: Exception) {
                            ToastUtil.show("房间长度格式不正确")
                        }
                    }
                    "washer_width" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入洗衣机宽度")
                                return@LengthInputDialog
                            }
                            val roomLengthDecimal = BigDecimal(newValue)
                            if (roomLengthDecimal > BigDecimal(maxBarrierWidth)
                            ) {
                                ToastUtil.show("洗衣机宽度" + minBarrierWidth
                                        + "~" + maxBarrierWidth + "cm"
                                )
                                return@LengthInputDialog
                            }
                            if (roomLengthDecimal < BigDecimal(minBarrierWidth)
                            ) {
                                ToastUtil.show("洗衣机宽度" + minBarrierWidth
                                        + "~" + maxBarrierWidth + "cm"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            if (oldValue != newValue) {
                                binding.etWasherWidth.text = newValue
                                resetCoordinate()
                            }
                        } catch (e: Exception) {
                            ToastUtil.show("洗衣机宽度格式不正确")
                        }
                    }
                    "room_width" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入房间宽度")
                                return@LengthInputDialog
                            }
                            // Same checks as room length with the width bounds; "0.5" falls below
                            // 1.0 and keeps the dialog open.
                            val roomWidthDecimal = BigDecimal(newValue)
                            if (roomWidthDecimal > BigDecimal(maxRoomWidth)
                            ) {
                                ToastUtil.show("房间宽度" + minRoomWidth
                                        + "~" + maxRoomWidth + "m"
                                )
                                return@LengthInputDialog
                            }
                            if (roomWidthDecimal < BigDecimal(minRoomWidth)
                            ) {
                                ToastUtil.show("房间宽度" + minRoomWidth
                                        + "~" + maxRoomWidth + "m"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            if (oldValue != newValue) {
                                binding.etRoomWidth.text = newValue
                                resetCoordinate()
                            }
                        } catch (e: Exception) {
                            ToastUtil.show("房间宽度格式不正确")
                        }
                    }
                    "toilet_width" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入马桶宽度")
                                return@LengthInputDialog
                            }
                            // The value typed as the toilet's width becomes the diagram toilet's
                            // length in resetCoordinate.
                            val toiletWidthDecimal = BigDecimal(newValue)
                            if (toiletWidthDecimal > BigDecimal(maxBarrierWidth)
                            ) {
                                ToastUtil.show("马桶宽度" + minBarrierWidth
                                        + "~" + maxBarrierWidth + "cm"
                                )
                                return@LengthInputDialog
                            }
                            if (toiletWidthDecimal < BigDecimal(minBarrierWidth)
                            ) {
                                ToastUtil.show("马桶宽度" + minBarrierWidth
                                        + "~" + maxBarrierWidth + "cm"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            if (oldValue != newValue) {
                                binding.etToiletWidth.text = newValue
                                resetCoordinate()
                            }
                        } catch (e: Exception) {
                            ToastUtil.show("马桶宽度格式不正确")
                        }
                    }
                    "toilet_length" -> {
                        try {
                            if (newValue.isEmpty()) {
                                ToastUtil.show("请输入马桶长度")
                                return@LengthInputDialog
                            }
                            // The value typed as the toilet's length becomes the diagram toilet's
                            // width in resetCoordinate.
                            val toiletLengthDecimal = BigDecimal(newValue)
                            if (toiletLengthDecimal > BigDecimal(maxBarrierLength)
                            ) {
                                ToastUtil.show("马桶长度" + minBarrierLength
                                        + "~" + maxBarrierLength + "cm"
                                )
                                return@LengthInputDialog
                            }
                            if (toiletLengthDecimal < BigDecimal(minBarrierLength)
                            ) {
                                ToastUtil.show("马桶长度" + minBarrierLength
                                        + "~" + maxBarrierLength + "cm"
                                )
                                return@LengthInputDialog
                            }
                            dialog.dismiss()
                            if (oldValue != newValue) {
                                binding.etToiletLength.text = newValue
                                resetCoordinate()
                            }

                        } catch (e: Exception) {
                            ToastUtil.show("马桶长度格式不正确")
                        }
                    }
                }
            }
        }.show()

    }

    companion object {
        /**
         * REQUEST_CODE is for callers of startActivityForResult; SUCCESS_CODE is the result code
         * set by the submitSuccess observer.
         */
        const val REQUEST_CODE = 432
        const val SUCCESS_CODE = 912
        /**
         * Launches the screen with the two extras that initView reads: "info" as the setup bean,
         * read back with getParcelableExtra, and "toiletId".
         */
        fun startActivityForResult(
            activity: Activity,
            bean: RoomDeviceInfoPostBean?,
            toiletId: String?,
            requestCode: Int,
        ) {
            val intent = Intent(activity, WashroomFallSosDeviceSetUpActivity::class.java)
            intent.putExtra("info", bean)
            intent.putExtra("toiletId", toiletId)
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
