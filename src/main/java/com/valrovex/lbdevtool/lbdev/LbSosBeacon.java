/*
 * Builds an LbSosBeacon from one BLE scan record by trying two layouts in turn. parse first calls
 * parseNew. parseNew checks the type code in the 0x424C manufacturer data, reads the battery level
 * and its extension block, appends any 0x424D extension block, and decodes the records with
 * ExpandUtilNew. It returns a device only when the device name is non-empty and a MAC record was
 * found. Otherwise parse tries the name-based layout: a name that passes isConnectable and has a
 * matching type name gives either a boot-mode device or one filled with IMEI, platform and card
 * data decoded by ExpandUtil; any other record gives null.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbSosBeacon extends LbBaseDevice {

    /**
     * Type code set on every device built here; parseNew also passes it to
     * BeaconUtil.isTypeCorrect to check the advertisement data.
     */
    private static final int    currentType     = 0xB0;
    private static final String newName         = "NB-WT";
    private static final String oldName         = "NBWT-";
    /**
     * Byte offsets into the manufacturer data: posPower is the battery byte, and posAdvExpand and
     * posResExpand hold the extension block lengths in the 0x424C and 0x424D data of the
     * name-based layout.
     */
    private static final int    posPower        = 1;
    private static final int    posAdvExpand    = 2;
    private static final int    posResExpand    = 14;

    /**
     * isPsm, ccid and cardMode are set only on the name-based path, so devices from parseNew keep
     * these defaults.
     */
    private boolean isPsm = false;
    private String ccid = "";
    private String cardMode = "";
    private int platform;

    public boolean isPsm() {
        return isPsm;
    }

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
     * Maps platform 2 to 3 and passes every other value through, e.g. 2 gives 3 and 1 gives 1.
     */
    public int getRegPlatformType() {
        return platform == 2 ? 3 : platform;
    }

    /**
     * Clamps a declared block length to the bytes that follow the length byte, e.g. a 10-byte
     * array with pos 2 declaring 20 gives min(20, 10-2-1) = 7.
     */
    private static int expandLength(byte[] data, int pos) {
        return Math.min(data[pos] & 0xFF, data.length - pos - 1);
    }

    /**
     * Any Exception thrown while reading, such as an index past the end of the data, is caught and
     * gives null, so parse goes on to the name-based layout.
     */
    private static LbSosBeacon parseNew(ScanRecordUtil util) {
        try {
            String deviceName = util.getDeviceName();
            byte[] advSpecData = util.getManufacturerSpecificData(0x424C);
            byte[] resSpecData = util.getManufacturerSpecificData(0x424D);
            LbSosBeacon device = new LbSosBeacon();
            device.setDevType(currentType);
            if (BeaconUtil.isTypeCorrect(currentType, advSpecData)) { // 广播包厂商数据响应正确

                device.setPower(advSpecData[posPower] & 0xFF); // 电量，厂商数据第2位

                // The byte at posAdvExpand is passed as the block length, with the block starting
                // right after it; e.g. [type, power, 4, a, b, c, d] gives the block a..d.
                byte[] advExp = LbUtil.extractBytes(advSpecData, posAdvExpand+1, advSpecData[posAdvExpand] & 0xFF); // 拓展区域，广播包
                byte[] resExp;
                // The response data must hold more than its length byte (index 0) to contribute;
                // otherwise only the advertisement block is decoded.
                if (resSpecData != null && resSpecData.length > 1) {
                    byte[] resSpeExp = LbUtil.extractBytes(resSpecData, 0+1, resSpecData[0] & 0xFF); // 拓展区域，响应包
                    resExp = LbUtil.mergeExpand(advExp, resSpeExp); //广播包+响应包 拓展区域数据
                } else {
                    resExp = advExp;
                }

                ExpandUtilNew expandUtilNew = ExpandUtilNew.parse(resExp);

                if (!TextUtils.isEmpty(deviceName)) {
                    String[] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                    device.setGeneration(generationAndVersion[0]);  //代号
                    device.setVersion(generationAndVersion[1]);    //版本，蓝牙名称截取得来，不一定准确

                    device.setNewProtocols(true);
                    device.setImei(expandUtilNew.imei);
                    device.platform = expandUtilNew.platform;
                    device.setHelpSosTimeCount(expandUtilNew.helpSosTimeCount);

                    // A record without a MAC entry is rejected here, so parse falls back to the
                    // name-based layout even though fields were already filled.
                    if(null == expandUtilNew.mac) return null;
                    return device;
                }
                return null;
            }
        } catch (Exception e) {}

        return null;
    }

    public static LbSosBeacon parse(ScanRecordUtil util) {
        String deviceName = util.getDeviceName();
        LbSosBeacon newTypeDevice = parseNew(util);
        if(null != newTypeDevice){
            return newTypeDevice;
        }

        LbSosBeacon device = new LbSosBeacon();
        device.setDevType(currentType);

        byte[] advSpecData = util.getManufacturerSpecificData(0x424C); //获取厂商数据0x424C，广播包
        byte[] resSpecData = util.getManufacturerSpecificData(0x424D);  //获取厂商数据0x424D，响应包

        if (BeaconUtil.isConnectable(deviceName)) {
            // The name-based layout applies only to names that pass isConnectable and whose type
            // name equals one of the two prefixes.
            if(getTypeNameByDeviceName(deviceName).equals(newName) || getTypeNameByDeviceName(deviceName).equals(oldName)){
                // A boot-mode name returns early with only the boot flag and generation, and it
                // needs no manufacturer data.
                if (deviceName.contains("BOOT")){   // boot 模式
                    device.setBoot(true);
                    String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                    device.setGeneration(generationAndVersion[0]);
                    return device;
                }else if (resSpecData == null || resSpecData.length < posResExpand + 1){return null;} //判断是否为正常数据
                    else if (advSpecData == null || advSpecData.length < posAdvExpand + 1){return null;}

                String imei = getImeiByRecord(resSpecData, 0, 7);  //获取IMEI

                String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                device.setGeneration(generationAndVersion[0]);  //代号
                device.setVersion(generationAndVersion[1]);    //版本，蓝牙名称截取得来，不一定准确
                device.setPower(advSpecData[posPower] & 0xFF); // 电量，厂商数据第2位
                device.setImei(imei);   //设置IMEI

                device.platform = getPlatformByRecord(resSpecData[7]);

                // expandLength keeps a declared length that is larger than the bytes left from
                // reaching past the end of the array.
                byte[] advExp = LbUtil.extractBytes(advSpecData, posAdvExpand+1, expandLength(advSpecData, posAdvExpand)); // 拓展区域，广播包
                byte[] resSpeExp = LbUtil.extractBytes(resSpecData, posResExpand+1, expandLength(resSpecData, posResExpand)); // 拓展区域，响应包
                byte[] resExp = LbUtil.mergeExpand(advExp, resSpeExp); //广播包+响应包 拓展区域数据

                ExpandUtil expandUtil = ExpandUtil.parse(resExp);

                device.ccid = expandUtil.ccid;  //设置卡号
                device.isPsm = expandUtil.isPsm;  //设置是否为PSM
                device.cardMode = expandUtil.cardMode;  //设置卡模式

                return device;



            }
        }
        return null;
    }

    /**
     * 解析拓展区文本数据
     */
    private static class ExpandUtil {

        private static final int TYPE_CCID     = 0x3;  // 卡号
        private static final int TYPE_CARD_MODE= 0x2;  // 卡模式

        private boolean isPsm = false;
        private String ccid = "";
        private String cardMode = "";

        /**
         * Each record starts with a tag byte whose high nibble is the payload length and whose low
         * nibble is the type; e.g. tag 0x83 means a CCID record of 8 bytes. Types that are not
         * known are skipped by that length. The card mode keeps the first payload byte as a
         * decimal string, and a value of 0 or 255 marks PSM.
         */
        public static ExpandUtil parse(byte[] byteArr) {
            ExpandUtil expandUtil = new ExpandUtil();
            for (int pos = 0; pos < byteArr.length; ) {
                int tls = byteArr[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                switch (tls % 16) {
                    case TYPE_CARD_MODE: {
                        if (pos < byteArr.length) {
                            int mode = byteArr[pos] & 0xFF;
                            expandUtil.cardMode = mode + "";  //写入卡类型
                            expandUtil.isPsm = mode == 0 || mode == 255; //写入是否是psm
                        }
                        break;
                    }
                    case TYPE_CCID: { //写入CCID
                        String ccid = "";
                        // The CCID length is clamped to the bytes that remain and is never
                        // negative, so a short final record gives a shorter CCID.
                        byte[] data = LbUtil.extractBytes(byteArr, pos, Math.max(0, Math.min(len, byteArr.length - pos)));
                        // Each byte becomes the decimal value of its high nibble followed by that
                        // of its low nibble, e.g. 0x89 gives "89" and 0x1A gives "1" + "10" =
                        // "110".
                        for (byte b : data) { int data2 = b & 0xFF; ccid = ccid + (data2 / 16); ccid = ccid + (data2 % 16);}
                        expandUtil.ccid = ccid;
                        break;
                    }
                }
                pos += len; // 跳到下一节
            }
            return expandUtil;
        }

    }

    /**
     * 解析拓展区文本数据
     */
    private static class ExpandUtilNew {

        private static final int TYPE_COMMON              = 0x00;  // 公共
        private static final int TYPE_MAC                 = 0x01;   //MAC地址
        private static final int TYPE_HELP_SOS_TIME_COUNT = 0x02;  // 求助次数
        private static final int TYPE_IMEI                = 0x03;  // IMEI

        private String imei = null;
        private int platform = 0x00;
        private byte helpSosTimeCount = 0x00;
        private String mac = null;

        /**
         * Only type-0 records are read, and their first payload byte selects a subtype. Subtype 1
         * sets mac to a fixed string, and parseNew checks only that it is not null. Subtype 2
         * takes the next byte as the help count. Subtype 3 passes pos+1..pos+8 to getImeiByRecord
         * and byte pos+8 to getPlatformByRecord, but only when pos+8 is still inside the array.
         */
        public static ExpandUtilNew parse(byte[] byteArr) {

            ExpandUtilNew expandUtil = new ExpandUtilNew();
            for (int pos = 0; pos < byteArr.length; ) {
                int tls = byteArr[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                switch (tls % 16) {
                    case TYPE_COMMON: {
                        // A type-0 tag in the last byte has no subtype byte, so nothing is read
                        // from it.
                        if (pos >= byteArr.length) break;
                        if((byteArr[pos] & 0xFF) == TYPE_MAC) {
                            expandUtil.mac = "123";
                        } else if((byteArr[pos] & 0xFF) == TYPE_HELP_SOS_TIME_COUNT && pos + 1 < byteArr.length) {
                            expandUtil.helpSosTimeCount = byteArr[pos + 1];//写入求助次数
                        } else if((byteArr[pos] & 0xFF) == TYPE_IMEI && pos + 8 < byteArr.length) { //写入IMEI、平台
                            expandUtil.imei = getImeiByRecord(byteArr, pos + 1, pos + 8);
                            expandUtil.platform = getPlatformByRecord(byteArr[pos + 8]);
                        }
                        break;
                    }
                }
                // The position moves past the payload whether or not its type was handled; with a
                // length nibble of 0 only the tag byte is consumed.
                pos += len; // 跳到下一节
            }
            return expandUtil;
        }
    }

}
