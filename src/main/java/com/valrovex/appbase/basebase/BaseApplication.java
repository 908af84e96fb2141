/*
 * Holds process-wide state in public static fields: the application context and instance set in
 * onCreate, flags for calls, services and screens, and the server roots that BaseApi reads.
 * Activities are tracked in a shared list, and the two synchronized finish methods walk that list,
 * finishing its entries and then clearing it. The context and instance stay null until onCreate
 * runs, so static callers before that point see null.
 */
package com.valrovex.appbase.basebase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valrovex.appbase.listener.CallBack;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:存放Application相关的一些东西
 */
public class BaseApplication extends Application implements CallBack {

    private static final String TAG = "BaseApplication";

    static BaseApplication instance;
    public static Context context;

    /**
     * 是否正在相应来电
     */
    public static boolean IS_CALLING;
    public static Context getContext() {
        return context;
    }
    public  static boolean HaveValrovexSign;

    /**
     * Shared, unsynchronized list read by the finish methods, which finish its entries and then
     * empty it.
     */
    public static List<Activity> activityStack = new ArrayList<Activity>();

    //主界面是否处于前台
    public static boolean MAINACTIVITYISFORGROUND;

    public static String SIP_ACCOUNT_ID;

    public static String APPLICATION_ID;

    public static String filePath;

    public static String appFileMdKey;
    public static boolean IS_VALROVEX_APP;//是否是该包名对应的app
    //是否绑定过设备，默认false
    public static boolean HAVE_DEVICE_BINDING;
    //当前服务是否在运行中
    public static boolean SERVICE_IS_RUNING = false;
    //SIP服务是否在运行中
    public static boolean SIPSERVICE_IS_RUNING = false;

    public static boolean isSipserviceIsRuning() {
        return SIPSERVICE_IS_RUNING;
    }

    public static void setSipserviceIsRuning(boolean sipserviceIsRuning) {
        SIPSERVICE_IS_RUNING = sipserviceIsRuning;
    }

    //    当前服务是否处于前台
    public static boolean ISFORGROUND = false;
    //sip服务是否注册  默认flase
    public static boolean SIP_IS_REGISTER = false;

    public static String newVersionCode;

    //是否处于设备升级界面
    public static boolean DEVICE_UPTEACTIVITY_RUNING = false;


    //是否是内部debug版本
    public static boolean debug = false;
    public static boolean haveCenter = false;

    //是否处于升级app界面
    public static boolean IS_UPDATING_APP = false;

    public static boolean IS_WIRE_HEADSETON;


    public static boolean IS_BETA;//是否是测试版本，默认false
    public static String BUGLY_KEY;//所属bugly key
    public static String WEB_SOCKET_API;//web socket地址
    public static String BASE_API;//主接口地址
    public static String JPUSH_DEVICE_API = "https://device.jpush.cn/";//极光推送 REST 地址（别名/标签）
    public static String BASE_RESOURCE_API;//资源地址
    public static String IMS_API;//健康档案地址，未设置时按 IS_BETA 选择
    public static String BASE_API_IMAGE;//图片地址
    public static String CHANNEL_NAME;//apk渠道名称
    public static String BUILD_TYPE;//Build Variant


    @Override
    public void onCreate() {
        super.onCreate();
        IS_CALLING = false;
        Logger.d(IS_CALLING + "");
        // Uses the application context rather than this activity-independent instance's caller, so
        // the static field holds no activity; getContext returns null until this line runs.
        context = getApplicationContext();
        BaseApplication.SIP_ACCOUNT_ID = "";
        MAINACTIVITYISFORGROUND = false;
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }


    /**
     * 退出除登录界面外的所有activity
     */
    public static synchronized void finishAllActivity() {
        // The size is read once, and the list is cleared after the loop, so even the login
        // activity left open is dropped from the list. A null or empty list makes this a no-op.
        if (activityStack != null && activityStack.size() > 0) {
            int size = activityStack.size();
            for (int j = 0; j < size; j++) {
                if (activityStack.get(j) != null) {
                    // Matches by substring of the class name, so any activity whose name contains
                    // LoginAndRegisterActivity is spared.
                    if (!activityStack.get(j).getComponentName().getClassName().contains("LoginAndRegisterActivity")) {
                        Logger.d("finishAllActivity: " + activityStack.get(j).getComponentName().getClassName());
                        activityStack.get(j).finish();
                    }
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 退出所有activity
     */
    public static synchronized void finishActivity() {
        // Same walk as finishAllActivity, but with no exception for the login screen.
        if (activityStack != null && activityStack.size() > 0) {
            int size = activityStack.size();
            for (int j = 0; j < size; j++) {
                if (activityStack.get(j) != null) {
                    Logger.d("finishAllActivity: " + activityStack.get(j).getComponentName().getClassName());
                    activityStack.get(j).finish();
                }
            }
            activityStack.clear();
        }
    }


    /**
     * Required by CallBack; here it only logs an error-level line and ends nothing.
     */
    @Override
    public void kill() {
        Logger.e("kill  kill: ");
    }
}
