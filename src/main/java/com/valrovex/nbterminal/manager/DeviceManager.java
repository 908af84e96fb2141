/*
 * Keeps an in-memory registry of intercom devices, looking each one up by five address fields and
 * creating and registering it on first request, so each address maps to one shared BaseDevice
 * object. Slave lookups filter the same list. The remaining callbacks are empty or return a fixed
 * false.
 */
package com.valrovex.nbterminal.manager;

import com.valrovex.intercom.manager.BaseDevice;
import com.valrovex.intercom.manager.BaseDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager extends BaseDeviceManager {

    /**
     * Grows only through getDevice; no method here removes entries.
     */
    List<BaseDevice> mDeviceList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller's changes affect what getDevice and
     * getSlaveList see.
     */
    public List<BaseDevice> getDeviceList() {
        return mDeviceList;
    }

    @Override
    public BaseDevice getDevice(int areaID, int masterNum, int slaveNum, int childNum, int devRegType) {
        for(BaseDevice device : mDeviceList){
            if(device.getAreaID() == areaID &&
                    device.getMasterNum() == masterNum &&
                    device.getSlaveNum() == slaveNum &&
                    device.getChildNum() == childNum &&
                    device.getDevRegType() == devRegType){
                return device;
            }
        }
        // No device matched all five fields, so a new one is created and appended; a repeat call
        // with the same values returns this same object.
        BaseDevice device = new BaseDevice(areaID, masterNum, slaveNum, childNum, devRegType);
        mDeviceList.add(device);
        return device;
    }

    @Override
    public List<? extends BaseDevice> getSlaveList(int masterNum, int areaID, int devRegType, int num) {
        List<BaseDevice> list =  new ArrayList<>();
        for(BaseDevice device : mDeviceList){
            if(device.getAreaID() == areaID &&
                    device.getMasterNum() == masterNum &&
                    device.getDevRegType() == devRegType){
                list.add(device);
            }
        }
        return list;
    }

    @Override
    public boolean isAgentRequestMaster(int agentID) {
        return false;
    }

    @Override
    public void onAddressInfoUpdated() {

    }

    @Override
    public void updateDeviceTalkState(BaseDevice device) {

    }

    @Override
    public void updateDeviceNetState(BaseDevice device) {

    }

    @Override
    public void updateDoorSensorState(BaseDevice device, int doorSensorState) {

    }

    @Override
    public void onOpenLockSucceed(BaseDevice device, int lockNum) {

    }

    @Override
    public void onOpenLockFailed(BaseDevice device, int lockNum, int failedCode) {

    }

    @Override
    public void onAgentResponseSucceed(int addr, int subAddr) {

    }

    @Override
    public void onAgentResponseQuit(int addr) {

    }

    @Override
    public void updateOfflineSlave(List<BaseDevice> listDisconnectedSlave) {

    }

    @Override
    public void updateIncomingDeviceList(List<BaseDevice> listDevice) {

    }

}
