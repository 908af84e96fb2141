/*
 * Wraps a native ONVIF/RTSP client. The static block loads the two JNI libraries and calls
 * nativeInit once, when the class is loaded. Subclasses implement OnMessageCallback to receive int
 * event codes and may override onFrameCallback to get frames that native code passes through the
 * private OnFrameCallback. LockInit, startPlayRTSP and stopPlayRTSP hold the shared lock around
 * their native calls, while the public natives are called without it.
 */
package com.valrovex.onvif;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class OnvifClient {

    static {
        System.loadLibrary("lb_android_onvifClient");
        System.loadLibrary("lb_android_onvifClient_jni");
        nativeInit();
    }

    public static final int ONVIF_CODE_AUTHORIZE_FAILED=1000;
    public static final int ONVIF_CODE_CONNECTED_FAILED=1001;
    public static final int ONVIF_CODE_ClIENT_FULL=1002;

    public static final int ONVIF_CODE_CONNECT_SUCCESS=0;
    public static final int ONVIF_CODE_RECONNECT_SUCCESS=-1;

    public static final int ONVIF_CODE_RESOLUTION =10;
    public static final int ONVIF_CODE_CHANNEL =11;

    public static final int ONVIF_PLAY_MSG_ERR=513;
    public static final int ONVIF_PLAY_MSG_NOSTREAM=514;
    public static final int ONVIF_PLAY_MSG_OK=512;
    public static final int ONVIF_PLAY_MSG_STOP=515;


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Passes false for bV and takes no lock, unlike LockInit.
     */
    public int  Init(String ip,int port) {
        return Init(ip,port,false);
    }

    public int LockInit(String ip,int port){
        int ret=0;
        try {
            lock.lock();
            ret= this.Init(ip,port);
        } finally {
            lock.unlock();
        }
        return ret;
    }

    public abstract void OnMessageCallback(int event_code);

    // Invoked from native code
    private void OnFrameCallback(final byte[] yuv_data,int width,int height){

        // Hands the frame bytes and size unchanged to the overridable hook, whose base version
        // does nothing.
        onFrameCallback(yuv_data, width, height);
    }

    protected void onFrameCallback(byte[] yuv_data,int width,int height){
    }


    public int startPlayRTSP(String rtsp_url,long jsurface){
        // Starts RTSP playback with bV set to false.
        return startPlayRTSP(rtsp_url,jsurface,false);
    }

    public int startPlayRTSP(String rtsp_url,long jsurface,boolean bV){
        int ret;
        try {
            lock.lock();
            ret= Play_Rtsp(rtsp_url, jsurface, bV);
        } finally {
            lock.unlock();
        }
        return ret;
    }

    public void stopPlayRTSP(){
        try {
            lock.lock();
            Stop_Rtsp();
        } finally {
            lock.unlock();
        }
    }

    public native int Init(String ip,int port,boolean bV);

    public native  int GetChannels();

    public native String GetChannelURL(int index);

    public native  int GetChannelWidth(int index);

    public native  int GetChannelHeight(int index);

    public native int GetBindChannel();


    public native int Play(int channel,long jsurface);

    public native void Stop();


    private native int Play_Rtsp(String ip,long jsurface,boolean bV);

    private native void Stop_Rtsp();

    private native static void nativeInit();


    /**
     * Static, so init and playback calls made through the locked wrappers are serialized across
     * every OnvifClient instance.
     */
    private final static Lock lock = new ReentrantLock();
    private int mOnvifIndex=-1;
}
