/*
 * Builds an LbFallSos only from connectable records whose type name is NB-TC; every other record
 * gives null. Boot-named records return early with the boot flag and a generation from the name.
 * Otherwise both the 0x4294 main data and the 0x4295 response must be present, and byte 0 of the
 * main data must equal the type code. Their expand bytes are merged, and ExpandUtil pulls out the
 * IMEI, platform and restart flag. Generation and version always come from the name.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbFallSos extends LbBaseDevice {
    private static final String newName = "NB-TC";
    private static final int currentType = 0x05;

    private static final int posPower = 1;
    private static final int posAdvExpand = 2;

    private static final int posResExpand = 0;

    private int platform;

    public int getPlatform() {
        return platform;
    }

    /**
     * Maps platform code 2 to 3 and passes every other value through unchanged, for example 0
     * stays 0 and 1 stays 1.
     */
    public int getRegPlatformType(){
        if(platform == 2){
            return 3;
        }else {
            return platform;
        }
    }

    /**
     * Reads the same nibble-header entries as the button parser but acts only on common entries
     * (type 0) with the IMEI or restart subtype. Reads are bounds-checked, so truncated data
     * leaves the defaults.
     */
    private static class ExpandUtil {
        private static final int TYPE_COMMON = 0;
        private static final int TYPE_IMEI = 3;
        private static final int TYPE_RESTART = 4;
        private String imei = null;
        private int platform = 0;
        private boolean restartFlag = false;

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
                 if (type == TYPE_COMMON) {
                    // Needs eight bytes after the subtype: getImeiByRecord reads from index+1, and
                    // the platform byte sits at index+8.
                    if ((bs[index] & 0xff) == TYPE_IMEI && index + 8 < bs.length) {
                        expandUtil.imei = getImeiByRecord(bs, index + 1, index + 8);
                        expandUtil.platform = getPlatformByRecord(bs[index + 8]);
                    }else if((bs[index] & 0xff) == TYPE_RESTART) {
                        expandUtil.restartFlag = true;
                    }
                 }
                index = index + len;
            }
            return  expandUtil;
        }
    }

    public static LbFallSos parse(ScanRecordUtil scanRecordUtil) {
        String name = scanRecordUtil.getDeviceName();
        LbFallSos lbBaseDevice = new LbFallSos();
        lbBaseDevice.setDevType(LbFallSos.currentType);
        byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
        byte[] manufacturerSpecificDataRespond = scanRecordUtil.getManufacturerSpecificData(0x4295);
        if(!BeaconUtil.isConnectable(name)) {
            return null;
        }
        if (!getTypeNameByDeviceName(name).equals(LbFallSos.newName)) {
            return null;
        }
        if(name.contains("BOOT")){
            lbBaseDevice.setBoot(true);
            lbBaseDevice.setGeneration(BeaconUtil.getVersionAndGeneration(name)[0]);
            return lbBaseDevice;
        }
        // Byte 2 of the main data is the expand length, so at least three bytes are needed.
        if (manufacturerSpecificData == null || manufacturerSpecificData.length < LbFallSos.posAdvExpand + 1) {
            return null;
        }
        // The response only needs its expand-length byte at index 0.
        if (manufacturerSpecificDataRespond == null || manufacturerSpecificDataRespond.length < LbFallSos.posResExpand + 1) {
            return null;
        }

        //判断是否为当前设备类型
        if (manufacturerSpecificData[0] != LbFallSos.currentType) {
            // 0x05 is below 0x80, so the signed byte compares equal without masking.
            return null;
        }

        String[] info = BeaconUtil.getVersionAndGeneration(name);
        lbBaseDevice.setGeneration(info[0]);
        lbBaseDevice.setVersion(info[1]);

        lbBaseDevice.setPower(0x00FF & manufacturerSpecificData[LbFallSos.posPower]);

        ExpandUtil expandUtil;
        // Both expand lengths come from the record itself, and any exception during extraction,
        // merging or parsing makes the whole parse return null.
        try {
            byte[] expandBa = LbUtil.extractBytes(manufacturerSpecificData, LbFallSos.posAdvExpand + 1, manufacturerSpecificData[LbFallSos.posAdvExpand] & 0xFF);
            byte[] expandRb = LbUtil.extractBytes(manufacturerSpecificDataRespond, LbFallSos.posResExpand + 1, manufacturerSpecificDataRespond[LbFallSos.posResExpand] & 0xFF);
            expandUtil = ExpandUtil.parse(LbUtil.mergeExpand(expandBa, expandRb));
        } catch (Exception e) {
            return null;
        }
        lbBaseDevice.setImei(expandUtil.imei);
        lbBaseDevice.setNewProtocols(true);
        lbBaseDevice.platform = expandUtil.platform;
        lbBaseDevice.setRestartFlag(expandUtil.restartFlag);
        return lbBaseDevice;
    }


}
