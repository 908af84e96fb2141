/*
 * Records audio into randomly named AAC ADTS files under one directory, through a single shared
 * instance whose directory is fixed by the first getInstance call. prepareAudio builds and starts
 * a new MediaRecorder and then tells the listener. getvoicelevel samples its amplitude while
 * recording, realse stops and frees it, and cancel also deletes the file. The static hasDestoryed
 * flag is set by realse on a live recorder and cleared by getInstance, prepareAudio and cancel;
 * while it is set, getvoicelevel returns 1.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.appbase.tools.util.DeviceUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 *
 * 录音的工具类,调用了系统的录音的方法
 *
 *
 */

public class LocalAudioManger {

    private static  boolean hasDestoryed;
    private static LocalAudioManger instance;
    private  MediaRecorder mediaRecorder;
    private final String dir;
    public LocalAudioManger.AudioStateListener stateListener;
    private String currentfilepath;
    private static final String TAG  = "AudioManger";

    private LocalAudioManger(String dir) {

        this.dir = dir;
    }

    public static LocalAudioManger getInstance(String dir) {
        hasDestoryed = false;
        Logger.d("getInstance: ----"+hasDestoryed);
        if (instance == null) {
            synchronized (LocalAudioManger.class) {
                if (instance == null) {
                   AudioManager  mAudioManger = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    instance = new LocalAudioManger(dir);
                }
            }
        }
        return instance;
    }



    /**
     *
     * 这里基本上准备好了录音回调了然后多定义成一个回调，因为在录音结束的时候得看是否已经准备好了，–没有准备好是不能结束的
     */
    public void prepareAudio() {

        hasDestoryed = false;
        Logger.d("prepareAudio: "+hasDestoryed);
        File file = new File(dir);
        //创建手机端文件夹，用于放置声音文件
        if (!file.exists()) {
            // mkdir creates only the last path element, so the parent of dir has to exist already.
            file.mkdir();
        }
        String filename = generateFileName();
        file = new File(file, filename);
        // currentfilepath keeps this path for cancel to delete and getvurrentfilepath to return.
        // The name ends in .mp3, while the data written is AAC in ADTS frames.
        currentfilepath = file.getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        //此处进行配置，系统给的API
        //用于指定捕获音频时使用的音频源
        if (DeviceUtils.getManufacturer().equalsIgnoreCase("huawei")){
            //如果华为机型上，检测是否接上了耳机
            if (BaseApplication.IS_WIRE_HEADSETON){
                //使用麦克风
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }else {
              //系统兼容判断
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                    // Reached only on Huawei devices with no wired headset on Android 10 or later;
                    // every other case records from MIC.
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                }else {
               //录音获取的方式为MIC格式（麦克风）
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                }


            }
        }else {
            //录音获取的方式为MIC格式（麦克风）
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        // MediaRecorder needs the audio source set before setOutputFormat, and the format before
        // setAudioEncoder, or these calls throw IllegalStateException.
        Logger.d("prepareAudio: 设置过source了");
        //录制的音频输出格式为AAC_ADTS
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        //录制的音频输出采用的编码格式
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // On a failed prepare the recorder is released and nulled, and the listener is never
            // told. currentfilepath still names the file, getvoicelevel returns 1, and realse only
            // logs.
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            return;
        }

        mediaRecorder.start();

        //录音开始后通知监听者已准备好
        if (stateListener!=null){
            stateListener.wellPrepared();
        }
    }

    /**
     * 随机生成UUID文件名
     */
    private String generateFileName() {
        return UUID.randomUUID().toString()+".mp3";
    }


    /**
     * 获取音量，根据当前音量获取音量等级
     * @param maxlevel
     * @return
     */
    public  int getvoicelevel(int maxlevel) {
        if (hasDestoryed){
            Logger.d("getvoicelevel:"+"已经销毁了");
            return 1;
        }
        if (mediaRecorder != null) {
            // getMaxAmplitude returns the peak since the previous call, and a failed read counts
            // as 1. Example with maxlevel 7: amplitude 16384 gives 7*16384/32768 = 3, plus 1 = 4.
            // Amplitude 0 gives 1, and the largest value 32767 gives 6 + 1 = 7, so results run
            // from 1 to maxlevel.
            int maxamplitude;
            try {
                //获取当前最大振幅
                maxamplitude = mediaRecorder.getMaxAmplitude();
                Logger.d("getvoicelevel: maxamplitude："+maxamplitude);
            }catch (Exception e){
                Logger.d("getvoicelevel: 获取异常--"+e);
                maxamplitude = 1;
            }
            //振幅乘以最大等级再除以32768，加1即为所在的等级
            //最大值为32768，
            int voicelevel = (maxlevel * maxamplitude) / 32768 + 1;
            Logger.d("getvoicelevel: --"+voicelevel);
            return voicelevel;
        }
        return 1;
    }

    private int updateMicStatus() {
        Logger.d("updateMicStatus: 分贝：");

        int level = 1;
        if (mediaRecorder != null) {

            // Amplitude is turned into decibels against a reference of 1. For example, 1000 gives
            // 20*log10(1000) = 60 dB and level 6, and 32767 gives about 90 dB and level 9.
            // Amplitude 0 or 1 keeps level 1.
            double ratio = (double) mediaRecorder.getMaxAmplitude() / 1;
            if (ratio > 1) {
                double db = 20 * Math.log10(ratio);// 分贝

                Logger.d(((int) db )+"--");
                level = (int) db / 10;
            }
        }

        return level;
    }
    /**
     * 释放录音器
     *
     */

    void realse() {
        // The flag is set only when a recorder exists, so realse on an idle manager leaves
        // hasDestoryed unchanged.
        if (mediaRecorder != null){
            hasDestoryed = true;
            Logger.d("realse: "+hasDestoryed);
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {
                // stop throws a RuntimeException when no valid audio was captured, for example
                // right after start. It is swallowed so that release and the null assignment still
                // run.
                mediaRecorder.stop();
            }catch (Exception e){
            }
            mediaRecorder.release();
            mediaRecorder =null;
        }else {
            Logger.d("realse: "+"我是null呀");

        }
    }

    public void cancel(){

        // realse sets the flag back to true when a recorder was live, so it ends false only if
        // nothing was recording.
        hasDestoryed = false;
        Logger.d("cancel: "+hasDestoryed);
        //必须先reaslse
        realse();
        if (currentfilepath!= null){
            File file  = new File(currentfilepath);
            file.delete();
            currentfilepath = null;
        }
    }
    /**
     * realse does not clear this, so after a normal stop it still returns the finished file; after
     * cancel it returns null.
     */
    public String getvurrentfilepath(){
        return currentfilepath;
    }

    public void setOnAudioMangerLister(LocalAudioManger.AudioStateListener listener) {
        this.stateListener = listener;
    }


    public  interface AudioStateListener{
        void wellPrepared();
    }

}
