/*
 * Keeps the ring file per ring kind and the broadcast settings, and turns device, call and alarm
 * situations into voice report text with a numeric key. Queuing, playback and removal are left to
 * abstract methods in subclasses. The constructor fills the built-in asset rings. init must supply
 * a Context before loadRingFile or setRingFile, which validate paths against it. Subclasses are
 * notified of talk-state changes only when the flag actually flips.
 */
package com.valrovex.intercom.manager;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.valrovex.intercom.CallType;
import com.valrovex.intercom.R;
import com.valrovex.intercom.RingFile;
import com.valrovex.intercom.Setting;

import java.io.IOException;

public abstract class BaseReportManager {
    protected static final String TAG = "BaseReportManager";

    /**
     * 默认使用内置铃声
     */
    public static final String DEFAULT_RING_CALL_IN = "assets:///ring/forelise.wav";
    public static final String DEFAULT_RING_ALARM_IN = "assets:///ring/forelise.wav";
    public static final String DEFAULT_RING_CALL_OUT = "assets:///ring/ringback.wav";
    public static final String DEFAULT_RING_VENTILATOR = "assets:///ring/timba.wav";
    /**
     * 铃声优先级
     */
    public static final int PRIORITY_NONE               = 0;
    public static final int PRIORITY_CALL_IN_MUSIC      = 1;
    public static final int PRIORITY_CALL_IN_VOICE      = 3;
    public static final int PRIORITY_ALARM_IN_MUSIC     = 2;
    public static final int PRIORITY_ALARM_IN_VOICE     = 5;
    public static final int PRIORITY_SLAVE_OFFLINE_VOICE= 4;
    public static final int PRIORITY_CUSTOM_VOICE       = 6;
    public static final int PRIORITY_CALL_OUT_MUSIC     = 7;
    public static final int PRIORITY_CALL_OUT_VOICE     = 8;
    public static final int PRIORITY_VENTILATOR_MUSIC   = 9;
    public static final int PRIORITY_VENTILATOR_VOICE   = 10;
    // 播放普通铃声
    public static final int RING_CALL_IN                = 0;
    public static final int RING_ALARM_IN               = 1;
    public static final int RING_CALL_OUT               = 2;
    public static final int RING_VENTILATOR             = 3;
    /**
     * 从机离线语音播放间隔时间 单位毫秒
     */
    public static final long INTERVAL_SLAVE_OFFLINE_VOICE = 30 * 1000;

    /**
     * 报修类型
     */
    public static final int TYPE_NONE               = 0;
    public static final int TYPE_CALL_IN            = 1;
    public static final int TYPE_SLAVE_OFFLINE      = 2;
    public static final int TYPE_ALARM_IN           = 3;
    public static final int TYPE_CALL_OUT           = 4;
    public static final int TYPE_CUSTOM_VOICE       = 5;
    public static final int TYPE_VENTILATOR         = 6;

    protected Context mContext;

    /**
     * 对应RING_XXX
     */
    protected SparseArray<String> mRingFiles = new SparseArray<>();
    /**
     * 当前是否正在呼叫中或正在通话中
     */
    protected boolean mTalking = false;

    protected String broadSpeed = "";
    protected boolean broadEnable = true;

    protected BaseReportManager() {
        // 使用默认铃声
        mRingFiles.put(RING_CALL_IN, DEFAULT_RING_CALL_IN);
        mRingFiles.put(RING_ALARM_IN, DEFAULT_RING_ALARM_IN);
        mRingFiles.put(RING_CALL_OUT, DEFAULT_RING_CALL_OUT);
        mRingFiles.put(RING_VENTILATOR, DEFAULT_RING_VENTILATOR);
    }

    protected void init(Context context) {
        mContext = context;
    }

    /**
     * Replaces only the call-in and alarm rings, and only with stored paths that RingFile accepts;
     * otherwise the current entry stays.
     */
    public void loadRingFile() {
        String callinRing = Setting.getCallinRing();
        if (RingFile.IsValid(mContext, callinRing)) {
            mRingFiles.put(RING_CALL_IN, callinRing);
        }
        String alarmRing = Setting.getAlarmRing();
        if (RingFile.IsValid(mContext, alarmRing)) {
            mRingFiles.put(RING_ALARM_IN, alarmRing);
        }
    }

    /**
     * Only the call-in and alarm kinds are written to Setting. Any other kind is updated in memory
     * only and falls back after the object is recreated. An invalid path throws IOException and
     * leaves both untouched.
     */
    public void setRingFile(int ringFile, String path) throws Exception{
        if (RingFile.IsValid(mContext, path)) {
            switch (ringFile) {
                case RING_CALL_IN: {
                    Setting.setCallinRing(path);
                    break;
                }
                case RING_ALARM_IN: {
                    Setting.setAlarmRing(path);
                    break;
                }
            }
            mRingFiles.put(ringFile, path);
        } else {
            throw new IOException("invalid ring file uri: " + path);
        }
    }

    public String getRingFile(int ringFile) {
        return mRingFiles.get(ringFile);
    }

    public boolean isTalking() {
        return mTalking;
    }

    public void setTalking(boolean talking) {
        // The guard keeps onTalkStateChanged from firing on repeated calls with the same value.
        if (mTalking != talking) {
            mTalking = talking;
            onTalkStateChanged(mTalking);
        }
    }

    protected abstract void onTalkStateChanged(boolean talking);

    /**
     * 添加报修的播放
     * @param customString 自定义的字符
     * @param type 报修的类型
     */
    public void addDeviceReport(Resources res, BaseDevice device, int stringId, String customString, int resId, int type) {
        String reportText = device.getReportTextContainCarelevel(res, resId);
        if (reportText == null || reportText.isEmpty()) {
            Log.e(TAG, "addDeviceReport: reportText is null !!!");
            return;
        }

        int codePointSum = 0;
        if (customString != null && !customString.isEmpty()) {
            reportText += customString;
            // 自定义文本的码点和计入 key
            for (int i = 0; i < customString.length(); i++) {
                int codePoint = customString.codePointAt(i);
                codePointSum += codePoint;
            }
        } else {
            reportText = res.getString(stringId, reportText);
        }
        if (!TextUtils.isEmpty(broadSpeed)) {
            reportText = "[s" + broadSpeed + "]" + reportText;
        }
        if (!broadEnable) {
            reportText = " ";
        }
        // With displayNum 5, deviceType 2, resId 7 and no custom text, the key is 5,000,000 + 7 +
        // 2,000 = 5,002,007. The parts are simply added, so large values of one part can overlap
        // another.
        long key = device.getDisplayNum() * 1000000L + resId + device.getDeviceType() * 1000L + codePointSum;
        Log.e(TAG, "addDeviceReport: voiceText:" + reportText);
        addReport(reportText, key, device.getDisplayNum(), type, device.getDeviceType());
    }

    public void setBroadSpeed(String broadSpeed) {
        this.broadSpeed = broadSpeed;
    }

    public void setBroadEnable(boolean enable) {
        this.broadEnable = enable;
    }

    /**
     * A call type with no report string queues nothing. The sender check runs before the type-9
     * override, so type 9 also needs a non-empty sender. Every call-out report uses key 4 and
     * display number 0.
     */
    public void addCallOutReport(Resources res, int stringId, int callType) {
        String sender = CallType.GetReportString(res, callType);
        if (sender == null || sender.isEmpty()) {
            return;
        }
        String reportText = res.getString(stringId, sender);
        if (callType == 9) {
            reportText = res.getString(R.string.report_is_alarm_out);
        }
        addReport(reportText, 4, 0, TYPE_CALL_OUT);
    }

    public abstract void addRing(int type, int priority, int times);

    public abstract void addReport(String msg, long key, int displayNum, int reportType, int deviceType);

    public abstract void addReport(String msg, long key, int displayNum, int reportType);
    /**
     * 删除设备相关的报修
     * @param type 报修类型
     * @param deviceType 设备类型
     */
    public abstract void removeByGroupAndType(int suffix, int type, int deviceType);

    public abstract void removeByGroupAndType(int suffix, int type);

    /**
     * 删除设备相关的报修
     * @param device 设备类，可为空
     * @param reportType 报修类型
     */
    public void removeDeviceReport(BaseDevice device, int reportType) {
        // A null device falls back to display number 0 and device type -1, and those values go to
        // the subclass removal method.
        int deviceType = device != null ? device.getDeviceType() : -1;
        int displayNum = device != null ? device.getDisplayNum() : 0;
        removeByGroupAndType(displayNum, reportType, deviceType);
    }

    /**
     * 删除设备相关的报修
     * @param device 可为空
     */
    public void removeDeviceReport(BaseDevice device) {
        removeDeviceReport(device, TYPE_NONE);
    }

    /**
     * 删除设备相关的报修
     * @param reportType 报修类型
     */
    public void removeDeviceReport(int reportType) {
        removeDeviceReport(null, reportType);
    }

    public abstract void reportVoice(String msg);
}
