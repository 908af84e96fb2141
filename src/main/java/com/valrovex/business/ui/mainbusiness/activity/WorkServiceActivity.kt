/*
 * Shows the detail of one home visit, either care or service, for the record whose id arrives in
 * the "workId" extra. onCreate inflates the binding and shows a loading dialog. It then observes
 * the LiveData from WorkServiceViewModel.getWorkServiceDetail. On status 200 that observer fills
 * the elder's profile, contact rows, visit times, service items, audio clips, photos, health
 * readings, an ECG line chart and the rating. chartStyle fixes the chart's look once in onCreate,
 * and setCommonData supplies ECG points only when the response carries a non-empty ECG reading.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.githang.statusbar.StatusBarCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.api.BaseApi
import com.valrovex.appbase.basebase.BaseApplication
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.CallPhoneUtils
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.ViewUtils
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.normal.MediaBean
import com.valrovex.business.base.bean.reqbean.WorkServiceBean
import com.valrovex.business.databinding.ActivityWorkServiceBinding
import com.valrovex.business.ui.install.view.PhoneTextView
import com.valrovex.business.ui.install.view.VideoBarView
import com.valrovex.business.viewmodel.WorkServiceViewModel
import com.squareup.picasso.Picasso

class WorkServiceActivity : BaseActivity() {

    companion object {
        /**
         * Puts the id under the "workId" key that onCreate reads back, so both places must use the
         * same key.
         */
        fun startActivity(context: Context, workId: String) {
            context.startActivity(
                Intent(
                    context,
                    WorkServiceActivity::class.java
                ).putExtra("workId", workId)
            )
        }
    }


    /**
     * Assigned in onCreate before any view is touched; the chart helpers receive it as a parameter
     * rather than reading this field.
     */
    lateinit var binding: ActivityWorkServiceBinding

    /**
     * Scoped to this activity, so the ViewModel outlives configuration changes of the same screen.
     */
    val viewModel: WorkServiceViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        binding = ActivityWorkServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Each emission of the observer below ends with DialogLoadingUtils.cancel(), whatever the
        // status, so the dialog closes on success and on failure.
        DialogLoadingUtils.showLoading(this, "请稍后")
        // A missing extra becomes an empty id, which is still sent to the ViewModel.
        val workId = intent.getStringExtra("workId") ?: ""
        // LiveData delivers only once the activity is at least started, so chartStyle at the end
        // of onCreate has already run when this callback first fills the chart.
        viewModel.getWorkServiceDetail(workId).observe(this) {
            if (it?.status == NetWorkConfig.CODE_200) {
                it?.body?.let {
                    // The if-expression sets the type label and icon, then yields the prefix used
                    // on later labels. serveType 3 gives "关怀"; any other value, null included,
                    // gives "服务". For example, serveType 1 produces "服务安排时间: ..." below.
                    val tag = if (it.serveType == 3) {
                        binding.workSeviceType.text = "上门关怀"
                        binding.workSeviceType.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.mipmap.img_work_service_care),
                            null,
                            null,
                            null
                        )
                        "关怀"
                    } else {
                        binding.workSeviceType.text = "上门服务"
                        binding.workSeviceType.setCompoundDrawablesWithIntrinsicBounds(
                            resources.getDrawable(R.mipmap.img_work_service_help),
                            null,
                            null,
                            null
                        )
                        "服务"
                    }
                    // A null name yields null text, because toNameShort is reached only through
                    // the safe call.
                    binding.tvElderName.text = it.careObjectName?.toNameShort()
                    // Only the string "1" picks the male icon; any other gender value, null
                    // included, shows the female one.
                    if (it.gender == "1") {
                        Picasso.get().load(R.mipmap.img_sign_man).into(binding.imgSex)
                    } else {
                        Picasso.get().load(R.mipmap.img_sign_woman).into(binding.imgSex)
                    }
                    binding.tvElderAge.text = "${it.age}岁"
                    // Slashes are removed from the region before the street address is appended,
                    // so a region of "A/B/C" is shown as "ABC".
                    binding.tvElderAddress.text =
                        "${it.careObjectRegion?.replace("/","")}${it.careObjectAddress}"
                    // The "手机号码:" prefix ends with an ASCII colon. The click handler near the end
                    // of onCreate strips everything up to the first colon to recover the number,
                    // so the prefix must keep that colon.
                    if (it.careObjectPhone.isNullOrBlank()) {
                        binding.tvElderPhone.visibility = View.GONE
                    } else {
                        binding.tvElderPhone.text = "手机号码:${it.careObjectPhone}"
                    }
                    // Each emergency contact adds one PhoneTextView row to llRelation.
                    it.emergencyContactsDOS?.forEach { value ->
                        binding.llRelation.addView(PhoneTextView(context).apply {
                            setPhone("紧急联系人: ${value.contactsName?.toNameShort()} ",
                                value.contactsPhone.toString())
                        })
                    }
                    // Relatives are appended to the same llRelation container after the emergency
                    // contacts, so contacts always come first.
                    it.relatives?.forEach { value ->
                        binding.llRelation.addView(PhoneTextView(context).apply {
                            setPhone("亲属信息: ${value.name?.toNameShort()} ",
                                value.phoneNum.toString())
                        })
                    }

                    //安排服务时间
                    binding.tvServicePlanTime.text =
                        "$tag" + "安排时间: " + DayUtil.timeStamp2Date(it.servePlanTime, "")
                    //开始时间
                    binding.tvServiceStartTime.text =
                        "$tag" + "开始时间: " + DayUtil.timeStamp2Date(it.signTime, "")

                    //结束时间
                    binding.tvServiceFinishTime.text =
                        "$tag" + "结束时间: " + DayUtil.timeStamp2Date(it.serveFinishTime, "")

                    // Uses the same tag prefix as the three time labels above, which DayUtil
                    // formats from their timestamps with an empty pattern argument.
                    binding.tvServiceName.text = "$tag" + "人员:" + it.name?.toNameShort()

                    // The sign-in position is shown as received, with no formatting.
                    binding.tvServiceSignPosition.text =
                        "$tag" + "签到位置:" + it.signPosition

                    // Item texts are joined with a full-width comma. The highlight regex below
                    // matches "￥", then digits or dots, then an optional full-width comma. An item
                    // ending in "￥20.5" followed by another item therefore highlights "￥20.5，" in
                    // red.
                    binding.tvServiceOption.text =
                        "$tag" + "项目:" + it.serveItemVOS?.map { it.getServiceProject }
                            ?.joinToString("，")
                    //对￥作特殊处理
                    ViewUtils
                        .textHighLight(
                            binding.tvServiceOption,//TextView
                            "￥[\\d.]+，?",//正则表达式
                            Color.parseColor("#ff0000")//高亮颜色
                        )
                    // The audio block is built only for a non-blank audioUrl. Otherwise the bar
                    // and its heading textView31 are hidden.
                    if (it.audioUrl.isNullOrBlank().not()) {
                        //音频和视频布局
                        val margin = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // setMargins takes pixels, so each clip row gets a 15px bottom gap. The
                        // one params object is reused for every row.
                        margin.setMargins(
                            0,
                            0,
                            0,
                            15
                        )
                        // audioUrl holds a JSON array of MediaBean. If parsing throws, the
                        // exception is logged, the list stays null and no clip is added, while the
                        // bar stays visible.
                        var audioList: List<MediaBean?>? = null
                        try {
                            audioList =
                                GsonUtil().fromJsonWithDefaultValue(
                                    it.audioUrl,
                                    object : TypeToken<List<MediaBean?>>() {}.type
                                )
                        } catch (e: Exception) {
                            Log.e("audio", "数控格式不兼容")
                        }

                        if (audioList != null) {
                            if (audioList.isNotEmpty()) {
                                audioList.forEach {
                                    // A null entry also counts as empty here, so the it!! below is
                                    // reached only for non-null items with a url.
                                    if (it?.url.isNullOrEmpty()
                                            .not()
                                    ) {
                                        binding.videoBar.addView(
                                            VideoBarView(this@WorkServiceActivity).apply {
                                                // The stored url is relative; the playable address
                                                // is BaseApi.IMAGE_MAIN_API plus that url, with the
                                                // duration passed through unchanged.
                                                setVideo(
                                                    BaseApi.IMAGE_MAIN_API + it!!.url,
                                                    it.duration
                                                )
                                            },
                                            margin
                                        )
                                    }
                                }

                            }
                        }
                    } else {
                        binding.videoBar.visibility = View.GONE
                        binding.textView31.visibility = View.GONE
                    }

                    // Parsed like the audio list. There is no else branch, so the visibility of
                    // imagPhoto is left as the layout sets it when no pictures exist.
                    if (it.pictureUrl.isNullOrBlank().not()) {
                        var pictureList: List<MediaBean?>? = null
                        try {
                            pictureList =
                                GsonUtil().fromJsonWithDefaultValue(
                                    it.pictureUrl,
                                    object : TypeToken<List<MediaBean?>>() {}.type
                                )
                        } catch (e: Exception) {
                            Log.e("audio", "数控格式不兼容")
                        }

                        if (pictureList != null) {
                            if (pictureList.isNotEmpty()) {
                                // Entries with a null or empty url are filtered out before the
                                // base address is prefixed. The result is copied into an ArrayList
                                // for setData.
                                binding.imagPhoto.setData(
                                    ArrayList(
                                        pictureList.filter {
                                            it?.url.isNullOrEmpty()
                                                .not()
                                        }.map { value ->
                                            BaseApi.IMAGE_MAIN_API + value?.url
                                        })
                                )
                            }
                        }
                    }
                    // Counts the readings that match a known index so the health section can be
                    // revealed afterwards. Unknown index strings fall through the when and are not
                    // counted.
                    var count = 0
                    // Each reading reveals and fills its own view. The order of the list matters
                    // only where two indexes share a view.
                    it.healthMonitorInfoResVos?.forEach {
                        when (it.index) {
                            "bloodPressure" -> {
                                count++
                                binding.systolicBloodPressure.visibility = View.VISIBLE
                                binding.systolicBloodPressure.text = "收缩压:${it.number}${it.unit}"
                            }
                            "heartRate" -> {
                                count++
                                binding.tvHeart.visibility = View.VISIBLE
                                binding.tvHeart.text = "心率:${it.number}${it.unit}"
                            }
                            "breateRate" -> {
                                // The breath-rate unit is fixed as "次/分钟"; this reading's unit
                                // field is not used.
                                count++
                                binding.tvBreath.visibility = View.VISIBLE
                                binding.tvBreath.text = "呼吸率:${it.number}次/分钟"
                            }
                            "bloodSugar" -> {
                                count++
                                binding.tvBloodOxygenContent.visibility = View.VISIBLE
                                // Fasting glucose shares tvBloodOxygenContent with the "PBG"
                                // branch.
                                binding.tvBloodOxygenContent.text = "空腹血糖:${it.number}mmol/L"
                            }
                            "PBG" -> {
                                // Writes to the same view as bloodSugar without changing its
                                // visibility. Whichever of the two comes later in the list decides
                                // the text.
                                count++
                                binding.tvBloodOxygenContent.text = "餐后血糖:${it.number}mmol/L"
                            }
                            "ECG" -> {
                                // number is a hex string, and each two characters become one
                                // sample at x = its index. For example, "0A1F" gives points (0,10)
                                // and (1,31). A trailing odd character is ignored by the ".{2}"
                                // pattern.
                                count++
                                val originList = it.number ?: ""
                                // 每两位十六进制字符为一个采样点
                                val list: List<Entry> = Regex(".{2}")
                                    .findAll(originList)
                                    .mapIndexed { i: Int, value: MatchResult ->
                                        Entry(i.toFloat(), value.value.toLong(16).toFloat())
                                    }.toList()
                                // No complete sample means the chart and its heading textView42
                                // are hidden instead of showing the no-data text.
                                if (list.isEmpty()){
                                    binding.chart.visibility = View.GONE
                                    binding.textView42.visibility = View.GONE
                                }else{
                                    binding.chart.visibility = View.VISIBLE
                                    binding.textView42.visibility = View.VISIBLE
                                    // Two hex digits give values from 0 to 255, which is the fixed
                                    // y range that chartStyle sets.
                                    setCommonData(binding,list)
                                }
                            }
                            "bloodOxygen" -> {
                                count++
                                binding.tvBloodOxgen.visibility = View.VISIBLE
                                binding.tvBloodOxgen.text = "血氧饱和度:${it.number}${it.unit}"
                            }
                            "temperature" -> {
                                count++
                                binding.tvTemperature.visibility = View.VISIBLE
                                binding.tvTemperature.text = "体温:${it.number}${it.unit}"
                            }
                            "lowPressure" -> {
                                count++
                                binding.diastolicBloodPressure.visibility = View.VISIBLE
                                binding.diastolicBloodPressure.text = "舒张压:${it.number}${it.unit}"
                            }
                        }
                    }
                    // The heading and section stay as the layout defines them unless at least one
                    // known reading was found.
                    if (count > 0) {
                        binding.textView33.visibility = View.VISIBLE
                        binding.healthMesLayout.visibility = View.VISIBLE
                    }

                    // A rating of 0 hides the evaluation card. Ratings 1, 2, 3 and 5 get their own
                    // words; 4 and any other non-zero value fall to "满意".
                    if (it.serviceEval == 0) {
                        binding.cardCommit.visibility = View.GONE
                    } else {
                        binding.seekbar.rating = it.serviceEval.toFloat()
                        binding.tvCommit.text = when (it.serviceEval) {
                            1 -> "非常不满意"
                            2 -> "不满意"
                            3 -> "一般"
                            5 -> "非常满意"
                            else -> "满意"
                        }
                        // Splits on ASCII colons and shows only the second piece, so "a:b:c" shows
                        // "b". Text without a colon leaves tvCommitContent unchanged.
                        it.evaluation?.split(":")?.apply {
                            if (this.size > 1) {
                                binding.tvCommitContent.text = "$tag" + "评价:" + this[1]
                            }
                        }
                    }
                }
            } else if (it?.status == NetWorkConfig.CODE_402) {
                // Status 402 sends the user to the login flow instead of showing data.
                ToLogin.toLogin()
            } else {
                // Any other status, or a null result, shows the message; for null it passes null
                // to ToastUtil.
                ToastUtil.show(it?.msg)
            }
            // Runs after every branch, so each emission closes the loading dialog.
            DialogLoadingUtils.cancel()
        }
        // Takes the text after the first colon as the number. If there is no colon, indexOf
        // returns -1 and the whole text is used. A call starts only when a SIM is present and the
        // number is not blank.
        binding.tvElderPhone.clickWithTrigger {
            val phone = binding.tvElderPhone.text.toString()
                .substring(binding.tvElderPhone.text.toString().indexOf(":") + 1)
            if (CallPhoneUtils.ishasSimCard(BaseApplication.getContext())) {
                if (phone.isBlank().not()) {
                    CallPhoneUtils.startCall(this@WorkServiceActivity, phone)
                }
            }
        }

        // Called after the observer is registered but before any data can arrive, so the styling
        // is in place when setCommonData runs.
        chartStyle(binding)
    }

    /**
     * 设置数据
     */
    private fun setCommonData(binding: ActivityWorkServiceBinding, entries: List<Entry>) {
        //定义一个数据集,相当于是一个数据源的分组，一个dataset有一个颜色
        val set = LineDataSet(entries, "")
        // The single ECG dataset goes into a list because LineData accepts several lines.
        val lineDateSetList: MutableList<ILineDataSet> = ArrayList<ILineDataSet>()
        // 将数据源添加到需要显示的折线中 data（折线的条数可以有多条）
        lineDateSetList.add(set)
        // The set is styled after LineData is built. That works because LineData keeps the same
        // set object, not a snapshot of it.
        val data = LineData(lineDateSetList)
        // With filling disabled, the fillColor set below has no visible effect.
        set.setDrawFilled(false)
        set.setDrawCircles(false)
        set.mode = LineDataSet.Mode.LINEAR
        set.fillColor = Color.parseColor("#ffffff")
        /**不显示数值*/
        set.setDrawValues(false)
        //不显示选中十字线
        set.setDrawVerticalHighlightIndicator(false)
        set.setDrawHorizontalHighlightIndicator(false)

        /**设置折线的显示颜色*/
        set.color = Color.parseColor("#FF0000")
        /**线宽*/
        set.lineWidth = 1f;
        //给当前折线图添加 数据集data
        binding.chart.data = data
        // Highlighting stays enabled on the data, but both crosshair lines are switched off on the
        // set above.
        binding.chart.data.setHighlightEnabled(true)
    }

    /**
     * Fixes a static viewport: no dragging or scaling, x from 0 to 375 and y from 0 to 255.
     * Samples with an index beyond 375 fall outside the visible range.
     */
    private fun chartStyle(binding: ActivityWorkServiceBinding) {
        binding.chart.apply {
            /**
             * 设置图形边框是否可见(在图表周围绘制一个框)
             */
            setDrawBorders(false)
            /**
             * 是否图表可拖动
             */
            setDragEnabled(false)
            /**
             * 是否图表可缩放
             */
            setScaleEnabled(false)
            /**
             * 设置是否图表可沿X轴缩放
             */
            setScaleXEnabled(false)
            /**
             * 设置是否图表可沿Y轴缩放
             */
            setScaleYEnabled(false)
            /**
             * 当数据为空时,提示的文字描述
             */
            setNoDataText("暂无数据")
            /**
             * 是否会显示图表右下角的描述
             */
            description.isEnabled = false
            // The single dataset has an empty label, so the legend is hidden along with the
            // description.
            legend.isEnabled = false
            /**
             * 获取x轴线
             */
            val xAxis = xAxis
            /**
             * 隐藏x轴
             */
            xAxis.isEnabled = false
            /**
             * 设置x轴坐标轴最小值
             */
            xAxis.axisMinimum = 0f
            /**
             * 设置x轴坐标轴最大值
             */
            xAxis.axisMaximum = 375f
            xAxis.setLabelCount(375, true)

            /**
             * y轴位于左侧的轴线
             */
            val leftAxis = axisLeft
            // The left axis is hidden, but its minimum and maximum still set the y range that is
            // drawn.
            leftAxis.isEnabled = false
            /**
             * 设置y轴坐标轴最小值
             */
            leftAxis.axisMinimum = 0f
            // 255 is the largest value two hex digits can encode, so a full-scale ECG sample
            // reaches the top of the chart.
            leftAxis.axisMaximum = 255f
            /**
             * y轴位于右侧的轴线
             */
            axisRight.apply {
                // The right axis is hidden too, so no axis lines or labels are drawn.
                isEnabled = false
            }
        }
    }

    /**
     * Left empty because all setup happens in onCreate.
     */
    override fun initActivity() {

    }

    /**
     * Returns the layout that ActivityWorkServiceBinding is generated from; onCreate itself sets
     * the content from the binding.
     */
    override fun getlayoutId(): Int = R.layout.activity_work_service
}
