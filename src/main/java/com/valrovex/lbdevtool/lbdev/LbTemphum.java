/*
 * Builds an LbTemphum from one scan record along one of two paths, chosen by
 * BeaconUtil.isConnectable on the device name. A connectable name with a matching type name gets
 * its generation and version from the name and its battery from the 0x424C data, with 100 as the
 * default; a BOOT name gets only the boot flag and generation. A non-connectable record must have
 * 0x424C data that passes the length, type and isLongAdv checks. Its battery, version byte and the
 * temperature, humidity and generation decoded by ExpandUtil then fill the device. Anything else
 * gives null.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbTemphum extends LbBaseDevice {

    private static final int    currentType     = 0x35;
    private static final String newName         = "NB-AW";
    private static final String oldName         = "NBAW-";
    /**
     * Index of the byte passed to switchVersion on the non-connectable path; the minimum length of
     * 9 checked before it makes this index readable.
     */
    private static final int    posVersion      = 8;
    private static final int    posPower        = 1;
    private static final int    posAdvExpand    = 9;

    /**
     * 128 stays as the temperature when no temperature record is decoded, matching the ExpandUtil
     * default.
     */
    private int temperature = 128;
    private int humidity = 0;

    public int getTemperature() {
        return temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    private static int expandLength(byte[] data, int pos) {
        return Math.min(data[pos] & 0xFF, data.length - pos - 1);
    }

    public static LbTemphum parse(ScanRecordUtil util) {
        String deviceName = util.getDeviceName();


        LbTemphum device = new LbTemphum();
        device.setDevType(currentType);

        byte[] advSpecData = util.getManufacturerSpecificData(0x424C);

        if(BeaconUtil.isConnectable(deviceName)) {
            if(getTypeNameByDeviceName(deviceName).equals(newName) || getTypeNameByDeviceName(deviceName).equals(oldName)){
                if (deviceName.contains("BOOT")){   // boot 模式
                    device.setBoot(true);
                    String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                    device.setGeneration(generationAndVersion[0]);
                    return device;
                }else {
                    String [] generationAndVersion = BeaconUtil.getVersionAndGeneration(deviceName);
                    device.setGeneration(generationAndVersion[0]);  //代号
                    device.setVersion(generationAndVersion[1]);    //版本，蓝牙名称截取得来，不一定准确
                    // A length above 1 makes index posPower readable; shorter or missing data
                    // gives a battery level of 100.
                    device.setPower(advSpecData != null && advSpecData.length > 1 ? (advSpecData[posPower] & 0xFF) : 100); // 电量，厂商数据第2位，无数据时默认100
                    return device;
                }
            }
        }else{
            if(advSpecData == null || advSpecData.length < 9) return null;
            if(!BeaconUtil.isTypeCorrect(currentType, advSpecData)) return null;
            if(!BeaconUtil.isLongAdv(advSpecData)) return null;

            // The length byte sits at index 9, so at least 10 bytes are needed, one more than the
            // earlier check of 9 guarantees.
            if (advSpecData.length < (posAdvExpand + 1)) return null;
            byte[] advExp = LbUtil.extractBytes(advSpecData, posAdvExpand+1, expandLength(advSpecData, posAdvExpand)); // 拓展区域，广播包

            ExpandUtil expandUtil = ExpandUtil.parse(advExp);

            device.setPower(advSpecData[posPower] & 0xFF); // 电量，厂商数据第2位
            device.temperature = expandUtil.temperature;   //设置温度
            device.humidity = expandUtil.humidity;        //设置湿度
            device.setGeneration(expandUtil.generation);    //设置代号
            // On this path the version comes from a data byte, not from the device name as on the
            // connectable path.
            device.setVersion(switchVersion(advSpecData[posVersion] & 0xFF));    //设置版本

            return device;
        }
        return null;
    }

    /**
     * 解析拓展区文本数据
     */
    private static class ExpandUtil {

        private static final int TYPE_TEMPHUM     = 0x1;  // 温湿度
        private static final int TYPE_GENERATION  = 0xF;  // 代号

        private String generation = "0";
        private int temperature = 128;
        private int humidity = 0;

        /**
         * The tag byte's high nibble is the payload length and its low nibble the type; e.g. tag
         * 0x21 is a 2-byte temperature/humidity record. Temperature and humidity are stored as
         * signed bytes, so 0xF6 gives -10, while the generation is unsigned, so 0xF6 gives "246".
         * The position always moves past the payload, which skips unknown types.
         */
        public static ExpandUtil parse(byte[] byteArr) {
            ExpandUtil expandUtil = new ExpandUtil();
            for(int pos = 0; pos < byteArr.length; ) {
                int tls = byteArr[pos++] & 0xFF;
                int len = tls / 16; // 高4位为数据长度，低4位为类型
                switch (tls % 16) {
                    case TYPE_TEMPHUM: {
                        if (pos + 1 < byteArr.length) {
                            expandUtil.temperature = byteArr[pos]; //写入温度
                            expandUtil.humidity = byteArr[pos+1]; //写入湿度
                        }
                        break;
                    }
                    case TYPE_GENERATION: {
                        if (pos < byteArr.length) {
                            expandUtil.generation = (byteArr[pos] & 0xFF) + ""; //写入版本代号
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
