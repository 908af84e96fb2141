/*
 * Shows alarm records announcing that a guardian's number can now call a care device, and offers a
 * link to that device's call-list settings. Binding a row parses the record's JSON content into a
 * JpushWhiteList, then builds a status text and a tip text from it. When the tip ends with the
 * settings link, that tail becomes clickable. A click runs a bind check through
 * AddWhiteListViewModel, then navigates, sends the user to login or shows a toast. The context
 * must be a ComponentActivity, since both the view model and the click coroutine come from it.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.bean.normal.JpushWhiteList
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.databinding.ItemWhteListAddSuccessBinding
import com.valrovex.business.viewmodel.AddWhiteListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GuardWhiteListAddSuccessAdapter(
    val mList:List<AlarmDetailDataBean>,
    val mWhiteContext: Context
):HomeBaseAdapter() {
    /**
     * Resolved lazily from the hosting activity's ViewModelStore, so every row shares the
     * activity's instance; the cast throws ClassCastException if the context is not a
     * ComponentActivity.
     */
    val viewModel: AddWhiteListViewModel by (mWhiteContext as ComponentActivity).viewModels()

    inner class WhiteListViewHolder(val binding:ItemWhteListAddSuccessBinding):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return WhiteListViewHolder(
            ItemWhteListAddSuccessBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val whiteListHolder = holder as WhiteListViewHolder
        // A null parse result ends binding early, so none of this row's views are updated.
        val whiteBean = GsonUtil().fromJsonWithDefaultValue(
            mList[position].content,
            JpushWhiteList::class.java
        ) ?: return
        // The displayed name comes from a lookup by careObjectId, replacing whatever name the
        // parsed content held.
        whiteBean.careObjectName = OldManUtils.getOldManName(whiteBean.careObjectId)
        var statusDesc = "生效时间："+ DayUtil.timeStamp2Date(whiteBean.recordTime,"HH:mm")+"\n"
        // Type 0 names the care object in the sentence; every other device type uses positionDesc
        // instead.
        statusDesc = if (whiteBean.deviceType == 0) {
            if (whiteBean.deviceType == 0) {
                statusDesc + "守护人 ${whiteBean.name}已能正常拨打 ${whiteBean.careObjectName}的" + whiteBean.deviceDesc + "，请知晓！"
            } else {
                statusDesc + "守护人 ${whiteBean.name}已能正常拨打 ${whiteBean.positionDesc}" + whiteBean.deviceDesc + "，请知晓！"
            }
        } else {
            statusDesc + "守护人 ${whiteBean.name}已能正常拨打 ${whiteBean.positionDesc}" + whiteBean.deviceDesc + "，请知晓！"
        }
        whiteListHolder.binding.tvCharingDesc.text = statusDesc
        // The header time uses the alarm record's own recordTime, while the status line above uses
        // the parsed recordTime.
        whiteListHolder.binding.tvTime.text = DayUtil.getTimeForWeek(mList[position].recordTime,false)
        var tipsStr = ""
        val msisdn = whiteBean.msisdn
        val bindingId = whiteBean.bindingId
       // A settings-link tip needs a non-blank msisdn, plus admin rights for type 0 or an account
       // matching bindingId otherwise. For example, type 0 with a number, no admin rights but a
       // matching account falls to the final branch and still gets a link naming positionDesc and
       // deviceDesc. Type 1 with a number and a different account gets the installer tip, which
       // has no link.
       if (whiteBean.deviceType == 0 && !msisdn.isNullOrBlank() && OldManUtils.getIsAdmin(whiteBean.careObjectId)) {
           tipsStr = "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者监护手表-通话名单设置”中设置。\n现在去设置>>"
       } else if (whiteBean.deviceType == 1 && !msisdn.isNullOrBlank() && UserUtils.getUserAccountId().equals(bindingId ?: "")) {
           tipsStr = "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者求救定位器-通话名单设置”中设置。\n现在去设置>>"
       }else{
           if (!msisdn.isNullOrBlank()) {
               if(UserUtils.getUserAccountId().equals(bindingId ?: "")) {
                   tipsStr = "提示：若需将其他手机号码添加到通话名单中，请到“通讯录-拨打长者${whiteBean.positionDesc}${whiteBean.deviceDesc}-通话名单设置”中设置。\n现在去设置>>"
               }else{
                   tipsStr = "提示：若需将其他手机号码添加到通话名单中，请联系设备安装人添加 。"
               }
           }else{
               tipsStr = "提示：若需将其他手机号码添加到通话名单中，请联系设备安装人添加 。"
           }

       }
        val spannableStr = SpannableStringBuilder(tipsStr)
        // Every tip that offers the link ends with it, so the span always covers only the link
        // text.
        if (tipsStr.contains("现在去设置")) {
            // The trailing "现在去设置>>" (7 chars) is the clickable link
            spannableStr.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (mWhiteContext as ComponentActivity).lifecycleScope.launch {
                        DialogLoadingUtils.showLoading(mWhiteContext, "请稍后")
                        // A null careObjectId is sent as an empty string; the loading dialog is
                        // dismissed on every emitted result.
                        viewModel.checkPhoneDeviceBind(
                            whiteBean.msisdn,
                            whiteBean.careObjectId?:"",
                            whiteBean.deviceType
                        ).collectLatest {bean ->
                            DialogLoadingUtils.cancel()
                             // Status 200 with isBinding true opens the change-call-list route
                             // with the number, care object, position and device type. Status 200
                             // without a binding shows a hint, and 402 goes to login. Any other
                             // status, including a null bean, toasts its msg.
                             if (bean?.status == NetWorkConfig.CODE_200) {
                                 if (bean.body?.isBinding == true) {
                                     ARouter.getInstance().build("/nyhaadr/changeWhiteList")
                                         .withString("msisdn", whiteBean.msisdn)
                                         .withString("careObjectId", whiteBean.careObjectId)
                                         .withString("positionDes", whiteBean.positionDesc)
                                         .withInt("deviceType", whiteBean.deviceType)
                                         .navigation()
                                 } else {
                                     ToastUtil.shortShow("请检查设备绑定状态")
                                 }
                            } else if (bean?.status == NetWorkConfig.CODE_402) {
                                ToLogin.toLogin()
                            } else {
                                 ToastUtil.show(bean?.msg)
                            }
                        }
                    }
                }

                // Draws the link in a fixed blue without an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#0AA0E8")
                    ds.isUnderlineText = false
                }
            }, tipsStr.length - 7, tipsStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // ClickableSpan only receives taps through LinkMovementMethod; the transparent
            // highlight hides the pressed background.
            whiteListHolder.binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
            whiteListHolder.binding.tvTips.highlightColor = Color.TRANSPARENT
        }
        whiteListHolder.binding.tvTips.text = spannableStr

    }


}
