/*
 * Exposes a large set of static native methods backed by the intercom JNI library, plus one Java
 * helper, DecodeDescribeInfoFromMst, that turns a delimited description string into a SparseArray
 * keyed by a computed integer. The static block loads the library at class initialization, before
 * any method here can run. Many of the natives declare throws Exception, so callers must handle
 * checked exceptions raised from native code, while the others declare none. The parser shares no
 * state with the natives, needs no call order and uses only TAG for logging.
 */
package com.valrovex.intercom;

import android.util.Log;
import android.util.SparseArray;

public class Info {
    /**
     * Log tag used by DecodeDescribeInfoFromMst when a number in its input fails to parse.
     */
    public static final String TAG = "ValrovexIntercom_Info";

    /**
     * Every native method here is implemented in the loaded library; the Java side fixes only the
     * names, parameter types and return types that the native side must match, so renaming one or
     * moving the class gives UnsatisfiedLinkError on its first call.
     */
    public static native void nativeSetLogSystem(String path, String logName, int info);

    public static native int nativeGetDescInfo(int domainID, String desc, int extID, int type);

    public static native int nativeNegoDescInfo(int domainID, int osID, int extID, String desc, int timeout);

    public static native int nativeUploadDescInfo(int domainID, int osID, int extID, int type, String desc, int subType, int timeout);

    public static native int nativeAndroidTestCtl(int ctlID);

    public static native int nativeGetMaxSlaveCount(int domID, int priID, int attr);

    public static native String nativeGetSlaveCustomReportAction(int areaID, int masterNum, int key);

    public static native String nativeGetRemoteIPCAddrInfo(int areaID);

    public static native int nativeGetReplaceMode() throws Exception;

    public static native int nativeNoticeAnalogExtStartUpgrade(int extnNo);

    public static native int nativeSaveEncodeInfo() throws Exception;

    public static native int nativeSetEncodeInfo(int handleNo, int key) throws Exception;

    public static native int nativeGetEncodeInfo(int handleNo) throws Exception;

    public static native int nativetPaymentTermLock(int key) throws Exception;

    public static native int nativetPaymentTermUnlock(int account) throws Exception;

    public static native void nativeTemperatureSensorExit() throws Exception;

    public static native float nativeTemperatureSensorGetValue() throws Exception;

    public static native int nativeTemperatureSensorInit() throws Exception;

    public static native int nativeDeleteEncodeInfo(int accid, int areaId) throws Exception;

    public static native int nativeClearEncodeInfo() throws Exception;

    public static native int[] nativeGetBeAppendMastNumList();

    public static native String nativePhoneAgentGetCallinInfo(int type, int account, int sessionID) throws Exception;

    public static native String nativeGetPhoneAgentBarCode();

    public static native void nativeRegisterExtnInfo_withoutAccId(int areaNo, int DSTGID, int addr, int devType, String deviceName,
                                                                  String username, String passwd, int sipPort) throws Exception;

    public static native int nativeQueryDevInfoFromAddr(int key, int times, int interval) throws Exception;

    public static native void nativeSetAnalogExtNum(int enable) throws Exception;

    public static native void nativeCheckAnalogExtOnline() throws Exception;

    public static native void nativeGetTemperatureHumidity() throws Exception;

    public static native int nativeAndroidNoticeSDKAndroidVoiceState(int status, int CallID) throws Exception;

    public static native void nativeRebootAllSlave() throws Exception;

    public static native void nativeUploadReportInfoToHeaderMst();

    public static native void nativeUploadReportInfoToAddMst();

    public static native void nativeUploadReportInfoToAgentMst();

    public static native void nativeUploadDescribeInfoToHeaderMst(String subTypeInfo);

    public static native void nativeUploadDescribeInfoToAddMst(String subTypeInfo);

    public static native void nativeUploadDescribeInfoToAgentMst(String subTypeInfo);

    public static native void nativeUploadPatientInfoToHeaderMst(String homeNumber);

    public static native void nativeUploadPatientInfoToAddMst(String homeNumber);

    public static native void nativeUploadPatientInfoToAgentMst(String homeNumber);

    public static native void nativeRegisterSlaveInfoToAddrBox(int DSTGID, int devType, int priID, int subID, String model, String version, String mac) throws Exception;

    public static native int nativeAndroidNoticeNetWorkState(int type) throws Exception;

    public static native int[] nativeGetCallVidRenderWinIndexs(int vidType);

    public static native boolean nativeIsRemoteSupportVideo(int vidType);

    public static native boolean nativeIsRemoteShowVideo(int vidType);

    public static native boolean nativeIsRemoteCameraControllable(int vidType);

    public static native boolean nativeIsRemoteVideoFlip(int vidType);

    public static native String nativeGetUserManagePassword() throws Exception;

    public static native void nativeSetUserManagePassword(String password) throws Exception;

    public static native void nativeStartAnalogCode() throws Exception;

    public static native void nativeStopAnalogCode() throws Exception;

    public static native int lbinfoAndroidNoticeInitialOK();

    public static native int nativeHospitalgetPriADExtnType(int ext, int key) throws Exception;

    public static native void nativeNotifyExtnUpdateExtnDesInfo(String info);

    public static native boolean nativeIsRmtPropertyATMExtn(int callID) throws Exception;

    public static native String nativeGetCallRealtimeNetInfo(int ip) throws Exception;

    public static native int nativeGetRmtVideoType(int callID) throws Exception;

    public static native int nativeHospitalAnalogStartCode(int areaID, int extNum) throws Exception;

    public static native int nativeHospitalAnalogStopCode(int areaID, int extNum) throws Exception;

    public static native int nativeHospitalAnalogSetCode(int areaID, int extNum, int key) throws Exception;

    public static native int[] nativeGetAdvancedSvrMstDisplayNumList(int domID, int areaID) throws Exception;

    public static native int nativeGetAdvancedSvrMstCnt(int domID, int areaID);

    public static native int nativeGetAdvancedSvrAareaCnt(int domID);

    public static native int[] nativeGetAdvancedSvrAllRegisterMaster(int domID) throws Exception;

    public static native void nativeTransmitMotionDetectEnable(boolean key, int areaId, int MDR, int attr) throws Exception;

    public static native void nativeTransmitMotionDetectInfo(String info, int areaId, int MDR, int attr) throws Exception;

    public static native int[] nativeGetChildNumListBelongPriADSlaveSelf() throws Exception;

    public static native int nativeSetChildNumListBelongPriADSlaveSelf(int[] netInfos) throws Exception;

    public static native int[] nativeGetAllSuGrpTalkExtnList(int ip, int regPort, int callPort) throws Exception;

    public static native void nativeNtfyExtnSetGrpTalkOpen(String args[]) throws Exception;

    public static native void nativeNtfyExtnSetGrpTalkClose(String params) throws Exception;

    public static native int[] nativeGetAllRegisterMaster(int areaID) throws Exception;

    public static native int[] nativeGetAllRegisterSlave(int extnNum, int areaId, int type) throws Exception;

    public static native void nativeDownloadSlaveInfoFromAddrBox(int extnNum, int areaId, int type) throws Exception;

    public static native int nativeAndroidTestExternalInterface(int DSTGID, String title) throws Exception;

    public static native int nativeSetMsgCallDescInfo(int domainID, int osID, int extID, String desc) throws Exception;

    public static native String nativeGetAreaNameByid(int DSTGID) throws Exception;

    public static native int nativeSetAreaDesc4AreaId(int domID, int areaID, String desc) throws Exception;

    public static native int nativeHospitalRegisterDoorBind(int DSTGID, String priID, int devType, int subID, int type) throws Exception;

    public static native int[] nativeHospitalDoorStationGetSubSlave(int DSTGID, int devType, int priID) throws Exception;

    public static native String nativeHospitalDoorStationGetRoomNum(int DSTGID, int devType, int priID) throws Exception;

    public static native int nativeHospitalGetBedExtnType(int DSTGID, int priID) throws Exception;

    public static native int nativeGetSlaveNumByChildNum(int areaID, int devType, int priID, int childNum) throws Exception;

    public static native int nativeGetAccid_fromServerIP(String ip);

    public static native int[] nativeDecodeDisplayNum(int displayNum);

    public static native int nativeMsgcallGetRmtDevExtProtySubType(int callID, int rmtExtnType, int type);

    public static native int nativeMsgcallGetRmtSubType(int callID, int rmtExtnType, int type);

    public static native String nativeGetExtAlarmReportInfo(int accid);

    public static native int nativeGetExtAlarmCancelEna(int accid);

    public static native String[] nativeGetAllMasterIP(int areaID) throws Exception;

    public static native int nativeGetAdMcuVersion();

    public static native int nativeGetAnalogExtMcuVersion();

    public static native int nativeGetAddrBoxInfo();

    public static native void nativeSendUdpMessage(byte[] buffer, int len, String ip, String mac,
                                                   int useLocalMacIp) throws Exception;

    /**
     * Takes the same leading parameters as nativeSendUdpMessage, plus a callback argument typed as
     * Object.
     */
    public static native void nativeSendMessage2(byte[] buffer, int len, String ip, String mac,
                                                 int useLocalMacIp, Object recvCallback) throws Exception;

    public static native int nativeGetCallidByAccid(int accID) throws Exception;

    public static native int nativeGetCallidByDftAccid() throws Exception;

    public static native int nativeGetAdcValue(int id) throws Exception;

    public static native String nativeGetMcuUpdateFileName();

    public static native int nativeGetMCUUpdateFileNameResult() throws Exception;

    //[广播分机报警] 自定义上报消息---------------------------------
    public static native String nativeGetUniversalModeSlaveReportNum(int areaID, int priID, int subID) throws Exception;

    //[广播分机报警] 自定义上报消息---------------------------------
    public static native void nativeSetUniversalModeSlaveReportNum(int areaID, int priID, int subID, String report) throws Exception;

    public static native String nativeGetMstEncodeInfo(int type, int priID, int subID);

    public static native int[] nativeGetAreaidList() throws Exception;

    /**
     * Splits describe into entries on '#' and each entry into fields on '|'. A two-field entry
     * maps first*1000 to the second field; a three-field entry maps first*1000 + third to the
     * second field. Example: "12|Lobby#7|Bed|3" gives 12000 -> "Lobby" and 7003 -> "Bed". Null or
     * empty input returns null rather than an empty array.
     */
    public static SparseArray<String> DecodeDescribeInfoFromMst(String describe) {
        if (describe != null && !describe.isEmpty()) {
            SparseArray<String> array = new SparseArray<>();
            // String.split removes trailing empty strings, so a trailing '#' adds no entry, and
            // "###" yields no entries at all, giving an empty array rather than null.
            String[] descArray = describe.split("#");
            for (String desc : descArray) {
                // The pipe is escaped because split takes a regular expression, where a bare |
                // matches the empty string and splits between every character. Trailing empty
                // fields are dropped here too, so "5|" gives one field and is skipped, while
                // "5||2" keeps three fields and maps 5002 to an empty string.
                String[] extInfoArray = desc.split("\\|");
                // Entries with any other field count, such as one or four fields, are skipped
                // without a log line.
                if (extInfoArray.length == 2) {
                    try {
                        // Integer.valueOf accepts an optional sign but no spaces, so " 12" throws
                        // and is logged. The product uses int arithmetic, so a first field above
                        // 2147483 wraps to an unrelated key.
                        int extNum = Integer.valueOf(extInfoArray[0]) * 1000;
                        // SparseArray.put replaces an existing key, so when two entries yield the
                        // same key, the later one in the string wins.
                        array.put(extNum, extInfoArray[1]);
                    } catch (NumberFormatException exception) {
                        // A bad number drops only this entry; the loop goes on with the next one.
                        Log.e(TAG, "ParseDescribeInfo: " + desc, exception);
                    }
                } else if (extInfoArray.length == 3) {
                    try {
                        // Uses the same scaling as the two-field case, and the third field is then
                        // added to it.
                        int extNum = Integer.valueOf(extInfoArray[0]) * 1000;
                        // The third field is not limited to below 1000, so different entries can
                        // share a key: "1|A|1500" and "2|B|500" both give 2500, and "3|A|-1" gives
                        // 2999.
                        extNum += Integer.valueOf(extInfoArray[2]);
                        // The middle field is the value here, the same position as in the
                        // two-field branch.
                        array.put(extNum, extInfoArray[1]);
                    } catch (NumberFormatException exception) {
                        Log.e(TAG, "ParseDescribeInfo: " + desc, exception);
                    }
                }
            }
            // The result is empty when no entry parses, which callers can tell apart from the null
            // returned for null or empty input.
            return array;
        }
        return null;
    }

    static {
        // Runs on first use of Info, including the first call to the pure-Java
        // DecodeDescribeInfoFromMst, so even that call loads the library and fails with
        // UnsatisfiedLinkError if it cannot be found.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }
}
