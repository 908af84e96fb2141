/*
 * Builds an LbJZ when the 0x4294 data passes the type check for 0x37, with power from byte 1 and
 * generation and version from the name. There is no name filter, and any exception becomes null.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbJZ extends LbBaseDevice {
    private static final int currentType = 0x37;
    private static final String newName = "NB-JZ";

    private static final int posPower = 1;

    public static LbJZ parse(ScanRecordUtil scanRecordUtil) {
        try {
            String name = scanRecordUtil.getDeviceName();
            byte[] manufacturerSpecificData = scanRecordUtil.getManufacturerSpecificData(0x4294);
            LbJZ lbBaseDevice = new LbJZ();
            lbBaseDevice.setDevType(LbJZ.currentType);
            //判断是否为当前设备类型
            if (!BeaconUtil.isTypeCorrect(LbJZ.currentType, manufacturerSpecificData)) {
                return null;
            }

            // Masked to 0..255, so a byte such as 0xC8 reads as 200 and not as a negative value.
            lbBaseDevice.setPower(manufacturerSpecificData[LbJZ.posPower] & 0xff);
            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbBaseDevice.setGeneration(info[0]);
            lbBaseDevice.setVersion(info[1]);
            lbBaseDevice.setNewProtocols(true);
            return lbBaseDevice;
        } catch (Exception e) {
            return null;
        }
    }
}
