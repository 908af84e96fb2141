/*
 * Models one intercom endpoint that is a master, slave or door station. It is identified by area,
 * master, slave and child numbers plus a registration type, and it holds the talk, network, fault,
 * door-relay and extension-alarm state that callers set on it. getDisplayNum folds the numbers
 * into one value, and each native call (call, answer, hangup, report-info reads and writes)
 * receives that value together with the area and registration type. Announcement text is built per
 * device type: the public report-text methods dispatch on getDeviceType to the master, slave or
 * door builder. Each builder reads the global report mode from Setting and descriptions from the
 * shared info manager, then wraps the result with master and area labels. onClick turns the
 * current talk state into a call, answer, hangup or extension-event action, and report info is
 * cached in the instance and loaded from native code on first request.
 */
package com.valrovex.intercom.manager;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valrovex.base.util.StringUtil;
import com.valrovex.intercom.Info;
import com.valrovex.intercom.ValrovexIntercom;
import com.valrovex.intercom.R;
import com.valrovex.intercom.ReportInfo;
import com.valrovex.intercom.Setting;
import com.valrovex.intercom.Talk;
import com.valrovex.lonbonconfig.manager.ConfigManager;

import java.util.Objects;

public class BaseDevice {
    protected static final String TAG = "BaseDevice";
    /**
     * Device types are never stored; getDeviceType derives them from slaveNum and devRegType on
     * every call.
     */
    public static final int DEVICE_TYPE_MASTER = 0;
    public static final int DEVICE_TYPE_SLAVE = 1;
    public static final int DEVICE_TYPE_DOOR = 2;
    public static final int DEVICE_TYPE_UNKNOWN = -1;
    /**
     * The slave use state is only stored and returned by this class; nothing here branches on it.
     */
    public static final int STATE_SLAVE_USE_NORMAL = 0;
    public static final int STATE_SLAVE_USE_CHECK = 1;
    /**
     * NORMAL and ONLINE are distinct values, but isOffline tests only OFFLINE, so both count as
     * not offline.
     */
    public static final int NET_STATE_NORMAL = 0;
    public static final int NET_STATE_ONLINE = 1;
    public static final int NET_STATE_OFFLINE = -1;
    /**
     * The combined fault codes are sums of the single ones (input 1, output 2, camera 4), for
     * example 5 = 1 + 4 for input and camera. The class only stores the int and never decodes it.
     */
    public static final int DEVICE_FAULT_STATE_NORMAL = 0; // Input and output are normal
    public static final int DEVICE_FAULT_STATE_INPUT = 1; // Input device damaged
    public static final int DEVICE_FAULT_STATE_OUTPUT = 2; // Output device damaged
    public static final int DEVICE_FAULT_STATE_INPUT_OUTPUT = 3; // Input and output devices damaged
    public static final int DEVICE_FAULT_STATE_CAMERA = 4; // Camera damaged
    public static final int DEVICE_FAULT_STATE_INPUT_CAMERA = 5; // Input device and camera damaged
    public static final int DEVICE_FAULT_STATE_OUTPUT_CAMERA = 6; // Output device and camera damaged
    public static final int DEVICE_FAULT_STATE_INPUT_OUTPUT_CAMERA = 7; // Input and output devices and cameras damaged
    /**
     * CLOSE is also what getDoorState reports for a relay that was never set.
     */
    public static final int DOOR_STATE_CLOSE = 0;
    public static final int DOOR_STATE_OPEN = 1;

    /**
     * These values drive isIncoming and onClick; states missing from both are stored but trigger
     * no action on click.
     */
    public static final int TALK_STATE_NORMAL = 0;            // Normal status
    public static final int TALK_STATE_TALKING = 1;            // Talking
    public static final int TALK_STATE_LISTENING = 2;            // Listening
    public static final int TALK_STATE_CALL_IN = 3;            // Incoming call
    public static final int TALK_STATE_CALL_OUT = 4;            // Outgoing call
    public static final int TALK_STATE_EMERGENCY_ALARM = 5;    // Emergency alarm
    public static final int TALK_STATE_NOISE_ALARM = 6;    // Abnormal noise alarm
    public static final int TALK_STATE_PRISONER_ESCAPE = 7;    // Inmate escaped
    public static final int TALK_STATE_PRISONER_OUTBREAK = 8;    // Inmate riot
    public static final int TALK_STATE_PRISONER_FIGHTS = 9;    // Inmates fighting
    public static final int TALK_STATE_INTRUSION_ATTACK = 10;   // Intrusion
    public static final int TALK_STATE_NATURAL_DISASTER = 11;    // Natural disasters
    public static final int TALK_STATE_CYCLE_MONITORING = 12;    // Cycle monitoring
    public static final int TALK_STATE_PROCESSING = 13;           // Processing
    public static final int TALK_STATE_VOICE_BROADCAST = 14;    // Broadcast
    public static final int TALK_STATE_FILE_BROADCAST = 15;    // File broadcast
    public static final int TALK_STATE_TIME_BROADCAST = 16;    // Scheduled broadcast
    public static final int TALK_STATE_AUDIO_BROADCAST = 17;    // Audio broadcast
    public static final int TALK_STATE_NET_BROADCAST = 18;    // Network broadcast
    public static final int TALK_STATE_TRANS_LISTEN = 19;    // Transparent monitoring
    public static final int TALK_STATE_TRANS_TALK = 20;    // Transparent call
    public static final int TALK_STATE_TRANS_CRCLISTEN = 21;    // Transparent cycle monitoring
    public static final int TALK_STATE_HOLD_ON = 22;    // on hold
    public static final int TALK_STATE_EXT_MSG = 23;    // Extended message
    public static final int TALK_STATE_TENWAY_ALARM = 24;//Ten-way alarm
    public static final int TALK_STATE_REMOVE_ALARM = 25;//Removal of bed alarm
    public static final int TALK_STATE_TOILET_ALARM = 26;//toilet alarm
    public static final int TALK_STATE_TOILET_ALARM_CANCEL = 27;//Cancel toilet alarm
    public static final int TALK_STATE_REQRINFORCE = 28;//SOS
    public static final int TALK_STATE_REQRINFORCE_CANCEL = 29;//Cancel SOS alarm
    public static final int TALK_STATE_DRESS = 30;// Alarm for uniform
    public static final int TALK_STATE_DRESS_CANCEL = 31;// Cancel dress alarm
    public static final int TALK_STATE_NURSING = 32;// Night alarm
    public static final int TALK_STATE_NURSING_CAN = 33;// Cancel night alarm
    public static final int TALK_STATE_OXYGEN_ALARM = 34;// Oxygen warning
    public static final int TALK_STATE_OXYGEN_ALARMCANCEL = 35;// Cancel oxygen alarm
    public static final int TALK_STATE_PENDING = 36;//Pending alarm
    public static final int TALK_STATE_PENDINGCANCEL = 37;// Cancel pending alarm
    public static final int TALK_STATE_CALLCAREWORKER = 38;//Call nurse
    public static final int TALK_STATE_CALLCAREWORKERCANCEL = 39;//Cancel call nurse
    public static final int TALK_STATE_INFUSIONALARM = 40;//Infusion alarm
    public static final int TALK_STATE_INFUSIONALARMCANCEL = 41;//Cancel infusion alarm
    public static final int TALK_STATE_EXTNALARM = 42;//Extension alarm
    public static final int TALK_STATE_EXTNALARMCANCEL = 43;//Cancel extension alarm
    public static final int TALK_STATE_CLEANBED = 44;//Cleanbed alarm
    public static final int TALK_STATE_CLEANBED_CANCEL = 45;//Cancel cleanbed alarm
    public static final int TALK_STATE_CONSULT_CALL = 46;//Consultation call
    public static final int TALK_STATE_CUSTOM_EMERGENCYCALL_G5 = 47;//Custom emergency call
    public static final int TALK_STATE_CODE_BLUE = 48;// Call the quick response team
    public static final int TALK_STATE_CODE_BLUE_CANCEL = 49; //Cancel calling the Quick Response Team
    public static final int TALK_STATE_INFUSION_START_ALARM = 50;//Clinic - Start infusion
    public static final int TALK_STATE_INFUSION_SLOW_ALARM = 51;//Clinic - Infusion slow
    public static final int TALK_STATE_INFUSION_FAST_ALARM = 52;//Clinic - Infusion is too fast
    public static final int TALK_STATE_INFUSION_OVER_ALARM = 53;//Clinic - Infusion is over
    public static final int TALK_STATE_INFUSION_LEAVE_ALARM = 54;//Clinic - Leave during infusion
    public static final int TALK_STATE_INFUSION_NET_EXCEPTION_ALARM = 55;//Clinic - Transfusion abnormal network
    public static final int TALK_STATE_INFUSION_NORMAL  = 56;//Clinic - Infusion is normal
    public static final int TALK_STATE_NBALARM= 57;//alarm notification (talk state, power on without registration)
    public static final int TALK_STATE_NBALARMCANCEL= 58;//alarm notification (talk state, power on without registration) cancel
    public static final int TALK_STATE_NBALARM_HANDLING = 59;// Alarm notification handling
    public static final int TALK_STATE_ALARM_CONFIRM = 60;// Alarm registration version, confirmation before calling the emergency call
    /**
     * getDeviceType treats only GENERAL as a slave. Any other registration type with a non-zero
     * slave number, including UNKNOW, PHONE or NBN slave, is classified as a door.
     */
    public static final int DEV_REG_TYPE_UNKNOW = -1;
    public static final int DEV_REG_TYPE_GENERAL = 0;//General(0)
    public static final int DEV_REG_TYPE_LCD_CONTROL = 1;//LCD control(1)
    public static final int DEV_REG_TYPE_VOICE_CONTROLER = 2;//Voice controller(2)
    public static final int DEV_REG_TYPE_CLINIC_DISPLAY = 3;//Clinic display(3)
    public static final int DEV_REG_TYPE_OPINION_COLLECTOR = 4;//  Opinion collection(4)
    public static final int DEV_REG_TYPE_BED_EXTENSION = 5;//Bed extension(5)
    public static final int DEV_REG_TYPE_MASTER_AGENT = 6;//  Master agent(6)
    public static final int DEV_REG_TYPE_MULTIMEDIA = 7;//Media(7)
    public static final int DEV_REG_TYPE_DOOR_STATION = 8;//  Door station(8)
    public static final int DEV_REG_TYPE_DISPLAY = 9;//  Information screen (9)
    public static final int DEV_REG_TYPE_PHONE = 10;//Phone(10)
    public static final int DEV_REG_TYPE_FAMILY_BED_EXTENSION = 16;//Family bed extension(16)
    public static final int DEV_REG_TYPE_NB_B07D_DOOR_STATION = 17;
    public static final int DEV_REG_TYPE_NBN_SLAVE = 101;//NBN slave

    protected int areaID;
    private int slaveUseState = STATE_SLAVE_USE_NORMAL;
    protected int masterNum;
    protected int slaveNum;
    protected int childNum;
    protected int devRegType;
    /**
     * Only stored and returned here; no method in this class reads it.
     */
    private boolean isANKSlave = false;
    /**
     * Each entry is formatted and appended to slave report text. A null or empty array adds
     * nothing.
     */
    protected String[] mATMNumList;
    protected int talkState = TALK_STATE_NORMAL;
    /**
     * Bit mask of active extension alarms: bit extNo - 1 is set while extension extNo alarms, so
     * extension 1 is bit 0.
     */
    protected int extAlarm = 0;
    protected int netState = NET_STATE_NORMAL;
    private int deviceFaultState = DEVICE_FAULT_STATE_NORMAL;
    /**
     * Keyed by relay number. A missing key means the relay is closed, so an empty array reports
     * every door closed.
     */
    protected SparseArray<Integer> doorState = new SparseArray<>();
    /**
     * Mode 10 reads this as the device's own description, and getSalveReportText overwrites it
     * with the info manager's slave description.
     */
    protected String descInfo = "";
    /**
     * Cached report info; null means not loaded yet, and getReportInfo then fetches it from native
     * code.
     */
    protected ReportInfo reportInfo;

    /**
     * Only identity is set here. Talk, network, fault and door state start at their field
     * defaults, and reportInfo stays null until first read.
     */
    public BaseDevice(int areaID, int masterNum, int slaveNum, int childNum, int devRegType){
        this.areaID = areaID;
        this. masterNum = masterNum;
        this.slaveNum = slaveNum;
        this.childNum = childNum;
        this.devRegType = devRegType;
    }

    /**
     * Master, slave and child occupy three decimal digits each. For example master 3, slave 12,
     * child 0 gives 3012, and child 5 gives 3012005. The parts stay separate only while slaveNum
     * and childNum are below 1000.
     */
    public int getDisplayNum(){
        if(childNum == 0) {
            return masterNum * 1000 + slaveNum;
        }else{
            return masterNum * 1000000 + slaveNum * 1000 + childNum;
        }
    }

    public int getAreaID(){
        return areaID;
    }

    public void setAreaID(int areaID){
        this.areaID = areaID;
    }

    public int getDevRegType(){
        return devRegType;
    }

    public void setDevRegType(int devRegType) {
        this.devRegType = devRegType;
    }

    public int getMasterNum(){
        return masterNum;
    }

    public void setMasterNum(int masterNum){
        this.masterNum = masterNum;
    }

    public int getSlaveNum(){
        return slaveNum;
    }

    public void setSlaveNum(int slaveNum){
        this.slaveNum = slaveNum;
    }

    public int getChildNum(){
        return childNum;
    }

    public void setChildNum(int childNum){
        this.childNum = childNum;
    }

    /**
     * A slave number of 0 means master whatever the registration type. For example slave 5 with
     * door-station type 8 gives DOOR, while slave 5 with type 0 gives SLAVE. Because the result is
     * recomputed each time, setSlaveNum and setDevRegType change the classification.
     */
    public int getDeviceType(){
        if(slaveNum == 0){
            return DEVICE_TYPE_MASTER;
        }else if(devRegType == DEV_REG_TYPE_GENERAL){
            return DEVICE_TYPE_SLAVE;
        }else{
            return DEVICE_TYPE_DOOR;
        }
    }

    /**
     * The three is-methods each recompute getDeviceType, so exactly one of them is true for any
     * device.
     */
    public boolean isMaster(){
        return getDeviceType() == DEVICE_TYPE_MASTER;
    }

    public boolean isSlave(){
        return getDeviceType() == DEVICE_TYPE_SLAVE;
    }

    public boolean isDoor(){
        return getDeviceType() == DEVICE_TYPE_DOOR;
    }

    public int getSlaveUseState() {
        return slaveUseState;
    }

    public void setSlaveUseState(int slaveUseState) {
        this.slaveUseState = slaveUseState;
    }

    public boolean isANKSlave() {
        return isANKSlave;
    }

    public void setANKSlave(boolean ANKSlave) {
        this.isANKSlave = ANKSlave;
    }

    public String[] getATMNumList() {
        return mATMNumList;
    }

    public void setATMNumList(String[] mATMNumList) {
        this.mATMNumList = mATMNumList;
    }

    public int getTalkState(){
        return talkState;
    }

    public void setTalkState(int talkState){
        this.talkState = talkState;
    }

    /**
     * Scans extensions 10 down to 1 and returns the highest active one, or 0 if none. For example
     * extAlarm 18 has bits 1 and 4 set, so i = 5 matches first and 5 is returned. Bits for
     * extensions above 10 are never reported, and a negative mask skips the scan and returns 0.
     */
    public int getExtAlarm(){
        if(extAlarm > 0) {
            for(int i = 10;i > 0;i--){
                // Shift binds tighter than bitwise and, so this tests extAlarm & (1 << (i - 1)).
                if((extAlarm & 1 << (i - 1)) > 0){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Sets the bit for extNo; calling it twice for the same extension leaves the mask unchanged.
     */
    public void setExtAlarm(int extNo){
        extAlarm |= 1 << (extNo - 1);
    }

    /**
     * Clears only that extension's bit; clearing a bit that is already clear has no effect.
     */
    public void delExtAlarm(int extNo){
        extAlarm = extAlarm & ~(1 << (extNo - 1));
    }

    /**
     * Returns 1 if extension extNo is active, else 0. For example extAlarm 6 with extNo 2 gives (6
     * & 2) >> 1 = 1. A mask of 0 or below returns 0 without testing.
     */
    public int getExtnAlarm(int extNo){
        if(extAlarm > 0){
            return (extAlarm & 1 << (extNo - 1)) >> (extNo - 1);
        }else{
            return 0;
        }
    }

    /**
     * True for an incoming call, the pending-service alarms and the security alarms listed in
     * either branch. Every other state, including the cancel variants and talking or broadcast
     * states, returns false.
     */
    public boolean isIncoming(){
        if(talkState == TALK_STATE_CALL_IN
                || talkState == TALK_STATE_REQRINFORCE
                || talkState == TALK_STATE_DRESS
                || talkState == TALK_STATE_NURSING
                || talkState == TALK_STATE_OXYGEN_ALARM
                || talkState == TALK_STATE_PENDING
                || talkState == TALK_STATE_INFUSIONALARM
                || talkState == TALK_STATE_EXTNALARM
                || talkState == TALK_STATE_CLEANBED
                || talkState == TALK_STATE_CONSULT_CALL){
            return true;
        }else{
            switch (talkState) {
                case TALK_STATE_EMERGENCY_ALARM:
                case TALK_STATE_NOISE_ALARM:
                case TALK_STATE_PRISONER_ESCAPE:
                case TALK_STATE_PRISONER_OUTBREAK:
                case TALK_STATE_PRISONER_FIGHTS:
                case TALK_STATE_INTRUSION_ATTACK:
                case TALK_STATE_NATURAL_DISASTER:
                case TALK_STATE_TENWAY_ALARM:
                case TALK_STATE_REMOVE_ALARM:
                case TALK_STATE_TOILET_ALARM:
                    return true;
            }
        }
        return false;
    }

    public int getNetState(){
        return netState;
    }

    public void setNetState(int netState){
        this.netState = netState;
    }

    /**
     * A device in NET_STATE_NORMAL is not treated as offline.
     */
    public boolean isOffline(){
        return netState == NET_STATE_OFFLINE;
    }

    public int getDeviceFaultState() {
        return deviceFaultState;
    }

    public void setDeviceFaultState(int deviceFaultState) {
        this.deviceFaultState = deviceFaultState;
    }

    /**
     * Relays that were never set read as DOOR_STATE_CLOSE through the SparseArray default.
     */
    public int getDoorState(int relayNum){
        return this.doorState.get(relayNum, DOOR_STATE_CLOSE);
    }

    /**
     * Only relays 1 and 2 are checked; state stored for any other relay number does not affect
     * this result.
     */
    public boolean isDoorStateOpen(){
        return getDoorState(1) == DOOR_STATE_OPEN || getDoorState(2) == DOOR_STATE_OPEN;
    }

    /**
     * Any int is accepted, and a repeated relay number overwrites the earlier state.
     */
    public void setDoorState(int relayNum, int state){
        this.doorState.put(relayNum, state);
    }

    public String getDescInfo(){
        return descInfo;
    }

    public void setDescInfo(String descInfo){
        this.descInfo = descInfo;
    }

    /**
     * Returns false without touching native code when ReportInfo.compare matches the cache.
     * Otherwise the cache is replaced first and the native write runs on an AsyncTask, so true is
     * returned before that write finishes. A failed write is only printed, and the cache keeps the
     * new value anyway. The display number, area and type are read when the task runs, not when it
     * is queued.
     */
    public boolean setReportInfo(final ReportInfo newInfo) throws Exception {
        if (ReportInfo.compare(reportInfo, newInfo)){
            return false;
        }
        reportInfo = newInfo;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    ReportInfo.nativeSetSlaveReportInfo(getDisplayNum(), getAreaID(), getDevRegType(), newInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute();
        return true;
    }

    /**
     * Same comparison as setReportInfo, but this changes only the cache and writes nothing to
     * native code.
     */
    public boolean updateReportIno(ReportInfo reportInfo) {
        if (ReportInfo.compare(this.reportInfo, reportInfo)){
            return false;
        }
        this.reportInfo = reportInfo;
        return true;
    }

    /**
     * Loads from native code only while the cache is null. If the native read returns null, every
     * later call tries again.
     */
    public ReportInfo getReportInfo() {
        if (this.reportInfo == null) {
            reportInfo = ReportInfo.nativeGetSlaveReportInfo(getDisplayNum(), getAreaID(), getDevRegType());
        }
        return reportInfo;
    }

    /**
     * Edits the cached object in place and writes nothing to native code. If nothing is cached,
     * the mode is dropped.
     */
    public void setReportMode(int reportMode){
        if (reportInfo != null){
            reportInfo.mode = reportMode;
        }
    }

    /**
     * Writes the number to native code, then reloads the whole report info so the cache reflects
     * what native code now holds.
     */
    public void setReportNum(String reportNum) throws Exception {
        Info.nativeSetUniversalModeSlaveReportNum(getDisplayNum(), getAreaID(), getDevRegType(), reportNum);
        reportInfo = ReportInfo.nativeGetSlaveReportInfo(getDisplayNum(), getAreaID(), getDevRegType());
    }

    /**
     * Any failure is logged and reported as an empty string, so callers get text rather than an
     * exception.
     */
    public String getReportNum() {
        try {
            return Info.nativeGetUniversalModeSlaveReportNum(getDisplayNum(), getAreaID(), getDevRegType());
        } catch (Exception e) {
            Log.e(TAG, "getReportNum: " +  e);
            return "";
        }
    }

    /**
     * A slave in toilet-alarm state with a non-empty room number is announced by room, with a
     * master prefix when it belongs to another master. Every other slave case goes to the general
     * slave builder.
     */
    public String getReportText(Resources resources){
        String reportText;
        switch (getDeviceType()){
            case DEVICE_TYPE_MASTER:
                reportText = getMasterReportText(resources);
                break;
            case DEVICE_TYPE_SLAVE:
                ReportInfo info = getReportInfo();
                if (talkState == TALK_STATE_TOILET_ALARM && info != null && info.roomNum != null && info.roomNum.length() > 0){
                    reportText = info.roomNum + resources.getString(R.string.report_text_room);
                    if (Setting.getMasterNum() != getMasterNum()) {
                        reportText = resources.getString(R.string.report_text_master_add,
                                getMasterNum(), reportText);
                    }
                } else {
                    reportText = getSalveReportText(resources);
                }
                break;
            case DEVICE_TYPE_DOOR:
                reportText = getDoorReportText(resources);
                break;
            default:
                reportText = null;
                break;
        }
        return reportText;
    }

    /**
     * Unlike getReportText, the toilet-alarm case is chosen by the alarmType argument rather than
     * by talkState, and slave text may carry a care-level suffix.
     */
    public String getReportTextContainCarelevel(Resources resources, int alarmType) {
        String reportText = null;
        switch (getDeviceType()){
            case DEVICE_TYPE_MASTER:
                reportText = getMasterReportText(resources);
                break;
            case DEVICE_TYPE_SLAVE:
                // Toilet alarm message: report the room description only
                if (alarmType == 174) {
                    String roomNum = getRoomNum();
                    if (roomNum != null && roomNum.length() > 0) {
                        reportText = roomNum;
                        break;
                    } else {
                        reportText = getSalveReportText(resources);
                        break;
                    }
                }
                // The care level is shown only when this config value is exactly "1".
                String course = ConfigManager.getInstance().getValue("BroadSettingConfig", "key_broad_care_level");
                boolean isOpenPensionCareLevel = course.equals("1");
                String pensionCareLevel = getCareLevelText();
                ReportInfo info = getReportInfo();
                int reportMode = Setting.getReportMode();
                // The care level is shown only for slave type 0 in report modes 0, 2, 3, 10 or 11,
                // and only when report info is available.
                boolean showCareLevel = isOpenPensionCareLevel
                        && info != null
                        && info.slaveType == 0
                        && (reportMode == 2
                        || reportMode == 3
                        || reportMode == 10
                        || reportMode == 11
                        || reportMode == 0);
                // The care-level name is appended directly after the slave text with no separator.
                String registCareLevel = showCareLevel ? pensionCareLevel : "";
                reportText = getSalveReportText(resources) + registCareLevel;
                break;
            case DEVICE_TYPE_DOOR:
                reportText = getDoorReportText(resources);
                break;
        }
        return reportText;
    }


    /**
     * Only report mode 10 draws on descriptions. Priority is voice text first, then the info
     * manager's master note, then this device's own descInfo. If all are empty, the generic master
     * text with the master number is used.
     */
    protected String getMasterReportText(Resources resources){
        int reportMode = Setting.getReportMode();
        String descInfo2 = "";
        String reportText = "";
        // Mode 10 builds the text from configured descriptions
        if (reportMode == 10) {
            String ownDesc = descInfo;
            BaseInfoManager infoManager = ValrovexIntercom.GetInstance().getInfoManager();
            // Without an info manager, the area description stays empty and the area id format is
            // used later.
            if (infoManager != null) {
                descInfo2 = infoManager.getAreaDescInfo(areaID + "");
                reportText = infoManager.getMasterDescNote(this);
            }
            if (TextUtils.isEmpty(reportText)) {
                reportText = ownDesc;
            }
            String descVoiceText = getDescVoiceText();
            if (!TextUtils.isEmpty(descVoiceText)) {
                reportText = descVoiceText;
            }
        }
        if (reportText == null || reportText.isEmpty()){
            reportText = resources.getString(R.string.report_text_master_general, getMasterNum());
        }
        // Area 0 gets no prefix. Otherwise the area description is prepended directly, or the area
        // id is formatted in when no description exists. The same rule ends the door and slave
        // builders.
        if (areaID != 0) {
            if (TextUtils.isEmpty(descInfo2)) {
                reportText = resources.getString(R.string.report_text_area_add, areaID, reportText);
            } else {
                reportText = descInfo2 + reportText;
            }
        }
        return reportText;
    }

    /**
     * Modes 2 and 3 try a native room number, mode 10 uses descriptions, and every other mode goes
     * straight to the fallback door text.
     */
    protected String getDoorReportText(Resources resources){
        int reportMode = Setting.getReportMode();
        String descInfo2 = "";
        String reportText = "";
        if (reportMode == 2 || reportMode == 3) {
            String doorNum = "";
            try {
                // The lookup uses the local master number from Setting with this door's slave
                // number and area 0, not this device's own master number. An exception leaves
                // doorNum empty.
                doorNum = Info.nativeHospitalDoorStationGetRoomNum(Setting.getMasterNum()*1000+getSlaveNum(), 0, getDevRegType());
            } catch (Exception e) {
                // Fall back to the default door text
            }
            if (doorNum != null && doorNum.length() > 0) {
                reportText = doorNum + resources.getString(R.string.report_text_door_room);
            }
        } else if (reportMode == 10) {
            BaseInfoManager infoManager = ValrovexIntercom.GetInstance().getInfoManager();
            // A door under the local master is announced by its own description, or by voice text
            // when that is set.
            if(Setting.getMasterNum() == getMasterNum()) {
                reportText = descInfo;
                String descVoiceText = getDescVoiceText();
                if (!TextUtils.isEmpty(descVoiceText)) {
                    reportText = descVoiceText;
                }
            }else {
                String descInfo1 = infoManager.getMasterDescInfo(this);
                if(TextUtils.isEmpty(descInfo1)){
                    descInfo1 = resources.getString(R.string.report_text_master_general,
                            getMasterNum());
                }
                String doorDesc = descInfo;
                String descVoiceText = getDescVoiceText();
                if (!TextUtils.isEmpty(descVoiceText)) {
                    doorDesc = descVoiceText;
                }
                if (TextUtils.isEmpty(doorDesc)) {
                    descInfo1 += resources.getString(R.string.report_text_door_only, getSlaveNum());
                } else {
                    descInfo1 += doorDesc;
                }
                reportText = descInfo1;
            }
            // The area description is fetched only in mode 10, so other modes always use the area
            // id format for the prefix.
            descInfo2 = infoManager.getAreaDescInfo(areaID + "");
        }
        // The fallback gives the door number alone for a local door, or master text followed by
        // door text for a door under another master.
        if (reportText == null || reportText.isEmpty()){
            if(Setting.getMasterNum() == getMasterNum()) {
                reportText = resources.getString(R.string.report_text_door_only, getSlaveNum());
            } else {
                reportText = ValrovexIntercom.GetInstance().getInfoManager().getMasterDescInfo(this);
                if (TextUtils.isEmpty(reportText)) {
                    reportText = resources.getString(R.string.report_text_master_general,
                            getMasterNum());
                }
                reportText += resources.getString(R.string.report_text_door_only, getSlaveNum());
            }
        }
        if (areaID != 0) {
            if (TextUtils.isEmpty(descInfo2)) {
                reportText = resources.getString(R.string.report_text_area_add, areaID, reportText);
            } else {
                reportText = descInfo2 + reportText;
            }
        }
        return reportText;
    }

    /**
     * Returns whatever care-level name the info manager holds for this device.
     */
    protected String getCareLevelText(){
        return ValrovexIntercom.GetInstance().getInfoManager().getSlaveCareLevelName(this);
    }

    /**
     * Returns the info manager's door description for this device, which the care-level method
     * uses as the toilet-alarm room text.
     */
    protected String getRoomNum(){
        return ValrovexIntercom.GetInstance().getInfoManager().getDoorDesc(this);
    }

    /**
     * Builds the slave text in layers. The mode-specific body comes first, with the generic
     * slave-number text as fallback; then the master prefix is added, then the ATM list, and the
     * area prefix goes outermost.
     */
    protected String getSalveReportText(Resources resources){
        ReportInfo reportInfo = getReportInfo();
        int reportMode = Setting.getReportMode();
        String descInfo2 = "";
        String descInfo1 = "";
        String reportText = "";
        // Decided before the switch: any slave whose master number differs from the local one gets
        // a master prefix.
        boolean masterTip = (Setting.getMasterNum() != getMasterNum());
        // With no report info, every mode except 10 is mapped to -1 and falls to the default
        // branch, leaving the generic slave text. Mode 10 uses only info-manager descriptions, so
        // it does not need report info.
        switch (reportInfo == null && reportMode != 10 ? -1 : reportMode){
            case 1:
                // The room number takes precedence; the separately stored report number is only a
                // fallback.
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum)) {
                    reportText = resources.getString(R.string.report_text_slave_prison, reportInfo.roomNum);
                } else if (StringUtil.isNotEmptyAndZero(getReportNum())) {
                    reportText = resources.getString(R.string.report_text_slave_prison, getReportNum());
                }
                break;
            case 2:
                // Slave type 1 with a room gives washroom text; room plus bed gives combined text;
                // bed alone gives bed text. A room with no bed matches nothing and falls back to
                // the generic text.
                if (reportInfo.slaveType == 1 && StringUtil.isNotEmptyAndZero(reportInfo.roomNum)) {
                    reportText = resources.getString(R.string.report_text_slave_washroom, reportInfo.roomNum);
                } else if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum) && StringUtil.isNotEmptyAndZero(reportInfo.bedNum)) {
                    reportText = resources.getString(R.string.report_text_slave_room_bed, reportInfo.roomNum, reportInfo.bedNum);
                } else if (!StringUtil.isNotEmptyAndZero(reportInfo.roomNum) && StringUtil.isNotEmptyAndZero(reportInfo.bedNum)){
                    reportText = resources.getString(R.string.report_text_slave_bed, reportInfo.bedNum);
                }
                break;
            case 3:
                // Like mode 2, except a non-washroom slave is announced by bed alone and the room
                // is ignored.
                if (reportInfo.slaveType == 1 && StringUtil.isNotEmptyAndZero(reportInfo.roomNum)) {
                    reportText = resources.getString(R.string.report_text_slave_washroom, reportInfo.roomNum);
                } else if (StringUtil.isNotEmptyAndZero(reportInfo.bedNum)) {
                    reportText = resources.getString(R.string.report_text_slave_bed, reportInfo.bedNum);
                }
                break;
            case 4:
            case 5:
            case 6:
                // Same room-then-report-number order as mode 1, with a different text format.
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum)) {
                    reportText = resources.getString(R.string.report_text_slave_number, reportInfo.roomNum);
                } else if (StringUtil.isNotEmptyAndZero(getReportNum())) {
                    reportText = resources.getString(R.string.report_text_slave_number, getReportNum());
                }
                break;
            case 7:
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum)) {
                    reportText = resources.getString(R.string.report_text_slave_clinic_room, reportInfo.roomNum);
                }
                break;
            case 8:
                // Modes 8, 9 and 11 produce text only when both room and bed are present;
                // otherwise the generic text is used.
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum) && StringUtil.isNotEmptyAndZero(reportInfo.bedNum)) {
                    reportText = resources.getString(R.string.report_text_slave_lift, reportInfo.roomNum, reportInfo.bedNum);
                }
                break;
            case 9:
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum) && StringUtil.isNotEmptyAndZero(reportInfo.bedNum)) {
                    reportText = resources.getString(R.string.report_text_slave_triage, reportInfo.roomNum, reportInfo.bedNum);
                }
                break;
            case 10: {
                BaseInfoManager infoManager = ValrovexIntercom.GetInstance().getInfoManager();
                // This overwrites the descInfo field as well, so the description later read by the
                // master and door builders becomes the info manager's slave description.
                descInfo = infoManager.getSlaveDescInfo(this);
                // Only mode 10 fills descInfo1 and descInfo2; in every other mode the master and
                // area prefixes use the formatted numbers.
                descInfo1 = infoManager.getMasterDescInfo(this);
                descInfo2 = infoManager.getAreaDescInfo(areaID + "");
                reportText = descInfo;
                String descVoiceText = getDescVoiceText();
                if (!TextUtils.isEmpty(descVoiceText)) {
                    reportText = descVoiceText;
                }
                break;
            }
            case 11:
                if (StringUtil.isNotEmptyAndZero(reportInfo.roomNum) && StringUtil.isNotEmptyAndZero(reportInfo.bedNum)) {
                    reportText = resources.getString(R.string.report_text_slave_zone_bed, reportInfo.roomNum, reportInfo.bedNum);
                }
                break;
            default:
                break;
        }
        if (reportText == null || reportText.isEmpty()){
            reportText = resources.getString(R.string.report_text_salve_only, getSlaveNum());
        }
        // With a description, the master description is prepended directly; without one, the
        // master number is formatted around the text.
        if (masterTip) {
            if (TextUtils.isEmpty(descInfo1)) {
                reportText = resources.getString(R.string.report_text_master_add, getMasterNum(), reportText);
            } else {
                reportText = descInfo1 + reportText;
            }
        }
        String atmText = "";
        // Each ATM number is formatted separately and concatenated in array order. The whole list
        // is then combined with the current text, which already includes any master prefix.
        if (mATMNumList != null && mATMNumList.length > 0) {
            for(String atmNum : mATMNumList) {
                atmText += resources.getString(R.string.report_text_atm, atmNum);
            }
            reportText = resources.getString(R.string.report_text_atm_add, reportText, atmText);
        }
        if (areaID != 0) {
            if (TextUtils.isEmpty(descInfo2)) {
                reportText = resources.getString(R.string.report_text_area_add, areaID, reportText);
            } else {
                reportText = descInfo2 + reportText;
            }
        }
        return reportText;
    }

    /**
     * An offline device in normal talk state is not called; instead its report is removed through
     * the report manager, if one exists, and the method returns. An offline device in any other
     * state still goes through the switch.
     */
    public void onClick() throws Exception {
        Log.i(TAG, "onClick: " +getDisplayNum());
        if (talkState == TALK_STATE_NORMAL && netState == NET_STATE_OFFLINE){
            Log.i(TAG, "onClick: offline " +getDisplayNum());
            BaseReportManager reportManager = ValrovexIntercom.GetInstance().getReportManager();
            if (reportManager != null){
                reportManager.removeDeviceReport(this, 2);
            }
            return;
        }

        Log.i(TAG, "onClick: " +talkState);
        // Idle, hold, extended-message, ten-way-alarm and infusion-normal states place a call.
        // Active talk or monitoring states hang up. Incoming calls and the listed alarms are
        // answered. Pending-service alarms go to hangupExtEvent, and the toilet alarm goes to
        // showToiletAlarmTip. Any other state, such as the cancel and broadcast states, does
        // nothing.
        switch (talkState) {
            case TALK_STATE_NORMAL:
                call();
                break;
            case TALK_STATE_TALKING:
            case TALK_STATE_LISTENING:
            case TALK_STATE_CALL_OUT:
            case TALK_STATE_CYCLE_MONITORING:
                hangup();
                break;
            case TALK_STATE_CALL_IN:
            case TALK_STATE_EMERGENCY_ALARM:
            case TALK_STATE_NOISE_ALARM:
            case TALK_STATE_PRISONER_ESCAPE:
            case TALK_STATE_PRISONER_OUTBREAK:
            case TALK_STATE_PRISONER_FIGHTS:
            case TALK_STATE_INTRUSION_ATTACK:
            case TALK_STATE_NATURAL_DISASTER:
                answer();
                break;
            case TALK_STATE_TENWAY_ALARM:
            case TALK_STATE_EXT_MSG:
            case TALK_STATE_HOLD_ON:
                call();
                break;
            case TALK_STATE_REMOVE_ALARM:
                answer();
                break;
            case TALK_STATE_REQRINFORCE:
            case TALK_STATE_DRESS:
            case TALK_STATE_NURSING:
            case TALK_STATE_OXYGEN_ALARM:
            case TALK_STATE_PENDING:
            case TALK_STATE_INFUSIONALARM:
            case TALK_STATE_EXTNALARM:
            case TALK_STATE_CLEANBED:
                hangupExtEvent();
                break;
            case TALK_STATE_INFUSION_NORMAL:
                call();
                break;
            case TALK_STATE_TOILET_ALARM:
                showToiletAlarmTip();
                break;
            case TALK_STATE_CONSULT_CALL:
            case TALK_STATE_CODE_BLUE:
                answer();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing in this class, so a click in a pending-service alarm state has no effect unless
     * an overriding method acts.
     */
    public void hangupExtEvent() throws Exception {
    }

    /**
     * childNum reaches native code only through the display number; area and registration type are
     * passed separately.
     */
    public void call() throws Exception {
        Talk.nativeCall(getDisplayNum(), getAreaID(), getDevRegType());
    }

    public void answer() throws Exception {
        Log.i(TAG, "answer: "+getDisplayNum()+"--areaId:"+getAreaID()+"--devRegType:"+getDevRegType());
        Talk.nativeAnswer(getDisplayNum(), getAreaID(), getDevRegType());
    }

    public void hangup()throws Exception {
        Log.i(TAG, "hangup: "+getDisplayNum());
        Talk.nativeHangup(getDisplayNum(), getAreaID(), getDevRegType());

    }

    /**
     * Does nothing in this class, so a click in toilet-alarm state has no effect unless
     * overridden.
     */
    public void showToiletAlarmTip(){

    }

    /**
     * Identity is area, master, slave and registration type. childNum and all runtime state are
     * ignored, so devices differing only in child number compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        BaseDevice that = (BaseDevice) o;
        return areaID == that.areaID && masterNum == that.masterNum && slaveNum == that.slaveNum && devRegType == that.devRegType;
    }

    /**
     * Hashes the same four fields that equals compares, so equal devices share a hash code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(areaID, masterNum, slaveNum, devRegType);
    }

    /**
     * The empty string leaves every builder's description unchanged; non-empty text from an
     * override takes precedence over the stored descriptions in mode 10.
     */
    public String getDescVoiceText() {
        return "";
    }
}
