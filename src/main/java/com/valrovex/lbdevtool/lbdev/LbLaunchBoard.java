/*
 * Builds an LbLaunchBoard only from connectable records whose type name is NB-BTT or NBBTT-,
 * reading generation and version from the name and no manufacturer data. Every other record gives
 * null.
 */
package com.valrovex.lbdevtool.lbdev;

import com.valrovex.lbdevtool.base.LbBaseDevice;
import com.valrovex.lbdevtool.util.BeaconUtil;
import com.valrovex.lbdevtool.util.ScanRecordUtil;

public class LbLaunchBoard extends LbBaseDevice {
    private static final String oldName = "NBBTT-";
    private static final String newName = "NB-BTT";
    private static final int currentType = 0xAA;

    public static LbLaunchBoard parse(ScanRecordUtil scanRecordUtil) {
        String name = scanRecordUtil.getDeviceName();
        LbLaunchBoard lbLaunchBoard = new LbLaunchBoard();
        lbLaunchBoard.setDevType(LbLaunchBoard.currentType);

        if(BeaconUtil.isConnectable(name)){
            if (!getTypeNameByDeviceName(name).equals(LbLaunchBoard.newName) && !getTypeNameByDeviceName(name).equals(LbLaunchBoard.oldName)) {
                return null;
            }

            // Boot-named boards keep the boot flag and a generation but get no version.
            if(name.contains("BOOT")){
                lbLaunchBoard.setBoot(true);
                lbLaunchBoard.setGeneration(BeaconUtil.getVersionAndGeneration(name)[0]);
                return lbLaunchBoard;
            }

            String[] info = BeaconUtil.getVersionAndGeneration(name);
            lbLaunchBoard.setGeneration(info[0]);
            lbLaunchBoard.setVersion(info[1]);

            return lbLaunchBoard;
        }
        return null;
    }
}
