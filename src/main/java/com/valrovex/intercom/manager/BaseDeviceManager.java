/*
 * Keeps device-state lists shared by subclasses: incoming devices, offline slaves, call-out
 * devices and the current talking device. handleIncomingDevice and handleOfflineSlave update these
 * lists from the device's own flags and call the update hooks only when a list actually changed.
 * Most other methods are empty hooks or default results for subclasses to override. The getDevice
 * overloads chain down to the five-argument form, which builds a new BaseDevice on each call. The
 * getters return the live lists, so callers see and can change the same instances.
 */
package com.valrovex.intercom.manager;

import com.valrovex.intercom.Event;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDeviceManager {
    public static final int LOCK_OPEN_NOT_ALLOWED = -1;
    public static final int LOCK_OPEN_NOT_ENABLED = -2;

    /**
     * Upper bound on mIncomingDevices; handleIncomingDevice stops adding once the list holds this
     * many.
     */
    public static final int INCOMING_DEVICE_TIP_LARGE_NUM = 30;

    protected BaseDevice mTalkingDevice;
    /**
     * contains and remove on these lists rely on BaseDevice.equals to match a device.
     */
    protected List<BaseDevice> mIncomingDevices = new ArrayList<>();
    protected List<BaseDevice> mCallOutDevices = new ArrayList<>();
    protected List<BaseDevice> mOfflineSlaves = new ArrayList<>();

    protected String alarmContent;

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    protected void updateSingleDeviceOffLine(BaseDevice offlineDevices) {

    }

    protected void updateSingleDeviceOnLine(BaseDevice onlineDevices) {

    }

    public void updateOfflineSlave(List<BaseDevice> OfflineDevices) {

    }

    public void updateIncomingDeviceList(List<BaseDevice> devices) {

    }

    public void updateDoorSensorState(BaseDevice device, int state) {

    }

    public void updateDeviceNetState(BaseDevice device) {

    }

    public void updateDeviceFaultState(BaseDevice device) {

    }

    public void updateDeviceMasterNetState(BaseDevice device) {

    }

    public void handleIncomingDevice(BaseDevice incomingDevice) {
        boolean needUpdate = false;
        if (incomingDevice.isIncoming()) {
            // A device is added only if it is not already listed and fewer than 30 are held.
            // Example: with 30 entries, a new incoming device is dropped, needUpdate stays false
            // and no update hook fires.
            if (!mIncomingDevices.contains(incomingDevice) && mIncomingDevices.size() < INCOMING_DEVICE_TIP_LARGE_NUM) {
                needUpdate = mIncomingDevices.add(incomingDevice);
            }
        } else {
            // remove returns false for a device that is not in the list, so a non-incoming device
            // that was never added causes no update.
            needUpdate = mIncomingDevices.remove(incomingDevice);
        }

        if (needUpdate) {
            updateIncomingDeviceList(mIncomingDevices);
        }
    }

    public List<BaseDevice> getIncomingDeviceList() {
        return mIncomingDevices;
    }

    /**
     * When a device goes offline and is newly added, the per-device hook fires before the
     * whole-list hook; when it comes back online and was listed, the online hook fires and then
     * the list hook. A device going online that was never listed, or going offline that is already
     * listed, causes no calls at all.
     */
    public void handleOfflineSlave(BaseDevice offlineSlave) {
        boolean needUpdate = false;
        if (offlineSlave.isOffline()) {
            if (!mOfflineSlaves.contains(offlineSlave)) {
                needUpdate = mOfflineSlaves.add(offlineSlave);
                if (needUpdate) {
                    updateSingleDeviceOffLine(offlineSlave);
                }
            }
        } else {
            needUpdate = mOfflineSlaves.remove(offlineSlave);
            if (needUpdate) {
                updateSingleDeviceOnLine(offlineSlave);
            }
        }

        if (needUpdate) {
            updateOfflineSlave(mOfflineSlaves);
        }
    }


    public List<BaseDevice> getOfflineSlaveList() {
        return mOfflineSlaves;
    }


    public abstract List<? extends BaseDevice> getSlaveList(int areaId, int devID, int termNum, int timeout);

    public BaseDevice getTalkingDevice() {
        return mTalkingDevice;
    }

    public void setTalkingDevice(BaseDevice talkingDevice) {
        mTalkingDevice = talkingDevice;
    }

    /**
     * Builds a new list each time, with incoming devices first and the talking device last; a
     * talking device that is also in the incoming list appears twice.
     */
    public List<BaseDevice> getActiveDeviceList() {
        List<BaseDevice> activityDevices = new ArrayList<>();

        activityDevices.addAll(mIncomingDevices);

        if (mTalkingDevice != null) {
            activityDevices.add(mTalkingDevice);
        }

        return activityDevices;
    }

    public List<BaseDevice> getCallOutDevices() {
        return mCallOutDevices;
    }

    //==================================================================================================================
    public BaseDevice getDirectSlave(int areaId, int devId, int devType) {
        return null;
    }

    /**
     * Creates a fresh object on every call, so two calls with the same arguments give distinct
     * instances; equality then depends on BaseDevice.equals.
     */
    public BaseDevice getDevice(int areaId, int devID, int subID, int timeout, int type) {
        return new BaseDevice(areaId, devID, subID, timeout, type);
    }

    /**
     * key is ignored here, and the seven-argument form below also ignores byDevID; both end in the
     * five-argument version.
     */
    public BaseDevice getDevice(int areaId, int devID, int subID, int timeout, int type, int key) {
        return getDevice(areaId, devID, subID, timeout, type);
    }

    public BaseDevice getDevice(int areaId, int devID, int subID, int timeout, int type, int key, boolean byDevID) {
        return getDevice(areaId, devID, subID, timeout, type, key);
    }

    public void handleCareEvent(int areaId, int obj, int accId, int objType, int state, BaseDevice device) {

    }

    public void handTenThousandOffLineDevice(int areaId, int obj, int accId, int objType, int state, int count) {

    }

    public void handleExtnEvent(int areaId, int extnNum, int accID, int termNum, int deviceState, Object data) {
    }

    public void sendMessageToCheckInExt(BaseDevice device) {


    }

    public void updateDeviceTalkState(BaseDevice device) {

    }

    public void onAddressInfoUpdated() {

    }

    public void onDoorRelationUpdated() {
    }

    //对讲分机发来的开锁消息
    public void onSlaveOpenDoor(BaseDevice deviceInfo, Object stopDoorStrategy, Object reportFlag) {

    }

    //对讲分机发来的开锁消息
    public void onSlaveOpenLock(BaseDevice deviceInfo, Object lockList, Object reportFlag) {

    }

    public void onOpenLockSucceed(BaseDevice device, int lockId) {
    }

    public void onOpenLockFailed(BaseDevice device, int lockId, int result) {
    }

    public void onSlaveLockInfo(BaseDevice device, String lockInfo) {

    }

    /**
     * Defaults to false for any count.
     */
    public boolean isAgentRequestMaster(int numCount) {
        return false;
    }

    public void onAgentResponseSucceed(int size, int masterNum) {

    }

    public void onAgentResponseQuit(int size) {

    }

    //区分边缘刷新扩展信息
    public void handleDeviceExState(int areaId, String devId, String extInfo) {

    }

    public void handleShortCircuitRemind(String key, String content) {
    }

    //设备当前状态信息（事件307）
    public void updateDeviceCurrentStateInfo(Event event) {
    }

}
