/*
 * Checks how BLE advertisements are parsed into device objects, and how command packets are framed
 * and queued. Each parse builds a fresh parser from LbAdvParseFactory.Builder with a device type
 * and boot broadcasts dropped, then passes it the raw advertisement and a MAC address. A null
 * result means the advertisement was rejected. BleUartSendQueue and BleUartRecvQueue are used
 * through their types and keep queued packets between calls, so the wrap test clears them first.
 */
package com.valrovex.lbdevtool

import com.valrovex.lbdevtool.lbdev.LbButton
import com.valrovex.lbdevtool.lbdev.LbSosBeacon
import com.valrovex.lbdevtool.util.BleMsg.BleMsgHandle
import com.valrovex.lbdevtool.util.BleMsg.BlePackageUtil
import com.valrovex.lbdevtool.util.BleMsg.BleUartRecvQueue
import com.valrovex.lbdevtool.util.BleMsg.BleUartSendQueue
import com.valrovex.support.InstallRun
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the BLE binding rests on: reading the company's advertisements and framing commands. */
@RunWith(RobolectricTestRunner::class)
class LbAdvParseTest {

    /**
     * The default MAC has six octets; only the rejection test passes a shorter one.
     */
    private fun parse(adv: ByteArray, mac: String = "C0:11:22:33:44:55") =
        LbAdvParseFactory.Builder().setDevType(49).abandonBoot(true).build().parse(adv, mac)

    @Test
    fun aButtonAdvertisementGivesItsImeiPlatformGenerationAndPower() {
        val button = parse(InstallRun.buttonAdv("NB-AN21A", "490154203237518", platform = 2, power = 0x50)) as LbButton
        assertEquals("490154203237518", button.imei)
        assertEquals(2, button.platform)
        assertEquals("2", button.generation)
        assertEquals("1A", button.version)
        // 0x50 is 80, given to buttonAdv and read back unchanged.
        assertEquals(0x50, button.power)
        assertEquals("C0:11:22:33:44:55", button.mac)
    }

    @Test
    fun advertisementsThatAreNotAValidButtonAreRejected() {
        // an IMEI failing its check digit, for a generation that must carry one
        assertNull(parse(InstallRun.buttonAdv("NB-AN21A", "490154203237519")))
        // another device type's data, and a malformed address
        assertNull(parse(InstallRun.buttonAdv("NB-AN21A", "490154203237518", type = 0x32)))
        // The advertisement itself is valid here, so only the three-octet address causes the null.
        assertNull(parse(InstallRun.buttonAdv("NB-AN21A", "490154203237518"), mac = "C0:11:22"))
        // the boot-mode broadcast is dropped when asked to
        assertNull(parse(InstallRun.adv("NBAN-BOOT", byteArrayOf())))
    }

    @Test
    fun commandPacketsCarryTypeSerialCountsAndLength() {
        val first = BlePackageUtil.sendMsgPackage(byteArrayOf(7, 8, 9), 1, 2, 0x21)
        val second = BlePackageUtil.sendMsgPackage(byteArrayOf(5), 2, 2, 0x21)
        // With payload 7,8,9, index 1, count 2 and type 0x21, the packet reads: type, serial,
        // count 2, index 1, length 3, then the payload. The serial is taken from the packet itself
        // because its start value is not fixed.
        assertArrayEquals(byteArrayOf(0x21, first[1], 2, 1, 3, 7, 8, 9), first)
        // Each call raises the serial by one. The comparison is done as a byte, so a step from 127
        // to -128 still matches.
        assertEquals((first[1] + 1).toByte(), second[1])
        assertArrayEquals(byteArrayOf(0x21, second[1], 2, 2, 1, 5), second)
    }

    @Test
    fun aLocatorWhoseExpandAreaEndsInAnEmptyEntryIsStillRead() {
        val adv = InstallRun.locatorAdv("NB-WT0A2", "490154203237518", more = byteArrayOf(0))
        val locator = LbAdvParseFactory.Builder().setDevType(176).abandonBoot(true).build().parse(adv, "C0:11:22:33:44:88") as LbSosBeacon
        assertEquals("490154203237518", locator.imei)
    }

    @Test
    fun packetsWhoseNumbersWrapPast255MakeOneMessage() {
        BleUartRecvQueue.cleanAllMsg()
        BleUartSendQueue.cleanAllMsg()
        // sent: numbers 255 and 0, both acknowledged, the sender told once
        val results = mutableListOf<Byte>()
        val sender = object : BleMsgHandle.BleSendListener {
            override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean { results += result; return true }
        }
        // As a signed byte, -1 is serial 255; the next packet uses 0.
        BleUartSendQueue.add(byteArrayOf(0x21, -1, 2, 1, 1, 7), sender)
        BleUartSendQueue.add(byteArrayOf(0x21, 0, 2, 2, 1, 8), sender)
        BleUartSendQueue.handleReplyMsg(byteArrayOf(0x21, -1, 0, 0))
        BleUartSendQueue.handleReplyMsg(byteArrayOf(0x21, 0, 0, 0))
        // A single entry means the listener was called once for the two packets, with result 0,
        // not once per reply.
        assertEquals(listOf<Byte>(0), results)
        // received: numbers 255 and 0, the second packet last
        var joined: ByteArray? = null
        val device = object : BleMsgHandle.BleListener {
            override fun connected() {}
            override fun onDisconnected() {}
            override fun onDataReplay(msgType: Byte, data: ByteArray): Boolean { joined = data; return true }
            override fun onOriginalDataReply(data: ByteArray) {}
        }
        BleUartRecvQueue.add(byteArrayOf(1, 2), 2, 255, 2, 1, device)
        BleUartRecvQueue.add(byteArrayOf(3), 2, 0, 2, 2, device)
        // The joined data is 1,2 then 3, so the packet numbered 0 was placed after 255 rather than
        // before it.
        assertArrayEquals(byteArrayOf(1, 2, 3), joined)
    }
}
