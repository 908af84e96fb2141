/*
 * Shows pay-for-another notifications as list rows and starts payment from them. Each row's stored
 * content is parsed into a JpushPayBean, and that bean's content is parsed into a
 * PayForOtherMesBean. The inner record type then sets the row's title, text and image, and decides
 * whether a pay button appears. The button calls the companion clickPayAction. It asks the server
 * for the order status on a new thread, then on the main thread either opens the pay-method screen
 * through ARouter or first asks for confirmation when the order is already paid.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.api.PayMutiApi
import com.valrovex.appbase.basemvp.BaseSubscriber
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil
import com.valrovex.appbase.bean.reqbean.BaseReqStringData
import com.valrovex.appbase.bean.reqbean.PayForOtherMesBean
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.network.RetrofitServiceBuilder
import com.valrovex.appbase.tools.util.ButtonUtil
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.business.R
import com.valrovex.business.module.jpush.jpushbean.JpushPayBean
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PayFlowAdapter(listBean: List<AlarmDetailDataBean>, context: Context) :
    HomeBaseAdapter() {
    /**
     * The constructor arguments go into fields inherited from HomeBaseAdapter. onBindViewHolder
     * reads listBean by position and casts each entry to AlarmDetailDataBean, and the pay button
     * listeners use mContext.
     */
    init {
        this.listBean = listBean
        this.mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pay_flow, parent, false)
        return PayFlowViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as PayFlowViewHolder
        // Views are recycled, so the pay button is hidden and the description is cleared before
        // every bind. Only type 46 and the own-account branch of type 48 make the button visible
        // again, which keeps a reused row from showing an old button and listener.
        holder.mToPay.visibility = View.GONE
        holder.mTvFollowDesc.text = ""
        val time =
            DayUtil.getTimeForWeek((listBean.get(position) as AlarmDetailDataBean).recordTime, false)
        holder.mTvTime.text = time
        // careObjectId comes from the outer row, not from the parsed payload, and is passed
        // unchanged to clickPayAction and on to the pay screen.
        val careObjectId = (listBean.get(position) as AlarmDetailDataBean).careObjectId
        // The row content holds JSON that contains another JSON string. A null at either level
        // stops binding after the time is set, with the description cleared above.
        val jpushPayBean: JpushPayBean? = GsonUtil().fromJsonWithDefaultValue(
            (listBean.get(position) as AlarmDetailDataBean).content,
            JpushPayBean::class.java
        )
        if (jpushPayBean == null) {
            return
        }
        val payForOtherMesBean: PayForOtherMesBean? = GsonUtil().fromJsonWithDefaultValue(
            jpushPayBean.content,
            PayForOtherMesBean::class.java
        )
        if (payForOtherMesBean == null) {
            return
        }
        // recordType is compared as a string against "46", "47" and "48". Any other value sets
        // nothing beyond the time and the cleared fields.
        when (jpushPayBean.recordType.toString()) {
            //邀请别人代为支付
            "46" -> {
                holder.mTitleTip.setText("付款提示")
                // With name "A", orderType "3" and amount "30", this gives "A请您代他付3个月VIP会员费，共30元".
                // orderType is shown as a count of months.
                val desc: String = String.format(
                    "%s请您代他付%s个月VIP会员费，共%s元",
                    payForOtherMesBean.name,
                    payForOtherMesBean.orderType,
                    payForOtherMesBean.amount
                )
                holder.mTvFollowDesc.text = desc
                holder.mImage.setImageResource(R.mipmap.img_invite_pay_flow)
                holder.mToPay.visibility = View.VISIBLE
                holder.mToPay.text = "现在付款  >>"
                holder.mToPay.setOnClickListener {
                    if (ButtonUtil.isCanClick()) {
                        // displayName is passed as null, so clickPayAction uses
                        // payForOtherMesBean.name as the name for the pay screen.
                        clickPayAction(
                            mContext,
                            payForOtherMesBean,
                            payForOtherMesBean.payJpushRecordId,
                            careObjectId,
                            null
                        )
                    }
                }
            }
            //代付已完成
            "47" -> {
                // Compares the logged-in account id with the payload's accountId. When they
                // differ, the text names payForOtherMesBean.name as the payer. When they match, it
                // names jpushPayBean.displayName as the person paid for.
                val isMe: Boolean =
                    SputilForNyrc.getUser().body.userInfo.accountId == jpushPayBean.accountId
                if (!isMe) {
                    holder.mTitleTip.setText("付费成功提示")
                    holder.mTitleTip.setText("付费成功")
                    val desc: String = String.format(
                        "%s替您支付了%s个月VIP会员费，共%s元",
                        payForOtherMesBean.name,
                        payForOtherMesBean.orderType,
                        payForOtherMesBean.amount
                    )
                    holder.mTvFollowDesc.text = desc
                    holder.mImage.setImageResource(R.mipmap.img_pay_success_flow)
                } else {
                    holder.mTitleTip.setText("付费成功")
                    val desc: String = String.format(
                        "成功为%s付款%s个月VIP会员费，共%s元",
                        jpushPayBean.displayName,
                        payForOtherMesBean.orderType,
                        payForOtherMesBean.amount
                    )
                    holder.mTvFollowDesc.text = desc
                    holder.mImage.setImageResource(R.mipmap.img_pay_success_flow)
                }
            }
            //支付方拒绝请求方代为支付
            "48" -> {
                // Uses the same account comparison as type 47. Only the matching account, the one
                // who declined, gets a pay button here.
                val isMe: Boolean =
                    SputilForNyrc.getUser().body.userInfo.accountId == jpushPayBean.accountId
                if (isMe) {
                    holder.mTitleTip.setText("付款提示")
                    val desc: String = String.format(
                        "您拒绝了%s %s个月VIP会员费，\n共%s元的代付请求",
                        jpushPayBean.displayName,
                        payForOtherMesBean.orderType,
                        payForOtherMesBean.amount
                    )
                    holder.mTvFollowDesc.text = desc
                    holder.mImage.setImageResource(R.mipmap.img_refuse_pay_flow)
                    holder.mToPay.visibility = View.VISIBLE
                    holder.mToPay.text = "现在支付  >>"
                    holder.mToPay.setOnClickListener {
                        if (ButtonUtil.isCanClick()) {
                            // This branch uses originalPayJpushRecordId instead of
                            // payJpushRecordId. It passes displayName, which then takes priority
                            // over payForOtherMesBean.name for the pay screen's name.
                            clickPayAction(
                                mContext,
                                payForOtherMesBean,
                                payForOtherMesBean.originalPayJpushRecordId,
                                careObjectId,
                                jpushPayBean.displayName
                            )
                        }
                    }
                } else {
                    holder.mTitleTip.setText("付款提示")
                    val desc: String = String.format(
                        "%s拒绝为您支付%s个月VIP会员费，共%s元",
                        payForOtherMesBean.name,
                        payForOtherMesBean.orderType,
                        payForOtherMesBean.amount
                    )
                    holder.mTvFollowDesc.text = desc
                    holder.mImage.setImageResource(R.mipmap.img_refuse_pay_flow)
                }
            }
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated, and reuses them on every bind.
     */
    inner class PayFlowViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mTitleTip: TextView = itemView.findViewById(R.id.title_tip)
        val mTvTime: TextView = itemView.findViewById(R.id.tvTime)
        val mTvFollowDesc: TextView = itemView.findViewById(R.id.tv_follow_desc)
        val mToPay: TextView = itemView.findViewById(R.id.to_pay)
        val mImage: ImageView = itemView.findViewById(R.id.image)
    }

    companion object {
        //查询订单状态后跳转到选择支付方式界面
        fun clickPayAction(
            context: Context,
            payForOtherMesBean: PayForOtherMesBean,
            payJpushRecordId: String?,
            careObjectId: String?,
            displayName: String?
        ) {
            // A new service is built on every click. If it comes back null, the request is skipped
            // and a network-unavailable toast is shown instead.
            val service = RetrofitServiceBuilder.Builder(
                PayMutiApi::class.java
            ).create().createService<PayMutiApi>()
            if (service != null) {
                // The status request runs on a new thread. Results are observed on the main
                // thread, so the dialog and navigation below run on the UI thread.
                service.getOrderStatus(payJpushRecordId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseSubscriber<BaseReqStringData>() {

                        // Any request failure only shows the exception message as a short toast,
                        // and no navigation happens.
                        override fun onError(e: Throwable) {
                            ToastUtil.shortShow(e.message)
                        }

                        override fun onNext(saveDeviceReaData: BaseReqStringData) {
                            // The name sent to the pay screen is displayName when it is not null,
                            // and otherwise the payer name from the payload.
                            val name = displayName ?: payForOtherMesBean.name
                            // Status "201" is treated as already paid, as the log text says. Every
                            // other status skips the dialog and opens the pay screen straight
                            // away.
                            if (saveDeviceReaData.status=="201") {
                                Logger.d("订单已支付")
                                // These locals are captured by the dialog's positive-button
                                // lambda, so its navigation uses the same values as the direct
                                // path below.
                                val bean = payForOtherMesBean
                                val id=payJpushRecordId
                                val careId=careObjectId
                                val nameTmp=name
                                // The positive "支付" button opens the pay-method screen with the
                                // same extras as the direct path and then dismisses the dialog.
                                // "取消" only dismisses it.
                                GlobalDialogUtil(context, "提示", "", "已支付完成，确定再次支付？",0, "支付", {
                                        dialog: DialogInterface, currentSelect: Int ->
                                    ARouter.getInstance().build("/nyhaadr/selectPayActivity")
                                        .withString("amount", bean.amount)
                                        .withString("type", bean.orderType)
                                        .withString("name", nameTmp)
                                        .withString("userAccount", bean.accountId)
                                        .withString("payJpushRecordId", id)
                                        .withBoolean("isGeneration", true)
                                        .withBoolean("needRefresh", true)
                                        .withString("careObjectId", careId)
                                        .navigation()
                                    dialog.dismiss()
                                }, "取消", { dialog: DialogInterface ->
                                    dialog.dismiss()
                                }, true, false).show()
                            } else {
                                // Opens the pay screen with the amount, the month count as "type",
                                // the account and the record id. isGeneration and needRefresh are
                                // both set to true.
                                ARouter.getInstance().build("/nyhaadr/selectPayActivity")
                                    .withString("amount", payForOtherMesBean.amount)
                                    .withString("type", payForOtherMesBean.orderType)
                                    .withString("name", name)
                                    .withString(
                                        "userAccount",
                                        payForOtherMesBean.accountId
                                    )
                                    .withString(
                                        "payJpushRecordId",
                                        payJpushRecordId
                                    )
                                    .withBoolean("needRefresh", true)
                                    .withBoolean("isGeneration", true)
                                    .withString("careObjectId", careObjectId)
                                    .navigation()
                            }
                        }
                    })
            } else {
                // Reached only when the service could not be built. No request is made.
                ToastUtil.shortShow(context.getString(R.string.dangqianwangluobukeyong))
            }
        }
    }
}
