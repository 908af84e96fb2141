/*
 * Builds an LbInfusionDisplay from the device name alone. The name must contain NB-G and be
 * exactly 16 characters; power is fixed at 100, and generation and version come from the name.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbInfusionDisplay extends LbBaseDevice {
    private static final String newName = "NB-G";
    private static final int currentType = 0x38;

    public static LbInfusionDisplay parse(ScanRecordUtil scanRecordUtil) {
        String name = scanRecordUtil.getDeviceName();
        if (!name.contains(LbInfusionDisplay.newName)) {
            return null;
        }
        if(name.length() != 16){
            return null;
        }

        scanRecordUtil.getManufacturerSpecificData(0x4294);


        LbInfusionDisplay lbInfusionDisplay = new LbInfusionDisplay();
        lbInfusionDisplay.setDevType(LbInfusionDisplay.currentType);
        lbInfusionDisplay.setPower(100);
        String[] info = BeaconUtil.getVersionAndGeneration(name);
        lbInfusionDisplay.setGeneration(info[0]);
        // Drops the first five characters of the version part taken from the name. A shorter
        // version string makes substring throw out of parse.
        lbInfusionDisplay.setVersion(info[1].substring(5));
        lbInfusionDisplay.setNewProtocols(false);

        return lbInfusionDisplay;
    }
}
