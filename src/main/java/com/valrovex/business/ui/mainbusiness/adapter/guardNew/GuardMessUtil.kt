/*
 * Prepares guard message items for display and controls a one-time touch hint. dealList groups the
 * items by the calendar day of createTime, numbers the marked items of each day, flags each day's
 * last item and inserts a user-info item after it, changing the passed list in place.
 * showHandImage reads a stored first-show flag and writes it false on the first showing.
 */
package com.valrovex.business.ui.mainbusiness.adapter.guardNew

import android.view.View
import com.google.gson.Gson
import com.valrovex.appbase.tools.util.DayUtil
import com.valrovex.appbase.tools.util.SpUtils
import com.valrovex.business.base.bean.reqbean.GuardResBean

object GuardMessUtil {

    /**本地生成 卡号、没有标识的●，用编号替换  以及对应时间点的 已读间隔标识*/
    fun dealList(
        list: MutableList<GuardResBean.BodyBean.ListBean>,
        address: String
    ): List<GuardResBean.BodyBean.ListBean> {
        // LinkedHashMap keeps the days in the order in which each day's first item appears in the
        // list.
        val groupMap = LinkedHashMap<String, MutableList<GuardResBean.BodyBean.ListBean>>()
        var groupListBean: MutableList<GuardResBean.BodyBean.ListBean>?

        //根据createTime按天分组
        for (bodyBean in list) {
            // A null createTime is treated as 0, so all such items fall into the day that
            // timestamp 0 formats to.
            val mDate = DayUtil.timeStamp2Date(bodyBean.createTime ?: 0, "yyyy-MM-dd")
            if (groupMap.containsKey(mDate)) {
                groupMap[mDate]?.add(bodyBean)
            } else {
                groupListBean = ArrayList()
                groupMap[mDate] = groupListBean
                groupListBean.add(bodyBean)
            }
        }

        //遍历分组map
        for (listBeans in groupMap.entries) {
            //每天的第一条标识起始位置，对角线右下方的数字
            var markNumber = 1
            // Numbering runs from the group's last item toward its first, and each numbered item
            // advances the counter by its regex match count. For example, if the first numbered
            // item gets 1 and its data yields 3 matches, the next numbered item gets 4.
            for (bodyBean in listBeans.value.asReversed()) {
                //给有标识的内容添加数字编号
                if (bodyBean.messageType == 1 && haveMarkNumber(bodyBean.recordType ?: 0)) {
                    //先设置编号，再累加data中匹配到的记录条数
                    bodyBean.localNumber = markNumber
                    val match = Regex("recordType\\\":(1)?(4)?(11)?(21)?(10)?(18)?(20)?,").findAll(bodyBean.data)
                    markNumber +=match.count()
                }
            }
            //给每个Item碎片添加 显示间隔标识
            val lastBodyBean = listBeans.value[listBeans.value.size - 1]
            // Each group holds at least one item, so size - 1 is always a valid index.
            lastBodyBean.localUnderHead = true

            //添加显示用户信息的条目，不显示昵称
            val index = list.indexOf(lastBodyBean)
            val newItemBean = GuardResBean.BodyBean.ListBean().apply {
                messageType = 0
                recordType = 91
                val value = GuardResBean.BodyBean.ListBean.GuardUserMesBean().apply {
                    time = lastBodyBean.createTime?: 0
                    this.address = address
                }
                data = Gson().toJson(value)
            }
            // indexOf is looked up again for every group, so rows inserted for earlier groups do
            // not shift the position used here.
            list.add(index + 1, newItemBean)
        }

        // The returned list is the caller's own list, now containing the inserted user-info items.
        return list
    }

    private fun haveMarkNumber(type: Int): Boolean {
        return type == 1 || type == 2 || type == 5
    }

    /**设置触控提示显示或隐藏*/
    fun showHandImage(view: View) {
        // The flag defaults to true, so the hint keeps showing until the flag has been written
        // false.
        val firstShow = SpUtils.getPreferences().getBoolean("interactionTipFirstShow", true)
        view.visibility = if (firstShow) View.VISIBLE else View.GONE
        if (firstShow) {
            SpUtils.getPreferencesEdit().putBoolean("interactionTipFirstShow", false)
            view.setOnClickListener { view.visibility = View.GONE }
        }
    }
}
