/*
 * Renders one home-list row per bed-monitor report record and wires its clicks to presenters that
 * load detail data, mark the report read and clear interaction badges. onBindViewHolder parses the
 * record's JSON content twice: once into a JpushBedReport for fixed fields, and once into a
 * JsonObject for looking up values by key. ReportShowUtil chooses which indicator rows are
 * visible. Shared fields such as curremtItemPosition, viewHolderUnread, openPosition and
 * mCareObjectId are set by click handlers before a presenter call, and the callbacks read them
 * back. Unread counts are changed both on the row bean and in CalculatedUnread, keyed by care
 * object id with type 8.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.TotalDataStatue
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.base.tool.utils.appendSpace
import com.valrovex.business.base.view.LayoutLifeStatisticsItem
import com.valrovex.business.databinding.ItemBedReportStatisticsBinding
import com.valrovex.business.module.jpush.jpushbean.JpushBedReport
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.contract.LifeStatisticsContract
import com.valrovex.business.mvp.contract.MakeAsReadContract
import com.valrovex.business.mvp.model.AlarmAndTotalLocalModel
import com.valrovex.business.mvp.presenter.AlarmAndTotalPresenter
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.mvp.presenter.LifeStatisticsPresenter
import com.valrovex.business.mvp.presenter.LifeTotalPresenter
import com.valrovex.business.mvp.presenter.MakeAsReadPresenter
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * Acts as a HomeBaseAdapter and also as the view for three presenters and the item-click listener
 * of the nested interaction list. Presenter callbacks get no row index, so they work on whichever
 * row the last click stored in the shared fields.
 */
class BedDeviceReportAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter(), LifeStatisticsContract.ViewgetLifeDetail,
    MakeAsReadContract.ViewMarkAsRead, InteractiveContract.View, InteractiveItemClick {
    private val lifeStatisticsPresenter: LifeStatisticsPresenter
    private val makeAsReadPresenter: MakeAsReadPresenter
    private val interactiveSubPresenter: InteractiveSubPresenter
    /**
     * Row whose header was last tapped. It stays -1 until clickOpen runs, and getRecordId and
     * makeAsReadSuccess read the row at this index.
     */
    private var openPosition = -1

    /**
     * 点击健康统计父item时，点击的是哪个item中的哪个子item
     */
    private var mViewHolder: ViewHolderLife? = null
    /**
     * Row last passed to processSubscript. It is returned by getPosition.
     */
    private var mPosition = 0
    private val mParentAdapter: HomeBaseAdapter
    /**
     * Cleared on every bind by init and refilled from the parsed report. So after several binds it
     * holds the name from the last row bound, until initLifeBeanMes overwrites it on a detail
     * click.
     */
    private var careObjectName: String? = null
    /**
     * Local store that is updated in makeAsReadSuccess only when
     * AlarmAndTotalPresenter.isSupportLocal is true.
     */
    private val mModelLocal: AlarmAndTotalLocalModel

    /**
     * Each presenter is given this adapter as its view, so their results come back through the
     * override methods further down.
     */
    init {
        lifeStatisticsPresenter = LifeStatisticsPresenter(this)
        makeAsReadPresenter = MakeAsReadPresenter(this)
        interactiveSubPresenter = InteractiveSubPresenter(this)
        mModelLocal = AlarmAndTotalLocalModel()
        mParentAdapter = parentAdapter
        this.listBean = listBean
        this.mContext = mContext
    }

    /**
     * Every row uses the same layout, so viewType is not checked.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBedReportStatisticsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolderLife(binding)
    }

    /**
     * Every view on the row is set or hidden on each bind. Recycled holders keep the previous
     * row's state, so any branch that skips a view would leave stale content showing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderLife) return
        val viewHolder = holder
        // Clears the title, time text, unread badge and the shared care object fields before the
        // new row is filled in.
        init(viewHolder)
        val bean = listBean[position] as AlarmDetailDataBean
        viewHolder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        // fromJsonWithDefaultValue is used for both parses, and the code reads reportJB fields
        // without a null check.
        val reportJB = GsonUtil().fromJsonWithDefaultValue<JpushBedReport>(
            bean.content,
            object : TypeToken<JpushBedReport>() {}.type
        )


        // Raw JSON object whose fields are read by showItemKey through
        // ReportShowUtil.getShowItemValue, so new indicator keys need no change to JpushBedReport.
        val contentMes = GsonUtil().fromJsonWithDefaultValue(bean.content, JsonObject::class.java)
        careObjectName = reportJB.careObjectName
        // An iteration number of exactly "0" selects the first title wording, and any other value,
        // including null turned into "null", selects the second.
        viewHolder.binding.tongjiname.text =
            if (reportJB.deviceIterationNumber == "0") (careObjectName?.toNameShort() ?: "")
                .toString() + "长者 心率呼吸监护垫智能分析报告" else (careObjectName?.toNameShort() ?: "")
                .toString() + "长者 心率呼吸监护带智能分析报告"

        //未读数值角标
        viewHolder.binding.subscriptNumber.setNumber(0)
        //设置角标
        if (bean.unReadCount > 0) {
            // Header badge for the report's own unread count. It is separate from the interaction
            // badge set near the end of the bind.
            viewHolder.binding.unreadnum.visibility = View.VISIBLE
            viewHolder.binding.unreadnum.text = bean.unReadCount.toString()
        } else {
            viewHolder.binding.unreadnum.visibility = View.GONE
        }
        // Records the row and holder before clickOpen, because clickOpen checks
        // listBean[curremtItemPosition] rather than its own position argument.
        viewHolder.binding.llItemHead.clickWithTrigger {
            curremtItemPosition = position
            viewHolderUnread = holder
            clickOpen(position, holder)
        }

        //显示条目逻辑
        val reportTitle = ReportShowUtil.getShowReportTitle(
            bean.recordType.toString(),
            reportJB.reportDeviceType.toString(),
            reportJB.deviceIterationNumber.toString()
        )
        // The visible item list depends on record type, device type and device iteration number.
        // Each block below asks for one key and hides its view when that key is absent.
        val listShowItems = ReportShowUtil.getShowItemList(reportTitle)
        // 心率异常指标,写死心率异常报警
        val heartRateAbnormalItem =
            ReportShowUtil.getShowItem("heartRateAbnormalAlarm", listShowItems)
        // Each of the four alarm blocks follows the same pattern: icon resolved by name,
        // description as title, and the value found under showItemKey followed by the count
        // suffix. showItemDesc is force-unwrapped, so a shown item must carry a description.
        if (null != heartRateAbnormalItem) {
            viewHolder.binding.layHeartAlarm.visibility = View.VISIBLE
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                heartRateAbnormalItem.showItemIcon
            )
            viewHolder.binding.layHeartAlarm.setItemSrc(imgResourceId)
            viewHolder.binding.layHeartAlarm.setItemTitle(heartRateAbnormalItem.showItemDesc!!)
            val keyValue = heartRateAbnormalItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            viewHolder.binding.layHeartAlarm.setContentText("${showItemValue}次")
        } else {
            viewHolder.binding.layHeartAlarm.visibility = View.GONE
        }

        // 呼吸异常指标,写死呼吸异常报警
        val breatheExceptionItem =
            ReportShowUtil.getShowItem("breatheAbnormalAlarm", listShowItems)
        if (null != breatheExceptionItem) {
            viewHolder.binding.layBreatheException.visibility = View.VISIBLE
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                breatheExceptionItem.showItemIcon
            )
            viewHolder.binding.layBreatheException.setItemSrc(imgResourceId)
            viewHolder.binding.layBreatheException.setItemTitle(breatheExceptionItem.showItemDesc!!)
            val keyValue = breatheExceptionItem.showItemKey
            val showItemValue = ReportShowUtil.getShowItemValue(
                keyValue, contentMes
            )
            viewHolder.binding.layBreatheException.setContentText("${showItemValue}次")
        } else {
            viewHolder.binding.layBreatheException.visibility = View.GONE
        }

        //呼吸暂停指标,写死呼吸暂停报警
        val breathePauseItem =
            ReportShowUtil.getShowItem("apneaAlarm", listShowItems)
        if (null != breathePauseItem) {
            viewHolder.binding.layBreathePause.visibility = View.VISIBLE
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                breathePauseItem.showItemIcon
            )
            viewHolder.binding.layBreathePause.setItemSrc(imgResourceId)
            viewHolder.binding.layBreathePause.setItemTitle(breathePauseItem.showItemDesc!!)
            val keyValue = breathePauseItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            viewHolder.binding.layBreathePause.setContentText("${showItemValue}次")
        } else {
            viewHolder.binding.layBreathePause.visibility = View.GONE
        }

        //离床超时指标,写死离床超时报警
        val timeOutOfBedItem =
            ReportShowUtil.getShowItem("leaveBedAlarm", listShowItems)
        if (null != timeOutOfBedItem) {
            viewHolder.binding.layTimeOutOfBed.visibility = View.VISIBLE
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                timeOutOfBedItem.showItemIcon
            )
            viewHolder.binding.layTimeOutOfBed.setItemSrc(imgResourceId)
            viewHolder.binding.layTimeOutOfBed.setItemTitle(timeOutOfBedItem.showItemDesc!!)
            val keyValue = timeOutOfBedItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            viewHolder.binding.layTimeOutOfBed.setContentText("${showItemValue}次")
        } else {
            viewHolder.binding.layTimeOutOfBed.visibility = View.GONE
        }


        // 在床时间
        val startRecords = if (reportJB.recordStartTime == 0L) reportJB.startTime
            .toString() else reportJB.recordStartTime.toString()
        // Both bounds test recordStartTime. When it is 0 the pair is startTime/endTime, otherwise
        // recordStartTime/recordEndTime. For example, recordStartTime=0 and endTime=1700 give
        // endRecords "1700" even if recordEndTime is set.
        val endRecords =
            if (reportJB.recordStartTime == 0L) reportJB.endTime.toString() else reportJB.recordEndTime
                .toString()
        val abedRecordItem =
            ReportShowUtil.getShowItem("abedRecord", listShowItems)
        if (null != abedRecordItem) {
            viewHolder.binding.llInBed.visibility = View.VISIBLE
            // resetStatus runs before filling so a recycled expandable item does not stay in the
            // expanded state of a different row.
            viewHolder.binding.llInBed.resetStatus()
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                abedRecordItem.showItemIcon
            )
            viewHolder.binding.llInBed.setItemSrc(imgResourceId)
            viewHolder.binding.llInBed.setItemTitle(abedRecordItem.showItemDesc!!)
            val keyValue = abedRecordItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            viewHolder.binding.llInBed.setContentText("${showItemValue}次")
            // A tap stores the row, marks it through initLifeBeanMes, then requests detail type 6
            // for the time range. The result comes back in setDetailData and is drawn into this
            // item's childLinearLayout.
            viewHolder.binding.llInBed.setLayoutClickLickLister {
                curremtItemPosition = position
                viewHolderUnread = holder
                initLifeBeanMes(position, reportJB, viewHolder)
                lifeStatisticsPresenter.getLifeDetail(
                    6,
                    viewHolder.binding.llInBed.childLinearLayout,
                    startRecords,
                    endRecords, 101,
                    reportJB.reportDeviceType.toString(),
                    reportJB.iotDeviceId
                )
            }
        } else {
            viewHolder.binding.llInBed.visibility = View.GONE
        }

        // 心跳侧量
        val heartbeatRecordItem =
            ReportShowUtil.getShowItem("heartbeatRecord", listShowItems)
        if (null != heartbeatRecordItem) {
            viewHolder.binding.xinlvjiancelin.visibility = View.VISIBLE
            viewHolder.binding.xinlvjiancelin.resetStatus()
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                heartbeatRecordItem.showItemIcon
            )
            viewHolder.binding.xinlvjiancelin.setItemSrc(imgResourceId)
            viewHolder.binding.xinlvjiancelin.setItemTitle(heartbeatRecordItem.showItemDesc!!)
            val keyValue = heartbeatRecordItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            // Unlike the in-bed item, the heart and breath items turn their value into status text
            // through itemEndDesc, which may also make the item not clickable.
            itemEndDesc(viewHolder.binding.xinlvjiancelin, showItemValue, "心率")
            viewHolder.binding.xinlvjiancelin.setLayoutClickLickLister {
                curremtItemPosition = position
                viewHolderUnread = holder
                initLifeBeanMes(position, reportJB, viewHolder)
                // The same flow as the in-bed item, with detail type 1.
                lifeStatisticsPresenter.getLifeDetail(
                    1,
                    viewHolder.binding.xinlvjiancelin.childLinearLayout,
                    startRecords,
                    endRecords, 101,
                    reportJB!!.reportDeviceType.toString(),
                    reportJB.iotDeviceId
                )
            }
        } else {
            viewHolder.binding.xinlvjiancelin.visibility = View.GONE
        }

        //呼吸侧量
        val breatheRecordItem =
            ReportShowUtil.getShowItem("breatheRecord", listShowItems)
        if (null != breatheRecordItem) {
            viewHolder.binding.llInBreath.visibility = View.VISIBLE
            viewHolder.binding.llInBreath.resetStatus()
            val  imgResourceId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                breatheRecordItem.showItemIcon
            )
            viewHolder.binding.llInBreath.setItemSrc(imgResourceId)
            viewHolder.binding.llInBreath.setItemTitle(breatheRecordItem.showItemDesc!!)
            val keyValue = breatheRecordItem.showItemKey
            val showItemValue =
                ReportShowUtil.getShowItemValue(keyValue, contentMes)
            itemEndDesc(viewHolder.binding.llInBreath, showItemValue, "呼吸")
            viewHolder.binding.llInBreath.setLayoutClickLickLister {
                curremtItemPosition = position
                viewHolderUnread = holder
                initLifeBeanMes(position, reportJB, viewHolder)
                // The same flow again, with detail type 10.
                lifeStatisticsPresenter.getLifeDetail(
                    10,
                    viewHolder.binding.llInBreath.childLinearLayout,
                    startRecords,
                    endRecords, 101,
                    reportJB!!.reportDeviceType.toString(),
                    reportJB.iotDeviceId
                )
            }
        } else {
            viewHolder.binding.llInBreath.visibility = View.GONE
        }

        // 睡眠质量
        viewHolder.binding.llSleepDetail.visibility = View.GONE
        // The sleep detail panel was just set to GONE, so every bound row starts collapsed no
        // matter what the recycled holder showed before.
        val sleepQualityItem =
            ReportShowUtil.getShowItem("sleepQuality", listShowItems)
        if (null != sleepQualityItem) {
            viewHolder.binding.llSleepquality.visibility = View.VISIBLE

            // 图标
            val iconResId = ResDrawableImgUtil.getResourceIdByIdentifier(
                context,
                sleepQualityItem.showItemIcon
            )
            viewHolder.binding.imgSleepquality.setImageResource(iconResId)
            // This color is replaced straight away because drawTowDiffColorText sets colored spans
            // over the whole text.
            viewHolder.binding.tvSleepquality.setTextColor(Color.parseColor("#333333"))

            // 睡眠质量数据
            val sleepQualityValue =
                ReportShowUtil.getShowItemValue(
                    sleepQualityItem.showItemKey,
                    contentMes
                )

            //0表示报警，以红色显示
            if (reportJB.sleepQuality == 0) {
                // sleepQuality 0 draws the value part in red. Every other value draws both parts
                // in the same dark grey.
                drawTowDiffColorText(
                    viewHolder.binding.tvSleepquality, "#333333",
                    "#ff0000", "睡眠质量：", sleepQualityValue
                )
            } else {
                drawTowDiffColorText(
                    viewHolder.binding.tvSleepquality, "#333333",
                    "#333333", "睡眠质量：", sleepQualityValue
                )
            }

            //睡眠质量如果为2，无睡眠详情则无右下角箭头导航
            if (reportJB.sleepQuality == 2) {
                // sleepQuality 2 hides the expand arrow, and the click handler below also refuses
                // to expand for 2.
                viewHolder.binding.rightDownBaojing.visibility = View.GONE
            } else {
                viewHolder.binding.rightDownBaojing.visibility = View.VISIBLE
            }

            // Toggles the detail panel by checking its current visibility. The texts are rebuilt
            // each time it opens, from the reportJB captured when the row was bound.
            viewHolder.binding.llSleepquality.setOnClickListener {
                //睡眠质量如果为2，无睡眠详情则无右下角箭头导航
                if (reportJB.sleepQuality == 2) {
                    return@setOnClickListener
                }else{
                    if (viewHolder.binding.llSleepDetail.visibility == View.GONE) {
                        viewHolder.binding.llSleepDetail.visibility = View.VISIBLE
                        viewHolder.binding.rightDownBaojing.setImageResource(R.mipmap.img_enten_expand)
                        // The start and end time lines are shown only when sleepPeriodIsShow is 1.
                        // Their text is still set in both cases.
                        if (reportJB.sleepPeriodIsShow == 1) {
                            viewHolder.binding.tvSleepStarttime.visibility = View.VISIBLE
                            viewHolder.binding.tvSleepEndtime.visibility = View.VISIBLE
                        } else {
                            viewHolder.binding.tvSleepStarttime.visibility = View.GONE
                            viewHolder.binding.tvSleepEndtime.visibility = View.GONE
                        }
                        viewHolder.binding.tvSleepStarttime.text = "睡眠开始时间：" + DayUtil.
                        getTimeForWeek(reportJB.startTime, true)
                        val endTimeText: String
                        // sleepQuality 4 shows the end time formatted with false instead of true
                        // and wraps it in wording saying the person has not yet got up.
                        if (reportJB.sleepQuality == 4) {
                            val endTimeEx = DayUtil.getTimeForWeek(
                                reportJB.endTime,
                                false
                            )
                            endTimeText = "睡眠结束时间：截止${endTimeEx}长者尚未起床"
                        } else {
                            val endTimeEx = DayUtil.getTimeForWeek(
                                reportJB.endTime,
                                true
                            )
                            endTimeText = "睡眠结束时间：$endTimeEx"
                        }
                        viewHolder.binding.tvSleepEndtime.text = endTimeText
                        // The deep, shallow and awake durations are converted to display text by
                        // DayUtil.sToStirngSleep with the adapter's context.
                        viewHolder.binding.tvSleepDeeptime.text = "深度睡眠时长：" + DayUtil.sToStirngSleep(
                                mContext, reportJB.deepSleep
                            )
                        viewHolder.binding.tvSleepShallowtime.text = "浅度睡眠时长：" + DayUtil.sToStirngSleep(
                                mContext, reportJB.shallowSleep
                            )
                        viewHolder.binding.tvSleepAwaketime.text =
                            "清醒睡眠时长：" + DayUtil.sToStirngSleep(mContext,reportJB.soberSleep)
                    } else {
                        viewHolder.binding.llSleepDetail.visibility = View.GONE
                        viewHolder.binding.rightDownBaojing.setImageResource(R.mipmap.img_enter)
                    }
                }
            }
        } else {
            viewHolder.binding.llSleepquality.visibility = View.GONE
        }
        // 标记已读
        viewHolder.binding.llHaveRead.setOnClickListener {
            // Clears the interaction unread count for this row, which then hides this button when
            // the rows are bound again.
            processSubscript(
                viewHolder,
                position
            )
        }

        // 处理结果
        viewHolder.binding.llDealResult.setOnClickListener {
            // Clears the interaction badge first, then opens the dialog for adding a handling
            // note. The dialog's callback refreshes the parent adapter.
            processSubscript(viewHolder, position)
            addOneContactInteractive(bean.recordId, bean.careObjectId, position)
        }

        //初始化互动
        viewHolder.binding.interaction.setLayoutManager(LinearLayoutManager(mContext))
        // Starts empty so that a null disposeContent still gives the nested adapter a list and
        // shows no entries.
        var interactiveList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        val disposeContent = bean.disposeContent
        if (disposeContent != null) {
            // disposeContent is a JSON array of interaction entries, parsed into the same bean
            // type used by the track view request.
            interactiveList = GsonUtil()
                .fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean>>(
                disposeContent,
                object :
                    TypeToken<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean>>() {}.type
            )
        }
        // A new nested adapter is built on every bind. The parent adapter is passed in with an
        // unchecked cast to a generic RecyclerView adapter.
        val interactiveAdapter = HeartInteractionAdapter(
            mParentAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
            "1",
            interactiveList,
            mContext,
            bean.recordId,
            reportJB.careObjectId?:"",
            0
        )
        // Sends taps inside the nested list back to interactiveItemClick with this row's position
        // and holder.
        interactiveAdapter.setClickListen(position, holder, this)
        viewHolder.binding.interaction.setAdapter(interactiveAdapter)


        //未读数值角标
        viewHolder.binding.subscriptNumber.setNumber(bean.interactiveUnReadCount)

        // The mark-read button is shown only while interaction items are unread.
        if (bean.interactiveUnReadCount > 0) {
            viewHolder.binding.llHaveRead.visibility = View.VISIBLE
        } else {
            viewHolder.binding.llHaveRead.visibility = View.GONE
        }
    }

    /**
     * The first text gets color1 over [0, text1.length). A dp_5 space is appended, and color2
     * covers everything after text1, both the space and text2. For "睡眠质量：" the first span ends at
     * 5.
     */
    private fun drawTowDiffColorText(
        tvContent: TextView,
        color1: String,
        color2: String,
        text1: String,
        text2: String
    ) {
        val builder = SpannableStringBuilder(text1)
        // context is force-unwrapped here, so a null context throws.
        builder.appendSpace(context!!.resources.getDimension(R.dimen.dp_5))
        builder.append(text2)
        val span1 = ForegroundColorSpan(Color.parseColor(color1))
        builder.setSpan(span1, 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val span2 = ForegroundColorSpan(Color.parseColor(color2))
        builder.setSpan(span2, text1.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = builder
    }

    /**
     * @desc 角标的处理
     */
    private fun processSubscript(viewHolder: ViewHolderLife, position: Int) {
        // Stores the holder and position so that getPosition and the presenter callbacks can find
        // this row.
        mViewHolder = viewHolder
        mPosition = position
        val bean = listBean[position] as AlarmDetailDataBean
        if (bean.interactiveUnReadCount > 0) {
            // The local badge, the global unread total and the bean count are cleared only when
            // the network is connected. processInteractiveBadge is still called when offline, and
            // the bean keeps its unread count in that case.
            if (NetWorkUtil.isConnected(mContext)) {
                mViewHolder?.binding?.subscriptNumber?.setNumber(0)
                CalculatedUnread.updateUnreadByCareobjectId(
                    bean.careObjectId,
                    8, bean.interactiveUnReadCount
                    )
                bean.setInteractiveUnReadCount(0)
            }
            //标记已读，并消除红点
            interactiveSubPresenter.processInteractiveBadge(
                InteractiveContract.DATATYPE.LIFE_AND_SLEEP_INTERACTIVE.ordinal, bean.recordId
            )
        }
        // Always refreshes this adapter, even when nothing was unread, so the mark-read button and
        // badges are drawn again from the bean counts.
        notifyDataSetChanged()
    }

    //根据对应的数据格式状态展示文案
    private fun itemEndDesc(
        linearLayout: LayoutLifeStatisticsItem,
        normal: String,
        name: String
    ) {
        // Status text comes from TotalDataStatue first. The cases below only change color and
        // clickability, except "2", which also replaces the text.
        linearLayout.setContentText(TotalDataStatue.getStatueDesc(normal, 0))
        linearLayout.setItemClickAble(true)
        // "0" is drawn in red. "2" gets no-data text and is not clickable. "4" keeps its status
        // text but is not clickable. Any other value is black and clickable.
        when (normal) {
            "0" -> linearLayout.setContentTextColor(Color.RED)
            "2" -> {
                linearLayout.setContentText("未监测到" + name + "数据")
                linearLayout.setContentTextColor(Color.BLACK)
                linearLayout.setItemClickAble(false)
            }

            "4" -> {
                linearLayout.setContentTextColor(Color.BLACK)
                linearLayout.setItemClickAble(false)
            }

            else -> linearLayout.setContentTextColor(Color.BLACK)
        }
    }

    /**
     * @desc 增加互动
     */
    private fun addOneContactInteractive(trackId: String, oldMsgId: String, position: Int) {
        // The dialog gets the record id and care object id, with type "1". Its callback refreshes
        // the parent adapter, not this one.
        val contactInterativeDialog = ContactInteractiveDialog(
            mContext, trackId, oldMsgId, "1"
        ) { mParentAdapter.notifyDataSetChanged() }
        contactInterativeDialog.show()
    }

    /**
     * Sets the care object id and name that the presenters read through getCareObjectId and
     * getCareObjectName, then clears the row's interaction badge.
     */
    private fun initLifeBeanMes(
        position: Int,
        reportJB: JpushBedReport?,
        viewHolder: ViewHolderLife
    ) {
        mCareObjectId = reportJB?.careObjectId
        careObjectName = reportJB?.careObjectName
        processSubscript(viewHolder, position)
    }

    /**
     * @desc 指标点击处理
     * @return true是可以展开，false不展开
     */
    private fun clickViewChange(
        viewHolder: ViewHolderLife,
        position: Int,
        isShow: Boolean,
        lin: LinearLayout,
        img: ImageView
    ): Boolean {
        // Returns false without changing any view when isVip is false and isVipSupport is true in
        // preferences.
        if (!SputilForNyrc.getBoolean(
                "isVip", false
            ) && SputilForNyrc.getBoolean("isVipSupport", false)
        ) return false
        // An open section is closed and reports false. Only a closed section goes on to expand and
        // record the row.
        if (isShow) {
            lin.visibility = View.GONE
            img.setImageResource(R.mipmap.img_enter)
            return false
        }
        curremtItemPosition = position
        viewHolderUnread = viewHolder
        lin.visibility = View.VISIBLE
        img.setImageResource(R.mipmap.img_enten_expand)
        return true
    }

    /**
     * Resets only the header texts, the unread badge and the care object fields. Indicator views
     * are reset by their own blocks in onBindViewHolder.
     */
    private fun init(viewHolder: ViewHolderLife) {
        viewHolder.binding.tongjiname.text = ""
        viewHolder.binding.tongjishijian.text = ""
        viewHolder.binding.unreadnum.visibility = View.GONE
        mCareObjectId = ""
        careObjectName = ""
    }

    /**
     * Returns an empty string instead of null.
     */
    override fun getCareObjectName(): String = careObjectName?:""

    override fun showToast(msg: String) {
        ToastUtil.shortShow(msg)
    }

    /**
     * The message and cancel flags from the presenter are ignored, and a fixed loading text is
     * always shown.
     */
    override fun showLoading(
        context: Context,
        msg: String,
        canCancel: Boolean,
        canCanclecableOutside: Boolean
    ) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    /**
     * Callback for getLifeDetail. It finds the row through viewHolderUnread and
     * curremtItemPosition, which the detail click set just before the request.
     */
    override fun setDetailData(
        datalist: List<LifeStatisticsReqData.BodyBean>,
        type: Int,
        llContent: LinearLayout,
        reportDeviceType: Int
    ) {
        // The cast allows null, so the badge is hidden only if a holder was stored.
        val viewHolder = viewHolderUnread as ViewHolderLife?
        viewHolder?.binding?.unreadnum?.visibility = View.GONE
        // Removes this report's whole unread count from the global total for the stored care
        // object id before the bean count is set to zero.
        if ((listBean[curremtItemPosition] as AlarmDetailDataBean).unReadCount > 0) {
            CalculatedUnread.updateUnreadByCareobjectId(
                mCareObjectId,
                8, (listBean[curremtItemPosition]
                        as AlarmDetailDataBean
        ).unReadCount
            )
        }

        // Sets the bean's unread count to zero only when curremtItemPosition is within the list.
        if ((listBean != null) && (curremtItemPosition <= listBean.size - 1)) {
            (listBean[curremtItemPosition] as AlarmDetailDataBean).setUnReadCount (0)
        }
        // Rendering of the returned detail rows into llContent is handed to a new
        // LifeTotalPresenter.
        LifeTotalPresenter().setDetailData(datalist, type, mContext, llContent, 101)
    }

    override fun getCareObjectId(): String = mCareObjectId?:""

    /**
     * Reads the record id at openPosition, which clickOpen sets before it calls makeAsRead.
     */
    override fun getRecordId(): String = (listBean[openPosition] as AlarmDetailDataBean).recordId

    /**
     * 标记已读成功
     */
    override fun makeAsReadSuccess() {
        // The local store is updated only when local support is on and openPosition is within the
        // list.
        if (AlarmAndTotalPresenter.isSupportLocal) {
            if (listBean != null && listBean.size > openPosition) {
                val bean = listBean[openPosition] as AlarmDetailDataBean
                mModelLocal.markOldManReadOneRecord(bean.careObjectId, bean.recordTime)
            }
        }

        // Subtracts 1 from the global unread total, while the bean's count is then set to 0
        // whatever it was.
        if (listBean != null) {
            val bean = listBean[openPosition] as AlarmDetailDataBean
            CalculatedUnread.updateUnreadByCareobjectId(
                bean.careObjectId,
                8, 1
            )
            bean.setUnReadCount(0)
        }
    }

    /**
     * Called with the position the nested interaction adapter was given, so the cache update uses
     * that row's care object and record ids before the parent list refreshes.
     */
    override fun markSuccess(position: Int) {
        interactiveSubPresenter.updateCache(
            (listBean[position] as AlarmDetailDataBean).careObjectId,
            (listBean[position] as AlarmDetailDataBean).recordId
        )
        mParentAdapter.notifyDataSetChanged()
    }

    /**
     * The order matters: openPosition and mCareObjectId must be set before makeAsRead, because the
     * presenter's success path and getRecordId read them.
     */
    private fun clickOpen(
        position: Int,
        viewHolder: ViewHolderLife
    ) {
        processSubscript(viewHolder, position)
        openPosition = position
        mCareObjectId = (listBean[position] as AlarmDetailDataBean).careObjectId
        // Uses curremtItemPosition, which the header click set to the same position just before
        // calling this method.
        if ((listBean[curremtItemPosition] as AlarmDetailDataBean).unReadCount > 0) {
            viewHolder.binding.unreadnum.visibility = View.GONE
            makeAsReadPresenter.makeAsRead()
        }
    }

    /**
     * Inner class, so each holder keeps a reference to this adapter. Its binding gives direct
     * access to every view in the row.
     */
    inner class ViewHolderLife(val binding: ItemBedReportStatisticsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getContext(): Context? {
        return mContext
    }

    /**
     * The last position handled by processSubscript, not a RecyclerView adapter position.
     */
    override fun getPosition(): Int {
        return mPosition
    }

    /**
     * Forwards taps from the nested interaction list to the same badge clearing used by the
     * mark-read button.
     */
    override fun interactiveItemClick(
        position: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        processSubscript(viewHolder as ViewHolderLife, position)
    }
}
