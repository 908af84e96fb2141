package com.valrovex.business.base.tool.utils

import android.content.Context
import com.valrovex.appbase.bean.config.SharePrefenceConfig
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.appbase.tools.util.SputilForNyrc
import com.valrovex.business.base.bean.eventbusbean.EventBusUnreadChanged
import org.greenrobot.eventbus.EventBus

/**
 * 未读消息计数
 *
 * Keeps the unread counts of each elder in the stored elder list: type 8 counts the home records
 * (unReadCount), type 9 the guard/track records (trackUnReadCount); other types change nothing.
 * Every change is saved, posted as EventBusUnreadChanged(type, index of the elder in the list,
 * new count, careObjectId), and then the totals are posted again.
 */
object CalculatedUnread {

    private const val TYPE_RECORD = 8
    private const val TYPE_TRACK = 9

    /**
     * Sets an elder's count of the given type. unReadCount -1 means one new message arrived (the
     * count goes up by one); any other value is the count the server reported at recordTime
     * (ms), and is ignored when it is older than the elder list it would overwrite.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun updateUnreadByCareobjectId(
        context: Context?,
        careObjectId: String?,
        unReadCount: Int,
        type: Int,
        recordTime: Long = System.currentTimeMillis()
    ) {
        update(careObjectId, type) { bean, current ->
            if (unReadCount < 0) {
                current + 1
            } else if (recordTime < bean.localUnReadTime) {
                null
            } else {
                unReadCount
            }
        }
    }

    /**
     * Takes readCount messages just marked read off an elder's count of the given type; the count
     * never goes below 0.
     */
    @JvmStatic
    @Synchronized
    fun updateUnreadByCareobjectId(careObjectId: String?, type: Int, readCount: Int) {
        update(careObjectId, type) { _, current -> maxOf(0, current - readCount) }
    }

    /**
     * Posts the sums over all elders, one EventBusUnreadChanged per type with position -1 and no
     * careObjectId, for the badges of the main tabs.
     */
    @JvmStatic
    @Synchronized
    fun updateUnreadTotal() {
        val list = SputilForNyrc.getOldManMessage()
        val recordTotal = list.sumOf { it.unReadCount }
        val trackTotal = list.sumOf { it.trackUnReadCount }
        EventBus.getDefault().post(EventBusUnreadChanged(TYPE_RECORD, -1, recordTotal, null))
        EventBus.getDefault().post(EventBusUnreadChanged(TYPE_TRACK, -1, trackTotal, null))
    }

    private inline fun update(
        careObjectId: String?,
        type: Int,
        newCount: (OldManMessageReqData.BodyBean.DataBean, Int) -> Int?
    ) {
        if (type != TYPE_RECORD && type != TYPE_TRACK) {
            return
        }
        val list = SputilForNyrc.getOldManMessage()
        val position = list.indexOfFirst { it.careObjectId == careObjectId }
        val bean = list.getOrNull(position) ?: return
        val current = if (type == TYPE_RECORD) bean.unReadCount else bean.trackUnReadCount
        val count = newCount(bean, current) ?: return
        if (type == TYPE_RECORD) {
            bean.unReadCount = count
        } else {
            bean.trackUnReadCount = count
        }
        SputilForNyrc.putOldManMessage(SharePrefenceConfig.ELDERLY_DATA_NORMAl, list)
        EventBus.getDefault().post(EventBusUnreadChanged(type, position, count, careObjectId))
        updateUnreadTotal()
    }
}
