/*
 * Holds an event record that carries an integer code and a few payload values, together with the
 * integer codes themselves as constants. Instances are plain data: the constructor stores its
 * eight arguments in public mutable fields, and nothing here reads, checks or changes them
 * afterwards. When the class is initialized, its static block loads a JNI library, and that must
 * succeed before the native nativeInit method can run. Most of the class is LB_UA2UI_* code
 * constants, followed by two nested holders, EventType and IONotify, whose small numberings reuse
 * values that the main set also uses.
 */
package com.valrovex.intercom;

/**
 * equals and hashCode are not overridden, so two events with identical field values are still
 * different objects and different keys in a HashMap or HashSet.
 */
public class Event {
    /**
     * The code is a plain int, not an enum, so any value is accepted, including one that matches
     * none of the constants below.
     */
    public int id;
    /**
     * The meaning depends on the code: the block comments above ONBUSYCALLINMST_NOTIFY,
     * UNMANNED_REACTION and CUSTOM_EMERGENCYCALL_G5 describe param1 for those codes only.
     */
    public int param1;
    /**
     * areaID and devRegType have no range check, so they hold whatever the builder of the event
     * passed in.
     */
    public int areaID;
    public int devRegType;
    /**
     * Because this is declared as Object, a reader has to test its type and cast it; nothing in
     * this class limits what it may hold, and it may be null.
     */
    public Object param2;
    /**
     * Nothing here checks either string, so mineType and encoding may both be null.
     */
    public String mineType;
    public String encoding;
    /**
     * The constructor assigns the array reference and does not copy it, so later writes to the
     * caller's array show through this field; null is accepted.
     */
    public byte[] param3;

    static {
        // The JVM runs this once, when Event is first initialized, for example by new Event(...)
        // or a call to nativeInit. Reading only the LB_UA2UI_* values, or the nested classes'
        // values, does not initialize Event, because they are compile-time constants. If the
        // library is missing, loadLibrary throws UnsatisfiedLinkError out of class initialization,
        // and later uses of Event then fail with NoClassDefFoundError.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

    /**
     * The first four parameters are all int (id, param1, areaID, devRegType), so if a caller swaps
     * two of them the code still compiles and the fields silently receive the wrong values.
     */
    public Event(int id, int param1, int areaID, int devRegType, Object param2, String mineType, String encoding, byte[] param3) {
        this.id = id;
        this.param1 = param1;
        this.areaID = areaID;
        this.devRegType = devRegType;
        this.param2 = param2;
        this.mineType = mineType;
        this.encoding = encoding;
        this.param3 = param3;
    }

    /**
     * The implementation comes from the native library. Calling this static method initializes
     * Event first, so the static block has already loaded the library before the call reaches
     * native code.
     */
    public static native void nativeInit();

    /**
     * Zero is the default value of every Java int, so a code that was never set reads as
     * LB_UA2UI_NONE rather than as a real event.
     */
    public static final int LB_UA2UI_NONE = 0;
    
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  Call
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_CALL_PROCESSING = (1);            /* 呼叫呼出中 */
    /**
     * Each of these is a compile-time constant, so javac copies the value into every class that
     * reads it. After a code is renumbered, every class that uses it must be recompiled, or it
     * keeps the old number. The call codes shown here run from 1 to 13 with no gaps.
     */
    public static final int LB_UA2UI_CALL_RINGBACK = (2);            /* 收到回铃音 */
    public static final int LB_UA2UI_CALL_LSTN_CONNECT = (3);        /* 媒体建立(请求方) */
    public static final int LB_UA2UI_CALL_TALK_CONNECT = (4);        /* 媒体建立(被请求方) */
    public static final int LB_UA2UI_CALL_DISCONNECT = (5);          /* 呼叫已结束 */
    public static final int LB_UA2UI_CALL_REFUSE = (6);              /* 被被请求方拒绝 */
    public static final int LB_UA2UI_CALL_BUSY = (7);                /* 被被请求方忙 */
    public static final int LB_UA2UI_CALL_FAIL = (8);                /* 呼叫失败*/
    public static final int LB_UA2UI_CALL_TIMEOUT = (9);             /* 呼叫等待超时 */
    public static final int LB_UA2UI_CALL_CALLIN = (10);             /* 收到呼入 */
    public static final int LB_UA2UI_CALL_EMERGENCYCALL = (11);      /* 某分机请求紧急呼 */
    public static final int LB_UA2UI_CALL_NSALARM = (12);            /* 某分机请求呼护工 */
    public static final int LB_UA2UI_CALL_CANCEL = (13);             /* 其他人取消呼叫*/
    /**
     * This call code is 152, far from the 1 to 13 block. Its neighbours in value are
     * SIPUNREGISTER_SUCC at 151 and DRESS at 153.
     */
    public static final int LB_UA2UI_CALL_ORDERLIES = (152);         /* 有人需要呼唤护士 */
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  ATM
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_CALL_ATM_LSTN_SELTER = (63);    /* ATM媒体协商(请求方)*/
    /**
     * The ATM codes 63 to 68 are consecutive, and the two notifications that follow take 69 and
     * 70.
     */
    public static final int LB_UA2UI_CALL_ATM_TALK_SELTER = (64);    /* ATM媒体协商(被请求方) */
    public static final int LB_UA2UI_CALL_ATM_LSTN_CONNECT = (65);   /* ATM对讲*/
    public static final int LB_UA2UI_CALL_ATM_TALK_CONNECT = (66);   /* ATM监听 */
    public static final int LB_UA2UI_CALL_ATM_DISCONNECT = (67);     /* ATM呼叫已结束*/
    public static final int LB_UA2UI_CALL_ATM_FAIL = (68);           /* ATM呼叫失败*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：MST呼入ATM媒体协商超时
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     * 参数：
     * param1:0:呼入成功 1:busy 2:ATM盒不存在 */
    public static final int LB_UA2UI_ONBUSYCALLINMST_NOTIFY = (69);  /* MST呼入ATM盒媒体协商超时 */
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：ATM呼入MST媒体协商超时
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     * 参数：
     * param1[ALARMINFO] mstNumber 事件发生的MST号码
     * param2[ALARMINFO] extnName  事件发生的ATM盒名字
     * param3[ALARMINFO] extnCode  事件发生的ATM盒号码*/
    public static final int LB_UA2UI_ONBUSYCALLINATMTER_NOTIFY = (70);/* ATM盒呼入MST媒体协商超时 */


    /**
     * Declaration order is not numeric order here. The values read 71, 72, 74, 75 and then 73, so
     * finding a free number means scanning the whole class.
     */
    public static final int LB_UA2UI_CALL_PRISONER_ESCAPE = (71);     /* 越狱 */
    public static final int LB_UA2UI_CALL_PRISONER_OUTBREAK = (72);   /* 暴狱*/
    public static final int LB_UA2UI_CALL_INTRUSION_ATTACK = (74);    /* 入侵 */
    public static final int LB_UA2UI_CALL_NATURAL_DISASTER = (75);    /* 自然灾害 */
    public static final int LB_UA2UI_CALL_PRISONER_FIGHTS = (73);     /* 打架/冲锋 */
    /**
     * Each raise and cancel pair uses consecutive values, with the cancel one higher: infusion
     * alarm 83 and 84, reinforcement 85 and 86.
     */
    public static final int LB_UA2UI_CALL_INFUSION_ALARM = (83);      /* 输液报警 */
    public static final int LB_UA2UI_CALL_INFUSION_ALARM_CAN = (84);  /* 输液报警取消 */
    public static final int LB_UA2UI_CALL_REQRINFORCE = (85);         /* 请求支援 */
    public static final int LB_UA2UI_CALL_REQRINFORCE_CAN = (86);     /* 请求支援取消 */
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  三方对讲通知
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_CALL_TRANS_LISTEN = (87);        /* 请求方三方通知 */
    /**
     * The three-party codes are 87 to 90 and hold is 91, but the hold timeout sits apart at 190.
     */
    public static final int LB_UA2UI_CALL_TRANS_TALK = (88);          /* 被请求方三方通知 */
    public static final int LB_UA2UI_CALL_TRANS_CRCLISTEN = (89);     /* 三方会话监听 */
    public static final int LB_UA2UI_CALL_TRANS_CANCEL = (90);        /* 三方会话取消 */
    public static final int LB_UA2UI_TALK_HOLD_ON = (91);             /* 通话保留*/
    public static final int LB_UA2UI_TALK_HOLD_TIMEOUT = (190);       /* 通话保留超时 */


    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：紧急事件
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     * param1：操作成员的分机*/
    public static final int LB_UA2UI_CALL_CUSTOM_EMERGENCYCALL_G5 = (283);  
    /**
     * Only the G5 code at 283 carries the param1 note above; the constants that follow it are
     * listed under the same heading with unrelated values.
     */
    public static final int LB_UA2UI_CALL_RMALARM = (103);                    /* 防拆报警 */
    /**
     * The extended light codes run 256 to 260 in this order: switch-on refused, switch-on
     * succeeded, switch-off refused, switch-off succeeded, unavailable. The succeeded code is
     * named XTENDLIGHTON_SUCC, and code that refers to it must use that exact name.
     */
    public static final int LB_UA2UI_XTENDLIGHTON_SUCC = (257);               /* 辅助灯开启成功 */
    public static final int LB_UA2UI_EXTENDLIGHTON_NOT_ALLOW = (256);         /* 辅助灯开启失败*/
    public static final int LB_UA2UI_EXTENDLIGHTOFF_NOT_ALLOW = (258);        /* 辅助灯被其它人点亮无法关闭*/
    public static final int LB_UA2UI_EXTENDLIGHTOFF_SUCC = (259);             /* 辅助灯关闭成功 */
    public static final int LB_UA2UI_EXTENDLIGHT_DSBL = (260);                /* 辅助灯不可用 */
    /**
     * Two raise and cancel pairs again use consecutive values, with the cancel one higher: 261 and
     * 262, then 263 and 264.
     */
    public static final int LB_UA2UI_HOSPITAL_EXTN_EXTALARM = (261);          /* 医用分机呼护士 */
    public static final int LB_UA2UI_HOSPITAL_EXTN_EXTALARM_CANCEL = (262);   /* 医用分机取消呼护士 */
    public static final int LB_UA2UI_CLEANBED = (263);                        /* 呼叫护工清床 */
    public static final int LB_UA2UI_CLEANBED_CANCEL = (264);                 /* 呼叫护工清床取消 */
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：无人值守
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     * param1：1:欠费MST发起 2:余额不足MST发起 3 无人值守呼叫执行 4 无人值守呼叫结束 5:公共分机呼叫上级
     * param2：呼叫者号码*/
    public static final int LB_UA2UI_UNMANNED_REACTION = (167);          /* 无人值守功能触发*/
    /**
     * 267 follows PATIENT_EXT_INFO_TITLE at 266, which is declared in a later section.
     */
    public static final int LB_UA2UI_NBN_OFFLINE = (267);                /* 无人值守呼叫对端离线*/
    /**
     * Lamp 2 switch-on success is 249 and is declared here, apart from the other lamp codes 246 to
     * 255.
     */
    public static final int LB_UA2UI_LIGHTON_2_SUCC = (249);             /* 灯2点亮成功*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：会诊呼叫
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_CALL_CONSULT_CALL = (268);          /* 会诊呼叫*/
    /**
     * The consult call at 268 and the unknown-callee code at 269 are consecutive.
     */
    public static final int LB_UA2UI_CALLNEMBER_NOT_EXIST = (269);       /* 被叫号码不存在*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：自定义呼叫
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_DOORBACKLIGHT_MODE = (270);         /* 门灯模式改变*/
    /**
     * The codes 270 to 272 are consecutive; 273 and 274 are declared much further down.
     */
    public static final int LB_UA2UI_EXTNBACKLIGHT_MODE = (271);         /* 分机躺床灯自定义呼叫*/
    public static final int LB_UA2UI_MSGCALL_VOICE_BUSY = (272);         /* 忙*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：房态处理
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_ADD_GET_INFO = (275);               /* 获取当前入住病人信息*/
    /**
     * The room-state queries take 275 to 277, and the upgrade codes 278 and 279 come next in
     * value.
     */
    public static final int LB_UA2UI_REQUEST_INPATIENT_COSTINFO = (276); /* 获取当前入院病人消费信息*/
    public static final int LB_UA2UI_GET_DETAILEDCOST_INFO = (277);      /* 获取消费明细*/

    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：公共功能
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_THREECONFERENCE = (280);            /* 响应三方会议申请*/
    /**
     * The conference request and cancel are 280 and 281; the early-end code that goes with them is
     * 291, under the platform heading.
     */
    public static final int LB_UA2UI_THREECONFERENCE_CANCEL = (281);     /* 响应三方会议取消申请 */

    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     * 事件：远程操作
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_DESC_INFO_RESP = (282);        /* 查询MST的描述信息返回*/
    /**
     * Associate and disassociate each have a success and failure pair (284/285, 286/287), while
     * the host association has only success codes (288, 289). The value 283 in between belongs to
     * the G5 emergency code.
     */
    public static final int LB_UA2UI_BEVICEMST_SUCC = (284);        /* 关联MST成功*/
    public static final int LB_UA2UI_BEVICEMST_FAIL = (285);        /* 关联MST失败*/
    public static final int LB_UA2UI_UNBEVICEMST_SUCC = (286);      /* 取消关联MST成功*/
    public static final int LB_UA2UI_UNBEVICEMST_FAIL = (287);      /* 取消关联MST失败*/
    public static final int LB_UA2UI_BEHOSTMST_SUCC = (288);        /* 关联主机MST成功*/
    public static final int LB_UA2UI_UNBEHOSTMST_SUCC = (289);      /* 取消关联主机MST成功*/
    public static final int LB_UA2UI_QRCODECONTENT = (290);           /* 获取二维码信息*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：非标病历
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_PATIENT_EXT_INFO_TITLE = (266);
    /**
     * 266 is declared above without a comment and is also the number just before NBN_OFFLINE at
     * 267.
     */
    public static final int LB_UA2UI_PATIENT_EXT_INFO_TITLE_DISPLAY = (292);  /* 非标病历信息名称展示*/
    public static final int LB_UA2UI_UPDATE_AGEPATTERN = (293);               /* 修改年龄方式*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：平台管理
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_THREECONFERENCE_EARLY = (291);             /* 三方会议提前结束*/
    /**
     * The platform codes here are 95, 101, 102, 104 and 301. The value 102 is declared before 101,
     * and 103 is the tamper alarm above.
     */
    public static final int LB_UA2UI_PATIENT_CHANGE_BED = (95);                 /* 病人换床*/
    public static final int LB_UA2UI_BEMANGED_CLEARDESDATABASE = (102);         /* 清空描述信息数据库请求通知*/
    public static final int LB_UA2UI_BEMANGED_CLEAREPORTDATABASE = (101);       /* 清空上报信息数据库请求通知*/
    public static final int LB_UA2UI_AREAINFO_UPDATE = (104);                   /* 平台自定义更新病区信息*/
    public static final int LB_UA2UI_UPDATE_TITLE = (301);                      /* 更新标题*/
    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  事件：IO
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_EXTN_IO_OPLK1_SUCC = (50);                 /* 开门状态*/
    /**
     * Both locks follow the same order of refused, succeeded, not connected. Lock 1 uses 49, 50,
     * 51, and lock 2 adds 3 to each, so lock 2 not connected is 51 + 3 = 54.
     */
    public static final int LB_UA2UI_EXTN_IO_OPLK1_DISABLE = (51);              /* 门锁未连接*/
    public static final int LB_UA2UI_EXTN_IO_OPLK1_UNALLOW = (49);              /* 开门失败 */
    public static final int LB_UA2UI_EXTN_IO_OPLK2_SUCC = (53);                 /* 门锁2开门成功*/
    public static final int LB_UA2UI_EXTN_IO_OPLK2_DISABLE = (54);              /* 门锁2未连接*/
    public static final int LB_UA2UI_EXTN_IO_OPLK2_UNALLOW = (52);              /* 门锁2开门失败*/
    /**
     * Door 1 open and close are 34 and 35, door 2 takes 36 and 37, and the door-open timeout is
     * far away at 137.
     */
    public static final int LB_UA2UI_EXTN_IO_DR1_OPEN = (34);                   /* 门磁开门*/
    public static final int LB_UA2UI_EXTN_IO_DR1_CLOSE = (35);                  /* 门磁关门*/
    public static final int LB_UA2UI_EXTN_IO_DR2_OPEN = (36);                   /* 门磁2开门*/
    public static final int LB_UA2UI_EXTN_IO_DR2_CLOSE = (37);                  /* 门磁2关门*/
    public static final int LB_UA2UI_EXTN_IO_DR1_OPEN_TIME_OUT = (137);         /* 门磁开门超时*/
    /**
     * Each jack has an insert code and a pull-out code one higher: infusion 138 and 139, headphone
     * 140 and 141.
     */
    public static final int LB_UA2UI_EXTN_IO_INFUSION_JIONUP = (138);           /* 输液插入*/
    public static final int LB_UA2UI_EXTN_IO_INFUSION_PULLOUT = (139);          /* 输液拔出 */
    public static final int LB_UA2UI_EXTN_IO_HEADPHONE_JIONUP = (140);          /* 耳机插入*/
    public static final int LB_UA2UI_EXTN_IO_HEADPHONE_PULLOUT = (141);         /* 耳机拔出*/
    /**
     * Online-to-offline is 92, and the stop code 93 follows it. The extension alarm and its cancel
     * are 109 and 110.
     */
    public static final int LB_UA2UI_EXTN_ONLINE2OFFLINE = (92);       /* 分机在线至离线状态更新*/
    public static final int LB_UA2UI_ALLEXTN_OFFLINENTY_STOP = (93);
    public static final int LB_UA2UI_EXTN_EXTALARM = (109);
    public static final int LB_UA2UI_EXTN_EXTALARM_CANCEL = (110);

    /* 原生媒体 */
    public static final int LB_UA2UI_MLTK_SPK_PROCESSING = (111);            /* 原生一对一呼叫对端振铃 */
    /**
     * The native-media codes run 111 to 136 with no gaps, 26 values in all, and 137 belongs to the
     * door sensor timeout.
     */
    public static final int LB_UA2UI_MLTK_SPK_OK = (112);                     /* 原生一对一呼叫对讲建立或监听建立 */
    public static final int LB_UA2UI_MLTK_SPK_STOP = (113);                   /* 原生一对一通话结束 */
    public static final int LB_UA2UI_MLTK_FAIL = (114);
    public static final int LB_UA2UI_MLTK_NOTALLOW = (115);
    public static final int LB_UA2UI_MLTK_APPLY_SPK = (116);                  /* 原生被呼叫端申请已经开始  */
    public static final int LB_UA2UI_MLTK_APPLY_SPK_CONNECT = (117);          /* 原生被呼叫端申请已经建立  */
    public static final int LB_UA2UI_MLTK_APPLY_SPK_DISCONNECT = (118);       /* 原生被呼叫端申请已经结束  */
    public static final int LB_UA2UI_MLTK_APPLY_SPK_FAIL = (119);            /* 原生被呼叫端申请失败建立  */
    public static final int LB_UA2UI_MLTK_WAIT_SPK = (120);                   /* 原生等待讲话  */
    public static final int LB_UA2UI_MLTK_BE_CONFERENCE_START = (121);        /* 原生会议开始  */
    public static final int LB_UA2UI_MLTK_BE_CONDUCT_START = (122);
    public static final int LB_UA2UI_MLTK_BE_STOP = (123);                    /* 原生会议结束  */
    public static final int LB_UA2UI_MLTK_CLT_APYSPK = (124);                 /* 原生会议客户端申请开始  */
    public static final int LB_UA2UI_MLTK_CLT_APYSPK_CONNECT = (125);         /* 原生会议客户端申请成功开始  */
    public static final int LB_UA2UI_MLTK_CLT_APYSPK_DISCONNECT = (126);      /* 原生会议客户端结束会议  */
    public static final int LB_UA2UI_MLTK_CLT_APYSPK_FAIL = (127);            /* 原生会议客户端申请失败  */
    public static final int LB_UA2UI_MLTK_VIDEOVIEW_START = (128);            /* 原生视频会议开始  */
    public static final int LB_UA2UI_MLTK_VIDEOVIEW_STOP = (129);             /* 原生视频会议结束  */
    public static final int LB_UA2UI_MLTK_VIDEOVIEW_FAIL = (130);             /* 原生视频会议失败  */
    public static final int LB_UA2UI_MLTK_CLT_VIDEORCV_START = (131);         /* 原生视频客户端建立连接启动  */
    public static final int LB_UA2UI_MLTK_CLT_VIDEORCV_STOP = (132);          /* 原生视频客户端建立连接结束  */
    public static final int LB_UA2UI_MLTK_VIDEO_SESSION_START = (133);        /* 原生视频会话开始  */
    public static final int LB_UA2UI_MLTK_VIDEO_SESSION_FAIL = (134);         /* 原生视频会话失败  */
    public static final int LB_UA2UI_MLTK_VIDEO_SESSION_STOP = (135);         /* 原生视频会话结束  */
    public static final int LB_UA2UI_MLTK_VIDEO_WINDOW_PREPARE = (136);       /* 原生视频窗口准备  */

    /**
     * Offline (77) is declared before online (76), so the two are in reverse numeric order.
     */
    public static final int LB_UA2UI_EXTN_OFFLINE = (77);                     /* 分机设备离线 */
    public static final int LB_UA2UI_EXTN_ONLINE = (76);                      /* 分机设备上线 */



    /**
     * The values 105 to 108 are declared here in the order 107, 108, 106, 105.
     */
    public static final int LB_UA2UI_EXTN_TALK_OTHER_START = (107);
    public static final int LB_UA2UI_EXTN_TALK_OTHER_STOP = (108);
    public static final int LB_UA2UI_PLAY_FILE_STOP = (106);                   /* 播放文件 */
    public static final int LB_UA2UI_DTMFINPUT_ENA = (105);                    /* DTMF输入使能 */
    public static final int LB_UA2UI_SYSTEM_BUSY = (46);                       /* 系统忙 */

    /* 网络 */
    public static final int LB_UA2UI_NETWORK_INIT_FAIL = (47);                 /* 网络初始化失败 */
    /**
     * The network failures are 47 and 48, while the missing-device and no-connection codes take 59
     * to 61.
     */
    public static final int LB_UA2UI_NETWORK_DISCONNECTED = (48);              /* 网络已经断开 */
    public static final int LB_UA2UI_NO_AUDIOINPUTDEV = (59);                  /* 无音频输入设备 */
    public static final int LB_UA2UI_NO_AUDIOOUTPUTDEV = (60);                 /* 无音频输出设备 */
    public static final int LB_UA2UI_NO_NETCONNECTION = (61);                  /* 无网络连接 */

    /* Agent事件 */
    public static final int LB_UA2UI_AGENT_REQUEST = (38);                      /* Agent申请 */
    /**
     * The local agent codes are 38 to 40, and the codes for being the called agent continue
     * directly from 41 to 45.
     */
    public static final int LB_UA2UI_AGENT_REQ_CANCLE = (39);                   /* Agent申请取消 */
    public static final int LB_UA2UI_AGENT_QUIT = (40);                         /* Agent退出 */

    public static final int LB_UA2UI_BEAGENTED_REQ_ACCEPTED = (41);           /* 被呼的Agent请求被接受 */
    public static final int LB_UA2UI_BEAGENTED_REQ_REJECTED = (42);           /* 被呼的Agent请求被拒绝 */
    public static final int LB_UA2UI_BEAGENTED_REQ_TIMEOUT = (43);            /* 被呼的Agent请求超时 */
    public static final int LB_UA2UI_BEAGENTED_REQ_FAIL = (44);               /* 被呼的Agent请求失败*/
    public static final int LB_UA2UI_BEAGENTED_QUIT = (45);                   /* 被呼的Agent退出 */

    /**
     * Two different failure codes exist, 29 and 32. The one named with EXTN sits between the
     * per-extension start (30) and stop (31) and the finish code (33).
     */
    public static final int LB_UA2UI_CRCLST_FAIL = (29);                      /* 环形监听失败 */
    public static final int LB_UA2UI_CRCLST_EXTN_START = (30);                /* 环形监听开始 */
    public static final int LB_UA2UI_CRCLST_EXTN_STOP = (31);                 /* 环形监听结束 */
    public static final int LB_UA2UI_CRCLST_EXTN_FAIL = (32);                 /* 环形监听失败 */
    public static final int LB_UA2UI_CRCLST_FINISH = (33);                    /* 环形监听找完了 */

    /**
     * These two values have no parentheses; the parentheses used elsewhere do not change any
     * value.
     */
    public static final int LB_UA2UI_GROUPDEVINFO_UPDATE = 79;               /* 组设备信息更新*/
    public static final int LB_UA2UI_OFFLINENTY_STOP = 78;                   /* 停止设备离线通知 */

    public static final int LB_UA2UI_TALK_BELISTEN = (189);                   /* 通话中监听 */

    /**
     * Linked alarm on and off are 191 and 192. The in-call listen code 189 and the hold timeout
     * 190 sit just before them.
     */
    public static final int LB_UA2UI_TALK_LINKERALARM_ON = (191);             /* 联动报警ON */
    public static final int LB_UA2UI_TALK_LINKERALARM_OFF = (192);            /* 联动报警OFF */
    public static final int LB_UA2UI_TALK_TIMEOUT = (245);
    public static final int LB_UA2UI_EXTN_DOORLOCK = (186);                   //主从门锁事件
    public static final int LB_UA2UI_EXTN_DOORMAGE = (185);                   //主从门磁事件
    public static final int LB_UA2UI_EXTN_PASSWORD_UPDATE = (225);            //分机密码更新
    /**
     * The lamp codes form a grid in which lamp 2 is always one above lamp 1 for the same outcome.
     * For example, switch-off success is 252 for lamp 1 and 253 for lamp 2. Lamp 2 switch-on
     * success (249) is declared under the unmanned section.
     */
    public static final int LB_UA2UI_LIGHTON_1_NOT_ALLOW = (246);             //灯1点亮失败
    public static final int LB_UA2UI_LIGHTON_2_NOT_ALLOW = (247);             //灯2点亮失败
    public static final int LB_UA2UI_LIGHTON_1_SUCC = (248);                  //灯1点亮成功
    public static final int LB_UA2UI_LIGHTOFF_1_NOT_ALLOW = (250);           //灯1取消点亮失败
    public static final int LB_UA2UI_LIGHTOFF_2_NOT_ALLOW = (251);           //灯2取消点亮失败
    public static final int LB_UA2UI_LIGHTOFF_1_SUCC = (252);                 //灯1取消点亮成功
    public static final int LB_UA2UI_LIGHTOFF_2_SUCC = (253);                 //灯2取消点亮成功
    public static final int LB_UA2UI_LIGHT1_DSBL = (254);                     //灯1不可用
    public static final int LB_UA2UI_LIGHT2_DSBL = (255);                     //灯2不可用
    /**
     * Pending and its cancel are 242 and 243, and the reboot code 244 and talk timeout 245 follow.
     */
    public static final int LB_UA2UI_PENDING = (242);                         //点亮辅助灯
    public static final int LB_UA2UI_PENDINGCAN = (243);                      //取消点亮辅助灯
    public static final int LB_UA2UI_NEEDREBOOT = (244);                      //分机需要重启
    /**
     * The AD codes are spread over 226 to 235 and also use 298 and 318, so no single range test
     * covers them.
     */
    public static final int LB_UA2UI_ADEXTN_NUMOVERRANG = (235);
    public static final int LB_UA2UI_AD_SCANEXTN_ONLINE = (228);
    public static final int LB_UA2UI_AD_SCANEXTN_OFFLINE = (229);
    public static final int LB_UA2UI_AD_SCANEXTN_END = (234);
    public static final int LB_UA2UI_AD_BOOTNOTIFY_OK = (226);
    public static final int LB_UA2UI_AD_BOOTNOTIFY_FAIL = (227);
    public static final int LB_UA2UI_AD_CODE_REQSET = (230);
    public static final int LB_UA2UI_AD_ANALOGBUSHORT = (298);
    public static final int LB_UA2UI_ADLINE_USED = (318);
    /**
     * The address registration timeout and failure are 299 and 300.
     */
    public static final int LB_UA2UI_REGIST_ADDR_TIMEOUT = (299);            //注册地址超时
    public static final int LB_UA2UI_REGIST_ADDR_FAIL = (300);               //注册地址失败
    /**
     * The MASTCODE codes 231 to 233 lie inside the AD range, between AD_CODE_REQSET (230) and
     * AD_SCANEXTN_END (234).
     */
    public static final int LB_UA2UI_MASTCODE_START = (231);
    public static final int LB_UA2UI_MASTCODE_STOP = (232);
    public static final int LB_UA2UI_MASTCODE_INFO = (233);
    /**
     * 154, 297 and 309 are unrelated values that share no range with the codes around them.
     */
    public static final int LB_UA2UI_BED_LAMP_STATE = (154);               /* 床头灯状态*/
    public static final int LB_UA2UI_MST_INFO_UPDATE = (297);              /* MST信息更新*/
    public static final int LB_UA2UI_MSTONLINESTATUS = (309);              /* MST在线状态*/

    /**
     * The error tip is 303 and the notify tip is 323.
     */
    public static final int LB_UA2UI_APP_ERROR_TIP = (303);                /* app弹框提示*/
    public static final int LB_UA2UI_APP_NOTIFY_TIP = (323);               /* app通知提示*/

    public static final int LB_UA2UI_TRANSMIT_MESSAGE_INFO = (316);        /* 接收透明数据 */

    public static final int LB_UA2UI_INFCTR_POSTDEVSTATE = (307);         //红外对射设备状态上报


    /**
     * Online is 326 and offline is 327, yet offline is declared first.
     */
    public static final int LB_UA2UI_IP_CONFICT = (325);                  //IP冲突
    public static final int LB_UA2UI_NET_OFFLINE = (327);                  //网络离线
    public static final int LB_UA2UI_NET_ONLINE = (326);                   //网络在线
    public static final int LB_UA2UI_SYSTEMTIMESYNC = (308);               //系统时间同步
    public static final int LB_UA2UI_VIDEO_CONFERENCE = (317);             //视频会议
    public static final int LB_UA2UI_NOTICE_ANDROID_IOTEST = (304);


    /**
     * Oxygen alarm and cancel are 236 and 237, nursing and its cancel 238 and 239, and the in-care
     * code is 240.
     */
    public static final int LB_UA2UI_EXTN_NURSING = (238);                       /* 一键巡视 */
    public static final int LB_UA2UI_EXTN_NURSING_CAN = (239);           /* 一键巡视取消 */
    public static final int LB_UA2UI_INCARE = (240);                            /* 在巡 */
    public static final int LB_UA2UI_EXTN_OXYGEN_ALARM = (236);   /*吸氧不足报警*/
    public static final int LB_UA2UI_EXTN_OXYGEN_ALARMCANCEL = (237);    /*吸氧不足取消*/

    public static final int LB_UA2UI_EXTN_CHECKIN = (224);                 /* 新分机入住通知 */

    public static final int LB_UA2UI_BEMANGED_RFSH_PATIENTINFO = (81);


    public static final int LB_UA2UI_ADDRQUERY_FINISHED = (55);
    public static final int LB_UA2UI_ADDRLOG_SUCCESS = (62);

    /* 广播 */
    public static final int LB_UA2UI_BC_START = (14);                   /* 广播建立 */
    public static final int LB_UA2UI_BC_STOP = (15);                    /* 广播结束 */
    public static final int LB_UA2UI_BC_NOTALLOW = (16);                /* 广播主叫方禁止操作，被叫方收到 */
    public static final int LB_UA2UI_BC_FAIL = (17);                    /* 广播失败 */
    public static final int LB_UA2UI_BC_SPK_PROCESSING = (18);          /* 广播讲话请求.10%,等待对端同意 */
    public static final int LB_UA2UI_BC_SPK_START = (19);               /* 广播讲话接听.30%,允许说话/一对一模型_说话请求通知 */
    public static final int LB_UA2UI_BC_SPK_STOP = (20);                /* 广播讲话结束通知 */
    public static final int LB_UA2UI_BC_SPK_FAIL = (21);                /* 广播说话失败 */
    public static final int LB_UA2UI_BC_TRANS2EXTN_START = (25);        /* 广播通知主叫提供给被叫媒体的端点地址 */
    public static final int LB_UA2UI_BC_TRANS2EXTN_STOP = (26);         /* 广播通知主叫停止向被叫提供媒体 */
    public static final int LB_UA2UI_BC_FILE_PAUSE = (22);              /* 播放文件暂停 */
    public static final int LB_UA2UI_BC_FILE_BREAK2PAUSE = (23);        /* 插播时的播放文件暂停 */
    public static final int LB_UA2UI_BC_FILE_PLAY_END = (24);           /* 播放文件结束 */
    public static final int LB_UA2UI_BEBC_START = (27);                 /* 被广播开始 */
    public static final int LB_UA2UI_BEBC_STOP = (28);                  /* 被广播结束 */


    /**
     * 163 sits in value between the 158 to 162 handset and identification codes and the 164 to 166
     * managed call-in codes.
     */
    public static final int LB_UA2UI_SOUND_REPORT = (163);             /* 噪声上报 */

    /**
     * Identification start and stop are 158 and 159. The occupation codes 169 to 172 follow, with
     * the call and cancel (169, 170) before the connect and timeout (171, 172).
     */
    public static final int LB_UA2UI_IDENTIFICATION_START = (158);     /* 身份识别开始 */
    public static final int LB_UA2UI_IDENTIFICATION_STOP = (159);      /* 身份识别结束 */
    public static final int LB_UA2UI_OCCUPATION_CALL = (169);         /* 占线呼出 */
    public static final int LB_UA2UI_OCCUPATION_CALL_CAN = (170);     /* 取消占线呼出 */
    public static final int LB_UA2UI_OCCUPATION_CONNECTING = (171);    /* 回应占线呼出 */
    public static final int LB_UA2UI_OCCUPATION_DISCONNECT = (172);    /* 占线呼出回应超时 */

    /**
     * Toilet and ward calls take 174 and 175, between BUSY_WAITING at 173 and the phone login
     * codes that begin at 176.
     */
    public static final int LB_UA2UI_EXTN_TOILET_ALARM = (174);          /* 卫生间呼叫 */
    public static final int LB_UA2UI_EXTN_WARDALARM = (175);             /* 房间呼叫 */

    public static final int LB_UA2UI_ELIFTCARE = (241);                           /* 右侧手柄呼叫护理请求 */
    public static final int LB_UA2UI_REMOVE_CALLIN = (223);                      /* 平台解除MST呼叫 */
    /**
     * The payment codes 220 to 222 are consecutive. REMOVE_CALLIN, declared above, takes the next
     * value, 223.
     */
    public static final int LB_UA2UI_PAYMENT_OVERDUE = (220);                      /* 资费欠费*/
    public static final int LB_UA2UI_PAYMENT_EXPIRATION_TIME = (221);                      /* 资费到期时间计算*/
    public static final int LB_UA2UI_PAYMENT_UNLOCK_CODE = (222);                      /* 解锁*/

    public static final int LB_UA2UI_BUSINESS_REGISTER_PORT_CHANGE = (322);

    public static final int LB_UA2UI_STDSIP_USER_AGENT = (320);          /* 数智视频的useragentMST*/

    /**
     * These are declared in descending order from 319 to 312, with no gap.
     */
    public static final int LB_UA2UI_BC_FILE_ERROR = (319);              /*广播上传规则不匹配*/
    public static final int LB_UA2UI_UPDATE_PRESIONLABLE = (315);              /*压力状态改变时更新定制化标签*/

    public static final int LB_UA2UI_BC_FILE_VOICE = (314);              /*录音文件*/

    public static final int LB_UA2UI_DEV_INFO_CHANGE = (313);              /*设备属性改变*/
    public static final int LB_UA2UI_SIP_MODE_CHANGE = (312);              /*SIP工作模式改变*/
    public static final int LB_UA2UI_SET_EXTVOL = (273);                   /*设置分机音量*/
    public static final int LB_UA2UI_SIP_IS_ONLINE = (274);                /*SIP在线状态*/
    public static final int LB_UA2UI_LISTEN_ANSWER_CONNECTED = (321);              /*监听应答已接听*/

    public static final int LB_UA2UI_ALARM_CONFIRM = (311);             /*报警确认*/

    public static final int LB_UA2UI_BC_FILE_PLAY_ADJUST = (80);       /*播放进度更新*/

    /**
     * 296, 151 and 150 have no parentheses, and the two SIP registration success codes are
     * declared above the SIP heading.
     */
    public static final int LB_UA2UI_UPDATE_ALL_AREA_ID_OK = 296;      /*更新全局病区ID完成*/
    public static final int LB_UA2UI_SIPUNREGISTER_SUCC = 151;         /*SIP取消注册成功*/
    public static final int LB_UA2UI_SIPREGISTER_SUCC = 150;           /*SIP注册成功*/



    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
     *  SIP事件
     * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★ */
    public static final int LB_UA2UI_SIPREGISTER_FAIL = (149);         /*SIP注册失败*/
    /**
     * The SIP call codes count down from 149 to 142 in declaration order, so the processing code
     * has the lowest value.
     */
    public static final int LB_UA2UI_SIPCALL_CALLIN = (148);           /*收到SIP呼入*/
    public static final int LB_UA2UI_SIPCALL_FAIL = (147);             /*SIP呼叫失败*/
    public static final int LB_UA2UI_SIPCALL_BUSY = (146);             /*SIP呼叫对端Busy*/
    public static final int LB_UA2UI_SIPCALL_DISCONNECT = (145);       /*SIP呼叫挂断*/
    public static final int LB_UA2UI_SIPCALL_CONNECT = (144);          /*SIP媒体建立*/
    public static final int LB_UA2UI_SIPCALL_RINGBACK = (143);         /*SIP呼叫收到回铃音*/
    public static final int LB_UA2UI_SIPCALL_PROCESSING = (142);       /*SIP呼叫正在呼叫建立...*/
    /**
     * The handset keys use 156, 157 and 160, around the local lamp state at 155 and the dress code
     * at 153.
     */
    public static final int LB_UA2UI_HAND_VOL_UPANDOWN = (156);        /*手柄音量加减键*/
    public static final int LB_UA2UI_HAND_CHANL_UPANDOWN = (157);      /*手柄频道加减键*/
    public static final int LB_UA2UI_LOCAL_LAMP_STATE = (155);         /*本地灯状态*/
    public static final int LB_UA2UI_DRESS = (153);                    /*病员更衣*/
    public static final int LB_UA2UI_HAND_OK_UPANDDOWN = (160);       /*手柄OK键长短按*/
    public static final int LB_UA2UI_HAND_1D2DCODE_DATA = (161);      /*1d_2d数据保護*/
    public static final int LB_UA2UI_SLEEP_BUTTON_CLICK = (162);      /*睡眠按键*/


    /**
     * 168, 173, 219 and 305 are scattered values, so none of them can be found by scanning a
     * nearby range.
     */
    public static final int LB_UA2UI_EXTERNAL_IO_NOTIFY = (168);      /*IO按键触发*/
    public static final int LB_UA2UI_BUSY_WAITING = (173);            /*忙等待*/
    public static final int LB_UA2UI_FIREALARM_VOICECTL = (219);      /*火警语音控制*/
    public static final int LB_UA2UI_EXTN_DEV_STATE = (305);          /*在线设备状态上报*/

    public static final int LB_UA2UI_BEFOE_CALLIN_CONNECT = (201);    //提前建议连接通道

    /**
     * The phone codes 176 to 182 are declared from the highest value down to the lowest.
     */
    public static final int LB_UA2UI_HUMIDITY_UPDATE = (182);         /*湿度更新*/
    public static final int LB_UA2UI_TEMPERATURE_UPDATE = (181);      /*摄氏度更新*/
    public static final int LB_UA2UI_PHONE_GETDEVICEINFO_FAIL = (180); /*json数据错误*/
    public static final int LB_UA2UI_PHONE_GETDEVICEINFO_OK = (179);   /*获取分机信息成功*/
    public static final int LB_UA2UI_PHONE_LOGOUT_OK = (178);          /*退出成功*/
    public static final int LB_UA2UI_PHONE_LOGIN_FAIL = (177);         /*登陆失败*/
    public static final int LB_UA2UI_PHONE_LOGIN_OK = (176);           /*登陆成功*/
    public static final int LB_UA2UI_CODE_BLUE = (306);


    /*平台*/
    public static final int LB_UA2UI_ADDRESS_UPDATE_EXTN_INFO = 97;            /*更新病区信息请求*/
    public static final int LB_UA2UI_ADDRESS_UPDATE_PATIENT_INFO = 98;     /*更新当前复制成员信息请求*/
    public static final int LB_UA2UI_ADDRESS_UPDATE_DUTY_DOCTOR = 99;    /*更新值班医生信息通知*/
    public static final int LB_UA2UI_ADDRESS_UPDATE_UDTY_NURSE = 100;      /*更新值班护理信息*/
    public static final int LB_UA2UI_ADDRESS_LEVEL = 294;                         /*同步泛华等级ons*/
    public static final int LB_UA2UI_ADDRESS_TIME = 295;                         /*同步平台病区时间*/

    /**
     * The ATM number list update is 183 and the door machine template update is 184.
     */
    public static final int LB_UA2UI_ATM_NUMLIST_UPDATE = 183;           /*ATM号码列表更新*/
    public static final int LB_UA2UI_DOORMACHINE_TEMPLATE_UPDATE = 184;  /*门口机模板升级请求*/

    public static final int LB_UA2UI_REMOTE_DUPLEXMODE = 302;          /*切换通话模式*/

    /**
     * Start upgrade is 278, and the schedule code follows at 279.
     */
    public static final int LB_UA2UI_STARTUPGRADE = 278;               /*开始升级*/
    public static final int LB_UA2UI_UPDATESCHEDULE = 279;


    public static final int LB_UA2UI_UPDATE_PATIENT_INFO_EXTERNAL = 94;    /*更新住院病人信息通知*/


    /**
     * Grouped talk start and stop are 187 and 188, next to the door lock and door sensor codes 185
     * and 186.
     */
    public static final int LB_UA2UI_GROUPING_TALK_START = 187;          /* 分组对讲开始 */
    public static final int LB_UA2UI_GROUPING_TALK_STOP = 188;           /* 分组对讲结束 */

    public static final int LB_UA2UI_EXTN_TIMING_ALARM = (324);                   /* 定时任务报 */
    public static final int LB_UA2UI_EXTNDRSESPYAD_ON = (310);                   /* 进出房监视*/


    /* ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
   *  平台振铃前自定义请求
   * ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
   * 参数：无*/
    public static final int LB_UA2UI_RINGBEFOR_ASW_START = (193);  /* 非标定制  设置只振铃不接听*/
    /**
     * Ring-before-answer start and stop are 193 and 194.
     */
    public static final int LB_UA2UI_RINGBEFOR_ASW_STOP = (194);  /* 非标定制  设置振铃就接听*/

    /**
     * 195 to 197 are consecutive and follow the ring codes directly.
     */
    public static final int LB_UA2UI_SLAVE_OPEN_LOCK = (195);
    public static final int LB_UA2UI_GENERAL_UDP_MESSAGE = (196);
    public static final int LB_UA2UI_DOOR_SUBSTITUTE = (197);


    /**
     * The codes 198 to 200 are consecutive, and 201 is declared separately above as
     * BEFOE_CALLIN_CONNECT.
     */
    public static final int LB_UA2UI_RECT_ALARMINFO_NTY = (198);   /*非标定制规避1d2d显示*/
    public static final int LB_UA2UI_LAST_STATUSCODE_NTY = (199);  /* 非标定制规避1d2d显示*/
    public static final int LB_UA2UI_REMOTE_INFO = (200);           /*远程信息数据*/

    /**
     * The managed codes are split into two ranges, 164 to 166 and 56 to 58, and bed extension
     * refresh adds 82.
     */
    public static final int LB_UA2UI_BEMANGED_CALLIN = (164);              /* MST管理呼入 */
    public static final int LB_UA2UI_BEMANGED_EMG_CALLIN = (165);        /* MST管理应急主机呼入 */
    public static final int LB_UA2UI_BEMANGED_NOISE_CALLIN = (166);      /* MST管理发送噪声等级*/
    public static final int LB_UA2UI_BEMANGED_RFSH_EXTNDSCRBINFO = (56);  /* 刷新分机描述信息*/
    public static final int LB_UA2UI_BEMANGED_EXTNCNT_CHANGED = (57);     /* 分机数量改变*/
    public static final int LB_UA2UI_BEMANGED_RFSH_EXTNVOCRGINFO = (58);  /* 刷新分机录音信息*/
    public static final int LB_UA2UI_BEMANGED_RFSH_BEDEXTNINFO = (82);    /* 刷新床头分机信息*/

    /**
     * The gateway codes run 202 to 218, but GET_ALLEXTNINFO (96) is declared between 216 and 217.
     */
    public static final int LB_UA2UI_GWTK2TPOS_GWREGISTER = 202;         /* Các loại trạng thái đăng ký KT2 Gateway */
    public static final int LB_UA2UI_GWTK2TPOS_PROCESSING = 203;
    public static final int LB_UA2UI_GWTK2TPOS_RINGBACK = 204;
    public static final int LB_UA2UI_GWTK2TPOS_CONNECTED = 205;
    public static final int LB_UA2UI_GWTK2TPOS_DISCONNECTED = 206;       /* TK2 Gateway*/
    public static final int LB_UA2UI_GWTK2TPOS_CALLIN = 207;
    public static final int LB_UA2UI_GWTK2TPOS_EMERGENCYCALL = 208;
    public static final int LB_UA2UI_GWTK2TPOS_RMALARM = 209;
    public static final int LB_UA2UI_GWTK2TPOS_TIMEOUT = 210;
    public static final int LB_UA2UI_GWTK2TPOS_BUSY = 211;
    public static final int LB_UA2UI_GWTK2TPOS_FAIL = 212;
    public static final int LB_UA2UI_GWTK2TPOS_SYSTEMBUSY = 213;
    public static final int LB_UA2UI_GWTK2TPOS_TERM_NOTFOUND = 214;
    public static final int LB_UA2UI_GWTK2TPOS_GWBUSY = 215;
    public static final int LB_UA2UI_GWTK2TPOS_KEEPLINE_ACK = 216;


    public static final int LB_UA2UI_GET_ALLEXTNINFO = 96;                /* lấy tin thuê bao Toàn bộ*/


    public static final int LB_UA2UI_GWTK2TPOS_KEEPLINE_OFFLINE = 217;   /* KT2Gateway KeepLine*/
    public static final int LB_UA2UI_GWTK2TPOS_DEVLISTUPDATE = 218;



    /**
     * This is a separate numbering from 0 to 12 that reuses values of the LB_UA2UI_ codes: 1 is
     * both BIND_RELATION_UPDATE and LB_UA2UI_CALL_PROCESSING. An int alone therefore does not show
     * which set it belongs to.
     */
    public static class EventType {
        public final static int EVENT_TYPE_DEFAULT = 0;          //默认事件
        public final static int BIND_RELATION_UPDATE = 1;        //绑定关系更新
        public final static int PRISON_INFO_UPDATE = 2;          //分机信息更新
        public final static int MST_LEVEL_UPDATE = 3;            //平台修改MST等级
        public final static int MST_STATUS_NOTIFY = 4;           //通知MST状态

        public final static int REPORT_MODE_UPDATE = 5;          //上报模式更新
        public final static int DOOR_TITLE_UPDATE = 6;           //通知门口机说明信息
        public final static int DEVICE_INFO_UPDATE = 7;          //修改设备信息
        public final static int MST600_EXTN_UPDATE = 8;          //保存从平台获取的分机信息
        /**
         * The values are declared as 11, 12, 10, 9 rather than in order, so 9 to 12 are all in use
         * even though the list seems to end at 8.
         */
        public final static int AD_SELFTEST_UPDATE = 11;         //自检上报事件
        public final static int BEAPPEND_MST_UPDATE = 12;        //设备自启功能所需功能
        public final static int ENCODE_INFO_UPDATE = 10;         //改变编解码模式
        public final static int REPORT_INFO_UPDATE = 9;         //  保存上报信息


    }

    /**
     * The values 1 to 12 come in pairs in which the odd value is the press, pick-up or start and
     * the next even value is the matching release, drop or end. For example, CALL_BUTTON_PUSH is 5
     * and CALL_BUTTON_RELEASE is 6.
     */
    public static class IONotify {
        public final static int TALK_BUTTON_PUSH = 1;
        public final static int TALK_BUTTON_RELEASE = 2;
        public final static int HAND_SET_PICK = 3;  /* 手柄摘机*/
        public final static int HAND_SET_DROP = 4;  /* 手柄放下*/
        public final static int CALL_BUTTON_PUSH = 5;  /* 呼叫按钮按下*/
        public final static int CALL_BUTTON_RELEASE = 6;  /* 呼叫按钮松开*/
        public final static int ALARM_BUTTON_PUSH = 7;  /* 对讲报警按压*/
        public final static int ALARM_BUTTON_RELEASE = 8;  /* 对讲报警解除*/
        public final static int ALARM_BTN_START = 9;
        public final static int ALARM_BTN_END = 10;
        public final static int SHORT_CIRCUIT_INPUT_START = 11;
        public final static int SHORT_CIRCUIT_INPUT_END = 12;
    }
}
