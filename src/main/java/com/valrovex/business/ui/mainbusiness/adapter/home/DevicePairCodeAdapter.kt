/*
 * Renders device-binding notification rows. Each row's stored JSON content is parsed into a
 * JpushDeviceBindBean, which yields a sentence about who bound or rebound which device, a
 * timestamp, and sometimes a call-list tip. The tip ends in a tappable link. Tapping it asks the
 * activity-scoped AddWhiteListViewModel whether the phone number is bound, then either routes to
 * the whitelist screen, shows a toast or sends the user to login. The inherited listBean and
 * mContext fields are filled in init, and the context must be a ComponentActivity for both the
 * view model and the click coroutine.
 */
package com.valrovex.business.ui.mainbusiness.adapter.home

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.valrovex.appbase.bean.config.NetWorkConfig
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.appbase.tools.util.ToLogin
import com.valrovex.appbase.tools.util.ToastUtil
import com.valrovex.appbase.tools.util.UserUtils
import com.valrovex.appbase.tools.view.JustifyTextView
import com.valrovex.business.R
import com.valrovex.business.base.tool.utils.OldManUtils
import com.valrovex.business.module.jpush.jpushbean.JpushDeviceBindBean
import com.valrovex.business.viewmodel.AddWhiteListViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class DevicePairCodeAdapter(
    listBean: List<AlarmDetailDataBean>,
    mContext: Context
) : HomeBaseAdapter() {

    /**
     * The cast runs during construction because the delegate expression is evaluated then, so a
     * context that is not a ComponentActivity fails at once. The view model itself is created on
     * first access and is shared with anything else in that activity requesting the same type.
     */
    val viewModel: AddWhiteListViewModel by (mContext as ComponentActivity).viewModels()


    /**
     * These inherited fields are what onBindViewHolder reads through listBean and mContext, so
     * they must be set before the adapter is attached.
     */
    init {
        this.listBean = listBean
        this.mContext = mContext
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolderDevicePairCode(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_alarmandtotal_device_pari_code, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolderDevicePairCode
        // The JSON is parsed again on every bind, and the resulting bean is also captured by the
        // click handler below.
        val jpushDeviceTiedUpBean =
            GsonUtil().fromJsonWithDefaultValue<JpushDeviceBindBean>(
                listBean[position].content,
                JpushDeviceBindBean::class.java
            )
        val deviceName = jpushDeviceTiedUpBean.deviceName
        // A null type becomes an empty string, so it takes the else branch of the when.
        val deviceType = jpushDeviceTiedUpBean.deviceType ?: ""
        var contentTipsText = ""
        val lastPositionDesc = jpushDeviceTiedUpBean.lastPositionDesc
        // The listed types produce a care-object sentence, for example accountName A,
        // careObjectName B and deviceName W give "A为 B长者 绑定了W". Every other type describes a
        // position and address.
        when (deviceType) {
            "6",
            "10",
            "14",
            "15",
            "16",
            "17",
            "20"
            -> {
                vh.contentText.text = String.format(
                    "%s为 %s长者 绑定了%s",
                    jpushDeviceTiedUpBean.accountName,
                    jpushDeviceTiedUpBean.careObjectName,
                    deviceName
                )
            }
            else -> {
                // An empty lastPositionDesc means a first binding. Otherwise the text shows a
                // move: lastPositionDesc 客厅, positionDesc 卧室 and deviceName 烟感 give "…将 客厅烟感换绑为
                // 卧室烟感", with both sides sharing the same device name.
                if (TextUtils.isEmpty(lastPositionDesc)) {
                    if (!TextUtils.isEmpty(jpushDeviceTiedUpBean.address)) {
                        vh.contentText.text = String.format(
                            "%s绑定了%s的 %s",
                            jpushDeviceTiedUpBean.accountName,
                            jpushDeviceTiedUpBean.address,
                            (jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName
                        )
                    } else {
                        vh.contentText.text = String.format(
                            "%s绑定了 %s",
                            jpushDeviceTiedUpBean.accountName,
                            (jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName
                        )
                    }

                } else {
                    if (!TextUtils.isEmpty(jpushDeviceTiedUpBean.address)) {
                        vh.contentText.text = String.format(
                            "%s将%s的 %s换绑为 %s",
                            jpushDeviceTiedUpBean.accountName,
                            jpushDeviceTiedUpBean.address,
                            lastPositionDesc + deviceName,
                            (jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName
                        )
                    } else {
                        vh.contentText.text = String.format(
                            "%s将 %s换绑为 %s",
                            jpushDeviceTiedUpBean.accountName,
                            lastPositionDesc + deviceName,
                            (jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName
                        )
                    }

                }
            }
        }
        vh.time.text = DayUtil.getTimeForWeek(jpushDeviceTiedUpBean.recordTime, false)


        // The tip needs a non-blank msisdn. Type 6 also needs the current user to be admin of the
        // care object. Any other case, including a non-admin type 6, needs the current account id
        // to equal bindingId. Type 18 only gets its own wording.
        jpushDeviceTiedUpBean.msisdn?.let {
            if (deviceType == "6" && it.isNotBlank() &&
                OldManUtils.getIsAdmin(listBean[position].careObjectId)
            ) {
                vh.phoneTips.visibility = View.VISIBLE
                contentTipsText =
                    "您已自动加入到通话名单，预计20分钟后生效，生效后可与监护手表通话。若需将其他手机号码添加到通话名单中，请到“通讯录-拨打监护手表-白名单设置”中设置。现在去设置>>"

            } else if (deviceType == "18" && it.isNotBlank() && UserUtils.getUserAccountId() == (jpushDeviceTiedUpBean.bindingId
                    ?: "")
            ) {
                vh.phoneTips.visibility = View.VISIBLE
                contentTipsText =
                    "您已自动加入到通话名单，预计20分钟后生效，生效后可与跌倒报警器通话。若需将其他手机号码添加到通话名单中，请到“通讯录-拨打跌倒报警器-白名单设置”中设置。现在去设置>>"

            } else if (it.isNotBlank() && UserUtils.getUserAccountId() == (jpushDeviceTiedUpBean.bindingId
                    ?: "")
            ) {
                vh.phoneTips.visibility = View.VISIBLE
                contentTipsText =
                    "您已自动加入到通话名单，预计20分钟后生效，生效后可与${(jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName}通话。若需将其他手机号码添加到通话名单中，请到“通讯录-拨打${(jpushDeviceTiedUpBean.positionDesc ?: "") + deviceName}-白名单设置”中设置。现在去设置>>"
            } else {
                vh.phoneTips.visibility = View.GONE
            }
        } ?: kotlin.run {
            vh.phoneTips.visibility = View.GONE

        }


        val deviceType1 = jpushDeviceTiedUpBean.deviceType
        // This code is sent both to checkPhoneDeviceBind and to the whitelist route. Type 10 gives
        // 1, 3 gives 2, 18 gives 5 and 54 gives 55. Everything else, type 6 included, gives 0.
        val routeDeviceType = when (deviceType1) {
            "10" -> {
                1
            }

            "3" -> {
                2
            }

            "18" -> {
                5
            }
            "54" -> {
                55
            }
            else -> {
                0
            }
        }


        // Only true when a tip branch filled the text.
        if (contentTipsText.length > 1) {
            val spannable = SpannableStringBuilder(contentTipsText)
            // The span's range is the last 7 characters. In every tip text these are "现在去设置>>", so
            // only that tail is tappable.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (mContext as ComponentActivity).lifecycleScope.launch {
                        DialogLoadingUtils.showLoading(mContext, "请稍后")
                        // The position captured at bind time picks the careObjectId sent with the
                        // request.
                        viewModel.checkPhoneDeviceBind(
                            jpushDeviceTiedUpBean.msisdn,
                            listBean[position].careObjectId,
                            routeDeviceType
                        ).collectLatest {
                            DialogLoadingUtils.cancel()
                            when (it?.status) {
                                // On status 200, navigation happens only when a body exists and
                                // reports isBinding. It passes msisdn, careObjectId, the mapped
                                // device type and positionDesc, defaulting to an empty string.
                                NetWorkConfig.CODE_200 -> {
                                    if (it?.body != null && it?.body?.isBinding!!) {
                                        ARouter.getInstance().build("/nyhaadr/changeWhiteList")
                                            .withString(
                                                "msisdn",
                                                jpushDeviceTiedUpBean.msisdn
                                            )
                                            .withString(
                                                "careObjectId",
                                                listBean[position].careObjectId
                                            ).withInt(
                                                "deviceType",
                                                routeDeviceType
                                            )
                                            .withString(
                                                "positionDes",
                                                jpushDeviceTiedUpBean.positionDesc ?: ""
                                            ).navigation()
                                    } else {
                                        ToastUtil.shortShow("请检查设备绑定状态")
                                    }
                                }
                                // Status 402 goes to the login flow. Any other status shows the
                                // server's message.
                                NetWorkConfig.CODE_402 -> {
                                    ToLogin.toLogin()
                                }
                                else -> {
                                    ToastUtil.show(it?.msg)
                                }
                            }
                        }
                    }

                }

                override fun updateDrawState(ds: TextPaint) {
                    // The link is drawn in a fixed blue without an underline.
                    ds.color = Color.parseColor("#0AA0E8")
                    ds.isUnderlineText = false
                }
            }, contentTipsText.length - 7, contentTipsText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            vh.phoneTips.movementMethod = LinkMovementMethod.getInstance()
            // 点击链接时不显示高亮背景
            vh.phoneTips.highlightColor = Color.TRANSPARENT
            vh.phoneTips.text = spannable
        }

    }

    /**
     * Holds the three views a row updates: the binding sentence, the time, and the call-list tip,
     * which starts hidden or shown per bind.
     */
    class ViewHolderDevicePairCode(view: View) : RecyclerView.ViewHolder(view) {
        var contentText: JustifyTextView = view.findViewById(R.id.content_text)
        var time: TextView = view.findViewById(R.id.time)
        var phoneTips: TextView = view.findViewById(R.id.tvWhiteDevice)
    }
}
