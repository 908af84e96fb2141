/*
 * Declares integer function IDs as hex constants, grouped by board type, and two static native
 * methods that set and read an int value for a given device ID. The static block loads the JNI
 * library when the class is first initialized, so the library is in place before either native
 * method can run. Nothing in this class links the constants to the native calls; callers choose
 * which int to pass as devId.
 */
package com.valrovex.intercom;

public class Gpio {

    /**
     * The IDs are not declared in numeric order, so when adding one, check its value against every
     * group in the class, not just its neighbours; at present each constant has a distinct value.
     */
    public static final int FUNC_ID_BASE = 0x00;
    public static final int FUNC_ID_RESTORE_GET = 0x01;
    public static final int FUNC_ID_MIC_LED_SET = 0x02;
    /**
     * This value sits far outside the 0x00 to 0x2D run around it and is above every other ID
     * except FUNC_ID_MAX.
     */
    public static final int FUNC_ID_MIC_LED_SET_NLC = 0x66;
    public static final int FUNC_ID_DOOR_LAMP = 0x03;
    public static final int FUNC_ID_AMPLIFIER = 0x04;
    public static final int FUNC_ID_CALL_ALARM = 0x05;
    public static final int FUNC_ID_TALK_CTRL = 0x06;
    public static final int FUNC_ID_EXT_ALARM_BTN = 0x07;
    public static final int FUNC_ID_EXT_ALARM_CAN = 0x08;
    public static final int FUNC_ID_HANDLE_TALK_GET = 0x09;
    public static final int FUNC_ID_HANDLE_MIC_SET = 0x0A;
    public static final int FUNC_ID_EXTERNAL_AUDIO = 0x0B;
    public static final int FUNC_ID_ACTIVE_LOUDSPERKER = 0x0C;
    public static final int FUNC_ID_EXTEND_BUS = 0x0D;
    public static final int FUNC_ID_CIRCUIT_INPUT = 0x0E;
    public static final int FUNC_ID_ALARM_OUTPUT = 0x0F;
    public static final int FUNC_ID_OPEN_OUTPUT = 0x10;
    public static final int FUNC_ID_485_ENA = 0x11;
    public static final int FUNC_ID_UNMANNED_REACTION = 0x12;
    public static final int FUNC_ID_OPEN_LOCK1 = 0x13;
    public static final int FUNC_ID_OPEN_LOCK2 = 0x14;
    public static final int FUNC_ID_HUBBUB_ALARM = 0x15;
    public static final int FUNC_ID_REMOVE_ALARM = 0x16;
    public static final int FUNC_ID_DOOR_CONTACT1 = 0x17;
    public static final int FUNC_ID_DOOR_CONTACT2 = 0x18;
    public static final int FUNC_ID_RED_LIGHT = 0x19;
    public static final int FUNC_ID_LIGHT_FILTER = 0x1A;
    public static final int FUNC_ID_ADC_MODE = 0x1B;
    public static final int FUNC_ID_CALL_RED_SET = 0x1C;
    public static final int FUNC_ID_CALL_GREEN_SET = 0x1D;
    public static final int FUNC_ID_BACK_CTRL = 0x1E;
    public static final int FUNC_ID_TOILET_ALARM = 0x1F;
    public static final int FUNC_ID_TOILET_ALARM_LIGHT = 0x20;
    public static final int FUNC_ID_INFUSION_INSERT = 0x21;
    public static final int FUNC_ID_INFUSION_FEED = 0x22;
    public static final int FUNC_ID_INFUSION_ALARM = 0x23;
    public static final int FUNC_ID_EXT_MIC_DETECT = 0x24;
    public static final int FUNC_ID_CALL = 0x25;
    public static final int FUNC_ID_ALARM = 0x26;
    public static final int FUNC_ID_UART_RXD = 0x27;
    public static final int FUNC_ID_UART_TXD = 0x28;
    public static final int FUNC_ID_EXT_MIC_SHIFT = 0x29;
    public static final int FUNC_ID_EXT_FIRE_BC_CHANGE = 0x2A;
    /**
     * 0x2C is declared ahead of 0x2B, so even this group is not sorted by value.
     */
    public static final int FUNC_ID_ACOUSTO_OPTIC_SET = 0x2C;
    public static final int FUNC_ID_HANDLE_SPK_SET = 0x2B;
    public static final int FUNC_ID_EXT_CALL = 0x2D;

    /********************************************************
     *               wall board small configuration          *
     ***********************************************************/
    public static final int FUNC_WBS_CLIENT_AMPLIFIER = 0x2E;
    public static final int FUNC_WBS_CLIENT_PHONE_CTRL = 0x2F;

    /*********************************************************
     *               wall board culprit configuration         *
     ***********************************************************/
    public static final int FUNC_WBS_CULPRIT_VIDEO_POWER = 0x30;

    /*********************************************************
     *               wall board camera configuration          *
     ***********************************************************/
    public static final int FUNC_WBC_FAMILY_VIDEO_POWER = 0x31;

    /***********************************************************
     *  3399 board config
     ***********************************************************/
    public static final int FUNC_ID_3516E_MIC = 0X3F;
    /**
     * This group runs from 0x40 down to 0x3A in declaration order, and no constant in this class
     * uses 0x32 to 0x39.
     */
    public static final int FUNC_ID_3516E_EXT_MIC = 0X40;
    public static final int FUNC_ID_MIPI_POWER = 0X3E;
    public static final int FUNC_ID_PHOTO_RESISTANCE_STATUS = 0X3D;//光敏
    public static final int FUNC_ID_USB_POWER = 0X3C;
    public static final int FUNC_ID_DC22_SCREEN_POWER = 0X3B;
    public static final int FUNC_ID_DC22_BACKLIGHT_POWER = 0X3A;

    // 3399板子独立增加的函数ID
    public static final int FUNC_3399_LEFT_SPK_SET = 0X50;
    /**
     * These IDs start a separate block at 0x50, and 0x41 to 0x4F are unused by any constant here.
     */
    public static final int FUNC_3399_HANDLE_MIC_SET = 0X51;
    public static final int FUNC_3399_HANDLE_CHECK = 0X52;
    public static final int FUNC_3399_HANDLE_SPK_SET = 0X53;
    public static final int FUNC_3399_RIGHT_MIC_CHECK = 0X54;
    public static final int FUNC_3399_RIGHT_SPK_SET = 0X55;
    public static final int FUNC_3399_LEFT_SPK_OUT_SET = 0X56;
    public static final int FUNC_3399_12V_ALARM_OUTPUT = 0X57;


    /**
     * Equals 1024 in decimal, larger than every other constant in this class.
     */
    public static final int FUNC_ID_MAX = 0x400;

    /**
     * Declared with throws Exception, so Java callers must catch or declare a checked exception
     * that the native side may raise.
     */
    public static native void nativeSetValue(int devId, int value) throws Exception;

    /**
     * Returns the int read for devId, and like nativeSetValue it can only run once the static
     * block has loaded the library.
     */
    public static native int nativeGetValue(int devId) throws Exception;

    static {
        // Info and ValrovexDeviceInfo load the same library; repeated loads of one library from
        // the same class loader are ignored.
        System.loadLibrary("lb_IPIntercom_android_jni");
    }

}
