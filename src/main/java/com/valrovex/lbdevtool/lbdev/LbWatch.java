/*
 * Builds an LbWatch from one scan record, trying a manufacturer-data layout first and then a
 * name-based one. parseNew checks the type code in the 0x424C data, reads the battery level and
 * the extension blocks of both packets, and decodes them with ExpandUtilNew; it keeps the device
 * only when the name is non-empty and a MAC record was seen. Otherwise parse accepts connectable
 * names whose type name matches either prefix, or the exact name "NBWR-BOOT". Boot names get the
 * boot flag and generation; other names get generation, version and a battery level from byte 7 of
 * the 0x424C data, with 100 as the default.
 */
package com.valrovex.lbdevtool.lbdev;

import android.text.TextUtils;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbWatch extends LbBaseDevice {

    private static final int    currentType = 0x01;
    private static final String newName     = "NB-WR";
    private static final String oldName     = "NBWR-";
    /**
     * The battery byte is at index 1 in the manufacturer-data layout and at index 7 in the
     * name-based one.
     */
    private static final int    posNewPower = 1;
    private static final int    posPower    = 7;

    private String timeCount;
    private int platform;

    public String getTimeCount() {
        return timeCount;
    }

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
     * ExpandUtilNew.parse here reads without bounds checks, so a truncated record throws; the
     * catch turns that, or any other Exception, into null so parse can try the name-based path.
     */
    private static LbWatch parseNew(ScanRecordUtil util) {
        try {
            String deviceName = util.getDeviceName();
            byte[] advSpecData = util.getManufacturerSpecificData(0x424C);
            byte[] resSpecData = util.getManufacturerSpecificData(0x424D);
            LbWatch device = new LbWatch();
            device.setDevType(currentType);
            if (BeaconUtil.isTypeCorrect(currentType, advSpecData)) { // 广播包厂商数据响应正确

                device.setPower(advSpecData[posNewPower] & 0xFF); // 电量，厂商数据第2位

                // Byte 2 gives the extension block length and the block starts at index 3, e.g.
                // [type, power, 3, a, b, c] gives a, b, c.
                byte[] advExp = LbUtil.extractBytes(advSpecData, 3, advSpecData[2] & 0xFF); // 拓展区域，广播包
                byte[] resExp;
                if (resSpecData != null && resSpecData.length > 1) {
                    byte[] resSpeExp = LbUtil.extractBytes(resSpecData, 0+1, resSpecData[0] & 0xFF); // 拓展区域，响应包
                    resExp = LbUtil.mergeExpand(advExp,resSpeExp); //广播包+响应包 拓展区域数据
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

                    // Without a MAC record the device is dropped even though fields were filled,
                    // which sends parse to the name-based path.
                    if(null == expandUtilNew.mac) return null;
                    return device;
                }
                return null;
            }
        } catch (Exception e) {}

        return null;
    }

    public static LbWatch parse(ScanRecordUtil util) {
        LbWatch newTypeDevice = parseNew(util);
        if(null != newTypeDevice){
            return newTypeDevice;
        }

        LbWatch device = new LbWatch();
        String deviceName = util.getDeviceName();
        // Only connectable names are used on the name-based path.
        if (!BeaconUtil.isConnectable(deviceName)) return null;

        if (!getTypeNameByDeviceName(deviceName).equals(oldName)
                && !getTypeNameByDeviceName(deviceName).equals(newName)
                && !"NBWR-BOOT".equals(deviceName)) return null;


        device.setDevType(currentType);

        if(deviceName.contains("BOOT")) {  // boot 模式
            device.setBoot(true);
            String[] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
            device.setGeneration(generationAndVersion[0]);  //代号
            return device;
        } else {
            byte[] advSpecData = util.getManufacturerSpecificData(0x424C);

            String[] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
            device.setGeneration(generationAndVersion[0]);  //代号
            device.setVersion(generationAndVersion[1]);    //版本，蓝牙名称截取得来，不一定准确
            // A length above 7 makes index posPower (7) readable; otherwise the battery level
            // defaults to 100.
            device.setPower(advSpecData != null && advSpecData.length > 7 ? (advSpecData[posPower] & 0xFF) : 100); // 电量，厂商数据第8位，无数据时默认100

            return device;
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
         * The tag's high nibble is the payload length and its low nibble the type; only type 0 is
         * read, and its first payload byte selects the subtype. E.g. tag 0x90 followed by 0x03 is
         * a 9-byte IMEI record: bytes pos+1..pos+8 go to getImeiByRecord and byte pos+8 to
         * getPlatformByRecord. Subtype 1 only sets mac to a fixed marker, and subtype 2 takes the
         * next byte as the help count.
         */
        public static ExpandUtilNew parse(byte[] byteArr) {

            ExpandUtilNew expandUtil = new ExpandUtilNew();
            for (int pos = 0; pos < byteArr.length; ) {
                int tls = byteArr[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                switch (tls % 16) {
                    case TYPE_COMMON: {
                        if((byteArr[pos] & 0xFF) == TYPE_MAC) {
                            expandUtil.mac = "123";
                        } else if((byteArr[pos] & 0xFF) == TYPE_HELP_SOS_TIME_COUNT) {
                            expandUtil.helpSosTimeCount = byteArr[pos + 1];//写入求助次数
                        } else if((byteArr[pos] & 0xFF) == TYPE_IMEI) { //写入IMEI、平台
                            expandUtil.imei = getImeiByRecord(byteArr, pos + 1, pos + 8);
                            expandUtil.platform = getPlatformByRecord(byteArr[pos + 8]);
                        }
                        break;
                    }
                }
                // Advances past the payload for every type, which also skips records that are not
                // handled.
                pos += len; // 跳到下一节
            }
            return expandUtil;
        }
    }

}
