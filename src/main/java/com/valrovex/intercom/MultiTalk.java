package com.valrovex.intercom;

/**
 * Static native entry points only. This class does not load lb_IPIntercom_android_jni itself, so
 * another class must have loaded it first, or calls throw UnsatisfiedLinkError.
 */
public class MultiTalk {
    public static native int nativeExtnGrpTalkStart() throws Exception;
    public static native int nativeExtnGrpTalkStop() throws Exception;
    /************************本地组呼叫************************/
    /**
     *  开启组呼
     * @param speakerDevs
     * @param count speakerDevs的数量
     * @param speechSecond 介绍的时长
     */
    public static native int nativeMultiTalkConductStart(int speakerDevs[],int count,  int speechSecond);
    /**
     * 发言申请
     */
    public static native int nativeMultiTalkMemberApplySpeak();
    /**
     * 发言结束
     */
    public static native int nativeMultiTalkMemberStopSpeak();
    /**
     * 释放发言人
     * 正在发言时，强制让其（devNumber）退出
     * @param devNumber
     * @return
     */
    public static native int nativeMultiTalkCutOffSpeak(int devNumber);
    /**
     * 结束会话
     */
    public static native int nativeMultiTalkConductStop();
    /************************本地组呼叫（带面板）************************/
    public static native int nativeMultiTalkConductStartWithDevInfo(String otherDevInfos, int speechSecond);
    /**
     * Identifies the member by devId, devNum and panelNum, unlike nativeMultiTalkCutOffSpeak,
     * which takes a single number.
     */
    public static native int nativeMultiTalkCutOffSpkWithdevInfo(int devId, int devNum, int panelNum);

    /************************业务穿透群组对讲叫************************/
    /**
     * 发起一个多人对讲通话（设备对设备）
     * @param memberDevIdLst 多方成员编号数组
     * @param listLen 多方成员数目
     * @param facilityArray 需支持的附加功能数组
     * @return
     */
    public static native int nativeMultiTalkConferenceStart(int[] memberDevIdLst, int listLen, int facilityArray);
    /**
     * Members are given as a string here, instead of an id array plus length.
     */
    public static native int nativeMultiTalkConferenceStartWithDevInfo(String otherDevInfos, int facilityArray);
    /**
     * 由发起方停止一个多人对讲通话（设备对设备）
     * @return
     */
    public static native int nativeMultiTalkConferenceStop();

    /**
     * 音量调整
     * @return
     */
    public static native int nativeMultiTalkVolumeAdjust(int decibel);
}
