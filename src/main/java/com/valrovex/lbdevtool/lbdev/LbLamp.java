/*
 * Builds an LbLamp from a scan record, trying the newer layout in parseNew first and falling back
 * to the older layouts in parse. parseNew merges expand bytes from the 0x4294 main data and the
 * 0x4295 response and accepts the record only if ExpandUtilNew finds a MAC entry. The fallback
 * splits on BeaconUtil.isConnectable(name): connectable records are judged by name. Broadcast
 * records need a long advertisement whose expand entries give the generation. Both parsers read
 * nibble-header entries: the high nibble is the length and the low nibble is the type.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.LbUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbLamp extends LbBaseDevice {
    private static final String oldName = "NBME-";
    private static final String newName = "NB-ME";
    private static final int currentType = 0x34;

    private static final int posPower = 1;
    /**
     * In the broadcast layout, byte 8 is the version code, byte 9 is the expand length, and the
     * expand bytes start at byte 10.
     */
    private static final int posVersion = 8;
    private static final int posAdvExpand = 9;



    /**
     * Only the MAC subtype of a common entry matters here. mac gets a fixed non-null string that
     * parseNew tests only for null.
     */
    private static class ExpandUtilNew {
        private static final int TYPE_COMMON = 0;
        private static final int TYPE_MAC = 1;


        private String mac = null;

        public static ExpandUtilNew parse(byte[] bs) {
            ExpandUtilNew expandUtil = new ExpandUtilNew();
            int index = 0;
            while (index < bs.length) {
                int temp = bs[index++] & 0xff;
                // For example, header 0x10 has length 1 and type 0, so the next byte is read as a
                // subtype and index then moves one byte on.
                int len = temp / 0x10;
                int type = temp % 0x10;
                if (index >= bs.length) {
                    break;
                }
                if (type == TYPE_COMMON) {
                    if ((bs[index] & 0xff) == TYPE_MAC) {
                        expandUtil.mac = "123";
                    }
                }
                index = index + len;
            }
            return expandUtil;
        }
    }

    /**
     * Any exception while reading becomes null so parse can try the older layouts. A record
     * without a MAC entry also gives null.
     */
    private static LbLamp parseNew(ScanRecordUtil scanRecordUtil){
        try {
            String name = scanRecordUtil.getDeviceName();
            byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
            byte[] manufacturerSpecificDataRespond = scanRecordUtil.getManufacturerSpecificData(0x4295);
            LbLamp lbBaseDevice = new LbLamp();
            lbBaseDevice.setDevType(LbLamp.currentType);
            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbLamp.currentType, manufacturerSpecificData)) {
                return null;
            }

            lbBaseDevice.setPower(manufacturerSpecificData[LbLamp.posPower] & 0xff);


            // Byte 2 of the main data is the expand length, with bytes from 3. Byte 0 of the
            // response is its length, with bytes from 1. Responses of one byte or less are
            // ignored.
            byte[] expandBa = LbUtil.extractBytes(manufacturerSpecificData, 3, manufacturerSpecificData[2] & 0xff);

            byte[] expandRb = null;
            if (manufacturerSpecificDataRespond != null && manufacturerSpecificDataRespond.length > 1) {
                expandRb = LbUtil.extractBytes(manufacturerSpecificDataRespond, 1, manufacturerSpecificDataRespond[0] & 0xff);
            }
            byte[] expand = expandRb != null ? LbUtil.mergeExpand(expandBa, expandRb):expandBa;

            LbLamp.ExpandUtilNew expandUtil = LbLamp.ExpandUtilNew.parse(expand);

            // Unlike the button parser, generation and version always come from the name here,
            // with no fallback to expand entries.
            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbBaseDevice.setGeneration(info[0]);
            lbBaseDevice.setVersion(info[1]);
            lbBaseDevice.setNewProtocols(true);
            if (expandUtil.mac == null) {
                return  null;
            }
            return lbBaseDevice;
        } catch (Exception e) {
            return  null;
        }

    }

    public static LbLamp parse(ScanRecordUtil scanRecordUtil) {
        String name = scanRecordUtil.getDeviceName();
        LbLamp lbBaseDevice = LbLamp.parseNew(scanRecordUtil);
        if(lbBaseDevice != null){
            return lbBaseDevice;
        }
        lbBaseDevice = new LbLamp();
        lbBaseDevice.setDevType(LbLamp.currentType);
        byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
        // Connectable records are accepted by type name alone; the 0x4294 data is not type-checked
        // on this path.
        if(BeaconUtil.isConnectable(name)){
            //可连接设备
            if (!getTypeNameByDeviceName(name).equals(LbLamp.newName) && !getTypeNameByDeviceName(name).equals(LbLamp.oldName)) {
                return null;
            }

            if(name.contains("BOOT")){
                lbBaseDevice.setBoot(true);
                lbBaseDevice.setGeneration(BeaconUtil.getVersionAndGeneration(name)[0]);
                return lbBaseDevice;
            }
            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbBaseDevice.setGeneration(info[0]);
            lbBaseDevice.setVersion(info[1]);
            // Power falls back to 100 when the main data is missing or has no byte 1.
            lbBaseDevice.setPower(manufacturerSpecificData != null && manufacturerSpecificData.length > LbLamp.posPower? 0x00FF & manufacturerSpecificData[LbLamp.posPower] : 100);
        } else {
            //广播设备
            if (manufacturerSpecificData == null || manufacturerSpecificData.length < LbLamp.posAdvExpand) {
                // Fewer than 9 bytes cannot reach the version byte at index 8.
                return null;
            }

            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbLamp.currentType, manufacturerSpecificData)) {
                return null;
            }

            if(!BeaconUtil.isLongAdv(manufacturerSpecificData)){
                return null;
            }
            // Byte 9 holds the expand length, so ten bytes are needed.
            if (manufacturerSpecificData.length < LbLamp.posAdvExpand + 1) {
                return null;
            }

            lbBaseDevice.setPower(manufacturerSpecificData[LbLamp.posPower] & 0x00FF);
            byte[] expandBa = LbUtil.extractBytes(manufacturerSpecificData, LbLamp.posAdvExpand + 1, manufacturerSpecificData[LbLamp.posAdvExpand] & 0xFF);
            // Uses the older ExpandUtil declared below. Generation stays "0" when no type-15 entry
            // appears, and the last such entry wins.
            lbBaseDevice.setGeneration(ExpandUtil.parse(expandBa).generation);
            lbBaseDevice.setVersion(switchVersion(0x00FF & manufacturerSpecificData[LbLamp.posVersion]));
        }
        return lbBaseDevice;
    }

    //扩展字段
    private static class ExpandUtil {
        /**
         * Only type-15 entries are read. Their payload byte becomes the generation as an unsigned
         * decimal string, for example 0x1F 0x02 gives "2".
         */
        private static final int TYPE_GENERATION = 15;

        private String generation = "0";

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
                }
                index = index + len;
            }
            return expandUtil;
        }
    }
}
