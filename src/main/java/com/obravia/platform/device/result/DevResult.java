/*
 * Holds the outcome of one device command: the channel it came from, the command it answers, a
 * response code, an event type and the raw JSON text. The constructor stores these values, creates
 * a Gson instance and then passes the JSON to parserJson. Here parserJson does nothing, so a
 * subclass can override it to read its own fields from the text. The device identifier is not part
 * of construction and stays null until setDeviceId is called.
 */
package com.obravia.platform.device.result;

import com.google.gson.Gson;

/**
 * Instances can only be built through the five-argument constructor, because no other constructor
 * is declared.
 */
public class DevResult {
	/**
	 * A new instance is created in every constructor call, so each result owns its own Gson. This
	 * class never uses it itself; it is left for parserJson overrides.
	 */
	protected Gson gson;
	/**
	 * 对应的通道
	 */
	protected int channel;

	/**
	 * 通信命令
	 */
	protected DevCmd platCmd;
	/**
	 * 服务器返回码。
	 */
	protected int responseCode;
	/**
	 * json类型
	 */
	protected int eventType;

	/**
	 * json字符串
	 */
	protected String mJson;
	/**
	 * The constructor does not set this field, so it stays null until setDeviceId runs. toString
	 * also leaves it out.
	 */
	protected String deviceId;

	/**
	 * The parameter order is type and then code, which is the reverse of the field declarations,
	 * so the two int arguments are easy to swap. jsonStr is stored as given, even if null; the
	 * base parserJson ignores it, so null only matters to an override.
	 */
	public DevResult(int channel, DevCmd platCmd, int type, int code, String jsonStr) {
		this.channel = channel;
		this.platCmd = platCmd;
		this.responseCode = code;
		this.eventType = type;
		this.mJson = jsonStr;
		// gson is assigned before parserJson is called, so an override can already use it.
		gson = new Gson();
		// An override of parserJson runs before the subclass constructor body and its field
		// initializers. A subclass field with an initializer would therefore overwrite whatever
		// parserJson stored in it.
		parserJson(jsonStr);
	}

	public int getResponseCode() {
		return responseCode;
	}

	public DevCmd getDevCmd() {
		return platCmd;
	}

	public int getChannel() {
		return channel;
	}

	public int getEventType() {
		return eventType;
	}

	/**
	 * 设置设备序列号
	 */
	public void setDeviceId(String id) {
		// This plain setter can be called at any time and replaces any earlier value, null
		// included.
		this.deviceId = id;
	}

	/**
	 * 获取设备序列号
	 */
	public String getDeviceId() {
		return this.deviceId;
	}

	@Override
	public String toString() {
		// channel and deviceId are left out, and the full JSON text is included, so the string
		// grows with the payload.
		return "DevResult [platCmd=" + platCmd + ", responseCode=" + responseCode + ", mJson=" + mJson + ", eventType=" + eventType + "]";
	}

	/**
	 * This is an empty hook: unless a subclass overrides it, the result keeps only the raw text in
	 * mJson.
	 */
	protected void parserJson(String json) {
	}

	/**
	 * Each constant's name() is exactly the spelling written here, and ordinal() follows
	 * declaration order. Inserting a constant therefore shifts the ordinal of every constant after
	 * it.
	 */
	public static enum DevCmd {
		connect, closeConnect, release, startVideo, startNvrVideo, stopVideo, stopNvrVideo, startAudio, stopAudio, startTalk, sendSpeakFile, sendTalkData, sendTalkAvData, stopTalk, startRecPlay, getStreamQuailty, setStreamQuality, ptz, getDevCapability, getDevTemperature, setDevTemperature, modifyStreamPsw, setStreamPsw, getStreamPsw, setClientType, upload, download, cancelDownloadFile, getFileForMonth, getFileForDay, deleteFileFromDev, getDevParamInfo, setDevRecord, setVideoMode, getTimeInfo, resetDevTime, setWifiInfo, getWifiInfo, getDevSdInfo, formatDevSdCard, getMotionDetect, setMotionDetect, getPirDetect, setPirDetect, getAudioDetect, setAudioDetect, setUpdate, cancelUpdate, getDevSwitch, getAlarm, getDevInfo, setLightSwitch, startDevRing, stopDevRing, getDevRing, setDevRing, getLightTime, setLightTime, devReset, getLightState, setDevSwitch, setDevMicSwitch, setDevLedSwitch, setDevNightSwitch, getDevNightSwitch, setDevNtscPal, getDevWifiList, setLightTimeInfo, getLightTimeInfo, createDevChn, getDevChnNum, createRecPlayChn, closeRecPlayChn, recStreamCtrl, getNvrRecFile, getDevRecordDuration, setDevRecordDuration, getBatteryLevel, getNetlinkSignal, checkDoorCamStatus, setHumidity, getHumidity, setDevWbgt, getDevWbgt, getTempHumWbgt, setTempHumWbgt, // 获取温湿度折线图数据
		getAllRecordList, getAllAlarmList, getRefreshRecordList, getRefreshAlarmRecordList, setLocalStoreCfg, setLocalStoreStop, getRefreshOldestTime, setManualFeed, getManualFeed, getFeedRemain, setAutoFeedPlan, getAutoFeedPlan, setBowlSetting, getBowlSetting, setDeductWeight, setFeedCalibration, setBowlSwitch, addNewIotSensor, deleteIotSensor, setIotSensorState, getIotSensorState, setPrepareNewIotSensor, setCheckNewIotSensor, pairIotStrobeSiren, stopIotStrobeSiren, setIotStrobeSirenState, getIotStrobeSirenState, stopIotSensorAlarm, setTlightSwitch, getTlightSwitch, getTlightStatus, setVoiceOperatedSwitch, getVoiceOperatedSwitch, setTlightTime, getTlightTime, setProjectionLight, iotGetState, iotSetSwitch, iotSetTimeing, iotGetTimeing, iotSetCountDown, iotGetTimeingTotal, iotGetCountdown, iotSetReset, iotDelTimeing, iotValidTimeing,
		iotDelCountdown, setDeleteAllSensor, getStreamBitRateLevel, setStreamBitRateLevel, getCameraSigno, getSubCameraStatus, setCryAlarmInfo, getCryAlarmInfo, setStillCamTime, getStillCamTime, setSnapDistance, getSnapDistance,// PIR抓拍间隔
		/**
		 * From setStationBells onward, each constant's description sits on the line after it,
		 * before the comma that starts the next constant.
		 */
		setSoundLightAlarm, getSoundLightAlarm, getSoundLightAlarmManual, setChannelPirdetect, getChannelPirdetect, setDoorbellRingRemind, setDoorbellLedRemind, getSubDeviceInfo, setGatewayVolume, getGatewayVolume, deleteDeviceRecordFileByTime, addSubDeviceSuccessfulMsg, deleteSubDeviceSuccessfulMsg, setStationBells
		// 主机铃声
		, setDoorbellLed
		// 门铃指示灯
		, setDoorbellDells
		// 门铃环境音量
		, setDoorbellVolume
		// 门铃环境音量
		, setDoorbellRemoveAlarm
		// 防拆报警开关
		, setDoorbellLowPower
		// 锁门低电开关
		, setDoorbellPir
		// 锁门人体感应开关
		, setDoorbellPirSensitivity
		// 锁门人体感应灵敏度
		, setDoorbellPirRecderuration
		// 人体感应录像时长
		, setDoorbellPirRecblank
		// 人体感应录像间隔
		, setDoorbellBandwidth
		// 门灯带宽
		, getUpgradeInfo
		// 升级信息
		, getUpgradeStatus
		// 升级状态
		, getSmdAlarm
		// 获取人体检测信息
		, setSmdAlarm
		// 设置人体检测信息
		, getSmdObjAlarm
		// 获取区域检测信息
		, setSmdObjAlarm
		// 设置区域检测信息
		, getHumanTracking
		// 获取智能跟踪信息
		, setHumanTracking
		// 设置智能跟踪信息
		, aiSetFaceBack
		// 设置人脸背景图
		, aiStoreFaceImage
		// 存储人脸图片
		, aiGetRelationList
		// 获取人脸关联列表
		, aiGetEveryBody
		// 获取任务返回报文：取得陌生人或历史人列表
		, aiDeleteFace
		// 删除人员（包括陌生人、历史人、关联列表的成员）
		, setPushAlarmInterval
		// 设置推送告警的间隔
		, getPushAlarmInterval
		// 获取推送告警的间隔
		, getRecDayList
		// 获取日历，有事件的日期
		, getRecDayEventList
		// 获取某个事件步长列表
		, getRecDayEventRefresh
		// 新的日历列表刷新接口
		, playRecordCtl
		// 日历回放的控制命令
		, openRecJpeg
		// 打开录像IFrame流，获取xxx x年xxx x月日时分秒.jpeg这种文件
		, closeRecJpeg
		// 关闭录像IFrame流
		, getRecJpeg
		// 获取二进制jpeg帧
		, setAutoUpgrade
		// 设置自动升级
		, getAutoUpgrade
		// 获取自动升级
		, setSpeakerVolume
		// 设置喇叭音量
		, getSpeakerVolume
		// 获取喇叭音量
		, getStationBellsParam
		// 获取主机铃声
		, getDoorbellBellsParam
		// 获取门铃铃声大小等
		, setPushMessagesParams
		// 设置APP推送消息的类型
		, getPushMessagesParams
		// 获取APP推送消息的类型
		, getDeviceLogParam
		// 获取设备LOG
		, setDeviceLogParam
		// 设置设备LOG
		, getStorageStatus
		// 获取存储空间，电量等信息
		, setRecordStatus
		// 设置录像状态
		, getRecordStatus
		// 发送是否需要录像的rest请求
		, getRecordHourList
		// 获取日历录像那种按时间段分的list
		, getPtzPosition
		// 获取电机的坐标,与left/right/up/down对应起来
		, keepAlive
		// 保持心跳命令
		, localStorageLeave // 预约录像开始结束记录
		, getLampInfo
		// 获取新风机信息
		, setLampDeviceSwitch
		// 新风机总开关
		, setLampLightSwitch
		// 新风机灯总开关
		, setLampTimerMode
		// 新风机定时开关
		, setLampCleanMode
		// 新风机灭菌模式开关
		, setLampAutoMode
		// 新风机自动模式开关
		, setLampSpeed
		// 新风机风速
		, getZoomParam
		// 切换电子zoom
		, getPtzAutoCheck
		// 获取PTZ自检的信息
		, setNightEffect
		// 设置夜视效果
		, setNightWorkMode
		// 设置夜间工作模式
		, setNightOfflineMode
		// 远程关灯
		, avConnectResult
		// 新V版的连接
		, avDisConnectResult
		// 新V版的断开
		, avSettingKeyResult
	}

}
