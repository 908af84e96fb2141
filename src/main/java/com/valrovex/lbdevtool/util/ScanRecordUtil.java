package com.valrovex.lbdevtool.util;

import android.util.SparseArray;

import java.nio.charset.StandardCharsets;

/**
 * The parts of a BLE advertisement (advertising data plus scan response) that the parsers read:
 * the local name and the manufacturer specific data by company id.
 */
public class ScanRecordUtil {
    private static final int DATA_TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private final SparseArray<byte[]> manufacturerSpecificData;
    private final String deviceName;

    private ScanRecordUtil(SparseArray<byte[]> manufacturerSpecificData, String deviceName) {
        this.manufacturerSpecificData = manufacturerSpecificData;
        this.deviceName = deviceName;
    }

    /**
     * Walks the length-type-value structures. A malformed tail ends the walk and keeps what was
     * read before it; null bytes give an empty record.
     */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        String localName = null;
        int currentPos = 0;
        while (scanRecord != null && currentPos < scanRecord.length) {
            int length = scanRecord[currentPos++] & 0xFF;
            if (length == 0 || currentPos + length > scanRecord.length) {
                break;
            }
            int dataLength = length - 1;
            int fieldType = scanRecord[currentPos++] & 0xFF;
            switch (fieldType) {
                case DATA_TYPE_LOCAL_NAME_SHORT:
                case DATA_TYPE_LOCAL_NAME_COMPLETE:
                    localName = new String(scanRecord, currentPos, dataLength, StandardCharsets.UTF_8);
                    break;
                case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                    if (dataLength >= 2) {
                        // The company id is little-endian: bytes 4C 42 give 0x424C.
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                        byte[] data = new byte[dataLength - 2];
                        System.arraycopy(scanRecord, currentPos + 2, data, 0, data.length);
                        manufacturerData.put(manufacturerId, data);
                    }
                    break;
                default:
                    break;
            }
            currentPos += dataLength;
        }
        return new ScanRecordUtil(manufacturerData, localName);
    }

    /**
     * The data after the two company id bytes, or null when the record has none for that id.
     */
    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerSpecificData.get(manufacturerId);
    }

    public String getDeviceName() {
        return deviceName;
    }
}
