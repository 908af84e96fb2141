package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.enumpac.LifeStatisticsInfoEnum
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.view.LayoutLifeStatisticsItem
import com.valrovex.business.databinding.ItemLifestatisticsInsideBinding
import com.valrovex.business.module.jpush.jpushbean.JpushLifeStatisticsBean
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.contract.MakeAsReadContract
import com.valrovex.business.mvp.model.AlarmAndTotalLocalModel
import com.valrovex.business.mvp.presenter.AlarmAndTotalPresenter
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.mvp.presenter.MakeAsReadPresenter
import com.valrovex.business.ui.mainbusiness.activity.message.LifeStatisticsInfoActivity
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * 长者助手报告（三餐、外出、告警、健康、用药情况）
 */
class LifeStatisticsAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter(), MakeAsReadContract.ViewMarkAsRead, InteractiveContract.View, InteractiveItemClick {
    private val makeAsReadPresenter = MakeAsReadPresenter(this)
    private val interactiveSubPresenter = InteractiveSubPresenter(this)
    private val mModelLocal = AlarmAndTotalLocalModel()
    private val mParentAdapter: HomeBaseAdapter = parentAdapter
    private var openPosition = -1
    private var mPosition = 0

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderLife(ItemLifestatisticsInsideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderLife) return
        val bean = listBean[position]
        val binding = holder.binding
        binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        binding.tongjishijian.text = ""
        val statisticsBean = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushLifeStatisticsBean::class.java)
        binding.tongjiname.text = "${statisticsBean?.careObjectName ?: ""}长者 健康报告"

        //未读角标
        if (bean.unReadCount > 0) {
            binding.unreadnum.visibility = View.VISIBLE
            binding.unreadnum.text = bean.unReadCount.toString()
        } else {
            binding.unreadnum.visibility = View.GONE
        }
        binding.llItemHead.setOnClickListener {
            curremtItemPosition = position
            viewHolderUnread = holder
            clickOpen(position, holder)
        }

        val info = statisticsBean?.info
        val detail = statisticsBean?.detail
        showInfoItem(binding.layMealsInfo, LifeStatisticsInfoEnum.MEAL_INFO, info?.mealsInfo != null, detail?.mealsInfo?.analysis, statisticsBean, holder, position)
        showInfoItem(binding.layPlaceInfo, LifeStatisticsInfoEnum.PLACE_INFO, info?.placeInfo != null, detail?.placeInfo?.analysis, statisticsBean, holder, position)
        showInfoItem(binding.layAlarmInfo, LifeStatisticsInfoEnum.ALARM_INFO, info?.alarmInfo != null, detail?.alarmInfo?.analysis, statisticsBean, holder, position)
        showInfoItem(binding.layHealthInfo, LifeStatisticsInfoEnum.HEALTH_INFO, info?.healthInfo != null, detail?.healthInfo?.analysis, statisticsBean, holder, position)
        showInfoItem(binding.layDrugInfo, LifeStatisticsInfoEnum.DRUG_INFO, info?.drugInfo != null, detail?.drugInfo?.analysis, statisticsBean, holder, position)

        // 标记已读
        binding.llHaveRead.setOnClickListener { processSubscript(holder, position) }
        // 处理结果
        binding.llDealResult.setOnClickListener {
            processSubscript(holder, position)
            ContactInteractiveDialog(mContext, bean.recordId, bean.careObjectId, "1") {
                mParentAdapter.notifyDataSetChanged()
            }.show()
        }
        //互动
        binding.interaction.layoutManager = LinearLayoutManager(mContext)
        var interactiveList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        if (bean.disposeContent != null) {
            interactiveList = GsonUtil().fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>(
                bean.disposeContent, InteractiveListTypeToken().type
            )?.filterNotNull() ?: ArrayList()
        }
        val interactiveAdapter = HeartInteractionAdapter(
            mParentAdapter, "1", interactiveList, mContext, bean.recordId, bean.careObjectId, 0
        )
        interactiveAdapter.setClickListen(position, holder, this)
        binding.interaction.adapter = interactiveAdapter
        binding.subscriptNumber.setNumber(bean.interactiveUnReadCount)
        binding.llHaveRead.visibility = if (bean.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * 一项情况：有数据才显示，显示分析结论，点击查看详情
     */
    private fun showInfoItem(
        item: LayoutLifeStatisticsItem, infoEnum: LifeStatisticsInfoEnum, haveInfo: Boolean, analysis: String?,
        statisticsBean: JpushLifeStatisticsBean?, holder: ViewHolderLife, position: Int
    ) {
        if (!haveInfo) {
            item.visibility = View.GONE
            return
        }
        item.visibility = View.VISIBLE
        item.resetStatus()
        item.setItemSrc(infoEnum.infoImage)
        item.setItemTitle("${infoEnum.infoTitle}信息")
        item.setContentText(analysis ?: "")
        item.setItemClickAble(true)
        item.setLayoutClickLickLister {
            processSubscript(holder, position)
            LifeStatisticsInfoActivity.actionStart(mContext, infoEnum, statisticsBean)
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

    override fun showToast(msg: String) {
        ToastUtil.shortShow(msg)
    }

    override fun showLoading(context: Context, msg: String, canCancel: Boolean, canCanclecableOutside: Boolean) {
        DialogLoadingUtils.showLoading(context, "请稍后")
    }

    override fun hideLoading() {
        DialogLoadingUtils.cancel()
    }

    override fun getContext(): Context? = mContext

    override fun getPosition(): Int = mPosition

    override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
        processSubscript(viewHolder as ViewHolderLife, position)
    }

    class ViewHolderLife(val binding: ItemLifestatisticsInsideBinding) : RecyclerView.ViewHolder(binding.root)
}
