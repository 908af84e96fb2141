/*
 * Turns a scan record into an LbProbe, or returns null when the record is not a probe. parse calls
 * parseNew first. That path needs the type check on manufacturer data 0x4294, a device name, and a
 * MAC entry among the expand bytes of 0x4294 merged with those of 0x4295, which ExpandUtilNew
 * reads. When parseNew yields null, parse checks the connectable name and builds a probe from the
 * name, taking only power from the data. Generation and version come from the name on both paths,
 * and boot-mode records stop after generation.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

/**
 * Parser for detector (probe) records. The expand-field layout of manufacturer data 0x4294/0x4295
 * is tried first, then the name-based layout of connectable records. flagVoice and isNormal keep
 * their defaults (voice on, not damaged): neither layout parsed here carries them.
 */
public class LbProbe extends LbBaseDevice {
    private static final String oldName = "NBT-";
    private static final String newName = "NB-T";
    /**
     * The type byte that isTypeCorrect checks, also set as devType on every probe built here.
     */
    private static final int currentType = 0x33;

    /**
     * Index of the power byte in manufacturer data 0x4294 on both paths.
     */
    private static final int posPower = 1;

    private int platform;
    /**
     * Hex text of the four time-count bytes; empty when that entry has the wrong length, null when
     * there is none.
     */
    private String timeCount;
    private boolean flagVoice = true;
    private boolean normal = true;

    public int getPlatform() {
        return platform;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public boolean getFlagVoice() {
        return flagVoice;
    }

    public boolean isNormal() {
        return normal;
    }

    /**
     * Expand entries: a header byte (high nibble payload length, low nibble type), then the
     * payload. Common entries (type 0) carry a sub-type in their first payload byte.
     */
    private static class ExpandUtilNew {
        private static final int TYPE_COMMON = 0;
        private static final int TYPE_MAC = 1;
        private static final int TYPE_IMEI = 3;
        private static final int TYPE_TIME_COUNT = 5;

        private String mac = null;
        private String imei = null;
        private int platform = 0;
        private String timeCount = null;

        public static ExpandUtilNew parse(byte[] bs) {
            ExpandUtilNew expandUtil = new ExpandUtilNew();
            int index = 0;
            // Walks entry by entry: read the header at index, then skip len payload bytes; since
            // the header step always moves one byte, a len of 0 still lets the loop end.
            while (index < bs.length) {
                int temp = bs[index++] & 0xff;
                // E.g. header 0x50 gives len 5 and type 0 (common).
                int len = temp / 0x10;
                int type = temp % 0x10;
                // A header in the last byte has no payload to read, so parsing stops.
                if (index >= bs.length) {
                    break;
                }
                if (type == TYPE_COMMON) {
                    int subType = bs[index] & 0xff;
                    if (subType == TYPE_MAC) {
                        expandUtil.mac = "123";
                    } else if (subType == TYPE_IMEI && index + 8 < bs.length) {
                        // The bound check keeps byte index + 8 inside bs, because the IMEI span
                        // ends there and that byte also gives the platform; a shorter entry is
                        // skipped.
                        expandUtil.imei = getImeiByRecord(bs, index + 1, index + 8);
                        expandUtil.platform = getPlatformByRecord(bs[index + 8]);
                    } else if (subType == TYPE_TIME_COUNT) {
                        // Needs len 5 (the sub-type plus four bytes) and all four bytes present;
                        // e.g. bytes 00 01 02 03 give "00010203".
                        expandUtil.timeCount = len == 5 && index + 4 < bs.length
                                ? String.format("%02x%02x%02x%02x", bs[index + 1] & 0xff, bs[index + 2] & 0xff,
                                bs[index + 3] & 0xff, bs[index + 4] & 0xff)
                                : "";
                    }
                }
                // Moves past the payload; the header was already consumed by index++.
                index = index + len;
            }
            return expandUtil;
        }
    }

    /**
     * Returns null on any failure, so that parse falls back to the name-based layout.
     */
    private static LbProbe parseNew(ScanRecordUtil scanRecordUtil) {
        // Any exception, such as an index past the end of short data, returns null and so triggers
        // the fallback.
        try {
            String name = scanRecordUtil.getDeviceName();
            byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
            byte[] manufacturerSpecificDataRespond = scanRecordUtil.getManufacturerSpecificData(0x4295);
            // A failed type check or a blank name ends this path before bytes 1 and 2 are read.
            if (!BeaconUtil.isTypeCorrect(LbProbe.currentType, manufacturerSpecificData) || TextUtils.isEmpty(name)) {
                return null;
            }
            LbProbe lbProbe = new LbProbe();
            lbProbe.setDevType(LbProbe.currentType);
            lbProbe.setPower(manufacturerSpecificData[LbProbe.posPower] & 0xff);
            // Byte 2 holds the expand length and the expand bytes start at byte 3; e.g. [x, power,
            // 4, a, b, c, d] gives a b c d.
            byte[] expand = LbUtil.extractBytes(manufacturerSpecificData, 3, manufacturerSpecificData[2] & 0xff);
            if (manufacturerSpecificDataRespond != null && manufacturerSpecificDataRespond.length > 1) {
                // The scan response keeps its expand length in byte 0 and the bytes from byte 1; a
                // response of one byte or none adds nothing.
                expand = LbUtil.mergeExpand(expand, LbUtil.extractBytes(manufacturerSpecificDataRespond, 1,
                        manufacturerSpecificDataRespond[0] & 0xff));
            }
            ExpandUtilNew expandUtil = ExpandUtilNew.parse(expand);
            // Without a MAC entry the record is not read as the new layout.
            if (expandUtil.mac == null) {
                return null;
            }
            // info[0] is the generation and info[1] the version, both taken from the name.
            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbProbe.setGeneration(info[0]);
            lbProbe.setVersion(info[1]);
            lbProbe.setNewProtocols(true);
            lbProbe.setImei(expandUtil.imei);
            lbProbe.platform = expandUtil.platform;
            lbProbe.timeCount = expandUtil.timeCount;
            return lbProbe;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The name-based layout takes connectable records named NB-T or NBT- (exact type names, so
     * NB-TC is not a probe); power is manufacturer byte 1, or 100 without it.
     */
    public static LbProbe parse(ScanRecordUtil scanRecordUtil) {
        // parseNew wins whenever it succeeds; the name checks below run only for records it
        // rejects.
        LbProbe lbProbe = parseNew(scanRecordUtil);
        if (lbProbe != null) {
            return lbProbe;
        }
        String name = scanRecordUtil.getDeviceName();
        if (!BeaconUtil.isConnectable(name)) {
            return null;
        }
        String typeName = getTypeNameByDeviceName(name);
        // Accepts type name NB-T or NBT-, or the exact name NBT-BOOT.
        if (!typeName.equals(LbProbe.newName) && !typeName.equals(LbProbe.oldName) && !name.equals(LbProbe.oldName + "BOOT")) {
            return null;
        }
        lbProbe = new LbProbe();
        lbProbe.setDevType(LbProbe.currentType);
        String[] info = BeaconUtil.getVersionAndGeneration(name);
        lbProbe.setGeneration(info[0]);
        // Boot records get no version or power; the contains check also matches any other accepted
        // name that holds BOOT.
        if (name.contains("BOOT")) {
            lbProbe.setBoot(true);
            return lbProbe;
        }
        lbProbe.setVersion(info[1]);
        byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
        // Data of one byte or less counts as missing.
        lbProbe.setPower(manufacturerSpecificData != null && manufacturerSpecificData.length > LbProbe.posPower
                ? manufacturerSpecificData[LbProbe.posPower] & 0xff : 100);
        return lbProbe;
    }
}
