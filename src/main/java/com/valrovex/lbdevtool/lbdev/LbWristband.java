/*
 * Builds an LbWristband from a scan record whose name passes isConnectable and whose type name
 * equals newName; every other name gives null. A BOOT name returns at once with the boot flag and
 * generation. Otherwise the 0x424C data must have at least 3 bytes and carry the wristband type
 * code in byte 0. Generation and version come from the name and the battery level from byte 1. The
 * extension blocks of both packets are merged and decoded by ExpandUtil into IMEI and platform,
 * and the device is marked as using the new protocol.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbWristband extends LbBaseDevice {

    private static final int    currentType     = 0x02;
    private static final String newName         = "NB-WH";
    private static final int    posPower        = 1;
    private static final int    posAdvExpand    = 2;
    /**
     * Index of the response data's extension length byte; the block starts right after it.
     */
    private static final int    posResExpand    = 0;

    private int platform;

    public int getPlatform() {
        return platform;
    }

    /**
     * Maps platform 2 to 3 and passes every other value through.
     */
    public int getRegPlatformType() {
        return platform == 2 ? 3 : platform;
    }

    /**
     * Clamps the declared length to the bytes after pos, e.g. a 5-byte array with pos 0 declaring
     * 9 gives min(9, 4) = 4.
     */
    private static int expandLength(byte[] data, int pos) {
        return Math.min(data[pos] & 0xFF, data.length - pos - 1);
    }

    public static LbWristband parse(ScanRecordUtil util) {

        String deviceName           = util.getDeviceName();
        LbWristband device          = new LbWristband();
        device.setDevType(currentType);
        byte[] advSpecData          = util.getManufacturerSpecificData(0x424C); //获取广播包厂商数据
        byte[] resSpecData          = util.getManufacturerSpecificData(0x424D); //获取响应包厂商数据

        if (BeaconUtil.isConnectable(deviceName)) {
            if (!getTypeNameByDeviceName(deviceName).equals(newName)) {
                return null;
            }
            if (deviceName.contains("BOOT")){   // boot 模式
                device.setBoot(true);
                String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                device.setGeneration(generationAndVersion[0]);
                return device;
            }
        }
        else return null;

        // At least 3 bytes make the type, battery and length bytes at indexes 0 to 2 readable.
        if (advSpecData == null || advSpecData.length < posAdvExpand + 1) return null;
        // The raw signed byte is compared directly with the type code; this works because 0x02 is
        // below 0x80.
        if (advSpecData[0] != currentType) return null; // 与当前类型编码不一致
        String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
        device.setGeneration(generationAndVersion[0]);  //代号
        device.setVersion(generationAndVersion[1]);    //版本，蓝牙名称截取得来，不一定准确
        device.setPower(advSpecData[posPower] & 0xFF); // 电量，厂商数据第2位

        byte[] advExp = LbUtil.extractBytes(advSpecData, posAdvExpand+1, expandLength(advSpecData, posAdvExpand)); // 拓展区域，广播包
        byte[] resExp;
        // Any non-empty response data contributes; if it holds only its length byte, expandLength
        // gives 0 and the block is empty.
        if (resSpecData != null && resSpecData.length > posResExpand) {
            byte[] resSpeExp = LbUtil.extractBytes(resSpecData, posResExpand+1, expandLength(resSpecData, posResExpand)); // 拓展区域，响应包
            resExp = LbUtil.mergeExpand(advExp, resSpeExp); //广播包+响应包 拓展区域数据
        } else {
            resExp = advExp;
        }

        ExpandUtil expandUtil = ExpandUtil.parse(resExp);

        device.setImei(expandUtil.imei);   //设置IMEI
        device.platform = expandUtil.platform;
        device.setNewProtocols(true);
        return device;
    }

    /**
     * 解析拓展区文本数据
     */
    private static class ExpandUtil {

        private static final int TYPE_COMMON              = 0x00;  // 公共
        private static final int TYPE_IMEI                = 0x03;  // IMEI

        private String imei = null;
        private int platform = 0x00;

        /**
         * The tag's high nibble is the payload length and its low nibble the type. Only a type-0
         * record whose first payload byte is 0x03 and that has bytes up to pos+8 is decoded, e.g.
         * tag 0x90, then 0x03 and eight bytes. Bytes pos+1..pos+8 go to getImeiByRecord and byte
         * pos+8 to getPlatformByRecord. Otherwise imei stays null and platform stays 0.
         */
        public static ExpandUtil parse(byte[] byteArr) {
            ExpandUtil expandUtil = new ExpandUtil();
            for (int pos = 0; pos < byteArr.length; ) {
                int tls = byteArr[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                switch (tls % 16) {
                    case TYPE_COMMON: {
                        if(pos + 8 < byteArr.length && (byteArr[pos] & 0xFF) == TYPE_IMEI) { //写入IMEI、平台
                            expandUtil.imei = getImeiByRecord(byteArr, pos + 1, pos + 8);
                            expandUtil.platform = getPlatformByRecord(byteArr[pos + 8]);
                        }
                        break;
                    }
                }
                pos += len; // 跳到下一节
            }
            return expandUtil;
        }


    }



}
