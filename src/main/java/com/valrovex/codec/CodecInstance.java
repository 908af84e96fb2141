/*
 * Base for the video codec wrappers. GetInstance returns a software or an async encoder or decoder
 * depending on two static switches. The public calls prepare, start, inputBuffer, stop and release
 * each run the matching subclass Impl method; they turn a thrown CodecException into its int error
 * code and return CodecException.OK on success. Settings are collected per instance in mParams
 * before prepare, while a static table keyed by device index holds string parameters shared by all
 * instances. Output from a subclass passes through outputBuffer to an attached TextureRender and
 * to the native sink, and the static block loads the native library and fills the lookup tables.
 */
package com.valrovex.codec;

import android.media.MediaFormat;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;

import com.valrovex.camera.CameraInfo;
import com.valrovex.camera.CameraInstance;
import com.valrovex.decoder.DecoderASyncImpl;
import com.valrovex.decoder.DecoderFFmpegImpl;
import com.valrovex.encoder.EncoderASyncImpl;
import com.valrovex.encoder.EncoderX264Impl;
import com.valrovex.screen.ScreenEncoder;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * 编解码器实例抽象类
 */
public abstract class CodecInstance {

    public static final String VIDEO_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;


    //LB_CODEC_PARAM
    public static final String LB_CODEC_PARAM_MULTI_STREAM_SET = "multi_stream_set";

    public static final String CODEC_PARAM_VIDEO_WIDTH = "video-width";
    public static final String CODEC_PARAM_VIDEO_HEIGHT = "video-height";
    public static final String CODEC_PARAM_BIT_RATE = "bit-rate";
    public static final String CODEC_PARAM_FRAME_RATE = MediaFormat.KEY_FRAME_RATE;
    public static final String CODEC_PARAM_LEVEL_IDC = "levle_idc";
    public static final String CODEC_PARAM_PROFILE_IDC = "profile_idc";
    public static final String CODEC_PARAM_IFRAME_INTERVAL = MediaFormat.KEY_I_FRAME_INTERVAL;
    public static final String CODEC_PARAM_GAIN = "gain";
    public static final String CODEC_PARAM_GAMMA = "gamma";
    public static final String CODEC_PARAM_CONTRAST = "contrast";
    public static final String CODEC_PARAM_SHARPNESS = "sharpness";
    public static final String CODEC_PARAM_SATURATION = "saturation";
    public static final String CODEC_PARAM_BRIGHTNESS = "brightness";
    public static final String CODEC_PARAM_HUE = "hue";
    public static final String CODEC_PARAM_EXPOSURE_MODE = "exposure-mode";
    public static final String CODEC_PARAM_POWER_LINE_FREQUENCY = "power-line-frequency";
    public static final String CODEC_PARAM_BACKLIGHT_COMPENSATION = "backlight-compensation";
    public static final String CODEC_PARAM_EXPOSURE_VALUE  = "exposure-value";
    public static final String CODEC_PARAM_WHITE_BALANCE_TEMPERATURE_AUTO = "white-balance-temperature-auto";
    public static final String CODEC_PARAM_WHITE_BALANCE_TEMPERATURE_VALUE = "white-balance-temperature-value";

    //KeyFrame
    public static final String CODEC_PARAM_INSERT_SPS_PPS = "insert-sps-pps";

    public static final String CODEC_PARAM_VIDEO_OUT_WIDTH = "video-out-width";
    public static final String CODEC_PARAM_VIDEO_OUT_HEIGHT = "video-out-height";
    public static final String CODEC_PARAM_VIDEO_MIME_TYPE = "video-mime-type";
    public static final String CODEC_PARAM_0SD_ENABLE = "osd-enable";
    public static final String CODEC_PARAM_0SD_RTC = "osd-rtc";

    //拓展字段
    public static final String CODEC_PARAM_PREVIEW_DECODE_ENABLE = "preview_decode_enable";
    public static final String CODEC_PARAM_LED_MODE = "led_mode";
    public static final String CODEC_PARAM_CV_MODE = "cv-mode";
    public static final String CODEC_PARAM_CAMERA_ROTATE = "camera-rotate";

    @Deprecated
    private static native void nativeSetEncoderParam(long mNativeEncoder, String key, String value);

    public static native void nativeInit();
    /**
     * Read only by GetInstance, so changing these affects codecs created afterwards, not existing
     * ones.
     */
    private static boolean useSoftDecode = false;
    private static boolean useSoftEncode = false;

    static {
        // Static initializers run in source order, and the tables filled here are declared further
        // down without initial values; adding an initializer to those declarations would reset
        // them after this block.
        System.loadLibrary("lb_android_codec");
        nativeInit();
        mimeTypeSparseArray = new SparseArray<>();
        // The index stored under CODEC_PARAM_VIDEO_MIME_TYPE maps through this table: 0 selects
        // H.264 and 1 selects HEVC.
        CodecInstance.mimeTypeSparseArray.put(0,MediaFormat.MIMETYPE_VIDEO_AVC);
        CodecInstance.mimeTypeSparseArray.put(1,MediaFormat.MIMETYPE_VIDEO_HEVC);
        CODECPARAM = new SparseArray<>();
        ENCODEERSARRAY = new SparseArray<>();
    }



    public static final int EXPOSURE_MODE_MANUAL = 1;
    public static final int EXPOSURE_MODE_APERTURE_PRIORITY = 3;

    protected static SparseArray<String> mimeTypeSparseArray;


    protected static int CODEC_ENCODER_TYPE_ANDROID = 0;
    protected static int CODEC_ENCODER_TYPE_SCREEN_CAP = 2;

    private static final String TAG = "CodecInstance";
    /**
     * Handle for the native output path; while it is 0, outputBuffer sends nothing to native code.
     */
    private long mNativeCodec;

    protected static final int kWhatPrepare = 0;
    protected static final int kWhatStart = 1;
    protected static final int kWhatStop = 3;
    protected static final int kWhatRelease = 4;
    protected static final int kWhatCreateThread = 5;
    protected static final int kWhatRestart = 6;

    public static final int NV12 = 0;
    public static final int I420 = 1;

    protected int screenAngle = -1;
    protected boolean codecFromSurface = true;
    /**
     * Starts at -1 and is returned by getSupportYUVFormat; nothing in this class changes it.
     */
    protected int supportYUVFormat  = -1;

    protected boolean mCodecReady;
    protected String mMimeType = VIDEO_MIME;
    /**
     * Per-instance settings written by setIntParam; prepare reads the mime type from here, so it
     * must be set before prepare.
     */
    protected Map<String, Object> mParams = new HashMap<>();


    protected Surface mSurface;
    protected TextureRender mRender;
    protected ThreadBlockMonitor threadBlockMonitor;

    /**
     * Static, so every instance sees the same table; keyed by device index, each entry maps keys
     * to string values.
     */
    private static SparseArray<Map<String,String>> CODECPARAM;
    /**
     * Keyed by a packed device and stream type; see AddEncoder.
     */
    private static SparseArray<Long> ENCODEERSARRAY;

    /**
     * Chooses from the static switches at call time: EncoderX264Impl or DecoderFFmpegImpl when
     * enabled, otherwise EncoderASyncImpl or DecoderASyncImpl. Each call returns a new object.
     */
    public static CodecInstance GetInstance(boolean isEncoder) {
        if (isEncoder) {
            if(useSoftEncode){
                return new EncoderX264Impl();
            }else {
                return new EncoderASyncImpl();
            }
        } else {
            if(useSoftDecode){
                return new DecoderFFmpegImpl();
            }else {
                return new DecoderASyncImpl();
            }
        }
    }

    public static  CodecInstance createScreenCapEncoder(int displayId){
        return new ScreenEncoder(displayId);
    }

    /**
     * CODEC_PARAM_VIDEO_MIME_TYPE selects the mime type before prepare(). When it is not set,
     * mMimeType keeps its default.
     */
    private void obtainMimeType(){
        Integer index = getIntParam(CODEC_PARAM_VIDEO_MIME_TYPE);
        // An unset key, or an index the table lacks such as 5, yields null and leaves mMimeType as
        // it was.
        String tmp = index == null ? null : mimeTypeSparseArray.get(index);

        if(tmp != null){
            mMimeType = tmp;
        }
    }

    /*************************************/
    /**
     * 参数设置
     *
     */

    public void setIntParam(String key, int value) {
        Log.i(ValrovexCodec.TAG, "setIntParam: key = " + key + " value = " + value);
        mParams.put(key, value);
    }


    public Integer getIntParam(String key) {
        // Returns null for an unset key; the cast expects an Integer, which is what setIntParam
        // stores.
        return (Integer) mParams.get(key);
    }

    @Deprecated
    private static void AddEncoder(int deviceType, int streamType, long mNativeEncoder) {
        // & binds tighter than |, so deviceType fills the high 16 bits and streamType the low 16:
        // deviceType 2 with streamType 1 gives 0x00020001.
        int index = (deviceType << 16) & 0xFFFF0000 | streamType & 0xFFFF;
        ENCODEERSARRAY.put(index, Long.valueOf(mNativeEncoder));
    }

    @Deprecated
    private static void RemoveEncoder(int deviceType, int streamType) {
        int index = (deviceType << 16) & 0xFFFF0000 | streamType & 0xFFFF;
        ENCODEERSARRAY.remove(index);
    }

    @Deprecated
    private static long GetEncoder(int deviceType, int streamType) {
        int index = (deviceType << 16) & 0xFFFF0000 | streamType & 0xFFFF;
        Long encoder = ENCODEERSARRAY.get(index);
        // An unknown pair reads as 0 rather than null.
        if (encoder == null){
            return 0;
        }
        return encoder.longValue();
    }

    public static void SetCodecParam(int deviceIndex, String key, String value) {
        Map<String, String> codecParam = CODECPARAM.get(deviceIndex);
        // The map is created on first use for a device; putting it back each time leaves an
        // existing entry unchanged.
        if (codecParam == null) {
            codecParam = new HashMap<>();
        }

        codecParam.put(key, value);
        CODECPARAM.put(deviceIndex, codecParam);
    }

    public static String GetCodecParam(int deviceIndex, String key) {
        Object codecParam = CODECPARAM.get(deviceIndex);
        if (codecParam == null) {
            return null;
        } else {
            codecParam = CODECPARAM.get(deviceIndex).get(key);
            return (String) codecParam;
        }
    }

    public static String GetCodecParam(int deviceType, int streamType, String key) {
        // Turns a device and stream type into a device index by finding the first camera whose
        // type and cameraID match. Its position in the GetAllCameraInfo array is the CODECPARAM
        // key, so SetCodecParam must have used that same position.
        CameraInfo[] infos = CameraInstance.GetAllCameraInfo();
        if (infos == null) {
            return null;
        }
        for (int i = 0; i < infos.length; i++) {
            CameraInfo info = infos[i];
            if (info.type == deviceType && info.cameraID == streamType ){
                Map<String, String> codecParam = CODECPARAM.get(i);
                if (codecParam != null) {
                    return codecParam.get(key);
                }
                // A matching camera with no stored parameters ends the search with null instead of
                // trying later cameras.
                return null;
            }
        }
        return null;
    }

    public void setSurface(Surface surface){
        this.mSurface = surface;
    }

    public void setRender(TextureRender textureRender){
        this.mRender = textureRender;
    }


    /*************************************/

    /**
     * 执行动作
     */
    public int prepare(){
        try{
            // The mime type is resolved first so prepareImpl sees the final value; only
            // CodecException becomes a return code, and other exceptions still propagate.
            obtainMimeType();
            prepareImpl();
            return CodecException.OK;
        }catch (CodecException e){
            Log.e(ValrovexCodec.TAG,"CodecInstance prepare: ",e);
            return e.getErrorCode();
        }
    }

    public Surface createInputSurface(){
        return createInputSurfaceImpl();
    }

    public int start(){
        try{
            startImpl();
            return CodecException.OK;
        }catch (CodecException e){
            Log.e(ValrovexCodec.TAG,"CodecInstance start: ",e);
            return e.getErrorCode();
        }
    }

    public int inputBuffer(ByteBuffer buffer, int size, long presentationTimeUs, int flags){
        try {
            inputBufferImpl(buffer,size,presentationTimeUs,flags);
            return  CodecException.OK;
        }catch (CodecException e){
            Log.e(ValrovexCodec.TAG,"CodecInstance inputBufferFromNative: ",e);
            return e.getErrorCode();
        }
    }

    protected void outputBuffer(ByteBuffer buffer, int size, long presentationTimeUs, int flags){
        // Only EncoderASyncImpl output is copied to the attached render; any instance still
        // reaches the native sink below when mNativeCodec is set.
        if(mRender != null){
            if(this instanceof EncoderASyncImpl){
               mRender.syncOnEncodedBuffer(buffer,size,presentationTimeUs,flags);
            }
        }

        if(mNativeCodec != 0){
            // The render and the native call get the same buffer object, and the render gets it
            // first.
            nativeOutputBuffer(encoderType(),mNativeCodec,
                    buffer,size,presentationTimeUs,flags);
        }

    }

    /**
     * Type tag passed with each output to native code; the base reports CODEC_ENCODER_TYPE_ANDROID
     * and subclasses may override it.
     */
    protected int encoderType(){
        return CODEC_ENCODER_TYPE_ANDROID;
    }

    public int stop(){
        try {
            stopImpl();
            return CodecException.OK;
        }catch (CodecException e){
            Log.e(ValrovexCodec.TAG,"CodecInstance stop: ",e);
            return e.getErrorCode();
        }
    }


    public int release(){
        try {
            releaseImpl();
            return CodecException.OK;
        }catch (CodecException e){
            Log.e(ValrovexCodec.TAG,"CodecInstance release: ",e);
            return e.getErrorCode();
        }
    }



    /**************************************/
    /**
     * 具体实现方法
     */

    /**
     * 准备工作
     * @throws CodecException
     */
    protected abstract void prepareImpl() throws CodecException;

    /**
     * 创建输入Surface
     */
    protected abstract Surface createInputSurfaceImpl();

    protected abstract void startImpl() throws CodecException;

    protected abstract void inputBufferImpl(ByteBuffer buffer, int size, long presentationTimeUs, int flags) throws CodecException;

    protected abstract void stopImpl() throws CodecException;

    protected abstract void releaseImpl() throws CodecException;


    /**************************************/

    public static void  SetUseSoftDecode( boolean enabled){
        useSoftDecode = enabled;
    }

    public static void setUseSoftEncode(boolean useSoftEncode) {
        CodecInstance.useSoftEncode = useSoftEncode;
    }

    public interface CodecBlockCallBack{
        void codecBlocked();
    }

    /**
     * One callback shared by all instances; each SetCodecBlockCallBack call replaces the previous
     * one.
     */
    protected static CodecBlockCallBack codecBlockCallBack;

    public static void SetCodecBlockCallBack(CodecBlockCallBack codecBlockCallBack){
        CodecInstance.codecBlockCallBack = codecBlockCallBack;
    }

    public int getSupportYUVFormat() {
        return supportYUVFormat;
    }

    private native void nativeOutputBuffer(int type, long mNativeCodec,
                                                  ByteBuffer buffer,int size,long presentationTimeUs ,int flags);

    protected static SpsInfo geSpsInfo( ByteBuffer mData, int length, String mimeType){
        // Copies length bytes out of mData, which advances its position by length.
        byte[] out = new byte[length];
        mData.get(out);
        byte[] sps;
        switch (mimeType){
            case VIDEO_MIME:    //H264
                // Accepts only data that starts with a 4-byte (00 00 00 01) or 3-byte (00 00 01)
                // start code followed by a NAL header whose low five bits are 7, the H.264
                // sequence parameter set type.
                if((out[0] == 0 && out[1] == 0 && out[2] == 0 && out [3] == 1 && (out[4]&0x1f)==7) ||
                out[0] == 0 && out[1] == 0 && out[2] == 1 && (out[3]&0x1f) ==7){
                    // out[2] tells the two start codes apart. With 20 bytes, 00 00 00 01 67 ...
                    // copies 16 bytes from offset 4, while 00 00 01 67 ... copies 17 bytes from
                    // offset 3.
                    int len = out[2] == 0 ? length-4 : length-3;
                    sps = new byte[len];
                    System.arraycopy(out, out[2] == 0 ? 4 : 3,sps,0,len);
                    return parseSps(sps,len,0);
                }
                break;
        }
        // HEVC input, or H.264 data that does not begin with an SPS, gives null.
        return null;
    }



    private static native SpsInfo parseSps(byte[] sps, int length, int insize);

    public enum MultiStreamType {
        MULTI_STREAM_HD_QVGA_VGA(0x00000010);

        private final int value;

        MultiStreamType(final int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

}
