/*
 * Declares JNI entry points into the lb_IPIntercom_android_jni library for video devices, stream
 * statistics, audio volume and routing, ONVIF, recording and hardware registers, plus a few Java
 * helpers built on them. Loading the class runs the static block, which loads the library and then
 * calls nativeInit, so the first use of Media does both once. The switch* helpers turn an on/off
 * flag into level 100 or 0 for the audio control calls. SetHardRegister packs two values into a
 * byte array. A single static listener receives recorded audio buffers once SetAudioRecordListener
 * has enabled the native callback.
 */
package com.valrovex.intercom;

import java.nio.ByteBuffer;

public class Media {
    /**
     * Levels rise from 0 to 3 and are the values that the quality argument of
     * nativeAdjustBitrateLevel takes.
     */
    public final static int LB_VDCODEC_BITRATE_LOW = 0;//低清晰度
    public final static int LB_VDCODEC_BITRATE_MID = 1;//中清晰度
    public final static int LB_VDCODEC_BITRATE_HIGH = 2;//高清晰度
    public final static int LB_VDCODEC_BITRATE_MAX = 3;//超清晰度

    public final static int INTERCOM_MODE_NETWORK = 0x0000;
    public final static int INTERCOM_MODE_WINDOW = 0x0001;
    public final static int INTERCOM_MODE_NORMAL = -1;


    //录音数据回调监听接口
    public interface IAudioRecordListener {
        void onRecordAudio(ByteBuffer buf);
    }

    private final int txPkg;
    private final int txLoss;
    private final int rtt;

    /**
     * 视频无缝切换
     * @param channelType 通道，0表示远程，1表示本地
     * @param quickCut 是否快速切换，处理(强制图传关键帧兵读取1次图传消息包)
     */
    public  static native int nativeVidChangeDev(int channelType, int deviceUid, int quickCut);
    public  static native int nativeRefreshVidDev();
    /*
    设置跟踪设备显示窗口, SDK显示尺寸根据窗口自适应, deviceUid 设备编号, defaultMediaDeviceUid为0表示跟随语音
     */
    public  static native void nativeSetPreviewRender(int deviceUid, long surface);
    /**
     * 获取图传流的质量信息
     * @param channelType 0表示远程，1表示本地
     * @return Media实例
     * @throws Exception
     */
    public  static native Media nativeVidGetStreamStat(int channelType) throws Exception;

    /**
     * 获取语音流的质量信息
     * @param channelType
     * @return
     * @throws Exception
     */
    public static native Media nativeAudGetStreamStat(int channelType) throws Exception;

    /**
     * 调节音量
     * @param inOrOut 0表示调节通话音量， 1表示调节通知音量
     * @param mode 调节模式，0,正常， 1突出
     * @param hz 频率
     * @throws Exception
     */
    protected static native void nativeControlRemoteAudio(int inOrOut, int mode, int hz) throws Exception;

    /**
     *
     * @param audioData true 音频源来自录音， False 音频数据属于播放音频数据
     * @param mode 音频模式
     * @param hz 音频频率
     * @throws Exception
     */
    protected static native void nativeControlLocalAudio(boolean audioData, int mode, int hz) throws Exception;
    /**
     *
     * @param audioType 0 正常模式
     @param audioType 1突出模式，主要有广播，升级语音
     * @throws Exception 如果设置失败， 抛出异常
     */
    public static native void nativeSetAdjustVolume(int audioType, int volume) throws Exception;

    /**
     *
     * @param audioType 0 远程通话
     * @param audioType 1 局部通话
     * @param audioType 2 广播语音
     * @throws Exception 如果设置失败,应该会抛出异常
     */
    public static native void nativeSetAudioVolume(int audioType, int volume) throws Exception;

    /**
     * 停止本地视频流
     * @param preview 1 表示本地视频流, 0表示远程视频流
     * @throws Exception
     */
    public static native void nativeStopLocalCamera(int preview) throws Exception;

    /**
     * 清晰度切换
     * @param quality <--> LB_VDCODEC_BITRATE_*
     * @throws Exception
     */
    public static native int nativeAdjustBitrateLevel(int quality) throws Exception;

    /**
     * 比特率调整
     * @param bitrate
     * @throws Exception
     */
    public static native int nativeAdjustBitrate(int bitrate) throws Exception;


    // 1主要表示开关， 0 表示远程视频， 1表示本地视频
    public static native void nativeSetLocalCameraCustomizeParam(int locaOrRemoteCamera, String key, int value) throws Exception;
    /**
     * 重启本地视频流
     * @param preview  1 表示本地视频流, 0表示远程视频流
     * @throws Exception
     */
    public static native void nativeRestartLocalCamera(int preview) throws Exception;
    /**
     * 设置添加视频流开关
     * @param preview
     * @param vidStreamType
     * @param ena
     * @throws Exception
     */
    public static native void nativeSetLocalVideoTransEnable(int preview, int vidStreamType, boolean ena) throws Exception;
    public static native void nativeSwitchLocalCamera(int preview, boolean ena) throws Exception;
    public static native void nativeStartLocalCamera(int preview) throws Exception;

    public static native void nativeSetLocalPreviewEnable(int channel, int previewId, boolean ena) throws Exception;
    public static native void nativeSetVideoDecoderEnable(int channel, int codecId, boolean ena) throws Exception;
    /*
     * 切换对讲模式
     */
    public static native void nativeSwitchIntercomMode(int audioType) throws Exception;
    /*
    禁言与打开麦克风
     */
    public static native void nativeSwitchMicEnable(int channel, boolean ena) throws Exception;
    static {
        System.loadLibrary("lb_IPIntercom_android_jni");
        // Runs after loadLibrary because the native method only resolves once the library is
        // loaded; if loading fails, class initialization fails and nothing in Media can be used.
        nativeInit();
    }
    protected native static void nativeInit();
    public static native void nativeOpenRemoteCamera() throws Exception;
    public static native int nativeNotifyRmtVideoStart(int videoType) throws Exception;
    /**
     * Maps ena to 100 or 0 and passes it as the third argument. False as the first argument
     * selects playback data, so this toggles the playback side, while switchLocalAudioRecord
     * passes true for the recording side.
     */
    public static void switchLocalAudioTrack(int mode, boolean ena) throws Exception {
        int level = 100;
        if (!ena) {
            level = 0;
        }
        nativeControlLocalAudio(false, mode, level);
    }

    public static void switchLocalAudioRecord(int mode, boolean ena) throws Exception {
        int level = 100;
        if (!ena) {
            level = 0;
        }

        nativeControlLocalAudio(true, mode, level);
    }

    /**
     * Passes 0 as inOrOut, which the nativeControlRemoteAudio doc gives as the call volume rather
     * than the notification volume.
     */
    public static void switchRemoteAudio(int mode, boolean ena) throws Exception {
        int level = 100;
        if (!ena) {
            level = 0;
        }
        nativeControlRemoteAudio(0, mode, level);
    }

    /**
     * Builds a seven-value array of three fixed leading values, then the high and low bytes of
     * val1, then those of val2. For example, val1 = 0x1234 and val2 = 0x00AB give 0x12, 0x34,
     * 0x00, 0xAB in slots 3 to 6. Any exception from the native call is caught and printed, so
     * callers get no signal of failure.
     */
    public static void SetHardRegister(int loc, int val1, int val2) {
        try {
            int paramArray[] = {0xfc, 0xf3, 0x3b, 0, 0, 0, 0};
            // Only the low 16 bits survive the shift and mask: 0x12345 yields 0x23 and 0x45, and
            // -1 yields 0xff and 0xff.
            paramArray[3] = (val1 >> 8) & 0xff;
            paramArray[4] = (val1 >> 0) & 0xff;


            paramArray[5] = (val2 >> 8) & 0xff;
            paramArray[6] = (val2 >> 0) & 0xff;

            nativeSetHardRegister(loc, paramArray, paramArray.length);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native void nativeSetHardRegister(int loc, int param[], int paramSize) throws Exception;

    public static native void nativeSwitchOnvifAudio(boolean ena) throws Exception;

    public static native void nativeSetOnvifEna(boolean ena) throws Exception;
    public static native boolean nativeGetOnvifEna() throws Exception;
    public static native void nativeSetOnvifClarity(int clarity) throws Exception;
    public static native void nativeSetMicSpeakable(boolean voice) throws Exception;// 控制附属终端对讲功能
    public static native int nativeGetOnvifClarity() throws Exception;

    private native static void nativeSetAudioRecordCallbackEnable(boolean enable, int ipc);
    public static native int nativeMediaVidRecordLocalVideoStart(int previewOruser, int format, String path);
    public static native int nativeMediaVidRecordLocalVideoStop(int previewOruser);
    public static native int nativeMediaVidRecordLocalPauseCtl(int previewOruser, int videoPause);
    public static native void nativeSetDisplayRender(int wndId, long surface);

    /**
     *  按照账号类型获取图传速率
     * @param verTxUrl
     * 0: 常规主机
     * 1: 门口机
     * 2: 监护仪
     * 3. 呼叫器
     */
    public static native int nativeGetVidTxClarityByAcctype(int verTxUrl);

    /**
     *  按照账号类型设置图传速率
     * @param verTxUrl
     * 常规主机：level
     * 门口机：level
     * 监护仪: level
     * 呼叫器：level
     * 定义如下：
     * 0,195625,375000,500000,650000,750000,850000,900000,1200000,1500000, //0~9
     * 1750000,1250000
     */
    public static native int nativeSetVidTxClarityByAcctype(int verTxUrl, int level);

    /**
     * The field is written before the native callback is enabled, so buffers that arrive right
     * after enabling already find the listener. Passing null clears it and disables the callback
     * for that ipc.
     */
    public  static void SetAudioRecordListener(int ipc, IAudioRecordListener listener) {
        mListener = listener;
        nativeSetAudioRecordCallbackEnable(listener != null, ipc);
    }

    /**
     * There is one listener for the whole process; each SetAudioRecordListener call replaces the
     * previous one.
     */
    private static IAudioRecordListener mListener;
    protected static void postAudioRecordFromNative(ByteBuffer buf) {
        // Reads the field once into a local so that a concurrent clear to null cannot slip in
        // between the null check and the call; null buffers are dropped.
        IAudioRecordListener l = mListener;
        if (l != null) {
            if (buf != null) {
                l.onRecordAudio(buf);
            }
        }
    }

    /**
     * Stores the three values unchanged; nativeVidGetStreamStat and nativeAudGetStreamStat declare
     * Media as their return type.
     */
    public Media(final int txPkg, final int txLoss, final int rtt) {
        this.txPkg = txPkg;
        this.txLoss = txLoss;
        this.rtt = rtt;
    }
}
