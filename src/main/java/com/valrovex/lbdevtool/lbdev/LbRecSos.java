/*
 * Turns a scan record into an LbRecSos, or returns null. parseNew needs the type check on data
 * 0x424C, a name, and a MAC entry among the expand entries of 0x424C and 0x424D, and takes IMEI
 * and platform from an IMEI entry there. The fallback takes connectable names and returns boot
 * records after generation. Otherwise it needs both records long enough for their fixed positions:
 * it reads IMEI and platform at fixed offsets of the response, and card mode and CCID from the
 * merged expand areas.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

/**
 * Parser for alarm-clearing (NB-R) records. It reads the same layouts as LbSosBeacon: the
 * expand-area protocol of manufacturer data 0x424C/0x424D first, then connectable records by name,
 * with IMEI and platform in the response and card mode and CCID in the expand areas.
 */
public class LbRecSos extends LbBaseDevice {

    private static final int    currentType     = 0xC0;
    private static final String newName         = "NB-R";
    private static final String oldName         = "NBR-";
    private static final int    posPower        = 1;
    /**
     * Byte 2 of 0x424C holds its expand length, and the expand bytes follow from byte 3.
     */
    private static final int    posAdvExpand    = 2;
    /**
     * In the name-based layout, byte 14 of 0x424D holds its expand length; the bytes before it
     * carry IMEI and platform.
     */
    private static final int    posResExpand    = 14;

    private static final int TYPE_COMMON    = 0x0;
    private static final int TYPE_MAC       = 0x1;
    private static final int TYPE_CARD_MODE = 0x2;
    private static final int TYPE_IMEI      = 0x3;
    private static final int TYPE_CCID      = 0x3;

    /**
     * Stays empty, never null, when no matching entry is found.
     */
    private String ccid = "";
    private String cardMode = "";
    private int platform;

    public String getCcid() {
        return ccid;
    }

    public String getCardMode() {
        return cardMode;
    }

    public int getPlatform() {
        return platform;
    }

    /**
     * The length byte at pos, clamped to the bytes that follow it.
     */
    private static int expandLength(byte[] data, int pos) {
        // E.g. a length byte of 10 at pos 2 of a 9-byte array gives min(10, 6) = 6, so
        // extractBytes stays within the array.
        return Math.min(data[pos] & 0xFF, data.length - pos - 1);
    }

    /**
     * Null unless the type byte matches, the name is set and the expand area has a MAC entry.
     */
    private static LbRecSos parseNew(ScanRecordUtil util) {
        // Any exception returns null, and parse then tries the name-based layout.
        try {
            String deviceName = util.getDeviceName();
            byte[] advSpecData = util.getManufacturerSpecificData(0x424C);
            byte[] resSpecData = util.getManufacturerSpecificData(0x424D);
            if (!BeaconUtil.isTypeCorrect(currentType, advSpecData) || TextUtils.isEmpty(deviceName)) {
                return null;
            }
            // The length byte is used as it stands here, while parse clamps it with expandLength.
            byte[] exp = LbUtil.extractBytes(advSpecData, posAdvExpand + 1, advSpecData[posAdvExpand] & 0xFF);
            if (resSpecData != null && resSpecData.length > 1) {
                exp = LbUtil.mergeExpand(exp, LbUtil.extractBytes(resSpecData, 1, resSpecData[0] & 0xFF));
            }
            LbRecSos device = new LbRecSos();
            device.setDevType(currentType);
            device.setPower(advSpecData[posPower] & 0xFF);
            boolean hasMac = false;
            // Same entry walk as LbProbe: pos passes the header, then skips len bytes, so a len of
            // 0 still advances.
            for (int pos = 0; pos < exp.length; ) {
                int tls = exp[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                // Only common entries (type 0) that have a payload byte are read; that byte is the
                // sub-type.
                if (tls % 16 == TYPE_COMMON && pos < exp.length) {
                    if ((exp[pos] & 0xFF) == TYPE_MAC) {
                        hasMac = true;
                    } else if ((exp[pos] & 0xFF) == TYPE_IMEI && pos + 8 < exp.length) {
                        device.setImei(getImeiByRecord(exp, pos + 1, pos + 8));
                        device.platform = getPlatformByRecord(exp[pos + 8]);
                    }
                }
                pos += len;
            }
            // The MAC entry only has to be present; without it parse falls back.
            if (!hasMac) {
                return null;
            }
            String[] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
            device.setGeneration(generationAndVersion[0]);
            device.setVersion(generationAndVersion[1]);
            device.setNewProtocols(true);
            return device;
        } catch (Exception e) {
            return null;
        }
    }

    public static LbRecSos parse(ScanRecordUtil util) {
        LbRecSos newTypeDevice = parseNew(util);
        if (newTypeDevice != null) {
            return newTypeDevice;
        }
        String deviceName = util.getDeviceName();
        if (!BeaconUtil.isConnectable(deviceName)) {
            return null;
        }
        String typeName = getTypeNameByDeviceName(deviceName);
        // Accepts type name NB-R or NBR-, or the exact name NBR-BOOT.
        if (!typeName.equals(newName) && !typeName.equals(oldName) && !deviceName.equals(oldName + "BOOT")) {
            return null;
        }
        LbRecSos device = new LbRecSos();
        device.setDevType(currentType);
        String[] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
        device.setGeneration(generationAndVersion[0]);
        // Boot records return with generation only, before any data length is checked.
        if (deviceName.contains("BOOT")) {   // boot 模式
            device.setBoot(true);
            return device;
        }
        byte[] advSpecData = util.getManufacturerSpecificData(0x424C);
        byte[] resSpecData = util.getManufacturerSpecificData(0x424D);
        // The response needs at least 15 bytes (length byte at 14) and the advertisement at least
        // 3 (length byte at 2); shorter records are rejected outright.
        if (resSpecData == null || resSpecData.length < posResExpand + 1
                || advSpecData == null || advSpecData.length < posAdvExpand + 1) {
            return null;
        }
        device.setVersion(generationAndVersion[1]);
        device.setPower(advSpecData[posPower] & 0xFF);
        // The IMEI span starts at response byte 0 and ends at 7, and byte 7 also gives the
        // platform.
        device.setImei(getImeiByRecord(resSpecData, 0, 7));
        device.platform = getPlatformByRecord(resSpecData[7]);

        // Advertisement expand bytes come first and response ones after, both lengths clamped by
        // expandLength.
        byte[] exp = LbUtil.mergeExpand(
                LbUtil.extractBytes(advSpecData, posAdvExpand + 1, expandLength(advSpecData, posAdvExpand)),
                LbUtil.extractBytes(resSpecData, posResExpand + 1, expandLength(resSpecData, posResExpand)));
        for (int pos = 0; pos < exp.length; ) {
            int tls = exp[pos++] & 0xFF;
            int len = tls / 16;
            // The card mode is the first payload byte as a decimal string, e.g. 0x02 gives "2".
            if (tls % 16 == TYPE_CARD_MODE && pos < exp.length) {
                device.cardMode = (exp[pos] & 0xFF) + "";
            } else if (tls % 16 == TYPE_CCID) {
                StringBuilder ccid = new StringBuilder();
                for (byte b : LbUtil.extractBytes(exp, pos, Math.max(0, Math.min(len, exp.length - pos)))) {
                    ccid.append((b & 0xFF) / 16).append((b & 0xFF) % 16);
                }
                device.ccid = ccid.toString();
            }
            // A later card-mode or CCID entry overwrites an earlier one.
            pos += len;
        }
        return device;
    }
}
