package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.NetWorkUtil
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.TrackViewReqData
import com.valrovex.business.base.tool.utils.CalculatedUnread
import com.valrovex.business.databinding.ItemBillPaymentBinding
import com.valrovex.business.module.jpush.jpushbean.JpushBillPaymentBean
import com.valrovex.business.mvp.contract.InteractiveContract
import com.valrovex.business.mvp.contract.MakeAsReadContract
import com.valrovex.business.mvp.presenter.InteractiveSubPresenter
import com.valrovex.business.ui.mainbusiness.activity.message.ViewMedicalReportActivity
import com.valrovex.business.ui.mainbusiness.adapter.HeartInteractionAdapter
import com.valrovex.business.ui.mainbusiness.adapter.guardNew.GuardMessUtil
import com.valrovex.business.ui.mainbusiness.dialog.ContactInteractiveDialog
import com.valrovex.business.ui.mainbusiness.listern.InteractiveItemClick
import com.orhanobut.logger.Logger

import java.util.ArrayList

class BillPaymentAdapter(
    parentAdapter: HomeBaseAdapter,
    listBean: MutableList<out AlarmDetailDataBean>,
    mContext: Context,
) :
    HomeBaseAdapter(), MakeAsReadContract.ViewMarkAsRead,
    InteractiveContract.View, InteractiveItemClick {

    private var mPosition: Int = 0
    private var mViewHolder: BillPaymentViewHolder? = null
    var parentAdapter = parentAdapter//因为改变红点消息个数之后需要同时刷新外层的adapter
    private var interactiveSubPresenter: InteractiveSubPresenter? = null

    init {
        this.listBean = listBean
        this.mContext = mContext
        interactiveSubPresenter = InteractiveSubPresenter(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBillPaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BillPaymentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { //缴费账单
        val viewHolder = holder as BillPaymentViewHolder
        try {
            val jpushBillPaymentBean = GsonUtil().fromJsonWithDefaultValue(
                listBean[position].content,
                JpushBillPaymentBean::class.java
            )
            viewHolder.binding.time.text =
                DayUtil.getTimeForWeek(listBean[position].recordTime, false)
            viewHolder.binding.interactiveNumber.number = listBean[position].interactiveUnReadCount

            if (listBean[position].interactiveUnReadCount > 0) {
                viewHolder.binding.llHaveRead.visibility = View.VISIBLE
            } else {
                viewHolder.binding.llHaveRead.visibility = View.GONE
            }
            GuardMessUtil.showHandImage(viewHolder.binding.interactionTips)
            val reportDesc =
                String.format("%s长者%s的缴费单", jpushBillPaymentBean.careObjectName, jpushBillPaymentBean.month)
            val reportSpannable = SpannableStringBuilder()
            reportSpannable.append(reportDesc).append("  查看 >>")
            val color = mContext.resources.getColor(R.color.qianlanlv)
            //设置颜色
            reportSpannable.setSpan(
                ForegroundColorSpan(color),
                reportDesc.length,
                reportDesc.length + 7,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            //设置点击
            reportSpannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewMedicalReportActivity.actionStart(
                        mContext, jpushBillPaymentBean.careObjectName, jpushBillPaymentBean.careObjectId,
                        jpushBillPaymentBean.recordId, jpushBillPaymentBean.report, jpushBillPaymentBean.mdKey,
                        1, reportDesc
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //取消下划线
                }
            }, reportDesc.length, reportDesc.length + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            //设置当前的TextView能够响应点击事件
            viewHolder.binding.tvBill.movementMethod = LinkMovementMethod.getInstance()
            //设置点击过后的文本颜色
            viewHolder.binding.tvBill.highlightColor = Color.TRANSPARENT
            viewHolder.binding.tvBill.text = reportSpannable

            //添加互动
            viewHolder.binding.llInteractive.clickWithTrigger {
                processSubscript(viewHolder, position)
                addOneContactInteractive(
                    listBean[position].recordId,
                    listBean[position].careObjectId, position
                )
            }
            viewHolder.binding.llHaveRead.clickWithTrigger {
                processSubscript(viewHolder, position)
            }
            //互动列表
            viewHolder.binding.interaction.layoutManager = LinearLayoutManager(mContext)
            var interList: MutableList<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean> = ArrayList()
            listBean[position].disposeContent?.let {
                interList = GsonUtil().fromJsonWithDefaultValue(it,
                    object : TypeToken<List<TrackViewReqData.BodyBean.ListBean.TrackListBean.InteractiveListBean>>() {}.type)
            }
            val heartInteractionAdapter = HeartInteractionAdapter(
                parentAdapter, recordId,
                interList, mContext, listBean[position].recordId, listBean[position].careObjectId, 0L
            )
            heartInteractionAdapter.setClickListen(position, holder, this)
            viewHolder.binding.interaction.adapter = heartInteractionAdapter
        } catch (e: Exception) {
            Logger.d(e.toString())
        }
    }

    private fun addOneContactInteractive(trackId: String, careObjectId: String, position: Int) {
        ContactInteractiveDialog(mContext, trackId, careObjectId, recordId) {
            //刷新外层列表
            parentAdapter.notifyDataSetChanged()
        }.show()
    }

    /**
     * 处理角标
     * @param viewHolder viewHolder
     */
    private fun processSubscript(viewHolder: BillPaymentViewHolder, position: Int) {
        mViewHolder = viewHolder
        mPosition = position
        if (listBean[position].interactiveUnReadCount > 0) {
            if (NetWorkUtil.isConnected(mContext)) {
                viewHolder.binding.interactiveNumber.number = 0
                // 更新未读数
                CalculatedUnread.updateUnreadByCareobjectId(
                    listBean[position].careObjectId,
                    8,
                    listBean[position].interactiveUnReadCount
                )
                listBean[position].interactiveUnReadCount = 0
            }
            interactiveSubPresenter?.processInteractiveBadge(
                InteractiveContract.DATATYPE.LIFE_AND_SLEEP_INTERACTIVE.ordinal,
                listBean[position].recordId
            )
        }

    }

    override fun getContext(): Context {
        return mContext
    }

    override fun showToast(message: String?) {
        ToastUtil.shortShow(message)
    }

    override fun getPosition(): Int {
        return mPosition
    }

    override fun markSuccess(position: Int) {
        //这里需要更新数据库缓存的使用状态
        interactiveSubPresenter!!.updateCache(
            listBean[position].careObjectId,
            listBean[position].recordId
        )
        parentAdapter.notifyDataSetChanged()
    }

    class BillPaymentViewHolder(val binding: ItemBillPaymentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun interactiveItemClick(position: Int, viewHolder: RecyclerView.ViewHolder) {
        processSubscript(viewHolder as BillPaymentViewHolder, position)
    }

    override fun getRecordId(): String {
        return "1"
    }

    override fun showLoading(context: Context?, message: String?, isVertical: Boolean, canCleable: Boolean) {

    }

    override fun hideLoading() {

    }

    override fun makeAsReadSuccess() {

    }

}
