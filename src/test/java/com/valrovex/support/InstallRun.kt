package com.valrovex.support

import java.util.UUID

/** Advertisements as the company's BLE devices send them, for the binding tests. */
object InstallRun {

    /**
     * Retrofit as on a phone: its Android platform, which hands Call.enqueue's callbacks to the
     * main looper (on the JVM it picks its plain platform, whose callbacks run on OkHttp's threads,
     * where the app's views refuse them). The address picker's region calls need this.
     */
    fun retrofitOnMainLooper() {
        val field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM")
        val android = Class.forName("retrofit2.Platform\$Android").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        @Suppress("DEPRECATION") unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android)
    }

    /** Flags, the complete local name, and the manufacturer data [data] under the [company] id (none when empty). */
    fun adv(name: String, data: ByteArray, company: Int = 0x4294): ByteArray {
        val n = name.toByteArray()
        var bytes = byteArrayOf(2, 0x01, 0x06, (n.size + 1).toByte(), 0x09) + n
        if (data.isNotEmpty()) bytes += byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), company.toByte(), (company shr 8).toByte()) + data
        return bytes
    }

    /**
     * A button's advertisement (new layout): type, power, then the expand entries (high nibble
     * length, low nibble type 0 with a sub-type): the MAC mark, and the IMEI in BCD with the
     * platform in the last byte's low nibble, then the [more] entries.
     */
    fun buttonAdv(name: String, imei: String, platform: Int = 2, power: Int = 0x50, type: Int = 0x31, more: ByteArray = byteArrayOf()): ByteArray {
        val expand = expand(imei, platform) + more
        // and the company record (0x424C: type, power) that marks it as one of the company's devices
        val company = byteArrayOf(5, 0xFF.toByte(), 0x4C, 0x42, type.toByte(), power.toByte())
        return adv(name, byteArrayOf(type.toByte(), power.toByte(), expand.size.toByte()) + expand) + company
    }

    /** An SOS locator's advertisement (new layout): under company id 0x424C, type 0xB0, power and the expand entries, then [more]. */
    fun locatorAdv(name: String, imei: String, platform: Int = 0, power: Int = 0x50, more: ByteArray = byteArrayOf()): ByteArray {
        val expand = expand(imei, platform) + more
        return adv(name, byteArrayOf(0xB0.toByte(), power.toByte(), expand.size.toByte()) + expand, company = 0x424C)
    }

    /** The expand entries: the MAC mark, and the IMEI in BCD with the platform in the last byte's low nibble. */
    private fun expand(imei: String, platform: Int): ByteArray {
        val digits = imei + platform.toString(16)
        val bcd = ByteArray(8) { i -> ((digits[2 * i].digitToInt(16) shl 4) or digits[2 * i + 1].digitToInt(16)).toByte() }
        return byteArrayOf(0x10, 0x01, 0x90.toByte(), 0x03) + bcd
    }

    val UART: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    val RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
    val TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")

    /**
     * A device on the company's BLE UART (RX written, TX notified). Framed packets come as text,
     * "#+<head>=<hex of type, number, total, index, length, data>;"; it acknowledges each (type 0 with
     * the packet's type, number and result 0) and answers a device-info query (type 0x80, command 03)
     * for the card number (02) with a type-2 packet: the query's first four bytes, then 02, 0x15, the
     * status 00 and the 20 characters of [ccid]. The data sync "#+SYNC=..." it answers "@+SYNC=0000".
     */
    fun uartDevice(address: String, name: String, advertisement: ByteArray, head: String, ccid: String) =
        BleRun.Device(address, name, advertisement, rssi = -20, services = listOf(BleRun.service(UART, RX, TX))) { _, bytes ->
            val text = String(bytes)
            when {
                text.startsWith("#+SYNC=") -> listOf(TX to "@+SYNC=0000".toByteArray())
                !text.startsWith("#+$head=") -> emptyList()
                else -> {
                    val frame = text.substring(head.length + 3).removeSuffix(";").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
                    val data = frame.copyOfRange(5, frame.size)
                    val ack = TX to packet(head, byteArrayOf(0, frame[1], 1, 1, 4, frame[0], frame[1], 0, 0))
                    when {
                        frame[0] == (-2).toByte() -> emptyList() // the phone's own acknowledgement
                        frame[0] == 0x80.toByte() && data.size > 5 && data[3] == 3.toByte() && 2.toByte() in data.drop(5) ->
                            listOf(ack, TX to packet(head, byteArrayOf(2, 1, 1, 1, 27) + data.copyOfRange(0, 4) + byteArrayOf(2, 0x15, 0) + ccid.toByteArray()))
                        else -> listOf(ack)
                    }
                }
            }
        }

    private fun packet(head: String, frame: ByteArray) = ("@+$head=" + frame.joinToString("") { "%02X".format(it) } + ";").toByteArray()
}
