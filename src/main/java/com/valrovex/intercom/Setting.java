/*
 * Wraps a native settings store, loaded from a JNI library when the class initialises, behind
 * static typed getters and setters for an intercom device. Two stores are reached. Integer-keyed
 * entries are read and written as int, int array or string through nativeGetInt/SetInt,
 * nativeGetIntArray/SetIntArray and nativeGetString/SetString. String-keyed custom entries go
 * through nativeGetCustomString/SetCustomString. Most getters catch any exception, log it and fall
 * back to a fixed default, while most setters let the exception reach the caller. Boolean settings
 * are kept as 1/0 integers or as "1"/"0" strings (the STUN flag uses "YES"/"NO"), and two nested
 * classes pack output conditions into bit masks stored under internal keys.
 */
package com.valrovex.intercom;

import android.text.TextUtils;
import android.util.Log;

/**
 * All members are static, so the class acts as a namespace and is never instantiated. Every
 * integer constant is passed unchanged as a key to a native call, so changing a constant's value
 * points its accessors at a different stored entry.
 */
public class Setting {
	/**
	 * Integer keys for the native integer, array and string calls. They are not declared in
	 * numeric order, so before adding a key, check the whole class for a clash, including the
	 * blocks declared near the end.
	 */
	public static final int KEY_LAN_CODEC = 3;
	/**
	 * Transport-type keys for SIP accounts 1 to 3 sit consecutively at 140 to 142. Both the
	 * setSipTranSportType* methods and the setKeySip*TransportType methods write these same
	 * entries.
	 */
	public static final int KEY_SIP_TRANSPORT_TYPE = 140;
	public static final int KEY_SIP_TRANSPORT_TYPE_2 = 141;
	public static final int KEY_SIP_TRANSPORT_TYPE_3 = 142;
	public static final int KEY_DISPLAYNUM = 0;
	public static final int KEY_HEADMST = 5;
	public static final int KEY_NOASWUPTRANS_TIME = 6;
	public static final int KEY_REPMST = 7;
	public static final int KEY_EXTN_NSALARM_LVL = 8;
	public static final int KEY_RECORD_ENA = 10;
	public static final int KEY_EXTNCALLIN_ADPY_MODE = 11;
	public static final int KEY_MYEXTNCALLOUT_MAXTIME = 13;
	public static final int KEY_CRCLISTENTIME = 12;
	public static final int KEY_TRANS_EXTNINFO_ADTLMST = 14;
	public static final int KEY_CALL_ADTLMST = 15;
	public static final int KEY_CALL_ADTLMST_DLYTM = 16;
	public static final int KEY_RECORD_UPLOAD_ENA = 20;
	public static final int KEY_RECORD_UPLOAD_SERVERIP = 21;
	public static final int KEY_RINGMUSIC_NANME = 22;
	public static final int KEY_FORBID_EXTNCALLIN = 23;
	public static final int KEY_HIS_ENABLED = 24;
	public static final int KEY_HIS_SERVERIP = 25;
	public static final int KEY_HIS_ZONENUMBER = 26;
	public static final int KEY_DUTYDOCTOR_PATH = 28;
	public static final int KEY_DUTYNURSE_PATH = 29;
	public static final int KEY_DOORMACHINE_TITLE = 64;
	public static final int KEY_SIP_VID_RX_CLARITY = 66;
	public static final int KEY_SIP_VID_TX_CLARITY = 67;
	public static final int KEY_VIDEOCLARITY = 47;
	public static final int KEY_SLAVE_DOOR_COLOR = 68;
	public static final int KEY_SPK_VOICE_ENA = 69;
	public static final int KEY_IPC_CAPTURE_PARAM = 70;
	public static final int KEY_DOORMACHINE_ROOMNUM = 73;
	/**
	 * String keys for the custom store. The Java constant name and the stored key text differ in
	 * several places (CUSTOM_KEY_VIDEO_MONITOR_IP is stored as PT_IF0IPADDRESS, CUSTOM_LB_ORFID as
	 * LB_ORGID), so trace a setting by its string value rather than by the constant's name.
	 */
	public static final String CUSTOM_KEY_ROOT = "LB_ROOT";
	public static final String CUSTOM_KEY_VIDEO_CAPTRUE_ADDRESS = "LB_VIDEO_CAPTRUE_ADDRESS";
	public static final String CUSTOM_KEY_VIDEO_CAPTRUE_TYPE = "LB_VIDEO_CAPTRUE_TYPE";
	public static final String CUSTOM_KEY_VIDEO_MONITOR_IP = "PT_IF0IPADDRESS";
	/**
	 * Three server addresses and three matching area numbers, read back unchanged by the
	 * getAdvanceAddress* methods with no default substituted.
	 */
	public final static String LB_KEY_SERVER = "SERVERIP";
	public final static String LB_KEY_SERVER1 = "SERVERIP1";
	public final static String LB_KEY_SERVER2 = "SERVERIP2";
	public final static String LB_KEY_LB_AREA_NUMBER = "LB_AREA_NUMBER";
	public final static String LB_KEY_LB_AREA_NUMBER1 = "LB_AREA_NUMBER1";
	public final static String LB_KEY_LB_AREA_NUMBER2 = "LB_AREA_NUMBER2";
	public static final String LB_KEY_LB_ONVIF_ENABLE = "LB_ONVIF_ENABLE";
	public static final String LB_TELEGATEWAY_TYPE = "LB_TELEGATEWAY_TYPE";
	public static final String LB_THIRDVOICEGATEWAY_NUMBER = "LB_THIRDVOICEGATEWAY_NUMBER";
	public static final String LB_TELEGATEWAY_NUMBER = "LB_TELEGATEWAY_NUMBER";
	public static final String LB_KEY_LINK_ALARM_MODEL = "LINKAGEALARM_MODE";
	public static final String CUSTOM_KEY_CALL_BARRING = "LB_CALL_BARRING";
	public static final String CUSTOM_KEY_TALKSHIFT_LIST = "LB_TALKSHIFT_LIST";
	public static final String CUSTOM_KEY_DUTY_SCHEDULE = "LB_DUTY_SCHEDULE";
	public static final String CUSTOM_KEY_MSG_PUSH = "LB_MSG_PUSH";
	public static final String CUSTOM_KEY_CONFERENCE_AUTO_ANSWER = "LB_CONFERENCE_AUTO_ANSWER";
	public static final String CUSTOM_KEY_SCREENSAVER_ENA = "LB_SCREENSAVER_ENA";
	public static final String CUSTOM_KEY_SREEN_SLEEP_TIME = "LB_SREEN_SLEEP_TIME";
	public static final String CUSTOM_KEY_USERDEFINE_MASTER_BUTTON = "LB_USERDEFINE_HOST_MODE";

	public static final String CUSTOM_KEY_OPENCAMERA_ONASWMSTENA = "OPENCAMERA_ONASWMSTENA";
	public static final String CUSTOM_KEY_SLAVE_PASSWORD_LOCK = "ELECTRONIC_LOCK_PWDENA";
	public static final String CUSTOM_KEY_SLAVE_PASSWORD = "ELECTRONIC_LOCK_PWD";
	public static final String CUSTOM_KEY_SLAVE_CONFIRM_LOCK = "BOTHACKFOROPLK_ENA";
	public static final String CUSTOM_KEY_SLAVE_COMMON_LOCK = "ELECTRONIC_LOCK_CFG";
	public static final String CUSTOM_LB_ORFID = "LB_ORGID";
	public static final String CUSTOM_KEY_CALL_LIMIT_MODE = "LB_CALL_LIMIT_MODE";
	public static final String CUSTOM_KEY_SWITCH_CAMERA_BTN_DISPLAY = "LB_SWITCH_CAMERA_BTN_DISPLAY";
	public static final String CUSTOM_KEY_SIGN_ENA = "LB_SIGN_ENA";
	public static final String CUSTOM_KEY_FACE_SERVER_IP = "LB_FACE_SERVER_IP";
	public static final String CUSTOM_KEY_FACE_SERVER_ENA = "LB_FACE_SERVER_ENA";
	/**
	 * Only the STUN enable flag is written with these two values. Other custom flags in this class
	 * use "1" and "0", so a new flag must use the encoding its getter compares against.
	 */
	public static final String CUSTOM_VALUE_TRUE = "YES";
	public static final String CUSTOM_VALUE_FALSE = "NO";
	/**
	 * Read by getDoorLampColor1 to getDoorLampColor5, each of which substitutes "1" when the
	 * stored value is null or empty.
	 */
	public static final String DOORLAMP_COLOR_1 = "DOORLAMP_COLOR_1";
	public static final String DOORLAMP_COLOR_2 = "DOORLAMP_COLOR_2";
	public static final String DOORLAMP_COLOR_3 = "DOORLAMP_COLOR_3";
	public static final String DOORLAMP_COLOR_4 = "DOORLAMP_COLOR_4";
	public static final String DOORLAMP_COLOR_5 = "DOORLAMP_COLOR_5";
	/**
	 * Read by getAlarmDes1 to getAlarmDes5, which return the stored text as it is, with no
	 * default.
	 */
	public static final String ALARM_DES_1 = "ALARM_DES_1";
	public static final String ALARM_DES_2 = "ALARM_DES_2";
	public static final String ALARM_DES_3 = "ALARM_DES_3";
	public static final String ALARM_DES_4 = "ALARM_DES_4";
	public static final String ALARM_DES_5 = "ALARM_DES_5";
	/**
	 * Stored as a string, written by setDoorDingTimes and read by getDoorDingTimers; the two
	 * method names differ but the key is the same.
	 */
	public static final String CUSTOM_KEY_DING_TIMES = "DOORIOFUN_NTFTMS";
	public static final String CUSTOM_KEY_INFOMATION_SERVER_IP = "LB_INFOMATION_SERVER_IP";
	public static final String CUSTOM_KEY_INFOMATION_SERVER_ENA = "LB_INFOMATION_SERVER_ENA";
	public static final String CUSTOM_KEY_INFOMATION_SERVER_ACCOUNT = "LB_INFOMATION_SERVER_ACCOUNT";
	public static final String CUSTOM_KEY_INFOMATION_SERVER_PWD = "LB_INFOMATION_SERVER_PWD";
	public static final String CUSTOM_KEY_INFOMATION_SERVER_PORT = "LB_INFOMATION_SERVER_PORT";

	public static final String CUSTOM_KEY_PLATFORM_SERVERIP = "LB_PLATFORM_SERVERIP";
	public static final String CUSTOM_KEY_MASTER_MODEL = "MASTER_MODEL";
	public static final String CUSTOM_KEY_ADDRESS_BOX_DEVICE_ENA = "LB_CALL_SIBLING_ADDRESS_BOX_DEVICES_ENA";
	public static final String CUSTOM_KEY_TURN_SERVER_ENA = "LB_TURN_SERVER_ENA";
	public static final String CUSTOM_KEY_TURN_SERVER_IP = "LB_TURN_SERVER_IP";
	public static final String CUSTOM_KEY_TURN_SERVER_PORT = "LB_TURN_SERVER_PORT";
	/**
	 * Read and written as an opaque string by getSlaveLockFlag and setSlaveLockFlag; nothing in
	 * this class checks its format.
	 */
	public static final String CUSTOM_KEY_LOCK_FLAG = "LOCKSEL_FLAG";
	public static final String CUSTOM_KEY_SSLOG_MODEL = "LB_SSLOG_MODE";
	public static final String CUSTOM_KEY_LB_CONSOLE_HOST_TITLE = "LB_CONSOLE_HOST_TITLE";
	public static final String CUSTOM_KEY_SIP_STUN_ENABLE = "ENABLE_STUN";
	public static final String CUSTOM_KEY_SIP_STUN_SERVER = "STUN_SERVERIP";
	public static final String SIP_VOICE_GATEWAY_MODE = "SIP_VOICE_GATEWAY_MODE";
	public static final String LB_FTP_SOURCE = "LB_FTP_SOURCE";
	public static final String LB_FTP_SERVER = "LB_FTP_SERVER";
	public static final String LB_FTP_USER = "LB_FTP_USER";
	public static final String LB_FTP_PWD = "LB_FTP_PWD";
	public static final String LB_GATEWAY_SETTING_ENA = "LB_GATEWAY_SETTING_ENA";
	public static final String LB_KEY_HOOK_ANSWER = "HOOK_ANSWER";
	public static final String LB_KEY_HOOK_HANGUP = "HOOK_HANGUP";

	public static final int KEY_WAN_CODEC = 4;
	public static final int KEY_DISPLAY_VIDEORESOLUTION_ENA = 100;
	public static final int KEY_IPC_ENA = 62;
	public static final int KEY_IPC_ADDRESS = 63;
	public static final int KEY_EMERGENCY_ENA = 108;
	public static final int KEY_GET_NURSING_ENA = 156;
	public static final int KEY_GET_NURSINGIDENTIFYNUM = 157;

	public static final int KEY_TURN_ENABLE = 133;

	public static final int KEY_TURN_SERVER = 134;

	public static final int KEY_TURN_AUTH_TYPE = 135;

	public static final int KEY_TURN_REALM = 136;

	public static final int KEY_TURN_USERNAME = 137;

	public static final int KEY_TURN_DATA_TYPE = 138;

	public static final int KEY_TURN_PASSWORD = 139;

	public static final int KEY_ADDRMANAGESVR = 1;
	public static final int KEY_EXTNVOL = 2;
	public static final int KEY_ICE_ENABLE = 132;
	public static final int KEY_KEY_CALL_MST = 155;

	public static final int KEY_ADDRRUNMODE = 109;
	public static final int KEY_AUDIO_CODEC_NAME = 149;

	public static final int KEY_AUDIO_DEV_MODE = 110;
	public static final int KEY_VIDEO_BITRATE_LEVEL = 111;
	/**
	 * Alarm ring name, stored as a string under an integer key by setAlarmRing.
	 */
	public static final int KEY_ALARMRINGMUSIC_NAME = 49;// 报警铃声名称
	public static final int KEY_RINGINTERNAL_DIS = 50;// 振铃间隔
	public static final int KEY_RING_ONCONN_ENA = 34;// 连接时开启铃声
	/**
	 * Levels 0 to 2. getAudioBitRateLevel falls back to the low level when the native read fails.
	 */
	public static final int VDCODEC_BITRATE_LOW = 0;
	public static final int VDCODEC_BITRATE_MID = 1;
	public static final int VDCODEC_BITRATE_HIGH = 2;
	/**
	 * The four strings are every combination of two 0/1 flags joined by "|".
	 */
	public final static String LOCK_TYPE_ONE = "1|0";
	public final static String LOCK_TYPE_TWO = "0|1";
	public final static String LOCK_TYPE_All = "1|1";
	public final static String LOCK_TYPE_NONE = "0|0";

	public static final String TAG = "ValrovexIntercom_Setting";
	/**
	 * Internal keys are chained, each the previous plus one: 1001 audio codec priority, 1002 video
	 * frame rate, 1003 alarm output, 1004 open output. Inserting a key mid-chain would shift every
	 * later key and so the stored entry it addresses.
	 */
	public static final int INTERNAL_KEY_BASE = 1000;
	public static final int INTERNAL_KEY_AUDIOCODEC_PRIORITY = INTERNAL_KEY_BASE + 1;
	public static final int INTERNAL_KEY_VIDEO_FRAMERATE = INTERNAL_KEY_AUDIOCODEC_PRIORITY + 1;
	public static final int INTERNAL_KEY_ALARM_OUTPUT = INTERNAL_KEY_VIDEO_FRAMERATE + 1;
	public static final int INTERNAL_KEY_OPEN_OUTPUT = INTERNAL_KEY_ALARM_OUTPUT + 1;

	/**
	 * Values 0 to 4. getNoiseAlarmLevel returns NOISE_ALARM_LEVEL_DISABLE (0) when the read fails,
	 * and setNoiseAlarmLevel passes any int through without checking this range.
	 */
	public static final int NOISE_ALARM_LEVEL_DISABLE = 0;
	public static final int NOISE_ALARM_LEVEL_LOW = 1;
	public static final int NOISE_ALARM_LEVEL_NORMAL = 2;
	public static final int NOISE_ALARM_LEVEL_HIGHT = 3;
	public static final int NOISE_ALARM_LEVEL_VERYHIGHT = 4;
	public static final int KEY_CALLONBUSY_TRANS_ENA = 30;// 忙碌时转移使能
	public static final int KEY_CALLONBUSY_TRANS_MST = 31;// 忙碌时转移号码
	public static final int KEY_LANGUAGE = 33;// 语言切换
	public static final int KEY_EXTNOFFLN_VNTY_ENA = 35;

	public static final int KEY_MYEXTN_TKBELSN_ENA = 36;

	/**
	 * The ten descriptions use consecutive keys 37 to 46, so description n is key 36 + n, e.g.
	 * description 7 is 43.
	 */
	public static final int KEY_EXTERNALALARM_DESC1 = 37;
	public static final int KEY_EXTERNALALARM_DESC2 = 38;
	public static final int KEY_EXTERNALALARM_DESC3 = 39;
	public static final int KEY_EXTERNALALARM_DESC4 = 40;
	public static final int KEY_EXTERNALALARM_DESC5 = 41;
	public static final int KEY_EXTERNALALARM_DESC6 = 42;
	public static final int KEY_EXTERNALALARM_DESC7 = 43;
	public static final int KEY_EXTERNALALARM_DESC8 = 44;
	public static final int KEY_EXTERNALALARM_DESC9 = 45;
	public static final int KEY_EXTERNALALARM_DESC10 = 46;
	public static final int KEY_MULTITALKVID_ENA = 48;// 多人通话视频使能

	public static final int KEY_WAITPROCESS_ENA = 122;
	public static final int KEY_DIALCALLMST_ENA = 89;
	public static final int KEY_DEFINEDMASTER_ENA = 90;
	public static final int KEY_USERDEFINEMST_LIST = 91;
	public static final int KEY_DOOR_PATIENTINFOTEMPLATE = 92;
	public static final int KEY_DOOR_DOCTNAME = 93;
	public static final int KEY_DOOR_NURSENAME = 94;
	public static final int KEY_DOOR_SHOWDOORBEDNUM_ENA = 95;
	public static final int KEY_S_AlARM_CAN_CANCEL = 96;
	public static final int KEY_S_CALLOUT_CAN_CANCEL = 97;
	public static final int KEY_S_CALLMST_DESINFO = 98;
	public static final int KEY_START_LOG_ENA = 102;
	public static final int KEY_S_CALLMST_DESINFO_ENA = 103;
	public static final int KEY_CONSULTCALL_MST = 32;
	public static final int KEY_GETMSTEXTNCOUNT = 118;
	public static final int KEY_DOORLAMPCOLOR = 27;
	public static final int KEY_HIDDEN_WORD_NUM = 116;

	public static final int KEY_EXTN_BACKLIGHT = 119;
	public static final int KEY_DOORMACHINE_BACKLIGHT = 120;
	public static final int KEY_SET_MST_RUNMODE = 121;

	public static final int KEY_SHIELD_PRIVACY_ENA = 113;
	public static final int KEY_PRIVATE_STATE_ENA = 112;
	public static final int KEY_LIST_PRIVACY_ENA = 115;
	public static final int KEY_PRIVACY_POSITION = 117;
	public static final int KEY_DOORMACHINE_PRIVACY_ENA = 114;
	public static final int KEY_TIOLTEXTALARM_CANCEL_ENA = 125;
	public static final int KEY_PATINET_EXT_INFO_TITLE_ENA = 126;
	public static final int KEY_CSTVERINFO_GETDAY = 128;// 应用软件版本获取时间间隔
	public static final int KEY_RECORD_PATH = 9;
	public static final int KEY_HANGUP_OTHERCALL_ENA = 101;
	public static final int KEY_TRIAGE_MSTNUM = 17;// 分诊主机
	public static final int KEY_TRIAGE_GROUPNUM = 18;
	public static final int KEY_TRIAGE_DEVNUM = 19;
	public final static int KEY_SIP_ENABLE = 57;
	public final static int KEY_SIP_SERVER_ADDRESS = 58;
	public final static int KEY_SIP_SERVER_PORT = 59;
	public final static int KEY_SIP_USERNAME = 60;
	public final static int KEY_SIP_PASSWORD = 61;
	public static final int KEY_VIDEO_CAPTURE_TYPE = 150;
	public static final int KEY_VIDEO_CAPTURE_ADDRESS = 151;
	public static final int KEY_STDSIP_TIMEOUT = 152;
	public static final int KEY_LBMSGCALL_MAXWAITTIME = 153;
	public static final int KEY_MSG_UP2DOWN = 154;

	/**
	 * Accounts 2 and 3 each use six consecutive keys in the same field order: enable, address,
	 * port, username, password, display name. A field of account 3 is therefore the account 2 key
	 * plus 6, e.g. port 79 + 6 = 85.
	 */
	public static final int KEY_SIP_ENABLE_2 = 77;
	public static final int KEY_SIP_SERVER_ADDRESS_2 = 78;
	public static final int KEY_SIP_SERVER_PORT_2 = 79;
	public static final int KEY_SIP_USERNAME_2 = 80;
	public static final int KEY_SIP_PASSWORD_2 = 81;
	public static final int KEY_SIP_DISPLAY_NAME_2 = 82;

	public static final int KEY_SIP_ENABLE_3 = 83;
	public static final int KEY_SIP_SERVER_ADDRESS_3 = 84;
	public static final int KEY_SIP_SERVER_PORT_3 = 85;
	public static final int KEY_SIP_USERNAME_3 = 86;
	public static final int KEY_SIP_PASSWORD_3 = 87;
	public static final int KEY_SIP_DISPLAY_NAME_3 = 88;

	/**
	 * Account 1's display name (65) is apart from its other SIP keys (57 to 61). For accounts 4 to
	 * 9 the display name is 192 + 18 × (n − 4), e.g. account 6 gives 228.
	 */
	public static final int KEY_SIP_DISPLAY_NAME = 65;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_4 = 192;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_5 = 210;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_6 = 228;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_7 = 246;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_8 = 264;
	public static final int LBSETTING_KEY_SIP_DISPLAY_NAME_9 = 282;

	/**
	 * STUN enable and server keys for accounts 1 to 3 form two consecutive triples, 143 to 145 and
	 * 146 to 148.
	 */
	public static final int KEY_SIP_STUN_ENABLE = 143;
	public static final int KEY_SIP_STUN_ENABLE_2 = 144;
	public static final int KEY_SIP_STUN_ENABLE_3 = 145;

	public static final int KEY_SIP_STUN_SERVER = 146;
	public static final int KEY_SIP_STUN_SERVER_2 = 147;
	public static final int KEY_SIP_STUN_SERVER_3 = 148;

	public static final int KEY_FONT_SCREEN_MODE = 56;

	public static final int KEY_CAPTURE_VIDEORESOLUTION_ENA = 99;
	public static final int KEY_SLAVE_LOCK_TIME = 74;
	public static final int KEY_BROADCAST_LOCKVOICE_ENABLE = 75;
	public static final int KEY_DR1OP_TIMEOUTALARM_ENA = 51;// 门磁1 超时报警
	public static final int KEY_DR1OP_TIMEOUTALARM_TM = 52;// 门磁1超时报警时间

	public static final int KEY_PLAYFILE_ENA = 53;
	public static final int KEY_SIP_IPC_CAPTRUE_ENABLE = 71;

	/**
	 * Accounts 4 to 9 each own an 18-key block starting at 187 + 18 × (n − 4), in the same field
	 * order. For example, account 7 starts at 241 with its password at 245 and ends with its TURN
	 * password at 258, which is why account 8 begins at 259.
	 */
	public static final int LBSETTING_KEY_SIP_ENABLE_4 = 187;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_4 = 188;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_4 = 189;
	public static final int LBSETTING_KEY_SIP_USERNAME_4 = 190;
	public static final int LBSETTING_KEY_SIP_PASSWORD_4 = 191;

	public static final int LBSETTING_KEY_SIP_ENABLE_5 = 205;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_5 = 206;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_5 = 207;
	public static final int LBSETTING_KEY_SIP_USERNAME_5 = 208;
	public static final int LBSETTING_KEY_SIP_PASSWORD_5 = 209;

	public static final int LBSETTING_KEY_SIP_ENABLE_6 = 223;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_6 = 224;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_6 = 225;
	public static final int LBSETTING_KEY_SIP_USERNAME_6 = 226;
	public static final int LBSETTING_KEY_SIP_PASSWORD_6 = 227;

	public static final int LBSETTING_KEY_SIP_ENABLE_7 = 241;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_7 = 242;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_7 = 243;
	public static final int LBSETTING_KEY_SIP_USERNAME_7 = 244;
	public static final int LBSETTING_KEY_SIP_PASSWORD_7 = 245;

	public static final int LBSETTING_KEY_SIP_ENABLE_8 = 259;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_8 = 260;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_8 = 261;
	public static final int LBSETTING_KEY_SIP_USERNAME_8 = 262;
	public static final int LBSETTING_KEY_SIP_PASSWORD_8 = 263;

	public static final int LBSETTING_KEY_SIP_ENABLE_9 = 277;
	public static final int LBSETTING_KEY_SIP_SERVER_ADDRESS_9 = 278;
	public static final int LBSETTING_KEY_SIP_SERVER_PORT_9 = 279;
	public static final int LBSETTING_KEY_SIP_USERNAME_9 = 280;
	public static final int LBSETTING_KEY_SIP_PASSWORD_9 = 281;

	public static final int KEY_AUDIO_JB_MAX_COUNT = 158;
	public static final int KEY_AUDIO_JB_PROGRESS_DISABLE = 159;

	public static final int KEY_FONT_SCREEN_TIME_TYPE = 54;
	public static final int KEY_FONT_SCREEN_PROMPTING = 55;// 定时屏幕方式
	public static final int KEY_FONT_SCREEN_REALTIME_SHOWSTR = 76;// 定时字符串

	/**
	 * isInternetBroad reads the enable key; the address and port keys have no accessors in this
	 * class.
	 */
	public static final int KEY_NET_BC_ENA = 129;
	public static final int KEY_NET_BC_ADDRESS = 130;
	public static final int KEY_NET_BC_PORT = 131;

	public static final int KEY_LBSETTING_LESS_SDP = 127;

	static {
		// Runs once, when the class is first initialised, and every native method below depends on
		// it. If the library cannot be loaded, initialisation fails with an UnsatisfiedLinkError
		// and no accessor of this class can be used.
		System.loadLibrary("lb_IPIntercom_android_jni");
	}

	public static boolean isSecretSlave() throws Exception {
		// Has no try/catch, so a native failure reaches the caller instead of becoming a default.
		return nativeIsSecretSlave();
	}

	public static void setSlaveDoorSensorPlayFile(boolean fileEnable) throws Exception {
		// Forwards to a protected native method; this public wrapper is the only way other
		// packages reach it.
		nativeSetSlaveDoorSensorPlayFile(fileEnable);
	}

	public static void setSlaveCallUploadAllowed(boolean uploadEnable) throws Exception {
		nativeSetSlaveCallUploadAllowed(uploadEnable);
	}

	// 获取分机编号
	public static int getDisplayNum() {
		// A failed read yields 0, which getMasterNum and getSlaveNum then split into master 0 and
		// slave 0, so isSlave reports false.
		try {
			return nativeGetInt(KEY_DISPLAYNUM);
		} catch (Exception e) {
			Log.e(TAG, "getDisplayNum: ", e);
		}
		return 0;
	}

	// 设置分机编号
	public static void setDisplayNum(int displayNum) throws Exception {
		nativeSetInt(KEY_DISPLAYNUM, displayNum);
	}

	// 获取主机编号
	public static int getMasterNum() {
		// Splits the display number at the thousands: 12005 gives master 12 here and slave 5 in
		// getSlaveNum. Each call performs a fresh native read.
		return getDisplayNum() / 1000;
	}

	// 获取分机数字
	public static int getSlaveNum() {
		return getDisplayNum() % 1000;
	}

	// 判断是否为SlaveItem
	public static boolean isSlave() {
		// A display number whose last three digits are 000 is not a slave: 12000 gives false,
		// 12005 gives true.
		return 0 != getSlaveNum();
	}

	// 获取服务器IP地址
	public static String getAddrManagerIP() {
		// Falls back to an empty string rather than null when the read throws.
		try {
			return nativeGetString(KEY_ADDRMANAGESVR);
		} catch (Exception e) {
			Log.e(TAG, "getAddrManagerIP: ", e);
		}
		return "";
	}

	// 设置服务器IP地址
	public static void setAddrManagerIP(String ipAddress) throws Exception {
		nativeSetString(KEY_ADDRMANAGESVR, ipAddress);
	}

	// 获取代答主机
	public static int getAgentMaster() {
		try {
			return nativeGetInt(KEY_REPMST);
		} catch (Exception e) {
			Log.e(TAG, "getAgentMaster: ", e);
		}
		return 0;
	}

	// 设置代答主机
	public static void setAgentMaster(int masterNum) throws Exception {
		nativeSetInt(KEY_REPMST, masterNum);
	}

	// 获取代播模式
	public static int getReportMode() {
		// The fallback here is 10, not 0, so a failed read and a stored 10 look the same to
		// callers.
		try {
			return nativeGetInt(KEY_EXTNCALLIN_ADPY_MODE);
		} catch (Exception e) {
			Log.e(TAG, "getReportMode: ", e);
		}
		return 10;
	}

	/**
	 * The parameter is named duration, but it is written to the same key that getReportMode reads.
	 */
	public static void setReportMode(int duration) throws Exception {
		nativeSetInt(KEY_EXTNCALLIN_ADPY_MODE, duration);
	}

	// 通话中启用代播
	public static boolean isReportOnTalkingEnable() {
		// Shows the boolean read pattern used throughout the class: true only when the stored
		// integer is exactly 1. A stored 0, a stored 2 or a failed read all give false. This one
		// reads KEY_RING_ONCONN_ENA.
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_RING_ONCONN_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isEnableReportOnTalking: ", e);
		}
		return enable;
	}

	public static void setReportOnTalkingEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_RING_ONCONN_ENA, enable ? 1 : 0);
	}

	// 设置首先呼叫的主机列表
	public static void setHeadMaster(int[] headLabels) throws Exception {
		// Stores the whole array under one key, replacing any previous list rather than merging
		// into it.
		nativeSetIntArray(KEY_HEADMST, headLabels);
	}

	// 获取首先呼叫的主机列表
	public static int[] getHeadMaster() {
		try {
			// Returns an empty array, never null, on failure, so callers can iterate the result
			// without a null check.
			return nativeGetIntArray(KEY_HEADMST);
		} catch (Exception e) {
			Log.e(TAG, "getHeadMaster: ", e);
		}
		return new int[0];
	}

	// 设置呼叫上传时间
	public static void setCallUploadTime(int duration) throws Exception {
		nativeSetInt(KEY_NOASWUPTRANS_TIME, duration);
	}

	// 获取呼叫上传时间
	public static int getCallUploadTime() {
		try {
			// Falls back to 20 when the read throws.
			return nativeGetInt(KEY_NOASWUPTRANS_TIME);
		} catch (Exception e) {
			Log.e(TAG, "getCallUploadTime: ", e);
		}
		return 20;
	}

	// 设置循环监听时间
	public static void setCycleListenTime(int duration) throws Exception {
		nativeSetInt(KEY_CRCLISTENTIME, duration);
	}

	// 获取循环监听时间
	public static int getCycleListenTime() {
		try {
			// Falls back to 5 when the read throws.
			return nativeGetInt(KEY_CRCLISTENTIME);
		} catch (Exception e) {
			Log.e(TAG, "getCyCleListenTime: ", e);
		}
		return 5;
	}

	public static void setSlaveMaxCallOutTime(int duration) throws Exception {
		nativeSetInt(KEY_MYEXTNCALLOUT_MAXTIME, duration);
	}

	public static int getSlaveMaxCallOutTime() {
		try {
			// Falls back to 600 when the read throws.
			return nativeGetInt(KEY_MYEXTNCALLOUT_MAXTIME);
		} catch (Exception e) {
			Log.e(TAG, "getCyCleListenTime: ", e);
		}
		return 600;
	}

	public static void setThirdPartyListenEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_MYEXTN_TKBELSN_ENA, enable ? 1 : 0);
	}

	// 设置平台服务器IP
	public static void setPlatformServerIp(String ip) throws Exception {
		// Stored in the custom string store under LB_PLATFORM_SERVERIP, not under an integer key.
		nativeSetCustomString(CUSTOM_KEY_PLATFORM_SERVERIP, ip);
	}

	public static String getPlatformServerIp() {
		// nativeGetCustomString declares no checked exception, so this catch only handles runtime
		// failures and then returns an empty string.
		try {
			return nativeGetCustomString(CUSTOM_KEY_PLATFORM_SERVERIP);
		} catch (Exception e) {
			Log.e(TAG, "getPlatformServerIp: ", e);
		}
		return "";
	}

	public static boolean isThirdPartyListenEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_MYEXTN_TKBELSN_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isThirdPartListen: ", e);
		}
		return enable;
	}

	// 噪声等级
	public static void setNoiseAlarmLevel(int level) throws Exception {
		// The level is written unchecked; see the NOISE_ALARM_LEVEL constants for the 0 to 4 range
		// the getter's default belongs to.
		nativeSetInt(KEY_EXTN_NSALARM_LVL, level);
	}

	public static int getNoiseAlarmLevel() {
		try {
			return nativeGetInt(KEY_EXTN_NSALARM_LVL);
		} catch (Exception e) {
			Log.e(TAG, "getNoiseAlarmLevel: ", e);
		}
		return NOISE_ALARM_LEVEL_DISABLE;
	}

	public static void setReportSlaveOfflineEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_EXTNOFFLN_VNTY_ENA, enable ? 1 : 0);
	}

	public static boolean isReportSlaveOfflineEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_EXTNOFFLN_VNTY_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isReportSlaveOfflineEnable: ", e);
		}
		return enable;
	}

	// 分机音量
	public static void setSlaveVolume(int volume) throws Exception {
		nativeSetInt(KEY_EXTNVOL, volume);
	}

	public static int getSlaveVolume() {
		// Falls back to volume 3 when the read throws.
		try {
			return nativeGetInt(KEY_EXTNVOL);
		} catch (Exception e) {
			Log.e(TAG, "getSlaveVolume: ", e);
		}
		return 3;
	}

	// 分机铃声
	public static void setCallinRing(String ringName) throws Exception {
		// The ring name is stored as a plain string under an integer key. getCallinRing returns an
		// empty string on failure, which callers cannot tell apart from an unset name.
		nativeSetString(KEY_RINGMUSIC_NANME, ringName);
	}

	public static String getCallinRing() {
		try {
			return nativeGetString(KEY_RINGMUSIC_NANME);
		} catch (Exception e) {
			Log.e(TAG, "getCallinRing: ", e);
		}
		return "";
	}

	// 报警音铃声
	public static void setAlarmRing(String ringName) throws Exception {
		nativeSetString(KEY_ALARMRINGMUSIC_NAME, ringName);
	}

	public static String getAlarmRing() {
		try {
			return nativeGetString(KEY_ALARMRINGMUSIC_NAME);
		} catch (Exception e) {
			Log.e(TAG, "getAlarmRing: ", e);
		}
		return "";
	}

	// 关怀级别颜色显示方式
	public static void setCareLevelColorStandard(int value) throws Exception {
		// The value is written as given. The CARE_LOGO_COLOR constants declared below are the
		// values getCareLevelColorStandard falls back to.
		nativeSetInt(KEY_DOORLAMPCOLOR, value);
	}

	// 关怀级别颜色显示方式
	public static int getCareLevelColorStandard() {
		try {
			return nativeGetInt(KEY_DOORLAMPCOLOR);
		} catch (Exception e) {
			Log.e(TAG, "getCareLevelColorStandard: ", e);
		}
		// Refers to a constant declared further down; as a compile-time constant this forward use
		// is legal and yields 0.
		return CARE_LOGO_COLOR_BLACK;
	}

	/**
	 * Each value is a distinct multiple of 0x10 between 0x00 and 0xF0; 0xD0 and 0xE0 are not
	 * assigned here.
	 */
	public static final int CARE_LOGO_COLOR_BLACK = 0;
	public static final int CARE_LOGO_COLOR_GREEN = 0x20;
	public static final int CARE_LOGO_COLOR_PURPLE = 0x50;
	public static final int CARE_LOGO_COLOR_CYAN = 0x30;
	public static final int CARE_LOGO_COLOR_YELLOW = 0x60;
	public static final int CARE_LOGO_COLOR_RED = 0x40;
	public static final int CARE_LOGO_COLOR_BLUE = 0x10;
	public static final int CARE_LOGO_COLOR_TRANSPARENT = 0x80;
	public static final int CARE_LOGO_COLOR_GARY = 0x70;
	public static final int CARE_LOGO_COLOR_DARK_BLUE = 0xB0;
	public static final int CARE_LOGO_COLOR_LIGHT_GREEN = 0xA0;
	public static final int CARE_LOGO_COLOR_LIGHT_BLUE = 0x90;
	public static final int CARE_LOGO_COLOR_LIGHT_RED = 0xC0;
	public static final int CARE_LOGO_COLOR_BRIGHT_WHITE = 0xF0;

	public static void setTransferOnBusyEnable(boolean enable) throws Exception {
		// Logged before the write, so the attempted value appears in the log even when
		// nativeSetInt throws.
		Log.i(TAG, "setTransferOnBusyEnable: " + enable);
		nativeSetInt(KEY_CALLONBUSY_TRANS_ENA, enable ? 1 : 0);
	}

	public static boolean isTransferOnBusyEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_CALLONBUSY_TRANS_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isTransferOnBusyEnable: ", e);
		}
		return enable;
	}

	public static void setTransferOnBusyDisplayNum(int number) throws Exception {
		// Logged before the write for the same reason as in setTransferOnBusyEnable.
		Log.i(TAG, "setTransferOnBusyDisplayNum: " + number);
		nativeSetInt(KEY_CALLONBUSY_TRANS_MST, number);
	}

	public static int getTransferOnBusyDisplayNum() {
		try {
			return nativeGetInt(KEY_CALLONBUSY_TRANS_MST);
		} catch (Exception e) {
			Log.e(TAG, "getTransferOnBusyDisplayNum: ", e);
		}
		return 0;
	}

	public static void setForbidSlaveCall(boolean isForbidSlaveCall) throws Exception {
		// Stored as 1/0. isForbidSlaveCall reads it back with the exact-1 rule.
		nativeSetInt(KEY_FORBID_EXTNCALLIN, isForbidSlaveCall ? 1 : 0);
	}

	public static boolean isForbidSlaveCall() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_FORBID_EXTNCALLIN)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isForbidSlaveCall: ", e);
		}
		return enable;
	}

	public static void setAlarmOutputCondition(AlarmOutputCondition condition) throws Exception {
		// Packs the flags with toConfig and writes them under INTERNAL_KEY_ALARM_OUTPUT (1003). A
		// null condition throws NullPointerException before any native call.
		nativeSetInt(INTERNAL_KEY_ALARM_OUTPUT, condition.toConfig());
	}

	public static AlarmOutputCondition getAlarmOutputCondition() {
		// The condition is created before the read, so a failure returns an all-false condition.
		// The failure is printed as a stack trace rather than logged under TAG.
		AlarmOutputCondition condition = new AlarmOutputCondition();
		try {
			int config = nativeGetInt(INTERNAL_KEY_ALARM_OUTPUT);
			condition.fromConfig(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return condition;
	}

	public static void setOpenOutputCondition(OpenOutputCondition condition) throws Exception {
		// Writes the packed two-bit mask under INTERNAL_KEY_OPEN_OUTPUT (1004).
		nativeSetInt(INTERNAL_KEY_OPEN_OUTPUT, condition.toConfig());
	}

	public static OpenOutputCondition getOpenOutputCondition() {
		// On a failed read the returned condition has both flags false, as in
		// getAlarmOutputCondition.
		OpenOutputCondition condition = new OpenOutputCondition();
		try {
			int config = nativeGetInt(INTERNAL_KEY_OPEN_OUTPUT);
			condition.fromConfig(config);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return condition;
	}

	public static void setInsertFileEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_PLAYFILE_ENA, enable ? 1 : 0);
	}

	public static boolean isInsertFileEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_PLAYFILE_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isInsertFileEnable: ", e);
		}
		return enable;
	}

	public static void setIceEnable(boolean enable) throws Exception {
		// Writes the same key as setKeyIceEnable; getKeyIceEnable reads it back.
		nativeSetInt(KEY_ICE_ENABLE, enable ? 1 : 0);
	}

	public static void setTurnEnable(boolean enable) throws Exception {
		// This and the five setters after it write the same keys as the setKeyTurn* methods
		// further down, which also have getters.
		nativeSetInt(KEY_TURN_ENABLE, enable ? 1 : 0);
	}

	public static void setTurnServer(String str) throws Exception {
		nativeSetString(KEY_TURN_SERVER, str);
	}

	public static void setTurnAuthType(int value) throws Exception {
		nativeSetInt(KEY_TURN_AUTH_TYPE, value);
	}

	public static void setTurnRealm(String str) throws Exception {
		nativeSetString(KEY_TURN_REALM, str);
	}

	public static void setTurnUserName(String str) throws Exception {
		nativeSetString(KEY_TURN_USERNAME, str);
	}

	public static void setTurnDataType(int value) throws Exception {
		nativeSetInt(KEY_TURN_DATA_TYPE, value);
	}

	public static void setTurnPassword(String str) throws Exception {
		nativeSetString(KEY_TURN_PASSWORD, str);
	}

	public static void setSipTranSportType(int enable) throws Exception {

		// The int is stored unchanged despite the parameter name enable; setKeySipTransportType
		// writes the same key.
		nativeSetInt(KEY_SIP_TRANSPORT_TYPE, enable);
	}

	public static void setSipTranSportType2(int enable) throws Exception {

		nativeSetInt(KEY_SIP_TRANSPORT_TYPE_2, enable);
	}

	public static void setSipTranSportType3(int enable) throws Exception {

		nativeSetInt(KEY_SIP_TRANSPORT_TYPE_3, enable);
	}

	// sip turn 服务是否开启
	public static void setSipTurnEnable(int enable) throws Exception {
		// Writes the integer STUN key for account 1 and takes an int, while the account 2 and 3
		// versions take a boolean and store 1/0. This is a different entry from the custom
		// ENABLE_STUN flag written by setSipStunEnable.
		nativeSetInt(KEY_SIP_STUN_ENABLE, enable);
	}

	// sip turn 服务是否开启
	public static void setSipTurnEnable2(boolean enable) throws Exception {

		nativeSetInt(KEY_SIP_STUN_ENABLE_2, enable ? 1 : 0);
	}

	// sip turn 服务是否开启
	public static void setSipTurnEnable3(boolean enable) throws Exception {
		nativeSetInt(KEY_SIP_STUN_ENABLE_3, enable ? 1 : 0);
	}

	// 主sip turn 服务器
	public static void setSipTurnService(String value) throws Exception {
		nativeSetString(KEY_SIP_STUN_SERVER, value);
	}

	// 主sip turn 服务器
	public static String getSipTurnService() {
		// Reads the integer STUN server key 146, not the custom STUN_SERVERIP entry returned by
		// getSipStunServer.
		try {
			return nativeGetString(KEY_SIP_STUN_SERVER);
		} catch (Exception e) {
			// The message is fetched and dropped, so a failed read leaves no log and yields an
			// empty string.
			e.getMessage();
		}
		return "";
	}

	// 备1sip turn 服务器
	public static void setSipTurnService2(String value) throws Exception {
		nativeSetString(KEY_SIP_STUN_SERVER_2, value);
	}

	// 备2sip turn 服务器
	public static void setSipTurnService3(String value) throws Exception {
		nativeSetString(KEY_SIP_STUN_SERVER_3, value);
	}

	// 编码媒体流传输MTU单位:字节
	public static void setEncMtu(int value) throws Exception {
		// Writes LBSETTING_KEY_ENC_MTU (164), the same key as setEncodingValue and
		// getEncodingValue.
		nativeSetInt(LBSETTING_KEY_ENC_MTU, value);
	}

	public static void setSipEnable(boolean enable) throws Exception {
		// The three SIP accounts share this layout: enable flags as 1/0, address, display name,
		// username and password as strings with an empty fallback, and ports as ints with a
		// fallback of 0.
		nativeSetInt(KEY_SIP_ENABLE, enable ? 1 : 0);
	}

	public static boolean isSipEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SIP_ENABLE)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSipEnable: ", e);
		}
		return enable;
	}

	public static void setSip2Enable(boolean enable) throws Exception {
		nativeSetInt(KEY_SIP_ENABLE_2, enable ? 1 : 0);
	}

	public static boolean isSip2Enable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SIP_ENABLE_2)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSipEnable: ", e);
		}
		return enable;
	}

	public static void setSip3Enable(boolean enable) throws Exception {
		nativeSetInt(KEY_SIP_ENABLE_3, enable ? 1 : 0);
	}

	public static boolean isSip3Enable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SIP_ENABLE_3)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSipEnable: ", e);
		}
		return enable;
	}

	public static void setSipServerIP(String ipAddress) throws Exception {
		nativeSetString(KEY_SIP_SERVER_ADDRESS, ipAddress);
	}

	public static String getSipServerIP() {
		try {
			// A failed read returns an empty string, which callers cannot tell apart from an
			// address that was never set.
			return nativeGetString(KEY_SIP_SERVER_ADDRESS);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerIP: ", e);
		}
		return "";
	}

	public static void setSip2ServerIP(String ipAddress) throws Exception {
		nativeSetString(KEY_SIP_SERVER_ADDRESS_2, ipAddress);
	}

	public static String getSip2ServerIP() {
		try {
			return nativeGetString(KEY_SIP_SERVER_ADDRESS_2);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerIP: ", e);
		}
		return "";
	}

	public static void setSip3ServerIP(String ipAddress) throws Exception {
		nativeSetString(KEY_SIP_SERVER_ADDRESS_3, ipAddress);
	}

	public static String getSip3ServerIP() {
		try {
			return nativeGetString(KEY_SIP_SERVER_ADDRESS_3);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerIP: ", e);
		}
		return "";
	}

	public static void setSipServerPort(int port) throws Exception {
		nativeSetInt(KEY_SIP_SERVER_PORT, port);
	}

	public static int getSipServerPort() {
		try {
			// Falls back to 0 when the read throws, which is not a usable port number.
			return nativeGetInt(KEY_SIP_SERVER_PORT);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerPort: ", e);
		}
		return 0;
	}

	public static void setSip2ServerPort(int port) throws Exception {
		nativeSetInt(KEY_SIP_SERVER_PORT_2, port);
	}

	public static int getSip2ServerPort() {
		try {
			return nativeGetInt(KEY_SIP_SERVER_PORT_2);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerPort: ", e);
		}
		return 0;
	}

	public static void setSip3ServerPort(int port) throws Exception {
		nativeSetInt(KEY_SIP_SERVER_PORT_3, port);
	}

	public static int getSip3ServerPort() {
		try {
			return nativeGetInt(KEY_SIP_SERVER_PORT_3);
		} catch (Exception e) {
			Log.e(TAG, "getSipServerPort: ", e);
		}
		return 0;
	}

	public static void setSipDisplayName(String displayName) throws Exception {
		nativeSetString(KEY_SIP_DISPLAY_NAME, displayName);
	}

	public static String getSipDisplayName() {
		try {
			return nativeGetString(KEY_SIP_DISPLAY_NAME);
		} catch (Exception e) {
			Log.e(TAG, "getSipDisplayName: ", e);
		}
		return "";
	}

	public static void setSip2DisplayName(String displayName) throws Exception {
		nativeSetString(KEY_SIP_DISPLAY_NAME_2, displayName);
	}

	public static String getSip2DisplayName() {
		try {
			return nativeGetString(KEY_SIP_DISPLAY_NAME_2);
		} catch (Exception e) {
			Log.e(TAG, "getSipDisplayName: ", e);
		}
		return "";
	}

	public static void setSip3DisplayName(String displayName) throws Exception {
		nativeSetString(KEY_SIP_DISPLAY_NAME_3, displayName);
	}

	public static String getSip3DisplayName() {
		try {
			return nativeGetString(KEY_SIP_DISPLAY_NAME_3);
		} catch (Exception e) {
			Log.e(TAG, "getSipDisplayName: ", e);
		}
		return "";
	}

	public static void setSipUsername(String username) throws Exception {
		nativeSetString(KEY_SIP_USERNAME, username);
	}

	public static String getSipUsername() {
		try {
			return nativeGetString(KEY_SIP_USERNAME);
		} catch (Exception e) {
			Log.e(TAG, "getSipUsername: ", e);
		}
		return "";
	}

	public static void setSip2Username(String username) throws Exception {
		nativeSetString(KEY_SIP_USERNAME_2, username);
	}

	public static String getSip2Username() {
		try {
			return nativeGetString(KEY_SIP_USERNAME_2);
		} catch (Exception e) {
			Log.e(TAG, "getSipUsername: ", e);
		}
		return "";
	}

	public static void setSip3Username(String username) throws Exception {
		nativeSetString(KEY_SIP_USERNAME_3, username);
	}

	public static String getSip3Username() {
		try {
			return nativeGetString(KEY_SIP_USERNAME_3);
		} catch (Exception e) {
			Log.e(TAG, "getSipUsername: ", e);
		}
		return "";
	}

	public static void setSipPassword(String password) throws Exception {
		nativeSetString(KEY_SIP_PASSWORD, password);
	}

	public static String getSipPassword() {
		try {
			return nativeGetString(KEY_SIP_PASSWORD);
		} catch (Exception e) {
			Log.e(TAG, "getSipPassword: ", e);
		}
		return "";
	}

	public static void setSip2Password(String password) throws Exception {
		nativeSetString(KEY_SIP_PASSWORD_2, password);
	}

	public static String getSip2Password() {
		try {
			return nativeGetString(KEY_SIP_PASSWORD_2);
		} catch (Exception e) {
			Log.e(TAG, "getSipPassword: ", e);
		}
		return "";
	}

	public static void setSip3Password(String password) throws Exception {
		nativeSetString(KEY_SIP_PASSWORD_3, password);
	}

	public static String getSip3Password() {
		try {
			return nativeGetString(KEY_SIP_PASSWORD_3);
		} catch (Exception e) {
			Log.e(TAG, "getSipPassword: ", e);
		}
		return "";
	}

	public static void setSipStunEnable(boolean enable) throws Exception {
		// Stores "YES" or "NO" in the custom store under ENABLE_STUN, separate from the integer
		// STUN keys.
		nativeSetCustomString(CUSTOM_KEY_SIP_STUN_ENABLE, enable ? CUSTOM_VALUE_TRUE : CUSTOM_VALUE_FALSE);
	}

	public static boolean isSipStunEnable() {
		// The comparison is case-insensitive and made on the constant, so "yes" also counts as
		// true and a null result gives false rather than an exception.
		return CUSTOM_VALUE_TRUE.equalsIgnoreCase(nativeGetCustomString(CUSTOM_KEY_SIP_STUN_ENABLE));
	}

	public static void setSipStunServer(String server) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_SIP_STUN_SERVER, server);
	}

	public static String getSipStunServer() {
		// Returns whatever the custom store holds, with no default substituted.
		return nativeGetCustomString(CUSTOM_KEY_SIP_STUN_SERVER);
	}

	/**
	 * The levels chain as 0, 1, 2, 3. VIDEO_CLARITY_HD (2) is the fallback of all three clarity
	 * getters.
	 */
	public static final int VIDEO_CLARITY_BASIC = 0;
	public static final int VIDEO_CLARITY_SD = VIDEO_CLARITY_BASIC + 1;
	public static final int VIDEO_CLARITY_HD = VIDEO_CLARITY_SD + 1;
	public static final int VIDEO_CLARITY_FHD = VIDEO_CLARITY_HD + 1;

	public static void setVideoClarity(int videoClarity) throws Exception {
		nativeSetInt(KEY_VIDEOCLARITY, videoClarity);
	}

	public static int getVideoClarity() {
		try {
			return nativeGetInt(KEY_VIDEOCLARITY);
		} catch (Exception e) {
			Log.e(TAG, "getVideoClarity: ", e);
		}
		return VIDEO_CLARITY_HD;
	}

	public static void setSipVideoRxClarity(int videoClarity) throws Exception {
		// Logs the requested value before writing it, so a failed write is still traceable.
		Log.i(TAG, "setSipVideoRxClarity: " + videoClarity);
		nativeSetInt(KEY_SIP_VID_RX_CLARITY, videoClarity);
	}

	public static int getSipVideoRxClarity() {
		try {
			// Every read is logged at info level, including the value returned.
			int clarity = nativeGetInt(KEY_SIP_VID_RX_CLARITY);
			Log.i(TAG, "getSipVideoRxClarity: --------------->>>>>>>>>>>getSipVideoRxClarity:" + clarity);
			return clarity;
		} catch (Exception e) {
			Log.e(TAG, "getSipVideoRxClarity: ", e);
		}
		return VIDEO_CLARITY_HD;
	}

	public static void setSipVideoTxClarity(int videoClarity) throws Exception {
		Log.i(TAG, "setSipVideoTxClarity: " + videoClarity);
		nativeSetInt(KEY_SIP_VID_TX_CLARITY, videoClarity);
	}

	public static int getSipVideoTxClarity() {
		try {
			int clarity = nativeGetInt(KEY_SIP_VID_TX_CLARITY);
			Log.i(TAG, "getSipVideoTxClarity: ----------------->>>>>>>>>>getSipVideoTxClarity:" + clarity);
			return clarity;
		} catch (Exception e) {
			Log.e(TAG, "getSipVideoTxClarity: ", e);
		}
		return VIDEO_CLARITY_HD;
	}

	// 获取设置多人同呼主机列表
	public static void setAdditionalCallMaster(int[] list) throws Exception {
		// The list replaces any stored list under this key in a single write.
		nativeSetIntArray(KEY_CALL_ADTLMST, list);
	}

	public static int[] getAdditionalCallMaster() {
		try {
			return nativeGetIntArray(KEY_CALL_ADTLMST);
		} catch (Exception e) {
			Log.e(TAG, "getAdditionalCallMaster: ", e);
		}
		return new int[0];
	}

	// 获取设置多人同呼延时时间
	public static void setAdditionalCallDelayTime(int delayTime) throws Exception {
		nativeSetInt(KEY_CALL_ADTLMST_DLYTM, delayTime);
	}

	public static int getAdditionalCallDelayTime() {
		try {
			return nativeGetInt(KEY_CALL_ADTLMST_DLYTM);
		} catch (Exception e) {
			Log.e(TAG, "getAdditionalCallDelayTime: ", e);
		}
		// 00 is an octal literal equal to 0, so the fallback is zero.
		return 00;
	}

	// 获取设置接收分机信息的附加主机列表
	public static void setAdditionalInfoMaster(int[] list) throws Exception {
		// The array replaces the stored list in one write; getAdditionalInfoMaster returns an
		// empty array on failure.
		nativeSetIntArray(KEY_TRANS_EXTNINFO_ADTLMST, list);
	}

	public static int[] getAdditionalInfoMaster() {
		try {
			return nativeGetIntArray(KEY_TRANS_EXTNINFO_ADTLMST);
		} catch (Exception e) {
			Log.e(TAG, "getAdditionalInfoMaster: ", e);
		}
		return new int[0];
	}

	// 设置获取大门机标题
	public static void setDoorMachineTitle(String title) throws Exception {
		nativeSetString(KEY_DOORMACHINE_TITLE, title);
	}

	public static String getDoorMachineTitle() {
		try {
			return nativeGetString(KEY_DOORMACHINE_TITLE);
		} catch (Exception e) {
			Log.e(TAG, "getDoorMachineTitle: ", e);
		}
		return "";
	}

	/**
	 * Still reads and writes key 20; the record-upload server address at key 21 has a deprecated
	 * pair of its own below.
	 */
	@Deprecated
	public static void setRecodeUploadEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_RECORD_UPLOAD_ENA, enable ? 1 : 0);
	}

	@Deprecated
	public static boolean isRecodeUploadEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_RECORD_UPLOAD_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getRecodeUploadEnable: ", e);
		}
		return enable;
	}

	@Deprecated
	public static void setRecordUploadServerIp(String ip) throws Exception {
		nativeSetString(KEY_RECORD_UPLOAD_SERVERIP, ip);
	}

	@Deprecated
	public static String getRecordUploadServerIp() {
		try {
			return nativeGetString(KEY_RECORD_UPLOAD_SERVERIP);
		} catch (Exception e) {
			Log.e(TAG, "getRecordUploadServerIp: ", e);
		}
		return "";
	}

	public static void setCallAllowedMaster(String values) throws Exception {
		// The string is stored under LB_CALL_BARRING unchanged; any list format is left to
		// callers.
		nativeSetCustomString(CUSTOM_KEY_CALL_BARRING, values);
	}

	public static String getCallAllowedMaster() {
		return nativeGetCustomString(CUSTOM_KEY_CALL_BARRING);
	}

	public static void setCallTransferMasters(String value) throws Exception {
		// Stored under LB_TALKSHIFT_LIST as one string; getCallTransferMasters returns it
		// unchanged.
		nativeSetCustomString(CUSTOM_KEY_TALKSHIFT_LIST, value);
	}

	public static String getCallTransferMasters() {
		return nativeGetCustomString(CUSTOM_KEY_TALKSHIFT_LIST);
	}

	public static boolean getUserDefineMasterButton() {
		// True only for the exact string "1"; the stored key text is LB_USERDEFINE_HOST_MODE.
		return nativeGetCustomString(CUSTOM_KEY_USERDEFINE_MASTER_BUTTON).equals("1");
	}

	public static void setSlaveDoorColor(String color) throws Exception {
		// The colour is stored as a string under an integer key, with an empty string returned on
		// failure.
		nativeSetString(KEY_SLAVE_DOOR_COLOR, color);
	}

	public static String getSlaveDoorColor() {
		try {
			return nativeGetString(KEY_SLAVE_DOOR_COLOR);
		} catch (Exception e) {
			Log.e(TAG, "getSlaveDoorColor: ", e);
		}
		return "";
	}

	public static void setSlaveLockFlag(String value) throws Exception {
		// Stored as an opaque custom string under LOCKSEL_FLAG.
		nativeSetCustomString(CUSTOM_KEY_LOCK_FLAG, value);
	}

	public static String getSlaveLockFlag() {
		return nativeGetCustomString(CUSTOM_KEY_LOCK_FLAG);
	}

	public static void setDoor1TimeOutAlarmEnable(boolean enable) throws Exception {
		// The enable flag and the timer below are separate keys (51 and 52); this class does not
		// check that a timer is set when the flag is on.
		nativeSetInt(KEY_DR1OP_TIMEOUTALARM_ENA, enable ? 1 : 0);
	}

	public static boolean isDoor1TimeOutAlarmEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_DR1OP_TIMEOUTALARM_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getDoor1TimeOutAlarmEnable: ", e);
		}
		return enable;
	}

	public static void setDoor1TimeOutTimer(int time) throws Exception {
		nativeSetInt(KEY_DR1OP_TIMEOUTALARM_TM, time);
	}

	public static int getDoor1TimeOutTimer() {
		try {
			return nativeGetInt(KEY_DR1OP_TIMEOUTALARM_TM);
		} catch (Exception e) {
			Log.e(TAG, "getDoor1TimeOutTimer: ", e);
		}
		return 0;
	}

	public static void setDoorDingTimes(String time) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_DING_TIMES, time);
	}

	public static String getDoorDingTimers() {
		return nativeGetCustomString(CUSTOM_KEY_DING_TIMES);
	}

	public static void setSpeakVoiceEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_SPK_VOICE_ENA, enable ? 1 : 0);
	}

	public static boolean isSpeakVoiceEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SPK_VOICE_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSpeakVoiceEnable: ", e);
		}
		return enable;
	}

	public static void setIpcCaptureParam(String param) throws Exception {
		// The parameter string is stored as given; the class does not parse it.
		nativeSetString(KEY_IPC_CAPTURE_PARAM, param);
	}

	public static String getIpcCaptureParam() {
		try {
			return nativeGetString(KEY_IPC_CAPTURE_PARAM);
		} catch (Exception e) {
			Log.e(TAG, "getIpcCaptureParam: ", e);
		}
		return "";
	}

	public static void setSipIpcCaptureEnable(boolean enable) throws Exception {
		// Stored as 1/0 under key 71 and read back with the exact-1 rule.
		nativeSetInt(KEY_SIP_IPC_CAPTRUE_ENABLE, enable ? 1 : 0);
	}

	public static boolean isSipIpcCaptureEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SIP_IPC_CAPTRUE_ENABLE)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSipIpcCaptureEnable: ", e);
		}
		return enable;
	}

	public static void setSlaveLockTime(int time) throws Exception {
		nativeSetInt(KEY_SLAVE_LOCK_TIME, time);
	}

	public static int getSlaveLockTime() {
		try {
			return nativeGetInt(KEY_SLAVE_LOCK_TIME);
		} catch (Exception e) {
			Log.e(TAG, "getSlaveLockTimer: ", e);
		}
		return 0;
	}

	public static void setBroadcastLocalVoiceEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_BROADCAST_LOCKVOICE_ENABLE, enable ? 1 : 0);
	}

	public static boolean getBroadcastLocalVoiceEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_BROADCAST_LOCKVOICE_ENABLE)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getBroadcastLocalVoiceEnable: ", e);
		}
		return enable;
	}

	public static boolean isDefineMasterEnable() {
		// Read-only here; this class has no setter for KEY_DEFINEDMASTER_ENA.
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_DEFINEDMASTER_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "isSipIpcCaptureEnable: ", e);
		}
		return enable;
	}

	public static String getDefineMasterData() {
		try {
			// The list is read as one string from an integer key; parsing is left to the caller.
			return nativeGetString(KEY_USERDEFINEMST_LIST);
		} catch (Exception e) {
			Log.e(TAG, "getDefineMasterData: ", e);
		}
		return "";
	}

	public static void setHangupCallOtherEnable(boolean enable) throws Exception {
		// Written as 1/0; getHangupCallOtherEnable applies the exact-1 rule on read.
		nativeSetInt(KEY_HANGUP_OTHERCALL_ENA, enable ? 1 : 0);

	}

	public static boolean getHangupCallOtherEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_HANGUP_OTHERCALL_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getHangupCallOtherEnable: ", e);
		}
		return enable;
	}

	public static void setAudioDevMode(int mode) throws Exception {
		// The mode is written as given; getAudioDevMode falls back to 0.
		nativeSetInt(KEY_AUDIO_DEV_MODE, mode);
	}

	public static int getAudioDevMode() {
		try {
			return nativeGetInt(KEY_AUDIO_DEV_MODE);
		} catch (Exception e) {
			Log.e(TAG, "getAudioDevMode: ", e);
		}
		return 0;
	}

	public static void setCallRingEnable(boolean enable) throws Exception {
		// Writes KEY_GENERALCALL_ENA (107), which is declared near the end of the class.
		nativeSetInt(KEY_GENERALCALL_ENA, enable ? 1 : 0);
	}

	public static boolean getCallRingEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_GENERALCALL_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getCallRingEnable: ", e);
		}
		return enable;
	}

	public static void setAlarmRingEnable(boolean enable) throws Exception {
		// Writes KEY_EMERGENCY_ENA (108) as 1/0.
		nativeSetInt(KEY_EMERGENCY_ENA, enable ? 1 : 0);
	}

	public static boolean getAlarmRingEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_EMERGENCY_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getAlarmRingEnable: ", e);
		}
		return enable;
	}

	public static void setAudioBitRateLevel(int num) throws Exception {
		// Writes KEY_VIDEO_BITRATE_LEVEL (111); the getter falls back to VDCODEC_BITRATE_LOW.
		nativeSetInt(KEY_VIDEO_BITRATE_LEVEL, num);
	}

	public static int getAudioBitRateLevel() {
		try {
			return nativeGetInt(KEY_VIDEO_BITRATE_LEVEL);
		} catch (Exception e) {
			Log.e(TAG, "getAudioBitRateLevel: ", e);
		}
		return VDCODEC_BITRATE_LOW;
	}

	public static int getAddressServerMode() {
		try {
			// Read-only; this class has no setter for KEY_ADDRRUNMODE.
			return nativeGetInt(KEY_ADDRRUNMODE);
		} catch (Exception e) {
			Log.e(TAG, "getAddressServerMode: ", e);
		}
		return 0;
	}

	public static void setHISEnable(boolean enable) throws Exception {
		// The HIS enable flag, server address and zone number are three separate keys (24, 25,
		// 26), written independently.
		nativeSetInt(KEY_HIS_ENABLED, enable ? 1 : 0);
	}

	public static boolean getHISEnable() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_HIS_ENABLED)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "GetHISEnable: ", e);
		}
		return enable;
	}

	public static void setHisServerIp(String ip) throws Exception {
		nativeSetString(KEY_HIS_SERVERIP, ip);
	}

	public static String getHisServerIp() {
		try {
			return nativeGetString(KEY_HIS_SERVERIP);
		} catch (Exception e) {
			Log.e(TAG, "getHisServerIp: ", e);
		}
		return "";
	}

	public static void setHisZoneNum(int zoneNum) throws Exception {
		nativeSetInt(KEY_HIS_ZONENUMBER, zoneNum);
	}

	public static int getHisZoneNum() {
		try {
			return nativeGetInt(KEY_HIS_ZONENUMBER);
		} catch (Exception e) {
			Log.e(TAG, "getHisZoneNum: ", e);
		}
		return 0;
	}

	public static void setRootEnable(boolean enable) throws Exception {
		// Stored as "1"/"0"; isRootEnable treats only "1" as enabled.
		nativeSetCustomString(CUSTOM_KEY_ROOT, enable ? "1" : "0");
	}

	public static void setLbMasterModule(String masterModule) throws Exception {
		// Logs, then writes the module as a string under the integer key KEY_SET_MST_RUNMODE.
		Log.i(TAG, "setLbMasterModule: " + masterModule);
		nativeSetString(KEY_SET_MST_RUNMODE, masterModule);
	}

	public static String getMainTitleText() throws Exception {
		// The key is given as a literal rather than a named constant, so searching for constants
		// will not find it.
		return nativeGetCustomString("LB_TITLE_CONTENT");
	}

	public static String getCustomValueString(String key) throws Exception {
		// Passes any custom key through. It declares Exception although the native call declares
		// none, so callers must still handle it.
		return nativeGetCustomString(key);
	}

	public static void setHisAgeMode(String value) throws Exception {
		// AGE_MODE is a literal key shared with getHisAgeMode; both must use the same text.
		nativeSetCustomString("AGE_MODE", value);

	}

	public static String getHisAgeMode() throws Exception {
		return nativeGetCustomString("AGE_MODE");
	}

	public static boolean isRootEnable() {
		try {
			// Any exception is swallowed without logging and reported as disabled.
			return "1".equals(nativeGetCustomString(CUSTOM_KEY_ROOT));
		} catch (Exception e) {
			return false;
		}
	}

	public static void setKeyConsultcallMst(int type) throws Exception {
		Log.i(TAG, "setKeyConsultcallMst: " + type);
		// Logs the type before writing, so a failed write is still traceable.
		nativeSetInt(KEY_CONSULTCALL_MST, type);
	}

	public static int getKeyConsultcallMst() {
		try {
			return nativeGetInt(KEY_CONSULTCALL_MST);
		} catch (Exception e) {
			Log.e(TAG, "setKeyConsultcallMst: ", e);
		}
		return 0;
	}

	public static void setExtnBackLight(boolean enable) throws Exception {
		// The log shows the value as 1/0, exactly as it is written.
		Log.d(TAG, " setExtnBackLight = " + (enable ? 1 : 0));
		nativeSetInt(KEY_EXTN_BACKLIGHT, enable ? 1 : 0);

	}

	public static boolean getExtnBackLight() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_EXTN_BACKLIGHT)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getExtnBackLight: ", e);
		}
		return enable;
	}

	public static void setDoorBackLight(boolean enable) throws Exception {
		nativeSetInt(KEY_DOORMACHINE_BACKLIGHT, enable ? 1 : 0);
	}

	public static boolean getDoorBackLight() {
		// Unlike its neighbours, the catch below neither logs nor prints, so a failed read is
		// silent and gives false.
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_DOORMACHINE_BACKLIGHT)) {
				enable = true;
			}
		} catch (Exception e) {
		}
		return enable;
	}

	public static void setHoldCallEna(boolean enable) throws Exception {
		// Writes KEY_DOOR_ANSWER_EXT (104); the start and end times use keys 105 and 106 and are
		// stored as plain strings without format checks.
		nativeSetInt(KEY_DOOR_ANSWER_EXT, enable ? 1 : 0);
	}

	public static boolean getHoldCallEna() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_DOOR_ANSWER_EXT)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getHoldCallEna: ", e);
		}
		return enable;
	}

	public static void setHoldCallStartTime(String startTime) throws Exception {
		nativeSetString(KEY_DOOR_ANSWER_EXT_BEGIN_TIME, startTime);
	}

	public static String getHoldCallStartTime() {
		try {
			return nativeGetString(KEY_DOOR_ANSWER_EXT_BEGIN_TIME);
		} catch (Exception e) {
			Log.e(TAG, "getHoldCallStartTime: ", e);
		}
		return "";
	}

	public static void setHoldCallEndTime(String startTime) throws Exception {
		nativeSetString(KEY_DOOR_ANSWER_EXT_END_TIME, startTime);
	}

	public static String getHoldCallEndTime() {
		try {
			return nativeGetString(KEY_DOOR_ANSWER_EXT_END_TIME);
		} catch (Exception e) {
			Log.e(TAG, "getHoldCallEndTime: ", e);
		}
		return "";
	}

	public static void setWaitProcessEna(boolean enable) throws Exception {
		// Stored as 1/0 under key 122; read back with the exact-1 rule.
		nativeSetInt(KEY_WAITPROCESS_ENA, enable ? 1 : 0);
	}

	public static boolean getWaitProcessEna() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_WAITPROCESS_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getWaitProcessEna: ", e);
		}

		return enable;
	}

	public static boolean getSpkBcToneEna() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(KEY_SPKBCTONE_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getSpkBcToneEna: ", e);
		}
		return enable;
	}

	public static void setSpkBcToneEna(boolean enable) {
		// Unlike most setters, this one declares no exception: a failed write is logged and
		// printed, and the caller is not told.
		int num = enable ? 1 : 0;
		try {
			nativeSetInt(KEY_SPKBCTONE_ENA, num);
		} catch (Exception e) {
			Log.e(TAG, "setSpkBcToneEna: ", e);
			e.printStackTrace();
		}
	}

	public static boolean getCleanUpCallInEna() {
		boolean enable = false;
		try {
			// Read-only here, using KEY_CLEANUPCALLIN_ENA (124), which is declared at the end of
			// the class.
			if (1 == nativeGetInt(KEY_CLEANUPCALLIN_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getCleanUpCallInEna: ", e);
		}
		return enable;
	}

	public static boolean getInfoServerEna() {
		boolean ret = false;
		try {
			String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_ENA);
			// Only the exact string "1" counts as enabled. The empty check short-circuits first,
			// and a failure is logged at info level.
			if (!TextUtils.isEmpty(value) && "1".equals(value)) {
				ret = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "getInfoServerEna: " + e.getMessage());
		}
		return ret;
	}

	public static void setInfoServerEna(boolean enable) throws Exception {
		// Encodes the flag as "1"/"0" to match the exact-"1" check in getInfoServerEna.
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_ENA, str);
	}

	public static String getInfoServerIp() {
		// Returns the stored address unchanged, with no default.
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_IP);
	}

	public static void setInfoServerIp(String ip) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_IP, ip);
	}

	public static String getInfoServerAccount() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_ACCOUNT);
		// Maps a null or empty result to an empty string, so callers never receive null from this
		// method.
		return TextUtils.isEmpty(value) ? "" : value;
	}

	public static void setInfoServerAccount(String account) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_ACCOUNT, account);
	}

	public static String getInfoServerPwd() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_PWD);
		return value.isEmpty() ? "" : value;
	}

	public static void setInfoServerPwd(String pwd) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_PWD, pwd);
	}

	public static String getInfoServerPort() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_PORT);
		// When nothing is stored, returns "8085" as a string; callers must still parse it to get a
		// number.
		return TextUtils.isEmpty(value) ? "8085" : value;
	}

	public static void setInfoServerPort(String port) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_INFOMATION_SERVER_PORT, port);
	}

	public static boolean getCustomKeyTurnServerEna() {
		boolean ret = false;
		try {
			String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_ENA);
			// The same exact-"1" rule as getInfoServerEna, for the custom TURN server flag.
			if (!TextUtils.isEmpty(value) && "1".equals(value)) {
				ret = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "getCustomKeyTurnServerEna: " + e.getMessage());
		}
		return ret;
	}

	public static void setCustomKeyTurnServerEna(boolean enable) throws Exception {
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_ENA, str);
	}

	public static String getCustomKeyTurnServerIp() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_IP);
		return value.isEmpty() ? "" : value;
	}

	public static void setCustomKeyTurnServerIp(String ip) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_IP, ip);
	}

	public static String getCustomKeyTurnServerPort() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_PORT);
		return value.isEmpty() ? "" : value;
	}

	public static void setCustomKeyTurnServerPort(String port) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_TURN_SERVER_PORT, port);
	}

	public static boolean getDutyScheduleEna() {
		// True only for the exact string "1"; any other stored text reads as disabled.
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_DUTY_SCHEDULE).equals("1");
	}

	public static void setDutyScheduleEna(boolean enable) throws Exception {
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_DUTY_SCHEDULE, str);
	}

	public static boolean getMsgPushEna() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_MSG_PUSH).equals("1");
	}

	public static void setMsgPushEna(boolean enable) throws Exception {
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_MSG_PUSH, str);
	}

	public static boolean getConferenceAutoAnswerEna() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_CONFERENCE_AUTO_ANSWER).equals("1");
	}

	public static void setConferenceAutoAnswerEna(boolean enable) throws Exception {
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_CONFERENCE_AUTO_ANSWER, str);
	}

	public static boolean getScreensaverEna() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SCREENSAVER_ENA).equals("1");
	}

	public static void setScreensaverEna(boolean enable) throws Exception {
		String str = enable ? "1" : "0";
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_SCREENSAVER_ENA, str);
	}

	public static String getSreenSleepTime() {
		// The sleep time is kept as a string; the class does no numeric conversion.
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SREEN_SLEEP_TIME);
	}

	public static void setSreenSleepTime(String time) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_SREEN_SLEEP_TIME, time);
	}

	public static boolean isSlavePasswordLockEnable() {
		// These lock getters read the ELECTRONIC_LOCK_* and BOTHACKFOROPLK_ENA custom keys. Only
		// the lock number has a setter in this class.
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SLAVE_PASSWORD_LOCK).equals("1");
	}

	public static String getSlaveLockPassword() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SLAVE_PASSWORD);
	}

	public static boolean isSlaveConfirmLockEnable() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SLAVE_CONFIRM_LOCK).equals("1");
	}

	public static String getSlaveLockNum() {
		return Setting.nativeGetCustomString(Setting.CUSTOM_KEY_SLAVE_COMMON_LOCK);
	}

	public static void setSlaveLockNum(String num) throws Exception {
		Setting.nativeSetCustomString(Setting.CUSTOM_KEY_SLAVE_COMMON_LOCK, num);
	}

	public static void setPatientExtInfoTitleEna(boolean enable) throws Exception {
		// This and the four door setters below write without matching getters in this class.
		nativeSetInt(KEY_PATINET_EXT_INFO_TITLE_ENA, enable ? 1 : 0);
	}

	public static void setKeyDoorPatientinfotemplate(int temp) throws Exception {
		nativeSetInt(KEY_DOOR_PATIENTINFOTEMPLATE, temp);
	}

	public static void setKeyDoorDoctname(String name) throws Exception {
		nativeSetString(KEY_DOOR_DOCTNAME, name);
	}

	public static void setKeyDoorNursename(String name) throws Exception {
		nativeSetString(KEY_DOOR_NURSENAME, name);
	}

	public static void setKeyDoorShowdoorbednumEna(boolean enable) throws Exception {
		nativeSetInt(KEY_DOOR_SHOWDOORBEDNUM_ENA, enable ? 1 : 0);
	}

	public static void setKeyLessSdp(int value) throws Exception {
		// The value is written as given; getKeyLessSdp falls back to 0.
		nativeSetInt(KEY_LBSETTING_LESS_SDP, value);
	}

	public static int getKeyLessSdp() {
		try {
			return nativeGetInt(KEY_LBSETTING_LESS_SDP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void setKeyCallLimitMode(String value) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_CALL_LIMIT_MODE, value);
	}

	public static String getKeyCallLimitMode() {
		return nativeGetCustomString(CUSTOM_KEY_CALL_LIMIT_MODE);
	}

	public static String getAdvanceAddressAreaNum1() {
		// Reads the same key as getAdvanceAddress1AreaNum; the two methods are interchangeable.
		return nativeGetCustomString(LB_KEY_LB_AREA_NUMBER1);
	}

	public static String getAdvanceAddressAreaNum2() {
		return nativeGetCustomString(LB_KEY_LB_AREA_NUMBER2);
	}

	public static boolean getKeySignEna() {
		String signEna = nativeGetCustomString(CUSTOM_KEY_SIGN_ENA);
		// False for empty or any text other than "1"; the empty check guards the equals call.
		if (TextUtils.isEmpty(signEna) || !signEna.equals("1")) {
			return false;
		} else {
			return true;
		}
	}

	public static void setKeySignEna(boolean enable) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_SIGN_ENA, enable ? "1" : "0");
	}

	public static void setCustomKeyFaceServerIp(String ip) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_FACE_SERVER_IP, ip);
	}

	public static String getCustomKeyFaceServerIp() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_FACE_SERVER_IP);
		return TextUtils.isEmpty(value) ? "" : value;
	}

	public static void setCustomKeyFaceServerEna(boolean enable) throws Exception {
		nativeSetCustomString(CUSTOM_KEY_FACE_SERVER_ENA, enable ? "1" : "0");
	}

	public static boolean getCustomKeyFaceServerEna() {
		String value = Setting.nativeGetCustomString(Setting.CUSTOM_KEY_FACE_SERVER_ENA);
		// True only when the value is non-empty and exactly "1".
		return !TextUtils.isEmpty(value) && value.equals("1");
	}

	public static void setKeyIceEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_ICE_ENABLE, enable ? 1 : 0);
	}

	public static boolean getKeyIceEnable() {
		boolean ret = false;
		try {
			// Reads the key that both setIceEnable and setKeyIceEnable write.
			int value = nativeGetInt(KEY_ICE_ENABLE);
			ret = value == 1 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void setKeyTurnEnable(boolean enable) throws Exception {
		nativeSetInt(KEY_TURN_ENABLE, enable ? 1 : 0);
	}

	public static boolean getKeyTurnEnable() {
		boolean ret = false;
		try {
			int value = nativeGetInt(KEY_TURN_ENABLE);
			ret = value == 1 ? true : false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void setKeyTurnServer(String server) throws Exception {
		nativeSetString(KEY_TURN_SERVER, server);
	}

	public static String getKeyTurnServer() throws Exception {
		// Unlike most getters, this one has no fallback and lets the native exception propagate.
		return nativeGetString(KEY_TURN_SERVER);
	}

	public static void setKeyTurnAuthType(int type) throws Exception {
		nativeSetInt(KEY_TURN_AUTH_TYPE, type);
	}

	public static int getKeyTurnAuthType() {
		try {
			return nativeGetInt(KEY_TURN_AUTH_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void setKeyTurnRealm(String realm) throws Exception {
		nativeSetString(KEY_TURN_REALM, realm);
	}

	public static String getKeyTurnRealm() {
		// Falls back to "*" when the stored realm is empty or the read fails.
		String defaultRealm = "*";
		try {
			String realm = nativeGetString(KEY_TURN_REALM);
			if (!realm.isEmpty()) {
				defaultRealm = realm;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultRealm;
	}

	public static void setKeyTurnUsername(String username) throws Exception {
		nativeSetString(KEY_TURN_USERNAME, username);
	}

	public static String getKeyTurnUsername() throws Exception {
		return nativeGetString(KEY_TURN_USERNAME);
	}

	public static void setKeyTurnPassword(String password) throws Exception {
		nativeSetString(KEY_TURN_PASSWORD, password);
	}

	public static String getKeyTurnPassword() throws Exception {
		return nativeGetString(KEY_TURN_PASSWORD);
	}

	public static void setKeyTurnDataType(int dataType) throws Exception {
		nativeSetInt(KEY_TURN_DATA_TYPE, dataType);
	}

	public static int getKeyTurnDataType() {
		try {
			return nativeGetInt(KEY_TURN_DATA_TYPE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static void setKeySipTransportType(int type) throws Exception {
		nativeSetInt(KEY_SIP_TRANSPORT_TYPE, type);
	}

	public static int getKeySipTransportType() throws Exception {
		// Propagates native failures; there is no default transport type.
		return nativeGetInt(KEY_SIP_TRANSPORT_TYPE);
	}

	public static void setKeySip2TransportType(int type) throws Exception {
		nativeSetInt(KEY_SIP_TRANSPORT_TYPE_2, type);
	}

	public static int getKeySip2TransportType() throws Exception {
		return nativeGetInt(KEY_SIP_TRANSPORT_TYPE_2);
	}

	public static void setKeySip3TransportType(int type) throws Exception {
		nativeSetInt(KEY_SIP_TRANSPORT_TYPE_3, type);
	}

	public static int getKeySip3TransportType() throws Exception {
		return nativeGetInt(KEY_SIP_TRANSPORT_TYPE_3);
	}

	public static String getAdvanceAddressIp() {
		// These address and area getters return the custom value unchanged, with no default.
		return nativeGetCustomString(LB_KEY_SERVER);
	}

	public static String getAdvanceAddressIp1() {
		return nativeGetCustomString(LB_KEY_SERVER1);
	}

	public static String getAdvanceAddressIp2() {
		return nativeGetCustomString(LB_KEY_SERVER2);
	}

	public static String getAdvanceAddressAreaNum() {
		return nativeGetCustomString(LB_KEY_LB_AREA_NUMBER);

	}

	public static String getAdvanceAddress1AreaNum() {
		return nativeGetCustomString(LB_KEY_LB_AREA_NUMBER1);
	}

	public static String getAdvanceAddress2AreaNum() {
		return nativeGetCustomString(LB_KEY_LB_AREA_NUMBER2);
	}

	public static int getKeyVideoCaptrueType() {
		String value = nativeGetCustomString(CUSTOM_KEY_VIDEO_CAPTRUE_TYPE);
		// Parses only a non-empty all-digit string: "2" gives 2, while "", "-1" or "2a" give 0,
		// because isDigitsOnly rejects any non-digit character.
		if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
			return Integer.valueOf(value);
		}
		return 0;
	}

	public static String getKeyVideoCaptrueAddress() {
		String value = nativeGetCustomString(CUSTOM_KEY_VIDEO_CAPTRUE_ADDRESS);
		// A null or empty value becomes an empty string.
		if (!TextUtils.isEmpty(value)) {
			return value;
		}
		return "";
	}

	public static boolean isDebugInfoOpen() {
		String value = nativeGetCustomString(CUSTOM_KEY_SSLOG_MODEL);
		// Debug output counts as on only for the exact string "1".
		return "1".equals(value);
	}

	public static int getEncodingValue() throws Exception {
		return nativeGetInt(LBSETTING_KEY_ENC_MTU);
	}

	public static void setEncodingValue(int value) throws Exception {
		nativeSetInt(LBSETTING_KEY_ENC_MTU, value);
	}

	public static boolean getAudioSoundTouckEnable() throws Exception {
		// The sound-touch enable flag and its pitch and channel values (keys 160, 163, 162) all
		// propagate native failures instead of defaulting.
		return nativeGetInt(LBSETTING_KEY_AUDIO_SOUNDTOUCH_ENA) == 1;
	}

	public static void setAudioSoundTouckEnable(boolean enable) throws Exception {
		nativeSetInt(LBSETTING_KEY_AUDIO_SOUNDTOUCH_ENA, enable ? 1 : 0);
	}

	public static int getAudioTouchValue() throws Exception {
		return nativeGetInt(LBSETTING_KEY_AUDIO_TOUCH_PITCHSEMITONES);
	}

	public static void setAudioTouchValue(int value) throws Exception {
		nativeSetInt(LBSETTING_KEY_AUDIO_TOUCH_PITCHSEMITONES, value);
	}

	public static int getAudioTouchChannelValue() throws Exception {
		return nativeGetInt(LBSETTING_KEY_AUDIO_TOUCH_NUMCHANNELS);
	}

	public static void setAudioTouchChannelValue(int value) throws Exception {
		nativeSetInt(LBSETTING_KEY_AUDIO_TOUCH_NUMCHANNELS, value);
	}

	public static String getOpenCameraCalledEnable() throws Exception {
		// Returns the raw custom string rather than a boolean; callers decide how to interpret it.
		return nativeGetCustomString(CUSTOM_KEY_OPENCAMERA_ONASWMSTENA);
	}

	public static void setButtonLightSwitch(boolean enable) throws Exception {
		// Writes key 165 as 1/0; getButtonLightSwitch reads it back and throws on failure.
		nativeSetInt(LBSETTING_KEY_ENC_BUTTLED, enable ? 1 : 0);
	}

	public static boolean getSwitchCameraDisplay() {
		String value = nativeGetCustomString(CUSTOM_KEY_SWITCH_CAMERA_BTN_DISPLAY);
		// Null or anything other than "1" gives false.
		if (value == null || !value.equals("1")) {
			return false;
		} else {
			return true;
		}
	}

	// 获取本机当前所在的组织
	public static String getOrgId() {
		// Returns the stored organisation id unchanged.
		return nativeGetCustomString(CUSTOM_LB_ORFID);
	}

	// 设置当前组织ID
	public static void setOrgId(String id) {
		try {
			// Failures are printed and swallowed, so the caller cannot tell whether the id was
			// saved.
			nativeSetCustomString(CUSTOM_LB_ORFID, id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取灯颜色
	public static String getDoorLampColor1() {
		String value = nativeGetCustomString(DOORLAMP_COLOR_1);
		// Null or empty becomes "1", so each door-lamp getter always returns a non-empty string.
		if (value == null || "".equals(value)) {
			value = "1";
		}
		return value;
	}

	public static String getDoorLampColor2() {
		String value = nativeGetCustomString(DOORLAMP_COLOR_2);
		if (value == null || "".equals(value)) {
			value = "1";
		}
		return value;
	}

	public static String getDoorLampColor3() {
		String value = nativeGetCustomString(DOORLAMP_COLOR_3);
		if (value == null || "".equals(value)) {
			value = "1";
		}
		return value;
	}

	public static String getDoorLampColor4() {
		String value = nativeGetCustomString(DOORLAMP_COLOR_4);
		if (value == null || "".equals(value)) {
			value = "1";
		}
		return value;
	}

	public static String getDoorLampColor5() {
		String value = nativeGetCustomString(DOORLAMP_COLOR_5);
		if (value == null || "".equals(value)) {
			value = "1";
		}
		return value;
	}

	// 获取报警描述
	public static String getAlarmDes1() {
		// Returned as stored; unlike the door-lamp colours, no default is substituted.
		return nativeGetCustomString(ALARM_DES_1);
	}

	public static String getAlarmDes2() {
		return nativeGetCustomString(ALARM_DES_2);
	}

	public static String getAlarmDes3() {
		return nativeGetCustomString(ALARM_DES_3);
	}

	public static String getAlarmDes4() {
		return nativeGetCustomString(ALARM_DES_4);
	}

	public static String getAlarmDes5() {
		return nativeGetCustomString(ALARM_DES_5);
	}

	public static boolean getButtonLightSwitch() throws Exception {
		return nativeGetInt(LBSETTING_KEY_ENC_BUTTLED) == 1;
	}

	public static void setAlarmConfirmEnable(boolean enable) throws Exception {
		// Writes LBSETTING_KEY_ALARM_CONFIRM (301) as 1/0.
		nativeSetInt(LBSETTING_KEY_ALARM_CONFIRM, enable ? 1 : 0);
	}

	public static boolean isAlarmConfirmEnable() {
		boolean ret = false;
		try {
			int value = nativeGetInt(LBSETTING_KEY_ALARM_CONFIRM);
			ret = value == 1 ? true : false;
		} catch (Exception e) {
			// The message is fetched and dropped, so a failed read is silent and returns false.
			e.getMessage();
		}

		return ret;
	}

	public static void setDoorReceiveBroadcast(boolean enable) throws Exception {
		// Uses key 302, not LBSETTING_KEY_BROADCAST_RCV_ENA (303).
		nativeSetInt(LBSETTING_KEY_DOOR_BROADCAST, enable ? 1 : 0);
	}

	public static boolean getDoorReceiveBroadcast() {
		boolean enable = false;
		try {
			if (1 == nativeGetInt(LBSETTING_KEY_DOOR_BROADCAST)) {
				enable = true;
			}
		} catch (Exception e) {
			Log.e(TAG, "getDoorReceiveBroadcast: ", e);
		}
		return enable;
	}

	// 是否开启联动报警模式
	public static boolean isLinkAlarmModel() {
		// Comparing on the literal makes a null result read as false.
		return "1".equals(nativeGetCustomString(LB_KEY_LINK_ALARM_MODEL));
	}

	// 判断是否开启网络广播
	public static boolean isInternetBroad() {
		boolean enable = false;
		try {
			// Reads KEY_NET_BC_ENA with the exact-1 rule; failures are printed, not logged.
			if (1 == nativeGetInt(KEY_NET_BC_ENA)) {
				enable = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enable;
	}

	public static boolean isAddressBoxDeviceEnable() {
		try {
			// Only "1" enables the feature; any failure is logged and reported as false.
			return "1".equals(nativeGetCustomString(CUSTOM_KEY_ADDRESS_BOX_DEVICE_ENA));
		} catch (Exception e) {
			Log.e(TAG, "getPlatformServerIp: ", e);
		}
		return false;
	}

	public static int getCallButtonNumber() {
		try {
			// Falls back to 0 when the read throws.
			return nativeGetInt(KEY_KEY_CALL_MST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static boolean isHandAutoAnswer() {
		try {
			// Enabled only for exact "1"; failures give false.
			return "1".equals(nativeGetCustomString(LB_KEY_HOOK_ANSWER));
		} catch (Exception e) {
			Log.e(TAG, "isHandAutoAnswer: ", e);
		}
		return false;
	}

	public static boolean isHandAutoHangup() {
		try {
			// Reading can write: when the key is empty, "1" is stored and true is returned, so the
			// default persists after the first call. A stored "0" gives false, "1" gives true, and
			// an exception also ends in true.
			String key = nativeGetCustomString(LB_KEY_HOOK_HANGUP);
			if (!TextUtils.isEmpty(key)) {
				return "1".equals(key);
			} else {
				// 未配置时默认开启并写回
				nativeSetCustomString(LB_KEY_HOOK_HANGUP, "1");
			}
		} catch (Exception e) {
			Log.e(TAG, "isHandAutoHangup: ", e);
		}
		return true;
	}

	/**
	 * Native entry points. All of them need the library loaded by the static initializer.
	 */
	public static native boolean nativeIsSecretSlave() throws Exception;

	/**
	 * Protected, so code outside this package and its subclasses reaches it only through
	 * setSlaveDoorSensorPlayFile.
	 */
	protected static native void nativeSetSlaveDoorSensorPlayFile(boolean set) throws Exception;

	protected static native void nativeSetSlaveCallUploadAllowed(boolean set) throws Exception;

	/**
	 * No wrapper in this class calls it; callers invoke it directly.
	 */
	public static native void nativeSyncSystemTime() throws Exception;

	public static native int nativeGetInt(int key) throws Exception;

	public static native void nativeSetInt(int key, int value) throws Exception;

	public static native int[] nativeGetIntArray(int key) throws Exception;

	public static native void nativeSetIntArray(int key, int[] values) throws Exception;

	public static native String nativeGetString(int key) throws Exception;

	public static native void nativeSetString(int key, String value) throws Exception;

	/**
	 * Of the by-key getters, only this one declares no checked exception, which is why many
	 * custom-string accessors call it without try/catch.
	 */
	public static native String nativeGetCustomString(String key);

	public static native void nativeSetCustomString(String key, String value) throws Exception;

	/**
	 * No wrapper in this class calls this or nativeRestoreFactorySetting.
	 */
	public static native boolean nativeNeedRestoreFactorySetting();

	public static native void nativeRestoreFactorySetting() throws Exception;

	/**
	 * Seven alarm-output triggers, each mapped to one bit of the integer stored under
	 * INTERNAL_KEY_ALARM_OUTPUT.
	 */
	public static class AlarmOutputCondition {
		public boolean generalCall;
		public boolean emergencyCall;
		public boolean noiseAlarm;
		public boolean doorSensor1;
		public boolean doorSensor2;
		public boolean masterCallin;
		public boolean sipConferenceCallin;

		// 每个条件对应配置值中的一位
		public void fromConfig(int config) {
			// For example, config 0x25 sets generalCall (0x01), emergencyCall (0x04) and
			// masterCallin (0x20). Noise is bit 0x02 and emergency bit 0x04, which is not the
			// field declaration order. Bit 0x40 is not read.
			generalCall = (config & 0x01) != 0;
			noiseAlarm = (config & 0x02) != 0;
			emergencyCall = (config & 0x04) != 0;
			doorSensor1 = (config & 0x08) != 0;
			doorSensor2 = (config & 0x10) != 0;
			masterCallin = (config & 0x20) != 0;
			sipConferenceCallin = (config & 0x80) != 0;
		}

		public int toConfig() {
			// Inverse of fromConfig. Bit 0x40 and all bits above 0x80 are always 0 here, so a
			// round trip clears them: 0xC1 comes back as 0x81.
			int config = generalCall ? 0x01 : 0x00;
			config |= noiseAlarm ? 0x02 : 0x00;
			config |= emergencyCall ? 0x04 : 0x00;
			config |= doorSensor1 ? 0x08 : 0x00;
			config |= doorSensor2 ? 0x10 : 0x00;
			config |= masterCallin ? 0x20 : 0x00;
			config |= sipConferenceCallin ? 0x80 : 0x00;
			return config;
		}
	}

	/**
	 * Two door-open triggers, packed as bits 0x01 and 0x02 of the integer stored under
	 * INTERNAL_KEY_OPEN_OUTPUT.
	 */
	public static class OpenOutputCondition {
		public boolean slaveIncoming;
		public boolean talkConnect;

		public void fromConfig(int config) {
			slaveIncoming = (config & 0x01) != 0;
			talkConnect = (config & 0x02) != 0;
		}

		public int toConfig() {
			// Both flags true gives 3; only talkConnect gives 2.
			int config = slaveIncoming ? 0x01 : 0x00;
			config |= talkConnect ? 0x02 : 0x00;
			return config;
		}
	}

	/**
	 * These keys are used by methods above. Being compile-time constants, their position after
	 * those methods makes no difference.
	 */
	public static final int KEY_GENERALCALL_ENA = 107;

	public static final int KEY_DOOR_ANSWER_EXT = 104;

	public static final int KEY_DOOR_ANSWER_EXT_BEGIN_TIME = 105;
	public static final int KEY_DOOR_ANSWER_EXT_END_TIME = 106;

	public static final int LBSETTING_KEY_BROADCAST_RCV_ENA = 303;

	/**
	 * The four sound-touch keys are consecutive, 160 to 163.
	 */
	public static final int LBSETTING_KEY_AUDIO_SOUNDTOUCH_ENA = 160;
	public static final int LBSETTING_KEY_AUDIO_TOUCH_SAMPLERATE = 161;
	public static final int LBSETTING_KEY_AUDIO_TOUCH_NUMCHANNELS = 162;
	public static final int LBSETTING_KEY_AUDIO_TOUCH_PITCHSEMITONES = 163;
	public static final int LBSETTING_KEY_ENC_MTU = 164;// 编码媒体流传输MTU单位:字节

	public static final int LBSETTING_KEY_ENC_BUTTLED = 165;

	/**
	 * TX clarity for accounts 1 to 3 is 166 to 168. For accounts 4 to 9 it is 196 + 18 × (n − 4),
	 * e.g. account 5 gives 214.
	 */
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY = 166;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_2 = 167;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_3 = 168;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_4 = 196;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_5 = 214;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_6 = 232;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_7 = 250;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_8 = 268;
	public static final int LBSETTING_KEY_STDSIP_VID_TX_CLARITY_9 = 286;

	public static final int LBSETTING_KEY_LKSWIO_ENA = 169;
	public static final int LBSETTING_KEY_OSD_ENA = 170;

	/**
	 * Accounts 2 and 3 each have an 8-key block, 171 to 178 and 179 to 186, ordered ICE enable,
	 * TURN enable, server, auth type, realm, username, data type, password. Accounts 4 to 9 reuse
	 * that order at offsets 10 to 17 of their 18-key block, e.g. account 4's ICE key is 187 + 10 =
	 * 197.
	 */
	public static final int LBSETTING_KEY_ICE_ENABLE_2 = 171;
	public static final int LBSETTING_KEY_ICE_ENABLE_3 = 179;
	public static final int LBSETTING_KEY_ICE_ENABLE_4 = 197;
	public static final int LBSETTING_KEY_ICE_ENABLE_5 = 215;
	public static final int LBSETTING_KEY_ICE_ENABLE_6 = 233;
	public static final int LBSETTING_KEY_ICE_ENABLE_7 = 251;
	public static final int LBSETTING_KEY_ICE_ENABLE_8 = 269;
	public static final int LBSETTING_KEY_ICE_ENABLE_9 = 287;

	public static final int LBSETTING_KEY_TURN_ENABLE_2 = 172;
	public static final int LBSETTING_KEY_TURN_ENABLE_3 = 180;
	public static final int LBSETTING_KEY_TURN_ENABLE_4 = 198;
	public static final int LBSETTING_KEY_TURN_ENABLE_5 = 216;
	public static final int LBSETTING_KEY_TURN_ENABLE_6 = 234;
	public static final int LBSETTING_KEY_TURN_ENABLE_7 = 252;
	public static final int LBSETTING_KEY_TURN_ENABLE_8 = 270;
	public static final int LBSETTING_KEY_TURN_ENABLE_9 = 288;

	public static final int LBSETTING_KEY_TURN_SERVER_2 = 173;
	public static final int LBSETTING_KEY_TURN_SERVER_3 = 181;
	public static final int LBSETTING_KEY_TURN_SERVER_4 = 199;
	public static final int LBSETTING_KEY_TURN_SERVER_5 = 217;
	public static final int LBSETTING_KEY_TURN_SERVER_6 = 235;
	public static final int LBSETTING_KEY_TURN_SERVER_7 = 253;
	public static final int LBSETTING_KEY_TURN_SERVER_8 = 271;
	public static final int LBSETTING_KEY_TURN_SERVER_9 = 289;

	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_2 = 174;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_3 = 182;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_4 = 200;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_5 = 218;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_6 = 236;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_7 = 254;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_8 = 272;
	public static final int LBSETTING_KEY_TURN_AUTH_TYPE_9 = 290;

	public static final int LBSETTING_KEY_TURN_REALM_2 = 175;
	public static final int LBSETTING_KEY_TURN_REALM_3 = 183;
	public static final int LBSETTING_KEY_TURN_REALM_4 = 201;
	public static final int LBSETTING_KEY_TURN_REALM_5 = 219;
	public static final int LBSETTING_KEY_TURN_REALM_6 = 237;
	public static final int LBSETTING_KEY_TURN_REALM_7 = 255;
	public static final int LBSETTING_KEY_TURN_REALM_8 = 273;
	public static final int LBSETTING_KEY_TURN_REALM_9 = 291;

	public static final int LBSETTING_KEY_TURN_USERNAME_2 = 176;
	public static final int LBSETTING_KEY_TURN_USERNAME_3 = 184;
	public static final int LBSETTING_KEY_TURN_USERNAME_4 = 202;
	public static final int LBSETTING_KEY_TURN_USERNAME_5 = 220;
	public static final int LBSETTING_KEY_TURN_USERNAME_6 = 238;
	public static final int LBSETTING_KEY_TURN_USERNAME_7 = 256;
	public static final int LBSETTING_KEY_TURN_USERNAME_8 = 274;
	public static final int LBSETTING_KEY_TURN_USERNAME_9 = 292;

	public static final int LBSETTING_KEY_TURN_DATA_TYPE_2 = 177;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_3 = 185;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_4 = 203;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_5 = 221;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_6 = 239;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_7 = 257;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_8 = 275;
	public static final int LBSETTING_KEY_TURN_DATA_TYPE_9 = 293;

	public static final int LBSETTING_KEY_TURN_PASSWORD_2 = 178;
	public static final int LBSETTING_KEY_TURN_PASSWORD_3 = 186;
	public static final int LBSETTING_KEY_TURN_PASSWORD_4 = 204;
	public static final int LBSETTING_KEY_TURN_PASSWORD_5 = 222;
	public static final int LBSETTING_KEY_TURN_PASSWORD_6 = 240;
	public static final int LBSETTING_KEY_TURN_PASSWORD_7 = 258;
	public static final int LBSETTING_KEY_TURN_PASSWORD_8 = 276;
	public static final int LBSETTING_KEY_TURN_PASSWORD_9 = 294;

	/**
	 * Transport, STUN enable and STUN server for accounts 4 to 9 are offsets 6, 7 and 8 of each
	 * block, e.g. account 9's STUN server is 277 + 8 = 285.
	 */
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_4 = 193;
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_5 = 211;
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_6 = 229;
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_7 = 247;
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_8 = 265;
	public static final int LBSETTING_KEY_SIP_TRANSPORT_TYPE_9 = 283;

	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_4 = 194;
	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_5 = 212;
	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_6 = 230;
	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_7 = 248;
	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_8 = 266;
	public static final int LBSETTING_KEY_SIP_STUN_ENABLE_9 = 284;

	public static final int LBSETTING_KEY_SIP_STUN_SERVER_4 = 195;
	public static final int LBSETTING_KEY_SIP_STUN_SERVER_5 = 213;
	public static final int LBSETTING_KEY_SIP_STUN_SERVER_6 = 231;
	public static final int LBSETTING_KEY_SIP_STUN_SERVER_7 = 249;
	public static final int LBSETTING_KEY_SIP_STUN_SERVER_8 = 267;
	public static final int LBSETTING_KEY_SIP_STUN_SERVER_9 = 285;

	/**
	 * This block starts after account 9's last key (294), so it does not overlap the per-account
	 * blocks.
	 */
	public static final int LBSETTING_KEY_SIP_CFG_XXX = 300;
	public static final int LBSETTING_KEY_ALARM_CONFIRM = 301;
	public static final int LBSETTING_KEY_DOOR_BROADCAST = 302;
	public static final int LBSETTING_KEY_DISABLE_VID = 304;
	public static final int LBSETTING_KEY_DEC_DELAY_CNT = 305;
	public static final int LBSETTING_KEY_EXT_CALL_DOOR_LIST = 306;
	public static final int LBSETTING_KEY_SEND_MULTI_VIDEO_STREAM_ENA = 307;

	/**
	 * Read and written by getSpkBcToneEna, setSpkBcToneEna and getCleanUpCallInEna above.
	 */
	public static final int KEY_SPKBCTONE_ENA = 123;
	public static final int KEY_CLEANUPCALLIN_ENA = 124;

}
