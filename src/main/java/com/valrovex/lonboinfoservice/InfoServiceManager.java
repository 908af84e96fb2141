/*
 * Keeps a device registered with a server and drives the MQTT connection and config updates that
 * follow each registration. init() checks and stores the device identity, and it must succeed
 * before start(), replaceRegisterInfo() or replaceServerUrl() will act; start() builds the MQTT
 * URI and posts registerRunnable on a main-looper Handler. Each registration result goes through
 * handleRegisterResult(), which schedules the next attempt and reports a status to the optional
 * callback. After a success, dealRegisterInfo() stores the token, notifies token listeners,
 * requests device config, and starts MQTT again when its URI changed or it is not enabled. Static
 * fields of InfoServiceHelper hold the active server address, token and ports that all these paths
 * share.
 */
package com.valrovex.lonboinfoservice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.base.util.LBConfigUtil;
import com.valrovex.lonboinfoservice.bean.MQTTInfo;
import com.valrovex.lonboinfoservice.bean.RegisterBean;
import com.valrovex.lonboinfoservice.bean.RegisterResultBean;
import com.valrovex.lonboinfoservice.net.InfoServiceHelper;
import com.valrovex.lonboinfoservice.udp.UDPManager;
import com.valrovex.lonboinfoservice.udp.WebUDPManager;
import com.valrovex.lonboinfoservice.upgrade.UpgradeAuthManager;
import com.valrovex.lonboinfoservice.util.EncryptionUtil;
import com.valrovex.lonboinfoservice.util.IpUtil;
import com.valrovex.lonboinfoservice.util.LBConfigHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers reach the one shared instance through getInstance(), so every path uses the same
 * handler, listeners and registration state.
 */
public class InfoServiceManager {

    private final static String TAG = InfoServiceManager.class.getCanonicalName();

    private static InfoServiceManager manager;

    private Context context;
    private String serverIp;
    /**
     * Starts as an empty bean, so getCurRegisterBean() returns a non-null object even before
     * init() has replaced it.
     */
    private RegisterBean registerBean = new RegisterBean();
    private String token;
    /**
     * The same object is changed in place by init, start, the replace methods and
     * dealRegisterInfo, and is the one handed to MQTTManager.startMQTT.
     */
    private final MQTTInfo mqttInfo = new MQTTInfo();
    /**
     * Set by start() and cleared by stop(); the registration callbacks check it so that responses
     * arriving after stop() are dropped without scheduling another attempt.
     */
    private boolean isStart = false;  //是否启动中
    /**
     * Set only by a successful init() and never cleared, not even by stop().
     */
    private boolean isInit = false; //是否初始化成功
    private InstallApkListener installApkListener;
    private UpgradeFailListener upgradeFailListener;
    private ServerLocationListener serverLocationListener;

    public String getToken() {
        return token;
    }

    public boolean isStart() {
        return isStart;
    }

    public boolean isInit() {
        return isInit;
    }

    // 是否支持修改设备配置数据
    private boolean modifyConfigEnable = true;

    // 是否需要在成功注册后获取设备配置数据
    private boolean needGetDeviceConfig = true;

    /**
     * Passing false turns requestDeviceConfig() and updateDeviceConfig() into no-ops.
     */
    public void supportModifyConfig(boolean supportModify){
        this.modifyConfigEnable = supportModify;
    }

    // 请求设备配置
    public void requestDeviceConfig(){
        // Runs at most once per start or re-registration: needGetDeviceConfig is cleared before
        // the request is sent, so a failed request or bad response is not retried until start(),
        // replaceRegisterInfo() or replaceServerUrl() sets the flag again.
        if(!modifyConfigEnable) return;
        if(!needGetDeviceConfig) return;
        needGetDeviceConfig = false;
        // Called from dealRegisterInfo right after it stores the new token in InfoServiceHelper,
        // so the request carries the fresh token and the current serial number.
        InfoServiceHelper.remote().getDeviceConfig(InfoServiceHelper.getToken(), getCurRegisterBean().sn)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only HTTP 200 with a body is parsed; if reading the body or the "data"
                        // field fails, data stays empty and updateDeviceConfig logs and returns.
                        if(response.code() == 200 && response.body() != null){
                            Log.e(TAG, "onResponse: success");
                            String data = "";
                            try {
                                String responseData = response.body().string();
                                JSONObject jsonObject = new JSONObject(responseData);
                                data = jsonObject.getString("data");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            updateDeviceConfig(data);
                        } else {
                            Log.e(TAG, "response.code() = " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable e) {
                        Log.e(TAG, "onFailure");
                        e.printStackTrace();
                    }
                });
    }

    // 更新设备配置数据
    public void updateDeviceConfig(String data){
        // Relays a config payload to a local process over UDP on the loopback address, then asks
        // UpgradeAuthManager to refresh its signature.
        if(!modifyConfigEnable) return;
        if(TextUtils.isEmpty(data)){
            Log.e(TAG, "data为空");
            return;
        }
        // 将payload里的data字段进行转16进制
        StringBuilder dataHex = new StringBuilder();
        // Each char becomes its code value in hex, appended with no separator or padding; for
        // example "AB" becomes "4142".
        for(int i=0;i<data.length();i++){
            dataHex.append(Integer.toHexString(data.charAt(i)));
        }

        // Header-style lines separated by CRLF; the final empty line ends the message.
        String content = "Action: ServerNotify\r\n" +
                "InterCmd: MqttInfo\r\n" +
                "Topic: /subscriberConfig/update\r\n" +
                "Payload: " + dataHex + "\r\n" +
                "\r\n";
        Log.e(TAG, content);
        UDPManager.getInstance().sendUDPCommand(content, WebUDPManager.WebLocalPort_send, WebUDPManager.WebRemotePort, WebUDPManager.LocalLoopAddress);

        // 告诉后台，数据如有变化，签名强制更新
        UpgradeAuthManager.getInstance().needUpdateAuth();
    }

    // 更新sip端口
    public void updateSipPort(String data){
        // Expects a JSON array of objects with "key" and "value" fields and logs the value of the
        // first object whose key is SIP_PORT.
        if(TextUtils.isEmpty(data)){
            Log.e(TAG, "data为空");
            return;
        }

        String sipPort = "";
        try {
            JSONArray jsonArray = new JSONArray(data);
            if(jsonArray.length() > 0){
                // For [{"key":"SIP_PORT","value":"5060"}] this logs 5060 and returns at the first
                // match; an object without "key" throws JSONException, which ends the scan in the
                // catch below.
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String key = jsonObject.getString("key");
                    if("SIP_PORT".equals(key)) {
                        sipPort = !TextUtils.isEmpty(jsonObject.getString("value")) ? jsonObject.getString("value") : "";
                        Log.e(TAG, "sip端口 = " + sipPort);
                        return;
                    }
                }
            }else {
                Log.e(TAG, "jsonArray.length() = " + jsonArray.length());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Created lazily and shared by getConfigSipPort() and init().
     */
    private LBConfigHelper configHelper;
    public String getConfigSipPort(){
        if(configHelper == null){
            configHelper = new LBConfigHelper("/valrovex/data/local/config/LB_CONFIG");
        }
        // Returns whatever the helper reads from section LB_CONFIG for key
        // LB_SIP_COMMUNICATE_PORT, possibly empty.
        String sipPort = configHelper.get("LB_CONFIG", "LB_SIP_COMMUNICATE_PORT");
        Log.e(TAG, "获取到配置文件里的sipPort值为：" + sipPort);
        return sipPort;
    }

    /**
     * Double-checked locking: the first call creates the instance and later calls skip the lock.
     */
    public static InfoServiceManager getInstance() {
        if (manager == null) {
            synchronized (InfoServiceManager.class) {
                if (manager == null) {
                    manager = new InfoServiceManager();
                }
            }
        }
        return manager;
    }

    /**
     * A HashSet, so registering the same listener twice keeps one entry; adding or removing while
     * dealRegisterInfo iterates, including from inside onUpdateToken, throws
     * ConcurrentModificationException.
     */
    private final Set<UpdateTokenListener> updateTokenListenerSet = new HashSet<>();

    /**
     * Adds to the set rather than replacing earlier listeners.
     */
    public void setUpdateTokenListener(UpdateTokenListener updateTokenListener) {
        updateTokenListenerSet.add(updateTokenListener);
    }

    public void removeUpdateTokenListener(UpdateTokenListener updateTokenListener) {
        updateTokenListenerSet.remove(updateTokenListener);
    }

    public void setInstallApkListener(InstallApkListener installApkListener) {
        this.installApkListener = installApkListener;
    }

    InstallApkListener getInstallApkListener() {
        return this.installApkListener;
    }

    public void setServerLocationListener(ServerLocationListener serverLocationListener) {
        this.serverLocationListener = serverLocationListener;
    }

    public ServerLocationListener getServerLocationListener() {
        return serverLocationListener;
    }

    public UpgradeFailListener getUpgradeFailListener() {
        return upgradeFailListener;
    }

    public void setUpgradeFailListener(UpgradeFailListener upgradeFailListener) {
        this.upgradeFailListener = upgradeFailListener;
    }

    /**
     * Returns false and changes no state when the context is null or a required bean field is
     * empty; registerBean itself must be non-null, since it is dereferenced for logging before the
     * check.
     */
    public boolean init(Context context, String serverIp, RegisterBean registerBean) {
        Log.d(TAG, "---------------init");
        Log.d(TAG, "registerBean:" + registerBean.toString());
        if (context == null || TextUtils.isEmpty(serverIp) ||
                TextUtils.isEmpty(registerBean.sn) ||
                TextUtils.isEmpty(registerBean.username) ||
                TextUtils.isEmpty(registerBean.password) ||
                TextUtils.isEmpty(registerBean.modelName) ||
                TextUtils.isEmpty(registerBean.platformName)) {
            Log.e(TAG, "初始化失败，缺少必要参数");
            return false;
        }
        isInit = true;
        this.serverIp = serverIp;
        this.context = context;
        this.registerBean = registerBean;
        mqttInfo.setClientId(registerBean.sn);
        mqttInfo.setUserName(registerBean.username);
        mqttInfo.setPassWord(registerBean.password);
        // Copies the software version into a static field of InfoServiceHelper.
        InfoServiceHelper.softVision = registerBean.softVersion;

        if(configHelper == null){
            configHelper = new LBConfigHelper("/valrovex/data/local/config/LB_CONFIG");
        }
        // Restores forceUpdateLocation from the config file so a request made through
        // forceUpdateLocation() survives a restart; a missing value is written back as 0, while a
        // non-numeric value makes parseInt throw NumberFormatException out of init after isInit is
        // already true.
        String forceUpdateLocationStr = configHelper.get("LB_CONFIG", "forceUpdateLocation");
        if(TextUtils.isEmpty(forceUpdateLocationStr)){
            Log.e(TAG, "未获取到LB配置文件里的forceUpdateLocation值,需写入配置");
            forceUpdateLocation = 0;
            try {
                LBConfigUtil.nativeSetConfigInt("/valrovex/data/local/config/LB_CONFIG", "forceUpdateLocation", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Log.e(TAG, "获取到LB配置文件里的forceUpdateLocation值为：" + forceUpdateLocationStr);
            forceUpdateLocation = Integer.parseInt(forceUpdateLocationStr);
        }

        return true;
    }


    public boolean start() {
        // Refuses when not initialized or already running; a start after stop() is allowed because
        // stop() clears isStart.
        if (!isInit) {
            Log.e(TAG, "start: 未初始化");
            return false;
        }
        if (isStart) {
            Log.e(TAG, "start: 已启动，无需重复启动");
            return false;
        }
        InfoServiceHelper.serverIp = this.serverIp; // 步骤1 设置注册服务器地址
        String mqttURI = "tcp:" + File.separator + File.separator + serverIp + ":" + InfoServiceHelper.MQTT_PORT; // 步骤2 拼接MQTT地址
        mqttInfo.setUri(mqttURI);
        Log.d(TAG, "InfoServiceHelper.serverIP = " + InfoServiceHelper.serverIp);
        isStart = true;
        // Reset so the first successful registration of this run fetches device config again.
        needGetDeviceConfig = true;
        // Posted rather than called, so the registration request is issued from the main looper
        // whatever thread calls start().
        registerHandler.post(registerRunnable); // 步骤3 执行注册方法
        return true;
    }


    /**
     * Clears isStart first so in-flight callbacks return without rescheduling; isInit, token and
     * registerBean are kept, so start() can run again without init().
     */
    public void stop() {
        isStart = false;
        MQTTManager.getInstance().close();
        registerHandler.removeCallbacks(registerRunnable);
        InfoServiceHelper.removeRetrofit();
    }

    public RegisterBean getCurRegisterBean() {
        return registerBean;
    }


    /**
     * Keeps the current server address.
     */
    public boolean replaceRegisterInfo(RegisterBean registerInfo) {
        return replaceRegisterInfo(registerInfo, null);
    }

    public boolean replaceRegisterInfo(RegisterBean registerInfo, String serverIp) {
        if (!isInit) {
            Log.e(TAG, "start: 未初始化");
            return false;
        }
        if (TextUtils.isEmpty(registerInfo.sn) ||
                TextUtils.isEmpty(registerInfo.username) ||
                TextUtils.isEmpty(registerInfo.password) ||
                TextUtils.isEmpty(registerInfo.modelName) ||
                TextUtils.isEmpty(registerInfo.platformName)) {
            Log.e(TAG, "registerBean 缺少必要参数");
            return false;
        }
        // Only InfoServiceHelper.serverIp changes here; this.serverIp keeps the init() value, so a
        // later stop() and start() goes back to that address.
        if (!TextUtils.isEmpty(serverIp)) {
            InfoServiceHelper.serverIp = serverIp;
            InfoServiceHelper.removeRetrofit();
            Log.i(TAG, "replaceServerUrl 更换serverIP = " + InfoServiceHelper.serverIp);
        }
        mqttInfo.setClientId(registerInfo.sn);
        mqttInfo.setUserName(registerInfo.username);
        mqttInfo.setPassWord(registerInfo.password);
        // Built from InfoServiceHelper.serverIp, which is either the new address or the one last
        // set elsewhere.
        String mqttURI = "tcp:" + File.separator + File.separator + InfoServiceHelper.serverIp + ":" + InfoServiceHelper.MQTT_PORT; // 步骤2 拼接MQTT地址
        mqttInfo.setUri(mqttURI);
        this.registerBean = registerInfo;
        // When not started, the new values are only stored and take effect at the next start().
        if (isStart) {
            needGetDeviceConfig = true;
            // Removing before posting leaves exactly one pending run and makes it run now instead
            // of after up to ten hours.
            registerHandler.removeCallbacks(registerRunnable);
            registerHandler.post(registerRunnable);  //主动修改信息，立即发送注册请求
        }
        return true;
    }

    /**
     * Unlike replaceRegisterInfo, serverAddr is not checked for emptiness, and this.serverIp keeps
     * the init() value.
     */
    public boolean replaceServerUrl(String serverAddr) {
        if (!isInit) {
            Log.e(TAG, "start: 未初始化");
            return false;
        }
        InfoServiceHelper.serverIp = serverAddr;
        InfoServiceHelper.removeRetrofit();
        String mqttURI = "tcp:" + File.separator + File.separator + serverAddr + ":" + InfoServiceHelper.MQTT_PORT;
        mqttInfo.setUri(mqttURI);
        Log.i(TAG, "replaceServerUrl 更换serverIP = " + InfoServiceHelper.serverIp);
        if (isStart) {
            needGetDeviceConfig = true;
            registerHandler.removeCallbacks(registerRunnable);
            registerHandler.post(registerRunnable);  //主动更改serverAddr，立即发送注册请求
        }
        return true;
    }

    /**
     * 1000 * 60 * 60 * 10 = 36,000,000 ms, ten hours; it fits in int arithmetic.
     */
    private final long REGISTER_SUCCESS_INTERVAL = 1000 * 60 * 60 * 10;
    /**
     * Changes at run time: starts at 1000 ms, doubles before each retry after a failure up to
     * 180,000 ms, and is reset to 1000 on success.
     */
    private long REGISTER_FAIL_INTERVAL = 1000L;
    /**
     * Consecutive failures since the last success; handleRegisterResult reads it to pick
     * FAIL_REGISTER.
     */
    private volatile int registerFailCount = 0;
    /**
     * 0 or 1; sent with every registration, persisted in the config file, and cleared after a
     * successful one.
     */
    private int forceUpdateLocation = 0; // 是否需要强制更新设备描述信息

    /**
     * Bound to the main looper, so every scheduled registration runs on the main thread.
     */
    private final Handler registerHandler = new Handler(Looper.getMainLooper());

    private final Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy so at most one run is scheduled; each result then
            // schedules the next.
            registerHandler.removeCallbacks(registerRunnable);
            registerServer();
        }
    };

    private void registerServer() {
        // 步骤1 通过registerBean获取所有参数到map集合中
        // 步骤2 通过map集合中的参数进行签名,并将签名放到header中,然后通过Retrofit框架构建访问后台接口的网络请求
        // 步骤3 通过onResponse接口获取回调对象RegisterResult, 通过dealRegisterInfo进行响应数据的进一步处理
        String sign = EncryptionUtil.getSignHeader(getRegisterParams());
        Log.d(TAG, "注册sign = " + sign);
        InfoServiceHelper.remoteRegister().registerDevice(sign, getRegisterParams()).enqueue(new Callback<RegisterResultBean>() {
            @Override
            public void onResponse(Call<RegisterResultBean> call, Response<RegisterResultBean> response) { // 服务器有响应时回调的方法
                Log.d(TAG, "registerServer.code = " + response.code());
                // A response that arrives after stop() ends here, so no further registration is
                // scheduled.
                if (!isStart) {
                    return;
                }

                // Success needs HTTP 200, a body, body code 200, data and a token; anything else
                // counts as failure with the HTTP code, so HTTP 200 with body code 500 is a
                // failure reported with code 200.
                if (response.code() == 200 && response.body() != null && response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().getToken() != null) {
                    RegisterResultBean registerResult = response.body();
                    Log.d(TAG, "registerResult is success, result = " + registerResult);
                    // Runs before handleRegisterResult, so the token and MQTT setup are in place
                    // before SUCCESS is reported.
                    dealRegisterInfo(registerResult.getData());  // 成功后对响应数据的进一步处理
                    handleRegisterResult(response.code(), true);
                } else {
                    if (response.body() != null) {
                        Log.e(TAG, "registerRequest failed2: code:" + response.body().getCode() + "  message:" + response.body().getMessage());
                    } else {
                        Log.e(TAG, "registerRequest is failed2");
                    }
                    handleRegisterResult(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<RegisterResultBean> call, Throwable t) {
                Log.e(TAG, "registerRequest onFailure");
                if (!isStart) {
                    return;
                }
                // -1 marks a transport failure; it is never 404, so the status becomes
                // FAIL_NO_NET, FAIL_REGISTER or FAIL_OTHERS.
                handleRegisterResult(-1, false);
            }
        });
    }

    /**
     * Optional string fields are added only when non-empty; the others are always added, stored as
     * Object so numbers and booleans keep their types for signing and the request.
     */
    private HashMap<String, Object> getRegisterParams() {
        HashMap<String, Object> registerMap = new HashMap<>();  // 步骤1
        registerMap.put("sn", registerBean.sn);
        registerMap.put("username", registerBean.username);
        registerMap.put("password", registerBean.password);
        registerMap.put("modelName", registerBean.modelName);
        registerMap.put("platformName", registerBean.platformName);
        if (!TextUtils.isEmpty(registerBean.customModelName)) {
            registerMap.put("customModelName", registerBean.customModelName);
        }
        registerMap.put("masterNum", registerBean.masterNum);
        registerMap.put("slaveNum", registerBean.slaveNum);
        if (!TextUtils.isEmpty(registerBean.softVersion)) {
            registerMap.put("softVersion", registerBean.softVersion);
        }
        if (!TextUtils.isEmpty(registerBean.customVersion)) {
            registerMap.put("customVersion", registerBean.customVersion);
        }
        if (!TextUtils.isEmpty(registerBean.nkVersion)) {
            registerMap.put("nkVersion", registerBean.nkVersion);
        }
        registerMap.put("scene", registerBean.scene);
        registerMap.put("system", registerBean.system);
        registerMap.put("type", registerBean.type);

        if (!TextUtils.isEmpty(registerBean.location)) {
            registerMap.put("location", registerBean.location);
        }
        if (!TextUtils.isEmpty(registerBean.company)) {
            registerMap.put("company", registerBean.company);
        }
        registerMap.put("supportIntercom", registerBean.supportIntercom);
        registerMap.put("supportFaceRecogn", registerBean.supportFaceRecogn);
        registerMap.put("origin", registerBean.origin);
        if (!TextUtils.isEmpty(registerBean.faceRecognCompany)) {
            registerMap.put("faceRecognCompany", registerBean.faceRecognCompany);
        }
        // 设备是否需要更新设备描述信息，0：不用更新，1：立即更新
        registerMap.put("forceUpdateLocation", forceUpdateLocation);

        Log.d(TAG, "注册参数forceUpdateLocation = " + forceUpdateLocation);

        // The local IP is sent only when IpUtil returns a non-empty string.
        String localIP = IpUtil.getIpAddressString();
        Log.d(TAG, "registerDevice: 当前ip:" + (localIP) + " sn:" + registerBean.sn + " modelName:" + registerBean.modelName);
        if (!TextUtils.isEmpty(localIP)) {
            registerMap.put("ip", localIP);
        }
        Log.d(TAG, "getRegisterParams: " + registerBean.toString());
        return registerMap;
    }

    /**
     * Synchronous: execute() blocks the calling thread. Returns null without a request when no
     * server address is set. The pending automatic run is cancelled first and handleRegisterResult
     * schedules the next one either way, but an IOException from execute() propagates before any
     * rescheduling.
     */
    public String refreshToken() throws IOException {
        if (TextUtils.isEmpty(InfoServiceHelper.serverIp)) {
            return null;
        }
        registerHandler.removeCallbacks(registerRunnable);//取消自动注册,主动注册
        String sign = EncryptionUtil.getSignHeader(getRegisterParams());
        Log.d(TAG, "2注册sign = " + sign);
        Response<RegisterResultBean> response = InfoServiceHelper.remoteRegister().registerDevice(sign, getRegisterParams()).execute();
        // isSuccessful() accepts any 2xx code, wider than the exact 200 check in registerServer.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().getToken() != null) {
            String token = response.body().getData().getToken();
            dealRegisterInfo(response.body().getData());  //主动注册成功后，后续同设置注册器中一样
            handleRegisterResult(response.code(), true);
            return token;
        } else {
            handleRegisterResult(response.code(), false);
            return null;
        }
    }

    private volatile RegisterStatesCallback.STATUS mRegisterStatus = RegisterStatesCallback.STATUS.JUST_INIT;

    /**
     * 处理注册后注册结果
     *
     * @param code
     * @param isSuccess
     */
    private void handleRegisterResult(int code, boolean isSuccess) { // 根据注册状态设置下次的注册时间
        if (isSuccess) {
            // Clearing the flag in memory and in the config file makes later registrations send 0
            // until forceUpdateLocation() is called again.
            if(forceUpdateLocation != 0){
                Log.e(TAG, "LB配置文件写入forceUpdateLocation = 0");
                forceUpdateLocation = 0;
                try {
                    LBConfigUtil.nativeSetConfigInt("/valrovex/data/local/config/LB_CONFIG", "forceUpdateLocation", 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            registerFailCount = 0;
            REGISTER_FAIL_INTERVAL = 1000;
            registerHandler.removeCallbacks(registerRunnable);
            registerHandler.postDelayed(registerRunnable, REGISTER_SUCCESS_INTERVAL);
        } else {
            //无论何种注册失败原因都不能停止后台的自动尝试注册
            registerFailCount++;
            // Starting from 1000, successive failures wait 2000, 4000, 8000, 16000, 32000, 64000,
            // 128000, then 180000 ms from the eighth on.
            REGISTER_FAIL_INTERVAL = Math.min(1000L * 60 * 3, REGISTER_FAIL_INTERVAL * 2);
            registerHandler.removeCallbacks(registerRunnable);
            registerHandler.postDelayed(registerRunnable, REGISTER_FAIL_INTERVAL);
        }


        // Reconnects only when MQTT is enabled but not started; the disabled case is handled in
        // dealRegisterInfo.
        if (isSuccess && MQTTManager.getInstance().getIsMqttEnable() && !MQTTManager.getInstance().getIsMqttStart()) { //服务器注册成功但mqtt未连接成功，重新启动连接mqtt
            MQTTManager.getInstance().reconnectMqtt();
        }

        if (isSuccess) {
            mRegisterStatus = RegisterStatesCallback.STATUS.SUCCESS;
            if (mStatesCallback != null) {
                mStatesCallback.onStatus(RegisterStatesCallback.STATUS.SUCCESS);
            }
        } else {//判断为无网or没有新IP or 其他错误,先判断无网
            // The network check comes first, using the context stored by init(), so without a
            // network every failure is FAIL_NO_NET whatever its code.
            if (isNetworkAvailable(context)) {
                if (code == 404) {
                    mRegisterStatus = RegisterStatesCallback.STATUS.FAIL_NO_NEW_SERVER;
                    if (mStatesCallback != null) {
                        mStatesCallback.onStatus(RegisterStatesCallback.STATUS.FAIL_NO_NEW_SERVER);
                    }
                } else if(registerFailCount == 11){
                    mRegisterStatus = RegisterStatesCallback.STATUS.FAIL_REGISTER;
                    if (mStatesCallback != null) {
                        mStatesCallback.onStatus(RegisterStatesCallback.STATUS.FAIL_REGISTER);
                    }
                } else {
                    mRegisterStatus = RegisterStatesCallback.STATUS.FAIL_OTHERS;
                    if (mStatesCallback != null) {
                        mStatesCallback.onStatus(RegisterStatesCallback.STATUS.FAIL_OTHERS);
                    }
                }
            } else {
                mRegisterStatus = RegisterStatesCallback.STATUS.FAIL_NO_NET;

                if (mStatesCallback != null) {
                    mStatesCallback.onStatus(RegisterStatesCallback.STATUS.FAIL_NO_NET);
                }

            }
        }


    }


    /**
     * Applies a successful registration: token to InfoServiceHelper and listeners, device config
     * request, location callback, NB port, then the MQTT connection.
     */
    private void dealRegisterInfo(RegisterResultBean.Data data) {
        Log.d(TAG, "dealRegisterInfo: ttttttttttt");
        String token = data.getToken();

        InfoServiceHelper.setToken(token);
        this.token = token;
        // Null entries in the set are skipped.
        for (UpdateTokenListener updateTokenListener : updateTokenListenerSet) {
            if (updateTokenListener != null) {
                updateTokenListener.onUpdateToken(token);
            }
        }
        // 注册成功执行 请求设备配置的方法
        requestDeviceConfig();

        // The location is forwarded only when a listener is set and the response has device info.
        if (serverLocationListener != null && data.getDeviceInfo() != null) {
            serverLocationListener.onLocation(data.getDeviceInfo().getLocation());
        }
        Log.i(TAG, "dealRegisterInfo: data.getPortList().getMqttPort:" + (data.getPortList() != null ? data.getPortList().getMqttPort() : InfoServiceHelper.MQTT_PORT) + ", httpmqttport:" + InfoServiceHelper.MQTT_PORT);
        // Uses the MQTT port from the response when portList exists, otherwise the current
        // MQTT_PORT.
        String curMqttUri = "tcp:" + File.separator + File.separator + InfoServiceHelper.serverIp + ":" + (data.getPortList() != null ? data.getPortList().getMqttPort() : InfoServiceHelper.MQTT_PORT);
        // An nbPort of 0 counts as not provided, and the port is changed only when it differs from
        // the current one.
        if (data.getPortList() != null && data.getPortList().getNbPort() != 0 && InfoServiceHelper.NB_JAVA_PORT != data.getPortList().getNbPort()) {
            InfoServiceHelper.NB_JAVA_PORT = data.getPortList().getNbPort();
            InfoServiceHelper.changeJavaPort(data.getPortList().getNbPort());
        }
        // Compares with the URI MQTTManager is using; on a difference MQTT_PORT is updated
        // globally, the URI rebuilt and the client started again.
        if (!TextUtils.equals(MQTTManager.getInstance().getCurMqttServiceUri(), curMqttUri)) { //mqtt的URI和当前的不同，更换为新的MQTT地址
            InfoServiceHelper.MQTT_PORT = data.getPortList() != null ? data.getPortList().getMqttPort() : InfoServiceHelper.MQTT_PORT;
            String newMqttURI = "tcp:" + File.separator + File.separator + InfoServiceHelper.serverIp + ":" + InfoServiceHelper.MQTT_PORT; // 拼接URI
            mqttInfo.setUri(newMqttURI);
            restartMqtt(data.getMqttParam());//URI不同，修改URI重新连接MQTT客户端
        } else {
            //mqtt的URI和当前相同，查看是否已连接
            if (!MQTTManager.getInstance().getIsMqttEnable()) {
                // Same URI but MQTT not enabled, so it is started with the current settings.
                Log.d(TAG, "dealRegisterInfo: 启动mqtt");
                restartMqtt(data.getMqttParam());//未连接，重新连接MQTT客户端
            } else {//已连接，不用处理
                Log.d(TAG, "dealRegisterInfo: ");
            }
        }
    }

    /**
     * Credentials from mqttParam, when present, replace those copied from registerBean; otherwise
     * the earlier ones are kept. UpgradeService is started on every call, using the context from
     * init().
     */
    private void restartMqtt(RegisterResultBean.Data.MqttParam mqttParam) {
        if (mqttParam != null) {
            Log.e(TAG, "mqtt clientId = " + mqttParam.getClientId());
            mqttInfo.setClientId(mqttParam.getClientId());
            mqttInfo.setUserName(mqttParam.getUsername());
            mqttInfo.setPassWord(mqttParam.getPassword());
        }
        MQTTManager.getInstance().startMQTT(context, mqttInfo); // 执行连接MQTT客户端的方法
        context.startService(new Intent(context, UpgradeService.class));// 启动升级服务
    }

    public interface RegisterStatesCallback {
        void onStatus(STATUS status);

        enum STATUS {
            SUCCESS,
            FAIL_OTHERS,
            FAIL_NO_NET,
            FAIL_NO_NEW_SERVER,
            /**
             * Initial value, kept until the first registration result.
             */
            JUST_INIT,
            FAIL_REGISTER,
        }
    }

    private RegisterStatesCallback mStatesCallback;

    /**
     * Holds one callback; a new call replaces the previous one and null removes it.
     */
    public void setRegisterStatesCallback(RegisterStatesCallback statesCallback) {
        mStatesCallback = statesCallback;
    }

    public RegisterStatesCallback.STATUS getRegisterStates() {
        return mRegisterStatus;
    }

    /**
     * Sets and persists the flag but does not register itself; the value is sent with the next
     * registration and cleared once it succeeds.
     */
    public void forceUpdateLocation(){
        Log.e(TAG, "调用forceUpdateLocation()强制更新设备描述信息");
        forceUpdateLocation = 1;
        try {
            LBConfigUtil.nativeSetConfigInt("/valrovex/data/local/config/LB_CONFIG", "forceUpdateLocation", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // True only with an active network that is both available and connected.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return ((info != null) && info.isAvailable() && info.isConnected());
    }

}
