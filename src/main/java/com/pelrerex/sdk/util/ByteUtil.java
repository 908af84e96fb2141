/*
 * Packs a short into two bytes and reads shorts and ints back, most significant byte first.
 */
package com.pelrerex.sdk.util;

/**
 * Big-endian conversions, the byte order the SDK's packets use (ByteOrder.BIG_ENDIAN).
 */
public class ByteUtil {

	public static byte[] short2byte(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static short byte2short(byte[] data, int offset) {
		// Masking with 0xff stops a negative low byte such as 0xFE from sign-extending over the
		// high byte.
		return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
	}

	public static int byte2Int(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}
}
