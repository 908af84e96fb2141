package com.valrovex.intercom;

/**
 * Each native method binds to the library by package, class and method name. Renaming or moving
 * one breaks its call with UnsatisfiedLinkError at runtime, not at compile time.
 */
public class Talk {

	static {
		// Runs once when the class is first initialized, before any native method here can be
		// called.
		System.loadLibrary("lb_IPIntercom_android_jni");
	}

	/**
	 * A compile-time constant, so reading it inlines the value without initializing the class or
	 * loading the library.
	 */
	public static final int LB_HOSPITAL_CAREALARM = 0;

	public static native int nativeCallGetCount() throws Exception;

	/**
	 * 单个分机提交紧急呼叫(sos报警)
	 * 
	 * @throws Exception
	 */
	public static native int nativeLinkageAlarmNotification(int alarmType,
			int alarmTime, int maxCount, String extMask, int alarmId)
			throws Exception;

	/**
	 * 紧急呼叫取消(sos取消)
	 * 
	 * @throws Exception
	 */
	public static native void nativeStopLinkAlarm() throws Exception;

	/**
	 * 取消所有分机呼叫
	 */

	public static native void nativeCancelAllExtnCall(int lineID, int type,
			int priority) throws Exception;

	/**
	 * Deprecated declarations here still link and run; the annotation only warns callers at
	 * compile time.
	 */
	@Deprecated
	public static native void nativeEmergencyCall() throws Exception;

	/**
	 * 分机正常呼叫
	 * 
	 * @throws Exception
	 */
	@Deprecated
	public static native void nativeExtnCall(int destExtn) throws Exception;

	/**
	 * 发起带渲染参数的呼叫
	 * 
	 * @throws Exception
	 */
	public static native int nativeCallWithRender(int lineId_Extend, int workMode, int extendId,
			String currentCallRender) throws Exception;

	/**
	 * 接听呼叫
	 * 
	 * @throws Exception
	 */
	@Deprecated
	public static native void nativeAnswer(int status, int destExtn,
			int lineId_Extend) throws Exception;

	/**
	 * 接听紧急呼叫电话
	 * 
	 * @param callId
	 *            外线ID
	 * @param extnId
	 *            分机ID
	 * @param deviceType
	 *            设备类型
	 * @return
	 * @throws Exception
	 */
	public static native int nativeAnswerWithRender(int callId, int extnId, int deviceType, String param) throws Exception;
	/**
	 * @brief 发起呼叫
	 * @param [in] callId 外线ID
	 * @param [in] extnId 分机编号
	 * @param [in] deviceType 设备类型
	 */
	@Deprecated
	public static native void nativeCall(int callId, int extnId,
			int deviceType) throws Exception;

	/**
	 * @brief 分机代接转呼后还原原先呼叫发起方的通话
	 */
	public static native void nativeCallHold(int originalCallId, int originalExtnId,
                                             int hookingPort) throws Exception;

	/**
	 * @brief 强制挂断代接方的通话，建立和发起方的通讯
	 */
	public static native void nativeConsultCall() throws Exception;

	/**
	 * @brief 将一通正在通话的呼叫转帮他人接听
	 * @param originalCallId 外线ID
	 * @param originalExtnId 原呼叫发起者的分机号码
	 * @param hookingPort 原通讯对端的分机号码
	 * @param beHookingPort 被代接分机号码
	 */
	@Deprecated
	public static native void nativeCallTransfer(int originalCallId, int originalExtnId,
                                                 int hookingPort, int beHookingPort)
			throws Exception;

	@Deprecated
	public static native void nativeAnswerInOrder() throws Exception;

	/**
	 * @brief 强制挂断所有数字分机通话
	 */
	public static native void nativeHungUpAllDigitalExtn() throws Exception;

	/**
	 * @brief 强制挂断所有模拟分机通话
	 */
	public static native void nativeHungUpAllAnalogExt() throws Exception;

	/**
	 * @brief 单个分机强制挂断通话
	 * @param [in] gw_id 网关号
	 * @param [in] device_type 设备类型
	 * @param [in] device_id 设备号
	 * @param [in] acc_ch 分机接口通道
	 */
	public static native void nativeHangupOtherDevByGw(int gw_id, int device_type,
                                                       int device_id, int acc_ch)
			throws Exception;

	/**
	 * @brief 发起呼叫，呼叫任意分机设备
	 * @param [in] gw_id 网关号
	 * @param [in] device_type 设备类型
	 * @param [in] device_id 设备号
	 * @param [in] acc_ch 分机接口通道
	 */
	public static native void nativeCallOtherDevByGw(int gw_id, int device_type,
                                                     int device_id, int acc_ch) throws Exception;

	/**
	 * @brief 接听任意分机设备的呼叫
	 * @param [in] gw_id 网关号
	 * @param [in] device_type 设备类型
	 * @param [in] device_id 设备号
	 * @param [in] acc_ch 分机接口通道
	 */
	public static native void nativeAnswerOtherDevByGw(int gw_id, int device_type,
                                                       int device_id, int acc_ch) throws Exception;

	/**
	 * @brief 监听通话
	 * @param [in] ext_call_id 外线ID
	 * @param [in] inter_call_id 内线ID
	 * @param [in] listen_priv
	 *            监听成员权限，该参数为0即使用默认值
	 */
	@Deprecated
	public static native int nativeListenExt(int ext_call_id, int inter_call_id,
                                             int listen_priv) throws Exception;

	/**
	 * @brief 监听呼叫，可以带有渲染参数
	 * @return 返回内线ID
	 */
	public static native int nativeListenWithRender(int callId, int extnId,
                                                    int deviceType, String render)
			throws Exception;

	/**
	 * 挂断
	 * 
	 * @throws Exception
	 */
	public static native void nativeHangup(int info1, int info2, int info3)
			throws Exception;

	@Deprecated
	public static native void nativeHangupCurTalk() throws Exception;

	/**
	 * 查询是否为重复呼叫设备
	 * 
	 * @param gw_id
	 *            网关号
	 * @param device_type
	 *            设备类别
	 * @param alarm_id
	 *            分机号
	 * @param channel
	 *            通道号
	 * @return 0 false /1 true
	 * @throws Exception
	 */
	public static native int nativeQueryRepeatDevice(int gw_id, int device_type,
                                                     int alarm_id, int channel)
			throws Exception;

	public static native void nativeSelectATMTerminal(int lift_type) throws Exception;

	/**
	 * @brief 门口机请求关闭灯控
	 */
	public static native int nativeDoorLampCtrlOff() throws Exception;

	public static native int nativeExtnForceCall() throws Exception;

	// /////////////////////////////////
	// 病区相关//
	// /////////////////////////////////

	public static native void nativeExtnAlarmCallMst(int bedId, int alamrId,
			int priority) throws Exception;

	public static native void nativeAgentResponse(int bAgree, boolean fPriority)
			throws Exception;

	public static native void nativeCallCarer(boolean status) throws Exception;

	public static native void nativeAgentRequest(boolean status) throws Exception;

	public static native void nativeRemindDressing(boolean status)
			throws Exception;

	public static native void nativeCallLobbyManager(boolean status)
			throws Exception;

	// extnLightStatus类型
	// 0X01=开卧室灯；0X00=关卧室灯
	// 0X02=开厕所灯；0X00=关厕所灯
	// 0X03=开夜视灯；0X00=关夜视灯
	// 0X04=开尿袋灯；0X00=关尿袋灯
	// 0X05=开氧气灯；0X00=关氧气灯
	// 0X06=按摩灯、串灯；0X00=关按摩灯
	// 0X07呼吸灯(房间)；0X00=关夜视灯
	// 0X08门镜灯
	// 0X09走廊灯
	// 0X0A婴儿灯
	// 0X0B映像灯
	// 0X0C住院告示灯
	public static native void nativeCloseExtnLightAll(int extnId,
			int extnLightStatus, int type, int type1, int type2)
			throws Exception;

	public static native void nativeOpenExtnLightAll(int extnId,
			int extnLightStatus, int lightStatus, int type, int type1, int type2)
			throws Exception;

	/**
	 * 单个分机开锁
	 * 
	 * @param destExtn
	 *            分机号
	 * @throws Exception
	 */
	public static native void nativeExtnOpenLock(int destExtn) throws Exception;

	/**
	 * 单个分机开携带状态的锁
	 * 
	 * @throws Exception
	 */
	public static native void nativeOpenExtnLock(int extnId, int lightStatus,
			int type, int type1) throws Exception;

	public static native void nativeOpenExtnLockExtend(int extnId,
			int lightStatus, int type, int type1) throws Exception;

	/**
	 * 批量开启携带状态锁
	 * 
	 * @param destExtnArray
	 * @throws Exception
	 */
	public static native void nativeOpenExtnLockPart(int[] destExtnArray,
			int type, int type1, int type3, int type4) throws Exception;

	public static native void nativeCloseExtnLightPart(int[] arryEd,
			int lightStatus, int type1, int type2, int type3) throws Exception;

	public static native void nativeOpenExtnLightPart(int[] arryEd,
			int lightStatus, int lightSwitch, int type1, int type2, int type3)
			throws Exception;

	/**
	 * 紧急状态事件
	 * 
	 * @throws Exception
	 */
	public static native int nativeHospotalExtEvent(int status,
			int lineId_Extend, int destExtn) throws Exception;

	public static native int nativeNotifyExtCancelTimingAlarm(int m_extnNo,
			int mLineNum, int mBuzzerType, int secondType) throws Exception;

	/**
	 * @brief 停止声卡顺序监听
	 * @param ext_call_id 外线ID
	 * @param inter_call_id 内线ID
	 * @param participant_power
	 *            参与通话成员权限（取或值）
	 */
	public static native void nativeStopCycleListen(int ext_call_id,
			int inter_call_id, int participant_power) throws Exception;

	/**
	 * These three declare no checked exception, so callers are not required to catch anything
	 * around them.
	 */
	public static native void nativeReleaseToListen();

	public static native void nativePushToTalk();

	public static native void nativeSetFullDuplex(boolean status);

	public static native void nativeStartCycleListen(String renderPath)
			throws Exception;

	public static native void nativeTransmitConfigInfo() throws Exception;

	/**
	 * @brief 重新连接转换板
	 * @return 返回成功与否
	 */
	public static native int nativeRebootAnalogToDigitalConverter()
			throws Exception;

	/**
	 * @brief 获取转换板状态
	 * @return 返回成功与否
	 */
	public static native int nativeRefreshAnalogToDigitalConverter()
			throws Exception;

	/**
	 * Also declares no checked exception, unlike most calls in this class.
	 */
	public static native int nativeSendDTMFTalking(String dtmf);

	public static native void nativeStartInsertFile(String renderParam)
			throws Exception;

	public static native void nativeStopInsertFile() throws Exception;

	public static native int nativeCutCallsExt(int mtuiEd, int extNo,
			int desExtN) throws Exception;

	public static native void nativeDoorMachineCareState(boolean care_status)
			throws Exception;

	public static native void nativeRequestReinforce() throws Exception;

	public static native void nativeRequestReinforceCancel() throws Exception;

	public static native int nativeSetAccMultichannelEnable(int acc_type,
			boolean enable) throws Exception;

	/**
	 * CallParam is handed to native code, which reads it through JNI, so its member names and
	 * types must match what that code looks up.
	 */
	public static native int nativeRenderCall(CallParam params) throws Exception;

	public static native void nativeDoorMmachineSubstitute(int operator_id)
			throws Exception;

	/**
	 * AnswerParam is read by native code through JNI in the same way, so the same naming rule
	 * applies.
	 */
	public static native int nativeRenderAnswer(AnswerParam params)
			throws Exception;

	public static native void nativeExtDoorLampCtrl(int lineIdEd,
			boolean isClose) throws Exception;

	@Deprecated
	public static native void nativeExtnAnswer() throws Exception;

	@Deprecated
	public static native void nativeExtnHangup() throws Exception;

	public static native void nativeInfusionAlarm() throws Exception;

	public static native void nativeInfusionAlarmCancel() throws Exception;

	public static native int nativeBeViceMstRequest(int lfOpt, boolean handle)
			throws Exception;

	public static native void nativeDoorMachineDoorLampCtl(int uii2Para,
			int iLineIdEd) throws Exception;
	
	public static native int nativeCrcListenResumExt() throws Exception;
	public static native int nativeCrcListenPauseExt() throws Exception;
	public static native int nativeSipSetUpdateImmediately() throws Exception;
	
}
