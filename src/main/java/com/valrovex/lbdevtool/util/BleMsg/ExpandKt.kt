/*
 * Extension helpers for building and printing BLE packets: hex formatting, joining and slicing
 * byte arrays, hex string parsing, and min/max. Each array helper returns a new array and leaves
 * the receiver unchanged.
 */
@file:JvmName("ExpandKt")

package com.valrovex.lbdevtool.util.BleMsg

/**
 * Unsigned, upper-case and padded to two digits: -1 gives "FF", 10 gives "0A".
 */
fun Byte.to2String(): String {
    return if (this.toUByte().toString(16).length == 1) {
        "0" + this.toUByte().toString(16).uppercase()
    } else {
        this.toUByte().toString(16).uppercase()
    }
}

/**
 * Lower-case and not masked: 300 gives "12c", 5 gives "05", and negative values keep their minus
 * sign.
 */
fun Int.to2String(): String {
    return if (this.toString(16).length == 1) {
        "0" + this.toString(16)
    } else {
        this.toString(16)
    }
}

/**
 * With byteAppend false, the byte goes in front instead.
 */
fun ByteArray.append(data: Byte, byteAppend: Boolean = true): ByteArray {
    val byte = ByteArray(this.size + 1)
    if (byteAppend) {
        this.copyInto(byte)
        byte[byte.size - 1] = data
    } else {
        this.copyInto(byte, 1)
        byte[0] = data
    }
    return byte
}

fun ByteArray.append(data: ByteArray): ByteArray {
    val byte = ByteArray(this.size + data.size)
    this.copyInto(byte)
    data.copyInto(byte, this.size)
    return byte
}

fun ByteArray.to2String(): String {
    val str = StringBuffer()
    for (b in this) {
        str.append(b.to2String())
    }
    return str.toString()
}

/**
 * Reads pairs of hex digits. A trailing odd character is ignored ("0A1" gives the single byte
 * 0x0A), and a pair that is not hex returns null.
 */
fun String.toByteArraySpec(): ByteArray? {
    return try {
        val byte =  ByteArray(this.length / 2)
        for (index in 0 until this.length / 2) {
            val hex = this.substring(index * 2, (index + 1) * 2)
            byte[index] = Integer.parseInt(hex,16).toByte()
        }
        return byte
    } catch (e: NumberFormatException) {
        return null
    }
}

/**
 * endPos is exclusive, and out-of-range bounds throw.
 */
fun ByteArray.subArray(startPos: Int, endPos: Int): ByteArray {
    val ret = ByteArray(endPos - startPos)
    this.copyInto(ret, 0, startPos, endPos)
    return ret
}

/**
 * Returns the larger of the two values; smallWith returns the smaller.
 */
fun Int.bigWith(v2: Int): Int {
    return if (this > v2) this else v2
}
fun Int.smallWith(v2: Int): Int {
    return if (this < v2) this else v2
}

/**
 * The unsigned value, 0..255: -1 gives 255.
 */
fun Byte.toUint(): Int {
    return this.toInt() and 0xFF
}
