/*
 * Renders paged notification records as list rows. onBindViewHolder picks a header title from each
 * record's recordType and builds the body text from the record's title. For types 45 and 62 it
 * also parses the JSON content field into a gray detail line. The body then passes through
 * moneyPartRedShow, which turns it into HTML so line breaks show and the first amount ending in 元
 * appears in red.
 */
package com.valrovex.business.ui.pagging

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.appbase.bean.normal.NotifacationDeviceUpdateBean
import com.valrovex.appbase.bean.reqbean.NotifacationDataBean
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.base.bean.reqbean.NotifactionRecordData
import com.valrovex.business.databinding.ItemNotifactionRecordBinding
import java.util.regex.Pattern

/**
 * The DiffUtil callback compares whole records with ==, so the identity check and the content
 * check give the same answer.
 */
class NotificationPagingAdapter :
    PagingDataAdapter<NotifactionRecordData.BodyBean.ListBean, NotificationPagingAdapter.WhiteListViewHolder>(
        object : DiffUtil.ItemCallback<NotifactionRecordData.BodyBean.ListBean>() {
            override fun areItemsTheSame(oldItem: NotifactionRecordData.BodyBean.ListBean, newItem: NotifactionRecordData.BodyBean.ListBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: NotifactionRecordData.BodyBean.ListBean, newItem: NotifactionRecordData.BodyBean.ListBean): Boolean {
                return oldItem == newItem
            }
        }
    ) {

    override fun onBindViewHolder(holder: WhiteListViewHolder, position: Int) {
        // getItem returns null for a placeholder, and run is called with ?., so such a row is not
        // rebound and keeps whatever its views last showed.
        getItem(position)?.run {
            // The body starts from the record title, or empty when it is null; the record's
            // content field only feeds the gray line.
            var content = this.title ?: ""

            // Hiding the gray line first stops a view recycled from a 45 or 62 row from keeping it
            // visible for other types.
            holder.binding.grayContent.visibility = View.GONE
            when (this.recordType) {
                45, 62 -> {
                    holder.binding.title.text = "康宁养老通知"
                    holder.binding.grayContent.visibility = View.VISIBLE
                    content += ":"
                    // 解析通知内容
                    val notifacationDataBean = GsonUtil().fromJsonWithDefaultValue(this.content, NotifacationDataBean::class.java)

                    // The msgType parsed from the JSON, not recordType, decides how the gray text
                    // is built.
                    if (notifacationDataBean.msgType == 45 || notifacationDataBean.msgType == 62) {
                        holder.binding.grayContent.text = notifacationDataBean.content
                    } else if (notifacationDataBean.msgType == 34) {
                        // For msgType 34 the inner content is JSON again, so it is parsed a second
                        // time to read versionUpdate.
                        val notifacationDeviceUpdateBean = GsonUtil().fromJsonWithDefaultValue(notifacationDataBean.content, NotifacationDeviceUpdateBean::class.java)
                        holder.binding.grayContent.text = "更新内容：\n${notifacationDeviceUpdateBean.versionUpdate}".trimIndent()
                    } else {
                        // Other msgTypes clear the text so a recycled row does not show an earlier
                        // record's detail while the gray view is visible.
                        holder.binding.grayContent.text = ""
                    }
                }
                46 -> {
                    holder.binding.title.text = "请求代缴通知"
                    // moneyPartRedShow turns "\n" into <br/>, so the line break survives.
                    content = content.replace("请您代付款", "\n请您代付款")
                }
                47 -> holder.binding.title.text = "代缴支付成功通知"
                48 -> holder.binding.title.text = "拒绝支付通知"
                else -> holder.binding.title.text = ""
            }

            val time = holder.binding.time
            val content1 = holder.binding.content
            moneyPartRedShow(content1, content)
            time.text = DayUtil.getTimeForWeek(this.createTime, false)
        }
    }


    // Example: "pay 12.50元 now" matches "12.50元", which is cut out and appended in red, giving
    // "pay  now" followed by the red "12.50元". Only the first match is moved; later amounts stay
    // in place uncolored.
    private fun moneyPartRedShow(textView: TextView, stringA: String) {
        val pattern = Pattern.compile("[0-9.]+元")
        val matcher = pattern.matcher(stringA)
        if (matcher.find()) {
            val matcher2 = matcher.group()
            // replace removes every occurrence of the matched text, not only the first.
            val stringNew = stringA.replace(matcher2, "")
            textView.text =
                Html.fromHtml(stringNew.replace("\n", "<br/>") + "<font color=\"#ff0000\">$matcher2</font>")
        } else {
            textView.text = Html.fromHtml(stringA.replace("\n", "<br/>"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WhiteListViewHolder {
        val binding = ItemNotifactionRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WhiteListViewHolder(binding)
    }

    inner class WhiteListViewHolder(val binding: ItemNotifactionRecordBinding) : RecyclerView.ViewHolder(binding.root)


}
