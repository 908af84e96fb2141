/*
 * String and int constants for the organization type, the info panel open state, a push message
 * key, data support levels and the login account name key.
 */
package com.valrovex.business.base.config;

public class ConstantFieldConfig {

    public static final String ORG_TYPE_MECHANISM = "2";//机构类型

    //信息展示栏是否开启
    public static final String ACTION_TYPE_CLOSE = "0";
    public static final String ACTION_TYPE_OPEN = "1";

    //jpush消息通知，报警消息对象
    public static final String JPUSH_ALARM_BEAN = "jpushAlarmBean";

    //服务支持度等级划分
    public static final String HAVE_NO_SET  ="未设置";
    /**
     * Support levels are strings: "3" means not supported, and "0" to "2" are normal levels.
     */
    public static final String DATA_IS_NOT_SUPPORT ="3";
    public static final String DATA_IS_NORMAL_TYPE_ZERO ="0";
    public static final String DATA_IS_NORMAL_TYPE_ONE ="1";
    public static final String DATA_IS_NORMAL_TYPE_TWO ="2";
    /**
     * These error values are ints, so they are compared as numbers, unlike the string levels
     * above.
     */
    public static final int DATA_ERROR1 = 255;
    public static final int DATA_ERROR2 = 9999;


    /**
     * This field is not final, so any code can change the default of 3 at runtime.
     */
    public static  int MAX_REQUEST_DAYS = 3;




    public static final String USER_NAME = "username";//登录账号名
}
