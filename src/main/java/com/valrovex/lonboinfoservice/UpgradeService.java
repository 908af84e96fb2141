/*
 * Runs device upgrades of three types (APK, VALROVEX and NK) as an Android service driven by
 * upgrade notices. noticeUpgrade validates a notice and stores its info, download folder and type,
 * and every later step then runs as a message on one background handler thread: report start,
 * download, report download done, install, report the result. The download and install managers
 * call back into onDownloadFinish and onUploadFinish, which only post the next message, so the
 * blocking status uploads stay off the caller's thread. For an APK install, the target version and
 * record id are kept in shared preferences so that the next onCreate can report whether the
 * running version matches.
 */
package com.valrovex.lonboinfoservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valrovex.lonboinfoservice.bean.UpgradeInfo;
import com.valrovex.lonboinfoservice.bean.UpgradeStatusBean;
import com.valrovex.lonboinfoservice.net.InfoServiceHelper;
import com.valrovex.lonboinfoservice.upgrade.UpgradeApkManager;
import com.valrovex.lonboinfoservice.upgrade.UpgradeAuthManager;
import com.valrovex.lonboinfoservice.upgrade.UpgradeListener;
import com.valrovex.lonboinfoservice.upgrade.UpgradeValrovexManager;
import com.valrovex.lonboinfoservice.upgrade.UpgradeNKManager;
import com.valrovex.lonboinfoservice.upgrade.UpgradeNoticeListener;
import com.valrovex.lonboinfoservice.util.FileTools;
import com.valrovex.lonboinfoservice.util.SharePreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UpgradeService extends Service implements UpgradeNoticeListener, UpgradeListener {

    /**
     * Fixed file names inside the download folder, one per upgrade type; downloadFile saves under
     * the name and upgrade reads filePath + "/" + name, e.g. "/sdcard/up" gives
     * "/sdcard/up/lb_soft.apk".
     */
    private static final String NK_NAME = "lb_soft.lb";

    private static final String VALROVEX_NAME = "lb_soft.valrovex";

    private static final String APK_NAME = "lb_soft.apk";
    public static final String CONFIG_PATH = "/valrovex/data/local/config/LB_CONFIG";


    /**
     * Type tokens are the managers' fully qualified class names; getUpgradeType maps the server's
     * numeric type to one of them and the dispatch methods compare with TextUtils.equals, so a
     * null type matches none.
     */
    static final String UPGRADE_APK = UpgradeApkManager.class.getName();
    static final String UPGRADE_VALROVEX = UpgradeValrovexManager.class.getName();
    static final String UPGRADE_NK = UpgradeNKManager.class.getName();

    /**
     * Created lazily by downloadFile or upgrade and then reused, each with this service registered
     * as its listener.
     */
    private UpgradeNKManager upgradeNKManager;
    private UpgradeValrovexManager upgradeValrovexManager;
    private UpgradeApkManager upgradeApkManager;


    /**
     * Set by noticeUpgrade and cleared on the handler thread after any success or failure message,
     * so a second notice is rejected until the current one ends.
     */
    private boolean isUpgrading;

    /**
     * Handler on the background thread made by startNetThread; every status message is posted
     * here.
     */
    protected Handler netHandler;
    private final String TAG = UpgradeService.class.getName();
    /**
     * Message codes for the handler; the failure codes 14, 15 and 16 are also passed unchanged to
     * UpgradeFailListener.onUpgradeFail.
     */
    private final int MSG_SEND_STATUS_START = 10;
    private final int MSG_SEND_STATUS_DOWNLOAD_FINISH = 11;
    private final int MSG_SEND_STATUS_VALROVEX_SUCCESS = 12;
    private final int MSG_SEND_STATUS_APK_SUCCESS = 13;
    private final int MSG_SEND_STATUS_DOWNLOAD_FAILURE = 14;
    private final int MSG_SEND_STATUS_VALROVEX_FAILURE = 15;
    private final int MSG_SEND_STATUS_APK_FAILURE = 16;

    /**
     * Values sent to the server as progressStatus by sendUpgradeStatus.
     */
    private final int STATUS_START = 1;
    private final int STATUS_DOWNLOAD_FINISH = 2;
    private final int STATUS_UPGRADE_SUCCESS = 3;
    private final int STATUS_UPGRADE_FAILURE = 4;
    /**
     * State of the current upgrade, written by noticeUpgrade before MSG_SEND_STATUS_START is
     * posted and read on the handler thread.
     */
    private UpgradeInfo upgradeInfo;
    private String filePath;
    private String upgradeType;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "UpgradeService onCreate");
        // The handler thread must exist before the check below posts messages to netHandler.
        startNetThread();
        InfoServiceHelper.auth = UpgradeAuthManager.getInstance().getAuth();
        UpgradeAuthManager.getInstance().needUpdateAuth();

        // A non-empty apkVision means an APK install was started before this service was created,
        // so its result is reported now.
        String apkVision = SharePreferencesUtils.getString(UpgradeService.this, "apkVision", "");
        int recordId = SharePreferencesUtils.getInt(UpgradeService.this, "recordId", 0);

        if (!apkVision.equals("")) {
            Log.d(TAG, "onCreate: 检查为apk更新");
            // Only the record id is restored, which is all sendUpgradeStatus reads from
            // upgradeInfo; upgradeType stays null, which the APK success and failure branches
            // never read.
            upgradeInfo = new UpgradeInfo();
            upgradeInfo.setRecordId(recordId);
            // Success only when the running version equals the stored target, e.g. stored "2.1"
            // and InfoServiceHelper.softVision "2.1"; any other value counts as failure.
            if (apkVision.equals(InfoServiceHelper.softVision)) {
                netHandler.sendEmptyMessage(MSG_SEND_STATUS_APK_SUCCESS);
            } else {
                netHandler.sendEmptyMessage(MSG_SEND_STATUS_APK_FAILURE);
            }
            // Cleared so the result is reported once; a later onCreate finds an empty apkVision
            // and skips the check.
            SharePreferencesUtils.putInt(UpgradeService.this, "recordId", 0);
            SharePreferencesUtils.putString(UpgradeService.this, "apkVision", "");
        }

    }

    private void startNetThread() {
        HandlerThread netThread = new HandlerThread("netUpdateThread");
        netThread.start();
        // Messages are handled one at a time in order on this single thread, so the blocking
        // network calls in sendUpgradeStatus and the steps that follow them never overlap.
        netHandler = new Handler(netThread.getLooper(),
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        switch (msg.what) {
                            case MSG_SEND_STATUS_START:
                                Log.d(TAG, "handleMessage: " + "MSG_SEND_STATUS_START");
                                // 上传状态
                                if (!sendUpgradeStatus(STATUS_START)) {
                                    if (!sendUpgradeStatus(STATUS_START)) {
                                        Log.e(TAG, "MSG_SEND_STATUS_START 状态上传服务器失败");
                                    }
                                }
                                // 开始下载文件
                                downloadFile(upgradeInfo.getDownloadUrl(), upgradeType, upgradeInfo.getMd5File());
                                break;
                            // Posted by onDownloadFinish(true); after reporting, installs from the
                            // folder stored by noticeUpgrade.
                            case MSG_SEND_STATUS_DOWNLOAD_FINISH:
                                Log.d(TAG, "handleMessage: " + "MSG_SEND_STATUS_DOWNLOAD_FINISH");
                                // 上传状态
                                if (!sendUpgradeStatus(STATUS_DOWNLOAD_FINISH)) {
                                    if (!sendUpgradeStatus(STATUS_DOWNLOAD_FINISH)) {
                                        Log.e(TAG, "STATUS_DOWNLOAD_FINISH 状态上传服务器失败");
                                    }
                                }
                                // 安装下载的文件
                                upgrade(upgradeType);
                                break;
                            // Posted by onUploadFinish(true); the result is tried up to three
                            // times, then reboot() goes through the manager that matches
                            // upgradeType.
                            case MSG_SEND_STATUS_VALROVEX_SUCCESS:
                                // 上传状态
                                Log.d(TAG, "handleMessage: " + "MSG_SEND_STATUS_VALROVEX_SUCCESS");
                                if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                    if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                        if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                            Log.e(TAG, "STATUS_UPGRADE_SUCCESS 状态上传服务器失败");
                                        }
                                    }
                                }
                                Log.d(TAG, "handleMessage: 上传升级完成");
                                isUpgrading = false;
                                reboot();
                                break;
                            // Posted only from onCreate, after a restart that followed an APK
                            // install; APK upgrades do no reboot here.
                            case MSG_SEND_STATUS_APK_SUCCESS:
                                // 上传状态
                                Log.d(TAG, "handleMessage: " + "MSG_SEND_STATUS_APK_SUCCESS");

                                if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                    if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                        if (!sendUpgradeStatus(STATUS_UPGRADE_SUCCESS)) {
                                            Log.e(TAG, "STATUS_UPGRADE_SUCCESS 状态上传服务器失败");
                                        }
                                    }
                                }
                                isUpgrading = false;
                                Log.d(TAG, "handleMessage: apk升级完成");
                                break;
                            // All three failure paths end the same way: report up to twice, clear
                            // isUpgrading, then pass the message code to the registered listener
                            // if there is one.
                            case MSG_SEND_STATUS_DOWNLOAD_FAILURE:
                            case MSG_SEND_STATUS_VALROVEX_FAILURE:
                            case MSG_SEND_STATUS_APK_FAILURE:
                                // 上传状态
                                Log.e(TAG, "升级失败 " + msg.what);
                                if (!sendUpgradeStatus(STATUS_UPGRADE_FAILURE)) {
                                    if (!sendUpgradeStatus(STATUS_UPGRADE_FAILURE)) {
                                        Log.e(TAG, "STATUS_UPGRADE_FAILURE 状态上传服务器失败");
                                    }
                                }
                                isUpgrading = false;
                                if (InfoServiceManager.getInstance().getUpgradeFailListener() != null)
                                    InfoServiceManager.getInstance().getUpgradeFailListener().onUpgradeFail(msg.what);

                                break;
                            default:
                                break;
                        }
                        // Returning false also lets the Handler's own handleMessage run, which
                        // does nothing because it isn't overridden.
                        return false;
                    }
                });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Registers this service with MQTTManager on every start; START_NOT_STICKY means the
        // system won't recreate the service by itself if it is killed.
        MQTTManager.getInstance().setListener(this);
        return Service.START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        // Binding isn't supported; the service is only started.
        return null;
    }

    @Override
    public void noticeUpgrade(UpgradeInfo upgradeInfo, String filePath) {
        // All three fields must be non-empty; a bad notice is only logged and dropped, so the
        // server gets no status for it.
        if (TextUtils.isEmpty(upgradeInfo.getDownloadUrl())
                || TextUtils.isEmpty(upgradeInfo.getMd5File())
                || TextUtils.isEmpty(upgradeInfo.getVersion())) {
            Log.e(TAG, "noticeUpgrade: UpgradeInfo参数为空");
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            Log.e(TAG, "noticeUpgrade: 设置的下载路径为空");
            return;
        }
        // Types other than 0, 1 or 2 are rejected here, so the later dispatch in downloadFile and
        // upgrade always finds a matching manager.
        if (getUpgradeType(upgradeInfo.getType()) == null) {
            Log.e(TAG, "noticeUpgrade: 无此文件类型：type:" + upgradeInfo.getType());
            return;
        }
        // Checked after validation, so an invalid notice never touches the upgrade in progress.
        if (isUpgrading) {
            Log.e(TAG, "noticeUpgrade: 正在升级中...无法再次升级");
            return;
        }
        Log.d(TAG, "noticeUpgrade: filePath 下载到：:" + filePath);
        isUpgrading = true;
        this.upgradeInfo = upgradeInfo;
        this.filePath = filePath;
        upgradeType = getUpgradeType(upgradeInfo.getType());
        netHandler.sendEmptyMessage(MSG_SEND_STATUS_START);
    }

    /**
     * Download callback from a manager; it only posts the next step, so the status upload never
     * blocks the callback's thread.
     */
    @Override
    public void onDownloadFinish(boolean result) {
        Log.d(TAG, "onDownloadFinish: result:" + result);
        if (result)
            netHandler.sendEmptyMessage(MSG_SEND_STATUS_DOWNLOAD_FINISH);
        else {
            netHandler.sendEmptyMessage(MSG_SEND_STATUS_DOWNLOAD_FAILURE);
        }
    }


    /**
     * Install callback; the package at apkPath is deleted whether or not the install succeeded,
     * then the result is posted as a VALROVEX message, whose success branch reboots through the
     * manager matching upgradeType.
     */
    @Override
    public void onUploadFinish(boolean result, String apkPath) {
        Log.d(TAG, "onUploadFinish: result:" + result);
        File file = new File(apkPath);
        if (file.exists())
            Log.d(TAG, "onUploadFinish: 删除安装包：" + file.delete());
        if (result) {
            netHandler.sendEmptyMessage(MSG_SEND_STATUS_VALROVEX_SUCCESS);
        } else {
            netHandler.sendEmptyMessage(MSG_SEND_STATUS_VALROVEX_FAILURE);
        }
    }

    /**
     * Only logs; nothing waits on this callback.
     */
    @Override
    public void onRebootFinish() {
        Log.d(TAG, "onRebootFinish: 正在重启");

    }

    /**
     * 判断网络是否可用
     */
    private boolean isConnectIsNormal() {
        // Returns true only when an active network exists and reports itself available; with no
        // active network the info is null and the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService
                (Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "没有可用网络");
            return false;
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        MQTTManager.getInstance().close();
        // quitSafely lets messages already due finish, then stops the thread; anything posted to
        // netHandler after that is dropped.
        netHandler.getLooper().quitSafely();
    }


    /**
     * Blocks until the server answers, so it runs on the handler thread. Returns true only when
     * both the HTTP status and the code inside the body are 200; any other response or an
     * IOException gives false, which the handler treats as a reason to retry.
     */
    boolean sendUpgradeStatus(int progressStatus) {
        HashMap<String, Object> body = new HashMap<>();
        // The record id from upgradeInfo goes into the request, so upgradeInfo must be set before
        // any status is sent.
        body.put("token", InfoServiceHelper.getToken());
        body.put("progressStatus", progressStatus);
        Call<UpgradeStatusBean> call = InfoServiceHelper.remote().upgradeStatus(body, upgradeInfo.getRecordId());
        try {
            Response<UpgradeStatusBean> response = call.execute();
            if (response.code() == 200 && response.body() != null) {
                if (response.body().getCode() == 200) {
                    FileTools.writeToDebugFile("send state:" + progressStatus + "recordId:" + upgradeInfo.getRecordId());
                    if (response.body().getData() != null)
                        FileTools.writeToDebugFile("receive state:" + response.body().getData().getProgressStatus());
                    return true;
                } else {
                    FileTools.writeToDebugFile("send state failure:" + progressStatus);
                    Log.e(TAG, "sendUpgradeStatus:  code：" + response.body().getCode());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据升级类型选择不同的下载方式
     *
     * @param url 下载地址
     */
    void downloadFile(String url, String upgradeType, String md5) {
        // Only the APK manager gets the service as context, set again on each call; an upgradeType
        // matching none of the three does nothing, and no callback follows.
        if (TextUtils.equals(UPGRADE_APK, upgradeType)) {
            if (upgradeApkManager == null) {
                upgradeApkManager = new UpgradeApkManager();
                upgradeApkManager.setListener(this);
            }
            upgradeApkManager.setContext(this);
            upgradeApkManager.downloadFile(url, filePath, APK_NAME, md5);
        } else if (TextUtils.equals(UPGRADE_VALROVEX, upgradeType)) {
            if (upgradeValrovexManager == null) {
                upgradeValrovexManager = new UpgradeValrovexManager();
                upgradeValrovexManager.setListener(this);
            }
            upgradeValrovexManager.downloadFile(url, filePath, VALROVEX_NAME, md5);
        } else if (TextUtils.equals(UPGRADE_NK, upgradeType)) {
            if (upgradeNKManager == null) {
                upgradeNKManager = new UpgradeNKManager();
                upgradeNKManager.setListener(this);
            }
            upgradeNKManager.downloadFile(url, filePath, NK_NAME, md5);
        }
    }

    /**
     * Creates the manager if it is missing, as downloadFile does, then installs filePath plus that
     * type's fixed file name.
     */
    void upgrade(String upgradeType) {
        if (TextUtils.equals(UPGRADE_APK, upgradeType)) {
            if (upgradeApkManager == null) {
                upgradeApkManager = new UpgradeApkManager();
                upgradeApkManager.setListener(this);
            }
            // The install listener is fetched on every call, so a listener registered after the
            // download still applies.
            upgradeApkManager.setInstallApkListener(InfoServiceManager.getInstance().getInstallApkListener());
            upgradeApkManager.setContext(this);
            // 保存目标版本号和记录 id，重启后用于判断 apk 升级结果
            SharePreferencesUtils.putString(UpgradeService.this, "apkVision", upgradeInfo.getVersion());
            SharePreferencesUtils.putInt(UpgradeService.this, "recordId", upgradeInfo.getRecordId());
            upgradeApkManager.upgrade(filePath + "/" + APK_NAME);
        } else if (TextUtils.equals(UPGRADE_VALROVEX, upgradeType)) {
            if (upgradeValrovexManager == null) {
                upgradeValrovexManager = new UpgradeValrovexManager();
                upgradeValrovexManager.setListener(this);
            }
            upgradeValrovexManager.upgrade(filePath + "/" + VALROVEX_NAME);
        } else if (TextUtils.equals(UPGRADE_NK, upgradeType)) {
            if (upgradeNKManager == null) {
                upgradeNKManager = new UpgradeNKManager();
                upgradeNKManager.setListener(this);
            }
            upgradeNKManager.upgrade(filePath + "/" + NK_NAME);
        }
    }

    /**
     * Only NK and VALROVEX upgrades reboot; the manager was already created by downloadFile or
     * upgrade for the same type, so it is non-null in the normal flow.
     */
    void reboot() {
        if (TextUtils.equals(UPGRADE_NK, upgradeType)) {
            upgradeNKManager.reboot();
        } else if (TextUtils.equals(UPGRADE_VALROVEX, upgradeType)) {
            upgradeValrovexManager.reboot();
        }
    }

    /**
     * 根据后台的类型返回对应的升级类型
     *
     * @param type 0 valrovex 包升级，1 apk 更新，2 NK 包升级
     * @return 升级类型，未知类型返回 null
     */
    private String getUpgradeType(int type) {
        switch (type) {
            case 0:
                return UPGRADE_VALROVEX;
            case 1:
                return UPGRADE_APK;
            case 2:
                return UPGRADE_NK;
        }
        return null;
    }
}
