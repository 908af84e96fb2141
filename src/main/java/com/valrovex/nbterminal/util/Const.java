/*
 * Fixed keys and codes shared across the app: preference file and key names for two SIP accounts
 * and the launch settings, the database and alarm table column names, websocket message field
 * keys, broadcast action strings, and integer codes passed as message or return values. Nothing
 * here holds state. Callers store or match by these values, so changing one changes what
 * already-saved data and other components will recognise. String keys are only distinct within
 * their own group, and several integer groups reuse the same small numbers.
 */
package com.valrovex.nbterminal.util;

public class Const {
    public static final String MEETING_INVITE = "invited";
    /**
     * The broadcast action names here and near the end of the class share one prefix and differ
     * only in their last word, so an intent filter has to use the exact full string.
     */
    public static final String PUSH_NOTIFICATION = "com.valrovex.valrovex_hospital.PUSH_NOTIFICATION";
    public static final String MEETING_PORT = "5060";
    public static final String MEETING_JOIN = "join";
    public static final String MEETING_ROOM = "room";
    /**
     * This has the same text as ALARM_ACTION below, so wherever both are used they name one and
     * the same key.
     */
    public static final String MEETING_ACTION = "action";
    public static final String MEETING_RTSP = "rtsp";
    public static final String MEETING_TABLE = "meetings";


    public static final String LOGIN_REMEBER = "mRememberCheck";
    public static final String LOGIN_AUTOLOGIN = "mAutologinCheck";


    /**
     * These are the database name, the alarm records table and its column names. Renaming any of
     * them means rows already written under the old names are no longer found.
     */
    public static final String DB_NAME = "mydb";
    public static final String ALARM_TABLE = "records";
    public static final String ALARM_ID = "id";
    public static final String ALARM_MAIN_ID = "mainid";
    public static final String ALARM_NAME = "name";
    public static final String ALARM_IMAGE_ID = "imageid";
    public static final String ALARM_EVENT_TYPE = "eventtype";

    public static final String ALALM_OLDMAN_GENDER = "oldmangender";
    public static final String ALALM_OLDMAN_IMAGE = "oldmanimage";
    public static final String ALARM_OLDMAN_NAME = "oldmanname";

    public static final String IS_VIDEO = "isVideo";

    public static final String ALARM_CALL_TIME = "calltime";

    public static final String ALARM_CALL_DURATION = "callduration";

    public static final String ALARM = "alarm";

    public static final String ALARM_ACTION = "action";

    public static final String ALARM_REFRESH = "alarm_refresh";

    /**
     * These are boxed event kinds stored with a record: 1 marks a call event and 2 an answer
     * event.
     */
    public static final Integer CALL_EVENT = 1;
    public static final Integer ANSWER_EVENT = 2;

    //websocket消息的key
    public static final String MSG = "msg";//消息内容
    public static final String SIP_MESSAGE = "sipMessage";//sip消息
    public static final String TOKEN = "token";//token
    public static final String SIP_ACCOUNT_NUMBER = "deviceName";//sip账号
    public static final String CALL = "call";//呼叫
    public static final String ANSWER = "answer";//应答
    /**
     * ShareUtil uses this as the name of the preferences file that holds both SIP accounts and any
     * key written through writeShareValue.
     */
    public static final String SIP = "SIP";
    public static final String BODY = "body";
    public static final String STATUS = "status";
    public static final String RESPONSE_SUCCESS = "200";
    public static final String IS_VIDEO_CALL = "isVideoCall";

    //SIP存储字段名
    public static final String SIP_SERVERIP = "SIP_SERVERIP";
    /**
     * These keys in that file belong to the first account. The SIP2_ set below mirrors them for
     * the second account, and clearSipValue wipes both sets at once.
     */
    public static final String SIP_SERVERPORT = "SIP_SERVERPORT";
    public static final String SIP_ACCOUNT = "SIP_ACCOUNT";
    public static final String SIP_PASSWORD = "SIP_PASSWORD";

    public static final String SIP2_SERVERIP = "SIP2_SERVERIP";
    public static final String SIP2_SERVERPORT = "SIP2_SERVERPORT";
    public static final String SIP2_ACCOUNT = "SIP2_ACCOUNT";
    public static final String SIP2_PASSWORD = "SIP2_PASSWORD";
    public static final String ANDROID_MAC = "AndroidMac";
    public static final String SIP_TALK1 = "SIP_STANDARD_TALK";
    public static final String SIP_TALK2 = "SIP_MONITOR_MEETING";

    /**
     * This is the zero call duration. Util.StrToLong reads its two fields as hours then minutes,
     * so "00:00" converts to 0 milliseconds.
     */
    public static final String DURATION = "00:00";

    /**
     * This names the second preferences file, read and written by ShareUtil's config methods. The
     * net_map and net_stun keys below are stored in it.
     */
    public static final String LAUNCH_CONFIG = "serverConfig";

    public static final String LAUNCH_NET_MAP_FORBIDDEN = "net_map_forbidden";

    /**
     * The forbidden flag is stored as the text "0" or "1" rather than a boolean, so reads compare
     * strings.
     */
    public static final String LAUNCH_NET_MAP_FORBIDDEN_NO = "0";
    public static final String LAUNCH_NET_MAP_FORBIDDEN_YES = "1";

    public static final String LAUNCH_NET_MAP_SERVERPORT = "net_map_serverport";
    public static final String LAUNCH_NET_MAP_SERVER = "net_map_server";
    public static final String LAUNCH_NET_STUN_SERVERPROT = "net_stun_serverport";

    public static final String LAUNCH_NET_STUN_SERVER = "net_stun_server";

    /**
     * 不设置SIP的返回值
     */
    public static final int NO_SIP_SETTING = 0;

    /**
     * 已经设置SIP，且不修改SIP的返回值
     */
    public static final int SIP_SETTING_SUCCESS_NO_RESTART = 2;

    /**
     * 设置了SIP的返回值
     */
    public static final int SIP_SETTING_SUCCESS = 1;


    public static final int VERSION_NUMBER = 1;

    /**
     * The message codes from here on, in the 10000 to 30000 range, are all distinct from one
     * another and from the 0 to 3 return codes.
     */
    public static final int LB_INTERCOM_INIT_COMPLETE = 10000;

    /**
     * These are the default server address, port and meeting relay base, all held as strings.
     */
    public static final String SERVER_IP="203.0.113.10";
    public static final String SERVER_PORT="8090";
    public static final String MEETING_TRANS="http://meeting-relay.example";

    /**
     * SIP账号已设置，且修改sip账号对话框为可见的状态，此时发消息让siplayout隐藏对话框,返回值为2
     */
    public static final int CALL_SIP_SETTING_CHANGE = 2;

    /**
     * SIP账号已经设置的返回值。
     */
    public static final int CALL_SIP_SETTING_NOT_NULL = 1;

    public static final String LOGIN_TOKEN = "TOKEN";
    public static final String LOGIN_SERVER_IP = "SERVER_IP";
    public static final String LOGIN_SERVER_PORT = "SERVER_PORT";

    public static final String LOGIN_USERNAME = "USER_NAME";
    public static final String LOGIN_PASSWORD = "PASSWORD";

    public static final String SETTING_LOGIN = "SETTING_LOGIN";
    public static final String LOGIN_USERINFO = "userInfo";



    /**
     * SIP账号未设置的时候的返回值
     */
    public static final int CALL_SIP_SETTING_NULL = 0;

    /**
     * These codes reuse 0 to 3, the same numbers as the SIP setting return codes above. They only
     * make sense together with the message or call that carries them.
     */
    public static final int INSERT_ALARM = 0;

    public static final int INSERT_MEET = 1;

    public static final int UPDATE_NICK = 30000;

    public static final int DELETE_MEET_ROOM_SUCCESS = 2;

    public static final int DELETE_MEET_ROOM_FAIL = 3;

    /**
     * 底层状态码
     */
    /**
     * 无网络
     */
    public static final int NETWORK_DISCONNECT = 2;

    /**
     * 有网络状态
     */
    public static final int NETWORK_AVAILABLE = 1;


    /**
     * 网络的状态
     */
    public static final int NETWORK_CONNECTIVITY = 10001;
    public static final int USE_WIFI = 10002;

    /**
     * 防区联动消息码
     */
    public static final int IFLYTEK_LINKAGE = 10102;

    /**
     * sip状态码
     */
    /**
     * 表示SIP在通话中
     */
    public static final int TALK_CALLING = 10101;
    /**
     * sip处在鉴权中
     */
    public static final int TALK_AUTH = 10103;
    /**
     * 关于起搏
     */
    public static final int TALK_KEEP = 10104;
    /**
     * 关于普通
     */
    public static final int TALK_NORMAL = 10105;
    /**
     * 关于消息
     */
    public static final int TALK_MESSAGE = 10106;
    /**
     * 挂电话
     */
    public static final int CALL_DISCONNECT = 10015;

    /**
     * 这是SIP测试界面统一字段
     */
    public static final int IFLYTEK_MESSAGE_CANCEL = 10110;
    //对方已接受
    public static final int ACCEPT = 10107;
    //取消呼叫
    public static final int CANCEL = 10109;
    //对方已拒绝或者未接听
    public static final int REFUSED = 10108;

    /**
     * 接受sip通知Notification的广播
     */
    public static final String CANCEL_NOTIFICATION = "com.valrovex.valrovex_hospital.CANCEL_NOTIFICATION";

    /**
     * sip响铃和停止响铃的广播
     */
    public static final String BEEP_START = "com.valrovex.valrovex_hospital.BEEP_START";
    public static final String BEEP_STOP = "com.valrovex.valrovex_hospital.BEEP_STOP";

    public static final int ADDRESSBOX_REGISTER_FAIL = 20000;//地址簿没注册


}
