/*
 * Builds an LbButton from one scan record, trying the newer expand layout first and falling back
 * to the older connectable and broadcast layouts. parse calls parseNew, which merges expand bytes
 * from the 0x4294 manufacturer data and the optional 0x4295 response and passes them to
 * ExpandUtilNew; that result is kept only if a MAC entry was found. Otherwise parse splits on
 * BeaconUtil.isConnectable(name). Connectable records take IMEI and platform from the response,
 * and broadcast records take them from the main data. Both paths use ExpandUtil for the time
 * count. parseNew turns any exception into null so the fallback can run, and every rejected record
 * ends as null.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbButton extends LbBaseDevice {
    private static final String oldName = "NBAN-";
    private static final String newName = "NB-AN";
    /**
     * Device type code, stored with setDevType and checked against the manufacturer data by
     * BeaconUtil.isTypeCorrect.
     */
    private static final int currentType = 0x31;

    /**
     * Offset of the battery level in the 0x4294 data, read unsigned so it falls in 0..255.
     */
    private static final int posPower = 1;
    /**
     * In the broadcast layout, byte 16 is the version code passed to switchVersion, byte 17 is the
     * expand length, and the expand bytes start at byte 18.
     */
    private static final int posVersion = 16;
    private static final int posAdvRspExpand = 0;
    private static final int posAdvRspExpandConnected = 8;
    private static final int posAdvExpand = 17;


    /**
     * Platform code taken from the byte that follows the IMEI; it stays 0 when no IMEI entry was
     * read.
     */
    private int platform;
    /**
     * Lowercase hex built from four bytes, for example 00 01 0a ff gives "00010aff". It can be
     * null or "" when the record had no usable time-count entry.
     */
    private String timeCount;

    public int getPlatform() {
        return platform;
    }

    public String getTimeCount() {
        return timeCount;
    }

    /**
     * Parses the newer expand bytes. Each entry starts with a header byte whose high nibble is the
     * payload length and whose low nibble is the type, so 0x1F means type 15 with one payload
     * byte. Common entries (type 0) use their first payload byte as a subtype: MAC, IMEI, restart,
     * time count or help-SOS count.
     */
    private static class ExpandUtilNew {
        private static final int TYPE_COMMON = 0;
        private static final int TYPE_MAC = 1;
        private static final int TYPE_HELP_SOS_TIME_COUNT = 2;
        private static final int TYPE_IMEI = 3;
        private static final int TYPE_RESTART = 4;
        private static final int TYPE_TIME_COUNT = 5;
        private static final int TYPE_VERSION = 14;
        private static final int TYPE_GENERATION = 15;
        /**
         * Defaults kept when no matching entry appears: generation "0", version "", and no MAC,
         * IMEI or time count.
         */
        private String generation = "0";
        private String version = "";
        private String timeCount = null;
        private byte helpSosTimeCount = 0x00;
        private String mac = null;
        private String imei = null;
        private int platform = 0;
        private boolean restartFlag = false;

        /**
         * index always moves past the header, so the loop ends even on zero-length entries. A
         * later entry of the same type overwrites an earlier one. Every read below is
         * bounds-checked, so truncated input leaves the defaults instead of throwing.
         */
        public static ExpandUtilNew parse(byte[] bs) {
            ExpandUtilNew expandUtil = new ExpandUtilNew();
            int index = 0;
            while (index < bs.length) {
                int temp = bs[index++] & 0xff;
                int len = temp / 0x10;
                int type = temp % 0x10;
                // A header byte at the very end has no payload, so parsing stops there.
                if (index >= bs.length) {
                    break;
                }
                switch (type) {
                    case TYPE_GENERATION:
                        // Generation is the payload byte as an unsigned decimal string, for
                        // example 0x1F 0x03 gives "3".
                        expandUtil.generation = (bs[index] & 0xff) + "";
                        break;
                    case TYPE_VERSION:
                        expandUtil.version = switchVersion(bs[index] & 0xff);
                        break;
                }
                if (type == TYPE_COMMON) {
                    // Only the presence of a MAC subtype matters. mac gets a fixed non-null
                    // string, and parseNew tests only whether it is null.
                    if ((bs[index] & 0xff) == TYPE_MAC) {
                        expandUtil.mac = "123";
                    } else if ((bs[index] & 0xff) == TYPE_IMEI && index + 8 < bs.length) {
                        // The IMEI entry needs eight bytes after the subtype: getImeiByRecord
                        // reads from index+1, and the platform byte sits at index+8.
                        expandUtil.imei = getImeiByRecord(bs, index + 1, index + 8);
                        expandUtil.platform = getPlatformByRecord(bs[index + 8]);
                    } else if ((bs[index] & 0xff) == TYPE_RESTART) {
                        expandUtil.restartFlag = true;
                    } else if ((bs[index] & 0xff) == TYPE_TIME_COUNT) {
                        // A valid time count has len 5, meaning the subtype plus four bytes, for
                        // example 0x50 0x05 0x00 0x01 0x0A 0xFF gives "00010aff". Any other length
                        // gives "" rather than null.
                        if(len == 5 && index + 4 < bs.length){
                            expandUtil.timeCount = LbButton.ExpandUtilNew.format2String(bs[index+1] & 0xff) + ExpandUtilNew.format2String(bs[index+2] & 0xff)+LbButton.ExpandUtilNew.format2String(bs[index+3] & 0xff)+LbButton.ExpandUtilNew.format2String(bs[index+4] & 0xff);
                        }else{
                            expandUtil.timeCount = "";
                        }
                    }else if ((bs[index] & 0xff) == TYPE_HELP_SOS_TIME_COUNT && index + 1 < bs.length){
                        // Kept as a raw signed byte, not masked to 0..255.
                        expandUtil.helpSosTimeCount = bs[index+1];
                    }
                }
                // len counts only payload bytes, because index already passed the header, so this
                // lands on the next header.
                index = index + len;
            }
            return expandUtil;
        }

        /**
         * Two-digit lowercase hex for a value 0..255, for example 10 gives "0a" and 171 gives
         * "ab".
         */
        private static String format2String(int temp){
            if(temp < 0x10){
                return "0"+Integer.toHexString(temp);
            }else {
                return Integer.toHexString(temp);
            }
        }
    }

    /**
     * Parses the older expand layout with the same nibble headers, but time count is its own
     * type-1 entry with no subtype byte.
     */
    private static class ExpandUtil {
        private static final int TYPE_TIMECOUNT = 1;
        private static final int TYPE_GENERATION = 15;
        private String generation = "0";
        private String timeCount = "";

        public static ExpandUtil parse(byte[] bs) {
            ExpandUtil expandUtil = new ExpandUtil();
            int index = 0;
            while (index < bs.length) {
                int temp = bs[index++] & 0xff;
                int len = temp / 0x10;
                int type = temp % 0x10;
                if (index >= bs.length) {
                    break;
                }
                switch (type) {
                    case TYPE_GENERATION:
                        expandUtil.generation = (bs[index] & 0xff) + "";
                        break;
                    case TYPE_TIMECOUNT:
                        // Needs len 4 and four bytes, for example 0x41 0x00 0x00 0x12 0x34 gives
                        // "00001234". Otherwise timeCount resets to "".
                        if(len == 4 && index + 3 < bs.length){
                            expandUtil.timeCount = ExpandUtil.format2String(bs[index] & 0xff) + ExpandUtil.format2String(bs[index+1] & 0xff)+format2String(bs[index+2] & 0xff)+format2String(bs[index+3] & 0xff);
                        }else {
                            expandUtil.timeCount = "";
                        }
                        break;
                }
                index = index + len;
            }
            return expandUtil;
        }

        private static String format2String(int temp){
            if(temp < 0x10){
                return "0"+Integer.toHexString(temp);
            }else {
                return Integer.toHexString(temp);
            }
        }
    }

    /**
     * Any exception thrown while reading becomes null. The method also returns null when no MAC
     * entry is present, even though every field was already filled.
     */
    private static LbButton parseNew(ScanRecordUtil scanRecordUtil){
        try {
            String name = scanRecordUtil.getDeviceName();
            byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
            byte[] manufacturerSpecificDataRespond = scanRecordUtil.getManufacturerSpecificData(0x4295);
            LbButton lbBaseDevice = new LbButton();
            lbBaseDevice.setDevType(LbButton.currentType);
            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbButton.currentType, manufacturerSpecificData)) {
                return null;
            }

            lbBaseDevice.setPower(manufacturerSpecificData[LbButton.posPower] & 0xff);


            // In the main data, byte 2 is the expand length and the expand bytes start at byte 3.
            byte[] expandBa = LbUtil.extractBytes(manufacturerSpecificData, 3, manufacturerSpecificData[2] & 0xff);

            byte[] expandRb = null;
            // In the response, byte 0 is its expand length and its bytes start at byte 1. A
            // response of one byte or less is ignored and the main expand is used alone.
            if (manufacturerSpecificDataRespond != null && manufacturerSpecificDataRespond.length > 1) {
                expandRb = LbUtil.extractBytes(manufacturerSpecificDataRespond, 1, manufacturerSpecificDataRespond[0] & 0xff);
            }
            byte[] expand = expandRb != null ? LbUtil.mergeExpand(expandBa, expandRb):expandBa;

            ExpandUtilNew expandUtil = ExpandUtilNew.parse(expand);

            // A non-empty name wins for generation and version; only nameless records take them
            // from expand entries.
            if(!TextUtils.isEmpty(name)) {
                String[] info = BeaconUtil.getVersionAndGeneration(name);
                lbBaseDevice.setGeneration(info[0]);
                lbBaseDevice.setVersion(info[1]);
            }else {
                lbBaseDevice.setGeneration(expandUtil.generation);
                lbBaseDevice.setVersion(expandUtil.version);
            }
            lbBaseDevice.setNewProtocols(true);
            lbBaseDevice.setImei(expandUtil.imei);
            lbBaseDevice.platform = expandUtil.platform;
            lbBaseDevice.timeCount = expandUtil.timeCount;
            lbBaseDevice.setHelpSosTimeCount(expandUtil.helpSosTimeCount);
            lbBaseDevice.setRestartFlag(expandUtil.restartFlag);
            if (expandUtil.mac == null) {
                return  null;
            }
            return lbBaseDevice;
        } catch (Exception e) {
            return  null;
        }

    }

    /**
     * Uses the older layouts only when parseNew returns null. Exceptions raised on this path are
     * not caught and reach the caller.
     */
    public static LbButton parse(ScanRecordUtil scanRecordUtil) {
        LbButton lbBaseDeviceMe = new LbButton();
        LbButton lbBaseDevice = parseNew(scanRecordUtil);
        if(lbBaseDevice != null){
            return lbBaseDevice;
        }
        lbBaseDevice = new LbButton();
        String name = scanRecordUtil.getDeviceName();
        lbBaseDevice.setDevType(LbButton.currentType);
        byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
        byte[] manufacturerSpecificDataRespond = scanRecordUtil.getManufacturerSpecificData(0x4295);
        // Connectable names must match NB-AN or NBAN- by type name, or equal NBAN-BOOT exactly.
        if(BeaconUtil.isConnectable(name)){
            //可连接设备
            if (!getTypeNameByDeviceName(name).equals(LbButton.newName) && !getTypeNameByDeviceName(name).equals(LbButton.oldName) && !name.equals(LbButton.oldName + "BOOT")) {
                return null;
            }
            // Names containing BOOT return with the boot flag and a generation from the name,
            // before any manufacturer data is checked.
            if(name.contains("BOOT")){
                lbBaseDevice.setBoot(true);
                lbBaseDevice.setGeneration(BeaconUtil.getVersionAndGeneration(name)[0]);
                return lbBaseDevice;
            }

            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbButton.currentType, manufacturerSpecificData)) {
                return null;
            }

            // The connectable response holds the IMEI in the span 0..7 and the platform at byte 7,
            // so fewer than 8 bytes is rejected.
            if(manufacturerSpecificDataRespond == null || manufacturerSpecificDataRespond.length < 8){
                return null;
            }

            //获取IMEI
            String imei = getImeiByRecord(manufacturerSpecificDataRespond, 0, 7);
            int platform = getPlatformByRecord(manufacturerSpecificDataRespond[7]);


            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbBaseDevice.setGeneration(info[0]);
            lbBaseDevice.setVersion(info[1]);
            // Main data that ends before byte 1 gives power 100.
            lbBaseDevice.setPower(manufacturerSpecificData.length > LbButton.posPower? 0x00FF & manufacturerSpecificData[LbButton.posPower] : 100);
            lbBaseDevice.setImei(imei);
            lbBaseDevice.platform = platform;

            // When present, byte 8 of the response is an old-layout expand length with bytes from
            // index 9. With exactly 8 bytes, timeCount stays null.
            if(manufacturerSpecificDataRespond.length > 8) {
                lbBaseDevice.timeCount = ExpandUtil.parse(LbUtil.extractBytes(
                        manufacturerSpecificDataRespond, 9, manufacturerSpecificDataRespond[8] & 0xff
                )).timeCount;
            }
        } else {
            //广播设备
            if (manufacturerSpecificData == null || manufacturerSpecificData.length < LbButton.posAdvExpand) {
                // Broadcast data shorter than 17 bytes cannot reach the IMEI, platform and version
                // bytes, so it is rejected.
                return null;
            }

            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbButton.currentType, manufacturerSpecificData)) {
                return null;
            }

            if(!BeaconUtil.isLongAdv(manufacturerSpecificData)){
                return null;
            }
            //获取IMEI
            String imei = getImeiByRecord(manufacturerSpecificData, 2, 9);
            // The IMEI comes from the span 2..9 of the main data and the platform from byte 9.
            // This mirrors the 0..7 span and byte 7 on the connectable path.
            int platform = getPlatformByRecord(manufacturerSpecificData[9]);

            lbBaseDevice.setImei(imei);
            lbBaseDevice.platform = platform;

            // Byte 17 holds the expand length, so one more byte is needed. The IMEI and platform
            // set above are discarded with the device on this return.
            if (manufacturerSpecificData.length < LbButton.posAdvExpand + 1) {
                return null;
            }

            lbBaseDevice.setPower(manufacturerSpecificData[LbButton.posPower] & 0x00FF);
            byte[] expandBa = LbUtil.extractBytes(manufacturerSpecificData, LbButton.posAdvExpand + 1, manufacturerSpecificData[LbButton.posAdvExpand] & 0xFF);
            byte[] expandRb = null;
            // Response expand bytes are merged in before both reads below, so generation can come
            // from either part. timeCount is set only when a response exists.
            if(manufacturerSpecificDataRespond != null && manufacturerSpecificDataRespond.length > 0){
                expandRb = LbUtil.extractBytes(manufacturerSpecificDataRespond, 1, manufacturerSpecificDataRespond[0] & 0xFF);
                expandBa = LbUtil.mergeExpand(expandBa, expandRb);
                lbBaseDevice.timeCount = ExpandUtil.parse(expandBa).timeCount;
            }

            lbBaseDevice.setGeneration(ExpandUtil.parse(expandBa).generation);
            // On this path the version comes from byte 16 through switchVersion, not from the
            // name.
            lbBaseDevice.setVersion(switchVersion(0x00FF & manufacturerSpecificData[LbButton.posVersion]));
        }
        return lbBaseDevice;
    }

}
