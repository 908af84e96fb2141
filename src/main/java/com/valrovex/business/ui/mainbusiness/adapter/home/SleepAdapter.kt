package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.enumpac.TYPE_SLEEP
import com.valrovex.business.base.bean.enumpac.TotalDataStatue
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.ReportShowUtil
import com.valrovex.business.base.tool.utils.ResDrawableImgUtil
import com.valrovex.business.base.tool.utils.appendSpace
import com.valrovex.business.databinding.ItemSleepCardBinding
import com.valrovex.business.module.jpush.jpushbean.JpushBedReport
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.contract.MakeAsReadContract
import com.valrovex.business.mvp.model.AlarmAndTotalLocalModel
import com.valrovex.business.mvp.presenter.AlarmAndTotalPresenter
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.mvp.presenter.MakeAsReadPresenter
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardMessUtil
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * 睡眠报告
 */
class SleepAdapter(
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
        return ViewHolderSleep(ItemSleepCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolderSleep) return
        val bean = listBean[position]
        val binding = holder.binding
        binding.tvTime.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        val report = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushBedReport::class.java)
        val contentMes = GsonUtil().fromJsonWithDefaultValue(bean.content, JsonObject::class.java)
        if (report == null || contentMes == null) return
        binding.oldName.text = "${report.careObjectName ?: ""}长者 睡眠报告"

        //未读角标
        if (bean.unReadCount > 0) {
            binding.unreadnum.visibility = View.VISIBLE
            binding.unreadnum.text = bean.unReadCount.toString()
        } else {
            binding.unreadnum.visibility = View.GONE
        }
        binding.llSleepTitle.setOnClickListener {
            curremtItemPosition = position
            viewHolderUnread = holder
            clickOpen(position, holder)
        }

        val showItems = ReportShowUtil.getShowItemList(
            ReportShowUtil.getShowReportTitle(
                bean.recordType.toString(), report.reportDeviceType.toString(), report.deviceIterationNumber
            )
        )

        //睡眠质量
        binding.llSleepDetail.visibility = View.GONE
        val sleepQualityItem = ReportShowUtil.getShowItem("sleepQuality", showItems)
        if (sleepQualityItem != null) {
            binding.llSleepquality.visibility = View.VISIBLE
            binding.imgSleepquality.setImageResource(
                ResDrawableImgUtil.getResourceIdByIdentifier(mContext, sleepQualityItem.showItemIcon)
            )
            val sleepQualityValue = ReportShowUtil.getShowItemValue(sleepQualityItem.showItemKey, contentMes)
            //0表示报警，以红色显示
            drawTowDiffColorText(
                binding.tvSleepquality, "#333333",
                if (report.sleepQuality == 0) "#ff0000" else "#333333", "睡眠质量：", sleepQualityValue
            )
            //无睡眠数据时，提示原因
            if (report.sleepQuality >= 5) {
                binding.wrongSleepTipMes.visibility = View.VISIBLE
                binding.wrongSleepTipMes.text = TotalDataStatue.getStatueDesc(report.sleepQuality.toString(), TYPE_SLEEP)
            } else {
                binding.wrongSleepTipMes.visibility = View.GONE
            }
            //睡眠质量如果为2，无睡眠详情则无右下角箭头导航
            binding.rightDownBaojing.visibility = if (report.sleepQuality == 2) View.GONE else View.VISIBLE
            binding.rightDownBaojing.setImageResource(R.mipmap.img_enter)
            binding.llSleepquality.setOnClickListener {
                if (report.sleepQuality == 2) return@setOnClickListener
                if (binding.llSleepDetail.visibility == View.GONE) {
                    binding.llSleepDetail.visibility = View.VISIBLE
                    binding.rightDownBaojing.setImageResource(R.mipmap.img_enten_expand)
                    showSleepDetail(binding, report)
                } else {
                    binding.llSleepDetail.visibility = View.GONE
                    binding.rightDownBaojing.setImageResource(R.mipmap.img_enter)
                }
            }
        } else {
            binding.llSleepquality.visibility = View.GONE
            binding.wrongSleepTipMes.visibility = View.GONE
        }

        //起夜如厕
        val toiletItem = ReportShowUtil.getShowItem("bigToiletRecord", showItems)
        if (toiletItem != null) {
            binding.llUrinateRecord.visibility = View.VISIBLE
            binding.imgNightToilet.setImageResource(
                ResDrawableImgUtil.getResourceIdByIdentifier(mContext, toiletItem.showItemIcon)
            )
            binding.nightToiletTip.text = toiletItem.showItemDesc
            binding.tvTotileNumber.text =
                ReportShowUtil.getShowItemValue(toiletItem.showItemKey, contentMes) + mContext.getString(R.string.ci)
        } else {
            binding.llUrinateRecord.visibility = View.GONE
        }

        // 标记已读
        binding.llHaveRead.setOnClickListener { processSubscript(holder, position) }
        GuardMessUtil.showHandImage(binding.interactionTips)
        binding.tipInteractiveTitle.setOnClickListener {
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
            mParentAdapter, "1", interactiveList, mContext, bean.recordId, report.careObjectId ?: "", 0
        )
        interactiveAdapter.setClickListen(position, holder, this)
        binding.interaction.adapter = interactiveAdapter
        binding.subscriptNumber.setNumber(bean.interactiveUnReadCount)
        binding.llHaveRead.visibility = if (bean.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
    }

    private fun showSleepDetail(binding: ItemSleepCardBinding, report: JpushBedReport) {
        val showPeriod = if (report.sleepPeriodIsShow == 1) View.VISIBLE else View.GONE
        binding.tvSleepStarttime.visibility = showPeriod
        binding.tvSleepEndtime.visibility = showPeriod
        binding.tvSleepStarttime.text = "睡眠开始时间：" + DayUtil.getTimeForWeek(report.startTime, true)
        binding.tvSleepEndtime.text = if (report.sleepQuality == 4) {
            "睡眠结束时间：截止${DayUtil.getTimeForWeek(report.endTime, false)}长者尚未起床"
        } else {
            "睡眠结束时间：" + DayUtil.getTimeForWeek(report.endTime, true)
        }
        binding.tvSleepDeeptime.text = "深度睡眠时长：" + DayUtil.sToStirngSleep(mContext, report.deepSleep)
        binding.tvSleepShallowtime.text = "浅度睡眠时长：" + DayUtil.sToStirngSleep(mContext, report.shallowSleep)
        binding.tvSleepAwaketime.text = "清醒睡眠时长：" + DayUtil.sToStirngSleep(mContext, report.soberSleep)
    }

    private fun drawTowDiffColorText(tvContent: TextView, color1: String, color2: String, text1: String, text2: String) {
        val builder = SpannableStringBuilder(text1)
        builder.appendSpace(mContext.resources.getDimension(R.dimen.dp_5))
        builder.append(text2)
        builder.setSpan(ForegroundColorSpan(Color.parseColor(color1)), 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor(color2)), text1.length, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = builder
    }

    /**
     * 角标的处理
     */
    private fun processSubscript(viewHolder: ViewHolderSleep, position: Int) {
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

    private fun clickOpen(position: Int, viewHolder: ViewHolderSleep) {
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
        processSubscript(viewHolder as ViewHolderSleep, position)
    }

    class ViewHolderSleep(val binding: ItemSleepCardBinding) : RecyclerView.ViewHolder(binding.root)
}
