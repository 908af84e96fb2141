/*
 * Routes intercom events to per-device information handlers, mostly overridable no-ops, using the
 * event id to choose the handler. onEvent unpacks the event fields once, decodes param1 into
 * display numbers and takes the first as the master number for the report and description cases.
 * The only paths with real logic update slave report and description info. Each one matches
 * incoming records to BaseDevice objects by slave number and collects only the devices whose data
 * actually changed. It then hands that subset to saveSlaveDescInfo and the updateUI… hooks, which
 * subclasses implement.
 */
package com.valrovex.intercom.manager;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valrovex.base.util.ValrovexSystem;
import com.valrovex.intercom.Event;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.PatientInfo;
import com.valrovex.intercom.ReportInfo;
import com.valrovex.intercom.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInfoManager implements IEventHandler {

    public static final String TAG = "BaseInfoManager";

    /**
     * 应用通知事件中的提示记录类型（param1）
     */
    public static final int EVENT_APP_NOTIFY_TIP_RECORD                = 8;

    /**
     * No-op hook for event 303, which receives param1 as the id and param2 as the text.
     */
    protected void appErrorTip(int id, String info) {

    }

    @Override
    public void onEvent(ValrovexIntercom intercom, Event event) {
        // The fields are copied into locals so that each case can pass them on without reading the
        // event again; param2 is cast to String even for events that never use it.
        int id = event.id;
        int param1 = event.param1;
        int areaID = event.areaID;
        int devRegType = event.devRegType;
        String param2 = (String) event.param2;
        // The master number is decoded from param1 for every event, but only cases 58 and 56 use
        // it.
        int[] displayNums = Info.nativeDecodeDisplayNum(param1);
        int masterNum = displayNums[0];
        BaseDeviceManager deviceManager = intercom.getDeviceManager();
        switch (id) {
            // 从服务器获取到报修信息
            case 58:
                loadSlaveReportInfo(masterNum, areaID, devRegType);
                break;
            // 删除报修信息
            case 101:
                removeSlaveReportInfo(param1);
                break;
            case 102:
                removeSlaveDescInfo(areaID, param1);
                break;
            case 312:
                sipEnbUpdate(param1);
                break;
            case 314:
                onTTSBroad(param1,param2);
                break;
            case 245: {
                currentTalkingTimeOut();
            } break;
            case 297: {
                updateMasterInfo(param1, param2);
            } break;
            case 104: {
                updateAreaInfo();
            } break;
            case 56: {
                // The description string is decoded into a SparseArray keyed by slave number times
                // 1000 plus registration type. The agent-request flag for this master is passed as
                // ignoreBaseSave, so when it is true the changes skip saveSlaveDescInfo and only
                // reach the UI hook.
                updateSlaveDescInfo(areaID, param1, devRegType, Info.DecodeDescribeInfoFromMst(param2), deviceManager.isAgentRequestMaster(masterNum));
            }
            break;
            case 97: {
                handDescInfoFromServer(param1, param2);
            }  break;
            case 282: {
                handDescInfoFromServer(param1, param2);
            } break;
            case 284:
            case 286: {
                minorMasterSuccess(id, event.param1);
            } break;
            case 285:
            case 287:
            case 288:
            case 289: {
                minorMasterFail(id, event.param1);
            } break;
            case 235: {
                // 超过系统最大从机数了
                outOfSlaveNum(param1);
            } break;
            case 308: {
                // 系统时间同步
                addressSystemTimeSync(param1, param2);
            } break;
            case 62:
            case 299:
            case 300: {
                registerAddressBoxInfo(id);
            } break;
            case 225: {
                // 主机密码修改
                updateSlavePassword(param1 == 1);
            } break;
            case 220: // 系统到期计时
                startOverdueTimerInfo(param1, param2);
                break;
            case 221: // 系统到期-锁屏
                updateOverdueInfo(param1, param2);
                break;
            case 222: // 系统到期-解除锁屏
                releaseOverdueInfo(param1);
                break;

            case 81:
            case 82:
            case 94:
            case 95:
                // 服务器下发PERSON信息
                handlePersonInfo(id, param1, param2);
                break;

            case 313:
                // 设备信息更新
                deviceInfoUpdate(areaID, param1,  devRegType);
                break;
            case 296:
                // 更新所有楼号楼层信息
                updateAddressAllArea();
                break;
            case 294:
                // 楼层信息更新
                updateAddressLevel(event.param1, param2);
                break;
            case 275:
                // 地址盒sn号
                updateAddressBoxSn(param2);
                break;

            case 183:
                notifyAtmInfo(param2);
                break;
            case 295:
                updateAddressTime(param2);
                break;
            case 303:
                appErrorTip(param1, param2);
                break;
            case 323:
                appNotifyTip(event);
                break;
            default:
                break;
        }
    }

    /**
     * 应用通知
     * @param event
     */
    private void appNotifyTip(Event event) {
        // Only the tip-record subtype is handled; any other param1 is ignored. The payload is read
        // from param3, not from param2.
        if (event.param1 == 8) {
            String str = new String(event.param3);
            if (TextUtils.isEmpty(str)) return;
            Log.d(TAG, "appNotifyTip: " + str);
            try {
                JSONObject jsonObject = new JSONObject(str);
                // getInt and getString throw if any of the three keys is missing, so a partial
                // payload is logged by the catch below and no record is made.
                int index = jsonObject.getInt("index");
                String currname = jsonObject.getString("currtname");
                String inputname = jsonObject.getString("inputname");
                appNotifyTipRecord(index, currname, inputname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateUISlaveReportInfo(List<BaseDevice> slaveList) {

    }

    public void loadSlavePatientInfo(int masterNumber, int areaId, int devRegType) {

    }

    /**
     * Pulls report records for one master and registration type from native code, matches them to
     * the locally known slaves and pushes the changed slaves to the UI hook. Nothing happens when
     * there is no device manager.
     */
    public void loadSlaveReportInfo(int masterNumber, int areaId, int devRegType) {
        BaseDeviceManager deviceManager = ValrovexIntercom.GetInstance().getDeviceManager();
        if (deviceManager == null) return;
        // The native side expects the master number scaled by 1000, so master 3 is queried as
        // 3000.
        ReportInfo[] slaveReportInfoList = ReportInfo.nativeGetSlaveReportInfoList(
                masterNumber * 1000, areaId, devRegType);
        List<? extends BaseDevice> slaveList = deviceManager.getSlaveList(
                masterNumber, areaId, devRegType, 0);
        // 本机主机编号时同步报修模式
        if (masterNumber == Setting.getMasterNum()) {
            int reportMode = Setting.getReportMode();
            updateSlaveReportMode(slaveList, reportMode);
        }
        // Runs after the mode update, so the slaves already carry the local report mode when their
        // report info is set.
        updateSlaveReportInfo(slaveList, slaveReportInfoList);
    }

    /**
     * For each record, only the first slave with the same slave number is updated, because of the
     * break. A slave counts as changed only when setReportInfo returns true.
     */
    protected void updateSlaveReportInfo(List<? extends BaseDevice> slaveList, ReportInfo[] slaveReportInfoList) {
        if (slaveList == null || slaveReportInfoList == null) return;
        List<BaseDevice> updateList = new ArrayList<>();
        for (ReportInfo info : slaveReportInfoList) {
            for (BaseDevice slave : slaveList) {
                if (slave.getSlaveNum() != info.slaveNum) {
                    continue;
                }
                // An exception from one slave is logged and the loop goes on, so a single bad
                // record does not stop the other slaves from updating.
                try {
                    if (slave.setReportInfo(info)) {
                        updateList.add(slave);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "updateSlaveReportInfo: ", e);
                }
                break;
            }
        }
        // 只更新有修改的从机
        if (!updateList.isEmpty()) {
            updateUISlaveReportInfo(updateList);
        }
    }

    /**
     * Matches patient records to slaves by childNum and only logs each match; no device state or
     * UI hook is touched here.
     */
    protected void updateSlavePatientInfo(List<? extends BaseDevice> slaveList, PatientInfo[] slavePatientInfoList) {
        if (slaveList == null || slavePatientInfoList == null) return;
        List<BaseDevice> updateList = new ArrayList<>();
        for (PatientInfo info : slavePatientInfoList) {
            for (BaseDevice slave : slaveList) {
                if (slave.getSlaveNum() != info.childNum) {
                    continue;
                }
                Log.i(TAG, "updateSlavePatientInfo: " + info);
            }
        }
    }

    protected void updateSlaveReportMode(List<? extends BaseDevice> slaveList, int reportMode) {
        if (slaveList == null) return;
        for (BaseDevice slave : slaveList) {
            slave.setReportMode(reportMode);
        }
    }

    public void startOverdueTimerInfo(int param1, String param2) {
        ValrovexSystem.onPaymentOverDue(param2);
    }

    public void releaseOverdueInfo(int param1) {
        ValrovexSystem.onPaymentUnLock(param1);
    }

    public void updateOverdueInfo(int param1, String param2) {
        ValrovexSystem.onPaymentLock(param2);
    }

    public void updateAreaInfo() {
        // 抽象出来，有需要再重写
    }

    public void updateMasterInfo(int param1, String param2) {
        // 抽象出来，有需要再重写
    }

    public void onTTSBroad(int param1, String param2) {
        // 抽象出来，有需要再重写
    }

    public void sipEnbUpdate(int param1) {
        // 抽象出来，有需要再重写
    }

    /**
     * 更新主机密码
     */
    public void updateSlavePassword(boolean isAdmin) {
        // 抽象出来，有需要再重写
    }

    public void updateAddressBoxSn(String param2) {
        // 抽象出来，有需要再重写
    }

    protected void notifyAtmInfo(String param2) {
        // 抽象出来，有需要再重写
    }

    /**
     * Applies descriptions to a known list of slaves. Each slave's lookup key is its slave number
     * times 1000 plus its registration type, so slave 12 with type 3 reads key 12003. Null or
     * empty text, and text equal to the current description, leave the slave out of the changed
     * list.
     */
    public void updateSlaveDescInfo(List<? extends BaseDevice> slaves,
                                    SparseArray<String> descInfoArray,
                                    boolean ignoreBaseSave) {
        List<BaseDevice> devices = new ArrayList<>();
        if (slaves == null || descInfoArray == null || descInfoArray.size() == 0) {
            return;
        }
        int size = slaves.size();
        for (int i = 0; i < size; i++) {
            BaseDevice device = slaves.get(i);
            // A missing key gives null from SparseArray.get, which the check below treats the same
            // as no change.
            String desc =  descInfoArray.get(device.getSlaveNum() * 1000 + device.getDevRegType());
            if (desc != null && !desc.isEmpty() && !desc.equals(device.getDescInfo())) {
                device.setDescInfo(desc);
                devices.add(device);
            }
        }
        if (devices.isEmpty()) {
            return;
        }
        // Saving is skipped when the caller says persistence is already handled; the UI hook still
        // runs.
        if (!ignoreBaseSave) {
            saveSlaveDescInfo(devices,  false);
        }
        updateUISlaveDescInfo(devices);
    }
    /**
     * Builds devices from the keys of the description array itself instead of an existing list. A
     * masterNum of 0 is rejected, and masterNum divided by 1000 becomes the display number of
     * every device.
     */
    public void updateSlaveDescInfo(int areaId, int masterNum, int devRegType, SparseArray<String> descInfoArray, boolean ignoreBaseSave) {
        List<BaseDevice> devices = new ArrayList<>();
        if (descInfoArray == null || descInfoArray.size() == 0) {
            Log.d(TAG, "updateSlaveDescInfo: infoArray is empty !");
            return;
        } else if (masterNum == 0){
            Log.d(TAG, "updateSlaveDescInfo: displayNum is 0 !");
            return;
        } else {
            int size = descInfoArray.size();
            for (int i = 0; i < size; i++) {
                // keyAt(i) / 1000 recovers the slave number, so key 12003 gives slave 12. The
                // record type is fixed at 0.
                BaseDevice device = getDevice(areaId,
                        masterNum / 1000,
                        descInfoArray.keyAt(i) / 1000,
                        0,
                        devRegType);
                // The base getDevice always returns a new device, so this fallback only matters
                // when a subclass override returns null.
                if (device == null) {
                    device = new BaseDevice(areaId,
                            masterNum / 1000,
                            descInfoArray.keyAt(i) / 1000,
                            0,
                            devRegType);
                }
                // The key is rebuilt from the device's slave number and the devRegType argument.
                // An array entry whose low three digits hold a different type is therefore not
                // found for this device.
                String desc =  descInfoArray.get(device.getSlaveNum() * 1000 + device.getDevRegType());
                if (desc != null && !desc.isEmpty() && !desc.equals(device.getDescInfo())) {
                    device.setDescInfo(desc);
                    devices.add(device);
                }
            }
            if (devices.isEmpty()) {
                return;
            }
            if (!ignoreBaseSave) {
                saveSlaveDescInfo(devices, false);
            }
            updateUISlaveDescInfo(devices);
        }
    }

    /**
     * The base version builds a detached BaseDevice, so descriptions set on it reach only the save
     * and UI hooks and no shared device object.
     */
    public BaseDevice getDevice(int areaId, int displayNum, int slaveNum, int recType, int devRegType) {
        return new BaseDevice(areaId, displayNum, slaveNum, recType, devRegType);
    }

    /**
     * Null or blank text is normalised to an empty string, so this path can clear a description,
     * unlike the batch paths. An unchanged value returns before any save or UI call.
     */
    public void updateSingleSlaveDescInfo(BaseDevice device, String desc) {
        List<BaseDevice> devices = new ArrayList<>(1);
        if (desc == null || desc.trim().isEmpty()) desc = "";
        if (desc.equals(device.getDescInfo())) return;
        device.setDescInfo(desc);
        devices.add(device);
        if (!devices.isEmpty()) {
            // This single-device path passes true as the save flag, while both batch paths pass
            // false.
            saveSlaveDescInfo(devices,  true);
            updateUISlaveDescInfo(devices);
        }
    }

    protected void outOfSlaveNum(int param1) {

    }

    public void updateAddressLevel(int param1, String param2) {
        // 抽象出来，有需要再重写
    }

    public void updateAddressTime(String param2) {
        // 抽象出来，有需要再重写
    }

    public void handDescInfoFromServer(int param1, String param2) {
        // 抽象出来，有需要再重写
    }

    public void updateAddressAllArea() {
        // 抽象出来，有需要再重写
    }

    protected void registerAddressBoxInfo(int eventId) {

    }

    protected void minorMasterSuccess(int event, int param) {
        // 主机相关信息更新
    }

    protected void minorMasterFail(int event, int param) {
        // 主机相关信息更新
    }

    public void addressSystemTimeSync(int param1, String param2) {

    }

    public void deviceInfoUpdate(int type, int param1, int devRegType) {
    }

    protected void handlePersonInfo(int event, int param1, String param2) {
    }

    /**
     * 当前通话超时
     */
    public void currentTalkingTimeOut() {

    }

    public void saveSlaveDescInfo(List<BaseDevice> slaves, boolean signal) {
        // 抽象出来，有需要再重写
    }

    public void updateUISlaveDescInfo(List<BaseDevice> devices) {
        // 抽象出来，有需要再重写
    }

    /**
     * Called for event 102 with the area id and param1 as the display number.
     */
    public abstract void removeSlaveDescInfo(int areaId, int displayNum);

    /**
     * Called for event 101 with param1.
     */
    public abstract void removeSlaveReportInfo(int displayNum);

    public String getMasterDescInfo(BaseDevice slave) {
        return "";
    }

    public String getMasterDescNote(BaseDevice slave) {
        return "";
    }

    public String getAreaDescInfo(String displayNum) {
        return "";
    }

    public String getSlaveDescInfo(BaseDevice slave) {
        return "";
    }
    public String getSlaveCareLevelName(BaseDevice slave) {
        // Unlike the string getters around it, this default returns null, so callers must handle a
        // null care-level name.
        return null;
    }

    public HashMap<String, String> getSlaveCareLevelInfo(BaseDevice slave) {
        return null;
    }
    
    public String getDoorDesc(BaseDevice slave) {
        return "";
    }

    /**
     * 应用通知提示记录
     * @param index
     * @param currtname
     * @param inputname
     */
    public void appNotifyTipRecord(int index, String currtname, String inputname) {}

}
