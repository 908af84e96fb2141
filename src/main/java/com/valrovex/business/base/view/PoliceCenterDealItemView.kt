package com.valrovex.business.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.EnumBean
import com.valrovex.business.base.bean.reqbean.PoliceDealTimeBean
import com.valrovex.business.base.bean.reqbean.RequestPoliceSetData
import com.valrovex.business.ui.mainbusiness.adapter.PoliceTimeAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch

/**
 * 守护中心处警设置条目
 *
 * One alarm of the guard centre's handling settings: whether the centre handles it and in which
 * time period. The alarm mode (policeAlarmMode) and title (policeTitle) come from the layout.
 * Tapping the period lists the periods to choose from, fetched through the CenterClickListen.
 */
class PoliceCenterDealItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface CenterClickListen {
        /**
         * A time period was chosen.
         */
        fun itemTimeSelected()

        /**
         * The periods to choose from.
         */
        suspend fun queryTimeList(): Deferred<MutableList<EnumBean.BodyBean.DataBean>>
    }

    private val alarmMode: Int
    private var timeType: Int = 0
    private var callBackListen: CenterClickListen? = null

    private val tvTitle: TextView
    private val cbOpen: CheckBox
    private val tvTime: TextView
    private val rvTime: RecyclerView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_police_center_deal_item, this, true)
        tvTitle = findViewById(R.id.police_item_title)
        cbOpen = findViewById(R.id.police_item_open)
        tvTime = findViewById(R.id.police_item_time)
        rvTime = findViewById(R.id.police_item_time_list)
        rvTime.layoutManager = LinearLayoutManager(context)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PoliceCenterDealItemView)
        alarmMode = typedArray.getInt(R.styleable.PoliceCenterDealItemView_policeAlarmMode, 0)
        tvTitle.text = typedArray.getString(R.styleable.PoliceCenterDealItemView_policeTitle) ?: ""
        typedArray.recycle()
        tvTime.setOnClickListener { toggleTimeList() }
    }

    /**
     * The setting as it stands: alarm mode, chosen period and whether it is on (1) or off (0).
     */
    val policeBean: RequestPoliceSetData
        get() = RequestPoliceSetData(alarmMode, timeType, if (cbOpen.isChecked) 1 else 0)

    fun setCallBackListen(listen: CenterClickListen) {
        callBackListen = listen
    }

    /**
     * Shows the stored setting: on or off, and the period (its defineType is the period's key).
     */
    fun setCurrentChoose(isChecked: Boolean, mode: PoliceDealTimeBean) {
        cbOpen.isChecked = isChecked
        timeType = mode.defineType
        tvTime.text = timeDesc(mode)
        rvTime.visibility = View.GONE
    }

    private fun toggleTimeList() {
        if (rvTime.visibility == View.VISIBLE) {
            rvTime.visibility = View.GONE
            return
        }
        val listen = callBackListen ?: return
        val owner = findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            val list = listen.queryTimeList().await()
            rvTime.adapter = PoliceTimeAdapter(list) { label, bean ->
                timeType = bean.defineType
                tvTime.text = label
                rvTime.visibility = View.GONE
                listen.itemTimeSelected()
            }
            rvTime.visibility = View.VISIBLE
        }
    }

    /**
     * As PoliceTimeAdapter labels a period: key 1 only its description, others with the range.
     */
    private fun timeDesc(mode: PoliceDealTimeBean): String =
        if (mode.defineType == 1) mode.desc else "${mode.desc}(${mode.startTime}~${mode.endTime})"
}
