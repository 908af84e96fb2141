package com.valrovex.business.base.config;

/**
 * 常量放这里
 */
public class ConstantClass {


    public static final int LEAVE_HOME = 0;  //离家
    public static final int AT_HOME = 1;     //在家
    public static final int OPEN_RECORD = 2; //开启录音
    public static final int CLOSE_RECORD = 3; //关闭录音
    public static final int BE_IN_BED_ONE = 4; //在床
    public static final int BE_IN_BED_TWO = 5; //在床
    /**
     * 2 and 3 are also OPEN_RECORD and CLOSE_RECORD, so one switch cannot hold both groups because
     * Java rejects duplicate case labels.
     */
    public static final int IN_THE_TOILET_ONE = 2; //如厕
    public static final int IN_THE_TOILET_TWO = 3; //如厕
    /**
     * Shares 4 with BE_IN_BED_ONE; compare only within the same field.
     */
    public static final int HEART_RECORD = 4;    //心跳录音
    public static final int IN_DANGER_AREA = 6;    //超过危险区域


    //连续上送
    public static final String KEY_LONG_TIME_WORK = "4";//持续工作
    /**
     * These work modes are compared as strings "4", "2" and "1", not ints.
     */
    public static final String KEY_LONG_LONG_TIME_WORK = "2";//持续（进入休眠）工作
    public static final String KEY_WATCH_DRX = "1";//在工作和休眠间切换的取值

    //支持的心跳录音条数情况
    public static final int RECORD_MES_NO_SHOW = 0;//不显示
    /**
     * 3, 4 and 5 all mean an error display.
     */
    public static final int RECORD_MES_SHOW = 1;//显示
    public static final int RECORD_MES_NOT_SUPPORT = 2;//不支持发心跳录音
    public static final int RECORD_MES_ERROR_SHOW = 3;//显示异常
    public static final int RECORD_MES_ERROR_SHOW1 = 4;//显示异常
    public static final int RECORD_MES_ERROR_SHOW2 = 5;//显示异常

    /**
     * 账号类型获取
     * 1为超级管理员，同时是参与监护
     * 2为参与监护
     * 3为参与监护
     * 4为超级管理员，同时是安装人员
     */
    public static final int ACCOUNT_ADMIN = 1;     //超级管理员
    /**
     * 4 is declared out of numeric order; 2 and 3 both mean a participant.
     */
    public static final int ACCOUNT_ADMIN_AND_INSTALL = 4;     //超级管理员并且是安装人员
    public static final int ACCOUNT_USER1 = 2;     //参与人员
    public static final int ACCOUNT_USER2 = 3;     //参与人员


    //定位类型
    public static final int GPS_LOCATION = 1;     //GPS 定位
    public static final int GPS_LOCATION_EMPTY = 2;     //GPS 定位为空
    /**
     * An int field never assigned reads 0, which matches ROUGH_LOCATION. GET_ROUGH_LOCATION (6) is
     * a separate value.
     */
    public static final int ROUGH_LOCATION = 0;     //获取粗略位置
    public static final int NOT_HAVA_ROUGH_LOCATION = 3;     //无粗略位置
    public static final int GET_ROUGH_LOCATION = 6;//获取粗略位置
    public static final int GPS_NOT_HOME_LOCATION = 4;     //GPS 看护对象手表不在家
    public static final int WIFI_LOCATION = 5;     //WIFI定位


    //有无设备 0+1+2
    public static final int NOT_HAVE_DEVICE = 0;     //没有设备
    public static final int HAVE_DEVICE = 1;     //绑定设备
    /**
     * Shares 1 with HAVE_DEVICE but belongs to a different field.
     */
    public static final int ALARM_SET_TYPE = 1;     //判断是报警设置还是电子围栏设置进入的取值

    //定位手表设备电量状态
    public static final int DEVICE_POWER_NORMAL = 0;       //电量正常
    /**
     * Power state scale 0 to 6 covers the watch, the positioner and the wristband (5 and 6 below).
     */
    public static final int DEVICE_WATCH_POWEER_LOWEER = 1;      //手表电量不足
    public static final int DEVICE_WATCH_POERER_OUT = 2;       //手表无电量
    public static final int DEVICE_POSITIONER_LOWER = 3;       //定位器电量不足
    public static final int DEVICE_POSITIONER_OUIT = 4;        //定位器无电量

    //手环设备电量状态
    public static final int DEVICE_WRISTBAND_LOWER = 5;        //手环电量不足
    public static final int DEVICE_WRISTBAND_OUIT = 6;         //手环无电量

    /**
     * 2 here equals DEVICE_WATCH_POERER_OUT on the power scale above; 21 lies outside that 0 to 6
     * range.
     */
    public static final int DEVICE_NO_BATTERY =2;              //无电
    public static final int DEVICE_IS_BREAKDOWN =21;              //设备故障

    //生理指标类型
    public static final int LIFE_HEART_RATE = 1;     //心率
    public static final int LIFE_BLOOD_PRESS = 2;     //血压
    public static final int LIFE_BLOOD_OXYGEN = 3;     //血氧
    //手环新增普通检测三个
    public static final int LIFE_LEAVE_HOME = 4;     //离床
    public static final int LIFE_GO_TOILET = 5;     //如厕
    public static final int LIFE_AT_BED = 6;     //在床
    //监测新增
    public static final int LIFE_LEAVE_HAND = 7;     //离开手监测
    public static final int LIFE_BODY_TEMPERATURE = 8;//体温
    public static final int LIFE_BODY_GO_TOILET = 9;//体动
    public static final int LIFE_BODY_GO_BREATH = 10;//呼吸

    //追踪频率
    public static final int TRACK_TYPE_REAL_TIME = 1;     //实时追踪
    public static final int TRACK_TYPE_HEART = 2;     //心跳追踪
    /**
     * Tracking state uses 0, 1 and 3. TRACK_OPEN shares 1 with TRACK_TYPE_REAL_TIME, so keep state
     * and type in separate fields.
     */
    public static final int TRACK_NOT_OPEN = 0;//未开启实时监测
    public static final int TRACK_OPEN = 1;//实时追踪中
    public static final int TRACK_NO_WATCH = 3;//已离线

    /**
     * 10 to 13 also appear as STATUS_* and REALTIME_* values; the meaning depends on which field
     * is read.
     */
    public static final int TRACK_TYPE_HEART_ONE = 10;//心跳追踪
    public static final int TRACK_TYPE_DEVICE_OFFLINE = 11;//设备离线
    public static final int TRACK_TYPE_DEVICE_LOW_POWER = 12;//低电量
    public static final int TRACK_TYPE_DEVICE_NO_POWER = 13;//无电量
    //新版手表，上线状态的取值
    public static final int STATUS_LEAVE_BUILDING = 10;//实时外出
    public static final int STATUS_AT_BUILDING = 11;//已在楼内
    public static final int STATUS_LEAVE_YARD = 12;//实时外出
    public static final int STATUS_AT_YARD = 13;//已在院内
    /**
     * Motion states 7 to 9 sit just below the building and yard states 10 to 13.
     */
    public static final int STATUS_MOVE = 8;
    public static final int STATUS_RUN = 9;
    public static final int STATUS_STANDSTILL = 7;     //监测 静止
    //手环动作
    public static final int REALTIME_DEVICE_BREAK = 10;//设备追踪离线
    public static final int REALTIME_TIMEOUT_RECORD = 11;//实时监测请求超时
    public static final int REALTIME_LIFE_RECORD = 12;//生命特征返回
    public static final int REALTIME_FIND_DEVICE_RECORD = 18;//手环寻找返回
    public static final int REALTIME_FIND_DEVICE_OPEN = 19;//开始手环寻找监测
    public static final int REALTIME_FIND_DEVICE_TIMEOUT = 20;//手环设备寻找请求超时



}
