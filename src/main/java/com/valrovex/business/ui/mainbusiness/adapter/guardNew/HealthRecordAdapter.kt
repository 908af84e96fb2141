/*
 * Binds guard-list items for health checkup reports. The item's data decodes into a DataBean, and
 * the first deviceTrackList entry supplies the record time and a content string decoded into a
 * JpushHealthRecordBean. The row shows the time, an unread-interaction badge, the device name and
 * a report line whose clickable tail opens ViewMedicalReportActivity. The tail passes along the
 * payload's care object, record id, report and mdKey. Finally, the interaction views are passed to
 * GuardAdapter's initInteractionAdapter.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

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

import androidx.recyclerview.widget.RecyclerView

import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.GsonUtil
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.GuardResBean
import com.valrovex.business.databinding.ItemHealthRecordBinding
import com.valrovex.business.module.jpush.jpushbean.JpushHealthRecordBean
import com.valrovex.business.ui.mainbusiness.activity.message.ViewMedicalReportActivity
import com.orhanobut.logger.Logger

class HealthRecordAdapter(
    context: Context,
    list: List<GuardResBean.BodyBean.ListBean>,
    userName: String,
    careObjectId: String,
    parentAdapter: GuardAdapter,
) : GuardAdapter(context, list, userName, careObjectId, parentAdapter) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHealthRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return HealthCheckupRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Views are not reset here. On the early returns below, a recycled holder keeps what it
        // showed before, except that tvReport is blanked for an empty track list.
        holder as HealthCheckupRecordViewHolder
        try {
            val bean = GsonUtil().fromJsonWithDefaultValue(
                mList[position].data,
                GuardResBean.BodyBean.ListBean.DataBean::class.java
            )
            // A null decode returns before touching any view.
            if (bean == null) return

            // A null or empty list clears the report link and skips binding.
            val ookongBean = bean.deviceTrackList?.firstOrNull()
            if (ookongBean == null) {
                holder.binding.tvReport.text = ""
                return
            }

            // ookongBean is non-null past the check above, so this block always runs. Inside
            // apply, unqualified content and recordTime resolve against the track entry before the
            // adapter.
            ookongBean?.apply {
                
                val jpushHealthRecordBean = GsonUtil().fromJsonWithDefaultValue(
                    content,
                    JpushHealthRecordBean::class.java
                )
                
                holder.binding.time.text = DayUtil.getTimeForWeek(recordTime, false)
                
                holder.binding.interactiveNumber.setNumber(bean.interactiveUnReadCount)
                // A count of zero or less hides llHaveRead, and the badge still receives the raw
                // count.
                if (bean.interactiveUnReadCount > 0) {
                    holder.binding.llHaveRead.visibility = View.VISIBLE
                } else {
                    holder.binding.llHaveRead.visibility = View.GONE
                }
                
                GuardMessUtil.showHandImage(holder.binding.interactionTips)
                
                holder.binding.deviceName.text = jpushHealthRecordBean.deviceDesc
                
                // With careObjectName "X", this gives "X长者的体检报告", followed by the appended link
                // text.
                val string = String.format("%s长者的体检报告", jpushHealthRecordBean.careObjectName)
                
                // The trailing 7 characters ("  查看 >>") form the colored, clickable link
                val builder = SpannableStringBuilder()
                builder.append(string).append("  查看 >>")
                // Both spans cover string.length to string.length + 7, which is exactly the
                // appended suffix. For a 9-character string, that is 9 to 16, the end of the text.
                builder.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.qianlanlv
                        )
                    ), string.length, string.length + 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                
                // The click uses the payload decoded in this bind, so each row opens its own
                // report.
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ViewMedicalReportActivity.actionStart(
                            context,
                            jpushHealthRecordBean.careObjectName,
                            jpushHealthRecordBean.careObjectId,
                            jpushHealthRecordBean.recordId,
                            jpushHealthRecordBean.report,
                            jpushHealthRecordBean.mdKey
                        )
                    }

                    // Skipping the superclass call drops the default link styling, and the
                    // underline is turned off. The color comes from the foreground span above.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, string.length, string.length + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                
                // LinkMovementMethod is what delivers taps to the ClickableSpan. The transparent
                // highlight hides the pressed-state background.
                holder.binding.tvReport.movementMethod = LinkMovementMethod.getInstance()
                holder.binding.tvReport.highlightColor = Color.TRANSPARENT
                holder.binding.tvReport.text = builder
                
                
                val llInteractive = holder.binding.llInteractive
                val llHaveRead = holder.binding.llHaveRead
                val interaction = holder.binding.interaction
                // The outer DataBean and position go along with the interaction containers, so the
                // inherited logic sees the whole item, not just the track entry.
                initInteractionAdapter(
                    holder,
                    llInteractive,
                    bean,
                    position,
                    llHaveRead,
                    interaction
                )
            }

        } catch (e: Exception) {
            // Parse and bind errors are only logged.
            Logger.d(e.toString())
        }
    }

    /**
     * Exposes the binding so the bind step can reach the report, badge and interaction views.
     */
    class HealthCheckupRecordViewHolder(val binding: ItemHealthRecordBinding) :
        RecyclerView.ViewHolder(binding.root)
}
