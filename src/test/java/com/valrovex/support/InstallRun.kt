package com.valrovex.support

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

    /** Flags, the complete local name, and the manufacturer data [data] under company id 0x4294 (none when empty). */
    fun adv(name: String, data: ByteArray): ByteArray {
        val n = name.toByteArray()
        var bytes = byteArrayOf(2, 0x01, 0x06, (n.size + 1).toByte(), 0x09) + n
        if (data.isNotEmpty()) bytes += byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0x94.toByte(), 0x42) + data
        return bytes
    }

    /**
     * A button's advertisement (new layout): type, power, then the expand entries (high nibble
     * length, low nibble type 0 with a sub-type): the MAC mark, and the IMEI in BCD with the
     * platform in the last byte's low nibble.
     */
    fun buttonAdv(name: String, imei: String, platform: Int = 2, power: Int = 0x50, type: Int = 0x31): ByteArray {
        val digits = imei + platform.toString(16)
        val bcd = ByteArray(8) { i -> ((digits[2 * i].digitToInt(16) shl 4) or digits[2 * i + 1].digitToInt(16)).toByte() }
        val expand = byteArrayOf(0x10, 0x01, 0x90.toByte(), 0x03) + bcd
        // and the company record (0x424C: type, power) that marks it as one of the company's devices
        val company = byteArrayOf(5, 0xFF.toByte(), 0x4C, 0x42, type.toByte(), power.toByte())
        return adv(name, byteArrayOf(type.toByte(), power.toByte(), expand.size.toByte()) + expand) + company
    }
}
