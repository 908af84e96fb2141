package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.TotalDataStatue
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem
import com.valrovex.business.base.view.LayoutLifeStatisticsItem
import com.valrovex.business.databinding.ItemLifestatisticsBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeNewBean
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
 * 生活简讯（当天活动统计报告）
 */
class LifeTotalAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter(), LifeStatisticsContract.ViewgetLifeDetail,
    MakeAsReadContract.ViewMarkAsRead, InteractiveContract.View, InteractiveItemClick {
    val lifeStatisticsPresenter: LifeStatisticsPresenter = LifeStatisticsPresenter(this)
    private val makeAsReadPresenter = MakeAsReadPresenter(this)
    private val interactiveSubPresenter = InteractiveSubPresenter(this)
    private val mModelLocal = AlarmAndTotalLocalModel()
    private val mParentAdapter: HomeBaseAdapter = parentAdapter

    //当前操作的生活简讯
    var jpushLifeNewBean: JpushLifeNewBean? = null
    private var careObjectName: String? = null
    private var openPosition = -1
    private var mPosition = 0

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLifestatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.deviceBean = DeviceNameConstant
        return ViewHolderLife(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderLife) return
        val bean = listBean[position]
        holder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        holder.binding.tongjishijian.text = ""
        val lifeList = GsonUtil().fromJsonWithDefaultValue<List<JpushLifeNewBean?>?>(
            bean.content, JpushLifeNewBeanTypeToken().type
        )
        val jsonList = GsonUtil().fromJsonWithDefaultValue<List<JsonObject?>?>(
            bean.content, JsonObjectListTypeToken().type
        )
        val lifeBean = lifeList?.firstOrNull()
        if (lifeBean == null || jsonList.isNullOrEmpty() || jsonList[0] == null) {
            holder.binding.tongjiname.text = ""
            holder.binding.shenghuotongji.visibility = View.GONE
            return
        }
        holder.binding.shenghuotongji.visibility = View.VISIBLE
        jpushLifeNewBean = lifeBean
        holder.startTime = lifeBean.startTime.toString()
        holder.endTime = lifeBean.endTime.toString()
        holder.binding.tongjiname.text = String.format("%s长者 当天活动统计报告", lifeBean.careObjectName ?: "")
        if (lifeBean.address.isNullOrEmpty()) {
            holder.binding.tvAddress.visibility = View.GONE
        } else {
            holder.binding.tvAddress.visibility = View.VISIBLE
            holder.binding.tvAddress.text = lifeBean.address
        }

        //未读角标
        if (bean.unReadCount > 0) {
            holder.binding.unreadnum.visibility = View.VISIBLE
            holder.binding.unreadnum.text = bean.unReadCount.toString()
        } else {
            holder.binding.unreadnum.visibility = View.GONE
        }
        holder.binding.llItemHead.setOnClickListener {
            curremtItemPosition = position
            viewHolderUnread = holder
            clickOpen(position, holder)
        }

        val showItems = ReportShowUtil.getShowItemList(
            ReportShowUtil.getShowReportTitle(
                bean.recordType.toString(), lifeBean.reportDeviceType, lifeBean.deviceIterationNumber
            )
        )
        val contentMes = jsonList[0]!!

        //告警次数
        showAlarmCount(holder.binding.layHeartAlarm, ReportShowUtil.getShowItem("heartRateAbnormalAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layNotMoveLongTime, ReportShowUtil.getShowItem("longTimeFixedlyAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layNotMoveOnBed, ReportShowUtil.getShowItem("inBedFixedlyAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layNotMoveInToilet, ReportShowUtil.getShowItem("toiletFixedlyAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layToiletStayAlarm, ReportShowUtil.getShowItem("toiletDetentionAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layFallAlarm, ReportShowUtil.getShowItem("fallAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layNotAlive, ReportShowUtil.getShowItem("notVitalMovementAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.laySosFallAlarm, ReportShowUtil.getShowItem("manualSOSAlarmForElderDevice", showItems), contentMes)
        showAlarmCount(holder.binding.laySosBtn, ReportShowUtil.getShowItem("manualSOSAlarmButton", showItems), contentMes)
        showAlarmCount(holder.binding.layBedLifeDetector, ReportShowUtil.getShowItem("manualSOSAlarmLifeDetector", showItems), contentMes)
        showAlarmCount(holder.binding.layBedLifeProDetector, ReportShowUtil.getShowItem("manualSOSAlarmActivityDetectionInterphone", showItems), contentMes)
        holder.binding.laySosWatcher.visibility = View.GONE
        holder.binding.laySosPointer.visibility = View.GONE
        holder.binding.laySosBand.visibility = View.GONE

        //外出
        val leaveHomeShow = ReportShowUtil.getShowItem("outRoomRecord", showItems)
        if (leaveHomeShow != null) {
            holder.binding.leaveHomeLineLayout.visibility = View.VISIBLE
            countItem(holder.binding.leaveHomeLineLayout, leaveHomeShow.showItemIcon, leaveHomeShow.showItemDesc!!)
            when (lifeBean.haveDoorBeacon) {
                1 -> countValue(holder.binding.leaveHomeLineLayout, ReportShowUtil.getShowItemValue(leaveHomeShow.showItemKey, contentMes))
                0 -> countTip(holder.binding.leaveHomeLineLayout, "需安装 客厅定位信标")
            }
            holder.binding.leaveHomeLineLayout.setLayoutClickLickLister {
                clickDetail(position, holder, 4, holder.binding.leaveHomeLineLayout)
            }
        } else holder.binding.leaveHomeLineLayout.visibility = View.GONE

        //心率、血压、血氧、体温
        val heartShow = ReportShowUtil.getShowItem("heartbeatRecord", showItems)
        if (heartShow != null) {
            holder.binding.xinlvjiancelin.visibility = View.VISIBLE
            HeartRateDetailUpdate(holder, heartShow, this, jsonList, 0, position).invoke()
        } else holder.binding.xinlvjiancelin.visibility = View.GONE
        val bloodPressureShow = ReportShowUtil.getShowItem("bloodPressureRecord", showItems)
        if (bloodPressureShow != null) {
            holder.binding.xueyajiancelin.visibility = View.VISIBLE
            BloodPressureDetailUpdate(holder, bloodPressureShow, this, jsonList, 0, position).invoke()
        } else holder.binding.xueyajiancelin.visibility = View.GONE
        val bloodOxygenShow = ReportShowUtil.getShowItem("bloodOxygenRecord", showItems)
        if (bloodOxygenShow != null) {
            holder.binding.itemBloodOxygen.visibility = View.VISIBLE
            BloodOxygenDetailUpdate(holder, bloodOxygenShow, this, jsonList, 0, position).invoke()
        } else holder.binding.itemBloodOxygen.visibility = View.GONE
        val temperatureShow = ReportShowUtil.getShowItem("bodyTemperatureRecord", showItems)
        if (temperatureShow != null) {
            holder.binding.llTemperature.visibility = View.VISIBLE
            TemperatureDetailBinder(holder, temperatureShow, this, jsonList.filterNotNull(), 0, position).invoke()
        } else holder.binding.llTemperature.visibility = View.GONE

        //如厕
        val bigToiletShow = ReportShowUtil.getShowItem("bigToiletRecord", showItems)
        if (bigToiletShow != null) {
            holder.binding.rucelin.visibility = View.VISIBLE
            countItem(holder.binding.rucelin, bigToiletShow.showItemIcon, bigToiletShow.showItemDesc!!)
            when (lifeBean.haveToiletButton) {
                0 -> countTip(holder.binding.rucelin, "需安装 洗手间求救按钮")
                1 -> countValue(holder.binding.rucelin, ReportShowUtil.getShowItemValue(bigToiletShow.showItemKey, contentMes))
                2 -> countTip(holder.binding.rucelin, "请及时更换 洗手间求救按钮电池")
            }
            holder.binding.rucelin.setLayoutClickLickLister {
                clickDetail(position, holder, 5, holder.binding.rucelin)
            }
        } else holder.binding.rucelin.visibility = View.GONE

        //离床
        val bedShow = ReportShowUtil.getShowItem("abedRecord", showItems)
        if (bedShow != null) {
            holder.binding.llInBed.visibility = View.VISIBLE
            countItem(holder.binding.llInBed, bedShow.showItemIcon, bedShow.showItemDesc!!)
            when (lifeBean.haveBedButton) {
                0 -> countTip(holder.binding.llInBed, "需安装 床头求救按钮")
                1 -> countValue(holder.binding.llInBed, ReportShowUtil.getShowItemValue(bedShow.showItemKey, contentMes))
                2 -> countTip(holder.binding.llInBed, "请及时更换 床头求救按钮电池")
            }
            holder.binding.llInBed.setLayoutClickLickLister {
                clickDetail(position, holder, 6, holder.binding.llInBed)
            }
        } else holder.binding.llInBed.visibility = View.GONE

        //手表摘下
        holder.binding.llBraceletLeave.visibility = View.GONE
        val watchLeaveShow = ReportShowUtil.getShowItem("outHandRecord", showItems)
        if (watchLeaveShow != null) {
            holder.binding.llWatchLeave.visibility = View.VISIBLE
            countItem(holder.binding.llWatchLeave, watchLeaveShow.showItemIcon, watchLeaveShow.showItemDesc!!)
            countValue(holder.binding.llWatchLeave, ReportShowUtil.getShowItemValue(watchLeaveShow.showItemKey, contentMes))
            holder.binding.llWatchLeave.setLayoutClickLickLister {
                clickDetail(position, holder, 7, holder.binding.llWatchLeave)
            }
        } else holder.binding.llWatchLeave.visibility = View.GONE

        //步数
        val stepsShow = ReportShowUtil.getShowItem("steps", showItems)
        if (stepsShow != null) {
            holder.binding.huodongjibulin.visibility = View.VISIBLE
            holder.binding.huodongjibulin.setItemSrc(
                ResDrawableImgUtil.getResourceIdByIdentifier(context, stepsShow.showItemIcon)
            )
            holder.binding.huodongjibulin.setItemTitle(stepsShow.showItemDesc!!)
            holder.binding.huodongjibulin.setContentText(
                ReportShowUtil.getShowItemValue(stepsShow.showItemKey, contentMes) + mContext.getString(R.string.bu)
            )
            holder.binding.huodongjibulin.setItemClickAble(false)
        } else holder.binding.huodongjibulin.visibility = View.GONE

        // 标记已读
        holder.binding.llHaveRead.setOnClickListener {
            processSubscript(holder, position)
        }
        // 处理结果
        holder.binding.llDealResult.setOnClickListener {
            processSubscript(holder, position)
            addOneContactInteractive(bean.recordId, bean.careObjectId)
        }
        //互动
        holder.binding.interaction.layoutManager = LinearLayoutManager(mContext)
        var interactiveList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        if (bean.disposeContent != null) {
            interactiveList = GsonUtil().fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>(
                bean.disposeContent, InteractiveListTypeToken().type
            )?.filterNotNull() ?: ArrayList()
        }
        val interactiveAdapter = HeartInteractionAdapter(
            mParentAdapter, "1", interactiveList, mContext,
            bean.recordId, lifeBean.careObjectId ?: "", 0
        )
        interactiveAdapter.setClickListen(position, holder, this)
        holder.binding.interaction.adapter = interactiveAdapter
        holder.binding.subscriptNumber.setNumber(bean.interactiveUnReadCount)
        holder.binding.llHaveRead.visibility = if (bean.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
    }

    private fun showAlarmCount(item: LayoutAlarmStatisticsItem, show: ItemReportShowConfigBean?, contentMes: JsonObject) {
        if (show == null) {
            item.visibility = View.GONE
            return
        }
        item.visibility = View.VISIBLE
        item.setItemSrc(ResDrawableImgUtil.getResourceIdByIdentifier(context, show.showItemIcon))
        item.setItemTitle(show.showItemDesc!!)
        item.setContentText("${ReportShowUtil.getShowItemValue(show.showItemKey, contentMes)}次")
    }

    private fun countItem(item: LayoutLifeStatisticsItem, icon: String?, title: String) {
        item.resetStatus()
        item.setItemSrc(ResDrawableImgUtil.getResourceIdByIdentifier(context, icon))
        item.setItemTitle(title)
    }

    private fun countValue(item: LayoutLifeStatisticsItem, value: String) {
        item.setContentText(value + mContext.getString(R.string.ci))
        item.setItemClickAble(true)
    }

    private fun countTip(item: LayoutLifeStatisticsItem, tip: String) {
        item.setContentText(tip)
        item.setItemClickAble(false)
    }

    private fun clickDetail(position: Int, holder: ViewHolderLife, type: Int, item: LayoutLifeStatisticsItem) {
        curremtItemPosition = position
        viewHolderUnread = holder
        initLifeBeanMes(position, jpushLifeNewBean, holder)
        lifeStatisticsPresenter.getLifeDetail(
            type, item.childLinearLayout, holder.startTime, holder.endTime,
            jpushLifeNewBean!!.deviceType, jpushLifeNewBean!!.reportDeviceType, jpushLifeNewBean!!.iotDeviceId
        )
    }

    /**
     * 根据对应的数据格式状态展示文案
     */
    fun itemEndDesc(view: LayoutLifeStatisticsItem, type: String, item: JpushLifeNewBean, typeName: String) {
        view.setContentText(TotalDataStatue.getStatueDesc(type, 0))
        view.setItemClickAble(true)
        when (type) {
            "0" -> view.setContentTextColor(Color.RED)
            "1" -> view.setContentTextColor(Color.parseColor("#333333"))
            "2" -> {
                view.setContentText("未监测到${typeName}数据")
                view.setContentTextColor(Color.BLACK)
                view.setItemClickAble(false)
            }
            "3" -> {
                view.setContentTextColor(Color.BLACK)
                view.setItemClickAble(false)
                view.setContentText(
                    String.format("该%s不支持", DeviceNewEnum.getDisplayDeviceName(item.deviceType, item.deviceIterationNumber))
                )
            }
            "4" -> {
                view.setContentTextColor(Color.BLACK)
                view.setItemClickAble(false)
            }
            else -> view.setContentTextColor(Color.BLACK)
        }
    }

    /**
     * 初始化点击项对应的生活简讯、长者信息，并消除角标
     */
    fun initLifeBeanMes(position: Int, lifeBean: JpushLifeNewBean?, viewHolder: ViewHolderLife?) {
        val bean = GsonUtil().fromJsonWithDefaultValue<List<JpushLifeNewBean?>?>(
            listBean[position].content, JpushLifeNewBeanTypeToken().type
        )?.firstOrNull() ?: lifeBean
        jpushLifeNewBean = bean
        mCareObjectId = bean?.careObjectId
        careObjectName = bean?.careObjectName
        if (viewHolder != null) {
            viewHolder.startTime = (bean?.startTime ?: 0L).toString()
            viewHolder.endTime = (bean?.endTime ?: 0L).toString()
            processSubscript(viewHolder, position)
        }
    }

    /**
     * 角标的处理
     */
    private fun processSubscript(viewHolder: ViewHolderLife, position: Int) {
        mPosition = position
        val bean = listBean[position]
        if (bean.interactiveUnReadCount > 0) {
            if (NetWorkUtil.isConnected(mContext)) {
                viewHolder.binding.subscriptNumber.setNumber(0)
                CalculatedUnread.updateUnreadByCareobjectId(bean.careObjectId, 8, bean.interactiveUnReadCount)
                bean.interactiveUnReadCount = 0
            }
            interactiveSubPresenter.processInteractiveBadge(
                InteractiveContract.DATATYPE.LIFE_AND_SLEEP_INTERACTIVE.ordinal, bean.recordId
            )
        }
        mParentAdapter.notifyDataSetChanged()
    }

    private fun clickOpen(position: Int, viewHolder: ViewHolderLife) {
        processSubscript(viewHolder, position)
        openPosition = position
        mCareObjectId = listBean[position].careObjectId
        if (listBean[position].unReadCount > 0) {
            viewHolder.binding.unreadnum.visibility = View.GONE
            makeAsReadPresenter.makeAsRead()
        }
    }

    /**
     * 增加互动
     */
    private fun addOneContactInteractive(trackId: String, oldMsgId: String) {
        ContactInteractiveDialog(mContext, trackId, oldMsgId, "1") { mParentAdapter.notifyDataSetChanged() }.show()
    }

    override fun getCareObjectName(): String = careObjectName ?: ""

    override fun getCareObjectId(): String = mCareObjectId ?: ""

    override fun showToast(msg: String) {
        ToastUtil.shortShow(msg)
    }

    override fun showLoading(context: Context, msg: String, canCancel: Boolean, canCanclecableOutside: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun setDetailData(
        datalist: List<LifeStatisticsReqData.BodyBean>, type: Int, llContent: LinearLayout, reportDeviceType: Int
    ) {
        val viewHolder = viewHolderUnread as ViewHolderLife?
        viewHolder?.binding?.unreadnum?.visibility = View.GONE
        if (curremtItemPosition < listBean.size) {
            val bean = listBean[curremtItemPosition]
            if (bean.unReadCount > 0) {
                CalculatedUnread.updateUnreadByCareobjectId(mCareObjectId, 8, bean.unReadCount)
                bean.unReadCount = 0
            }
        }
        LifeTotalPresenter().setDetailData(datalist, type, mContext, llContent, reportDeviceType)
    }

    override fun getRecordId(): String = listBean[openPosition].recordId

    /**
     * 标记已读成功
     */
    override fun makeAsReadSuccess() {
        if (openPosition < 0 || openPosition >= listBean.size) return
        val bean = listBean[openPosition]
        if (AlarmAndTotalPresenter.isSupportLocal) {
            mModelLocal.markOldManReadOneRecord(bean.careObjectId, bean.recordTime)
        }
        CalculatedUnread.updateUnreadByCareobjectId(bean.careObjectId, 8, 1)
        bean.unReadCount = 0
    }

    override fun markSuccess(position: Int) {
        interactiveSubPresenter.updateCache(listBean[position].careObjectId, listBean[position].recordId)
        mParentAdapter.notifyDataSetChanged()
    }

    override fun getContext(): Context? = mContext

    override fun getPosition(): Int = mPosition

    override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
        processSubscript(viewHolder as ViewHolderLife, position)
    }

    class ViewHolderLife(val binding: ItemLifestatisticsBinding) : RecyclerView.ViewHolder(binding.root) {
        //当前简讯的统计起止时间
        var startTime: String = "0"
        var endTime: String = "0"
    }
}
