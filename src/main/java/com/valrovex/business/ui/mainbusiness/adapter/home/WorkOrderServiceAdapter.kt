package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.base.tool.utils.ViewUtils
import com.valrovex.business.databinding.ItemWorkOrderDealLayoutBinding
import com.valrovex.business.module.jpush.jpushbean.JpushWorkOrderFinish
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.ui.mainbusiness.activity.WorkServiceActivity
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardMessUtil
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick

/**
 * 上门服务工单完成
 */
class WorkOrderServiceAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter(), InteractiveContract.View, InteractiveItemClick {
    private val mParentAdapter: HomeBaseAdapter = parentAdapter//改变红点个数之后需要同时刷新外层的adapter
    private val interactiveSubPresenter = InteractiveSubPresenter(this)
    private var mPosition = 0

    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WorkOrderViewHolder(
            ItemWorkOrderDealLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WorkOrderViewHolder
        val bean = listBean[position]
        val workOrder = GsonUtil().fromJsonWithDefaultValue(bean.content, JpushWorkOrderFinish::class.java)
        viewHolder.binding.time.text = DayUtil.getTimeForWeek(bean.recordTime, false)
        viewHolder.binding.title.text = workOrder?.title
        viewHolder.binding.tvWorkOrderName.text = workOrder?.orderDesc
        //工单内容，点击“服务详情”查看工单
        ViewUtils.setInteractionText(
            mContext as FragmentActivity, viewHolder.binding.tvServiceType, 4, 0,
            workOrder?.content, workOrder?.workOrderId
        )
        viewHolder.binding.reLayoutTrackList.clickWithTrigger {
            WorkServiceActivity.startActivity(mContext, workOrder?.workOrderId ?: "")
        }

        //互动未读
        viewHolder.binding.interactiveNumber.setNumber(bean.interactiveUnReadCount)
        viewHolder.binding.llHaveRead.visibility = if (bean.interactiveUnReadCount > 0) View.VISIBLE else View.GONE
        GuardMessUtil.showHandImage(viewHolder.binding.interactionTips)
        //添加互动
        viewHolder.binding.llInteractive.clickWithTrigger {
            processSubscript(viewHolder, position)
            ContactInteractiveDialog(mContext, bean.recordId, bean.careObjectId, "1") {
                mParentAdapter.notifyDataSetChanged()
            }.show()
        }
        viewHolder.binding.llHaveRead.clickWithTrigger {
            processSubscript(viewHolder, position)
        }
        //互动列表
        viewHolder.binding.interaction.layoutManager = LinearLayoutManager(mContext)
        var interList: List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
        if (bean.disposeContent != null) {
            interList = GsonUtil().fromJsonWithDefaultValue<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean?>?>(
                bean.disposeContent, InteractiveListTypeToken().type
            )?.filterNotNull() ?: ArrayList()
        }
        val interactionAdapter = HeartInteractionAdapter(
            mParentAdapter, "1", interList, mContext, bean.recordId, bean.careObjectId, 0L
        )
        interactionAdapter.setClickListen(position, holder, this)
        viewHolder.binding.interaction.adapter = interactionAdapter
    }

    /**
     * 处理角标
     */
    private fun processSubscript(viewHolder: WorkOrderViewHolder, position: Int) {
        mPosition = position
        val bean = listBean[position]
        if (bean.interactiveUnReadCount > 0) {
            if (NetWorkUtil.isConnected(mContext)) {
                viewHolder.binding.interactiveNumber.setNumber(0)
                CalculatedUnread.updateUnreadByCareobjectId(bean.careObjectId, 8, bean.interactiveUnReadCount)
                bean.interactiveUnReadCount = 0
            }
            interactiveSubPresenter.processInteractiveBadge(
                InteractiveContract.DATATYPE.LIFE_AND_SLEEP_INTERACTIVE.ordinal, bean.recordId
            )
        }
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
        processSubscript(viewHolder as WorkOrderViewHolder, position)
    }

    class WorkOrderViewHolder(val binding: ItemWorkOrderDealLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
