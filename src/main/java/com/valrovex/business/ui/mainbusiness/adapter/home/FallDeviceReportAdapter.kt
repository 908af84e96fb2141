package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.bean.reqbean.ItemReportShowConfigBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DeviceNewEnum
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.LifeStatisticsReqData
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.base.view.LayoutAlarmStatisticsItem
import com.valrovex.business.databinding.ItemFallReportStatisticsBinding
import com.valrovex.business.module.jpush.jpushbean.JpushFallReport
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
 * 跌倒报警器智能分析报告
 */
class FallDeviceReportAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter(), LifeStatisticsContract.ViewgetLifeDetail,
    MakeAsReadContract.ViewMarkAsRead, InteractiveContract.View, InteractiveItemClick {
    private val lifeStatisticsPresenter = LifeStatisticsPresenter(this)
    private val makeAsReadPresenter = MakeAsReadPresenter(this)
    private val interactiveSubPresenter = InteractiveSubPresenter(this)
    private val mModelLocal = AlarmAndTotalLocalModel()
    private val mParentAdapter: HomeBaseAdapter = parentAdapter
    private var careObjectName: String? = null
    private var openPosition = -1
    private var mPosition = 0

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderLife(
            ItemFallReportStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderLife) return
        val bean = listBean[position]
        holder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        holder.binding.tongjishijian.text = ""
        val reportJB = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushFallReport::class.java)
        val contentMes = GsonUtil().fromJsonWithDefaultValue(bean.content, JsonObject::class.java)
        if (reportJB == null || contentMes == null) {
            holder.binding.shenghuotongji.visibility = View.GONE
            return
        }
        holder.binding.shenghuotongji.visibility = View.VISIBLE
        holder.binding.tongjiname.text = (reportJB.careObjectName ?: "") + "长者 " +
                DeviceNewEnum.getDisplayDeviceName(FALL_DEVICE_TYPE, reportJB.deviceIterationNumber) + "智能分析报告"
        if (reportJB.positionDesc.isNullOrEmpty()) {
            holder.binding.tvAddress.visibility = View.GONE
        } else {
            holder.binding.tvAddress.visibility = View.VISIBLE
            holder.binding.tvAddress.text = reportJB.positionDesc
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
                bean.recordType.toString(), reportJB.reportDeviceType, reportJB.deviceIterationNumber
            )
        )
        showAlarmCount(holder.binding.layFallAlarm, ReportShowUtil.getShowItem("fallAlarm", showItems), contentMes)
        showAlarmCount(holder.binding.layManualSosAlarm, ReportShowUtil.getShowItem("manualSOSAlarmForElderDevice", showItems), contentMes)
        showAlarmCount(holder.binding.layToiletStayAlarm, ReportShowUtil.getShowItem("toiletDetentionAlarm", showItems), contentMes)

        //如厕次数
        val bigToiletShow = ReportShowUtil.getShowItem("bigToiletRecord", showItems)
        if (bigToiletShow != null) {
            holder.binding.rucelin.visibility = View.VISIBLE
            holder.binding.rucelin.resetStatus()
            holder.binding.rucelin.setItemSrc(ResDrawableImgUtil.getResourceIdByIdentifier(context, bigToiletShow.showItemIcon))
            holder.binding.rucelin.setItemTitle(bigToiletShow.showItemDesc!!)
            holder.binding.rucelin.setContentText(
                ReportShowUtil.getShowItemValue(bigToiletShow.showItemKey, contentMes) + mContext.getString(R.string.ci)
            )
            holder.binding.rucelin.setItemClickAble(true)
            holder.binding.rucelin.setLayoutClickLickLister {
                curremtItemPosition = position
                viewHolderUnread = holder
                mCareObjectId = reportJB.careObjectId
                careObjectName = reportJB.careObjectName
                processSubscript(holder, position)
                lifeStatisticsPresenter.getLifeDetail(
                    5, holder.binding.rucelin.childLinearLayout,
                    reportJB.startTime.toString(), reportJB.endTime.toString(), FALL_DEVICE_TYPE,
                    reportJB.reportDeviceType, reportJB.iotDeviceId
                )
            }
        } else holder.binding.rucelin.visibility = View.GONE

        // 标记已读
        holder.binding.llHaveRead.setOnClickListener { processSubscript(holder, position) }
        // 处理结果
        holder.binding.llDealResult.setOnClickListener {
            processSubscript(holder, position)
            ContactInteractiveDialog(mContext, bean.recordId, bean.careObjectId, "1") {
                mParentAdapter.notifyDataSetChanged()
            }.show()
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
            mParentAdapter, "1", interactiveList, mContext, bean.recordId, reportJB.careObjectId ?: "", 0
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
        (viewHolderUnread as ViewHolderLife?)?.binding?.unreadnum?.visibility = View.GONE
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

    class ViewHolderLife(val binding: ItemFallReportStatisticsBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        //跌倒报警器的设备类型
        private const val FALL_DEVICE_TYPE = 5
    }
}
