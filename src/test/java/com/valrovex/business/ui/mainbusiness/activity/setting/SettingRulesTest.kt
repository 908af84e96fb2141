package com.valrovex.business.ui.mainbusiness.activity.setting

import com.valrovex.business.base.tool.utils.DuringTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule the mattress settings rest on: alarm intervals between seconds and the pickers' text. */
class SettingRulesTest {

    @Test
    fun intervalsShowInMinutesUpToAnHourAndInHoursAbove() {
        assertEquals("60分钟", DuringTimeUtils.timeTransportStr(3600))
        assertEquals("3小时", DuringTimeUtils.timeTransportStr(10800))
        assertEquals(listOf(600, 3600, 10800, 86400), listOf("10分钟", "60分钟", "3小时", "24小时").map { DuringTimeUtils.getTextTime(it) })
        // each choice of the mattress pickers comes back as itself
        for (text in listOf("10分钟", "20分钟", "30分钟", "60分钟", "3小时", "6小时", "12小时", "24小时")) {
            assertEquals(text, DuringTimeUtils.timeTransportStr(DuringTimeUtils.getTextTime(text)))
        }
    }
}
