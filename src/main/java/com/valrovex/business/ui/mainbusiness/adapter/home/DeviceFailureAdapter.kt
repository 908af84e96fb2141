package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.reqbean.JpushAlarmBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.toNameShort
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.databinding.ItemDeivceFailureBinding
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * 设备故障告警
 */
class DeviceFailureAdapter(
    listBean: List<AlarmDetailDataBean>,
    mContext: Context,
    isSelf: Boolean,
    parentAdapter: HomeBaseAdapter
) : HomeBaseAdapter(), InteractiveContract.View, InteractiveItemClick {
    private val mParentAdapter: HomeBaseAdapter = parentAdapter
    private val interactiveSubPresenter = InteractiveSubPresenter(this)
    private var mPosition = 0

    init {
        this.listBean = listBean
        this.mContext = mContext
        this.isSelf = isSelf
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderDeviceFailure(ItemDeivceFailureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolderDeviceFailure
        val binding = viewHolder.binding
        val bean = listBean[position]
        val alarmBean = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushAlarmBean::class.java)
        binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        binding.name.text = if (isSelf) "本人" else "${alarmBean?.careObjectName?.toNameShort() ?: ""}长者 "
        binding.alarmtype.text = alarmBean?.alarmDesc
        binding.alarmDevice.text = String.format("设备:  %s", alarmBean?.deviceTypeDesc ?: "")
        if (alarmBean?.positionDesc.isNullOrEmpty()) {
            binding.llAddress.visibility = View.GONE
        } else {
            binding.llAddress.visibility = View.VISIBLE
            binding.alarmDesc.text = alarmBean?.positionDesc
        }

        //未读角标
        if (bean.unReadCount > 0) {
            binding.unreadnum.visibility = View.VISIBLE
            binding.unreadnum.text = bean.unReadCount.toString()
        } else {
            binding.unreadnum.visibility = View.GONE
        }

        //处理结果（互动）
        var interactiveList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        if (!bean.disposeContent.isNullOrEmpty()) {
            interactiveList = GsonUtil().fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>(
                bean.disposeContent, InteractiveListTypeToken().type
            )?.filterNotNull() ?: ArrayList()
        }
        binding.llProcessDesc.visibility = if (interactiveList.isEmpty()) View.GONE else View.VISIBLE
        binding.sosResultTip.visibility = if (interactiveList.isEmpty()) View.GONE else View.VISIBLE
        binding.listview.layoutManager = LinearLayoutManager(mContext)
        val interactiveAdapter = HeartInteractionAdapter(
            mParentAdapter, "1", interactiveList, mContext, bean.recordId, bean.careObjectId, 0
        )
        interactiveAdapter.setClickListen(position, holder, this)
        binding.listview.adapter = interactiveAdapter

        binding.llDealResult.setOnClickListener {
            processSubscript(viewHolder, position)
            ContactInteractiveDialog(mContext, bean.recordId, bean.careObjectId, "1") {
                mParentAdapter.notifyDataSetChanged()
            }.show()
        }
        binding.llHaveRead.setOnClickListener { processSubscript(viewHolder, position) }
        binding.subscriptNumber.setNumber(bean.interactiveUnReadCount)
        binding.llHaveRead.visibility = if (bean.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * 处理角标
     */
    private fun processSubscript(viewHolder: ViewHolderDeviceFailure, position: Int) {
        mPosition = position
        val bean = listBean[position]
        if (bean.interactiveUnReadCount > 0) {
            if (NetWorkUtil.isConnected(mContext)) {
                viewHolder.binding.subscriptNumber.setNumber(0)
                CalculatedUnread.updateUnreadByCareobjectId(bean.careObjectId, 8, bean.interactiveUnReadCount)
                bean.interactiveUnReadCount = 0
            }
            interactiveSubPresenter.processInteractiveBadge(
                InteractiveContract.DATATYPE.ALARM_INTERACTIVE.ordinal, bean.recordId
            )
        }
        mParentAdapter.notifyDataSetChanged()
    }

    override fun getContext(): Context = mContext

    override fun showToast(message: String?) {
        ToastUtil.shortShow(message)
    }

    override fun showLoading(context: Context?, message: String?, isVertical: Boolean, canCleable: Boolean) {
    }

    override fun hideLoading() {
    }

    override fun getPosition(): Int = mPosition

    override fun markSuccess(position: Int) {
        interactiveSubPresenter.updateCache(listBean[position].careObjectId, listBean[position].recordId)
        mParentAdapter.notifyDataSetChanged()
    }

    override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
        processSubscript(viewHolder as ViewHolderDeviceFailure, position)
    }

    class ViewHolderDeviceFailure(val binding: ItemDeivceFailureBinding) : RecyclerView.ViewHolder(binding.root)
}
