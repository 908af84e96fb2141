/*
 * Builds styled, clickable text for TextViews in a care app: blood-pressure hints with calibration
 * or binding entry points, chat-style interaction bubbles, expand/collapse tips, map-navigation
 * links, and bold or multicolored runs, plus a scale animation and popup placement. Most helpers
 * are companion functions that build a SpannableString, attach ForegroundColor, Image, Style or
 * Clickable spans at computed offsets and assign it to the view. They set LinkMovementMethod when
 * spans must receive taps. The instance side serves as the view passed to FamilyFullPresenter. Its
 * bind click stores the care-object id and activity in fields, which getCareobjectId and
 * getContext return, and then starts getFamilyMessage. setFamilyMessage turns the result into a
 * dialog, so those fields must be set before the request starts.
 */
package com.valrovex.business.base.tool.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.InteractionWebViewActivity
import com.valrovex.appbase.baseui.dialog.BaseDialog
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.Textlegitimate
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.view.LinkMovementClickMethod
import com.valrovex.appbase.tools.widget.getSpannable
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData
import com.valrovex.business.mvp.contract.FamilyFullContract
import com.valrovex.business.mvp.presenter.FamilyFullPresenter
import com.valrovex.business.ui.activity.DeviceMessageActivity
import com.valrovex.business.ui.mainbusiness.activity.WorkServiceActivity
import com.valrovex.business.ui.mainbusiness.activity.my.mall.MallWebViewActivity
import com.valrovex.business.ui.mainbusiness.dialog.GlobalDialogGoToThirdMap

class ViewUtils : FamilyFullContract.ViewGetFamilyMessage {
    /**
     * Care-object id captured by the bind click; getCareobjectId force-unwraps it, so it must be
     * assigned before anything asks for it.
     */
    private var mCareobjectId: String? = null
    /**
     * Activity from the same click; it hosts the dialog in setFamilyMessage and is returned by
     * getContext, and both throw while it is still null.
     */
    private var mContext: FragmentActivity? = null

    // 为提示文字添加“如何校准”或“去绑定”的点击入口，并根据bloodPressureIsShow将血压数值标红
    fun bloodPressDeviceClickEvent(context: FragmentActivity, textView: TextView, careObjectId: String?, bloodPressureIsShow: Int, deviceType: Int) {
        // The text is read back from the view, so the caller must set the hint text first. Only
        // the first occurrence of a marker is styled, and "如何校准 >>" is checked before "去绑定 >>", so
        // a text holding both gets only the calibration link.
        val content = textView.text.toString()
        val setLightColor = SpannableString(content)
        if (content.contains("如何校准 >>")) {
            val bloodOneLightValue = content.indexOf("如何校准 >>")
            val colorWhite = ForegroundColorSpan(Color.parseColor("#03a0ea"))
            // "如何校准 >>" is seven characters (four, a space, two), hence the end of start + 6 + 1;
            // for example, a marker at index 10 is blue from 10 to 17.
            setLightColor.setSpan(colorWhite, bloodOneLightValue, bloodOneLightValue + 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val span3: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // deviceType 0 gets the watch instructions; every other value gets the
                    // wristband text.
                    val msg = if (deviceType == 0) {
                        """
1、长者佩戴监护手表，使用血压计测量血压；
2、血压计测完后不要离开，6分钟内监护手表会震动显示“校准血压，保持静止”。
                        """.trimIndent()
                    } else {
                        """
1、长者佩戴定位手环，使用血压计测量血压；
2、血压计测完后不要离开，6分钟内会震动提示血压校准成功。
                        """.trimIndent()
                    }
                    val builder = BaseDialog.Builder(context)
                            .setTitle("校准血压提示")
                            .setContentOneColor(R.color.lightblack)
                            .setContentOne(msg)
                            .setContentTwo("若未购买血压计，请打开“淘宝”、“天猫”、“京东”App，搜索“示例品牌”，联系客服购买" + DeviceNameConstant.lbBloodPressName + "！")
                            .setContentOneGravity(Gravity.LEFT)
                            .setTextOneMarginLeft(context.resources.getDimension(R.dimen.dp_20).toInt())
                            .setTextOneMarginRight(context.resources.getDimension(R.dimen.dp_30).toInt())
                            .setTextTwoMarginLeft(context.resources.getDimension(R.dimen.dp_20).toInt())
                            .setTextTwoMarginRight(context.resources.getDimension(R.dimen.dp_30).toInt())
                            .setPositiveButton("我知道了") { dialog, _ -> dialog.dismiss() }.create()
                    builder.show()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            setLightColor.setSpan(span3, bloodOneLightValue, bloodOneLightValue + 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the
            // transparent highlight hides the tint drawn while the link is pressed.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        } else if (content.contains("去绑定 >>")) {
            val bloodOneLightValue = content.indexOf("去绑定 >>")
            val colorWhite = ForegroundColorSpan(Color.parseColor("#03a0ea"))
            // "去绑定 >>" is six characters (three, a space, two), so the end is start + 6.
            setLightColor.setSpan(colorWhite, bloodOneLightValue, bloodOneLightValue + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val span3: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val builder = BaseDialog.Builder(context)
                            .setTitle("提示")
                            .setContentOne("您是否已购买 血压计?")
                            .setContentOneGravity(Gravity.CENTER)
                            .setNegativeButton("否，去购买") { dialog ->
                                dialog.dismiss()
                                //跳转到购买页面
                                context.startActivity(Intent(context, MallWebViewActivity::class.java))
                            }
                            .setPositiveButton("是，去绑定") { dialog, _ ->
                                dialog.dismiss()
                                //去绑定
                                if (TextUtils.isEmpty(careObjectId)) {
                                    // A null or empty id shows a toast and leaves only this
                                    // lambda; the dialog has already been dismissed.
                                    ToastUtil.shortShow("长者id为空，请联系开发人员")
                                    return@setPositiveButton
                                }
                                // Admins go straight to the device screen, while others get a
                                // presenter that looks up the admins and reports them through
                                // setFamilyMessage.
                                if (OldManUtils.getIsAdmin(careObjectId)) {
                                    DeviceMessageActivity.actionStart(context, -7)
                                } else {
                                    //向管理员获取联系方式，给予提示
                                    mCareobjectId = careObjectId
                                    // Both fields must hold values before the presenter is created
                                    // and queried, because getCareobjectId and getContext read
                                    // them.
                                    mContext = context
                                    val presenter = FamilyFullPresenter(this@ViewUtils)
                                    // The presenter is kept in the shared companion field. The
                                    // lifecycle observer clears that field on ON_DESTROY only if
                                    // it still holds this same presenter, so a newer request
                                    // started elsewhere is not wiped.
                                    familyFullPresenter = presenter
                                    context.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                                        if (event == Lifecycle.Event.ON_DESTROY && familyFullPresenter === presenter) {
                                            familyFullPresenter = null
                                        }
                                    })
                                    familyFullPresenter!!.getFamilyMessage()
                                }
                            }.create()
                    builder.show()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            setLightColor.setSpan(span3, bloodOneLightValue, bloodOneLightValue + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
        // bloodPressureIsShow picks the red part: 3 colors everything up to the last "mmHg" on the
        // matched line, 4 the diastolic value and 5 the systolic value. Any other value leaves
        // only the link styling.
        val redColor = ForegroundColorSpan(Color.parseColor("#ff0000"))
        when (bloodPressureIsShow) {
            3 -> {
                val bloodTwoShuaxinValue: String? = ".*mmHg"
                val bloodNumberMatcher = Regex(bloodTwoShuaxinValue!!).find(content)
                if (bloodNumberMatcher != null && bloodNumberMatcher.value.isNotEmpty()) {
                    // The red span starts at 0 and runs for the match length. For example,
                    // "收缩压150mmHg 舒张压95mmHg" matches as a whole (20 characters), so all of it
                    // turns red.
                    setLightColor.setSpan(redColor, 0, bloodNumberMatcher.value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            4 -> {
                val bloodTwoShuaxinValue: String? = "舒张压\\d*mmHg"
                // The red span covers the diastolic match wherever it is found. Example:
                // "收缩压120mmHg 舒张压80mmHg" gives a red span from 11 to 20.
                val matcher = Regex(bloodTwoShuaxinValue!!).find(content)
                if (matcher != null && matcher.value.isNotEmpty()) {
                    setLightColor.setSpan(redColor, matcher.range.first, matcher.range.first + matcher.value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            5 -> {
                val bloodthreeshuaxinvalue: String? = "收缩压\\d*mmHg"
                val bloodthreeNumberMatcher = Regex(bloodthreeshuaxinvalue!!).find(content)
                if (bloodthreeNumberMatcher != null && bloodthreeNumberMatcher.value.isNotEmpty()) {
                    // Like case 3, the span is anchored at 0 and runs for the match length; for
                    // "收缩压150mmHg 舒张压95mmHg" the match is "收缩压150mmHg", so 0 to 10 turns red. \d*
                    // also accepts no digits, as in "收缩压mmHg".
                    setLightColor.setSpan(redColor, 0, bloodthreeNumberMatcher.value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        // Assigned last so the link and red spans reach the view together; when no marker or
        // pattern matches, the same text is set back unstyled.
        textView.text = setLightColor

    }

    /**
     * Returns the id stored by the bind click; the !! throws if none has been stored yet.
     */
    override fun getCareobjectId(): String {
        return mCareobjectId!!
    }

    /**
     * Joins the admin names with "、" and shows them in an information dialog hosted by the stored
     * activity. For example, names A and B give "A、B", and an empty list leaves the name slot in
     * the sentence empty.
     */
    override fun setFamilyMessage(dataBean: List<FamilyMessageReqData.BodyBean.DataBean>) {
        val namesBuilder = StringBuilder()
        for (i in dataBean.indices) {
            namesBuilder.append(dataBean[i].name)
            if (i != dataBean.size - 1) {
                namesBuilder.append("、")
            }
        }
        val names = namesBuilder.toString()
        val builder = BaseDialog.Builder(mContext!!)
                .setTitle("提示")
                .setContentOne(String.format("您不是该长者的管理员，请联系管理员 %s 去绑定血压计。", names))
                .setPositiveButton("我知道了") { dialog, _ -> dialog.dismiss() }.create()
        builder.show()
    }

    override fun showToast(message: String) {
        ToastUtil.shortShow(message)
    }

    override fun showLoading(context: Context, message: String, isVertical: Boolean, canCleable: Boolean) {
        // The shown text is always "请稍后"; message, isVertical and canCleable are not passed on.
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getContext(): Context {
        // Same activity as mContext; the !! throws before the first non-admin bind click.
        return mContext!!
    }

    companion object {
        /**
         * Styles a chat bubble by contentType. Type 3 and any unlisted type both linkify the text
         * through getSpannable with InteractionWebViewActivity and differ only in background. Type
         * 4 appends a service-detail link, and type 2 shows the blood-pressure source with a user
         * icon.
         */
        fun setInteractionText(mContext: FragmentActivity, textView: TextView, contentType: Int, userType: Int, text: String?, workId: String?) {
            when (contentType) {
                3 -> {
                    textView.setBackgroundResource(R.drawable.img_session_left_orange)
                    // A null text leaves the view empty instead of calling getSpannable.
                    val content = if (text != null) getSpannable(text, mContext, InteractionWebViewActivity::class.java) else null
                    textView.text = content
                    textView.movementMethod = LinkMovementClickMethod.getInstance()
                    textView.highlightColor = Color.TRANSPARENT

                }
                4 -> {
                    textView.setBackgroundResource(R.drawable.img_session_left_orange)
                    // " 服务详情 >>" is eight characters (a space, four, a space, two), which is why
                    // end is start + 8.
                    var content = SpannableStringBuilder((text ?: "") + " 服务详情 >>")
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            //跳转服务详情
                            WorkServiceActivity.startActivity(mContext, workId ?: "")
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = Color.parseColor("#08A1EA")
                            ds.isUnderlineText = false
                        }
                    }
                    // Example: text "已派单" gives "已派单 服务详情 >>" with a clickable span from 3 to 11.
                    // A null text starts the span at 0, and a null workId is passed on as "".
                    val start = text?.length ?: 0
                    val end = start + 8
                    content.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.highlightColor = Color.TRANSPARENT
                    textView.text = content
                    textView.movementMethod = LinkMovementClickMethod.getInstance()

                }
                2 -> {
                    //血压
                    textView.setBackgroundResource(R.drawable.img_session_left_orange)
                    // userType 1 and 2 replace the word "image" after the prefix with the matching
                    // icon; any other value shows the raw text without an image.
                    when (userType) {
                        1 -> {
                            //1号用户
                            val state = "此为" + DeviceNameConstant.lbBloodPressName + "上 "
                            val userOneContent = "$state" + "image（用户1）测量的数据"
                            val userOneSpannable = SpannableString(userOneContent)
                            // The image span covers exactly the five characters of "image" right
                            // after state, so the placeholder word is drawn as the icon. No
                            // clickable span is added here, so no movement method is set.
                            userOneSpannable.setSpan(ImageSpan(BaseApplication.getContext(), R.mipmap.img_user_one_man, ImageSpan.ALIGN_BASELINE), state.length, state.length + "image".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            textView.text = userOneSpannable
                        }
                        2 -> {
                            //2号用户
                            val state = "此为" + DeviceNameConstant.lbBloodPressName + "上 "
                            val userTwoContent = "$state" + "image（用户2）测量的数据"
                            val userTwoSpannable = SpannableString(userTwoContent)
                            userTwoSpannable.setSpan(ImageSpan(BaseApplication.getContext(), R.mipmap.img_user_two_woman, ImageSpan.ALIGN_BASELINE), state.length, state.length + "image".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            textView.text = userTwoSpannable
                        }
                        else -> textView.text = text
                    }
                }
                else -> {
                    textView.setBackgroundResource(R.drawable.img_session_back)
                    val content = if (text != null) getSpannable(text, mContext, InteractionWebViewActivity::class.java) else null
                    textView.text = content
                    textView.movementMethod = LinkMovementClickMethod.getInstance()
                    textView.highlightColor = Color.TRANSPARENT
                }
            }
        }

        /**
         * 在文字末尾添加收起/展开提示及箭头图标
         */
        @JvmStatic
        fun tipPutItAway(textView: TextView, mes: String, isMySelfPosition: Boolean) {
            // Does nothing for the user's own position and leaves the current text in place.
            if (isMySelfPosition) return
            // A non-empty message gets "收起" with an up arrow; an empty one gets "展开" with a down
            // arrow.
            val needShowAll = !TextUtils.isEmpty(mes)
            val showAll = if (needShowAll) "$mes 收起 image" else "$mes 展开 image"
            val spannable = SpannableString(showAll)
            // Example: mes "abc" gives "abc 收起 image" (12 characters), which is blue from 3 to 12.
            // tipStart + 4 = 7 skips the space, the two-character tip and the next space, so the
            // arrow replaces "image" from 7 to 12.
            val tipStart = mes.length
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#03A2EC")), tipStart, showAll.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (needShowAll) {
                spannable.setSpan(ImageSpan(BaseApplication.getContext(), R.mipmap.img_blue_up_arrow, ImageSpan.ALIGN_BASELINE), tipStart + 4, showAll.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(ImageSpan(BaseApplication.getContext(), R.mipmap.img_blue_down_arrow, ImageSpan.ALIGN_BASELINE), tipStart + 4, showAll.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannable
        }

        /**
         * 导航到第三方软件 在指定位置添加内容
         */

        fun addToThirdApp(context: Context, isGps: Boolean, textView: TextView, mes: String?, lat: Double, lgt: Double) {
            // A null message becomes "", so the built text then starts with a space.
            val text = if (mes == null) "" else "$mes"
            val navigation = "$text image 到这去"
            val spannable = SpannableString(navigation)
            val color = if (isGps) {
                context.resources.getColor(R.color.bottomblue)
            } else {
                context.resources.getColor(R.color.darker_gray)
            }
            val img = if (isGps) R.mipmap.go_third_map else R.mipmap.go_third_map_dark
            // The offsets skip the text, a space, "image" and another space. For example, mes "东门"
            // gives "东门 image 到这去", with the icon from 3 to 8 and a colored, clickable "到这去" from
            // 9 to 12.
            spannable.setSpan(ForegroundColorSpan(color), text.length + 1 + "image".length + 1, navigation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            //添加点击跳转第三方地图的点击事件
            val goToClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Non-GPS positions still show the gray link, but taps on it do nothing.
                    if (!isGps) return //只有GPS定位时才跳转第三方平台
                    val dialog = GlobalDialogGoToThirdMap(context, lat, lgt, "长者位置")
                    dialog.show()

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            spannable.setSpan(goToClickSpan, text.length + 1 + "image".length + 1, navigation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ImageSpan(BaseApplication.getContext(), img, ImageSpan.ALIGN_BASELINE), text.length + 1, text.length + 1 + "image".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = spannable
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }

        //将字符代表的位置设置为字体变粗
        @JvmStatic
        fun drawZoomPartText(tvContent: TextView, mes: String?, startsPosition: Int, endsPosition: Int) {
            // startsPosition and endsPosition must lie within mes with start no greater than end,
            // because setSpan rejects out-of-range bounds.
            val spannableString = SpannableString(mes)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), startsPosition, endsPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = spannableString
        }

        //区域内部分文字颜色不同：mesSplices里面是文案片段，colors里面是对应的颜色，两者在下标位置必须一一对应
        @JvmStatic
        fun drawDiffColorText(tvContent: TextView, colors: Array<String>?, mesSplices: Array<String>?) {
            // Fragments and colors are paired by index, and extra entries in the longer array are
            // dropped. Each color string must be accepted by Color.parseColor, which throws on
            // unknown formats.
            if (colors == null || mesSplices == null) return
            val arrayLegth = Math.min(colors.size, mesSplices.size)
            //拼接完整字符串
            val stringBuilder = StringBuffer()
            for (i in 0 until arrayLegth) {
                stringBuilder.append(mesSplices[i])
            }
            val spannableString = SpannableString(stringBuilder)
            //为每一段文字设置对应的颜色
            var start = 0
            var end = 0
            // start and end walk the joined text; for example, fragments "ab" and "cde" with two
            // colors give spans from 0 to 2 and from 2 to 5.
            for (i in 0 until arrayLegth) {
                end += mesSplices[i].length
                val mForegroundColorSpan = ForegroundColorSpan(Color.parseColor(colors[i]))
                spannableString.setSpan(mForegroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start += mesSplices[i].length
            }
            tvContent.text = spannableString
        }

        /**
         * 对指定布局执行放大动画，并保持动画结束后的状态
         */
        @JvmStatic
        fun startBigScaleAnimation(headLayout: View?): ScaleAnimation {
            // Scales both axes from 1 to 1.1 around the horizontal center and the bottom edge, so
            // the view grows upward and to both sides.
            val animation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
            // fillAfter keeps the enlarged size after the 500 ms run. The animation is returned
            // even when the view is null, so callers can still hold or cancel it.
            animation.fillAfter = true
            animation.duration = 500L
            headLayout?.startAnimation(animation)
            return animation
        }

        /**
         * 在TextView文字末尾追加可点击的文字
         */
        @JvmStatic
        fun giveAppendTextClickListen(tv: TextView, appendText: String, isOtherBecon: Boolean, clickAble: Boolean, listener: View.OnClickListener) {
            val style = SpannableStringBuilder()
            // Only the characters of the current text are kept, so only the appended part carries
            // the new click and color spans.
            val originText = tv.text.toString()
            val content = originText + appendText
            style.append(content)
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Taps are ignored whenever ButtonUtil.isCanClick() returns false.
                    if (!ButtonUtil.isCanClick()) return
                    // A clickable link calls the listener. A non-clickable link from another
                    // family shows the toast, and any other non-clickable link does nothing.
                    if (isOtherBecon) {
                        if (!clickAble) {
                            ToastUtil.defineToastShow(ToastUtil.getToastTextView(BaseApplication.getContext(), "获取的是其它家庭设备录入的地址，该家庭地址未设置GPS精确定位，无法查看！"))
                            return
                        }
                    }
                    if (clickAble) {
                        listener.onClick(widget)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, originText.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            //不可点击且不是其它家庭的地址时显示灰色，否则显示蓝色
            style.setSpan(if (!clickAble && !isOtherBecon) ForegroundColorSpan(Color.parseColor("#909090")) else ForegroundColorSpan(Color.parseColor("#03a0ea")), originText.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = style
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.highlightColor = Color.TRANSPARENT
        }

        /**
         * 判断地图是否可点击：1、经纬度都合法 2、定位类型为1、2、4、5之一
         */
        @JvmStatic
         fun mapClickAble(lat: String?, lgt: String?, gpsIsDetailInt: Int): Boolean {
            // Accepts the same type set as positionIsGps and also requires both coordinates to
            // pass Textlegitimate.isLegitimate.
            return (Textlegitimate.isLegitimate(lat) && Textlegitimate.isLegitimate(lgt)
                    && (gpsIsDetailInt == 1 || gpsIsDetailInt == 2 ||
                    gpsIsDetailInt == 5 || gpsIsDetailInt == 4))
        }

        /**
         * PopWindow的位置
         *
         * @param v：悬浮框的锚，控制悬浮框的坐标
         * @param popupWindow
         * @param moreX
         */
        @JvmStatic
        fun popwindowShowOnView(v: View, popupWindow: PopupWindow, moreX: Int) {
            // Measures the content under an AT_MOST bound so its natural width and height are
            // known before it is shown.
            val popupWidthSpec = View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST)
            val popupheightSpec = View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST)
            popupWindow.contentView.measure(popupWidthSpec, popupheightSpec)
            val width = popupWindow.contentView.measuredWidth
            val height = popupWindow.contentView.measuredHeight

            //悬浮框相对锚点水平居中的偏移量
            val offsetX = (v.width - width) / 2

            //得到锚点的屏幕位置
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            // x centers the popup on the anchor, shifted by moreX, and y puts its bottom 5 px
            // above the anchor's top. For example, an anchor at (200, 800) that is 100 wide with a
            // 60×40 popup and moreX 0 gives (220, 755); a popup wider than the anchor gets a
            // negative offset.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + offsetX + moreX, location[1] - height - 5)
        }

        /**
         * Shared by all instances and set by the bind click; the lifecycle observer clears it when
         * its activity is destroyed.
         */
        @JvmField
        var familyFullPresenter: FamilyFullPresenter? = null
        @JvmField
        var TAB_NUMBER = 2
        @JvmField
        var LIGHT_BLACK = "#333333"
        var LIGHT_GREY = "#909090"

        @JvmStatic
        fun positionIsGps(position: Int): Boolean {
            return position == 1 || position == 2 || position == 4 || position == 5
        }
    }
}
