/*
 * Computes an 8-bit table-driven CRC over the first len bytes of data, starting from crcin and
 * complementing the register before and after the loop.
 */
package com.pelrerex.sdk.manager;

public class CRC {

	private static final char CRC8_TAB[] = {
	};

	public static final byte CRC8(byte crcin, byte data[], int len) {
		byte crc8 = (byte) (crcin & 0xff);
		crc8 = (byte) ~crc8;

		for (int i = 0; i < len; ++i) {
			byte index = (byte) (crc8 ^ data[i]);
			crc8 = (byte) (CRC8_TAB[index & 0xff] & 0xff);
		}
		crc8 = (byte) ~crc8;
		return crc8;
	}
}
