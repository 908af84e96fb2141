/*
 * Shows the detail page of a health report for one category picked by LifeStatisticsInfoEnum.
 * actionStart puts the category and the report bean, as JSON, into the Intent. onCreate decodes
 * the bean, copies that category's analysis and suggestion onto the enum constant and fills the
 * header. For the health category it first loads index definitions through
 * LifeStatisticsInfoViewModel, then builds per-index comparison rows from the report's recent
 * records for HealthDataAdapter and HorizontalBarAdapter. Other categories pass their info list
 * straight to HorizontalBarAdapter.
 */
package com.valrovex.business.ui.mainbusiness.activity.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.LifeStatisticsInfoEnum
import com.valrovex.business.base.bean.reqbean.HealthParameterBean.BodyBean.DataBean
import com.valrovex.business.base.tool.utils.TimeUtils
import com.valrovex.business.databinding.ActivityLifeStatisticsInfoBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean.InfoBean
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean.ItemHealthTypeBean
import com.valrovex.business.ui.mainbusiness.adapter.HealthDataAdapter
import com.valrovex.business.ui.mainbusiness.adapter.HorizontalBarAdapter
import com.valrovex.business.viewmodel.LifeStatisticsInfoViewModel
import com.orhanobut.logger.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * 健康报告详细信息
 */
class LifeStatisticsInfoActivity : BaseActivity() {

    private val viewModel: LifeStatisticsInfoViewModel by viewModels()

    lateinit var binding: ActivityLifeStatisticsInfoBinding

    private var healthDataAdapter: HealthDataAdapter? = null

    private var horizontalBarAdapter: HorizontalBarAdapter? = null

    /**
     * Index definitions from the server, filled in only after getHealthParameter succeeds;
     * getHealthInfoData looks up each index's name and unit here by indexType.
     */
    private var indexNameList: List<DataBean>? = null

    /**
     * Rows built by getHealthInfoData; initHealthHorizontalBar reads the same list, so
     * initHealthRecycler must run first.
     */
    private var healthInfoData: List<ItemHealthTypeBean>? = null

    private var infoBean: JpushLifeStatisticsBean? = null

    private var infoEnum: LifeStatisticsInfoEnum? = null

    /**
     * Per-category list from infoBean.info, used only when the category is not HEALTH_INFO.
     */
    private var otherInfoList: List<InfoBean>? = null

    private var isHealthInfo = false

    override fun getlayoutId(): Int {
        return R.layout.activity_life_statistics_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so it already exists for anything the
        // base class does during that call.
        binding = ActivityLifeStatisticsInfoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.bottomblue))
        setContentView(binding.root)
        // infoBean must be assigned before getInfoEnum runs, because that method reads infoBean to
        // fill the analysis and suggestion texts; in the other order they would all be empty
        // strings.
        infoBean = getInfoBean()
        infoEnum = getInfoEnum()
        isHealthInfo = infoEnum == LifeStatisticsInfoEnum.HEALTH_INFO
        init()
    }

    private fun getInfoBean(): JpushLifeStatisticsBean {
        val json = intent.getStringExtra(INFOBEAN)
        return GsonUtil().fromJsonWithDefaultValue(json, JpushLifeStatisticsBean::class.java)
    }

    private fun getInfoEnum(): LifeStatisticsInfoEnum {
        // The extra must be present: a missing extra makes the cast to a non-null type throw.
        val infoEnum = intent.getSerializableExtra(
            INFOENUM
        ) as LifeStatisticsInfoEnum
        // The texts are written onto the shared enum constant, so they stay there until the next
        // call writes them again; any other constant keeps whatever it held before.
        when (infoEnum) {
            LifeStatisticsInfoEnum.PLACE_INFO -> {
                infoEnum.infoAnalyse = infoBean?.detail?.placeInfo?.analysis ?: ""
                infoEnum.infoSuggestion = infoBean?.detail?.placeInfo?.suggest ?: ""
            }
            LifeStatisticsInfoEnum.DRUG_INFO -> {
                infoEnum.infoAnalyse = infoBean?.detail?.drugInfo?.analysis ?: ""
                infoEnum.infoSuggestion = infoBean?.detail?.drugInfo?.suggest ?: ""
            }
            LifeStatisticsInfoEnum.MEAL_INFO -> {
                infoEnum.infoAnalyse = infoBean?.detail?.mealsInfo?.analysis ?: ""
                infoEnum.infoSuggestion = infoBean?.detail?.mealsInfo?.suggest ?: ""
            }
            LifeStatisticsInfoEnum.ALARM_INFO -> {
                infoEnum.infoAnalyse = infoBean?.detail?.alarmInfo?.analysis ?: ""
                infoEnum.infoSuggestion = infoBean?.detail?.alarmInfo?.suggest ?: ""
            }
            LifeStatisticsInfoEnum.HEALTH_INFO -> {
                infoEnum.infoAnalyse = infoBean?.detail?.healthInfo?.analysis ?: ""
                infoEnum.infoSuggestion = infoBean?.detail?.healthInfo?.suggest ?: ""
            }
            else -> {
            }
        }
        return infoEnum
    }

    private fun init() {
        initTitleBar()
        initInfo()
        // Only the health category needs the index definitions from the server first; the others
        // can build their bars at once from the Intent data.
        if (isHealthInfo) getHealthParameter() else initOtherHorizontalBar()
    }

    private fun initTitleBar() {
        binding.titlebar.setBackgroundColor(resources.getColor(R.color.bottomblue))
        binding.titlebar.setTitle("健康报告-${infoEnum?.infoTitle}信息")
        binding.titlebar.setTitleColor(Color.WHITE)
        binding.titlebar.setLeftImageResource(R.mipmap.img_back)
        binding.titlebar.setLeftClickListener {
            finish()
        }
        binding.titlebar.setActionTextColor(Color.WHITE)
    }

    private fun initInfo() {
        infoEnum?.apply {
            binding.imgInfoIcon.setImageResource(infoImage)
        }
        binding.tvInfoTitle.text = "${infoEnum?.infoTitle}信息"
        binding.tvInfoTitleTip.text = infoEnum?.infoTip
        binding.tvAnalyseTitle.text = "${infoEnum?.infoTitle}分析"
        binding.tvAnalyseContent.text = infoEnum?.infoAnalyse
        binding.tvSuggestContent.text = infoEnum?.infoSuggestion ?: null
    }

    /**
     * 获取指标
     */
    private fun getHealthParameter() {
        DialogLoadingUtils.showLoading(this,"请稍后")
        // The observer always cancels the loading dialog. A null result shows a toast and builds
        // nothing, status 402 sends the user to login, and only status 200 stores the definitions
        // and then builds the rows and the bars in that order.
        viewModel.getHealthParameter().observe(this) { healthParameterBean ->
            if (healthParameterBean == null) {
                ToastUtil.show("网络连接失败")
            }
            DialogLoadingUtils.cancel()
            if (healthParameterBean?.status == NetWorkConfig.CODE_402) {
                ToLogin.toLogin()
            } else if (healthParameterBean?.status == NetWorkConfig.CODE_200) {
                indexNameList = healthParameterBean?.body?.data
                initHealthRecycler()
                initHealthHorizontalBar()
            }
        }
    }

    private fun initHealthRecycler() {
        healthInfoData = getHealthInfoData()
        // With no rows the card keeps its layout visibility and no adapter is set.
        if (!healthInfoData.isNullOrEmpty()) {
            binding.cvHealth.visibility = View.VISIBLE
            healthDataAdapter = HealthDataAdapter(healthInfoData)
            binding.rvHealth.layoutManager = LinearLayoutManager(this)
            binding.rvHealth.adapter = healthDataAdapter
        }
    }

    private fun initOtherHorizontalBar() {
        when (infoEnum) {
            LifeStatisticsInfoEnum.PLACE_INFO -> {
                otherInfoList = infoBean?.info?.placeInfo
            }
            LifeStatisticsInfoEnum.DRUG_INFO -> {
                otherInfoList = infoBean?.info?.drugInfo
            }
            LifeStatisticsInfoEnum.MEAL_INFO -> {
                otherInfoList = infoBean?.info?.mealsInfo
            }
            LifeStatisticsInfoEnum.ALARM_INFO -> {
                otherInfoList = infoBean?.info?.alarmInfo
            }
            else -> {
            }
        }
        // A category with no list, or with an empty one, hides the bar list entirely.
        if (otherInfoList.isNullOrEmpty()) {
            binding.rvHorizontalBar.visibility=View.GONE
        }else{
            binding.rvHorizontalBar.visibility=View.VISIBLE
            horizontalBarAdapter =
                HorizontalBarAdapter(this, otherInfoList, null, isHealthInfo)
            binding.rvHorizontalBar.layoutManager = LinearLayoutManager(this)
            binding.rvHorizontalBar.adapter = horizontalBarAdapter
        }

    }

    private fun initHealthHorizontalBar() {
        if (healthInfoData.isNullOrEmpty()) {
            binding.rvHorizontalBar.visibility=View.GONE
        } else {
            // nextData is null when the filtered records hold a single entry, or when the last
            // record lacks the first index type; the tip view then replaces the bar list.
            if (isHealthInfo && healthInfoData!![0].nextData == null) {
                binding.rvHorizontalBar.visibility=View.GONE
                binding.rvOnlyOneHealthTips.visibility=View.VISIBLE
                return
            }
            binding.rvHorizontalBar.visibility=View.VISIBLE
            horizontalBarAdapter =
                HorizontalBarAdapter(this, null, healthInfoData, isHealthInfo)
            binding.rvHorizontalBar.layoutManager = LinearLayoutManager(this)
            binding.rvHorizontalBar.adapter = horizontalBarAdapter
        }
    }

    override fun initActivity() {
    }

    private fun getHealthInfoData(): List<ItemHealthTypeBean>? {
        val nowDataList = mutableListOf<ItemHealthTypeBean>()
        try {
            // Splits on both separators, so an indexType of "a、b,c" gives [a, b, c]; each part is
            // then looked up as a key in the records.
            val indexTypes =
                infoBean?.info?.healthInfo?.healthType?.indexType?.split("、")?.flatMap { it.split(",") } // 指标类型列表
            // registerTime holds seconds, so it is multiplied by 1000 for Date. Only records that
            // TimeUtils.inTheLastSevenDays accepts are kept.
            val healthDataList = infoBean?.info?.healthInfo?.healthDate?.filter {
                TimeUtils.inTheLastSevenDays(
                    Date(
                        it["registerTime"].asLong * 1000
                    )
                )
            }// 健康数据列表
            if (healthDataList.isNullOrEmpty()) {
                return null
            }
            // Compares the first kept record with the last one; with a single record there is
            // nothing to compare against, and every row gets a null nextData.
            val nextDate =
                if (healthDataList.size > 1) healthDataList.last() else null // 后一天的数据
            val beforeDate = healthDataList[0] // 前一天的数据
            indexTypes?.forEach { indexType ->
                val beforeData = beforeDate[indexType]?.asString // 前一天的数据
                val nextData = nextDate?.get(indexType)?.asString // 后一天的数据
                val dataBean =
                    indexNameList?.firstOrNull { it.indexType == indexType } // 名字
                val name = dataBean?.indexName
                val unit = dataBean?.unit
                val itemHealthTypeBean = ItemHealthTypeBean()
                itemHealthTypeBean.name = name
                itemHealthTypeBean.unit = unit
                itemHealthTypeBean.beforeData = beforeData
                itemHealthTypeBean.beforeTimeStr = beforeDate["registerTimeStr"]?.asString
                itemHealthTypeBean.nextData = nextData
                itemHealthTypeBean.nextTimeStr = nextDate?.let {
                    nextDate["registerTimeStr"]?.asString
                }
                try {
                    // The change is divided at scale 2 with HALF_UP before multiplying by 100, so
                    // the percentage is a whole number: before 3 and next 4 give 1/3 = 0.33, so
                    // 33; before 120 and next 132 give 0.10, so 10. With no next value the formula
                    // becomes (0 - before)/before, so -100.
                    itemHealthTypeBean.percentage = nextData?.let {
                        BigDecimal(it).subtract(BigDecimal(beforeData)).divide(
                            BigDecimal(beforeData),
                            2, RoundingMode.HALF_UP
                        ).multiply(BigDecimal(100)).toInt()
                    } ?: BigDecimal("0").subtract(BigDecimal(beforeData))
                        .divide(
                            BigDecimal(beforeData), 2, RoundingMode.HALF_UP
                        ).multiply(BigDecimal(100)).toInt()
                } catch (e: Throwable) {
                    // A zero or missing beforeData makes the arithmetic throw. The row is still
                    // added below, with percentage left at its default.
                    e.message?.let { Logger.e(it) }
                }
                nowDataList.add(itemHealthTypeBean)
            }
        } catch (e: Throwable) {
            // An exception here stops the loop, for example a record without registerTime during
            // filtering. Rows added so far are still returned.
            e.message?.let { Logger.e(it) }
        }
        // Returns null rather than an empty list, so callers test with isNullOrEmpty.
        return nowDataList.ifEmpty { null }
    }

    companion object {
        private const val INFOENUM = "infoEnum"

        private const val INFOBEAN = "infoBean"

        /**
         * Starts this page for a category. The bean is sent as a Gson JSON string and is left out
         * when null; getInfoBean then passes a null string to GsonUtil.fromJsonWithDefaultValue.
         */
        fun actionStart(
            context: Context,
            enum: LifeStatisticsInfoEnum,
            bean: JpushLifeStatisticsBean?
        ) {
            val intent = Intent(context, LifeStatisticsInfoActivity::class.java)
            intent.putExtra(INFOENUM, enum)
            if (bean != null) {
                intent.putExtra(INFOBEAN, Gson().toJson(bean))
            }
            context.startActivity(intent)
        }
    }

}
